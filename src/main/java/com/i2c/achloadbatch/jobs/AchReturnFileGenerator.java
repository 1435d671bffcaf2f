package com.i2c.achloadbatch.jobs;

import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.framework.McpTransExtractFileBatchHeader;
import com.i2c.achloadbatch.framework.McpTransExtractFileHeader;
import com.i2c.achloadbatch.framework.McpTransExtractFileMCPEntry;
import com.i2c.achloadbatch.framework.SFTPConfiguration;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;
import com.i2c.ftps.ssl.FTPSClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Builds a single-batch return file of 94-character records for failed load details of one origin
 * id. The record order is file header, batch header, entry and addenda pairs, batch control and
 * file control. It then uploads the file. A shared FileStatistics object carries values between
 * the steps, so the generators must run in that order.
 */
public class AchReturnFileGenerator {
	private final String ORIGIN_ID_QRY="select distinct odfi_routing_no,imm_dest_name,imm_origin_name from ach_lodbat_files where ach_origin_id =?";
	private final String BATCH_QUERY="select first 1 a.ach_srv_clas_code,a.company_name,a.company_disc_data,a.company_id,a.ach_sec_code,a.company_entry_desc,f.odfi_routing_no from ach_lodbats a,ach_lodbat_files f where a.ach_file_sr_no = f.ach_file_sr_no and f.ach_origin_id=?";
	private final String ENTRY_QUERY="select a.ach_trans_code,a.rdfi_routing_no,a.dfi_account_no,a.amount,a.receiver_id,a.receiver_name,a.discretion_data,a.org_trace_audit,e.resp_code,a.trace_no,a.ach_trans_code from ach_lodbat_details a, ach_lodbat_files f, ach_lodbat_errors e where a.ach_file_sr_no = f.ach_file_sr_no and a.ach_file_sr_no=e.ach_file_sr_no and a.ach_batch_no=e.ach_batch_no and a.ach_batch_rec_no=e.ach_batch_rec_no and a.status = 'F' and f.ach_origin_id =? ";
	private final String BANKS_QUERY="select first 1 ach_origin_id from ach_lodbat_files";
	
	
	Connection conn=null;
	
	public AchReturnFileGenerator(Connection conn) {
		super();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Creating object for AchReturnFIlegenerator with DBConnection--->");
		this.conn=conn;
	}
	
	/**
	 * Leaves conn null. Only methods that take a Connection argument can be used on an object
	 * built this way.
	 */
	public AchReturnFileGenerator() {
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Creating object for AchReturnFIlegenerator with empty constructor--->");
		
	}
	
	/**
	 * This method is used to add the spaces in after the passsed 
	 * string value.
	 * @param value - string value in which spaces has to be added
	 * @param length - length of string after adding the spaces
	 * @return -new string which has the spaces added .
	 */
	private String addSpaces(String value,int length){
	
		// Pads on the right up to length, e.g. addSpaces("AB",5) gives "AB   ". A value already as
		// long as length or longer is returned unchanged, so it is never cut to fit the field.
		String newValue="";
		for(int i=0;i<length-value.length();i++){
		newValue+=" ";
		}
		newValue=value+newValue;
		System.out.println("The Length of String ----->"+newValue.length());
		return newValue;
	}
	/**
	 * Pads on the left, right-aligning the value. For example, "123456789" with length 10 becomes
	 * " 123456789". Longer values are returned unchanged.
	 */
	private String addSpacesBefore(String value,int length){
		
		String newValue="";
		for(int i=0;i<length-value.length();i++){
		newValue+=" ";
		}
		newValue=newValue+value;
		System.out.println("The Length of String ----->"+newValue.length());
		return newValue;
	}
	
	
		
	/**
	 * Computes the routing check digit from the first eight digits. The weights are 3,7,1
	 * repeating; the sum is taken mod 10 and subtracted from 10. For example, "01100001" gives
	 * 0+7+1+0+0+0+0+7 = 15, then 15 mod 10 = 5, then 10 - 5 = 5. The input needs at least eight
	 * characters, and the first eight must all be digits.
	 */
	private String calcCheckDigit(String RDFI){
		long checkDigit=0;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"inside method calcCheckDigit--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The RDFI received--->"+RDFI);
		char[] arr=RDFI.toCharArray();
		//weights for the eight digits: 3,7,1,3,7,1,3,7
		String value=""+arr[0];
		checkDigit+= Integer.parseInt(value)*3;
		value=""+arr[1];
		checkDigit+= Integer.parseInt(value)*7;
		value=""+arr[2];
		checkDigit+= Integer.parseInt(value)*1;
		value=""+arr[3];
		checkDigit+= Integer.parseInt(value)*3;
		value=""+arr[4];
		checkDigit+= Integer.parseInt(value)*7;
		value=""+arr[5];
		checkDigit+= Integer.parseInt(value)*1;
		value=""+arr[6];
		checkDigit+= Integer.parseInt(value)*3;
		value=""+arr[7];
		checkDigit+= Integer.parseInt(value)*7;
		checkDigit=checkDigit%10;
		// A remainder of 0 stays 0 instead of becoming 10, so the result is always one digit.
		if(checkDigit==0){
				checkDigit=0;
		}else{	
				checkDigit=10- checkDigit;	
		}	
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The check digit calculated--->"+checkDigit);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"inside method calcCheckDigit--->");
		return String.valueOf(checkDigit);
	}
	/**
	 * Fills the transfer settings from ach_lodbat_config. If there are several rows, the last one
	 * wins. Any exception is caught here, which leaves the settings unset. The password is logged
	 * only as asterisks, and return_path is stored as the local path.
	 */
	void fillSftpInfo(SFTPConfiguration config,Connection conn){
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------start method fillSftpInfo---->");
		
		ResultSet rs=null;
		
		try (Statement stmt=conn.createStatement()) {
			
			String query="select sftp_address,sftp_port,sftp_userid,sftp_passwd,sftp_path,sftp_type,sftp_locpath,return_path from ach_lodbat_config";
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The query---->"+query);
			rs=stmt.executeQuery(query);
			while(rs.next()){
				String value=rs.getString("sftp_address");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP Address---->"+value);
				config.setSftpAddress(value);
				
				value=rs.getString("sftp_port");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP Port---->"+value);
				config.setSftpPort(value);
				
				value=rs.getString("sftp_userid");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP User Id---->"+value);
				config.setUserId(value);
				
				value=rs.getString("sftp_passwd");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP Password---->"+"****");
				config.setPassword(value);
				
				value=rs.getString("sftp_path");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP Path---->"+value);
				config.setSftpPath(value);
				
				value=rs.getString("sftp_type");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The SFTP type---->"+value);
				config.setSftpType(value);
				
				value=rs.getString("return_path");
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The return Path---->"+value);
				config.setSftpLocPath(value);
				
			}
		}catch (Exception exp){
			
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------Exception in fillSftpInfo---->");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------end method fillSftpInfo---->");
		
	}
	
	
	/**
	 * This method is basicaly used to generate the Addenda for the file to be written 
	 * to the return file.
	 * 1.Identifier field for Addenda is 7.
	 *2.Addenda Type code is 99.
	 *3.It is followed by the return code, the original trace no, the RDFI
	 *and the trace no.
	 *@param entry -This will contain the entry details extracted from corresponding tables
	 *@return This method will return the Addenda record to be written in the return file. 
	 * @throws SQLException 
	 */
	private StringBuffer generateAddenda(McpTransExtractFileMCPEntry entry) throws SQLException {
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Enter method generateAddenda--->");
		// Addenda layout: '7', then '99', then the return code, the 15-character original trace, 6
		// spaces, the 8-digit RDFI, 44 spaces and the 15-character trace. That is 91 characters
		// plus the return code, so the record is 94 long only with a 3-character code.
		StringBuffer addendBuf=new StringBuffer();
		
		//setting the identifier where Addenda is written as 7
		addendBuf.append("7");
		
		//Setting the Addenda Type Code where return is given as 99
		addendBuf.append("99");
		//setting the return code from conversion
		String value=getAddendaRetCode(entry.getRespCode());
		// When no code row matches, the code is null and StringBuffer appends the text "null".
		addendBuf.append(value);
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Return Code set--->" +value);
		
		//setting the original TraceNo value
		value=entry.getOrigTraceNo();
		value=CommonUtilities.createNumericValue(value, 15);
		addendBuf.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace No--->" +value);
		
		//setting the RDFI
		value=addSpaces("",6);
		addendBuf.append(value);
		value=entry.getRdfiId();
		addendBuf.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The RDFI set--->" +value);
		value=addSpaces("",44);
		addendBuf.append(value);
		// This reads the trace number after generateEntry has rewritten it as RDFI plus trace, not
		// the raw trace_no column.
		value=entry.getTraceNo();
		value=CommonUtilities.createNumericValue(value, 15);
		addendBuf.append(value);
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Original Trace No--->" +value);
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Length of Addenda--->" +value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting method generateAddenda--->");
		return addendBuf;
	}
	
	
	/**
	 * This method is basicaly used to generate the Batch Control  for the file to be written 
	 * to the return file.
	 * 1.Batch Control record identifier is written as 8
	 * @param statsObj -This object contains the status info details collected while writing
	 * file to the return file.
	 * @return The buffer containing the control buffer.
	 */
	private StringBuffer generateBatchControl(FileStatistics statsObj) {
		 // Batch control layout (94 characters): 1 is '8'; 2-4 the service class; 5-10 the
		 // entry/addenda count; 11-20 the hash; 21-32 the debit total; 33-44 the credit total;
		 // 45-54 the company id; 55-73 the authentication code; 74-79 reserved; 80-87 the ODFI;
		 // 88-94 the batch number.
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entering method generateBatchControl--->");
		
		 //declaring the string buffer object
		 StringBuffer batchControl=new StringBuffer();		 
		 
		 //setting the batch control identifier as 8
		 batchControl.append("8");
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 
		 //getting the service class code from file statistics object to be written in batch 
		 //control
		 batchControl.append(statsObj.getServClassCode());
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Service Class Code--->" +statsObj.getServClassCode());
		 //getting the entry addenda count from file statistics
		 String value=statsObj.getEntryAddendaCount();
		 //making the fixed length string to be written to file
		 value=CommonUtilities.createNumericValue(value, 6);
		 // The statistics keep the fixed-width strings from here on. generateFileControl writes
		 // them as they are and makeRetString slices them, so batch control must run before both.
		 statsObj.setEntryAddendaCount(value);
		 //writing the string to the buffer
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Addenda Count--->" +value);
		 //getting the batch Entry hash that generateEntryAddendas summed and converting its rightmost
		 //ten digits to the fixed length
		 long batchEntryhash=Long.parseLong(statsObj.getEntryHash())%10000000000L;
		 value=CommonUtilities.createNumericValue(String.valueOf(batchEntryhash), 10);
		 statsObj.setEntryHash(value);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch Entry Hash--->" +value);
		 //writing the batch entry hash to the buffer
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 //getting the Dr amount from statistics object converting it to fixed length and writing it
		 //to the buffer.
		 value=statsObj.getTotalDrAmount();
		 // The total comes from String.valueOf(double), which can carry rounding noise or an
		 // exponent, so it is first rounded to cents in plain digits: 150.5 becomes "150.50" and
		 // splits into "150" and "50".
		 value=CommonUtilities.roundToCents(value);
		 String amount[] = value.split("\\.");
		 amount[0]=CommonUtilities.createNumericValue(amount[0], 10);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The dollar Dr amount--->" +amount[0]);
		 amount[1]=CommonUtilities.createNumericValue(amount[1], 2);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The cent Dr amount--->" +amount[1]);
		 batchControl.append(amount[0]+amount[1]);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  Dr amount set--->" +amount[0]+amount[1]);
		 // The total is stored as 12 characters, 10 for dollars and 2 for cents. makeRetString
		 // depends on that split at offset 10.
		 statsObj.setTotalDrAmount(amount[0]+amount[1]);
		 
		 //getting the Cr amount from statistics object converting it to fixed length and writing it
		 //to the buffer.
		 value=statsObj.getTotalCrAmount(); 
		 value=CommonUtilities.roundToCents(value);
		 amount = value.split("\\.");
		 amount[0]=CommonUtilities.createNumericValue(amount[0], 10);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The dollar Cr amount--->" +amount[0]);
		 amount[1]=CommonUtilities.createNumericValue(amount[1], 2);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The cent Cr amount--->" +amount[1]);
		 batchControl.append(amount[0]+amount[1]);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  Cr amount set--->" +amount[0]+amount[1]);
		 statsObj.setTotalCrAmount(amount[0]+amount[1]);
		 
		 //Setting the company Id to be written from statistics object.
		 value=statsObj.getCompId();
		 value=addSpaces(value, 10);
		 //setting the string in buffer
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  Company Id set--->" +value);
		 
		 //setting the Message Authenication Code Field to be spaces and writing it to buffer
		 value=addSpaces("",19);
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 //setting the reserved field to be spaces and writing it to buffer
		 value=addSpaces("",6);
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 
		 //setting the ODFI to in buffer
		 value=statsObj.getODFI().trim();
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  ODFI set--->" +value);
		 
		 //setting the batch no to the value in file statistics
		 value=statsObj.getBatchNo();
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  Batch No--->" +value);
		 batchControl.append(value);
		 System.out.println("The Batch Control Size------>"+batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The  length of Batch Control--->" +batchControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting method generateBatchControl--->");
		return batchControl;
	}	
	
	
	/**
	 * This method is basicaly used to generate the Batch Header Record  for the file to be written 
	 * to the return file.
	 * 1.Batch Header record identifier is written as 5.
	 * 2.The service Class code will be written from position 2.
	 * 3.Company NAme will be written from position 5 to 20
	 * 4.Company Discretinary data will be written from position 21 to 40
	 * 5.Company Id will be written at the postion 41 to 50.
	 * 6.SEC code will be written forn postion 51 to 53
	 * 7.company Entry desrcipotion will be written from pos 54 to 63
	 * 8.Descriptive Date will be written at position 64 to 69 as spaces.
	 * 9.NACHA date will be written on postion 70 to 75.
	 * 10.Settlement date will written as spaces.
	 * 11.Origination Status Code will be written as 1.
	 * 12.ODFI routing No will be written from 80 to 87.
	 * 13.Batch number will be wrriten from postion 88 to 94
	 * @param batchHeader - this buffer will be used to write the data to be written
	 * to the return file.
	 * @param routingNo - the ACH origin id of the bank
	 * @param - statsObj - this is used to get all the statistics of the File written to
	 * the return file.
	 * @return - this method will return the string buffer containing the data to be written 
	 * in return file as Batch Header Record.
	 */
	private StringBuffer generateBatchHeader(StringBuffer batchHeader, String routingNo,FileStatistics statsObj) throws Exception {
		String value=null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---inside method generateBatchHeader--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Routing No received--->" +routingNo);
		//create the object to hold the batch Header Object from conversion Schema
		McpTransExtractFileBatchHeader batchObj=new McpTransExtractFileBatchHeader();
		setBatchHeaderObj(routingNo,batchObj);
		
		//setting the Batch Header Identifier to be written in Batch Header
		batchHeader.append("5");
		
		//setting the service class code to be written in batch Header and saving it 
		//file statistics object as the same value has to be written in batch Control
		batchHeader.append(batchObj.getServClassCode());
		statsObj.setServClassCode(batchObj.getServClassCode());
		
		
		//setting the Company Name to be written in buffer 
		value=addSpaces(batchObj.getCompanyName(),16);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting company Name in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the company Disctretionary data to be written in buffer
		value=addSpaces(batchObj.getComDiscreData(),20);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting company Disrcetinary data in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the company Id to be written in buffer and saving it in file statistics
		value=addSpaces(batchObj.getCompId(),10);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting company Id in buffer--->" +value);
		batchHeader.append(value);
		// The company id is stored already padded to 10 characters. Batch control pads it again,
		// which leaves it unchanged.
		statsObj.setCompId(value);
		
		//setting the sec Code to be written in buffer
		value=addSpaces(batchObj.getSecCode(),3);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting SEC Code in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the company Entry Description to be written in buffer
		value=addSpaces(batchObj.getCompEntryDescription(),10);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting company Entry Description in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the company Descriptive Date to be written in buffer
		value=addSpaces("",6);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting company Descriptive Date in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the NACHA date to be written in buffer
		value=getNACHADate();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting NACHA Date in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the Settlement Date to be written in buffer
		value=addSpaces("",3);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting settlement Date in buffer--->" +value);
		batchHeader.append(value);
		
		//setting the originator status Code to be written in buffer
		batchHeader.append("1");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting originator status code in buffer--->" +1);
		
		
		
		//setting the Odfi Identification to be written in buffer
		batchHeader.append(batchObj.getOdfiIdentification());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting ODFI Identification in buffer--->" +batchObj.getOdfiIdentification());
		
		//setting the Batch  to be written in buffer
		value=CommonUtilities.createNumericValue("1",7);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting Batch No in buffer--->" +value);
		statsObj.setBatchNo(value);
		batchHeader.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Size of Batch Header Buffer ----------------->"+batchHeader.length());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exiting method generateBatchHeader--->");
		return batchHeader;
	}
	

	/**
	 * This method is basicaly used to generate the The Individual Details for
	 * the file to be written to the return file.
	 * @param entry - This parameter contains the individual record extracted 
	 * from DB.
	 * @param statsObj - This is used to get statistic details to be written to the 
	 * return file.
	 * @return - This method will return the Sring buffer containing the individual
	 * egnty details.
	 */
	private StringBuffer generateEntry(McpTransExtractFileMCPEntry	entry, FileStatistics statsObj) {
		
		// Entry record layout (94 characters): 1 is '6'; 2-3 the transaction code; 4-11 the RDFI;
		// 12 the check digit; 13-29 the account; 30-39 the amount as 8 dollar plus 2 cent
		// characters; 40-54 the receiver id; 55-76 the receiver name; 77-78 the discretionary
		// data; 79 the addenda indicator; 80-94 the trace number.
		String value=null;
		StringBuffer entryBuf=new StringBuffer();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Enter method generateEntry--->");
		
		//setting Identifier Field for the Entry record as 6
		//writing 6 to the entry buffer
		entryBuf.append("6");
		
		//getting the transaction Code from the Object and 
		//writing to the entry Buffer
		value=getTransactionCode(entry.getEntryType());
		entryBuf.append(value);
		
		//taking the Check Digit from the RDFI
		value=entry.getRdfiId();
		String checkDigit=value.substring(7, 8);
		
		
		//the first eight digits of the original trace no are written and the check digit is calculated from them
		value=entry.getOrigTraceNo();
		// The original trace number must have at least eight characters; those eight become the
		// RDFI field and the input to the check digit.
		value=value.substring(0, 8);
		// The ODFI is reset for every entry, so the last row read decides the ODFI that batch
		// control writes. It also replaces the padded value the file header stored.
		statsObj.setODFI(value);
		checkDigit=calcCheckDigit(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The RDFI to be written--->"+value);
		//setting the rdfi to the entry bufffer
		entryBuf.append(value);
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Check Digit--->"+checkDigit);
		//Setting the Check Digit to the entry buffer
		entryBuf.append(checkDigit);
		
		//getting the card no from the entry object and 
		//writing it to entry buffer
		value=entry.getDfiAccNo();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Card No--->"+value);
		value=addSpaces(value,17);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Writiing the Card No to buffer--->"+value);
		entryBuf.append(value);
			
		//getting the amount from entry object and
		//writing it to enrty object as fixed format
		value=entry.getAmount();
		// The amount must contain a '.'. Without one, the split gives a single element and reading
		// the cents part throws.
		String amnt[] = value.split("\\."); 
		amnt[0]=CommonUtilities.createNumericValue(amnt[0], 8);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The dollar amount--->" +amnt[0]);
		amnt[1]=CommonUtilities.createNumericValue(amnt[1], 2);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The cent amount--->" +amnt[1]);
		entryBuf.append(amnt[0]+amnt[1]);
		
		//getting the receiver Id from entry object and
		//writng it to entry buffer
		value=entry.getReceiverId();
		value=addSpaces(value,15);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Receiver Id--->"+value);
		entryBuf.append(value);
		
		//getting the receiver Name and writing
		//it to entry buffer
		value=entry.getReceiverName();
		value=addSpaces(value,22);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Receiver Name--->"+value);
		entryBuf.append(value);
		

		//getting the discretionary data from entry object writing it to entry buffer
		value=entry.getDiscretionaryData();
		value=addSpaces(value,2);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting discretionary data--->"+value);
		entryBuf.append(value);
		
		//setting the Addenda Record Indicator as 1
		entryBuf.append("1");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Addenda Record Indicator--->"+1);
		
		//getting thet trace
		value=entry.getTraceNo();
		// The trace field is the 8-digit RDFI followed by these 7 characters, filling positions
		// 80-94.
		value=CommonUtilities.createNumericValue(value, 7);
		value=entry.getRdfiId()+value;
		// Replaces the entry's trace number with the 15-character form: the 8-digit RDFI followed
		// by the 7-character trace. generateAddenda reads it after this, so each entry must be
		// generated before its addenda.
		entry.setTraceNo(value);
		//writing the trace No.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Trace No--->"+value);
		entryBuf.append(value);
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Size of entry--->"+entryBuf.length());
		
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exit method generateEntry--->");
		return entryBuf;
	}
	
	/**
	 * This method is basicaly used to generate the The Individual Entry and  Addenda for
	 * the file to be written to the return file.
	 * 1.First the details will be fetched from database and corresponding
	 * methods will be called to set the individual Entry details and then 
	 * the addenda record.
	 *@param entryAddenda -This object is used to add the generated entry and addenda buffer to. 
	 *@param routingNo - This field is used to uniquely identify the Bank which has which has transactions
	 * errored and obtained as return from the actual processing engine 
	 *@param statsObj - This ojbject contains the status details collected while writing the data to the file.
	 */
	private StringBuffer generateEntryAddendas(StringBuffer entryAddenda, String routingNo,FileStatistics statsObj) throws Exception{
		
		// Only rows with status 'F' for this origin id are read. One entry object is reused for
		// every row, and each of its fields is reassigned on each pass. Every text column except
		// the transaction and response codes is trimmed, so a null in any of them throws.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---inside method generateEntryAddendas--->");
		
		//declaring local variables
		McpTransExtractFileMCPEntry	entry=new McpTransExtractFileMCPEntry();
		PreparedStatement stmt=conn.prepareStatement(ENTRY_QUERY);
		stmt.setString(1, routingNo);
		ResultSet rs=stmt.executeQuery();
		
		//objects of the entry query
		String value=null;
		String transType=null;
		
		
		//local variables to be used in this query
		int entryAddendaCount=0;
		double totalDrAmount=0.00;
		double totalCrAmount=0.00;
		int drEntries=0;
		int CrEntries=0;
		int entryCount=0;
		long entryHash=0;
		int i=0;
		//Start iterating the result set and calling corresponding methods
		while(rs.next()){
			
			entryCount++;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Start Getting values for Entry--->"+i);
			value=rs.getString("ach_trans_code");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Transaction Code--->"+value);
			entry.setEntryType(value);
			value=rs.getString("rdfi_routing_no");
			value=value.trim();
			// Keeps the first eight digits of the routing number and drops its check digit. After
			// trimming, the column needs at least eight characters.
			value= value.substring(0, 8);
			
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"RDFI ID--->"+value);
			entry.setRdfiId(value);
			value=rs.getString("dfi_account_no");
			value=value.trim();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"DFI A/C No / Card No--->"+value);
			
			transType = rs.getString("ach_trans_code");
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Transaction Code--->"+transType);
			entry.setDfiAccNo(value);
			
			value=rs.getString("amount");
			value=value.trim();
			entry.setAmount(value);
			
			// Code "22" is counted as a credit and every other code as a debit. getTransactionCode
			// uses the same test to choose between 21 and 26, so the two must stay in step.
			if ((transType!=null)&&transType.equals("22")) {
				double amnt = Double.parseDouble(value);
				totalCrAmount=totalCrAmount+amnt;
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Total Cr Amount--->"+totalCrAmount);
				CrEntries++;
			} else {
				double amnt = Double.parseDouble(value);
				totalDrAmount=totalDrAmount+amnt;
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Total Dr Amount--->"+totalDrAmount);
				drEntries++;
			}
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Amount --->"+value);
			value=rs.getString("receiver_id");
			value=value.trim();
			entry.setReceiverId(value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Receiver Id --->"+value);
			
			value=rs.getString("receiver_name");
			value=value.trim();
			entry.setReceiverName(value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Receiver Name --->"+value);
			
			value=rs.getString("discretion_data");
			value=value.trim();
			entry.setDiscretionaryData(value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Discretionary Data --->"+value);
			
			value=rs.getString("org_trace_audit");
			value=value.trim();
			entry.setOrigTraceNo(value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting entry Original Trace No --->"+value);
					
			value=rs.getString("trace_no");
			value=value.trim();
			entry.setTraceNo(value);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting the Trace No --->"+value);
			
			value=rs.getString("resp_code");		
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Response Code --->"+value);
			
			entry.setRespCode(value);
			
			//write the entry to the StringBuffer
			entryAddenda.append(generateEntry(entry,statsObj));
			// generateEntry has just set the ODFI to this entry's RDFI, which the hash adds once.
			entryHash+=getBatchEntryHash(statsObj.getODFI(),1);
			
			//adding new line
			entryAddenda.append(System.getProperty("line.separator"));
			
			//write the addenda to the StringBuffer
			entryAddenda.append(generateAddenda(entry));
			entryAddenda.append(System.getProperty("line.separator"));
			// Two records are counted per row. This total feeds the batch control count, the file
			// control count and the end-line count.
			entryAddendaCount+=2;
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"End Getting values for Entry--->" +i++);
				
		}
		stmt.close();
		
		//Write the Total Entries to File Statistics to be used in Batch Control
		statsObj.setTotalTransactions(String.valueOf(entryCount));
		statsObj.setCrEntries(String.valueOf(CrEntries));
		statsObj.setDrEntris(String.valueOf(drEntries));
		statsObj.setEntryAddendaCount(String.valueOf(entryAddendaCount));
		statsObj.setEntryHash(String.valueOf(entryHash));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entry Addenda Count setting--->"+entryAddendaCount);
		statsObj.setTotalDrAmount(String.valueOf(totalDrAmount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting Total Dr Amount--->" +totalDrAmount);
		statsObj.setTotalCrAmount(String.valueOf(totalCrAmount));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"setting Total Cr Amount--->"+totalCrAmount);
		//Exiting the mthod 
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---exit method generateEntryAddendas--->");
		return entryAddenda;
	}
	
	
	/**
	 * This method is basicaly used to generate the File control Record Fields for the file to be written 
	 * to the return file.
	 * 1.Identifier for file is 9
	 * 2.Batch Count - pos 2-7
	 * 3.Block Count - pos 8-13
	 * 4.Entry Addenda Count (batch) - pos 14-21
	 * 5.Entry Hash - pos 22-31
	 * 6.Total DR $ (batch) - pos 32-41, Total DR Amount (cents) - pos 42-43
	 * 7.Total CR $ (batch) - pos 44-53, Total CR Amount (cents) - pos 54-55
	 * 8.Reserved - pos 56-94 (Fill with spaces)
	 * @param statsObj -This object contains the status info details collected while writing
	 * file to the return file.
	 */
	
	private StringBuffer generateFileControl(FileStatistics statsObj){
		
        // File control reuses the batch number, hash and totals that generateBatchControl already
        // formatted. Its parts add up to 94 characters.
        StringBuffer fileControl=new StringBuffer();
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entering method generateFileControl--->");
		
        fileControl.append("9");
		
        String value=statsObj.getBatchNo();
        
        System.out.println("The File Control Length------>"+fileControl.length());
        
        //taking the last six digits of the batch no
        value=value.substring(1,7);
        
		//fillng the batch Count 
	    
		fileControl.append(value);
		System.out.println("The File Control Length------>"+fileControl.length());
		
		//Setting the Block Count, the ten-record blocks of the 4 header and control records and the
		//entry and addenda records
		
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Batch Count--->" +value);
		 value=CommonUtilities.createNumericValue(String.valueOf((4+Integer.parseInt(statsObj.getEntryAddendaCount())+9)/10), 6);
		 fileControl.append(value);
		 System.out.println("The File Control Length------>"+fileControl.length());
		 
		 //getting the enntry addenda count from statistic object and writing it to buffer.
		value=statsObj.getEntryAddendaCount();
		value=CommonUtilities.createNumericValue(value, 8);
		fileControl.append(value);
		System.out.println("The File Control Length------>"+fileControl.length());
		//Filling the entry hash calculated for the batch
		
		
		value=statsObj.getEntryHash();
		 fileControl.append(value);
		 System.out.println("The File Control Length------>"+fileControl.length());
		 //getting the Total Dr Amount from statistics object and Setting It to buffer.
		value=statsObj.getTotalDrAmount();
		 fileControl.append(value);
		 System.out.println("The File Control Length------>"+fileControl.length());
		 //getting the Total Cr Amount form stats object and setting to the buffer.
		 value=statsObj.getTotalCrAmount();
		 fileControl.append(value);
		 System.out.println("The File Control Length------>"+fileControl.length());
		 //filling spcaes for the remaining fields
		 value=addSpaces("",39);
		 fileControl.append(value);
		 System.out.println("The File Control Length------>"+fileControl.length());
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting method generateFileControl--->");
		return fileControl;
	}


	/**
	 * This method is basicaly used to generate the File Header Record Fields for the file to be written 
	 * to the return file.
	 * 1.the Record Identifier for File Header will be 1,so 1 will be written to string buffer as first 
	 * character.
	 * 2.Priority Code is '01' so write the same to string buffer.
	 * 3.Immediate destination routing no is taken from immediate origion details which will be written from 4 to 13
	 * postion in the file Header.
	 * 4.ODFI routing No number will be written in File Header from position 14 to 23.
	 * 5.NACHA date will be written in file header from position 24 to 29.
	 * 6.NACHA time will be written in file header from postion 30 to 33.
	 * 7.File Id Modifier - Letter or numeric to distinguish files sent within the day..will be 
	 * written to 34th pistion
	 * 8.Record Size will be written to fileheader from 35 to 37
	 * 9.Blocking Factor- The number of records in the block will be written from 38 and 39.
	 * 10.Format Code - will be written at 40 position.
	 * 11.Immediate destination name - will be written from 41 to 63.
	 * 12.Immediate Origin Name - The name of message originator will be written from 64 to 86
	 * 13.Reference Code - optional no will be written to file header from 87 to 94.
	 * @param fileHeader - This buffer will be used to write the data to be written
	 * to the return file.
	 * @param routingNo - the ACH origin id of the bank
	 * @param - statsObj - this is used to get all the statistics of the File written to
	 * the return file.
	 */
	private StringBuffer generateRetFileHeader(StringBuffer fileHeader,String routingNo, FileStatistics statsObj) throws Exception{
		
		// Header parts add up to 94 characters only if the routing number fits in 10 characters
		// and each name fits in 23.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---inside method generateRetFileHeader--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Routing No--->"+routingNo);
		
	
		//creating the file header object form the defined schema object
		McpTransExtractFileHeader header=new McpTransExtractFileHeader();
		
		
		String value=null;
		
		//getting the FIle header object for the corresponding routing No
		setFileHeaderObj(routingNo,header);
		
		//Setting the File Header Identifier as 1
		
		fileHeader.append("1");
		
		//Setting the Priority Code as 01
		fileHeader.append("01");
		
		// The routing number is right-aligned in 10 characters. It is also stored as the ODFI
		// until the first entry replaces it.
		value=addSpacesBefore(header.getImmediateOrigin(),10);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting immediate Origin ID--->"+value);

		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Routing No--->"+value);
		statsObj.setODFI(value);
		fileHeader.append(value);
		//getting the immediate Origin From File Header Object
		fileHeader.append(value);
		value=getNACHADate();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Current Date--->"+value);
		fileHeader.append(value);
	
		value=getNACHATime();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Current time--->"+value);
		fileHeader.append(value);
		
		//appending the modifier A
		fileHeader.append("A");
		
		//appending the record size as 94
		fileHeader.append("094");
		
		//appending the blockingFactor as 10
		fileHeader.append("10");
		
		//Appending the file format to be 1
		fileHeader.append("1");
		
		//appending the immediate Destination - this is also available in file header object.
		value =addSpaces(header.getImmediateDestination(),23);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting immediate destination Name--->"+value);
		fileHeader.append(value);
		
		value=	addSpaces(header.getImmedOriginName(),23);
		fileHeader.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting immediate origin Name--->"+value);
		
		value=addSpaces("",8);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Setting Reference Code--->"+value);
		fileHeader.append(value);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Length of File Header--->"+fileHeader.length());
		System.out.println("The File Header Length-------->" +fileHeader.length() );
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exit method generateRetFileHeader--->");
		return fileHeader;
	}
	
	
	/**
	 * This method is basicaly used to generate the Return files .
	 * 1.First  the writer with the file name and path to be written is created.
	 * 2.StringBuffers for all the sections of the file (i.e,File Header, Batchheader, Entryaddendas,
	 * BatchControl, FileControl) will be created.
	 * 3.The methods to construct these buffers will be called and eventually the data will be written to 
	 * the file by defined methods in BufferedWriter.
	 * 4.After this methods are called to construct the Batch Control, File Control.
	 * 5.End lines are written at the end of the file.
	 * @param fileName -The name to be given to the Return File
	 * @param filePath -The path on which the the return file to be written
	 * 	@param routingNo - the ACH origin id of the bank
	 * @param - stats - this is used to get all the statistics of the File written to
	 * the return file.
	 *
	 */
	public void generateReturnFile(String filePath, String fileName,String routingNo,FileStatistics stats) throws Exception{
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Inside method generateReturnFile--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Path ---->"+filePath+" File Name ---->"+fileName+" Routing No----->"+routingNo);
		
		//Creating the file object for File to be written
		File returnFile=new File(filePath+File.separator+fileName);
		// FileWriter truncates an existing file. Because the name is fixed, each run replaces the
		// previous return file.
		BufferedWriter writer = new BufferedWriter(new FileWriter(returnFile));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---File Object Created and Buffered Writer Associated--->");
		
		//Declaring the String buffer objects for the file
		StringBuffer fileHeader=new StringBuffer();
		StringBuffer batchHeader=new StringBuffer();
		StringBuffer EntryAddendaBuffer=new StringBuffer();
		StringBuffer batchControlBuffer=new StringBuffer();
		StringBuffer fileControlBuffer=new StringBuffer();
		String value=null;
		
		//generation file header
		fileHeader=generateRetFileHeader(fileHeader, routingNo ,stats);
		writer.write(fileHeader.toString());
		writer.write(System.getProperty("line.separator"));
		
		//generation the Batch Header
		batchHeader=generateBatchHeader(batchHeader, routingNo ,stats);
		writer.write(batchHeader.toString());
		writer.write(System.getProperty("line.separator"));
		
		
		//generation the Entry
		EntryAddendaBuffer=generateEntryAddendas(EntryAddendaBuffer, routingNo ,stats);
		// The count is read here because it still holds the plain number from
		// generateEntryAddendas. generateBatchControl replaces it with a fixed-width string.
		value=stats.getEntryAddendaCount();
		int entryCnt=Integer.parseInt(value);
		// Every entry and addenda record already ends with a line separator.
		writer.write(EntryAddendaBuffer.toString());
		
		//genarting the batch control
		batchControlBuffer=generateBatchControl( stats);
		writer.write(batchControlBuffer.toString());
		writer.write(System.getProperty("line.separator"));
		
		
		//getting the file control buffer
		fileControlBuffer=generateFileControl(stats);
		writer.write(fileControlBuffer.toString());
		writer.write(System.getProperty("line.separator"));
		// The records written so far are the 4 header and control lines plus the entry and addenda
		// lines. That sum is what is passed to writeEndLines. For example, 3 returns give 6 + 4 =
		// 10.
		writer.flush();
		
		//getting the end lines
			CommonUtilities.writeEndLines(writer, (4+(entryCnt)));
		
		//end the file 
		writer.close();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exiting method generateReturnFile--->");
	}
	
	/**
	 * This method is basicaly used to which will get call the generate return file method.
	 * 1.First the Bank id is obtained for which the return file has to be created.
	 * 2.For this bank the generate return file method will be called.
	 * 3.At the end once the return file is created it will be send to the sftp loaction.
	 * @param logPath -The path of the log file
	 * @param outPutpath -The path under which the return file is written
	 * @return - the summary of the generated return file.
	 */
		
		public StringBuffer generateReturnFiles(String logPath,String outPutpath) throws Exception{

			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Inside method generateReturnFiles--->");
			StringBuffer buffer=new StringBuffer();
			// Sets the process-wide log path before any other work runs.
			Constants.LOG_FILE_PATH=logPath;
			Statement stmt=conn.createStatement();
			// BANKS_QUERY returns at most one row, so at most one origin id is processed per run.
			ResultSet rs=stmt.executeQuery(BANKS_QUERY);
			FileStatistics stats=new FileStatistics();
			String routingNo=null;
			// Files are written under a "return" folder inside outPutpath, and the folder is
			// created when missing.
			String retFilePath=outPutpath+File.separator+"return";
			String fileName=null;
			
			//Creating the file Path if it does not exists
			File retFilPath=new File(retFilePath);
			if(!retFilPath.exists()){
				retFilPath.mkdirs();		
			}
			
			
				
				if(rs.next()){
					routingNo=rs.getString("ach_origin_id");
					CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"ROuting No--->" +routingNo);
					
					
					//Setting the name to be written to return file
					fileName="return.txt";
					stats.setFileName(fileName);
					
					//generting and writing file to the file
					generateReturnFile(retFilePath,fileName, routingNo,stats);
				}
				stmt.close();
			     //putting the files to ftp loaction
				 FTPSClient ftpClient=new FTPSClient(logPath);
				 SFTPConfiguration configObj=new SFTPConfiguration();
				 try{
				 fillSftpInfo(configObj,conn);
				 }catch (Exception exp){
				 	
				 	exp.printStackTrace();
				 	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exception in getting sftp Info--->");
				 }
				 ftpClient.connect(configObj.getSftpAddress(), Integer.parseInt(configObj.getSftpPort()),  configObj.getUserId(), configObj.getPassword(),"");
				 ftpClient.putFile(configObj.getSftpPath(), fileName, configObj.getSftpLocPath(), fileName);
				 buffer=makeRetString(stats);
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Inside method generateReturnFiles--->");
			return buffer;
		}       
	
	
	/**
	 * This method will be used to get the ACH return code corresponding to the 
	 * response code from the file received from switch.
	 * 1.for the corresponding response code the value of return code will be obtained
	 * from the database by executing query on ach_ladbat_codes table.
	 * @param respCode - This object contains the response code transmitted form the sercer.
	 * @return - This method will return the return code.
	 */
	
	
private String getAddendaRetCode(String respCode) throws SQLException{
	// Maps a switch response code to an ACH return code using the first matching row. Returns null
	// when none matches.
	String retCode=null;
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Enter method getAddendaRetCode--->");
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Response Code received--->"+respCode);
	
	//obtaining the return code corresponding to the response code
	String query="select ach_return_code from ach_ladbat_codes where resp_code=?";
	try (PreparedStatement stmt=conn.prepareStatement(query)) {
		stmt.setString(1, respCode);
		ResultSet rs=stmt.executeQuery();
		if(rs.next()){
		
			retCode=rs.getString("ach_return_code");
		}
	}
	
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"ACH Return Code --->"+retCode);
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exitmethod getAddendaRetCode--->");	
	return retCode;
	
}
		
/**
 * This method is used to find the entry hash for the batch.
 * 1.According to the definarion of the AchEntry hash,First eight digits
 * of the RDFI have to be used.
 * 2.The routing number is added once for each entry of the batch.
 * @param entryCount - how many times the routing number is added; generateEntryAddendas
 * passes 1 for each entry.
 * @param rdfi - This contains the routing number to be summed.
 */
	private long getBatchEntryHash(String rdfi, int entryCount){
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Entering method getBatchEntryHash--->");
		
		// The routing value must be all digits after trimming. A count of 0 gives a hash of 0.
		rdfi=rdfi.trim();  
        long entryHash = 0;  
  
        for (int i = 0; i < entryCount; i++) {  
        	
        	entryHash += Long.parseLong(rdfi);  
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Entry Hash--->"+entryHash);
        }  
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<--Exiting method getBatchEntryHash--->");
		return entryHash;
	}
/**
 * This method is basically used to get the Nacha date to the filled in the file Header.
 * This date will be retirbuded as string.
 */
		

			private String getNACHADate() {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entering getNACHADate--->");
				
				// Needs a formatted date with the four-digit year at 0-3, month at 5-6 and day at
				// 8-9. For a pattern like yyyy-MM-dd it returns YYMMDD.
				String date=CommonUtilities.getCurrentFormatDateTime(Constants.DATE_FORMAT);
				String year=date.substring(2,4);
				String month=date.substring(5,7);
				String day=date.substring(8,10);
				date=year+month+day;
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Returning Date--->"+date);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting getNACHADate--->");
				return date;
			}

			
/**
 * This method is basically eused to get the NAchA time which is to be filled 
 * in File Header.This time will be retunred as string value.
 */
			private String getNACHATime() {
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Entering getNACHATime--->");
				// Needs hours at 0-1 and minutes at 3-4, as in HH:mm. It returns HHMM.
				String time=CommonUtilities.getCurrentFormatDateTime(Constants.TIME_FORMAT);
				String hours=time.substring(0,2);
				String minutes=time.substring(3,5);
				time=hours+minutes;
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Returning Time--->"+time);
				CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting getNACHATime--->");
				return time;
			}


		
			
/**
 * This method is used to get the Ach transaction Code corresponding to the 
 * request type.
 * 1.Code 22 is returned as 21, every other code as 26.
 * 
 * @param code - String containg the request type for which return code will be generated.
 * @return - This method will return String containg return code value.
 */
		
		private String getTransactionCode(String code) {

			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Enter method getTransactionCode--->");

			// Only "22" maps to 21; every other code, including null, maps to 26.
			String returnCode=null;
			if ((code!=null)&&code.equals("22")) {
				returnCode="21";

			} else {
				returnCode="26";

			}
			
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exit method getTransactionCode--->");
			return returnCode;
		}

		public static void main(String[] args) throws Exception {
		try{
			Properties settings=CommonUtilities.getSettings();
			Class.forName(settings.getProperty("jdbc.driver"));
			Connection testcon=DriverManager.getConnection(settings.getProperty("jdbc.url"),settings.getProperty("jdbc.user"),settings.getProperty("jdbc.password"));
			AchReturnFileGenerator generator=new AchReturnFileGenerator(testcon);
			generator.generateReturnFiles(settings.getProperty("log.path"),settings.getProperty("output.path"));
			
		}catch (Exception exp){
			
			exp.printStackTrace();
		}
			
			
		}
		
		public StringBuffer makeRetString(FileStatistics stats){
			
			// Needs the 12-character totals left by generateBatchControl, split as 10 characters
			// then 2. It then rewrites those totals in another form, so it can be called only once
			// per statistics object.
			StringBuffer buffer=new StringBuffer();
			double totalAmnt=0;
			String drDollarAmount = stats.getTotalDrAmount();
			String drDollAmount = drDollarAmount.substring(0, 10);
			double debitDollAmount = Double.parseDouble(drDollAmount);
			String dbCentAmount = drDollarAmount.substring(10, 12);
			double debitCentAmount = Double.parseDouble(dbCentAmount);
			double totalAmount=debitDollAmount+debitCentAmount/100;
			stats.setTotalDrAmount(String.valueOf(totalAmount));
			totalAmnt+=totalAmount;
			String crDollarAmount = stats.getTotalCrAmount();
			String crDollAmount = crDollarAmount.substring(0, 10);
			double creditDollAmount = Double.parseDouble(crDollAmount);
			String crCentAmount = crDollarAmount.substring(10, 12);
			double creditCentAmount = Double.parseDouble(crCentAmount);
			totalAmount=creditDollAmount+creditCentAmount/100;
			stats.setTotalCrAmount(String.valueOf(totalAmount));
			totalAmnt+=totalAmount;
			buffer.append("File Name : "+stats.getFileName());
			buffer.append("\n\n");
			buffer.append("Total Transactions  : "+stats.getTotalTransactions());
			buffer.append("\n\n");
			buffer.append("Total Amount  : "+totalAmnt);
			buffer.append("\n\n");
			buffer.append("Total Dr Transactions : "+stats.getDrEntris());
			buffer.append("\n\n");
			buffer.append("Total Dr Amount : "+stats.getTotalDrAmount());
			buffer.append("\n\n");
			buffer.append("Total Cr Transactions : "+stats.getCrEntries());
			buffer.append("\n\n");
			buffer.append("Total Cr Amount : "+stats.getTotalCrAmount());
			buffer.append("\n\n");
			return buffer;
		
		}
		
/**
 * Constructs a McpTransExtractFileBatchHeader object for the corresponding
 * routingNo.
 * 1.Executes a the query with given routingNo to get the required values
 * for batch Header.
 * @param routingNo - field is used to uniquely identify the Bank.
 * @param batchHeader - This object contins the batch Header values corresponding
 * to the Batch Header Query
 * 
 */

	private void setBatchHeaderObj(String routingNo,McpTransExtractFileBatchHeader batchHeader) throws SQLException {
		
		// Reads a single row for the origin id. If there is no row, every field stays null, and
		// generateBatchHeader fails when it pads the company name. The service class and SEC code
		// are used untrimmed.
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---inside method getBatchHeader--->");
		String servClassCode=null;
		String compName=null;
		String compDiscData=null;
		String compId=null;
		String SECCode=null;
		String compEntryDesc=null;
		String odfiRoutingNo=null;
		PreparedStatement stmt=conn.prepareStatement(BATCH_QUERY);
		stmt.setString(1, routingNo);
		ResultSet rs=stmt.executeQuery();
		if(rs.next()){
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The result set not empty--->");
			servClassCode=rs.getString("ach_srv_clas_code");			
			compName=rs.getString("company_name");
			compName=compName.trim();
			compDiscData=rs.getString("company_disc_data");
			compDiscData=compDiscData.trim();
			compId=rs.getString("company_id");
			compId=compId.trim();
			SECCode=rs.getString("ach_sec_code");
			compEntryDesc=rs.getString("company_entry_desc");
			compEntryDesc=compEntryDesc.trim();
			odfiRoutingNo=rs.getString("odfi_routing_no");
			odfiRoutingNo=odfiRoutingNo.trim();
			// Keeps eight digits for batch header positions 80-87; the routing number must have at
			// least that many.
			odfiRoutingNo=odfiRoutingNo.substring(0,8);
			
		}
		stmt.close();
		
		batchHeader.setServClassCode(servClassCode);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Service class code set--->"+servClassCode);
		batchHeader.setCompanyName(compName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Company Name set--->"+compName);
		batchHeader.setComDiscreData(compDiscData);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Company Discr Data--->"+compDiscData);
		batchHeader.setCompId(compId);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Company Id set--->"+compId);
		batchHeader.setSecCode(SECCode);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"SEC code set--->"+SECCode);
		batchHeader.setCompEntryDescription(compEntryDesc);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Company Entry set--->"+compEntryDesc);
		batchHeader.setOdfiIdentification(odfiRoutingNo);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"ODFI Routing No set--->"+odfiRoutingNo);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exiting method getBatchHeader--->");
	
	}
/**
 * This method is used to construct the Mcp transExtract FileHeader
 * corresponding to the routingNo.
 * @param routingNo -field is used to uniquely identify the Bank which has 
 * transactions errored and obtained as return from the actual processing
 * engine.
 * @param header -This object is constructed with the values corresponding
 * to the formal of the return file.
 */
	private void setFileHeaderObj(String routingNo,McpTransExtractFileHeader header) throws SQLException{
		
		String odfiRoutingNo=null;
		String immDestName=null;
		String immOriginName=null;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---inside method setFileHeader--->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Routing No--->"+routingNo);
		
		
		PreparedStatement stmt=conn.prepareStatement(ORIGIN_ID_QRY);
		stmt.setString(1, routingNo);
		ResultSet rs=stmt.executeQuery();
		if(rs.next()){
			
			odfiRoutingNo=rs.getString("odfi_routing_no");
			immDestName=rs.getString("imm_dest_name");
			immOriginName=rs.getString("imm_origin_name");
		}
		stmt.close();
		
		
		// Null names become empty, so the header pads them to 23 spaces. The routing number gets
		// no default.
		if(immDestName==null){
			immDestName="";
		}
		
		if(immOriginName==null){
			immOriginName="";
		}
		
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST)," Immediate Origin ID--->"+odfiRoutingNo);
		header.setImmediateOrigin(odfiRoutingNo);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST)," Immediate Destination Name--->"+immDestName);
		header.setImmedOriginName(immOriginName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Immediate Origin Name--->"+immOriginName);
		header.setImmediateDestination(immDestName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Exiting method setFileHeader--->");
		
	}
}
