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

/**
 * Runs the ACH load batch. It fetches or reads files, parses them, uploads the results, and files
 * them into the processed, sent, failed and saveRecFiles folders under the output path. Connection
 * settings come from ach_lodbat_config.
 */
public class AchLoadBatchHandler {
	/**
	 * Copies connection settings from ach_lodbat_config into config. Every row is read, so with
	 * several rows the last one wins; with none, config is left untouched. Errors are logged and
	 * swallowed, which can leave config partly filled.
	 */
	void fillSftpInfo(SFTPConfiguration config , Connection conn) {
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<------start method fillSftpInfo---->");
       ResultSet rs = null;
       try (Statement stmt = conn.createStatement()) {
           String query = "select sftp_address,sftp_port,sftp_userid,sftp_passwd,sftp_path,sftp_type,sftp_locpath from ach_lodbat_config";
           CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The query---->").append(query).toString());
           rs = stmt.executeQuery(query);
           while (rs.next()) {
              String value = rs.getString("sftp_address");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP Address---->").append(value).toString());
              config.setSftpAddress(value);
              value = rs.getString("sftp_port");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP Port---->").append(value).toString());
              config.setSftpPort(value);
              value = rs.getString("sftp_userid");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP User Id---->").append(value).toString());
              config.setUserId(value);
              value = rs.getString("sftp_passwd");
              // The password value is masked in the log.
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP Password---->").append("******").toString());
              config.setPassword(value);
              value = rs.getString("sftp_path");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP Path---->").append(value).toString());
              config.setSftpPath(value);
              value = rs.getString("sftp_type");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP type---->").append(value).toString());
              config.setSftpType(value);
              value = rs.getString("sftp_locpath");
              CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("The SFTP Local Path---->").append(value).toString());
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
	 * Builds one file-name pattern per day, from the day after last_prcossed_on through the
	 * current date.
	 */
	private ArrayList getWildCard(Connection conn){
	  String wildCard = null;
	  ArrayList criteriaList = new ArrayList();
	  String criteria = null;
	  Date currentDate = CommonUtilities.getCurrenFormatDateTime(Constants.DATE_FORMAT);
	  try{
		  String lastProcessedOn = getlastProcessedDate(conn);
		  SimpleDateFormat format = new SimpleDateFormat(Constants.DATE_FORMAT);
		  Date lastProcessed = format.parse(lastProcessedOn);
		  // The list starts one day after the stored date, so the stored day itself is never
		  // requested again.
		  lastProcessedOn = CommonUtilities.addDaysInDate(Constants.DATE_FORMAT, lastProcessedOn, "1", Constants.DATE_FORMAT);
		  lastProcessed = format.parse(lastProcessedOn);
		  // If the last processed date is three days before today, this yields patterns for the
		  // two days in between and for today: three entries. Today's pattern comes from the else
		  // branch, which ends the loop. If the day after the stored date is not before today,
		  // only that one pattern is added.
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
		  // Any failure here, including an empty config table, is swallowed. The caller gets the
		  // patterns built so far, possibly none.
		  exp.printStackTrace();
	  }
	  return criteriaList;
	 }
	
	private String getWildcardCriteria(String date){
		String wildCardCriteria="DA";
		
		// The month is read from characters 5-6 and the day from characters 8-9, so the date
		// string must hold them at those positions. A non-numeric slice throws
		// NumberFormatException.
		String month = date.substring(5, 7);
		int mnth = Integer.parseInt(month);
		String day = date.substring(8, 10);
		int dy = Integer.parseInt(day);
		// month and day are each encoded as a single character (0-9, A-V)
		char[] arr = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V'};
		// Each number indexes arr directly, so month 3 and day 15 give "DA" + '3' + 'F' + "*.txt"
		// = "DA3F*.txt". arr has 32 entries, indexes 0 to 31, so day 31 gives 'V'.
		String criteria = String.valueOf(arr[mnth]);
		wildCardCriteria = new StringBuffer().append(wildCardCriteria).append(criteria).toString();
		criteria = String.valueOf(arr[dy]);
		wildCardCriteria = new StringBuffer().append(wildCardCriteria).append(criteria).toString();
		wildCardCriteria = new StringBuffer().append(wildCardCriteria).append("*.txt").toString();
		
		return wildCardCriteria;
	}
	
	/**
	 * Reads the first row only, and returns null when the table is empty.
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
	
	public static void main(String[] args) throws Exception{
		try{
			Properties settings = CommonUtilities.getSettings();
			Class.forName(settings.getProperty("jdbc.driver"));
			Connection testcon = DriverManager.getConnection(settings.getProperty("jdbc.url"), settings.getProperty("jdbc.user"), settings.getProperty("jdbc.password"));
			FileParser parser = new FileParser();
			AchLoadBatchHandler handler = new AchLoadBatchHandler();
			handler.processFiles(testcon, settings.getProperty("log.path"), settings.getProperty("output.path"));
		}
		catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	/**
	 * Only "F" and "P" produce text. Any other status, including null, returns an empty buffer.
	 */
	public StringBuffer makeDirDepositString(FileStatistics stats){
		StringBuffer buffer = new StringBuffer();
		if(stats.getFileStatus()!=null && stats.getFileStatus().equals("F")){
		buffer.append(new StringBuffer().append("File Name : ").append(stats.getFileName()).toString());
		buffer.append("\n\n");
		buffer.append("File Status : Failed to Process");
	    }else if(stats.getFileStatus()!=null && stats.getFileStatus().equals("P")){
		buffer.append(new StringBuffer().append("File Name : ").append(stats.getFileName()).toString());
		buffer.append("\n\n");
		buffer.append("File Status : Processed Successfully ");
		
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Transactions  : ").append(stats.getTotalTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total Amount  : ").append(Double.parseDouble(stats.getTotalDrAmount())+Double.parseDouble(stats.getTotalCrAmount())).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Dr Transactions : ").append(stats.getDrEntris()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total Dr Amount : ").append(stats.getTotalDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Cr Transactions : ").append(stats.getCrEntries()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Cr Amount : ").append(stats.getTotalCrAmount()).toString());
		buffer.append("\n\n");
		}
		return buffer;
			
	}
	/**
	 * "F" and "E" have their own layouts. Every other status, null included, gets the full success
	 * summary. The figures are logged whatever the status.
	 */
	public StringBuffer makeString(FileStatistics stats){
		StringBuffer buffer = new StringBuffer();
		if(stats.getFileStatus()!=null && stats.getFileStatus().equals("F")){
		buffer.append(new StringBuffer().append("File Name : ").append(stats.getFileName()).toString());
		buffer.append("\n\n");
		buffer.append("File Status : Failed to Process");
	}else if(stats.getFileStatus()!=null && stats.getFileStatus().equals("E")){
		buffer.append(new StringBuffer().append("File Name : ").append(stats.getFileName()).toString());
		buffer.append("\n\n");
		buffer.append("File Status : Processed Successfully but no SolsPark Transactins Found");
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Transactions  : ").append(stats.getTotalTransactions()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Dr Amount : ").append(stats.getTotalDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Cr Amount : ").append(stats.getTotalCrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total MCP Transactions : ").append(stats.getMcpTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total MCP Dr Amount : ").append(stats.getMcpDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total MCP Cr Amount : ").append(stats.getMcpCrAmount()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total SolsPark Transactions : ").append(stats.getSolsParkTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total SolsPark Dr Amount : ").append(stats.getSolsParkDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total SolsPark Cr Amount : ").append(stats.getSolsParkCrAmount()).toString());
		buffer.append("\n\n");
		}else{
		buffer.append(new StringBuffer().append("File Name : ").append(stats.getFileName()).toString());
		buffer.append("\n\n");
		buffer.append("File Status :Processed Successfully ");
		
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Transactions  : ").append(stats.getTotalTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total Dr Amount : ").append(stats.getTotalDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total Cr Amount : ").append(stats.getTotalCrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total MCP Transactions :").append(stats.getMcpTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total MCP Dr Amount : ").append(stats.getMcpDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total MCP Cr Amount : ").append(stats.getMcpCrAmount()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total SolsPark Transactions : ").append(stats.getSolsParkTransactions()).toString());
		buffer.append("\n\n");
		
		buffer.append(new StringBuffer().append("Total SolsPark Dr Amount : ").append(stats.getSolsParkDrAmount()).toString());
		buffer.append("\n\n");
		buffer.append(new StringBuffer().append("Total SolsPark Cr Amount : ").append(stats.getSolsParkCrAmount()).toString());
		buffer.append("\n\n");
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("FIle Name ----->").append(stats.getFileName()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("Total Transactions ----->").append(stats.getTotalTransactions()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("Total Dr Amount ----->").append(stats.getTotalDrAmount()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("MCP Transactions ----->").append(stats.getMcpTransactions()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("MCP Dr Amount ----->").append(stats.getMcpDrAmount()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("MCP Cr Amount ----->").append(stats.getMcpCrAmount()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("SolsPark Transactions ----->").append(stats.getSolsParkTransactions()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("SolsPark Dr ----->").append(stats.getSolsParkDrAmount()).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST), new StringBuffer().append("SolsPark Cr ----->").append(stats.getSolsParkCrAmount()).toString());
		return buffer;
	}
	
	/**
	 * Creates the folder if absent, then renames the file into it. renameTo reports failure by
	 * returning false rather than throwing, so callers must check the result; a missing source
	 * file also gives false.
	 */
	public static boolean moveFileToThisFolder(String filePath
			  , String folderPath
			  , String newFileName) throws Exception{
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"***************************************Start-->moveFileToThisFolder************************");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				new StringBuffer().append("ACHUtil:moveFileToThisFolder------->File Path : ").append(filePath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				new StringBuffer().append("ACHUtil:moveFileToThisFolder----------->Folder Path to move file : ").append(folderPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				new StringBuffer().append("ACHUtil:moveFileToThisFolder---------->New File Name -- > ").append(newFileName).toString());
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
	
	
	public Vector processDirectDeposit(Connection conn,String logPath,String outPutpath) throws Exception{
		// Overwrites the shared static log path with logPath for the rest of the process.
		Constants.LOG_FILE_PATH = logPath;
		Vector statsVtr = new Vector();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Inside Method Process Direct Deposit----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Log Path Received----->").append(logPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The output Path Received----->").append(outPutpath).toString());
		String downLoadpath = new StringBuffer().append(outPutpath).append(File.separator).append("recv").toString();
		String processedPath = new StringBuffer().append(outPutpath).append(File.separator).append("processed").toString();
		File processPath = new File(processedPath);
		if(!processPath.exists()){
			processPath.mkdirs();
		}
		File downLodPath = new File(downLoadpath);
		FileStatistics stats = new FileStatistics();
		FTPSClient ftpsClient = new FTPSClient(logPath);
		SFTPConfiguration configObj = new SFTPConfiguration();
	    fillSftpInfo(configObj,conn);
	    if(!downLodPath.exists())downLodPath.mkdirs();
	    // The port is parsed from config. If fillSftpInfo failed, the port is null and parseInt
	    // throws, which ends this method.
	    ftpsClient.connect(configObj.getSftpAddress(),Integer.parseInt(configObj.getSftpPort()),configObj.getUserId(),configObj.getPassword(),"");
	   ArrayList wildCard =  getWildCard(conn);
	    for(int i = 0 ; i < wildCard.size();i++){
	    // Files are fetched into sftp_locpath, but the listing below reads outPutpath/recv.
	    // Downloads are seen only when sftp_locpath names that folder.
	    ftpsClient.getFilesUsingWildCard((String)wildCard.get(i),configObj.getSftpPath(),configObj.getSftpLocPath());
	    }
			FileParser parser = new FileParser();
			File fileObj = new File(downLoadpath);
			String[] files = fileObj.list();
			// The folder was listed before delete is called, so the loop below works from the
			// names taken at that point.
			ftpsClient.delete(downLoadpath);
			for(int i  =0 ; i < files.length; i++){
				try{
				// One stats object serves every file, and each summary is rendered right after its
				// parse. A file that throws stays in recv and adds no summary, and the loop goes
				// on.
				parser.parseDirectDeposit(conn,downLoadpath,stats,files[i]);
				File fileObject = new File(new StringBuffer().append(downLoadpath).append(File.separator).append(files[i]).toString());
							boolean ismoved = moveFileToThisFolder(fileObject.getPath(),
								processedPath,
									files[i]);
				    CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The File moved----->").append(ismoved).toString());
				   statsVtr.add(makeDirDepositString(stats));
				}catch(Exception exp){
					exp.printStackTrace();
					CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Exception in Processing direct deposit----->").append(outPutpath).toString());
				}
		}
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exit Method Process Direct Deposit----->");
		return statsVtr;
	}
	
	public Vector processFedFiles(Connection  conn ,String logPath,String outPutpath) throws Exception{
		// Overwrites the shared static log path with logPath for the rest of the process.
		Constants.LOG_FILE_PATH = logPath;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Log Path Received----->").append(logPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Output Path Received----->").append(outPutpath).toString());
		String fileRecPath = new StringBuffer().append(outPutpath).append(File.separator).append("recv").toString();
		String fileProcessedPath = new StringBuffer().append(outPutpath).append(File.separator).append("processed").toString();
		String recFilesPath = new StringBuffer().append(outPutpath).append(File.separator).append("saveRecFiles").toString();
		String fileSentPath = new StringBuffer().append(outPutpath).append(File.separator).append("sent").toString();
		String fileFailedPath = new StringBuffer().append(outPutpath).append(File.separator).append("failed").toString();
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
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The File Receiving Path----->").append(fileRecPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The File Processed Path----->").append(fileProcessedPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The File Sent Path----->").append(fileSentPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Failed File  Path----->").append(fileFailedPath).toString());
		FileStatistics fileStats = new FileStatistics();
		new SecureFileTransfer();
		McpTransExtractFileHeaderDAO headerDbObj = new McpTransExtractFileHeaderDAO(conn);
		SFTPConfiguration config = new SFTPConfiguration();
		boolean ismoved = false;
		String fileSrNo = null;
		Vector filesStats = new Vector();
		FileParser parser = new FileParser();
		File fletoWrite= null;
		String filetoWrite = "temp.txt";
		File file = new File(fileRecPath);
		if(!file.exists()){
			file.mkdirs();
		}
		String[] filesList = file.list();
		for(int i = 0;i<filesList.length;i++){
			String fileName = filesList[i];
        File fileObject = new File(new StringBuffer().append(fileRecPath).append(File.separator).append(fileName).toString());
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("<----The File to be processed----->").append(fileName).toString());
        fletoWrite= new File(new StringBuffer().append(fileRecPath).append(File.separator).append(filetoWrite).toString());
        try{   
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("Calling the Parse File for----->").append(fileName).toString());
         // parseFile writes its output into temp.txt in recv. That file, not the original, is what
         // goes to processed and sent under the original name.
         fileSrNo = parser.parseFile(new StringBuffer().append(fileRecPath).append(File.separator).append(fileName).toString(),conn,fileStats,fletoWrite);
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The file serial No----->").append(fileSrNo).toString());
        
        }catch(Exception exp){
        	exp.printStackTrace();
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The Exception in parsing file----->").append(fileName).toString());
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("<---The file Processing failed---->").append(fileName).toString());
        	StringBuffer buffer = makeString(fileStats);
      		filesStats.add(buffer.toString());	
        	// The original moves to failed here, so the later move to saveRecFiles finds no file
        	// and returns false.
        	ismoved = moveFileToThisFolder(fileObject.getPath(),
        								   fileFailedPath,fileName);

        	fletoWrite.delete();
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					new StringBuffer().append("File moved----->").append(ismoved).toString());
        	
        }
        if(fileStats.getFileStatus()!=null && fileStats.getFileStatus().equals("P")) {
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"The file Processed successfully move to processed folder----->");
        	ismoved = moveFileToThisFolder(fletoWrite.getPath(),
					 fileProcessedPath,
					 fileName);
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The file moved----->").append(ismoved).toString());
        	try{
        		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Getting the file SFTP info----->");
        		fillSftpInfo(config,conn);
        	}catch(Exception exp){
    			exp.printStackTrace();
    			CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING), new StringBuffer().append("Exception in loading configuration data SFTP----->").append(exp.getMessage()).toString());
    		}
    		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---Going to put file at SFTP---->");
        	// The upload reads fileName from sftp_locpath, not from the processed folder it was
        	// just moved to, so the two must name the same folder. Exceptions here are not caught,
        	// so they end the run for all remaining files.
        	SecureFileTransfer.putFile(config.getSftpAddress(),
					                    Integer.parseInt(config.getSftpPort()),
				   						config.getUserId(),
				   						config.getPassword(),
				   						config.getSftpPath(),
				   						fileName,
				   						config.getSftpLocPath(),
				   						fileName);
        	
        	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"<---FIle Placed at SFTP now moving the file to sent folder---->");
    		
			 // The sent timestamp is written only when the move into sent succeeds.
			 ismoved = moveFileToThisFolder(new StringBuffer().append(fileProcessedPath).append(File.separator).append(fileName).toString(),	
					 						fileSentPath,
					 						fileName);
			   CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("FIle moved---->").append(ismoved).toString()); 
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
        	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("File moved----->").append(ismoved).toString());
        	StringBuffer buffer = makeString(fileStats);
      		filesStats.add(buffer.toString());
        	
        }
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("<---Starting to move file to received files folder---->").append(fileName).toString());
        // This runs for every file whatever its status, which clears the originals out of recv.
        ismoved = moveFileToThisFolder(fileObject.getPath(),
										   recFilesPath,
										   fileObject.getName());
        CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("Moved files to received folders---->").append(ismoved).toString());
	}
		// temp.txt is moved away on "P" and "E" and deleted on failure. This removes any copy left
		// after the last file.
		if(fletoWrite != null){
			fletoWrite.delete();
		}
		return filesStats;
	}

	/**
	 * Returns 1 when the file was parsed, uploaded and moved, and 0 when any step threw. Unlike
	 * processFedFiles, there is no status check: any parse that returns normally is uploaded.
	 */
	public int processFile(Connection conn,String outputPath,String fileName,String logPath)  throws Exception{
		int result =1;
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Inside method Parse File----->");
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("OutputPath Received----->").append(outputPath).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("File Name Received----->").append(fileName).toString());
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("LOG Path Received----->").append(logPath).toString());
		String filePath = new StringBuffer().append(outputPath).append(File.separator).append("recv").append(File.separator).append(fileName).toString();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The file to be read path----->").append(filePath).toString());
		String tempFilePath =  new StringBuffer().append(outputPath).append(File.separator).append("recv").append(File.separator).append("temp.txt").toString();
		
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The temp file path----->").append(tempFilePath).toString());
		Constants.LOG_FILE_PATH = logPath;
		String fileProcessedPath = new StringBuffer().append(outputPath).append(File.separator).append("processed").toString();
		String fileSentPath = new StringBuffer().append(outputPath).append(File.separator).append("sent").toString();
		String fileFailedPath = new StringBuffer().append(outputPath).append(File.separator).append("failed").toString();
		String recFilesPath = new StringBuffer().append(outputPath).append(File.separator).append("saveRecFiles").toString();
		SFTPConfiguration config = new SFTPConfiguration();
		new SecureFileTransfer();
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
		// The statistics are discarded. Only the serial number is kept, for the sent timestamp.
		String fileSrNo = fileObj.parseFile(filePath,conn,new FileStatistics(),filetoWrite); 
		 isMoved = moveFileToThisFolder(filetoWrite.getPath(),
				  fileProcessedPath,
				  fileName);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("The file moved----->").append(isMoved).toString());
		 try{
			 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Getting the file SFTP info----->");
				// fillSftpInfo catches its own exceptions. A config failure therefore shows up as
				// null fields and a NumberFormatException from parseInt below, which lands in the
				// outer catch.
				fillSftpInfo(config,conn);
		 }catch(Exception exp){
			 exp.printStackTrace();
			 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING), new StringBuffer().append("Exception in loading configuration data SFTP----->").append(exp.getMessage()).toString());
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
		 isMoved = moveFileToThisFolder(new StringBuffer().append(fileProcessedPath).append(File.separator).append(fileName).toString(),	
					                    fileSentPath,
					                    fileName);
		 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("FIle moved---->").append(isMoved).toString()); 
		 if(isMoved){
			   headerDbObj.setSentDateTime(fileSrNo,conn);
		   }
	}catch(Exception exp){
		exp.printStackTrace();
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("Exception in processing file----->").append(exp.getMessage()).toString());
		// On failure the temp output, not the input, goes to failed. The input still moves to
		// saveRecFiles below.
		isMoved = moveFileToThisFolder(filetoWrite.getPath(),
													   fileFailedPath,
													   fileName);
		CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("File moved----->").append(isMoved).toString());
		result = 0;
		
	}
	CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("<---Starting to move file to received files folder---->").append(fileName).toString());
	 isMoved = moveFileToThisFolder(filePath,
										   recFilesPath,
										   fileName);
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),new StringBuffer().append("Moved files to received folders---->").append(isMoved).toString());
	 CommonUtilities.getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),"Exiting method Parse File----->");
	 filetoWrite.delete();
		return result;
	}
	/**
	 * A download flag of "Y" selects the download-and-parse path. Any other value parses files
	 * already in recv and uploads the results.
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
	 * Sets ach_file_status for the given serial number. Returns the number of rows updated: 0 when
	 * none match or the update throws.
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
