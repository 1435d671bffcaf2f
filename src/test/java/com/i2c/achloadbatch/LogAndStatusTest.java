/*
 * Checks the row counts that AchLoadBatchHandler.updateStatus returns, and that the handler logs
 * into the job's log folder at the level held in Constants.
 */
package com.i2c.achloadbatch;

import static com.i2c.achloadbatch.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.jobs.AchLoadBatchHandler;
import com.i2c.achloadbatch.util.Constants;

import java.nio.file.Path;
import java.sql.Connection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A file's status and the log file. */
class LogAndStatusTest {

	@TempDir
	Path dir;
	AchLoadBatchHandler handler = new AchLoadBatchHandler();

	@Test
	void updateStatusSetsTheStatusOfOneFile() throws Exception {
		try (Connection conn = connect()) {
			conn.createStatement().executeUpdate("insert into ach_lodbat_files (ach_file_name) values ('a.txt')");
			String fileSrNo = value(conn, "select ach_file_sr_no from ach_lodbat_files");

			assertEquals(1, handler.updateStatus(conn, fileSrNo, "E"));
			assertEquals("E", value(conn, "select ach_file_status from ach_lodbat_files"));
			// An unknown file number updates no row and returns 0.
			assertEquals(0, handler.updateStatus(conn, "-1", "F"));
		}
	}

	@Test
	void jobLogsUnderItsLogPathAtTheConfiguredLevel() throws Exception {
		Path logDir = dir.resolve("log");
		Connection conn = connect();
		// A missing file makes processFile return 0 and log the exception under logDir.
		assertEquals(0, handler.processFile(conn, dir.toString(), "absent.txt", logDir.toString()));
		assertTrue(log(logDir).contains("Exception in processing file"));

		conn.close();
		// With the connection closed, updateStatus fails. At WARNING level its warning is logged
		// but the FINEST entry trace is not, because Log.getLogger applies the level on every
		// call. The finally block restores the shared static level for the other tests.
		Constants.LOG_DEBUG_LEVEL = Constants.LOG_WARNING;
		try {
			assertEquals(0, handler.updateStatus(conn, "1", "P"));
		} finally {
			Constants.LOG_DEBUG_LEVEL = Constants.LOG_FINEST;
		}
		String log = log(logDir);
		assertTrue(log.contains("WARNING: <----EXception in method updateStatus()"));
		assertFalse(log.contains("Entering Method updateStatus()"));
	}
}
