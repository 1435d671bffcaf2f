package com.i2c.achloadbatch.database;

import com.i2c.achloadbatch.framework.McpTransExtractFile;
import com.i2c.achloadbatch.framework.McpTransExtractFileHeader;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This is the DB information management class for entering the File Information into DB
 * 
 * 
 */
public class McpTransExtractFileHeaderDAO {
	private String INSERT_FILE = "insert into ach_lodbat_files"
			+ "(ach_file_date,ach_file_time,ach_file_id,ach_origin_id,"
			+ "odfi_routing_no,ach_file_name,reference_code,imm_dest_name,imm_origin_name) values (?,?,?,?,?,?,?,?,?) ";

	/**
	 * dbinfo('sqlca.sqlerrd1') gives the serial value created by the last insert on this
	 * connection. The expression is repeated once per table row, and only the first row is read.
	 */
	private String MAX_FILE_NO = "select dbinfo('sqlca.sqlerrd1') from ach_lodbat_files";
	Connection conn = null;

	/**
	 * Constructor <br>
	 * 
	 * @param conn
	 *            Connection handle for performing the database operation
	 */

	public McpTransExtractFileHeaderDAO(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Method to get Serial Number of the file which was inserted last time <br>
	 * 
	 * @return Serial number of the last inserted file
	 * @exception Throws
	 *                SQLException Exception thrown by JDBC calls
	 */
	public String getNxtFileSerialNo() throws SQLException {

		String nextFileSerialNo = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<----Inside Method getNxtFileSerialNo----->");
		// This must run on the same connection as the insert, because the value is tracked per
		// session.
		try (Statement getNxtSrNoStmt = conn.createStatement()) {
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_CONFIG),
					"Query to get the getNxtFileSerialNo----->" + MAX_FILE_NO);

			ResultSet rs = getNxtSrNoStmt.executeQuery(MAX_FILE_NO);
			// If no row comes back, null is returned.
			if (rs.next()) {
				nextFileSerialNo = rs.getString(1);
			}
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Next File Serial No----->" + nextFileSerialNo);

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<----Exiting Method getNxtFileSerialNo----->");

		return nextFileSerialNo;
	}

	/**
	 * Method to insert File Information into DB and set the new file serial no on the file <br>
	 * 
	 * @param file
	 *            McpTransExtractFile object having information regarding file
	 * @return Number of records inserted in the Files table
	 * @exception Throws
	 *                SQLException Exception thrown by JDBC calls
	 */
	public int insertFileData(McpTransExtractFile file) throws SQLException {

		int result = 0;
		String nxtFileSrNo = null;
		McpTransExtractFileHeader fHeader = null;
		fHeader = file.getHeader();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----Inside Method insertFileData()----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_CONFIG),
				"Query to insert Data----->" + INSERT_FILE);

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"set file serial no in the File  ----->" + nxtFileSrNo);
		try (PreparedStatement insertFileDataStmt = conn.prepareStatement(INSERT_FILE)) {

			// The file date and time record when the row was inserted. They are not read from the file
			// header.
			String date = CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);
			insertFileDataStmt.setString(1, date);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File  Date----->" + date);
			String time = CommonUtilities.getCurrentFormatDateTime(Constants.TIME_FORMAT);
			insertFileDataStmt.setString(2, time);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File  TIme----->" + time);

			insertFileDataStmt.setString(3, fHeader.getFileIdModifier());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File ID Modifier----->" + fHeader.getFileIdModifier());

			insertFileDataStmt.setString(4, fHeader.getImmediateOrigin());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The Immediate Origin ID----->" + fHeader.getImmediateOrigin());
			// Parameters 5 and 8 come from two similarly named header getters. getImmedDestination
			// fills the routing number and getImmediateDestination fills the destination name.
			insertFileDataStmt.setString(5, fHeader.getImmedDestination());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The Immediate Destination----->" + fHeader.getImmedDestination());
			insertFileDataStmt.setString(6, file.getFileName());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File Name----->" + file.getFileName());

			insertFileDataStmt.setString(7, fHeader.getReferenceCode());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The Reference Code----->" + fHeader.getReferenceCode());
			insertFileDataStmt.setString(8, fHeader.getImmediateDestination());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The Immediate Destination Name----->" + fHeader.getImmediateDestination());
			insertFileDataStmt.setString(9, fHeader.getImmedOriginName());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The immediate origin name----->" + fHeader.getImmedOriginName());

			result = insertFileDataStmt.executeUpdate();
		}

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"Calling getNxtFileSerialNo()----->");
		// This must follow the insert with no other insert on this connection in between, or it
		// returns that other row's serial.
		nxtFileSrNo = getNxtFileSerialNo();

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"got file serial from getNxtFileSerialNo()----->" + nxtFileSrNo);
		System.out.println("Auto Commit flag----->" + conn.getAutoCommit());
		// Later updates in McpTransExtractFileControlDAO find the row by this serial number. The
		// file must carry it before they run.
		file.setFileSrNo(nxtFileSrNo);

		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The result after execution----->" + result);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----Exiting Method insertFileData()----->");

		return result;
	}
	

	/**
	 * sets SentDate and Time fields for a file
	 * 
	 * @param fileSrNo
	 *            File serial number of the file
	 * @param conn
	 *            Connection handle for performing the database operation
	 * @return Number of records updated, 0 on failure
	 */
	public int setSentDateTime(String fileSrNo, Connection conn) {

		int result = 0;
		String qry;
		// Any exception is printed and swallowed, so 0 can mean either a failure or that no row
		// matched.
		try {
			String date = CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);
			String time = CommonUtilities.getCurrentFormatDateTime(Constants.TIME_FORMAT);

			qry = "update ach_lodbat_files set sent_date=?,sent_time=?"
					+" where ach_file_sr_no=?";
			// This uses the connection passed in, not the one given to the constructor.
			try (PreparedStatement stmt = conn.prepareStatement(qry)) {
				stmt.setString(1, date);
				stmt.setString(2, time);
				stmt.setString(3, fileSrNo);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
						"The qry inside date and time----->" + qry);

				result = stmt.executeUpdate();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),
					"<----Excpetion in setting processed date and time----->");

		}
		return result;
	}
}
