/*
 * Reads ACH files in the NACHA layout, stores their records through the DAO classes and posts
 * entries as credits or debits to cards through ServicesHandler. Every record is a 94-character
 * line whose first digit gives its type: 1 file header, 5 batch header, 6 entry, 7 addenda, 8
 * batch control and 9 file control. Both public parse methods run checkNACHAFormat before reading
 * records, then walk the file in a fixed order: the header, then repeated batches of 5, 6 lines
 * each followed by their 7 lines, and 8, then the closing 9 line. parseDirectDeposit posts every
 * entry after mapping its account to a card number through card_programs. parseFile posts only
 * entries that getEntryType marks "M" and copies the "S" entries to an output file, rewriting each
 * batch control and the file control from the copied lines and padding with lines of nines to a
 * multiple of ten records.
 */
package com.i2c.achloadbatch.jobs;

import com.i2c.achloadbatch.database.McpTransExtractFileAddendaDAO;
import com.i2c.achloadbatch.database.McpTransExtractFileBatchDAO;
import com.i2c.achloadbatch.database.McpTransExtractFileBatchEntryDAO;
import com.i2c.achloadbatch.database.McpTransExtractFileControlDAO;
import com.i2c.achloadbatch.database.McpTransExtractFileHeaderDAO;
import com.i2c.achloadbatch.exceptions.FileFormatException;
import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.framework.McpTransExtractFile;
import com.i2c.achloadbatch.framework.McpTransExtractFileAddenda;
import com.i2c.achloadbatch.framework.McpTransExtractFileBatchControl;
import com.i2c.achloadbatch.framework.McpTransExtractFileBatchHeader;
import com.i2c.achloadbatch.framework.McpTransExtractFileControl;
import com.i2c.achloadbatch.framework.McpTransExtractFileHeader;
import com.i2c.achloadbatch.framework.McpTransExtractFileMCPEntry;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;
import com.i2c.services.ServicesHandler;
import com.i2c.services.ServicesRequestObj;
import com.i2c.services.ServicesResponseObj;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FileParser 
{
	private String filePath;
	public FileParser(String path)
	{
	    filePath = path;	
	}
	public FileParser(){}
	
	//changeBatchControl() method is used to change the Batch Control Record
	// once all the entries and addendas are processed the correct values have to be set in 
	// batch control
	// Below is the code to change batch control record
   public StringBuffer changeBatchControl(StringBuffer batchControlBuffer,String entryAddendaCount,String entryHash,String totDr,String totCr)
   {
	// Overwrites four fixed fields of a batch control line in place and returns the same buffer.
	// Positions are zero-based and end-exclusive, as in substring. Positions 4–10 get the
	// entry/addenda count as 6 digits and 10–20 the entry hash as 10 digits. Positions 20–32 get
	// the debit total and 32–44 the credit total, 12 digits each, dollars then cents with no
	// decimal point. Every other character, such as the service class code and the batch number,
	// passes through unchanged. parseFile passes counts and totals that cover only the entries it
	// copies out.
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Received Batch Control--->"+batchControlBuffer.toString());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method changeBatchControl--->");
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry Addenda Count--->"+entryAddendaCount);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry HASH--->"+entryHash);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Dr--->"+totDr);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Cr--->"+totCr);
	
	//Correcting the values to be placed on Batch Contorl
	if(entryAddendaCount.length() > 6)
	{
		// An oversized count keeps its leftmost six characters through retCorrValue; for example,
		// "1234567" becomes "123456".
		entryAddendaCount = retCorrValue(entryAddendaCount,6);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry Addenda Count--->"+entryAddendaCount);
	}
	if(entryHash.length() > 10)
	{
		// The hash keeps its rightmost ten digits and drops the high-order ones, so "12345678901"
		// becomes "2345678901". parseFile passes a sum of 8-digit routing numbers, which can reach
		// eleven digits in a large batch.
		entryHash = entryHash.substring(entryHash.length()-10);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry HASH--->"+entryHash);
	}
	// The totals are summed doubles, such as "0.7999999999999999" or "1.0E7", so they are first
	// rounded to cents and written out in plain digits.
	totDr = CommonUtilities.roundToCents(totDr);
	totCr = CommonUtilities.roundToCents(totCr);
	// An oversized total keeps its first twelve characters through retCorrValue, and this happens
	// before the split on the decimal point below.
	if(totDr.length() > 12)
	{
		totDr = retCorrValue(totDr,12);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Dr--->"+totDr);
	}
	if(totCr.length() > 12)
	{
		totCr = retCorrValue(totCr,12);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Cr--->"+totCr);
	}
	//setting entry addenda count in NACHA Format to be stored in batch control
	entryAddendaCount = createNumericValue(entryAddendaCount,6);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The NACHA Entry Addenda Count--->"+entryAddendaCount);
    // createNumericValue only pads on the left and never shortens, so this value fits six
    // characters only because of the cut above; for example, count "5" becomes "000005".
    // StringBuffer.replace inserts the whole string, so the record stays 94 characters only while
    // each value fits its field width.
    batchControlBuffer = batchControlBuffer.replace(4,10,entryAddendaCount);
    
    //Setting Entry Hash in NACHA Format to store in batch control
    entryHash = createNumericValue(entryHash,10);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The NACHA Entry Hash--->"+entryHash);
    batchControlBuffer = batchControlBuffer.replace(10,20,entryHash);
    
    //Setting Total Debit Amount in NACHA Format
    String arrAmount[] = totDr.split("\\.");
    System.out.println(arrAmount.length);
    // Index 0 of the split is the dollar part and index 1 the fraction, so the rounded text is
    // expected to carry a decimal point. Dollars are left-padded to ten digits. The fraction goes
    // through retCorrectDecValue, which right-pads or cuts it to two digits. Example: "125.5"
    // splits into "125" and "5", which give "0000000125" and "50", joined as "000000012550".
    String dollarAmount = createNumericValue(arrAmount[0],10);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr  Dollar Amount(NACHA)--->"+dollarAmount);
    arrAmount[1] = retCorrectDecValue(arrAmount[1],2);
    String centAmount = createNumericValue(arrAmount[1],2);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr  Cent Amount(NACHA)--->"+centAmount);
    String amount = dollarAmount + centAmount;
    // The joined amount exceeds twelve characters only when the dollar part had more than ten
    // digits. Keeping the first twelve characters holds the field width for the replace at 20–32.
    amount = retCorrValue(amount,12);
   CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr Amount to be written on batch contorol--->"+amount);
    batchControlBuffer.replace(20,32,amount);
    
    //Setting Total Credit Amount in NACHA Format
    arrAmount = totCr.split("\\.");
    dollarAmount = createNumericValue(arrAmount[0],10);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Cr Dollar Amount--->"+dollarAmount);
    arrAmount[1] = retCorrectDecValue(arrAmount[1],2);
    centAmount = createNumericValue(arrAmount[1],2);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Cr Cent Amount--->"+centAmount);
    amount = dollarAmount + centAmount;
    amount = retCorrValue(amount,12);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Cr Amount to be written on batch contorol--->"+amount);
    batchControlBuffer.replace(32,44,amount);
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Batch Control--->"+batchControlBuffer.toString());
    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method changeBatchControl--->");
    return batchControlBuffer;
   }
	
	
	// changeFileControl() method is used to set correct File Control values when all the batches are processed
	// Below is the code to change the File control
	public StringBuffer changeFileControl(StringBuffer fileControlBuffer,String batchCount,String blockCount,String entryAddendaCount,String entryHash,String totDrAmount,String totCrAmount)
	{	
	 // Rewrites a file control line in place and returns the same buffer. Positions 1–7 get the
	 // batch count (6 digits), 7–13 the block count (6) and 13–21 the entry/addenda count (8).
	 // Positions 21–31 get the entry hash (10), and 31–43 and 43–55 the debit and credit totals
	 // (12 each, no decimal point). Counts, hash and totals are cut the same way as in
	 // changeBatchControl, except that the count width here is eight. Characters after position 55
	 // stay as they were in the input line.
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method chnageFileControl--->");
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry Addenda Count--->"+entryAddendaCount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry HASH--->"+entryHash);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Dr--->"+totDrAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Cr--->"+totCrAmount);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch Count-->"+batchCount);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The block count--->"+blockCount);
	if(entryAddendaCount.length() > 8)
		{
			entryAddendaCount = retCorrValue(entryAddendaCount,8);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry Addenda Count--->"+entryAddendaCount);
		}
		if(entryHash.length() > 10)
		{
			// As with the batch hash, only the rightmost ten digits are kept. The file hash is the
			// sum of all batch hashes, so it is the value most likely to outgrow its field.
			entryHash = entryHash.substring(entryHash.length()-10);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Entry HASH--->"+entryHash);
		}
		totDrAmount = CommonUtilities.roundToCents(totDrAmount);
		totCrAmount = CommonUtilities.roundToCents(totCrAmount);
		if(totDrAmount.length() > 12)
		{
			totDrAmount = retCorrValue(totDrAmount,12);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Dr--->"+totDrAmount);
		}
		if(totCrAmount.length() > 12)
		{
			totCrAmount = retCorrValue(totCrAmount,12);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new batch total Cr--->"+totCrAmount);
		}		
		
		// The batch and block counts are not cut first, so they fill their six-character fields
		// exactly only while they have at most six digits.
		String batchCnt = createNumericValue(batchCount,6);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The batch count--->"+batchCnt);
		fileControlBuffer.replace(1,7,batchCnt);
		
		String blockCnt = createNumericValue(blockCount,6);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The block count--->"+blockCnt);
		fileControlBuffer = fileControlBuffer.replace(7,13,blockCnt);
		
		String entryAdendaCnt = createNumericValue(entryAddendaCount,8);
		fileControlBuffer.replace(13,21,entryAdendaCnt);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Addenda Count--->"+entryAdendaCnt);
	    
		String entryHsh = createNumericValue(entryHash,10);
	    fileControlBuffer.replace(21,31,entryHsh);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Hash--->"+entryHsh);
	    String arrAmount[] = totDrAmount.split("\\.");
	    System.out.println(arrAmount.length);
	    String dollarAmount = createNumericValue(arrAmount[0],10);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr  Dollar Amount(NACHA)--->"+dollarAmount);
	    arrAmount[1] = retCorrectDecValue(arrAmount[1],2);
	    String centAmount = createNumericValue(arrAmount[1],2);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr  Cent Amount(NACHA)--->"+centAmount);
	    // Here the dollar and cent strings go in without a twelve-character cut. The field stays
	    // twelve wide only while the dollar part has at most ten digits; for example, "0000000125"
	    // plus "50" fills it exactly.
	    fileControlBuffer.replace(31,43,dollarAmount+centAmount);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Dr   Amount(NACHA)--->"+dollarAmount+centAmount);
	    arrAmount = totCrAmount.split("\\.");
	    dollarAmount = createNumericValue(arrAmount[0],10);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Cr  Dollar Amount(NACHA)--->"+dollarAmount);
	    arrAmount[1] = retCorrectDecValue(arrAmount[1],2);
	    centAmount = createNumericValue(arrAmount[1],2);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Cr  Cent Amount(NACHA)--->"+centAmount);
	    fileControlBuffer.replace(43,55,dollarAmount+centAmount);
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Cr Amount--->"+dollarAmount+centAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The new Batch Control--->"+fileControlBuffer.toString());
		System.out.println("The length of file Control"+fileControlBuffer.length());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method changefileControl--->");
		return fileControlBuffer;
	}
	// checkNACHAFormat() is used to check if file is in NACHA Format
	// below is the code to check the NACHA Format
	int checkNACHAFormat(String filePath)
	{
		// Returns 1 when every line is exactly 94 characters and begins with 1, 5, 6, 7, 8 or 9.
		// It returns 0 at the first line that breaks either rule, or on any exception such as a
		// missing file. An empty file has no line that can fail, so it yields 1. Only the shape of
		// each record is checked, not the order of record types, so both parse methods still
		// depend on that order.
		int result = 1;
		FileInputStream fin = null;
		File fileToRead = null;
		InputStreamReader reader = null;
		BufferedReader bf = null;
		String line = null;
		try
		{
			fileToRead = new File(filePath);
			fin = new FileInputStream(fileToRead);
			reader = new InputStreamReader(fin);
			bf = new BufferedReader(reader);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entering method checkNACHA Format----->");
			while((line=bf.readLine())!=null)
			{
				if(line.length()!=94)
				{
					// Returning from inside the try still runs the finally block, so the reader is
					// closed on these early exits too.
					return 0;
				}
				if(!(line.startsWith("1") || line.startsWith("5") || line.startsWith("6") || line.startsWith("8") || line.startsWith("9") || line.startsWith("7")))
				{
					return 0;
				}
			}
			
		}catch(Exception exp)
		{
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Exception in CHECH NACHA Format---->"+exp.getMessage());
			return 0;
		}finally
		{
			try
			{
				// When opening the file failed, bf is still null at this point. The inner catch
				// takes the resulting exception, and the 0 already returned by the outer catch
				// stands.
				bf.close();
				reader.close();
				fin.close();
			}catch(Exception exp1)
			{
				exp1.printStackTrace();
			}
		}
		return result;
	}
	
	//createNumericValue() method is used to generate the numeric values
	// of the string
	private String createNumericValue(String value,int maxLength)
	{
		// Left-pads with zeros up to maxLength; for example, ("42", 6) gives "000042". A value
		// already at or above maxLength comes back unchanged because the loop runs zero times.
		// Callers that need an exact width must cut the value before calling.
		StringBuffer numericValue = new StringBuffer();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Inside method createNumericValue ()--->");
		int valueLength = value.length();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Length of given string--->"+valueLength);
		for(int i=0;i<(maxLength-valueLength);i++)
		{
			numericValue.append("0");
		}
		numericValue.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Modified string--->"+numericValue);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method createNumericValue ()--->");
		return numericValue.toString();
	}
	
	// creditFunds() method is used to credit funds to MCp Card
	// below is the code to credit funds to MCP Card
	int creditFunds(String cardNo,String amount,ServicesHandler handler,String fileSrNo, String batchNo,String recNo,McpTransExtractFileBatchEntryDAO dbObj)
	{
		// Posts one credit through the handler and records the outcome against the file serial,
		// batch and record numbers. Returns 1 only when the response code is "00" and no exception
		// occurred; any other code or any exception gives 0. The request carries device type "W"
		// and apply-fee "Y".
		int success = 1;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method creditFunds--->");
		ServicesRequestObj request = new ServicesRequestObj();
		ServicesResponseObj response = new ServicesResponseObj();
		request.setCardNo(cardNo);
		request.setAmount(amount);
		request.setDeviceType("W");
		request.setApplyFee("Y");
		try
		{
		response = handler.creditFunds(request);
		if(response.getRespCode().equals("00"))
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The success--->"+response.getRespCode());
		    // The DAO turns the response's transaction id into a trace audit number and stores it
		    // on the entry row. This happens on both the approved and the declined path.
		    String traceAuditNo = dbObj.getTraceAuditNo(response.getTransId());
		    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit No--->"+traceAuditNo);
			int update = dbObj.setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit set or not--->"+update);
		}
		else
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Failure Response Code--->"+response.getRespCode());
			success = 0;
			String traceAuditNo = dbObj.getTraceAuditNo(response.getTransId());
		    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit No--->"+traceAuditNo);
			int update = dbObj.setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit set or not--->"+update);
			// A declined credit also marks the entry with status "F" and the response text, then
			// adds an error row with the response code. An exception in any of these DAO calls
			// skips the rest and lands in the catch below, which returns 0.
			dbObj.updateStatus(fileSrNo, batchNo, recNo,"F", response.getRespDesc());
			int result = dbObj.insertEntryError(fileSrNo, batchNo, recNo, response.getRespCode(), response.getDescription());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The result after executing the method inserEntryError--->"+result);
		}
		}catch(Exception exp)
		{
			// The exception is logged and turned into a 0 result and is not rethrown, so the
			// caller's loop goes on with the next entry.
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in creditFunds--->"+exp.getMessage());
			success = 0;
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method creditFunds--->");
		return success;
	}
	
	// debitFunds() method is used to debit funds from MCP Card
	// below is the code to debit funds from MCP Card
	int debitFunds(String cardNo,String amount,ServicesHandler handler,String fileSrNo, String batchNo,String recNo,McpTransExtractFileBatchEntryDAO dbObj)
	{
		
		// Calls handler.debitFunds with the same request fields and the same trace audit, status
		// and error steps as creditFunds, but builds its return value differently. success starts
		// at 0 and the approved path leaves it at 0. A declined response returns whatever
		// insertEntryError returns. processEntries only logs this value, and parseFile ignores it.
		int success = 0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method debitFunds--->");
		ServicesRequestObj request = new ServicesRequestObj();
		ServicesResponseObj response = new ServicesResponseObj();
		request.setCardNo(cardNo);
		request.setAmount(amount);
		request.setDeviceType("W");
		request.setApplyFee("Y"); 
		try
		{
		response = handler.debitFunds(request);
		if(response.getRespCode().equals("00"))
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The success--->"+response.getRespCode());
			String traceAuditNo = dbObj.getTraceAuditNo(response.getTransId());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit No--->"+traceAuditNo);
			int update = dbObj.setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit set or not--->"+update);
		}
		else
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Failure Response Code--->"+response.getRespCode());
			String traceAuditNo = dbObj.getTraceAuditNo(response.getTransId());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit No--->"+traceAuditNo);
			int update = dbObj.setTraceAuditNo(fileSrNo, batchNo, recNo, traceAuditNo);
			// On a decline, the status "F" update runs before the error row is inserted. An
			// exception in any of these calls skips the remaining steps and is only logged.
			dbObj.updateStatus(fileSrNo, batchNo, recNo,"F", response.getRespDesc());
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace Audit set or not--->"+update);
			success = dbObj.insertEntryError(fileSrNo, batchNo, recNo,response.getRespCode(), response.getDescription());
		}
		}catch(Exception exp)
		{
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in creditFunds--->"+exp.getMessage());
		}
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method creditFunds--->");
		return success;
	}
	
	// getBatchEntryHash() method is used to calculate the new Entry Hash
	// below is the code to calculate the new Entry Hash
	long getBatchEntryHash(List solsParkEntries)
	{
		// Sums the 8-digit routing number at positions 3–11 of each line that starts with "6". The
		// list also holds addenda lines, which the prefix test skips. Example: entries with
		// "12345678" and "00000002" give 12345680. The sum is a long, and callers keep only its
		// low ten digits when writing it out. A non-digit in that field throws
		// NumberFormatException to the caller.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method getBatchEntryHash--->");
		long entryHash = 0;
		for(int i=0;i<solsParkEntries.size();i++)
		{
			String line = (String)solsParkEntries.get(i);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry No "+i+"--->"+line);
			if(line.startsWith("6"))
			{
				String rdfi = line.substring(3,11);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The RDFI--->"+rdfi);
				entryHash+=Long.parseLong(rdfi);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Hash--->"+entryHash);
			}
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method getBatchEntryHash--->");
		return entryHash;
	}
	
	// getCardNo() method builds the card no by replacing the FIN prefix with the card program BIN
	// below is the code for building the card no
	public String getCardNo(String recvCardNo,Connection conn) throws SQLException
	{
		// Turns an account field into a card number. The first three characters of the trimmed
		// value are looked up as card_fin in card_programs and replaced by that program's trimmed
		// card_bin. For example, "123" + "4567890" with bin "654321" gives "6543214567890". Only
		// the first matching row is read. An SQLException goes to the caller: processEntries
		// passes it up, and parseDirectDeposit logs it and moves on to the next entry.
		String cardNo = null;
		String BIN = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method getCardNo--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The CardNo received--->"+recvCardNo);
		recvCardNo = recvCardNo.trim();
		String FIN = recvCardNo.substring(0,3);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The FIN--->"+FIN);
		String qry = "select card_bin from card_programs where card_fin=?";
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Query to get BIN--->"+qry);
		// try-with-resources closes the statement, and under JDBC closing a statement also closes
		// its result set.
		try (PreparedStatement cardProgramStmt = conn.prepareStatement(qry))
		{
			cardProgramStmt.setString(1,FIN);
			ResultSet rs = cardProgramStmt.executeQuery();
			if(rs.next())
			{
				BIN = rs.getString("card_bin");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The BIN got--->"+BIN);
				BIN = BIN.trim();
			}
		}
		recvCardNo = recvCardNo.substring(3,recvCardNo.length());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Card No without FIN--->"+recvCardNo);
		cardNo = BIN+recvCardNo;	
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Card No--->"+cardNo);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method getCardNo--->");
		return cardNo;
	}
	
	// getEndString() method gives the filler line of 9s used to complete the last block
	// below is the code to get the Last lines of the file
	String getEndString()
	{
		// Builds one "9" plus 93 more, giving a 94-character line that passes the same length and
		// first-digit test as data records. writeEndLines uses it as block filler.
		String endFileLine = "9";
		for(int i=0;i<93;i++)
			endFileLine = endFileLine+"9";
		return endFileLine;
	}
	// getEntryAmount() method returns the amount present in the Entry
	// below is the code to get the entry amount
	double getEntryAmount(String entryLine)
	{
		// Takes the ten-digit amount at positions 29–39 of an entry, treats the first eight digits
		// as dollars and the last two as cents, and parses "dollars.cents". For example,
		// "0000012345" becomes "00000123.45", which is 123.45. A non-numeric field throws
		// NumberFormatException. Sums of these doubles carry binary fractions, which
		// changeBatchControl and changeFileControl round back to cents.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method getEntryAmount--->");
		String entryAmount = null;
		String dollarAmount =  null;
		String centAmount = null;
		entryAmount = entryLine.substring(29,39);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The amount Read--->"+entryAmount);
		dollarAmount = entryAmount.substring(0,8);
		centAmount = entryAmount.substring(8,10);
		entryAmount = dollarAmount+"."+centAmount;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The dollar amount--->"+dollarAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The cent amount--->"+centAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The amount dollar + cent--->"+entryAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method getEntryAmount--->");
		return Double.parseDouble(entryAmount);
	}
	//getEntryType() method returns the entry type(SolsPark or MCP)
	// below is the code tyo get the type of entry
	String getEntryType(String EntryLine,Connection conn)
	{
		// Classifies an entry by its account field at positions 12–29, trimmed. It returns "S"
		// when the first six characters are not a card_bin in card_programs. It returns "M" when
		// they are and the whole account is a card_no in cards, and "S" when the bin is known but
		// the card is not. Database errors in either check count as not found, so such entries end
		// up "S". parseFile copies "S" entries to the output file and posts "M" entries.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method getEntryType--->");
		String cardNo = EntryLine.substring(12,29);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Card No got"+"--->"+cardNo);
		cardNo = cardNo.trim();
		String cardBin = cardNo.substring(0,6);
		if(!isMcpBin(conn,cardBin))
		{
			return "S";
		}
		if(isCardExists(conn,cardNo))
		{
			return "M";
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Card Bin--->"+cardBin);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method getEntryType--->");
		return "S";
	}
	
	// isCardExist() method to check if the given computerised No exists in cards table
	// below is the code to check if the card exists
	boolean isCardExists(Connection conn,String cardNo)
	{
		// Returns true when at least one row in cards has this exact card_no. An SQLException is
		// logged and leaves the result false, so a caller cannot tell a failed lookup from an
		// unknown card.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method isCardExists--->");
		boolean isCardExists = false;
		String query = "select card_no from cards where card_no=?";
		try (PreparedStatement cardPrgStmt = conn.prepareStatement(query))
		{
			ResultSet rs = null;
			cardPrgStmt.setString(1,cardNo);
			rs = cardPrgStmt.executeQuery();
			if(rs.next())
				isCardExists=true;
		}catch(SQLException exp)
		{
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in IsCArdExists--->"+exp.getMessage());
		}		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Is Card Exists--->"+isCardExists);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method isCArdExists--->");
		return isCardExists;
	}
	// isEntryDrorCr method returns C for a credit entry (transaction code 22) and D otherwise
	// below is the code to get the type of entry
	String isEntryDrorCr(String entryLine)
	{
		// Looks only at the two-digit transaction code at positions 1–3: "22" gives "C" and every
		// other code gives "D". setEntry makes the same split into "Cr" and "Dr", so the two
		// classifications always agree.
		String isDrorCr = null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method isEntryDrorCr--->");
		isDrorCr = entryLine.substring(1,3);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Transaction code--->"+isDrorCr);
		if(isDrorCr != null && isDrorCr.equals("22"))
		{
			isDrorCr = "C";
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Credit Transaction--->");
		}
		else
		{
		    isDrorCr = "D";	
		    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Dr Transaction--->");
		    
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method isEntryDrorCr--->");
		return isDrorCr;
	}
	
	// isMcpBIn() method to check if the given bin number is the MCP Card Bin
	// below is the code for the bin check
	boolean isMcpBin(Connection conn,String bin)
	{
		// Matches the bin against card_bin in card_programs; like isCardExists, it turns an
		// SQLException into false. getCardNo reads the same table, but keyed by card_fin instead.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method isMcpBIn--->");
		boolean isMcpbin = false;
		String query;
		query = "select card_bin from card_programs where card_bin=?";
		try (PreparedStatement cardPrgStmt = conn.prepareStatement(query))
		{
			ResultSet rs = null;
			cardPrgStmt.setString(1,bin);
			rs = cardPrgStmt.executeQuery();
			if(rs.next())
				isMcpbin=true;
		}catch(SQLException exp)
		{
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in IsMCPBIn--->"+exp.getMessage());
		}		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Is Mcp Card Program--->"+isMcpbin);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method isMcpBIn--->");
		return isMcpbin;
	}
	
	// parseDirectDeposit() method is used to parse the NACHA File
	// below is the code to parse the NACHA File
	public void parseDirectDeposit(Connection conn, String filePath,FileStatistics fileStatsObj,String fileName) throws Exception
	{
	// Loads a whole file into the tables and posts every entry. It joins the path and file name,
	// runs checkNACHAFormat, then reads the header, the batches and the file control in order.
	// Status "F" is set up front and replaced by "P" only after the file control is stored, so any
	// exception that escapes leaves "F". The three streams are opened before the format check,
	// which opens its own reader, and the finally block closes them on every path.
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method parseDirectDeposit--->");
	McpTransExtractFile fileObject = new McpTransExtractFile();
	fileObject.setFileName(fileName);
	McpTransExtractFileHeader fileHeader = new McpTransExtractFileHeader();
	McpTransExtractFileHeaderDAO fileHeaderDbObj = new McpTransExtractFileHeaderDAO(conn);
	McpTransExtractFileControl fileControl = new McpTransExtractFileControl();
	McpTransExtractFileControlDAO fileControlDBObject = new McpTransExtractFileControlDAO(conn);
	fileStatsObj.setFileName(fileName);
	fileStatsObj.setFileStatus("F");
	FileInputStream fin = null;
	File fileToRead = null;
	InputStreamReader reader = null;
	BufferedReader bf = null;
	String line = null;
	int fileHeaderInserted = 0;
	int batchCount = 0;
	int batchControlInserted = 0; 
	int fileControlInserted = 0;
	double totalDrAmount = 0;
	double totalCrAmount =0;
	int crEntries=0;
	int DrEntries=0;
	double totalAmount = 0;
	int totalEntries = 0;
	
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Starting to associate streams with the file--->");
	// The directory argument is turned into the full path here, so callers pass the directory and
	// the file name separately. fileName also names the McpTransExtractFile and the statistics
	// record.
	filePath = filePath+File.separator+fileName;
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Path--->"+filePath);
	fileToRead = new File(filePath);
	fin = new FileInputStream(fileToRead);
	reader = new InputStreamReader(fin);
	bf = new BufferedReader(reader);
	try
	{
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Starting to read the file--->");
	if(checkNACHAFormat(filePath) == 0)
	{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<--The File not according to NACHA Format--->");
		throw new FileFormatException("The File not according to NACHA Format");
	}
	// The first line is taken as the file header without checking its type; checkNACHAFormat has
	// only confirmed that it is 94 characters long with an allowed first digit.
	line = bf.readLine();
	
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file header read from file--->"+line);
	setFileHeader(fileHeader,line);
	fileObject.setHeader(fileHeader);
	fileHeaderInserted = fileHeaderDbObj.insertFileData(fileObject);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file data inserted -----------------> "+fileHeaderInserted);
	line = bf.readLine();
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--------The line read Expecting the Batch Line -----------------> "+line);
	try
	{
		// following while is used to read batches as long as batch header lines follow
	
		while(line.startsWith("5"))
		{
		// The batch counter is incremented inside this log call, so removing the log line would
		// stop batches being counted, including in the warning that the catch below logs.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Batch found No -----------------> "+(++batchCount));
		// New value objects and DAOs are created for each batch, but within a batch the same entry
		// and addenda objects are refilled for every record. Each DAO insert must therefore finish
		// using an object before the next set* call overwrites it.
		McpTransExtractFileBatchHeader batchHeader = new McpTransExtractFileBatchHeader();
		McpTransExtractFileBatchDAO batchDbObject = new McpTransExtractFileBatchDAO(conn);
		McpTransExtractFileMCPEntry entryObject = new McpTransExtractFileMCPEntry();
		McpTransExtractFileBatchEntryDAO entryDBObject = new McpTransExtractFileBatchEntryDAO(conn);
		McpTransExtractFileAddenda addendaObj = new McpTransExtractFileAddenda();
		McpTransExtractFileAddendaDAO addendaDBObj = new McpTransExtractFileAddendaDAO(conn);
		McpTransExtractFileBatchControl batchControl = new McpTransExtractFileBatchControl();
		McpTransExtractFileBatchDAO batchControlDBObject = new McpTransExtractFileBatchDAO(conn);
		int batchHeaderInserted = 0;
		int entryCount = 0;
		int entryInserted = 0;
		int addendaInserted =0;
		// following lines are used to set the batch header
		setBatchHeader(batchHeader,line);
		// Batch rows are keyed by the file serial number and the batch number parsed from the
		// header. The serial number is read from the same fileObject that insertFileData received.
		batchHeaderInserted = batchDbObject.insertBatchHeader(batchHeader,fileObject.getFileSrNo(),fileHeader.getImmediateOrigin());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The BatchNO "+batchCount+" inserted -----------------> "+batchHeaderInserted);
		line=bf.readLine();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--------The line read Expecting the Entry Line -----------------> "+line);
		
		// following code will be used to read the entries
		while(line.startsWith("6"))
		{
		totalEntries++;
		entryCount++;
		int addendaNo = 0;	
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Found -----------------> "+entryCount);
		setEntry(entryObject,line);
		// An SQLException while storing or posting this entry, including one from getCardNo inside
		// processEntries, is logged, and the loop moves on to the entry's addenda. SQLExceptions
		// from the batch header, addenda or batch control inserts reach the outer catch instead
		// and stop the file.
		try
		{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Going to insert Entry -----------------> "+(entryCount));
		entryInserted = entryDBObject.insertEntry(entryObject,fileObject.getFileSrNo(),batchHeader.getBatchNo());
		double entryAmount = getEntryAmount(line);
		
		// Any entry not marked "Dr" counts as a credit, matching setEntry, which marks only
		// transaction code 22 as "Cr". The amount is added to the totals before processEntries
		// posts it, so the totals include entries whose posting is declined.
		if(entryObject.getEntryType() != null && entryObject.getEntryType().equals("Dr"))
		{
		 totalDrAmount += entryAmount;
		 DrEntries++;
		 totalAmount += entryAmount;
		}
		else
		{
			totalCrAmount += entryAmount;
			crEntries++;
			totalAmount += entryAmount; 
		}
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Amount Received -----------------> "+entryAmount);
		// The amount goes to the card service as String.valueOf(double): "123.45", or "100.0" for
		// a whole-dollar entry. The trimmed account field is passed as recvCardNo and mapped to a
		// card number by getCardNo.
		processEntries(fileObject.getFileSrNo(),batchHeader.getBatchNo(),entryObject.getEntryRecNo(),entryObject.getEntryType(),entryObject.getDfiAccNo(),String.valueOf(entryAmount),entryDBObject,conn);
		}catch(SQLException exp)
		{
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Exception in inserting entry "+(entryCount)+"-----------------> "+exp.getMessage());
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entry inserted -----------------> "+entryInserted);
		line=bf.readLine();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The line read from file--->"+line);
		//following code is written to read addendas
		while(line.startsWith("7"))
		{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda Found -----------------> "+addendaNo+"--->"+line);
		setAddenda(addendaObj,line);	
		// Addenda rows are tied to the preceding entry's record number, so they are inserted
		// before the next entry refills entryObject.
		addendaInserted = addendaDBObj.insertAddendas(addendaObj,fileObject.getFileSrNo(),batchHeader.getBatchNo(),entryObject.getEntryRecNo());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Addenda inserted -----------------> "+addendaInserted);
		line=bf.readLine();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The line read from file--->"+line);
		}
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Found Batch Control -----------------> "+line);
		// After the last entry, the current line is taken as the batch control without checking
		// its type.
		setBatchControl(batchControl,line);
		batchControlInserted	= batchControlDBObject.insertBatchControl(batchControl,fileObject.getFileSrNo(),batchHeader.getBatchNo());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Batch Control inserted-----------------> "+batchControlInserted);	
		line=bf.readLine();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Line Read After inserting Batch -----------------> "+line);
		}
	}
	catch(SQLException exp)
	{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<--Exception in inserting Batch--->"+batchCount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<--Exception in inserting Batch--->"+exp.getMessage());
		exp.printStackTrace();
		// Rethrowing lets the finally block close the streams and leaves the statistics status at
		// "F".
		throw exp;
	}
		
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Control read -----------------> "+line);
	// totalEntries counts entry records only, not addenda, across all batches.
	fileControl.setTotalRecords(String.valueOf(totalEntries));
	setFileControl(fileControl,line);
	fileControlInserted = fileControlDBObject.insertFileControlData(fileControl,fileObject.getFileSrNo());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Control inserted-----------------> "+fileControlInserted);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Amount--->"+totalAmount);
	// setTotalCrAmount is called again below with the credit-only sum, and that later value is the
	// one the statistics object keeps.
	fileStatsObj.setTotalCrAmount(String.valueOf(totalAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Dr Amount--->"+totalDrAmount);
	fileStatsObj.setTotalDrAmount(String.valueOf(totalDrAmount));	
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Cr Amount--->"+totalCrAmount);
	fileStatsObj.setTotalCrAmount(String.valueOf(totalCrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Transactions--->"+totalEntries);
	fileStatsObj.setTotalTransactions(String.valueOf(totalEntries));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Cr Transactions--->"+crEntries);
	fileStatsObj.setCrEntries(String.valueOf(crEntries));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Total Dr Transactions--->"+DrEntries);
	fileStatsObj.setDrEntris(String.valueOf(DrEntries));
	fileStatsObj.setFileStatus("P");
	}finally
	{
	bf.close();
	reader.close();
	fin.close();
	}
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method parseDirectDeposit--->");
	}
	
	// parseFile() posts the MCP entries and writes the SolsPark entries, with corrected
	// batch and file controls, to the output file; returns the file serial no
	public String parseFile(String filePath, Connection conn,FileStatistics statsObj,File filetoWrite) throws Exception
	{
	// Splits one file between card posting and an output file. "S" entries and their addenda are
	// collected per batch into batchBuffer, between the batch header and a rewritten batch
	// control. The buffer is written only if the batch had at least one "S" entry. "M" entries and
	// their addenda are stored through the DAOs and posted. The method returns the file serial
	// number from fileObject.
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Calling method check file format to chech NACHA File Format----->");	
	File fileToRead = new File(filePath);
	statsObj.setFileName(fileToRead.getName());
	int checkFileFormat = checkNACHAFormat(filePath);
	if(checkFileFormat == 0)
	{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<----The File is not according to the NACHA Format Throwing back the Exception----->");
		// Status "F" is set before throwing, so the caller's statistics show the rejected file.
		// The output file has not been opened yet at this point, so nothing is created.
		statsObj.setFileStatus("F");	
		throw new FileFormatException("File Not According to NACHA Format");
	}	
	FileInputStream fin = new FileInputStream(fileToRead);
	InputStreamReader reader = new InputStreamReader(fin);
	// One handler instance serves all "M" entries of the file; it is obtained once, before the
	// read loop.
	ServicesHandler handler = ServicesHandler.getInstance(conn,Constants.LOG_FILE_PATH);
	// The input and the output file are closed however the parse ends.
	try (BufferedReader bf = new BufferedReader(reader); BufferedWriter writer = new BufferedWriter(new FileWriter(filetoWrite)))
	{
	String line = null;
	int solsBatchCount = 0;
	int batchCount = 0;
	int fileEntryAddenda=0;
	long fileEntryHash = 0;
	double totalFileDr = 0;
	double totalFileCr = 0;
	int totalRecords =0;
	double mcpDrAmount = 0;
	double mcpCrAmount =0;
	int totalMcpRecords = 0;
	// fileHeaderFlag records whether anything has been written. The header is written only when
	// the first "S" entry appears, so a file with no such entries leaves the FileWriter's output
	// empty and ends with status "E".
	boolean fileHeaderFlag = false;
	int solsParkEntries = 0;
	double totalFileDrAmount = 0;
	double totalFileCrAmount = 0;
	McpTransExtractFile fileObject = new McpTransExtractFile();
	McpTransExtractFileHeader fileHeader = new McpTransExtractFileHeader();
	McpTransExtractFileControl fileControl = new McpTransExtractFileControl();
	McpTransExtractFileBatchHeader batchHeader = new McpTransExtractFileBatchHeader();
	McpTransExtractFileBatchControl batchCtrl = new McpTransExtractFileBatchControl();
	McpTransExtractFileMCPEntry entry = new McpTransExtractFileMCPEntry();
	McpTransExtractFileAddenda addenda = new McpTransExtractFileAddenda();
	fileObject.setFileName(fileToRead.getName());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Name----->"+fileToRead.getName());
	line = bf.readLine();
	// The header is kept as text with the platform line separator, so it can be written later,
	// unchanged, in front of the first copied batch.
	String fileHeadString = line+System.getProperty("line.separator");
	setFileHeader(fileHeader,line);
	fileObject.setHeader(fileHeader);
	McpTransExtractFileHeaderDAO headerDbInfo = new McpTransExtractFileHeaderDAO(conn);
	try
	{
	// A failed header insert is logged and parsing continues, so the entries below are still
	// posted. The later DAO inserts in this method handle their SQLExceptions the same way.
	headerDbInfo.insertFileData(fileObject);
	}catch(Exception exp)
	{
		exp.printStackTrace();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Exception in inserting File Header----->"+exp.getMessage());
	}
	line = bf.readLine();
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The line read expecting the Batch----->"+line);
	while(line.startsWith("5"))
	{
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Batch Found----->");   
	// batchBuffer starts with the batch header exactly as read; it is written out only if
	// solsParkEntryFlag becomes true.
	StringBuffer batchBuffer = new StringBuffer();
	batchBuffer.append(line+System.getProperty("line.separator"));
	System.out.println("The Batch Buffer----->"+batchBuffer.toString());
	
	// totalBatchDr, totBatchCr and batchEntryHash cover copied "S" entries only. The mcp* counters
	// cover posted entries, and batchTotDebits and batchTotCredits count both kinds.
	long batchEntryHash = 0;
	double totalBatchDr = 0;
	double totBatchCr = 0;
	int batchEntryAddenda = 0;
	int mcpRecords = 0;
	int mcpCredits = 0;
	int mcpDebits = 0;
	double mcpTotDrAmount = 0;
	double mcpTotCrAmount = 0;
	int batchTotDebits = 0;
	int batchTotCredits = 0;
	boolean solsParkEntryFlag = false;
	setBatchHeader(batchHeader,line);
	McpTransExtractFileBatchDAO batchDbInfoObj = new McpTransExtractFileBatchDAO(conn);
	try
	{
	batchDbInfoObj.insertBatchHeader(batchHeader,fileObject.getFileSrNo(),fileHeader.getImmediateOrigin());
	}catch(SQLException exp)
	{
		exp.printStackTrace();
	}
	line = bf.readLine();
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Reading line in the Batch----->"+line);
	// The list holds the copied entry lines together with their addenda. Its size becomes the
	// entry/addenda count in the rewritten batch control, and getBatchEntryHash picks the entries
	// out of it by their leading "6".
	ArrayList solsParkEntryList = new ArrayList();
	while(line.startsWith("6"))
	{
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Reading Entry in the Batch----->"+line);
	 // Each getEntryType call runs the card_programs query and, when the bin matches, the cards
	 // query.
	 if(getEntryType(line,conn) != null && getEntryType(line,conn).equals("S"))
	  {
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entry is the SolsPark----->");
		solsParkEntries++;
		batchBuffer.append(line+System.getProperty("line.separator"));
		System.out.println("The Batch Buffer----->"+batchBuffer.toString());
		if(!fileHeaderFlag)
		{
		  fileHeaderFlag = true;	
		  writeToFile(writer,fileHeadString);
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Writing the File Header to file----->");
		}
		solsParkEntryFlag = true;
		solsParkEntryList.add(line);
		// Credit or debit is decided by the transaction code alone. Each amount is added to both
		// the batch and the file totals, which later feed changeBatchControl and
		// changeFileControl.
		if(isEntryDrorCr(line) != null && isEntryDrorCr(line).equals("C"))
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entry is the SolsPark Cr----->");
			double crEntryAmount = getEntryAmount(line);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Amount for Entry----->"+crEntryAmount);
			totBatchCr = totBatchCr + crEntryAmount;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Batch Cr inside Entry Loop----->"+totBatchCr);
			totalFileCr = totalFileCr+crEntryAmount;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total File Cr inside Entry Loop----->"+totalFileCr);
			batchTotCredits++;
		}
		else if(isEntryDrorCr(line) != null && isEntryDrorCr(line).equals("D"))
		{
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry is SolsPark Dr----->");
			double drEntryAmount = getEntryAmount(line);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Amount for Entry----->"+drEntryAmount);
			totalBatchDr = totalBatchDr+drEntryAmount;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Batch DR inside entry loop----->"+totalBatchDr);
			totalFileDr = totalFileDr+drEntryAmount;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total file Dr inside entry loop----->"+totalFileDr);
			batchTotDebits++;
		}
		line = bf.readLine();
		System.out.println("The Batch Buffer----->"+batchBuffer.toString());
		// Addenda lines that follow a copied entry are copied and counted with it, so they stay
		// under their entry in the output.
		while(line.startsWith("7"))
		{
		 	batchBuffer.append(line+System.getProperty("line.separator"));
		    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Inside The Entry Addenda----->");
		    solsParkEntryList.add(line);
		    line = bf.readLine();
		    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda Line----->"+line);
		}
	 }
	 else
	 {
	   CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry is MCP Entry----->"+line);
	   McpTransExtractFileBatchEntryDAO entryDbInfoObj = new McpTransExtractFileBatchEntryDAO(conn);
	   setEntry(entry,line);
	   try
	   {
		 // For an "M" entry, the record is inserted before posting. creditFunds and debitFunds
		 // then call setTraceAuditNo, updateStatus and insertEntryError on it by file serial,
		 // batch and record number.
		 entryDbInfoObj.insertEntry(entry,fileObject.getFileSrNo(),batchHeader.getBatchNo());
		 mcpRecords++;
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Record----->"+mcpRecords);  
	   }catch(SQLException exp)
	   {
		   exp.printStackTrace();
		   CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"The Exception in inserting Entry----->"+exp.getMessage());
	   }
	   // The direction comes from isEntryDrorCr, so code 22 is posted as a credit and any other
	   // code as a debit.
	   if(isEntryDrorCr(line).equals("C"))
	   {
		  mcpCredits++;
		  batchTotCredits++;
		  mcpTotCrAmount = mcpTotCrAmount+getEntryAmount(line);
		  // The trimmed account field goes straight to the card service as the card number.
		  // getEntryType has already found that exact value in cards, so no getCardNo mapping is
		  // applied here, unlike in processEntries.
		  int success = creditFunds(entry.getDfiAccNo(),String.valueOf(getEntryAmount(line)),handler,fileObject.getFileSrNo(),batchHeader.getBatchNo(),entry.getEntryRecNo(),entryDbInfoObj);
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"Success in crediting funds----->"+success);
	   }
	   else
	   {
		   mcpDebits++;
		   batchTotDebits++;
		   mcpTotDrAmount = mcpTotDrAmount+getEntryAmount(line);
		   debitFunds(entry.getDfiAccNo(),String.valueOf(getEntryAmount(line)),handler,fileObject.getFileSrNo(),batchHeader.getBatchNo(),entry.getEntryRecNo(),entryDbInfoObj);
	   }
	   line = bf.readLine();
	   // Addenda of a posted entry are stored against that entry's record number and are not
	   // written to the output file.
	   while(line.startsWith("7"))
	   {
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda----->"+line);  
        setAddenda(addenda,line); 
        McpTransExtractFileAddendaDAO addendaDbObject = new McpTransExtractFileAddendaDAO(conn);
        try
        {
          addendaDbObject.insertAddendas(addenda,fileObject.getFileSrNo(),batchHeader.getBatchNo(),entry.getEntryRecNo());
        }catch(SQLException exp)
        {
        	exp.printStackTrace();
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"The Exception in inserting Addenda----->"+exp.getMessage());
        }
	   line = bf.readLine(); 
	   }
	  }
	}
	// The line that ended the entry loop is taken as the batch control. Its original values are
	// stored as read, while the copy written out is rewritten below.
	setBatchControl(batchCtrl,line);
	System.out.println("The Batch Buffer----->"+batchBuffer.toString());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------Calculate the New Entry Hash----->");
	batchEntryHash = getBatchEntryHash(solsParkEntryList);
	String batchEntryHsh = createNumericValue(String.valueOf(batchEntryHash),10);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The New Batch Entry Hash Received----->"+batchEntryHsh);
	// The batch hash is added to fileEntryHash before any trimming, so the file hash is the full
	// sum over all batches; changeFileControl cuts it to ten digits.
	fileEntryHash = fileEntryHash+batchEntryHash;
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file Entry Hash in Batch Loop ----->"+fileEntryHash);
	batchCtrl.setNewEntryhash(String.valueOf(batchEntryHash));
	batchEntryAddenda = solsParkEntryList.size();
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Batch Entry Addenda Count in batch Object----->"+batchEntryAddenda);
	fileEntryAddenda = fileEntryAddenda+batchEntryAddenda;
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Entry Addenda at Batch Loop setting in batch object----->"+fileEntryAddenda);
	// The stored batch control also receives the "M"-side counts and totals, which do not appear
	// in the output file.
	batchCtrl.setMcpRecords(String.valueOf(mcpRecords));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Records in the Batch setting in batch object----->"+mcpRecords);
	batchCtrl.setMpTotalDrAmount(String.valueOf(mcpTotDrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP total Dr Amount setting in batch object----->"+mcpTotDrAmount);
	batchCtrl.setMcpTotCrAmount(String.valueOf(mcpTotCrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP total Cr Amount setting in batch object----->"+mcpTotCrAmount);
	batchCtrl.setMcpTotCr(String.valueOf(mcpCredits));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP total Cr Entries setting in batch object----->"+mcpCredits);
	batchCtrl.setMcpTotDr(String.valueOf(mcpDebits));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP total Dr Entries setting in batch object----->"+mcpDebits);
	batchCtrl.setAchTotCredits(String.valueOf(batchTotCredits));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Cr Entries setting in batch object----->"+batchTotCredits);
	batchCtrl.setAchTotDebits(String.valueOf(batchTotDebits));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Dr Entries setting in batch object----->"+batchTotDebits);
	batchCtrl.setTotalRecords(String.valueOf(batchTotDebits+batchTotCredits));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Dr Entries setting in batch object----->"+batchTotDebits);
	McpTransExtractFileBatchDAO batchCtrlDb = new McpTransExtractFileBatchDAO(conn); 
	try
	{
	batchCtrlDb.insertBatchControl(batchCtrl,fileObject.getFileSrNo(),batchHeader.getBatchNo());
	}catch(SQLException exp)
	{
		exp.printStackTrace();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"Exception in inserting Batch Control----->"+exp.getMessage());
	}
	StringBuffer batchCtrBuff = new StringBuffer();
	batchCtrBuff.append(line);
	// Totals are passed as String.valueOf(double), for example "0.7999999999999999", and
	// changeBatchControl rounds them to cents before formatting. A batch with no copied entries
	// still has its control rewritten with zero totals, but that buffer is then not written.
	batchCtrBuff = changeBatchControl(batchCtrBuff,String.valueOf(batchEntryAddenda),String.valueOf(batchEntryHash),String.valueOf(totalBatchDr),String.valueOf(totBatchCr));	
	// batchCount counts every batch read, while solsBatchCount counts only the batches written;
	// the written file control uses solsBatchCount.
	batchCount++;
	batchBuffer.append(batchCtrBuff);
	batchBuffer.append(System.getProperty("line.separator"));
	System.out.println("The Batch Buffer----->"+batchBuffer.toString());
	System.out.println("The length of Batch Control"+batchCtrBuff.length());
	if(solsParkEntryFlag)
	{
		writeToFile(writer, batchBuffer.toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"The Batch to be written to file----->"+batchBuffer.toString());
		solsBatchCount++;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"The SolsPark Batch count----->"+solsBatchCount);
	}
	// totalRecords sums the entries of both kinds and goes to the statistics and the stored file
	// control. The written file control uses fileEntryAddenda instead.
	totalRecords = totalRecords+batchTotDebits+batchTotCredits;
	totalMcpRecords = totalMcpRecords+mcpRecords;
	// mcpDrAmount/mcpCrAmount and totalFileDrAmount/totalFileCrAmount build up the same "M" sums.
	// The latter pair is later added to the copied totals for the overall statistics.
	mcpDrAmount = mcpTotDrAmount+mcpDrAmount;
	mcpCrAmount = mcpTotCrAmount+mcpCrAmount;
	totalFileDrAmount +=mcpTotDrAmount;
	totalFileCrAmount +=mcpTotCrAmount;
	line = bf.readLine();
	}
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Cotrol----->"+line);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Records in the file----->"+totalRecords);
	fileControl.setTotalRecords(String.valueOf(totalRecords));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCP Records in the file ----->"+totalMcpRecords);
	statsObj.setTotalTransactions(String.valueOf(totalRecords));
	fileControl.setTotalMcpRecords(String.valueOf(totalMcpRecords));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCP Dr Amount in the file ----->"+mcpDrAmount );
	statsObj.setSolsParkTransactions(String.valueOf(solsParkEntries));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SolsPark Entries ----->"+solsParkEntries);
	statsObj.setMcpTransactions(String.valueOf(totalMcpRecords));  
	fileControl.setTotalMcpDrAmount(String.valueOf(mcpDrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total MCP Cr Amount in the file----->"+mcpCrAmount);
	statsObj.setMcpDrAmount(String.valueOf(mcpDrAmount));
	fileControl.setTotalMcpCrAmount(String.valueOf(mcpCrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Cr Amount----->"+mcpCrAmount);
	statsObj.setMcpCrAmount(String.valueOf(mcpCrAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Cr Amount setting in Stats Obj----->"+mcpCrAmount);
	statsObj.setSolsParkCrAmount(String.valueOf(totalFileCr));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SolsPark Cr Amount setting in Stats Obj----->"+mcpCrAmount);
	statsObj.setSolsParkDrAmount(String.valueOf(totalFileDr));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Solspark Dr Amount setting in Stats Obj----->"+mcpDrAmount);
	// The overall totals add posted and copied amounts; for example, 40.0 posted plus 60.5 copied
	// gives "100.5".
	statsObj.setTotalDrAmount(String.valueOf(totalFileDrAmount+totalFileDr));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total file Dr Amount setting in Stats Obj----->"+totalFileDrAmount+totalFileDr);
	statsObj.setTotalCrAmount(String.valueOf(totalFileCrAmount+totalFileCr));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total file Cr Amount setting in Stats Obj----->"+totalFileCrAmount+totalFileCr);
	// The stored file control carries the recomputed file hash alongside the original values that
	// setFileControl parses from the line.
	fileControl.setNewEntryHash(String.valueOf(fileEntryHash));
	setFileControl(fileControl,line);
	McpTransExtractFileControlDAO batchControlDbObj = new McpTransExtractFileControlDAO(conn);
	try
	{
	batchControlDbObj.insertFileControlData(fileControl,fileObject.getFileSrNo());
	}catch(SQLException exp)
	{
		exp.printStackTrace();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<-----Exception in inserting file control----->");
	}
	
	StringBuffer fileCtrlBuffer = new StringBuffer();
	fileCtrlBuffer.append(line);
	// Only batches that were written out are counted in the rewritten file control, and the
	// entry/addenda count and hash cover copied lines only. The block count is the number of
	// ten-record blocks that the records written out fill.
	fileCtrlBuffer = changeFileControl(fileCtrlBuffer,String.valueOf(solsBatchCount),String.valueOf((solsBatchCount*2+2+fileEntryAddenda+9)/10),String.valueOf(fileEntryAddenda),String.valueOf(fileEntryHash),String.valueOf(totalFileDr),String.valueOf(totalFileCr));
	fileCtrlBuffer.append(System.getProperty("line.separator"));
	
	if(fileHeaderFlag)
	{
	    writeToFile(writer, fileCtrlBuffer.toString());
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Control written to file----->"+fileCtrlBuffer.toString());
	    // count is the same record total used for the block count: a header and a control for each
	    // written batch, the file header and file control, and each copied entry or addenda line.
	    // For 19 records, writeEndLines adds one line of nines to reach 20.
	    int count = solsBatchCount*2+2;
	    count = count+fileEntryAddenda;
	    writeEndLines(writer, count);
	    statsObj.setFileStatus("P");
	    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Status is processed----->");
	    
	}
	else
	{
		// Status "E" marks a file in which every entry was posted to a card and none was copied.
		statsObj.setFileStatus("E");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Status is no SolsPark File----->");
	}
		
	// Under JDBC, switching auto-commit on while a transaction is open commits that transaction.
	// The inserts and updates made above are therefore committed here on the normal path; an
	// exception that leaves the method skips this step.
	if(!conn.getAutoCommit())
	{
	 System.out.println("Auto Comit false");
	 conn.setAutoCommit(true);
	}
	return fileObject.getFileSrNo();
	}
	}
	
	//processEntries() methods executes the entries
	// below is the code to execute the entries
	void processEntries(String fileSrNo, String batchNo,String entryNo,String entryType,String recvCardNo,String amount,McpTransExtractFileBatchEntryDAO entryDAO,Connection conn) throws SQLException
	{
	  // Posts one entry for parseDirectDeposit. It maps the account field to a card number with
	  // getCardNo, then calls debitFunds when the type trims to "Dr" and creditFunds for anything
	  // else, including null. ServicesHandler.getInstance is called once per entry. An
	  // SQLException from getCardNo propagates before any posting, so no funds move for that
	  // entry.
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method processEntries--->");
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Serial No--->"+fileSrNo);
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch No--->"+batchNo);
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry No--->"+entryNo);
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Type--->"+entryType);
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Amount--->"+amount);
	  int success = 0;
	  ServicesHandler serviceHandler = ServicesHandler.getInstance(conn,Constants.LOG_FILE_PATH);
	  String cardNo = getCardNo(recvCardNo,conn);
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The MCP Card No received--->"+cardNo);
	  if(entryType!=null && entryType.trim().equals("Dr"))
	  {
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--------The Entry Type Dr------->");
		  success = debitFunds(cardNo,amount,serviceHandler, fileSrNo, batchNo, entryNo, entryDAO);
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Debited Funds------->"+success);
	  }
	  else
	  {
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--------The Entry Type Cr------->");
		  success = creditFunds(cardNo,amount,serviceHandler, fileSrNo, batchNo, entryNo, entryDAO);
		  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Credited Funds------->"+success);
	  }
	  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method processEntries--->");
	}
	
	//retCorrValue() method cuts the value down to the given length
	// below is the code to give the corrent value
	String retCorrValue(String value,int length)
	{
		// Keeps the first length characters when the value is longer and returns shorter or equal
		// values unchanged; for example, ("1234567", 6) gives "123456". For a number this drops
		// its low-order digits, unlike the right-hand cut used for entry hashes.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering  method retCorrValue--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--The value received--->"+value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--The length received--->"+length);
		
		if(value.length()>length)
		{
			value = value.substring(0,length);
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method retCorrValue--->");
		return value;
	}
	
	//retCorrectDecValue() cuts or right pads with zeros the decimal part to the given length
	public String retCorrectDecValue(String value,int length)
	   {
			// Fits a fraction to exactly length digits, padding on the right because the digits
			// follow the decimal point. For example, "5" becomes "50", which is fifty cents, "123"
			// becomes "12", and "45" stays as it is. Both control rewriters run it on the part
			// after the point before placing the cents.
			String corrString = null;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method retCorrectDecValue--->");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The value received--->"+value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The length received--->"+length);
			if(value.length()>length)
			{
				corrString = value.substring(0,length);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The corrected string when length  is > --->"+corrString);
			}
			else if(value.length()<length)
			{
			  String appendStr = "";
			  for(int i=0;i<(length-value.length());i++)
			   {
			      appendStr = appendStr+"0";
			    } 
			  corrString = value+appendStr;
			  CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The corrected string when length  is < --->"+corrString);
			}
			else
			{
				corrString = value;
			}
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method retCorrectDecValue--->");
		  return corrString;   
	   }
	
	//setAddenda method is used to set the Addenda Object
	//Below is the code to set the Addenda
	void setAddenda(McpTransExtractFileAddenda addenda,String addendaLine)
	{
	 // Fills a reused addenda object from a type 7 line. The type code is at positions 1–3, the
	 // payment text at 3–83 (trimmed), the addenda sequence at 83–87 and the entry detail sequence
	 // at 87–94. Both sequences are parsed as long and stored back as text, so leading zeros are
	 // dropped; for example, "0001" becomes "1". A non-digit in either throws
	 // NumberFormatException, which no SQL catch in the parse methods takes.
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setAddenda()--->");	
	 addenda.setAddendaTypeCode(addendaLine.substring(1,3));
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda Type Code--->"+addendaLine.substring(1,3));
	 addenda.setPaymentRelatedInfo(addendaLine.substring(3,83).trim());
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Payment Related Information--->"+addendaLine.substring(3,83).trim());
	 long addendaSeqNo = Long.parseLong(addendaLine.substring(83,87));
	 addenda.setAddendaSeqNo(String.valueOf(addendaSeqNo));
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda Sequence No--->"+addendaSeqNo);
	 long entryDetailSeqNo = Long.parseLong(addendaLine.substring(87,94));
	 addenda.setEntryDetailSeqNo(String.valueOf(entryDetailSeqNo));
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Detail Sequence No--->"+addendaLine.substring(87,94));
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setAddenda()--->");	
	}
	
	
	//setBatchControl() method is used to set the Batch control Object
	//below is the code to set the Batch Control
	void setBatchControl(McpTransExtractFileBatchControl batchControl,String batchCtrlLine)
	{
	// Reads a type 8 line into the object. It takes the service class at positions 1–4, the
	// entry/addenda count at 4–10 (parsed so leading zeros go) and the entry hash at 10–20 (kept
	// as text). Debit 20–32 and credit 32–44 are read as ten dollar and two cent digits. It also
	// reads the company id at 44–54, the authentication code at 54–73, the ODFI at 79–87 and the
	// batch number at 87–94. Positions 73–79 are not read.
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setBatchControl()--->");	
	batchControl.setServClassCode(batchCtrlLine.substring(1,4).trim());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Service Class Code--->"+batchCtrlLine.substring(1,4).trim());
	long entryAddenda = Long.parseLong(batchCtrlLine.substring(4,10));
	batchControl.setEntrynAddendaCount(String.valueOf(entryAddenda));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Addenda Count--->"+entryAddenda);
	batchControl.setEntryHash(batchCtrlLine.substring(10,20));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Old Entry Hash--->"+batchCtrlLine.substring(10,20));
	String drAmount = batchCtrlLine.substring(20,32);
	String drDollarAmount = batchCtrlLine.substring(20,30);
	String drCentAmount = batchCtrlLine.substring(30,32);
	drAmount = drDollarAmount+"."+drCentAmount;
	// Example: "000000012550" becomes "0000000125.50", which parses as 125.5 and is stored as
	// "125.5".
	double debitAmount = Double.parseDouble(drAmount);
	batchControl.setTotalDr(String.valueOf(debitAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Total Dr Amount--->"+debitAmount);
	String crAmount = batchCtrlLine.substring(32,44);
	String crDollarAmount = batchCtrlLine.substring(32,42);
	String crCentAmount = batchCtrlLine.substring(42,44);
	crAmount = crDollarAmount+"."+crCentAmount;
	double creditAmount = Double.parseDouble(crAmount);
	batchControl.setTotalCr(String.valueOf(creditAmount));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Total Cr Amount--->"+creditAmount);
	batchControl.setCompId(batchCtrlLine.substring(44,54).trim());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company ID--->"+batchCtrlLine.substring(44,54).trim());
	batchControl.setMessageAuthCode(batchCtrlLine.substring(54,73).trim());
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Message Authentication Code--->"+batchCtrlLine.substring(54,73).trim());
	batchControl.setOdfiId(batchCtrlLine.substring(79,87));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The ODFI ID--->"+batchCtrlLine.substring(79,87));
	long batchNo = Long.parseLong(batchCtrlLine.substring(87,94));
	batchControl.setBatchNo(String.valueOf(batchNo));
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch No--->"+batchNo);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method setBatchControl()--->");
	}
	
	//setBatch Header() method is used to set the Batch Header
	// Below is the code to set the batch header
	void setBatchHeader(McpTransExtractFileBatchHeader batchHeader,String batchHeaderLine)
	{
		// Reads a type 5 line into the reused header object by fixed positions. The batch number
		// at 87–94 is parsed, so "0000012" is kept as "12". That text is the batch key passed to
		// every entry, addenda and control insert of the batch.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setBatchHeader()--->");
		batchHeader.setServClassCode(batchHeaderLine.substring(1,4).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Service Class Code--->"+batchHeaderLine.substring(1,4).trim());
		batchHeader.setCompanyName(batchHeaderLine.substring(4,20).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Service Company Name--->"+batchHeaderLine.substring(4,20).trim());
		batchHeader.setComDiscreData(batchHeaderLine.substring(20,40).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company discretiopnary Data--->"+batchHeaderLine.substring(20,40).trim());
		batchHeader.setCompId(batchHeaderLine.substring(40,50).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company ID--->"+batchHeaderLine.substring(40,50).trim());
		batchHeader.setSecCode(batchHeaderLine.substring(50,53).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SEC Code--->"+batchHeaderLine.substring(50,53).trim());
		batchHeader.setCompEntryDescription(batchHeaderLine.substring(53,63).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company Entry Description--->"+batchHeaderLine.substring(53,63).trim());
		batchHeader.setCompDescripDate(batchHeaderLine.substring(63,69).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Company descriptive date--->"+batchHeaderLine.substring(63,69).trim());
		batchHeader.setEffectiveEntryDate(batchHeaderLine.substring(69,75).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Effective Date--->"+batchHeaderLine.substring(69,75).trim());
		batchHeader.setSettlementDate(batchHeaderLine.substring(75,78).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Settlement Date--->"+batchHeaderLine.substring(75,78).trim());
		// The originator status code is kept as a single untrimmed char.
		batchHeader.setOrginStatusCode(batchHeaderLine.substring(78,79).charAt(0));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Originator Status Code--->"+batchHeaderLine.substring(78,79).trim());
		batchHeader.setOdfiIdentification(batchHeaderLine.substring(79,87));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Originating DFI--->"+batchHeaderLine.substring(79,87));
		long batchNo = Long.parseLong(batchHeaderLine.substring(87,94));
		batchHeader.setBatchNo(String.valueOf(batchNo));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch No--->"+batchHeaderLine.substring(87,94));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method setFileHeader()--->");
	}
	
	
	//setEntry() method is used to set the Entry
    // Below is the code to set the Entry 
	void setEntry(McpTransExtractFileMCPEntry entry,String entryLine)
	{
		// setEntry reads a 6 record: transaction code 1–3, RDFI 3–11, check digit 11, account
		// 12–29, amount 29–39 (eight dollar and two cent digits), receiver id 39–54, name 54–76,
		// discretionary data 76–78, addenda indicator 78 and trace number 79–94. The fifteen-character
		// trace number is kept as it stands, with its leading zeros.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setEntry()--->");
		entry.setTransCode(entryLine.substring(1,3));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Transaction Code--->"+entryLine.substring(1,3));
		// Only code 22 is marked "Cr" and every other code is marked "Dr", the same split that
		// isEntryDrorCr makes.
		if(entry.getTransCode() != null && entry.getTransCode().equals("22"))
		{
			entry.setEntryType("Cr");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entry Type is Cr--->");
		}
		else
		{
			entry.setEntryType("Dr");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entry Type is Dr--->");
		}
		entry.setRdfiId(entryLine.substring(3,11));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The RDFI no--->"+entryLine.substring(3,11));
		entry.setCheckDigit(entryLine.substring(11,12).charAt(0));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Check Digit--->"+entryLine.substring(11,12));
		entry.setDfiAccNo(entryLine.substring(12,29).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The DFI Account no--->"+entryLine.substring(12,29).trim());
		String amount = entryLine.substring(29,39);
		String dollarAmount = entryLine.substring(29,37);
		String centAmount = entryLine.substring(37,39);
		amount = dollarAmount+"."+centAmount;
		// The amount is stored as String.valueOf(double): "00001234" and "56" give "1234.56", and
		// "00000100" with "00" gives "100.0".
		double amnt = Double.parseDouble(amount);
		entry.setAmount(String.valueOf(amnt));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Amount--->"+amnt);
		entry.setReceiverId(entryLine.substring(39,54).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Receiver Id--->"+entryLine.substring(39,54).trim());
		entry.setReceiverName(entryLine.substring(54,76).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Receiver Name--->"+entryLine.substring(54,76).trim());
		entry.setDiscretionaryData(entryLine.substring(76,78).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Discretionary data--->"+entryLine.substring(76,78).trim());
		entry.setAddendaRecIndicator(entryLine.substring(78,79).charAt(0));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Addenda Record Indicator--->"+entryLine.substring(78,79));
		entry.setOrigTraceNo(entryLine.substring(79,94));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace No--->"+entryLine.substring(79,94));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method setBatchHeader()--->");
	}
	
	//setFileControl() method is used to set the File Control Object
	// Below is the code to set the File Control Object
	void setFileControl(McpTransExtractFileControl fileControl,String fileCtrlLine)
	{
		// Reads a type 9 line. The batch count at 1–7, block count at 7–13 and entry/addenda count
		// at 13–21 are parsed as long. The entry hash at 21–31 is kept as text, and debit 31–43
		// and credit 43–55 are split into ten dollar and two cent digits. Nothing past position 55
		// is read. Example: a batch count of "000003" is stored as "3".
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setFileControl()--->");
		long batchcount = Long.parseLong(fileCtrlLine.substring(1,7));
		fileControl.setBatchCount(String.valueOf(batchcount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"THe Batch Count--->"+fileCtrlLine.substring(1,7));
		long blockCount = Long.parseLong(fileCtrlLine.substring(7,13));
		fileControl.setBlockCount(String.valueOf(blockCount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"THe Block Count--->"+fileCtrlLine.substring(7,13));
		long entryAddendaCnt = Long.parseLong(fileCtrlLine.substring(13,21));
		fileControl.setEntryNaddendaCount(String.valueOf(entryAddendaCnt));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry & Addenda Count--->"+fileCtrlLine.substring(13,21));
		fileControl.setEntryHash(fileCtrlLine.substring(21,31));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Hash--->"+fileCtrlLine.substring(21,31));
		String drAmount = fileCtrlLine.substring(31,43);
		String dollarAmount = fileCtrlLine.substring(31,41);
		String centAmount = fileCtrlLine.substring(41,43);
		drAmount =dollarAmount+"."+centAmount;
		double debitAmount = Double.parseDouble(drAmount);
		fileControl.setTotalDrAmount(String.valueOf(debitAmount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Dr Amount--->"+debitAmount);
		String crAmount = fileCtrlLine.substring(43,55);
		String dollarAmnt = fileCtrlLine.substring(43,53);
		String centAmnt = fileCtrlLine.substring(53,55);
		crAmount = dollarAmnt+"."+centAmnt;
		double creditAmount = Double.parseDouble(crAmount);
		fileControl.setTotalCrAmount(String.valueOf(creditAmount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The total Cr Amount--->"+creditAmount);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method setFileControl()--->");
	}
	
	//setFileHeader method is used to setFile Header Object
	// Below is the code to setFile Header Object
	public void setFileHeader(McpTransExtractFileHeader fileHeader,String headerLine)
	{
		// Reads a type 1 line by fixed positions. It takes the two ten-character fields at 3–13
		// and 13–23, the creation date at 23–29, time at 29–33, id modifier at 33–34, record size
		// at 34–37 and format code at 39–40. It also reads the two names at 40–63 and 63–86 and
		// the reference code at 86–94. The blocking factor is always set to "10" instead of being
		// read from 37–39. The first three characters are not read.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method setFileHeader()--->");
		fileHeader.setImmedDestination(headerLine.substring(3,13).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Immediate Destination----->"+headerLine.substring(3,13).trim());
		fileHeader.setImmediateOrigin(headerLine.substring(13,23).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Immediate Destination----->"+headerLine.substring(13,23).trim());
		fileHeader.setFileCreatDate(headerLine.substring(23,29).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Creation Date----->"+headerLine.substring(23,29).trim());
		fileHeader.setFileCreatTime(headerLine.substring(29,33).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The FIle Creation Time----->"+headerLine.substring(29,33).trim());
		fileHeader.setFileIdModifier(headerLine.substring(33,34));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The FIle Id Modifier----->"+headerLine.substring(33,34));
		fileHeader.setRecordSize(headerLine.substring(34,37));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Record Size----->"+headerLine.substring(34,37));
		fileHeader.setBlockingFactor("10");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Blocking Factor----->"+"10");
		fileHeader.setFormatCode(headerLine.substring(39,40));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Format Code----->"+headerLine.substring(39,40));
		// Positions 40–63 go to setImmediateDestination, a different setter from
		// setImmedDestination, which receives 3–13. Positions 13–23 go to setImmediateOrigin,
		// which both parse methods pass to insertBatchHeader.
		fileHeader.setImmediateDestination(headerLine.substring(40,63).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Blocking Factor----->"+headerLine.substring(40,63).trim());
		fileHeader.setImmedOriginName(headerLine.substring(63,86).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Immediate Origin Name----->"+headerLine.substring(63,86).trim());
		fileHeader.setReferenceCode(headerLine.substring(86,94).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Reference COde----->"+headerLine.substring(86,94).trim());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method setFileHeader()--->");
	}
	
	//writeEndLines() is used to write the End lines for blocking factor
	// below is the code to write the end lines
void writeEndLines(BufferedWriter writer,int count) throws IOException
{
// writeEndLines adds lines of nines so that count plus the filler is a multiple of ten; for
// example, 7 gives 3 lines and 23 gives 7. A count of zero gets ten lines, a full block, and any
// other multiple of ten gets none. A failed write is thrown to the caller.
CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method writeEndLines()--->");
int lineCount = 0;
if(count<10)
{
	lineCount  = 10-count;
}
else
{
	count = count%10;
	lineCount = (10-count)%10;
}
CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The no of lines to be written to file--->"+lineCount);
for(int i=0;i<lineCount;i++)
{
	 // Each filler line is getEndString's 94 nines followed by the platform line separator, and
	 // the writer is flushed after each line.
	 String line = getEndString();
	 try
	 {
	 writer.write(line);
	 writer.write(System.getProperty("line.separator"));
	 writer.flush();
	 }catch(Exception exp)
	 {
		 exp.printStackTrace();
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in writing end lines to file--->"+exp.getMessage());
		 // Rethrowing the caught Exception compiles under the IOException clause because Java's
		 // precise rethrow knows the try can throw only IOException.
		 throw exp;
	 }
}
CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method writeEndLines()--->");
}

//writeToFile() method is used to write the data to output file
//Below is the code to write data to the file
void writeToFile(BufferedWriter writer,String headerLine) throws IOException
{
// Writes the text exactly as given, so callers supply their own line separators, and flushes on
// every call. parseFile passes the header, whole batches and the file control through it. The
// catch logs and rethrows, so a failed write ends parseFile, whose try-with-resources still closes
// the writer.
CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method writeHeadertoFile--->");
try
{
writer.write(headerLine);
writer.flush();
}catch(Exception exp)
{
	exp.printStackTrace();
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<--Exception in writing header--->");
	throw exp;
}
CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method writeHeadertoFile--->");
}


}
