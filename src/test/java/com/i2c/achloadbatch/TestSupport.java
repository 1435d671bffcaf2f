/*
 * Sets up the database and builds NACHA files for the tests. connect opens the database named in
 * the settings and empties the batch tables. config, card and value write and read rows.
 * nachaFile, entry and addenda compose fixed-width records of 94 characters. openStatements and
 * openFiles count open database statements and process descriptors, so a test can compare the
 * counts before and after a run.
 */
package com.i2c.achloadbatch;

import com.i2c.achloadbatch.util.CommonUtilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Database and NACHA record helpers shared by the tests. The database is the one of the settings
 * file, made by .ci/setup-db.
 */
public class TestSupport {

	/**
	 * Card numbers start with BIN and direct-deposit accounts start with FIN; the card_programs
	 * row that connect inserts pairs the two.
	 */
	public static final String BIN = "601100";
	public static final String FIN = "777";

	public static Connection connect() throws Exception {
		Properties settings = CommonUtilities.getSettings();
		Class.forName(settings.getProperty("jdbc.driver"));
		Connection conn = DriverManager.getConnection(settings.getProperty("jdbc.url"),
				settings.getProperty("jdbc.user"), settings.getProperty("jdbc.password"));
		try (Statement stmt = conn.createStatement()) {
			// Every test starts from empty tables, then gets one card program and a single
			// response code mapping, 51 to R01.
			for (String table : new String[] { "ach_lodbat_config", "ach_lodbat_files", "ach_lodbats",
					"ach_lodbat_details", "ach_lodbat_adendas", "ach_lodbat_errors", "ach_ladbat_codes",
					"card_programs", "cards", "trans_requests" }) {
				stmt.executeUpdate("delete from " + table);
			}
			stmt.executeUpdate("insert into card_programs (card_bin, card_fin) values ('" + BIN + "', '" + FIN + "')");
			stmt.executeUpdate("insert into ach_ladbat_codes (resp_code, ach_return_code) values ('51', 'R01')");
		}
		return conn;
	}

	public static void config(Connection conn, int port, String remotePath, String localPath, String returnPath,
			String lastProcessedOn, String downloadFlag) throws SQLException {
		// Address, user, password and type S are fixed; only the port, paths, last-run date and
		// download flag vary.
		try (PreparedStatement stmt = conn.prepareStatement("insert into ach_lodbat_config (sftp_address, sftp_port,"
				+ " sftp_userid, sftp_passwd, sftp_path, sftp_type, sftp_locpath, return_path, last_prcossed_on,"
				+ " download_flag) values ('127.0.0.1', ?, 'ach', 'secret', ?, 'S', ?, ?, ?, ?)")) {
			stmt.setInt(1, port);
			stmt.setString(2, remotePath);
			stmt.setString(3, localPath);
			stmt.setString(4, returnPath);
			stmt.setString(5, lastProcessedOn);
			stmt.setString(6, downloadFlag);
			stmt.executeUpdate();
		}
	}

	public static void card(Connection conn, String cardNo, String balance) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement("insert into cards (card_no, balance) values (?, ?)")) {
			stmt.setString(1, cardNo);
			stmt.setString(2, balance);
			stmt.executeUpdate();
		}
	}

	public static String balance(Connection conn, String cardNo) throws SQLException {
		return value(conn, "select balance from cards where card_no = ?", cardNo);
	}

	/** The first column of the first row, or null. */
	public static String value(Connection conn, String query, String... params) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) {
				stmt.setString(i + 1, params[i]);
			}
			ResultSet rs = stmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** How many statements the database holds open for this connection. */
	public static String openStatements(Connection conn) throws SQLException {
		// Reads the monitoring table mon$statements for the current connection, and the count
		// comes back as a string.
		return value(conn, "select count(*) from mon$statements where mon$attachment_id = current_connection");
	}

	/** How many files and sockets this process holds open. */
	public static long openFiles() throws IOException {
		// Lists /proc/self/fd, so it works only on Linux; the listing's own handle is counted each
		// time, which keeps two counts comparable.
		try (java.util.stream.Stream<Path> files = Files.list(Path.of("/proc/self/fd"))) {
			return files.count();
		}
	}

	/** A NACHA file: header, one batch with the given entry and addenda records, controls. */
	public static Path nachaFile(Path folder, String name, String... entries) throws IOException {
		List<String> lines = new ArrayList<String>();
		// The file header holds fixed routing numbers, a creation date and time, and padded bank
		// and company names, 94 characters in all.
		lines.add("101 091000019 123456789" + "261218" + "1200" + "A094101" + pad("DEST BANK", 23)
				+ pad("ORIGIN CO", 23) + pad("", 8));
		lines.add("5200" + pad("ACME", 16) + pad("", 20) + "1234567890PPD" + pad("PAYROLL", 10) + "261217261218"
				+ "   1" + "09100001" + "0000001");
		lines.addAll(Arrays.asList(entries));
		// The control records carry fixed counts, a fixed hash and zero totals, whatever entries
		// are given.
		lines.add("8200" + "000001" + "0009100001" + "000000000000" + "000000000000" + "1234567890" + pad("", 25)
				+ "09100001" + "0000001");
		lines.add("9000001000001000000010009100001" + "000000000000" + "000000000000" + pad("", 39));
		Files.createDirectories(folder);
		return Files.write(folder.resolve(name), lines);
	}

	/** An entry record; the amount is in cents. */
	public static String entry(String transCode, String account, long cents, String trace) {
		// The fields run: type 6, code, routing 12345678 with check digit 0, the account padded to
		// 17, the amount as ten digits (2500 cents gives 0000002500), ID, name, a discretionary
		// field, addenda indicator 0 and a 15-character trace.
		return "6" + transCode + "12345678" + "0" + pad(account, 17) + String.format("%010d", cents)
				+ pad("ID1", 15) + pad("JOHN DOE", 22) + "  " + "0" + trace;
	}

	public static String addenda(String info) {
		// Type 7, addenda type 05, 80 characters of text, addenda sequence 0001 and entry sequence
		// 0000001.
		return "705" + pad(info, 80) + "0001" + "0000001";
	}

	/** All that the rotating log files in the folder hold. */
	public static String log(Path folder) throws IOException {
		StringBuilder text = new StringBuilder();
		try (java.util.stream.Stream<Path> files = Files.list(folder)) {
			// Skips the .lck lock files that the file handler keeps beside its logs.
			for (Path file : (Iterable<Path>) files.filter(f -> !f.toString().endsWith(".lck"))::iterator) {
				text.append(Files.readString(file));
			}
		}
		return text.toString();
	}

	public static String pad(String value, int length) {
		// Left-justifies the value in a field of the given width; longer values come back whole,
		// so a record can run past 94 characters.
		return String.format("%-" + length + "s", value);
	}
}
