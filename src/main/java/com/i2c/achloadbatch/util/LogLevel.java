package com.i2c.achloadbatch.util;

import java.util.logging.Level;

/**
 * Maps the log level numbers of Constants, 1 (SEVERE) to 7 (FINEST), to java.util.logging levels.
 */
public class LogLevel {

	private static final Level[] LEVELS = { Level.SEVERE, Level.WARNING, Level.INFO, Level.CONFIG,
			Level.FINE, Level.FINER, Level.FINEST };

	public static Level getLevel(int level) {
		return LEVELS[level - 1];
	}
}
