/*
 * Shared static settings: date and time patterns for SimpleDateFormat, log file settings and
 * numeric log levels. The fields are public and not final, so any code can reassign them while the
 * program runs.
 */
package com.i2c.achloadbatch.util;

public class Constants {

	public static String CARDS_PATH = "D:\\mcp";
	public static String DATE_FORMAT = "yyyy-MM-dd";
	public static String DATE_FORMAT_DISPLAY="yyyy-MM-dd";
	public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static String EOD_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
	public static String EOD_TIME_FORMAT = "HH:mm";
	/**
	 * The pattern letters hh give a 12-hour hour, so a time of 15:05 is written as 03.
	 */
	public static String FILE_DATE_TIME_FORMAT = "MMddyyyy_hhmmss";
	public static String TIME_FORMAT = "HH:mm:ss";
	public static String TIME_FORMAT_DISPLAY="hh:mm:ss";
	public static String TRANSFERAPI_LOG_PATH = "";

	public static String LOG_FILE_PATH = "";
	public static String LOG_FILE_NAME = "ach-log";
	public static String LOG_CONTEXT_NAME = "com.i2c.ach";
	public static int LOG_FILE_SIZE = 1000000;
	public static int LOG_FILE_NO = 10;

	// To Controll The debug level
	public static int LOG_DEBUG_LEVEL = 7;
	/**
	 * These levels run from 1, the most severe, to 7, the least. Code passes them to
	 * LogLevel.getLevel, as CommonUtilities does with LOG_FINEST and LOG_WARNING.
	 */
	public static int LOG_SEVERE = 1;
	public static int LOG_WARNING = 2;
	public static int LOG_INFO = 3;
	public static int LOG_CONFIG = 4;
	public static int LOG_FINE = 5;
	public static int LOG_FINER = 6;
	public static int LOG_FINEST = 7;


	public static String INVALID_INT_BATCHES = "";
	public static String INVALID_CONFIG_IDS = "";
	public static String INVALID_INT_CONFIFS = "";


}
