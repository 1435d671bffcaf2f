/*
 * Updates an existing ach_lodbat_files row, chosen by file serial number, in one of two ways.
 * insertFileControlData writes the parsed control totals, entry hashes and block count, sets
 * status "P" and stamps the current date and time. updateFileInformation writes the extract
 * counts, remarks, status and processed date and time held on the file object, plus the new entry
 * hash from its control. Both use the connection given at construction without committing or
 * closing it, bind every column as a string, let SQLException reach the caller, and return the
 * executeUpdate row count.
 */
package com.i2c.achloadbatch.database;

import com.i2c.achloadbatch.framework.McpTransExtractFile;
import com.i2c.achloadbatch.framework.McpTransExtractFileControl;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is the DB information management class for entering the Batch Information into DB
 * 
 * 
 */
public class McpTransExtractFileControlDAO {

	/**
	 * Despite the INSERT name, this is an UPDATE, so the row for the serial number must already
	 * exist. The 14 placeholders must stay in the order bound by setString 1 to 14 below.
	 */
	private final String INSERT_BATCH_CONTROL = "update ach_lodbat_files set tot_batches=?,tot_dr_amount=?,tot_cr_amount=?,"
			+ "tot_records=?,mcp_dr_amount=?,mcp_cr_amount=?,mcp_records=?,hash_entry=?,nblocks=?,"
			+ "new_hash_entry=?,ach_file_status=?,processed_date=?,processed_time=? where ach_file_sr_no = ? ";

	/**
	 * Overlaps the control update on tot_records, mcp_records, new_hash_entry, ach_file_status and
	 * processed date and time, so whichever update runs later decides those columns. Amount,
	 * hash_entry and nblocks columns are left untouched.
	 */
	private final String UPDATE_FILE_INFO = "update ach_lodbat_files set tot_records=?,mcp_batches=?,"
			+ "mcp_records=?,ach_file_remarks=?,new_hash_entry=?,ach_file_status=?,processed_date=?,"
			+ "processed_time=? where ach_file_sr_no = ? ";

	/**
	 * Both methods share this connection; the caller owns its transaction and its lifetime.
	 */
	Connection conn = null;

	/**
	 * Constructor <br>
	 * 
	 * @param conn
	 *            Connection handle for performing the database operation
	 */
	public McpTransExtractFileControlDAO(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Method used to insert File Control Data into DB <br>
	 * 
	 * @param fileCtrl
	 *            McpTransExtractFileControl object containing information about File Control Information
	 * @param fileSrNo
	 *            File serial number of the file being processed
	 * @return Number of records updated
	 * @exception Throws
	 *                SQLException Exception thrown by JDBC calls
	 */
	public int insertFileControlData(McpTransExtractFileControl fileCtrl, String fileSrNo) throws SQLException {

		// Stays 0 only on the normal path where no row matched; an SQLException leaves the method
		// without returning.
		int result = 0;

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----Inside Method insertFileControlData()----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_CONFIG), "Query to insert file control----->" + INSERT_BATCH_CONTROL);

		// Try-with-resources closes the statement even when a bind or executeUpdate throws.
		try (PreparedStatement insertControlFileStmt = conn.prepareStatement(INSERT_BATCH_CONTROL)) {
			insertControlFileStmt.setString(1, fileCtrl.getBatchCount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The total batches----->" + fileCtrl.getBatchCount());

			insertControlFileStmt.setString(2, fileCtrl.getTotalDrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The total Dr Amount----->" + fileCtrl.getTotalDrAmount());

			insertControlFileStmt.setString(3, fileCtrl.getTotalCrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The total Cr Amount----->" + fileCtrl.getTotalCrAmount());
			insertControlFileStmt.setString(4, fileCtrl.getTotalRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The total Records in file----->" + fileCtrl.getTotalRecords());
			insertControlFileStmt.setString(5, fileCtrl.getTotalMcpDrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The MCP DR Amount----->" + fileCtrl.getTotalMcpDrAmount());
			insertControlFileStmt.setString(6, fileCtrl.getTotalMcpCrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The MCP CR Amount----->" + fileCtrl.getTotalMcpCrAmount());
			insertControlFileStmt.setString(7, fileCtrl.getTotalMcpRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The MCP Records Total----->" + fileCtrl.getTotalMcpRecords());
			insertControlFileStmt.setString(8, fileCtrl.getEntryHash());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The Entry Hash----->" + fileCtrl.getEntryHash());
			insertControlFileStmt.setString(9, fileCtrl.getBlockCount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The BLock Count----->" + fileCtrl.getBlockCount());
			insertControlFileStmt.setString(10, fileCtrl.getNewEntryHash());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The New Entry Hash----->" + fileCtrl.getNewEntryHash());
			// The status here is the fixed literal "P", while updateFileInformation takes the
			// status from the file object.
			insertControlFileStmt.setString(11, "P");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The File Status----->P");

			// Date and time are formatted separately with the DATE_FORMAT and TIME_FORMAT patterns
			// and stored as strings, not SQL temporal types.
			String date = CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);

			insertControlFileStmt.setString(12, date);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The processed date----->" + date);
			String time = CommonUtilities.getCurrentFormatDateTime(Constants.TIME_FORMAT);

			insertControlFileStmt.setString(13, time);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The processed time----->" + time);

			// The serial number is the only WHERE key. A value that matches no row makes the
			// update change nothing and return 0 instead of failing.
			insertControlFileStmt.setString(14, fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The file Serial No----->" + fileSrNo);
			// Returns the number of matched rows, so 0 tells the caller that no row with that
			// serial number was updated.
			result = insertControlFileStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The result after executing query----->" + result);

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----Exit Method insertFileControlData()----->");
		return result;
	}

	/**
	 * Method to update File Information, after extracting MCP transactions from a Incoming ACH file. <br>
	 * 
	 * @param file
	 *            McpTransExtractFile object having all information about file.
	 * @return Number of records updated in the table
	 * @throws SQLException
	 *             Exception thrown by JDBC calls
	 */
	public int updateFileInformation(McpTransExtractFile file) throws SQLException {

		int result = 0;
		// The file must carry a control object, or reading the new entry hash at the fifth bind
		// throws NullPointerException after the statement has been prepared.
		McpTransExtractFileControl control = file.getControl();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----inside Method updateFileInformation()----->");
		try (PreparedStatement insertFileInfoStmt = conn.prepareStatement(UPDATE_FILE_INFO)) {

			insertFileInfoStmt.setString(1, file.getTotalRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The total Records----->" + file.getTotalRecords());
			insertFileInfoStmt.setString(2, file.getMcpBatches());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The MCP Batches----->" + file.getMcpBatches());
			insertFileInfoStmt.setString(3, file.getMcpRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The MCP Records----->" + file.getMcpRecords());
			insertFileInfoStmt.setString(4, file.getFileRemarks());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File Remarks----->" + file.getFileRemarks());
			// This is the only value taken from the control. It overwrites the same new_hash_entry
			// column that insertFileControlData sets.
			insertFileInfoStmt.setString(5, control.getNewEntryHash());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The New Entry Hash----->" + control.getNewEntryHash());
			insertFileInfoStmt.setString(6, file.getFileStatus());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File Status----->" + file.getFileStatus());

			// Unlike the control update, the processed date and time come from the file object,
			// not the clock, so the caller must set them before this call.
			insertFileInfoStmt.setString(7, file.getProcessedDate());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The File Processed Date----->" + file.getProcessedDate());

			insertFileInfoStmt.setString(8, file.getProcessedTime());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"The Processed time----->" + file.getProcessedTime());

			// The WHERE key comes from the file itself, such as the serial number set after the
			// header insert. It is bound last to match the final placeholder.
			insertFileInfoStmt.setString(9, file.getFileSrNo());

			// A result of 0 means the file's serial number matched no row; the caller has to check
			// this, since no exception is raised.
			result = insertFileInfoStmt.executeUpdate();
		}

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The result value----->" + result);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "<----exit Method updateFileInformation()----->");
		return result;
	}
	
	
}
