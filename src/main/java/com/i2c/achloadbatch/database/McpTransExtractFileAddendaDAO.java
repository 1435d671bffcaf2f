/*
 * Stores ACH addenda records in the ach_lodbat_adendas table over a connection supplied by the
 * caller. insertAddendas builds a single-row insert from three values. It binds the file serial,
 * batch and entry record numbers passed in, takes a sequence number from getNextAddendaNo, and
 * copies the payment information and entry detail sequence number from the addenda object. Each
 * call opens and closes its own statement, but the connection is left open.
 */
package com.i2c.achloadbatch.database;

import com.i2c.achloadbatch.framework.McpTransExtractFileAddenda;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class McpTransExtractFileAddendaDAO {
	private final String INSERT_ADDENDA = "insert into ach_lodbat_adendas(ach_file_sr_no,ach_batch_no,ach_batch_rec_no,"
		+ "ach_adenda_seq_no,payment_info,trace_no) values (?,?,?,?,?,?)"; 
	/**
	 * Supplied by the caller and never closed here; both methods run their SQL on it.
	 */
	private Connection conn = null;
	
	public McpTransExtractFileAddendaDAO(Connection conn){
		this.conn = conn;
	}
	/**
	 * Returns one more than the largest ach_adenda_seq_no in the whole table, not per file or
	 * batch, so a maximum of 41 gives 42. On an empty table MAX yields NULL, which is treated as
	 * "0", so the first number is 1. If the query or the parse throws, the error is printed and
	 * logged and 0 is returned.
	 */
	public long getNextAddendaNo(){
		long nextNo = 0;
		String nextNoGen = null;
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Entering Method getNextAddenda()----->");
		String query = "select max(ach_adenda_seq_no) as nxtNo from ach_lodbat_adendas";
		try (Statement stmt = conn.createStatement()) {
			ResultSet rs = stmt.executeQuery(query);
			if(rs.next()){
				nextNoGen = rs.getString("nxtNo");
				if(nextNoGen ==null){
					nextNoGen="0";
				}
				nextNo = Long.parseLong(nextNoGen);
				nextNo ++;	
			}
			
		}catch(Exception exp){
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in getNextAddenda----->"+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Exiting Method getNextEntry()----->");
		return nextNo;
	}
	public int insertAddendas(McpTransExtractFileAddenda addenda,String fileSrNo,String BatchNo,String entryRecNo) throws SQLException{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Entering method insertAddendas----->");
		int result = 0;
		try (PreparedStatement insertAddendaStmt = conn.prepareStatement(INSERT_ADDENDA)) {
			insertAddendaStmt.setString(1, fileSrNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Serial No----->"+fileSrNo);
			insertAddendaStmt.setString(2,BatchNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Batch No----->"+BatchNo);
			insertAddendaStmt.setString(3,entryRecNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entry Rec No----->"+entryRecNo);
			// The number is read on the same connection just before this insert runs, so it counts
			// only rows visible to that connection at this moment.
			long nextAddendaNo = getNextAddendaNo();
			insertAddendaStmt.setString(4, String.valueOf(nextAddendaNo));
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Addenda Sequence No----->"+nextAddendaNo);
			insertAddendaStmt.setString(5, addenda.getPaymentRelatedInfo());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Get Payment Related Info----->"+addenda.getPaymentRelatedInfo());
			// trace_no receives the addenda's entry detail sequence number, which is separate from
			// the generated sequence number bound at position 4.
			insertAddendaStmt.setString(6, addenda.getEntryDetailSeqNo());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Get Entry Detail Sequence No----->"+addenda.getEntryDetailSeqNo());
		
			// Returns the row count of the insert; an SQLException from prepare, bind or execute
			// reaches the caller after the statement is closed.
			result = insertAddendaStmt.executeUpdate();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Exiting method insertAddendas----->");
		return result;
	}
	
}
