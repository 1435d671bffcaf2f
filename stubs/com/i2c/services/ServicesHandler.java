/*
 * Stand-in for the card processor's services library (com.i2c.services), which cannot be had here.
 * It keeps each card's balance in the cards table: a credit adds the amount, a debit takes it off
 * when the balance covers it, and an unknown card is declined. Every request is recorded in
 * trans_requests, whose iso_serial_no is the transaction id of the answer.
 */
package com.i2c.services;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServicesHandler {

	private final Connection conn;

	private ServicesHandler(Connection conn) {
		this.conn = conn;
	}

	public static ServicesHandler getInstance(Connection conn, String logPath) {
		return new ServicesHandler(conn);
	}

	public ServicesResponseObj creditFunds(ServicesRequestObj request) throws SQLException {
		return post(request, "C", "update cards set balance = balance + ? where card_no = ?");
	}

	public ServicesResponseObj debitFunds(ServicesRequestObj request) throws SQLException {
		return post(request, "D", "update cards set balance = balance - ? where card_no = ? and balance >= ?");
	}

	private ServicesResponseObj post(ServicesRequestObj request, String type, String update) throws SQLException {
		BigDecimal amount = new BigDecimal(request.amount);
		ServicesResponseObj response = new ServicesResponseObj();
		int updated;
		try (PreparedStatement stmt = conn.prepareStatement(update)) {
			stmt.setBigDecimal(1, amount);
			stmt.setString(2, request.cardNo);
			if (type.equals("D")) {
				stmt.setBigDecimal(3, amount);
			}
			updated = stmt.executeUpdate();
		}
		if (updated == 1) {
			response.respCode = "00";
			response.respDesc = "Approved";
			response.description = "Approved";
		} else if (cardExists(request.cardNo)) {
			response.respCode = "51";
			response.respDesc = "Insufficient funds";
			response.description = "Balance of card " + request.cardNo + " does not cover " + amount;
		} else {
			response.respCode = "14";
			response.respDesc = "Invalid card number";
			response.description = "Card " + request.cardNo + " is not known";
		}
		try (PreparedStatement insert = conn.prepareStatement(
				"insert into trans_requests (card_no, trans_type, amount, resp_code) values (?,?,?,?)",
				new String[] { "iso_serial_no" })) {
			insert.setString(1, request.cardNo);
			insert.setString(2, type);
			insert.setBigDecimal(3, amount);
			insert.setString(4, response.respCode);
			insert.executeUpdate();
			ResultSet keys = insert.getGeneratedKeys();
			keys.next();
			response.transId = keys.getString(1);
		}
		return response;
	}

	private boolean cardExists(String cardNo) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement("select card_no from cards where card_no = ?")) {
			stmt.setString(1, cardNo);
			return stmt.executeQuery().next();
		}
	}
}
