/*
 * Runs an Apache FtpServer over TLS on a local ephemeral port with a fresh self-signed key, and
 * points the batch's config row at it. Some tests download the dated direct-deposit files since
 * the last run and post them to cards. Others write return files from declined debits, upload them
 * and check their NACHA records field by field.
 */
package com.i2c.achloadbatch;

import static com.i2c.achloadbatch.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.jobs.AchLoadBatchHandler;
import com.i2c.achloadbatch.jobs.AchReturnFileGenerator;
import com.i2c.achloadbatch.jobs.FileParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The direct-deposit download and the return file upload, by FTPS on localhost. */
class FtpsTest {

	@TempDir
	Path dir;
	Path out;
	Path server;
	FtpServer ftpServer;
	int port;
	Connection conn;

	@BeforeEach
	void start() throws Exception {
		out = dir.resolve("out");
		server = Files.createDirectories(dir.resolve("server"));
		Path keystore = dir.resolve("keystore.p12");
		// keytool from the running JDK makes a self-signed RSA key for localhost, valid for two
		// days, in a PKCS12 store; a non-zero exit fails the test.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "ftps", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(keystore.toFile());
		ssl.setKeystorePassword("secret");
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port, and the port actually bound is read back after
		// the server starts.
		listener.setPort(0);
		listener.setSslConfiguration(ssl.createSslConfiguration());
		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("ach");
		user.setPassword("secret");
		user.setHomeDirectory(server.toString());
		// Write permission lets the batch upload return files and delete the files it downloaded.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		ftpServer = factory.createServer();
		ftpServer.start();
		port = factory.getListener("default").getPort();
		conn = connect();
	}

	@AfterEach
	void stop() throws Exception {
		ftpServer.stop();
		conn.close();
	}

	/**
	 * Builds a day's file name by indexing a 32-character digit string: month 3, day 5 gives
	 * DA3501.txt, and month 12, day 31 gives DACV01.txt.
	 */
	static String dayFile(LocalDate day) {
		String codes = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
		return "DA" + codes.charAt(day.getMonthValue()) + codes.charAt(day.getDayOfMonth()) + "01.txt";
	}

	@Test
	void downloadsAndPostsTheDirectDepositFilesOfEachDaySinceTheLastRun() throws Exception {
		LocalDate today = LocalDate.now();
		// The last run was three days ago and downloading is on, so files are fetched from the
		// remote /dd folder into out/recv.
		config(conn, port, "/dd", out.resolve("recv").toString(), null, today.minusDays(3).toString(), "Y");
		card(conn, BIN + "0000000001", "0.00");
		for (int days = 0; days <= 3; days++) {
			nachaFile(server.resolve("dd"), dayFile(today.minusDays(days)),
					entry("22", FIN + "0000000001", 1000, "12345678000000" + days));
		}
		nachaFile(server.resolve("dd"), "other.txt", entry("22", FIN + "0000000001", 1000, "123456780000009"));

		Vector summaries = new AchLoadBatchHandler().processFiles(conn, dir.resolve("log").toString(), out.toString());

		// Only today and the two days before are processed; the file of the last-run day, like
		// other.txt, is neither fetched nor removed.
		assertEquals(3, summaries.size());
		assertTrue(summaries.get(0).toString().contains("File Status : Processed Successfully"));
		assertEquals("30.00", balance(conn, BIN + "0000000001"));
		assertEquals("3", value(conn, "select count(*) from ach_lodbat_details"));
		for (int days = 0; days <= 2; days++) {
			assertTrue(Files.exists(out.resolve("processed").resolve(dayFile(today.minusDays(days)))));
			assertFalse(Files.exists(server.resolve("dd").resolve(dayFile(today.minusDays(days)))));
		}
		assertTrue(Files.exists(server.resolve("dd").resolve(dayFile(today.minusDays(3)))));
		assertTrue(Files.exists(server.resolve("dd/other.txt")));
		// Each processed file leaves the download folder, moves to out/processed and is deleted on
		// the server.
		assertEquals(0, out.resolve("recv").toFile().list().length);
	}

	@Test
	void downloadReachesTheThirtyFirstOfAMonth() throws Exception {
		LocalDate day = LocalDate.now();
		// Steps back to the latest 31st, today included, so the day code V is exercised.
		while (day.getDayOfMonth() != 31) {
			day = day.minusDays(1);
		}
		config(conn, port, "/dd", out.resolve("recv").toString(), null, day.minusDays(1).toString(), "Y");
		card(conn, BIN + "0000000001", "0.00");
		nachaFile(server.resolve("dd"), dayFile(day), entry("22", FIN + "0000000001", 1000, "123456780000001"));

		assertEquals(1, new AchLoadBatchHandler().processFiles(conn, dir.resolve("log").toString(), out.toString()).size());
		assertEquals("10.00", balance(conn, BIN + "0000000001"));
	}

	@Test
	void returnFileOfFailedEntriesIsWrittenAndUploaded() throws Exception {
		card(conn, BIN + "0000000002", "0.00");
		FileParser parser = new FileParser();
		// Two debits, 100.25 and 50.25, each in its own file, are both declined on the empty card;
		// each trace starts with the routing number 09100001.
		for (long cents : new long[] { 10025, 5025 }) {
			Path file = nachaFile(dir.resolve("in"), "fed" + cents + ".txt",
					entry("27", BIN + "0000000002", cents, "091000010000004"));
			parser.parseFile(file.toString(), conn, new FileStatistics(), dir.resolve("in/out.txt").toFile());
		}
		Files.createDirectories(server.resolve("ret"));
		// There is no download folder and no last-run date; return files go to out/return and are
		// uploaded to /ret.
		config(conn, port, "/ret", null, out.resolve("return").toString(), null, "N");

		String summary = new AchReturnFileGenerator(conn).generateReturnFiles(dir.resolve("log").toString(),
				out.toString()).toString();

		List<String> lines = Files.readAllLines(out.resolve("return/return.txt"));
		assertEquals(lines, Files.readAllLines(server.resolve("ret/return.txt")));
		// Eight records (file header, batch header, two entries with their addenda, and both
		// controls) plus two filler lines make one block of ten.
		assertEquals(10, lines.size());
		for (String line : lines) {
			assertEquals(94, line.length(), line);
		}
		// A return entry takes code 26 and the routing number from the original trace, followed by
		// that routing number's check digit, 9.
		assertTrue(lines.get(2).startsWith("626" + "09100001" + "9"), lines.get(2));
		// Its addenda is type 99 with reason R01, which connect's mapping row derives from
		// response 51.
		assertTrue(lines.get(3).startsWith("799R01"));
		assertTrue(lines.get(4).startsWith("626"));
		// Batch control holds four entry and addenda records, hash 2 x 09100001 = 18200002, debits
		// of 100.25 + 50.25 = 150.50 and no credits; the ODFI routing number sits at columns 80 to
		// 87.
		assertEquals("8200" + "000004" + "0018200002" + "000000015050" + "000000000000", lines.get(6).substring(0, 44));
		assertEquals("09100001", lines.get(6).substring(79, 87));
		// File control holds one batch and one block, then the same count, hash and totals.
		assertEquals("9000001000001" + "00000004" + "0018200002" + "000000015050" + "000000000000",
				lines.get(7).substring(0, 55));
		assertTrue(summary.contains("Total Transactions  : 2"));
		assertTrue(summary.contains("Total Amount  : 150.5\n"));
		assertTrue(summary.contains("Total Dr Amount : 150.5\n"));
	}

	@Test
	void returnFileOfAFileWithSeveralFailedEntries() throws Exception {
		card(conn, BIN + "0000000002", "0.00");
		String[] entries = new String[8];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = entry("27", BIN + "0000000002", 10, (i % 2 == 0 ? "09100001" : "12345678") + "000000" + i);
		}
		Path file = nachaFile(dir.resolve("in"), "fed.txt", entries);
		new FileParser().parseFile(file.toString(), conn, new FileStatistics(), dir.resolve("in/out.txt").toFile());
		Files.createDirectories(server.resolve("ret"));
		config(conn, port, "/ret", null, out.resolve("return").toString(), null, "N");
		String statements = openStatements(conn);

		String summary = new AchReturnFileGenerator(conn).generateReturnFiles(dir.resolve("log").toString(),
				out.toString()).toString();

		List<String> lines = Files.readAllLines(out.resolve("return/return.txt"));
		// one entry and one addenda for each failed entry: 20 records, two blocks, no block of nines
		assertEquals(20, lines.size());
		// hash 4 x 09100001 + 4 x 12345678; eight debits of 0.10
		String totals = "0085782716" + "000000000080" + "000000000000";
		assertEquals("8200" + "000016" + totals, lines.get(18).substring(0, 44));
		assertEquals("9000001" + "000002" + "00000016" + totals, lines.get(19).substring(0, 55));
		assertTrue(summary.contains("Total Transactions  : 8"));
		assertEquals(statements, openStatements(conn));
	}
}
