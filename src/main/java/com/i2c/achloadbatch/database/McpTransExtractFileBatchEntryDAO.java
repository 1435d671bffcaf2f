/*
 * Stores ACH batch entry rows in ach_lodbat_details and their error rows in ach_lodbat_errors, and
 * reposts errored entries, all over one JDBC connection the caller supplies. insertEntry gives
 * each new row two numbers, each computed as the current maximum plus one: a record number within
 * its file and batch, and a trace number across the whole table. It marks the row Cr for
 * transaction code 22 and Dr otherwise. changeErrorTransStatuses reads an entry's type, account
 * number and amount, then posts it through ServicesHandler as a credit or debit. It copies the
 * resulting trace audit number onto the row, sets status P on success and then deletes the error
 * row. The lookups, deleteErrors, setTraceAuditNo and updateStatus log exceptions and return null
 * or 0, while insertEntry and insertEntryError pass them to the caller.
 */
package com.i2c.achloadbatch.database;

import com.i2c.achloadbatch.framework.McpTransExtractFileMCPEntry;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;
import com.i2c.services.ServicesHandler;
import com.i2c.services.ServicesRequestObj;
import com.i2c.services.ServicesResponseObj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Keeps no state except the connection; no method here commits, rolls back or closes it, and each
 * method opens and closes its own statement.
 */
public class McpTransExtractFileBatchEntryDAO {
	
	/**
	 * Binds the new trace audit number first, then the three key columns (file serial, batch
	 * number, record number) that identify one entry throughout this class.
	 */
	private final String UPDATE_TRACE_AUDIT = "update ach_lodbat_details set trace_audit_no=? " +
	"where ach_file_sr_no=? and ach_batch_no=? and ach_batch_rec_no=?";
	
	/**
	 * Removes one error row by its own serial number, not by the entry key.
	 */
	private final String DELETE_ERROR_QRY = "delete from ach_lodbat_errors where bat_err_sr_no =? ";
	
	/**
	 * Sets only the status column; the key columns follow in the same order as in
	 * UPDATE_TRACE_AUDIT.
	 */
	private final String UPDATE_STATUS_QRY = "update ach_lodbat_details set status=? " +
	"where ach_file_sr_no=? and ach_batch_no=? and ach_batch_rec_no = ? ";

	/**
	 * The six placeholders match insertEntryError's bindings 1 to 6: formatted date, file serial,
	 * batch, record number, response code, description.
	 */
	private final String INSERT_ENTRY_ERROR = "insert into ach_lodbat_errors " +
	"(bat_err_date," +
	"ach_file_sr_no," +
	"ach_batch_no," +	
	"ach_batch_rec_no," +
	"resp_code," +
	"description) values (?,?,?,?,?,?) ";
	
	/**
	 * Fourteen placeholders bound by insertEntry; status and trace_audit_no are not in the column
	 * list and are filled in later by updateStatus and setTraceAuditNo.
	 */
	private final String INSERT_ENTRY = "insert into ach_lodbat_details " +
	"(ach_file_sr_no," +
	"ach_batch_no," +	
	"ach_batch_rec_no," +
	"ach_trans_code," +
	"is_addenda_exists," +
	"rdfi_routing_no," +
	"dfi_account_no," +
	"amount," +
	"receiver_id," +
	"receiver_name," +
	"discretion_data," +
	"org_trace_audit," +
	"trans_type," +
	"trace_no) values " +
	"(?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

	/**
	 * Shared by every method, including the service handler built in changeErrorTransStatuses, so
	 * all reads and writes go through the same session.
	 */
	private Connection conn = null;
	
	public McpTransExtractFileBatchEntryDAO(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * Reposts one errored entry and returns 1 when the credit or debit path updated the entry's
	 * status, otherwise 0; errorSerialNo is the ach_lodbat_errors key, not part of the entry key.
	 */
	public int changeErrorTransStatuses(String fileSrNo, String batchNo,
			String recNo,String errorSerialNo) {
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method changeErrorTransStatuses()----->");	
		int result = 0;
		// Each of these three lookups runs its own query and yields null when the row is missing
		// or the query fails.
		String isentryDC = isEntryCrDr(fileSrNo, batchNo, recNo);
		String cardNo = getCardNo(fileSrNo, batchNo, recNo);
		String amount = getAmount(fileSrNo, batchNo, recNo);
		ServicesHandler handler = ServicesHandler.getInstance(conn,Constants.LOG_FILE_PATH);
		
		// Only the exact value Cr takes the credit path; Dr, any other value and null (no row or
		// failed lookup) all fall through to the debit path.
		if(isentryDC!=null && isentryDC.equals("Cr")) {
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"<----The Credit Entry----->"+isentryDC);
			
			result = creditFunds(cardNo,amount,handler,fileSrNo,batchNo,recNo);
			
			// A nonzero result is the row count from updateStatus, reached only on response code
			// 00; the error row is deleted only then, so a declined repost keeps its error record,
			// and the count is normalized to 1.
			if(result!=0) {
				deleteErrors(errorSerialNo);
				result = 1;
			}	
		}
		
		else {
			// The debit path follows the same rule: the error row is removed and 1 returned only
			// after a successful status update.
			result = debitFunds(cardNo,amount,handler,fileSrNo,batchNo,recNo);
			if(result!=0) {
				deleteErrors(errorSerialNo);
				result = 1;
			}	
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method changeErrorTransStatuses()----->");	
		return result;		
	}
	
	/**
	 * Method to credit Funds into the Customer Accounts by calling
	 * the service
	 */
	int creditFunds(String cardNo, String amount,ServicesHandler handler,
			String fileSrNo, String batchNo, String recNo) {
		// Stays 0 unless the service answers 00 and the status update matches a row.
		int success = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<--Entering method creditFunds--->");		
		ServicesRequestObj request = new ServicesRequestObj();
		ServicesResponseObj response = new ServicesResponseObj();
		request.setCardNo(cardNo);
		request.setAmount(amount);
		// Every credit request uses device type W and applies fees; only card number and amount
		// vary per entry.
		request.setDeviceType("W");
		request.setApplyFee("Y");
		
		try {
			response = handler.creditFunds(request);
			// 00 is the only code treated as success; a null response code raises an exception
			// that the catch below turns into a return of 0.
			if(response.getRespCode().equals("00")) {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The success--->"+ response.getRespCode());
				// The response's transaction id is matched to trans_requests.iso_serial_no to
				// fetch the trace audit number recorded for this request.
				String traceAuditNo = getTraceAuditNo(response.getTransId());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit No--->"+ traceAuditNo);
				// The trace audit row count is overwritten on the next line, so the method's
				// result is the count from updateStatus alone.
				success = setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
				success = updateStatus(fileSrNo, batchNo, recNo, "P",response.getRespDesc());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit set or not--->"+ success);
			}
			else {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Failure Response Code--->"+ response.getRespCode());
				// A declined credit still records its trace audit number on the entry, linking it
				// to the rejected request, but leaves the status untouched and success at 0.
				String traceAuditNo = getTraceAuditNo(response.getTransId());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit No--->"+ traceAuditNo);
				int tAuditNo = setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit No set or not--->"+ tAuditNo);
			}
		}
		catch(Exception exp){
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in creditFunds--->"+ exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<--Exiting method creditFunds--->");	
		return success;
	}
	
	/**
	 * Method to debit Funds from the Customer Accounts by calling
	 * the service.
	 */	
	int debitFunds(String cardNo, String amount,ServicesHandler handler,String fileSrNo, String batchNo, String recNo) {
		// Mirrors creditFunds step for step, calling handler.debitFunds instead; the result is 0
		// on a non-00 response or an exception, else updateStatus's row count.
		int success = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<--Entering method debitFunds--->");	
		
		ServicesRequestObj request = new ServicesRequestObj();
		ServicesResponseObj response = new ServicesResponseObj();
		request.setCardNo(cardNo);
		request.setAmount(amount);
		request.setDeviceType("W");
		request.setApplyFee("Y");
		
		try {
			response = handler.debitFunds(request);
			if(response.getRespCode().equals("00")) {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The success--->"+ response.getRespCode());
				String traceAuditNo = getTraceAuditNo(response.getTransId());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit No--->"+ traceAuditNo);
				success = setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit set or not--->"+ success);
				// Replaces the trace audit count, so a failed trace update with a successful
				// status update still returns nonzero.
				success = updateStatus(fileSrNo, batchNo, recNo, "P",response.getRespDesc());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Update status set or not--->"+ success);
			}
			else {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Failure Response Code--->"+ response.getRespCode());
				String traceAuditNo = getTraceAuditNo(response.getTransId());
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Trace Audit No--->"+ traceAuditNo);
				// The declined debit keeps its previous status; only the trace audit link is
				// written.
				int update = setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Update status set or not--->"+ update);
			}
		}
		catch(Exception exp){
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in creditFunds--->"+ exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<--Exiting method creditFunds--->");	
		return success;
	}

	/**
	 * Method to delete the error code record in the ach_lodbat_errors
	 * table.
	 */
	public int deleteErrors(String srNo) {
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method deleteErrors()----->");
		try (PreparedStatement stmt = conn.prepareStatement(DELETE_ERROR_QRY)) {
			stmt.setString(1,srNo);
			// Number of error rows removed: 0 when no row has that serial or when the delete
			// throws.
			result = stmt.executeUpdate();
		}
		catch(Exception exp) {
			exp.printStackTrace();			
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),
			"<----EXception in method deleteErrors()----->");
		}		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method deleteErrors()----->");
		return result;
	}
	
	
	/**
	 * Method to get the Amount of a particular Entry
	 */		
	public String getAmount(String fileSrNo, String achBatchNo, String recNo) {
		String amount = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method getCardNo()----->");
		// Amount is read back as a string, exactly as insertEntry stored it, and passed unchanged
		// to the service request.
		String query = "select amount from ach_lodbat_details " +
		"where ach_file_sr_no=? and ach_batch_no=? and ach_batch_rec_no = ?";
		
		ResultSet rs = null;		
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1,fileSrNo);
			stmt.setString(2,achBatchNo);
			stmt.setString(3,recNo);
			rs = stmt.executeQuery();
			// Only the first matching row is read; amount stays null when the key matches nothing.
			if (rs.next()) {
				amount = rs.getString("amount");			
			}
		}
		catch(Exception exp) {		
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in getCardNo()----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method getCardNo()----->");	
		return amount;
	}
	
	
	/**
	 * Method to get the CardNo of a particular Entry
	 */		
	public String getCardNo(String fileSrNo, String achBatchNo, String recNo) {
		String cardNo = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method getCardNo()----->");
		// The card number sent to the service is the dfi_account_no column, which insertEntry
		// fills from the entry's DFI account number.
		String query = "select dfi_account_no from ach_lodbat_details " +
		"where ach_file_sr_no=? and ach_batch_no=? and ach_batch_rec_no = ?";
		
		ResultSet rs = null;		
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1,fileSrNo);
			stmt.setString(2,achBatchNo);
			stmt.setString(3,recNo);
			rs = stmt.executeQuery();
			if (rs.next()) {
				cardNo = rs.getString("dfi_account_no");			
			}
		}
		catch(Exception exp) {		
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in getCardNo()----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method getCardNo()----->");	
		return cardNo;
	}
	
	public long getNextEntryNo(String fileSrNo, String achBatchNo) {
		long nextNo = 0;
		String nextNoGen = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method getNextEntry()----->");
		// The maximum is taken per file serial and batch, so record numbers restart at 1 in each
		// batch.
		String query = "select max(ach_batch_rec_no) as nxtNo from ach_lodbat_details " +
		"where ach_file_sr_no=? and ach_batch_no=?";
		
		ResultSet rs = null;		
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1,fileSrNo);
			stmt.setString(2,achBatchNo);
			rs = stmt.executeQuery();
			if (rs.next()) {
				nextNoGen = rs.getString("nxtNo");
				// MAX over no rows yields SQL NULL, so the first entry of a batch gets 0 + 1 = 1.
				if(nextNoGen==null){
					nextNoGen = "0";
				}
				// For example, a stored maximum of 41 gives 42; a value that does not parse is
				// caught below and the method returns 0.
				nextNo = Long.parseLong(nextNoGen);
				nextNo = nextNo + 1;
			}
		}
		catch(Exception exp) {		
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in getNextCardNo----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method getNextEntry()----->");	
		return nextNo;
	}
	
	public String getTraceAuditNo(String transId) {
		String traceAuditNo = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method getTraceAuditNo----->");
		// Finds the trace audit number the services layer stored for one request; null when no
		// trans_requests row has that serial.
		String query = "select trace_audit_no from trans_requests " +
		"where iso_serial_no=?";
		
		ResultSet rs = null;		
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1,transId);
			rs = stmt.executeQuery();
			if (rs.next()) {
				traceAuditNo = rs.getString("trace_audit_no");				
			}
		}
		catch(Exception exp) {		
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in getNextCardNo----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method getTraceAuditNo----->");	
		return traceAuditNo;
	}
	
	/**
	 * Method to compute the next Trace No from ach_lodbat_details
	 */
	private long getTraceAuditNo(Connection conn) throws SQLException {
		// Starting value returned when the table has no rows with a trace number.
		long traceAudit = 1;
		String trace = null;
		// Unlike getNextEntryNo, this maximum spans the whole table, so trace numbers increase
		// across all files and batches.
		String qry = "select max(trace_no) as traceNo from ach_lodbat_details";
		try (Statement stmt = conn.createStatement()) {
			ResultSet rs = stmt.executeQuery(qry);
			if(rs.next()){
				trace = rs.getString("traceNo");
				if(trace!=null){
					// Trimmed because Long.parseLong rejects leading or trailing spaces.
					trace =trace.trim();
				}
			}
		}
		if(trace!=null){
			// For example, a maximum of 1005 gives 1006; a non-numeric value throws
			// NumberFormatException to the caller.
			traceAudit = Long.parseLong(trace);		
			traceAudit = traceAudit + 1;
		}
		return traceAudit;
	}
	
	/**
	 * Method to insert the entry into ach_lodbat_details
	 */
	public int insertEntry(McpTransExtractFileMCPEntry entry, String fileSrNo, String batchNo)
	throws SQLException{
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Inside Method insertEntry()----->");
		try (PreparedStatement insertEntryStmt = conn.prepareStatement(INSERT_ENTRY)) {
			insertEntryStmt.setString(1,fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"File Serial No----->");
			insertEntryStmt.setString(2,batchNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Bacth No----->");
			// The record number is computed before the insert and written back into the entry, so
			// the caller can key error rows to the same record; getNextEntryNo returns 0 if its
			// query fails.
			long entryRecNo = getNextEntryNo(fileSrNo,batchNo);
			entry.setEntryRecNo(String.valueOf(entryRecNo));
			insertEntryStmt.setString(3,String.valueOf(entryRecNo));
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"entryRecNo----->"+entryRecNo);
			insertEntryStmt.setString(4,entry.getTransCode());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Transaction Code----->"+entry.getTransCode());
			// String.valueOf lets the comparison work whatever type the indicator getter returns;
			// only 1 maps to Y, anything else to N.
			if(String.valueOf(entry.getAddendaRecIndicator()).equals("1")) {
				insertEntryStmt.setString(5,"Y");
			}
			else {
				insertEntryStmt.setString(5,"N");			
			}
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Addenda Record Indicator----->"+entry.getAddendaRecIndicator());
			// The routing number column holds the RDFI id followed directly by its check digit,
			// for example 12345678 and 9 giving 123456789.
			insertEntryStmt.setString(6,entry.getRdfiId()+entry.getCheckDigit());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"RDFI ROuting No----->"+entry.getRdfiId()+entry.getCheckDigit());
			insertEntryStmt.setString(7,entry.getDfiAccNo());	
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"DFI Account No----->"+entry.getDfiAccNo());
			insertEntryStmt.setString(8,entry.getAmount());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Amount----->"+entry.getAmount());
			insertEntryStmt.setString(9,entry.getReceiverId());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Receiver ID----->"+entry.getReceiverId());
			insertEntryStmt.setString(10,entry.getReceiverName());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Receiver Name----->"+entry.getReceiverName());
			insertEntryStmt.setString(11,entry.getDiscretionaryData());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Discretionary Data----->"+entry.getDiscretionaryData());
			insertEntryStmt.setString(12,entry.getOrigTraceNo());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Original Trace No----->"+entry.getOrigTraceNo());
			// Only transaction code 22 is stored as Cr; every other code, and a null code, is
			// stored as Dr, which later decides the credit or debit path in
			// changeErrorTransStatuses.
			String transType = entry.getTransCode();
			if(transType!=null && transType.equals("22")){
				transType="Cr";
			}
			else{
				transType="Dr";
			}	
			// Unlike the other lookups, a failure here propagates as SQLException and the row is
			// not inserted.
			long traceNo = getTraceAuditNo(conn);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Trace No----->"+traceNo);
			// Parameters are bound by index, so setting 14 before 13 does not affect the
			// statement.
			insertEntryStmt.setString(14,String.valueOf(traceNo));
			insertEntryStmt.setString(13,transType);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Trans Type----->"+transType);
			// Returns the insert count, normally 1; the status and trace audit columns are left
			// for later updates.
			result = insertEntryStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"The query result----->"+result);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method insertEntry()----->");
		return result;
	}
	
	/**
	 * Add an error record into the ach_lodbat_errors
	 * table 
	 */	
	public int insertEntryError(String fileSrNo,String batchNo,String recNo,
	String respCode,String description) throws Exception {
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Inside Method insertEntryError()----->");
		try (PreparedStatement insertEntryErrorStmt = conn.prepareStatement(INSERT_ENTRY_ERROR)) {
			// The error date is stored as a string formatted with Constants.DATE_FORMAT, not as a
			// database timestamp.
			String date = CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);
			insertEntryErrorStmt.setString(1,date);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The date----->"+date);
			insertEntryErrorStmt.setString(2,fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The file serial No----->"+fileSrNo);
			insertEntryErrorStmt.setString(3,batchNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The batch No----->"+batchNo);
			insertEntryErrorStmt.setString(4,recNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Record No ----->"+recNo);
			insertEntryErrorStmt.setString(5,respCode);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The Response Code ----->"+respCode);
			insertEntryErrorStmt.setString(6,description);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"The description ----->"+description);
			// Exceptions from preparing or executing the insert reach the caller, unlike
			// deleteErrors.
			result = insertEntryErrorStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method insertEntryError()----->");
		return result;
	}
	
	
	
	/**
	 * Method to check the if EntryType is "Cr" or "Dr"
	 * The value to be checked will be taken from the
	 * column trans_type of ach_lodbat_details
	 */
	public String isEntryCrDr(String fileSrNo, String achBatchNo, String recNo){
		String entryType =  null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method isEntryCrDr()----->");
		String query = "select trans_type from ach_lodbat_details " +
		"where ach_file_sr_no=? and ach_batch_no=? and ach_batch_rec_no = ?";
		
		ResultSet rs = null;		
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			stmt.setString(1,fileSrNo);
			stmt.setString(2,achBatchNo);
			stmt.setString(3,recNo);
			rs = stmt.executeQuery();
			// Returns the raw trans_type value, Cr or Dr as written by insertEntry, or null when
			// the entry is not found.
			if (rs.next()) {
				entryType = rs.getString("trans_type");			
			}
		}
		catch(Exception exp) {		
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
			"Exception in isEntryCrDr()----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Exiting Method isEntryCrDr()----->");	
		return entryType;
	}
	

	/**
	 * Method to set the Trace Audit No corresponding to a 
	 * particular Entry in the ach_lodbat_details table.
	 */
	public int setTraceAuditNo(String fileSrNo,String batchNo,
	String recNo,String traceAudit){
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method updateStatus()----->");
		// traceAudit can be null when getTraceAuditNo found no request row, in which case the
		// column is set to SQL NULL.
		try (PreparedStatement stmt = conn.prepareStatement(UPDATE_TRACE_AUDIT)) {
			stmt.setString(1,traceAudit);
			stmt.setString(2,fileSrNo);
			stmt.setString(3,batchNo);
			stmt.setString(4,recNo);
			// Rows updated: 0 when the key matches nothing or the update throws, which creditFunds
			// and debitFunds only log.
			result = stmt.executeUpdate();
		}
		catch(Exception exp) {
			exp.printStackTrace();			
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),
			"<----EXception in method setTraceAuditNo()----->");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method setTraceAuditNo()----->");
		return result;
	}		
	
	/**
	 * Method to update the status of a particular Entry in 
	 * the ach_lodbat_details table.
	 */
	public int updateStatus(String fileSrNo,String batchNo,
	String recNo,String status,String desc){
		int result = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method updateStatus()----->");
		// The status is the only value bound besides the entry key.
		try (PreparedStatement stmt = conn.prepareStatement(UPDATE_STATUS_QRY)) {
			stmt.setString(1,status);
			stmt.setString(2,fileSrNo);
			stmt.setString(3,batchNo);
			stmt.setString(4,recNo);
			// This count becomes the result of creditFunds and debitFunds and so decides whether
			// changeErrorTransStatuses deletes the error row.
			result = stmt.executeUpdate();
		}
		catch(Exception exp) {
			exp.printStackTrace();			
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),
			"<----EXception in method updateStatus()----->");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
		"<----Entering Method getNextEntry()----->");
		return result;
	}		


}
