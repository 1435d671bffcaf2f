package com.i2c.achloadbatch.util;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The shared logger of the batch. It writes to the rotating file Constants.LOG_FILE_NAME under
 * Constants.LOG_FILE_PATH, and moves to the new folder as soon as a job changes that path.
 */
public class Log {

	private static final Log logObj = new Log();

	private final Logger logger = Logger.getLogger(Constants.LOG_CONTEXT_NAME);
	private FileHandler handler = null;
	private String handlerPath = null;

	public static Log getLogObj() {
		return logObj;
	}

	public synchronized Logger getLogger() throws IOException {
		if (handler == null || !Constants.LOG_FILE_PATH.equals(handlerPath)) {
			// An empty path means the working directory.
			File folder = new File(Constants.LOG_FILE_PATH).getAbsoluteFile();
			folder.mkdirs();
			FileHandler newHandler = new FileHandler(new File(folder, Constants.LOG_FILE_NAME).getPath(),
					Constants.LOG_FILE_SIZE, Constants.LOG_FILE_NO, true);
			newHandler.setFormatter(new SimpleFormatter());
			if (handler != null) {
				logger.removeHandler(handler);
				handler.close();
			}
			logger.addHandler(newHandler);
			logger.setUseParentHandlers(false);
			handler = newHandler;
			handlerPath = Constants.LOG_FILE_PATH;
		}
		logger.setLevel(LogLevel.getLevel(Constants.LOG_DEBUG_LEVEL));
		return logger;
	}
}
