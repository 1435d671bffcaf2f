/*
 * Checks the text summary that AchLoadBatchHandler.makeDirDepositString builds from
 * FileStatistics, for one processed and one failed direct-deposit file.
 */
package com.i2c.achloadbatch;

import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.jobs.AchLoadBatchHandler;

import org.junit.jupiter.api.Test;

/** The summary of a direct-deposit file. */
class DirDepositSummaryTest {

	@Test
	void processedFileReportsTheSumOfDebitsAndCredits() {
		FileStatistics stats = new FileStatistics();
		stats.setFileName("DA1I01.txt");
		stats.setFileStatus("P");
		stats.setTotalDrAmount("150.0");
		stats.setTotalCrAmount("25.0");

		String summary = new AchLoadBatchHandler().makeDirDepositString(stats).toString();

		// Total Amount is the sum of the two totals: 150.0 + 25.0 = 175.0.
		assertTrue(summary.contains("Total Amount  : 175.0\n"), summary);
		assertTrue(summary.contains("Total Dr Amount : 150.0\n"));
	}

	@Test
	void failedFileReportsOnlyItsNameAndStatus() {
		FileStatistics stats = new FileStatistics();
		stats.setFileName("DA1I01.txt");
		stats.setFileStatus("F");

		// A failed file reports only its name and its status, with no amount lines.
		assertEquals("File Name : DA1I01.txt\n\nFile Status : Failed to Process",
				new AchLoadBatchHandler().makeDirDepositString(stats).toString());
	}
}
