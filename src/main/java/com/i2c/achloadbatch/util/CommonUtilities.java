package com.i2c.achloadbatch.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * @description This class is responsible for providing all the common utility
 *              functionalities.
 */

public class CommonUtilities {
	
	/**
	 * The Add method for adding x number of days in given date.
	 * @param sourceformat
	 * @param date
	 * @param days
	 * @param fianlFormat
	 * @return the shifted date in the final format, or the given date on failure
	 */
	
	public static String addDaysInDate(String sourceformat, String date, String days, String fianlFormat) { 
		// Because this starts from the input, any failure below returns the date unchanged, still
		// in sourceformat rather than fianlFormat.
		String newDate = date;
		SimpleDateFormat sdf = null;
		GregorianCalendar calcDate = null;
		try {
			getLogger().log(
					LogLevel.getLevel(Constants.LOG_FINEST),
					"Original Date -->" + date + "<-- Days -->"
							+ (days));
			sdf = new SimpleDateFormat(sourceformat);
			calcDate = new GregorianCalendar();
			// A date that does not match sourceformat throws ParseException here and falls through
			// to the catch.
			calcDate.setTime(sdf.parse(newDate));
			// days must parse as a whole number and may be negative. Adding to DAY_OF_YEAR rolls
			// over month and year ends, so 3 days after the 30th of a 31-day month gives the 2nd
			// of the next month.
			calcDate.add(Calendar.DAY_OF_YEAR, Integer.parseInt(days));

			sdf = new SimpleDateFormat(fianlFormat);
			newDate = sdf.format(calcDate.getTime());

			getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
					"Final Date -->" + newDate);

		} catch (Exception e) {
			getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),
					"Exception in adding Days method--->" + e);
		}
		return newDate;
	}  //method ends
	
	
	/**
	 * This method is responsible for creating the numeric values from given
	 * strings.
	 * 
	 * @param value
	 * @param maxLength
	 * @return String
	 */
	public static String createNumericValue(String value , int maxLength){
		
		StringBuffer numericValue = new StringBuffer();
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<--Inside method createNumericValue ()--->");
		// A null value throws NullPointerException here, and nothing catches it.
		int valueLength = value.length();
		
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Length of given string--->" +valueLength);
		
		// Left-pads with zeros, so "42" with maxLength 5 gives "00042". A value as long as or
		// longer than maxLength comes back unchanged and is never cut.
		for (int i=0 ; i < (maxLength - valueLength)  ; i++ ){
			numericValue.append("0");
				
		}
		numericValue.append(value);
		
		
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The Modified string--->" +numericValue);
		
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<--Exiting method createNumericValue ()--->");
		return numericValue.toString();
	} //method ends
	
		
	/**
	 * Rounds an amount summed as a double, such as "0.7999999999999999" or "1.0E7", to cents and
	 * writes it in plain digits: "0.80", "10000000.00".
	 */
	public static String roundToCents(String amount) {
		return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
	
	
	/**
	 * Left-pads the given value with spaces up to the given length.
	 */
	public static String getAlphaNumericValue(String value,int length) {
		String correctString = "";
		// Left-pads with spaces, so "AB" with length 4 gives "  AB". A longer value is returned
		// whole.
		for(int i=0;i<length-value.length();i++){
			correctString = correctString+" ";
		}
		correctString = correctString+value;
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST)," Calculated String is ---->"+correctString );
		return correctString;
	}  //method ends
	

	/**
	 * This will return the CS string of input list value.
	 * @param list
	 * @return the list items joined with ", "
	 */
	public static String getCommaSeperatedList(ArrayList list){
		String commaSepList = "";
		for (int i=0; i<list.size(); i++) {
			// Every element must be a String or this throws ClassCastException. An empty list
			// gives "", and a null element becomes "null".
			String item = (String) list.get(i);
			commaSepList = commaSepList + item;
			if ((i+1) < list.size()) {
				commaSepList = commaSepList + ", ";
			}
		}
		return commaSepList;
	} //method ends
	
	
	/**
	 * Getting current time stamp.
	 * @param format
	 * @return the current date truncated to the given format, or null on failure
	 */
	public static Date getCurrenFormatDateTime(String format)
	 {
	  String date="";
	  java.util.Date Date1 = null;
	  try
	  {
	   // Formatting and then parsing with the same pattern drops every field the pattern lacks, so
	   // "yyyy-MM-dd" yields today at midnight in the default time zone.
	   SimpleDateFormat sdf=new SimpleDateFormat(format);
	   date=sdf.format(new Date());
	   Date1  = sdf.parse(date);
	   getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST)," <- Current date time is ---->"+date );
	  }
	  catch(Exception e)
	  {
	   getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"Exception in Getting DB Format date time--->"+e);
	  }
	  return Date1;
	 }  //method ends
	/**
	 * @param format date format
	 * @return String
	 */
	public static String getCurrentFormatDateTime(String format)
	{
		String date="";
		try
		{
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			date=sdf.format(new Date());
			getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST)," <- Current date time is ---->"+date );
		}
		catch(Exception e)
		{
			getLogger().log(LogLevel.getLevel(Constants.LOG_WARNING),"Exception in Getting DB Format date time--->"+e);
		}
		// Returns "" when the pattern is invalid, because the exception is caught above.
		return date;

	} 
	
	
	/**
	 * This method is responsible for getting and returning the end line string.
	 * 
	 * @return String
	 */
	public static String getEndString() {
		// One "9" plus 93 more gives a line of 94 nines.
		String endFileLine = "9";
		for (int i = 0; i < 93; i++) {
			endFileLine = endFileLine + "9";
		}
		return endFileLine;
	} //method ends
	
	
	
	/**
	 * Reads the settings of both programs from achloadbatch.properties on the class path.
	 * 
	 * @return the database, log path and output path settings
	 */
	public static Properties getSettings() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = CommonUtilities.class.getResourceAsStream("/achloadbatch.properties")) {
			settings.load(in);
		}
		return settings;
	}
	
	
	/**
	 * This method get the shared instance of the Logger for logging messages
	 * 
	 * @return Logger object returned from the Log class.
	 */
	public static Logger getLogger() {
		Logger l = null;
		try {
			// If obtaining the Log throws, this method returns null.
			Log log = Log.getLogObj();
			
			l = log.getLogger();
			
		} catch (Exception e) {
			System.out.println("Exception in Logging information --->" + e);	
		}
		
		return l;
	}
	
	
	
	/**
	 * This method is responsible for padding or dummy blocks of data lines at
	 * the end of the file, when the last block is of length less than desired
	 * length. It will add the required no of lines
	 * 
	 * @param writer
	 * @param count
	 */
	public static void writeEndLines(BufferedWriter writer, int count) throws IOException {

		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<--Entering method writeEndLines()--->");
		int lineCount = 0;
		
		// Pads the file out to whole blocks of 10 lines. With 23 lines written, 3 are left over,
		// so 7 filler lines follow; 4 lines gives 6, 0 gives 10, and 20 gives none.
		if (count < 10) {
			lineCount = 10 - count;

		} else {

			count = count % 10;
			lineCount = (10 - count) % 10;

		}
		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"The no of lines to be written to file--->" + lineCount);
		for (int i = 0; i < lineCount; i++) {
			String line = getEndString();
			// A failed write is logged and thrown to the caller.
			try {
				writer.write(line);
				writer.write(System.getProperty("line.separator"));
				writer.flush();
			} catch (Exception exp) {
				exp.printStackTrace();
				getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
						"Exception in writing end lines to file--->"
								+ exp.getMessage());
				throw exp;
			}
		}

		getLogger().log(LogLevel.getLevel(Constants.LOG_FINEST),
				"<--Exiting method writeEndLines()--->");
	}
}
