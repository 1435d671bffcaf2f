/*
 * Runs direct-deposit and incoming NACHA files through FileParser against card rows, then checks
 * balances, entry statuses, error rows and open resources. Each test gets a freshly emptied
 * database from TestSupport.connect and its own temporary folder. A declined entry leaves an error
 * row, which McpTransExtractFileBatchEntryDAO.changeErrorTransStatuses can post again later.
 */
package com.i2c.achloadbatch;

import static com.i2c.achloadbatch.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.database.McpTransExtractFileBatchEntryDAO;
import com.i2c.achloadbatch.exceptions.FileFormatException;
import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.jobs.FileParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Card entries posted through the card services: approvals, declines, and the retry of a failed entry. */
class CardServicesTest {

	@TempDir
	Path dir;
	Connection conn;

	@BeforeEach
	void open() throws Exception {
		conn = connect();
	}

	@AfterEach
	void close() throws Exception {
		conn.close();
	}

	@Test
	void postsEntriesAndRecordsDeclines() throws Exception {
		// Accounts in the file carry the FIN prefix and post to the card with BIN and the same ten
		// digits: a 25.00 credit to the empty card, a 30.00 debit against 10.00, and a credit to a
		// number with no card.
		card(conn, BIN + "0000000001", "0.00");
		card(conn, BIN + "0000000002", "10.00");
		nachaFile(dir, "DA1I01.txt", entry("22", FIN + "0000000001", 2500, "123456780000001"),
				entry("27", FIN + "0000000002", 3000, "123456780000002"),
				entry("22", FIN + "0000000009", 500, "123456780000003"));
		FileStatistics stats = new FileStatistics();

		new FileParser().parseDirectDeposit(conn, dir.toString(), stats, "DA1I01.txt");

		assertEquals("P", stats.getFileStatus());
		assertEquals("25.00", balance(conn, BIN + "0000000001"));
		assertEquals("10.00", balance(conn, BIN + "0000000002"));
		String status = "select status from ach_lodbat_details where ach_batch_rec_no = ?";
		// A posted entry keeps a null status, while each decline is marked F and gets an error
		// row: code 51 for the short balance and 14 for the missing card.
		assertNull(value(conn, status, "1"));
		assertEquals("F", value(conn, status, "2"));
		assertEquals("F", value(conn, status, "3"));
		String error = "select resp_code from ach_lodbat_errors where ach_batch_rec_no = ?";
		assertEquals("51", value(conn, error, "2"));
		assertEquals("14", value(conn, error, "3"));
		// All three entries received a trace audit number, including the declined ones.
		assertEquals("3", value(conn, "select count(trace_audit_no) from ach_lodbat_details"));
	}

	@Test
	void retryOfDeclinedEntrySucceedsOnceTheCardIsFunded() throws Exception {
		String cardNo = BIN + "0000000002";
		card(conn, cardNo, "10.00");
		Path file = nachaFile(dir, "fed.txt", entry("27", cardNo, 3000, "123456780000001"));
		String fileSrNo = new FileParser().parseFile(file.toString(), conn, new FileStatistics(),
				dir.resolve("out.txt").toFile());
		String errorNo = value(conn, "select bat_err_sr_no from ach_lodbat_errors");
		McpTransExtractFileBatchEntryDAO dao = new McpTransExtractFileBatchEntryDAO(conn);

		// While the balance is still short, the retry posts nothing, returns 0 and leaves both the
		// F status and the error row in place.
		assertEquals(0, dao.changeErrorTransStatuses(fileSrNo, "1", "1", errorNo));
		assertEquals("F", value(conn, "select status from ach_lodbat_details"));
		assertNotNull(value(conn, "select bat_err_sr_no from ach_lodbat_errors"));

		conn.createStatement().executeUpdate("update cards set balance = 100 where card_no = '" + cardNo + "'");
		// With 100.00 on the card the retry posts once: the status turns P, the error row is
		// removed, the balance falls to 70.00 and the entry takes the newest trace audit number.
		assertEquals(1, dao.changeErrorTransStatuses(fileSrNo, "1", "1", errorNo));
		assertEquals("P", value(conn, "select status from ach_lodbat_details"));
		assertNull(value(conn, "select bat_err_sr_no from ach_lodbat_errors"));
		assertEquals("70.00", balance(conn, cardNo));
		assertEquals(value(conn, "select max(trace_audit_no) from trans_requests"),
				value(conn, "select trace_audit_no from ach_lodbat_details"));
	}

	@Test
	void parsesAndRetriesLeaveNoStatementOrFileOpen() throws Exception {
		String cardNo = BIN + "0000000001";
		card(conn, cardNo, "0.00");
		FileParser parser = new FileParser();
		Path out = dir.resolve("out.txt");
		parser.parseFile(nachaFile(dir, "first.txt", entry("22", cardNo, 100, "123456780000001")).toString(), conn,
				new FileStatistics(), out.toFile());
		// The baseline is taken after one full parse, so whatever the first run opens and keeps,
		// such as the log file, is already counted.
		String statements = openStatements(conn);
		long files = openFiles();

		// The balance runs as follows: 1.00 after the first file; this 30.00 debit is declined;
		// the deposit file adds 50.00 and declines its 90.00 debit, leaving 51.00, so the retry of
		// the 30.00 debit succeeds and returns 1.
		Path fed = nachaFile(dir, "fed.txt", entry("27", cardNo, 3000, "123456780000001"), addenda("B"),
				entry("22", "12345678901", 100, "123456780000002"), addenda("C"));
		String fileSrNo = parser.parseFile(fed.toString(), conn, new FileStatistics(), out.toFile());
		nachaFile(dir, "DA1I01.txt", entry("22", FIN + "0000000001", 5000, "123456780000001"), addenda("A"),
				entry("27", FIN + "0000000001", 9000, "123456780000002"));
		parser.parseDirectDeposit(conn, dir.toString(), new FileStatistics(), "DA1I01.txt");
		String errorNo = value(conn, "select bat_err_sr_no from ach_lodbat_errors where ach_file_sr_no = ?", fileSrNo);
		assertEquals(1, new McpTransExtractFileBatchEntryDAO(conn).changeErrorTransStatuses(fileSrNo, "1", "1", errorNo));
		Files.writeString(dir.resolve("notes.txt"), "just some text\n");
		// Plain text fails as a format error in both parsers, and an amount field with letters
		// fails with a NumberFormatException; each of these paths must still release what it
		// opened.
		assertThrows(FileFormatException.class,
				() -> parser.parseDirectDeposit(conn, dir.toString(), new FileStatistics(), "notes.txt"));
		assertThrows(FileFormatException.class, () -> parser.parseFile(dir.resolve("notes.txt").toString(), conn,
				new FileStatistics(), out.toFile()));
		Path malformed = nachaFile(dir, "bad.txt",
				entry("22", "12345678901", 100, "123456780000001").replace("0000000100", "00000001XX"));
		assertThrows(NumberFormatException.class,
				() -> parser.parseFile(malformed.toString(), conn, new FileStatistics(), out.toFile()));

		assertEquals(statements, openStatements(conn));
		// other tests' sockets may close meanwhile, so the count of open files may only fall
		assertTrue(openFiles() <= files, "open files grew from " + files);
	}
}
