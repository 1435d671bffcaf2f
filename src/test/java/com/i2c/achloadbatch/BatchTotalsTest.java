/*
 * Checks that a batch sums the amounts of both its MCP and its SolsPark entry lists into
 * whole-cent credit and debit totals, chosen by transaction code.
 */
package com.i2c.achloadbatch;

import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.framework.McpTransExtractFileBatch;
import com.i2c.achloadbatch.framework.McpTransExtractFileEntry;
import com.i2c.achloadbatch.framework.McpTransExtractFileMCPEntry;
import com.i2c.achloadbatch.framework.McpTransExtractFileSolsParkEntry;

import org.junit.jupiter.api.Test;

/** The credit and debit totals of a batch. */
class BatchTotalsTest {

	/**
	 * Sets the code and the amount, a decimal string in currency units, and returns the same entry
	 * so it can be added to a list inline.
	 */
	static McpTransExtractFileEntry entry(McpTransExtractFileEntry entry, String transCode, String amount) {
		entry.setTransCode(transCode);
		entry.setAmount(amount);
		return entry;
	}

	@Test
	void totalsComeFromTheEntriesOfBothLists() {
		McpTransExtractFileBatch batch = new McpTransExtractFileBatch();
		batch.getMcplist().add(entry(new McpTransExtractFileMCPEntry(), "22", "150.5"));
		batch.getMcplist().add(entry(new McpTransExtractFileMCPEntry(), "27", "20.25"));
		batch.getMcplist().add(entry(new McpTransExtractFileMCPEntry(), "37", "1.0"));
		batch.getSolsParkList().add(entry(new McpTransExtractFileSolsParkEntry(), "22", "0.1"));
		batch.getSolsParkList().add(entry(new McpTransExtractFileSolsParkEntry(), "27", "3.0"));

		// Credits are the two code 22 entries, 150.5 + 0.1 = 150.60, and the debits count code 37
		// along with code 27: 20.25 + 1.0 + 3.0 = 24.25.
		assertEquals(15060, batch.getTotCrAmount());
		assertEquals(2425, batch.getTotDrAmount());
		assertEquals(2, batch.getTotDebits());
		assertEquals(2, batch.getTotDebits());
	}
}
