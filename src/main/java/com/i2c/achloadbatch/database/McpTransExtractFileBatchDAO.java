/*
 * Writes ACH batch records to the ach_lodbats table over a connection supplied by the caller.
 * insertBatchHeader inserts one row per batch, keyed by file serial number and batch number. It
 * stamps that row with the current date and time and reformats the header's two six-character
 * dates through convertDate. insertBatchControl later fills the totals and hash columns of that
 * same row with an update, so a batch's header must be written before its control record. Every
 * value is bound as a string, and each call opens and closes its own prepared statement.
 */
package com.i2c.achloadbatch.database;

import com.i2c.achloadbatch.framework.McpTransExtractFileBatchControl;
import com.i2c.achloadbatch.framework.McpTransExtractFileBatchHeader;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class McpTransExtractFileBatchDAO {
	/**
	 * Fourteen placeholders, bound in order by insertBatchHeader; each position must match the
	 * column list exactly.
	 */
	private final String INSERT_BATCH_HEADER = "insert into ach_lodbats(ach_file_sr_no,ach_batch_no,odfi_routing_no,ach_sec_code,ach_srv_clas_code,ach_batch_date,ach_batch_time" +
	",company_name,company_disc_data,company_id,company_entry_desc,company_desc_date,effective_date,ach_origin_id)" +
	" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * This is an update rather than an insert: parameters 1 to 12 fill the SET columns, and 13 and
	 * 14 pick the row by file serial and batch number.
	 */
	private final String INSERT_BATCH_CONTROL = "update ach_lodbats set new_hash_entry=?,mcp_records=?,mcp_tot_dr_amount=?,mcp_tot_cr_amount=?,mcp_tot_drs=?," +
		"mcp_tot_crs=?,tot_records=?,ach_tot_dr_amount=?,ach_tot_cr_amount=?,ach_tot_drs=?,ach_tot_crs=?,hash_entry=? where " +
				"ach_file_sr_no=? and ach_batch_no=?";
	
	/**
	 * Supplied by the caller and never closed by this class.
	 */
	Connection conn = null;
	String fileSerialNo = null;
	
	public McpTransExtractFileBatchDAO(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * Turns a YYMMDD string into 20YY-MM-DD by prefixing the century "20" and inserting dashes.
	 * Only the first six characters are read. A null argument throws NullPointerException, and a
	 * string shorter than six characters throws StringIndexOutOfBoundsException. The digits are
	 * not checked, so month and day values pass through as they are.
	 */
	public String convertDate(String date){
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Inside Method convertDate()----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The date received ------------->"+date);
		String year = "20" +date.substring(0, 2);
		String month = date.substring(2,4);
		String day = date.substring(4,6); 
		date = year + "-" + month + "-" + day;
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The date ------------->"+date);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Exiting Method ()----->");
		return date;
	}
	
	/**
	 * Updates the batch row that insertBatchHeader already inserted, adding the control totals and
	 * hashes. It returns the number of rows updated, which is 0 when no row has the given file
	 * serial and batch number. A missing header therefore shows up only in that count, not as an
	 * exception. An SQLException reaches the caller after the statement is closed.
	 */
	public int insertBatchControl(McpTransExtractFileBatchControl control,String fileSrNo,String batchNo)
	throws SQLException {
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Inside Method insertBatchControl()----->");
		try (PreparedStatement insertBatchStmt = conn.prepareStatement(INSERT_BATCH_CONTROL)) {
				
			// The control fields arrive as strings and are bound unchanged, so any numeric
			// conversion happens in the database.
			insertBatchStmt.setString(1, control.getNewEntryhash());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The New Entry Hash----->"+control.getNewEntryhash());
			insertBatchStmt.setString(2, control.getMcpRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Records----->"+control.getMcpRecords());
			insertBatchStmt.setString(3, control.getMpTotalDrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Total MCP Dr----->"+control.getMpTotalDrAmount());
			insertBatchStmt.setString(4, control.getMcpTotCrAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCP Cr----->"+control.getMcpTotCrAmount());
			insertBatchStmt.setString(5, control.getMcpTotDr());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCP Dr Entries----->"+control.getMcpTotDr());
			insertBatchStmt.setString(6, control.getMcpTotCr());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCp Cr Entries----->"+control.getMcpTotCr());
			insertBatchStmt.setString(7, control.getTotalRecords());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Records in the Batch----->"+control.getTotalRecords());
			insertBatchStmt.setString(8, control.getTotalDr());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Total BAtch Dr----->"+control.getTotalDr());
			insertBatchStmt.setString(9, control.getTotalCr());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Batch Cr----->"+control.getTotalCr());
			insertBatchStmt.setString(10, control.getAchTotDebits());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Debits in Batch----->"+control.getAchTotDebits());
			insertBatchStmt.setString(11, control.getAchTotCredits());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total credits in Batch----->"+control.getAchTotCredits());
			insertBatchStmt.setString(12, control.getEntryHash());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Hash----->"+control.getEntryHash());
			insertBatchStmt.setString(13,fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file serial no----->"+fileSrNo);
			insertBatchStmt.setString(14,batchNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The batch No----->"+batchNo);
		
			result = insertBatchStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Exiting Method insertBatcheHeader()----->");
		return result;
	}
	
	/**
	 * inserts the batch header in ach_lodbats table.
	 * @param header -object of McpTransExtractFileBatchHeader 
	 * @param fileSrNo -Mcp extract file serial no
	 * @param achOriginId -ACH origin id stored with the batch
	 * @return number of rows inserted
	 * @throws SQLException
	 */
	public int insertBatchHeader(McpTransExtractFileBatchHeader header,String fileSrNo,String achOriginId) 
	throws SQLException{
		int result = 0;
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Inside Method insertBatcheHaeder()----->");
		// The prepared statement is closed when this block ends, including when a bind,
		// convertDate or the insert throws.
		try (PreparedStatement insertBatchStmt = conn.prepareStatement(INSERT_BATCH_HEADER)) {
			insertBatchStmt.setString(1,fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Serial No----->"+fileSrNo);
			insertBatchStmt.setString(2,header.getBatchNo());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch No----->"+header.getBatchNo());
			insertBatchStmt.setString(3,header.getOdfiIdentification());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The ODFI Routing no----->"+header.getOdfiIdentification());
			insertBatchStmt.setString(4,header.getSecCode());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SEC Code----->"+header.getSecCode());
			insertBatchStmt.setString(5,header.getServClassCode());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Service Class Code----->"+header.getServClassCode());
		
			// The batch date and time come from the clock at insert time, formatted with the
			// shared date and time formats, not from the header record.
			String date = CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);
			insertBatchStmt.setString(6,date);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The date----->"+date);
			String time = CommonUtilities.getCurrentFormatDateTime(Constants.TIME_FORMAT);
			insertBatchStmt.setString(7,time);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The time----->"+time);
			insertBatchStmt.setString(8,header.getCompanyName());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company Name----->"+header.getCompanyName());
			insertBatchStmt.setString(9,header.getComDiscreData());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The company Discretionary Data----->"+header.getComDiscreData());
			insertBatchStmt.setString(10,header.getCompId());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The company ID----->"+header.getCompId());
			insertBatchStmt.setString(11,header.getCompEntryDescription());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The company entry Description----->"+header.getCompEntryDescription());
			// Both header dates must be six-character YYMMDD values. A shorter or null value
			// throws from convertDate before the insert runs, so no row is written.
			String  compDescrDate = convertDate(header.getCompDescripDate());
			insertBatchStmt.setString(12,compDescrDate);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The company Description Date----->"+compDescrDate);
			String compEffectiveDate = convertDate(header.getEffectiveEntryDate());
			insertBatchStmt.setString(13,compEffectiveDate);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The effective entry date----->"+compEffectiveDate);
			// The origin id is passed in by the caller rather than read from the header.
			insertBatchStmt.setString(14,achOriginId);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The ACH Origin ID----->"+achOriginId);
			// A single-row insert returns 1. Any SQL failure reaches the caller as SQLException,
			// and no exiting log line is written.
			result = insertBatchStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Exiting Method insertBatcheHeader()----->");
		return result;
	}
	
	
}
