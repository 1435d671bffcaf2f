/*
 * Runs one pass of an ACH load batch: main reads JDBC settings from CommonUtilities.getSettings,
 * connects, and calls processFiles, which chooses a path by the download_flag column of
 * ach_lodbat_config. The direct-deposit path reads transfer settings with fillSftpInfo, connects
 * an FTPSClient and fetches remote files matching one name pattern per day from getWildCard. It
 * then parses every file in outPutpath/recv and moves each to processed. The fed path walks recv,
 * has FileParser write each file's output to temp.txt, then moves, uploads and timestamps it
 * according to the status left in a shared FileStatistics. Both paths set the global
 * Constants.LOG_FILE_PATH first and return a Vector of per-file summary texts.
 */
package com.i2c.achloadbatch.jobs;

import com.i2c.achloadbatch.database.McpTransExtractFileHeaderDAO;
import com.i2c.achloadbatch.framework.FileStatistics;
import com.i2c.achloadbatch.framework.SFTPConfiguration;
import com.i2c.achloadbatch.util.CommonUtilities;
import com.i2c.achloadbatch.util.Constants;
import com.i2c.achloadbatch.util.LogLevel;
import com.i2c.ftps.ssl.FTPSClient;
import com.i2c.sftp.SecureFileTransfer;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class AchLoadBatchHandler {
	/**
	 * Copies seven columns of ach_lodbat_config into config. Every row calls the same setters, so
	 * when there are several rows the last one read wins, and with no rows config is left as it
	 * was. Any exception is printed and logged, not thrown, so callers see only fields that stay
	 * unset. The port stays a string and callers parse it with Integer.parseInt.
	 */
	void fillSftpInfo(SFTPConfiguration config , Connection conn) {
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------start method fillSftpInfo---->");
       ResultSet rs = null;
       // Closing the Statement through try-with-resources also closes rs, as JDBC closes a
       // statement's current result set with it.
       try (Statement stmt = conn.createStatement()) {
           String query = "select sftp_address,sftp_port,sftp_userid,sftp_passwd,sftp_path,sftp_type,sftp_locpath from ach_lodbat_config";
           CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The query---->" + query);
           rs = stmt.executeQuery(query);
           while (rs.next()) {
              String value = rs.getString("sftp_address");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP Address---->" + value);
              config.setSftpAddress(value);
              value = rs.getString("sftp_port");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP Port---->" + value);
              config.setSftpPort(value);
              value = rs.getString("sftp_userid");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP User Id---->" + value);
              config.setUserId(value);
              value = rs.getString("sftp_passwd");
              // Only the log line is masked; the real password value is still passed on to config.
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP Password---->******");
              config.setPassword(value);
              value = rs.getString("sftp_path");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP Path---->" + value);
              config.setSftpPath(value);
              value = rs.getString("sftp_type");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP type---->" + value);
              config.setSftpType(value);
              value = rs.getString("sftp_locpath");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "The SFTP Local Path---->" + value);
              config.setSftpLocPath(value);
           }
       }
       catch (Exception exp) {
           exp.printStackTrace();
           CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------Exception in fillSftpInfo---->");
       }
       CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------end method fillSftpInfo---->");
   }
	
	/**
	 * Builds one file-name pattern per calendar day, starting the day after last_prcossed_on.
	 * Example: stored day 10 gives day 11 first; while currentDate is after that day the pattern
	 * is added and the day advances. The first day for which currentDate.after is false is also
	 * added, so the list ends at today or the day after, depending on the time part
	 * getCurrenFormatDateTime returns. Any exception is printed and the list built so far is
	 * returned, which can be empty.
	 */
	private ArrayList getWildCard(Connection conn){
	  String wildCard = null;
	  ArrayList criteriaList = new ArrayList();
	  String criteria = null;
	  Date currentDate = CommonUtilities.getCurrenFormatDateTime(Constants.DATE_FORMAT);
	  try{
		  // A null result here (empty table) makes format.parse throw, so the method returns an
		  // empty list and no files are fetched.
		  String lastProcessedOn = getlastProcessedDate(conn);
		  SimpleDateFormat format = new SimpleDateFormat(Constants.DATE_FORMAT);
		  // This parse is overwritten two lines down. Its only effect is that a malformed stored
		  // date throws before any pattern is added.
		  Date lastProcessed = format.parse(lastProcessedOn);
		  lastProcessedOn = CommonUtilities.addDaysInDate(Constants.DATE_FORMAT, lastProcessedOn, "1", Constants.DATE_FORMAT);
		  lastProcessed = format.parse(lastProcessedOn);
		  // At least one pattern is always added once the loop starts, because the else branch
		  // adds before break. A stored date in the future yields only the day after it.
		  while(true){
		  if(currentDate.after(lastProcessed)){
			  criteria = getWildcardCriteria(lastProcessedOn);
			  criteriaList.add(criteria);
			  lastProcessedOn = CommonUtilities.addDaysInDate(Constants.DATE_FORMAT, lastProcessedOn, "1", Constants.DATE_FORMAT);
			  lastProcessed = format.parse(lastProcessedOn);
		  }else{
			  criteria = getWildcardCriteria(lastProcessedOn);
			  criteriaList.add(criteria);
			  break;
		  }
		  }
	  }catch(Exception exp){
		  exp.printStackTrace();
	  }
	  return criteriaList;
	 }
	
	/**
	 * Expects positions 5–6 of date to hold a two-digit month and positions 8–9 a two-digit day,
	 * matching the layout produced by addDaysInDate with Constants.DATE_FORMAT. A shorter string
	 * throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException, both
	 * caught in getWildCard.
	 */
	private String getWildcardCriteria(String date){
		String wildCardCriteria="DA";
		
		String month = date.substring(5, 7);
		int mnth = Integer.parseInt(month);
		String day = date.substring(8, 10);
		int dy = Integer.parseInt(day);
		// month and day are each encoded as a single character (0-9, A-V)
		char[] arr = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V'};
		// Each number indexes arr directly, so month 3 and day 15 give "DA" + '3' + 'F' + "*.txt"
		// = "DA3F*.txt". arr has 32 entries, indexes 0 to 31, so day 31 gives 'V'.
		String criteria = String.valueOf(arr[mnth]);
		wildCardCriteria = wildCardCriteria + criteria;
		criteria = String.valueOf(arr[dy]);
		wildCardCriteria = wildCardCriteria + criteria;
		wildCardCriteria = wildCardCriteria + "*.txt";
		
		return wildCardCriteria;
	}
	
	/**
	 * Returns last_prcossed_on from the first row only, or null when the table has no rows. SQL
	 * errors are thrown to getWildCard, which catches them.
	 */
	private String getlastProcessedDate(Connection conn)throws SQLException{
		String date = null;
		String qry = "select last_prcossed_on from ach_lodbat_config";
		try (Statement stmt = conn.createStatement()) {
			ResultSet rs = stmt.executeQuery(qry);
			if(rs.next()){
			    date = rs.getString("last_prcossed_on");
			}
		}
		return date;
	}
	/**
	 * True only when download_flag in the first row is exactly "Y", compared case-sensitively.
	 * Returns false when the table is empty or the flag is null.
	 */
	boolean isDownLodFlag(Connection conn)throws SQLException{
		boolean downLoadFlag = false;
		   String dlod = null;
		   String qry = "select download_flag from ach_lodbat_config";
			try (Statement stmt = conn.createStatement()) {
				ResultSet rs = stmt.executeQuery(qry);
				if(rs.next()){
					dlod = rs.getString("download_flag");
					if("Y".equals(dlod)){
						downLoadFlag = true;
					}
				}
			}
		return downLoadFlag;
	}
	
	/**
	 * Loads the driver class named by jdbc.driver before DriverManager is asked for a connection.
	 * It runs one batch with log.path and output.path. The summaries processFiles returns are not
	 * used here, and any exception is printed, after which main returns normally.
	 */
	public static void main(String[] args) throws Exception{
		try{
			Properties settings = CommonUtilities.getSettings();
			Class.forName(settings.getProperty("jdbc.driver"));
			Connection testcon = DriverManager.getConnection(settings.getProperty("jdbc.url"), settings.getProperty("jdbc.user"), settings.getProperty("jdbc.password"));
			AchLoadBatchHandler handler = new AchLoadBatchHandler();
			handler.processFiles(testcon, settings.getProperty("log.path"), settings.getProperty("output.path"));
		}
		catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	/**
	 * Builds the direct-deposit summary. Status "F" gives the name and a failure line, and "P"
	 * adds counts and amounts. Any other status, including null, returns an empty buffer.
	 */
	public StringBuffer makeDirDepositString(FileStatistics stats){
		StringBuffer buffer = new StringBuffer();
		if(stats.getFileStatus()!=null && stats.getFileStatus().equals("F")){
		buffer.append("File Name : " + stats.getFileName());
		buffer.append("\n\n");
		buffer.append("File Status : Failed to Process");
	    }else if(stats.getFileStatus()!=null && stats.getFileStatus().equals("P")){
		buffer.append("File Name : " + stats.getFileName());
		buffer.append("\n\n");
		buffer.append("File Status : Processed Successfully ");
		
		buffer.append("\n\n");
		buffer.append("Total Transactions  : " + stats.getTotalTransactions());
		buffer.append("\n\n");
		
		// Total Amount adds the Dr and Cr amount strings as doubles, so "120.50" and "79.50" give
		// 200.0. A null or non-numeric amount throws out of this method, which
		// processDirectDeposit catches per file.
		buffer.append("Total Amount  : " + (Double.parseDouble(stats.getTotalDrAmount())+Double.parseDouble(stats.getTotalCrAmount())));
		buffer.append("\n\n");
		buffer.append("Total Dr Transactions : " + stats.getDrEntris());
		buffer.append("\n\n");
		
		buffer.append("Total Dr Amount : " + stats.getTotalDrAmount());
		buffer.append("\n\n");
		buffer.append("Total Cr Transactions : " + stats.getCrEntries());
		buffer.append("\n\n");
		buffer.append("Total Cr Amount : " + stats.getTotalCrAmount());
		buffer.append("\n\n");
		}
		return buffer;
			
	}
	/**
	 * Builds the fed-file summary in three shapes: "F" prints only the name and failure line, and
	 * "E" prints the full totals with a no-SolsPark status line. Every other status, including
	 * null and "P", prints the same totals with a success line. The statistics are logged
	 * afterwards in every case.
	 */
	public StringBuffer makeString(FileStatistics stats){
		StringBuffer buffer = new StringBuffer();
		if(stats.getFileStatus()!=null && stats.getFileStatus().equals("F")){
		buffer.append("File Name : " + stats.getFileName());
		buffer.append("\n\n");
		buffer.append("File Status : Failed to Process");
	}else if(stats.getFileStatus()!=null && stats.getFileStatus().equals("E")){
		buffer.append("File Name : " + stats.getFileName());
		buffer.append("\n\n");
		buffer.append("File Status : Processed Successfully but no SolsPark Transactins Found");
		buffer.append("\n\n");
		buffer.append("Total Transactions  : " + stats.getTotalTransactions());
		buffer.append("\n\n");
		buffer.append("Total Dr Amount : " + stats.getTotalDrAmount());
		buffer.append("\n\n");
		buffer.append("Total Cr Amount : " + stats.getTotalCrAmount());
		buffer.append("\n\n");
		buffer.append("Total MCP Transactions : " + stats.getMcpTransactions());
		buffer.append("\n\n");
		
		buffer.append("Total MCP Dr Amount : " + stats.getMcpDrAmount());
		buffer.append("\n\n");
		buffer.append("Total MCP Cr Amount : " + stats.getMcpCrAmount());
		buffer.append("\n\n");
		
		buffer.append("Total SolsPark Transactions : " + stats.getSolsParkTransactions());
		buffer.append("\n\n");
		
		buffer.append("Total SolsPark Dr Amount : " + stats.getSolsParkDrAmount());
		buffer.append("\n\n");
		buffer.append("Total SolsPark Cr Amount : " + stats.getSolsParkCrAmount());
		buffer.append("\n\n");
		}else{
		buffer.append("File Name : " + stats.getFileName());
		buffer.append("\n\n");
		buffer.append("File Status :Processed Successfully ");
		
		buffer.append("\n\n");
		buffer.append("Total Transactions  : " + stats.getTotalTransactions());
		buffer.append("\n\n");
		
		buffer.append("Total Dr Amount : " + stats.getTotalDrAmount());
		buffer.append("\n\n");
		buffer.append("Total Cr Amount : " + stats.getTotalCrAmount());
		buffer.append("\n\n");
		buffer.append("Total MCP Transactions :" + stats.getMcpTransactions());
		buffer.append("\n\n");
		
		buffer.append("Total MCP Dr Amount : " + stats.getMcpDrAmount());
		buffer.append("\n\n");
		buffer.append("Total MCP Cr Amount : " + stats.getMcpCrAmount());
		buffer.append("\n\n");
		
		buffer.append("Total SolsPark Transactions : " + stats.getSolsParkTransactions());
		buffer.append("\n\n");
		
		buffer.append("Total SolsPark Dr Amount : " + stats.getSolsParkDrAmount());
		buffer.append("\n\n");
		buffer.append("Total SolsPark Cr Amount : " + stats.getSolsParkCrAmount());
		buffer.append("\n\n");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "FIle Name ----->" + stats.getFileName());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "Total Transactions ----->" + stats.getTotalTransactions());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "Total Dr Amount ----->" + stats.getTotalDrAmount());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "MCP Transactions ----->" + stats.getMcpTransactions());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "MCP Dr Amount ----->" + stats.getMcpDrAmount());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "MCP Cr Amount ----->" + stats.getMcpCrAmount());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "SolsPark Transactions ----->" + stats.getSolsParkTransactions());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "SolsPark Dr ----->" + stats.getSolsParkDrAmount());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), "SolsPark Cr ----->" + stats.getSolsParkCrAmount());
		return buffer;
	}
	
	/**
	 * Creates folderPath when missing, then moves the file with File.renameTo into it under
	 * newFileName. The return value is renameTo's: false when the source is absent or the rename
	 * cannot be done, for example across file systems. Callers mostly just log it. A false result
	 * from the move into sent skips setSentDateTime.
	 */
	public static boolean moveFileToThisFolder(String filePath
			  , String folderPath
			  , String newFileName) throws Exception{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"***************************************Start-->moveFileToThisFolder************************");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"ACHUtil:moveFileToThisFolder------->File Path : " + filePath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"ACHUtil:moveFileToThisFolder----------->Folder Path to move file : " + folderPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"ACHUtil:moveFileToThisFolder---------->New File Name -- > " + newFileName);
		File origFile = new File(filePath);
		File dir = new File(folderPath);
		if( !dir.exists() ) {
				dir.mkdirs();
		}
		boolean result = false;
		result = origFile.renameTo(new File(dir, newFileName));
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"****************************************End-->moveFileToThisFolder***********************");
		return result;
	}
	
	
	/**
	 * Creates recv and processed under outPutpath, then connects over FTPS. A null or non-numeric
	 * port from fillSftpInfo throws NumberFormatException here, before anything is downloaded.
	 * Downloads go to sftp_locpath while parsing reads outPutpath/recv, so those must name the
	 * same folder for fetched files to be processed.
	 */
	public Vector processDirectDeposit(Connection conn,String logPath,String outPutpath) throws Exception{
		Constants.LOG_FILE_PATH = logPath;
		Vector statsVtr = new Vector();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Inside Method Process Direct Deposit----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Log Path Received----->" + logPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The output Path Received----->" + outPutpath);
		String downLoadpath = outPutpath + File.separator + "recv";
		String processedPath = outPutpath + File.separator + "processed";
		File processPath = new File(processedPath);
		if(!processPath.exists()){
			processPath.mkdirs();
		}
		File downLodPath = new File(downLoadpath);
		// One FileStatistics serves every file. Any field parseDirectDeposit does not set for a
		// file keeps the previous file's value in that file's summary.
		FileStatistics stats = new FileStatistics();
		FTPSClient ftpsClient = new FTPSClient(logPath);
		SFTPConfiguration configObj = new SFTPConfiguration();
	    fillSftpInfo(configObj,conn);
	    if(!downLodPath.exists())downLodPath.mkdirs();
	    ftpsClient.connect(configObj.getSftpAddress(),Integer.parseInt(configObj.getSftpPort()),configObj.getUserId(),configObj.getPassword(),"");
	   ArrayList wildCard =  getWildCard(conn);
	    // getFilesUsingWildCard is called once per daily pattern, each time with the same remote
	    // path and local folder.
	    for(int i = 0 ; i < wildCard.size();i++){
	    ftpsClient.getFilesUsingWildCard((String)wildCard.get(i),configObj.getSftpPath(),configObj.getSftpLocPath());
	    }
			FileParser parser = new FileParser();
			File fileObj = new File(downLoadpath);
			// The listing is taken after all downloads and includes every entry in recv, not only
			// files fetched in this run.
			String[] files = fileObj.list();
			ftpsClient.delete(downLoadpath);
			// Each file has its own try. A parse failure or a thrown move error is logged, the
			// loop goes on, and that file gets no summary entry. A move that merely returns false
			// still gets one.
			for(int i  =0 ; i < files.length; i++){
				try{
				parser.parseDirectDeposit(conn,downLoadpath,stats,files[i]);
				File fileObject = new File(downLoadpath + File.separator + files[i]);
							boolean ismoved = moveFileToThisFolder(fileObject.getPath(),
								processedPath,
									files[i]);
				    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File moved----->" + ismoved);
				   statsVtr.add(makeDirDepositString(stats));
				}catch(Exception exp){
					exp.printStackTrace();
					CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Exception in Processing direct deposit----->" + outPutpath);
				}
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exit Method Process Direct Deposit----->");
		return statsVtr;
	}
	
	/**
	 * Creates processed, sent, failed, saveRecFiles and recv under outPutpath, then handles each
	 * entry of recv in turn. fileStats, config and fileSrNo are created once and reused for every
	 * file. The status checks after parsing therefore read what the last parse left there. An
	 * exception from putFile or from parsing the port is not caught here and ends the whole run.
	 */
	public Vector processFedFiles(Connection  conn ,String logPath,String outPutpath) throws Exception{
		Constants.LOG_FILE_PATH = logPath;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Log Path Received----->" + logPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Output Path Received----->" + outPutpath);
		String fileRecPath = outPutpath + File.separator + "recv";
		String fileProcessedPath = outPutpath + File.separator + "processed";
		String recFilesPath = outPutpath + File.separator + "saveRecFiles";
		String fileSentPath = outPutpath + File.separator + "sent";
		String fileFailedPath = outPutpath + File.separator + "failed";
		File fileProcessed = new File(fileProcessedPath);
		if(!fileProcessed.exists()){
			fileProcessed.mkdirs();
		}
		File filesentPath = new File(fileSentPath);
		if(!filesentPath.exists()){
			filesentPath.mkdirs();
		}
		File fileFailPath = new File(fileFailedPath);
		if(!fileFailPath.exists()){
			fileFailPath.mkdirs();
		}
		File recFilePathObj = new File(recFilesPath);
		if(!recFilePathObj.exists()){
			recFilePathObj.mkdirs();
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Receiving Path----->" + fileRecPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Processed Path----->" + fileProcessedPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The File Sent Path----->" + fileSentPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Failed File  Path----->" + fileFailedPath);
		FileStatistics fileStats = new FileStatistics();
		McpTransExtractFileHeaderDAO headerDbObj = new McpTransExtractFileHeaderDAO(conn);
		SFTPConfiguration config = new SFTPConfiguration();
		boolean ismoved = false;
		String fileSrNo = null;
		Vector filesStats = new Vector();
		FileParser parser = new FileParser();
		File fletoWrite= null;
		// The parser's output is written to temp.txt inside recv itself. If that file exists when
		// the listing is taken, it is listed as an input too.
		String filetoWrite = "temp.txt";
		File file = new File(fileRecPath);
		if(!file.exists()){
			file.mkdirs();
		}
		// The listing is taken once, so files arriving in recv during the loop are not handled
		// until the next run.
		String[] filesList = file.list();
		for(int i = 0;i<filesList.length;i++){
			String fileName = filesList[i];
        File fileObject = new File(fileRecPath + File.separator + fileName);
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----The File to be processed----->" + fileName);
        fletoWrite= new File(fileRecPath + File.separator + filetoWrite);
        try{   
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Calling the Parse File for----->" + fileName);
         // parseFile returns the serial number later passed to setSentDateTime, and it records the
         // outcome ("P", "E" or another status) in fileStats.
         fileSrNo = parser.parseFile(fileRecPath + File.separator + fileName,conn,fileStats,fletoWrite);
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file serial No----->" + fileSrNo);
        
        }catch(Exception exp){
        	exp.printStackTrace();
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The Exception in parsing file----->" + fileName);
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---The file Processing failed---->" + fileName);
        	StringBuffer buffer = makeString(fileStats);
      		filesStats.add(buffer.toString());	
        	ismoved = moveFileToThisFolder(fileObject.getPath(),
        								   fileFailedPath,fileName);

        	fletoWrite.delete();
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"File moved----->" + ismoved);
        	
        }
        // For "P" the output moves from temp.txt into processed under the source file's name. It
        // is then uploaded and moved on to sent. The sent time is stored only when that last move
        // succeeds.
        if(fileStats.getFileStatus()!=null && fileStats.getFileStatus().equals("P")) {
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file Processed successfully move to processed folder----->");
        	ismoved = moveFileToThisFolder(fletoWrite.getPath(),
					 fileProcessedPath,
					 fileName);
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file moved----->" + ismoved);
        	try{
        		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Getting the file SFTP info----->");
        		// config is refilled from the table for each uploaded file. fillSftpInfo handles
        		// its own exceptions, so a read failure shows up as unset fields rather than
        		// reaching this catch.
        		fillSftpInfo(config,conn);
        	}catch(Exception exp){
    			exp.printStackTrace();
    			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING), "Exception in loading configuration data SFTP----->" + exp.getMessage());
    		}
    		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Going to put file at SFTP---->");
        	// putFile receives the remote path sftp_path, the file name twice and the local folder
        	// sftp_locpath.
        	SecureFileTransfer.putFile(config.getSftpAddress(),
					                    Integer.parseInt(config.getSftpPort()),
				   						config.getUserId(),
				   						config.getPassword(),
				   						config.getSftpPath(),
				   						fileName,
				   						config.getSftpLocPath(),
				   						fileName);
        	
        	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---FIle Placed at SFTP now moving the file to sent folder---->");
    		
			 ismoved = moveFileToThisFolder(fileProcessedPath + File.separator + fileName,	
					 						fileSentPath,
					 						fileName);
			   CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"FIle moved---->" + ismoved); 
			   if(ismoved){
				   headerDbObj.setSentDateTime(fileSrNo,conn);
			   }
			   StringBuffer buffer = makeString(fileStats);
			   filesStats.add(buffer.toString());
        }else if(fileStats.getFileStatus()!=null && fileStats.getFileStatus().equals("E")){
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---The file does not contain any solsPark Entry---->");
        	ismoved = moveFileToThisFolder(fletoWrite.getPath(),
					 fileProcessedPath,
					 fileName);
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File moved----->" + ismoved);
        	StringBuffer buffer = makeString(fileStats);
      		filesStats.add(buffer.toString());
        	
        }
        // The source is kept in saveRecFiles under its own name. When it was already moved to
        // failed above, this rename finds no source and returns false.
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Starting to move file to received files folder---->" + fileName);
        ismoved = moveFileToThisFolder(fileObject.getPath(),
										   recFilesPath,
										   fileObject.getName());
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Moved files to received folders---->" + ismoved);
	}
		// fletoWrite is still null only when recv was empty, since every iteration assigns it.
		if(fletoWrite != null){
			fletoWrite.delete();
		}
		return filesStats;
	}

	/**
	 * Runs the fed-file steps for one named file in outputPath/recv and returns 1 when the whole
	 * try completes, or 0 when any step in it throws. On failure the temp output, not the source,
	 * is moved to failed. The source is moved to saveRecFiles in both cases.
	 */
	public int processFile(Connection conn,String outputPath,String fileName,String logPath)  throws Exception{
		int result =1;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Inside method Parse File----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"OutputPath Received----->" + outputPath);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File Name Received----->" + fileName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"LOG Path Received----->" + logPath);
		String filePath = outputPath + File.separator + "recv" + File.separator + fileName;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file to be read path----->" + filePath);
		String tempFilePath =  outputPath + File.separator + "recv" + File.separator + "temp.txt";
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The temp file path----->" + tempFilePath);
		Constants.LOG_FILE_PATH = logPath;
		String fileProcessedPath = outputPath + File.separator + "processed";
		String fileSentPath = outputPath + File.separator + "sent";
		String fileFailedPath = outputPath + File.separator + "failed";
		String recFilesPath = outputPath + File.separator + "saveRecFiles";
		SFTPConfiguration config = new SFTPConfiguration();
		boolean  isMoved = false;
		McpTransExtractFileHeaderDAO headerDbObj = new McpTransExtractFileHeaderDAO(conn);
		File fileProcessed = new File(fileProcessedPath);
		if(!fileProcessed.exists()){
			fileProcessed.mkdirs();
		}
		File filesentPath = new File(fileSentPath);
		if(!filesentPath.exists()){
			filesentPath.mkdirs();
		}
		File fileFailPath = new File(fileFailedPath);
		if(!fileFailPath.exists()){
			fileFailPath.mkdirs();
		}
		File recFilePathObj = new File(recFilesPath);
		if(!recFilePathObj.exists()){
			recFilePathObj.mkdirs();
		}
		File filetoWrite= new File(tempFilePath);
		FileParser fileObj = new FileParser();
	try{
		// A fresh FileStatistics is passed and its status is never read, so every file that parses
		// without throwing is uploaded, whatever status the parser set.
		String fileSrNo = fileObj.parseFile(filePath,conn,new FileStatistics(),filetoWrite); 
		 isMoved = moveFileToThisFolder(filetoWrite.getPath(),
				  fileProcessedPath,
				  fileName);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file moved----->" + isMoved);
		 try{
			 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Getting the file SFTP info----->");
				fillSftpInfo(config,conn);
		 }catch(Exception exp){
			 exp.printStackTrace();
			 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING), "Exception in loading configuration data SFTP----->" + exp.getMessage());
		 }
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Going to put file at SFTP---->");
		 SecureFileTransfer.putFile(config.getSftpAddress(),
				 		     Integer.parseInt(config.getSftpPort()),
				             config.getUserId(),
				             config.getPassword(),
				             config.getSftpPath(),
				             fileName,
				             config.getSftpLocPath(),
				             fileName);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---FIle Placed at SFTP now moving the file to sent folder---->");
		 isMoved = moveFileToThisFolder(fileProcessedPath + File.separator + fileName,	
					                    fileSentPath,
					                    fileName);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"FIle moved---->" + isMoved); 
		 if(isMoved){
			   headerDbObj.setSentDateTime(fileSrNo,conn);
		   }
	}catch(Exception exp){
		exp.printStackTrace();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exception in processing file----->" + exp.getMessage());
		isMoved = moveFileToThisFolder(filetoWrite.getPath(),
													   fileFailedPath,
													   fileName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"File moved----->" + isMoved);
		result = 0;
		
	}
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Starting to move file to received files folder---->" + fileName);
	 isMoved = moveFileToThisFolder(filePath,
										   recFilesPath,
										   fileName);
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Moved files to received folders---->" + isMoved);
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting method Parse File----->");
	 filetoWrite.delete();
		return result;
	}
	/**
	 * Chooses the direct-deposit path when download_flag is "Y", otherwise the fed path. An
	 * SQLException from reading the flag is thrown to the caller.
	 */
	public Vector processFiles(Connection conn, String logPath, String outPutPath) throws Exception
    {
		Vector vtr = new Vector();
		if(isDownLodFlag(conn)){
		 vtr = processDirectDeposit(conn,logPath,outPutPath);
		}else{
			vtr = processFedFiles(conn,logPath,outPutPath);
		}
		return vtr;
	}
	/**
	 * Sets ach_file_status for the row whose ach_file_sr_no matches and returns the count of rows
	 * updated. The count is 0 when no row matches or when any exception is caught and logged.
	 */
	public int updateStatus(Connection conn,String fileSrNo,String status){
		int result = 0;
		String UPDATE_STATUS_QRY = "update ach_lodbat_files set ach_file_status=? where ach_file_sr_no=?";
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Entering Method updateStatus()----->");
		try (PreparedStatement stmt = conn.prepareStatement(UPDATE_STATUS_QRY)) {
			stmt.setString(1, status);
			stmt.setString(2, fileSrNo);
			result = stmt.executeUpdate();
		}catch(Exception exp){
			exp.printStackTrace();
			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"<----EXception in method updateStatus()----->");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<----Entering Method getNextEntry()----->");
		return result;
		
		
	}
}
