/*
 * Runs an Apache MINA SSHD SFTP server on a local ephemeral port and drives AchLoadBatchHandler
 * over NACHA files placed in out/recv. Card entries are posted to the test database. The other
 * entries are written to an outgoing file, which is uploaded to the server's inbox and copied to
 * out/sent, while the received file is kept in out/saveRecFiles. Further tests cover a large
 * batch, a text file, a card-only file and a refused upload.
 */
package com.i2c.achloadbatch;

import static com.i2c.achloadbatch.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.jobs.AchLoadBatchHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Incoming NACHA files, a folder of them and one named file, with their output uploaded by SFTP on localhost. */
class SftpLoadTest {

	@TempDir
	Path dir;
	Path out;
	Path server;
	SshServer sshd;
	Connection conn;
	AchLoadBatchHandler handler = new AchLoadBatchHandler();

	@BeforeEach
	void start() throws Exception {
		out = dir.resolve("out");
		server = Files.createDirectories(dir.resolve("server/inbox"));
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		// The host key is generated on first use and kept in the temporary folder.
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(dir.resolve("hostkey")));
		sshd.setPasswordAuthenticator((user, password, session) -> user.equals("ach") && password.equals("secret"));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// The SFTP root is dir/server, so the remote path /inbox is the server folder.
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(server.getParent()));
		sshd.start();
		conn = connect();
		// The remote path is /inbox and processed files go to out/processed, with no return path,
		// no last run and no download.
		config(conn, sshd.getPort(), "/inbox", out.resolve("processed").toString(), null, null, "N");
	}

	@AfterEach
	void stop() throws Exception {
		sshd.stop();
		conn.close();
	}

	@Test
	void loadsIncomingFilePostsCardEntriesAndUploadsTheRest() throws Exception {
		card(conn, BIN + "0000000001", "0.00");
		card(conn, BIN + "0000000002", "10.00");
		// Two entries go to plain accounts, one of them with an addenda, and two are card entries:
		// a 150.50 credit to the empty card and a 75.00 debit against 10.00.
		nachaFile(out.resolve("recv"), "fed1.txt",
				entry("22", "12345678901", 10025, "123456780000001"),
				entry("27", "98765432100", 5010, "123456780000002"), addenda("INVOICE 42"),
				entry("22", BIN + "0000000001", 15050, "123456780000003"),
				entry("27", BIN + "0000000002", 7500, "123456780000004"));

		Vector summaries = handler.processFiles(conn, dir.resolve("log").toString(), out.toString());

		assertEquals(1, summaries.size());
		assertTrue(summaries.get(0).toString().contains("File Name : fed1.txt"));
		List<String> uploaded = Files.readAllLines(server.resolve("fed1.txt"));
		assertEquals(Files.readAllLines(out.resolve("sent/fed1.txt")), uploaded);
		// Only the two non-card entries and their addenda go out: header, batch header, three
		// records, both controls and three filler lines of nines make ten.
		assertEquals(10, uploaded.size());
		for (String line : uploaded) {
			assertEquals(94, line.length(), line);
		}
		assertTrue(uploaded.get(2).contains("12345678901"));
		assertTrue(uploaded.get(3).contains("98765432100"));
		assertTrue(uploaded.get(4).startsWith("705INVOICE 42"));
		// entry and addenda count 3, hash 2 x 12345678, debit 50.10, credit 100.25
		String totals = "0024691356" + "000000005010" + "000000010025";
		assertEquals("8200" + "000003" + totals, uploaded.get(5).substring(0, 44));
		assertEquals("9000001", uploaded.get(6).substring(0, 7));
		assertEquals("00000003" + totals, uploaded.get(6).substring(13, 55));
		assertEquals("9".repeat(94), uploaded.get(9));
		// Neither card number appears anywhere in the upload.
		assertFalse(String.join("", uploaded).contains(BIN + "000000000"));

		assertEquals("150.50", balance(conn, BIN + "0000000001"));
		assertEquals("10.00", balance(conn, BIN + "0000000002"));
		// The declined card debit is marked F with code 51, and the file row records today as its
		// sent date.
		assertEquals("F", value(conn, "select status from ach_lodbat_details where dfi_account_no = ?", BIN + "0000000002"));
		assertEquals("51", value(conn, "select resp_code from ach_lodbat_errors"));
		assertEquals(LocalDate.now().toString(), value(conn, "select sent_date from ach_lodbat_files"));
		assertTrue(Files.exists(out.resolve("saveRecFiles/fed1.txt")));
		// The received file is saved to out/saveRecFiles and removed from out/recv.
		assertFalse(Files.exists(out.resolve("recv/fed1.txt")));
		assertTrue(log(dir.resolve("log")).contains("Calling the Parse File for----->fed1.txt"));
	}

	@Test
	void largeBatchGetsRightmostHashRoundedTotalsAndWholeBlocks() throws Exception {
		String[] entries = new String[106];
		for (int i = 0; i < entries.length; i++) {
			// Replaces the first eleven characters (record type, code and eight-digit routing
			// number), so every entry carries routing 99999999.
			entries[i] = "622" + "99999999" + entry("22", "12345678901", 10, "999999990000001").substring(11);
		}
		nachaFile(out.resolve("recv"), "big.txt", entries);

		handler.processFiles(conn, dir.resolve("log").toString(), out.toString());

		List<String> uploaded = Files.readAllLines(server.resolve("big.txt"));
		// 110 records fill eleven blocks, and no block of nines follows them
		assertEquals(110, uploaded.size());
		// the rightmost ten digits of 106 x 99999999 = 10599999894; 106 credits of 0.10
		String totals = "0599999894" + "000000000000" + "000000001060";
		// Batch control counts 106 records, and file control shows eleven blocks.
		assertEquals("8200" + "000106" + totals, uploaded.get(108).substring(0, 44));
		assertEquals("9000001" + "000011" + "00000106" + totals, uploaded.get(109).substring(0, 55));
	}

	@Test
	void rejectsFileThatIsNotNacha() throws Exception {
		Files.createDirectories(out.resolve("recv"));
		Files.writeString(out.resolve("recv/notes.txt"), "just some text\n");

		Vector summaries = handler.processFiles(conn, dir.resolve("log").toString(), out.toString());

		// A text file is reported as failed, moved to out/failed and never recorded in
		// ach_lodbat_files.
		assertEquals("File Name : notes.txt\n\nFile Status : Failed to Process", summaries.get(0));
		assertTrue(Files.exists(out.resolve("failed/notes.txt")));
		assertEquals("0", value(conn, "select count(*) from ach_lodbat_files"));
	}

	@Test
	void fileOfCardEntriesOnlyIsNotUploaded() throws Exception {
		card(conn, BIN + "0000000001", "0.00");
		nachaFile(out.resolve("recv"), "cards.txt", entry("22", BIN + "0000000001", 2000, "123456780000001"));

		Vector summaries = handler.processFiles(conn, dir.resolve("log").toString(), out.toString());

		assertTrue(summaries.get(0).toString().contains("no SolsPark Transactins Found"));
		// With only card entries, the processed output is empty and nothing is uploaded, but the
		// 20.00 credit is still posted.
		assertEquals(0, Files.size(out.resolve("processed/cards.txt")));
		assertFalse(Files.exists(server.resolve("cards.txt")));
		assertEquals("20.00", balance(conn, BIN + "0000000001"));
	}

	@Test
	void processFileUploadsOneNamedFile() throws Exception {
		nachaFile(out.resolve("recv"), "one.txt", entry("27", "12345678901", 999, "123456780000001"));

		// processFile returns 1 once the named file is parsed and uploaded.
		assertEquals(1, handler.processFile(conn, out.toString(), "one.txt", dir.resolve("log").toString()));

		assertTrue(Files.readAllLines(server.resolve("one.txt")).get(2).contains("12345678901"));
		assertTrue(Files.exists(out.resolve("sent/one.txt")));
		assertTrue(Files.exists(out.resolve("saveRecFiles/one.txt")));
	}

	@Test
	void processFileFailsWhenUploadIsRefused() throws Exception {
		// Swaps in an authenticator that refuses every login, so the upload fails while the server
		// keeps running.
		sshd.setPasswordAuthenticator((user, password, session) -> false);
		nachaFile(out.resolve("recv"), "one.txt", entry("27", "12345678901", 999, "123456780000001"));

		// A failed upload makes processFile return 0 and leaves no sent copy, though the received
		// file is still saved.
		assertEquals(0, handler.processFile(conn, out.toString(), "one.txt", dir.resolve("log").toString()));

		assertFalse(Files.exists(server.resolve("one.txt")));
		assertFalse(Files.exists(out.resolve("sent/one.txt")));
		assertTrue(Files.exists(out.resolve("saveRecFiles/one.txt")));
	}
}
