/*
 * Keeps one shared logger that sends each message both to a log4j logger and, as a row of an HTML
 * table, to an event log file. createEventLogFile binds the file and writes a session headline;
 * each info, debug, warn or error call then builds a row through addHtmlTableRow, which writes the
 * table header on first use and passes lines to writeNewLineToEventLogFile. Lines produced while
 * no file is bound wait in a buffer and are written ahead of the next line once a file is set. The
 * contents of other log files can be inserted as a single row, and closeEventLogFile ends the
 * table and detaches the file.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

public class TruckEventLogger
{

	private static TruckEventLogger	 				instance             = null;
	/**
	 * Static, so it outlives tidyUp; every logging method rebinds it to a logger named after the
	 * current category.
	 */
	private static Logger												 LOGGER;

	private String 						 loggingRow           = null;
	/**
	 * Category shown in the Category column and used as the log4j logger name; calls that pass a
	 * null class keep whatever value was set before, such as a file name left by
	 * addLogFileContent.
	 */
	private String                       sKlasse              = "-";
	private String                       sThread              = "DEFAULT";
	private String                       sLogPath             = ".";
	private String                       sLogFileName         = null;

	/**
	 * True while a table header has been written and the table has not been closed;
	 * addHtmlTableRow writes a header only when it is false.
	 */
	private boolean                      htmlTableHeaderInitialiesed = false;

	private File                         myLogFile            = null;
	/**
	 * Set once mbfkca.log content has been inserted and cleared after each session headline, so
	 * that content is added at most once per session.
	 */
	private boolean											 bMbfkcaLogsAdded			= false;
	/**
	 * Lines produced while no file is bound, written in order ahead of the next line once one is.
	 */
	private ArrayList<String>            alBuffer             = null;
	private final SimpleDateFormat	 		 zeit;
	
	private final static String 					 VP_STR_EMPTY													= "";
	private final static String 					 VP_STR_SPACE 												= " ";
	private final static String 			     VP_STR_SPACE_REGEX										= "\\ ";	
	private final static String 					 VP_STR_SLASH 												= "/";
	private final static String 					 VP_STR_BACK_SLASH 										= "\\";
	private final static String 					 VP_STR_NEWLINE 											= "\n";
	private final static String 					 VP_STR_CR_AND_NEWLINE 								= "\r\n";
	private final static String 					 VP_STR_UNDERSCORE_CHARACTER					= "_";
	
	private final static String          VP_STR_MBFKCA_LOG_NAME								= "mbfkca.log";
	
	
	/**
	 * The level markers also serve as keys: addHtmlTableRow compares the level against them to
	 * choose the row's opening tag.
	 */
	private static String S_HTML_DEBUG  = "<font color=\"#339933\">DEBUG</font>";
	private static String S_HTML_INFO   = "<font color=\"#333399\">INFO</font>";
	private static String S_HTML_WARN   = "<font color=\"#666633\">WARN</font>";
	private static String S_HTML_ERROR  = "<font color=\"#993333\">ERROR</font>";
	private static String S_HTML_BORDER_COLOR = "\"#99aabb\"";
	
	private static String S_TR_OPEN_NORMAL = "<tr>";
	private static String S_TR_OPEN_DEBUG  = "<tr name=\"debug\">";
	private static String S_TR_OPEN_RED    = "<tr bgcolor=\"#FF3333\">";
	private static String S_TR_CLOSE       = "</tr>";
	private static String S_TD_OPEN        = "<td>";
	private static String S_TD_CLOSE       = "</td>";
      	
																			
	public static TruckEventLogger getInstance() 
	{
		if (instance == null) 
		{
			instance = new TruckEventLogger();
		}
		return instance;
	}

	/**
	 * Instantiates a new Truck Event Logger.
	 */
	private TruckEventLogger() 
	{
		sKlasse      = "EventLog-Init";
		// LOGGER is static, so an instance created after tidyUp keeps the logger that is already
		// set.
		if (LOGGER == null) LOGGER = Logger.getLogger(sKlasse);
		zeit         = new SimpleDateFormat("HH:mm:ss");		
		
		sLogFileName = null;
		myLogFile    = null;

		htmlTableHeaderInitialiesed = false;
		
		alBuffer     = new ArrayList<String>();
		alBuffer.clear();
	}

	
	/**
	 * Create a new Event Log File.
	 */
	public boolean createEventLogFile(File fEventLog,boolean erase) 
	{
		boolean bHtmlNew  = false;
		BufferedWriter bw = null;
		
		if (fEventLog == null) return false;
		
		myLogFile = fEventLog;
		// An existing file kept without erase is only bound: no headline is written and
		// bMbfkcaLogsAdded is left as it was.
		if (fEventLog.exists() && !erase) return true;
		
		boolean bResult = false;	
		try
		{
			if (erase){
				if (fEventLog.exists()) fEventLog.delete();
			}
			
			// The else branch is reached only when erase was requested but the delete left the
			// file in place; that file is reused and gets a resume headline.
			if (!fEventLog.exists()){
				bResult = createHTMLfile(true);
				bHtmlNew  = bResult;
			}else{
				bResult = true;
			}
		}
		catch (IOException e)
		{
			LOGGER.error(e.toString());
			bResult = false;
		}
		
		
		// On failure the file is unbound, so later lines go to the buffer.
		if (bResult == false){
			myLogFile = null;
		}
		
		if (myLogFile != null) 
		{
			// create headline of logfile
			SimpleDateFormat datum_zeit  = new SimpleDateFormat("yyyy.MM.dd");
			String datum_uhrzeit 				 = datum_zeit.format(new Date());
    
			try
			{
				bw = new BufferedWriter(new FileWriter(myLogFile.getAbsolutePath(), true));
				if (bHtmlNew){
					bw.write("<html>");bw.newLine();
					bw.write("<head>");bw.newLine();
					bw.write("<title>" + sLogFileName + "</title>");bw.newLine();
					bw.write("<style type=\"text/css\">");bw.newLine();
					bw.write("<!--");bw.newLine();
					bw.write(" body, table {font-family: arial,sans-serif; font-size: 10px;}");bw.newLine();
					bw.write("th {background: #446688; color: #FFFFFF; text-align: left; height: 12px;}");bw.newLine();
					bw.write("-->");bw.newLine();
					bw.write("</style>");bw.newLine();
					bw.write("</head>");bw.newLine();
					bw.write("<body bgcolor=\"#FFFFFF\" topmargin=\"6\" leftmargin=\"6\" onload=\"blend_out()\">");bw.newLine();
					bw.newLine();
					bw.write("<hr size=\"1\" noshade>");bw.newLine();
					bw.write("Log session start at " + datum_uhrzeit +"<br>");bw.newLine();
				}else{
					bw.write("<br>");bw.newLine();
					bw.write("<hr size=\"1\" noshade>");bw.newLine();
					bw.write("Log session resume at " + datum_uhrzeit +"<br>");bw.newLine();
				}
				bw.flush();
				bw.close();
			}
			catch (IOException e)
			{
				LOGGER.error(e);
			}
			finally
			{
				closeQuietly(bw);
			}
			// Lets addMbfkcaLogContent add mbfkca.log once more in this session.
			bMbfkcaLogsAdded = false;
		} 

		return bResult;
	}

	/**
	 * Close the Event Log File.
	 * 
	 */
	public boolean closeEventLogFile() 
	{
		boolean bResult = false;
		if (myLogFile == null) return true;
		// The table is ended while the file is still bound, so the closing tag reaches the file
		// and not the buffer.
		closeHtmlTable();
		bResult    = true;
		myLogFile = null;
		if (alBuffer != null) alBuffer.clear();
		return bResult;
	}
	
	public boolean addNewFinLogContent(boolean bDebugLevel,File finlogfile){
		boolean bResult = false;
		
		if (finlogfile != null){
			// A missing file is ignored and reported as false; an existing one becomes a single
			// row through addLogFileContent.
			if (finlogfile.exists()) bResult = addLogFileContent(bDebugLevel,finlogfile);
		}
		
		return bResult;
	}

	public boolean addMbfkcaLogContent(File finlogfile){
		boolean bResult = false;
		
		if (finlogfile != null){
			if (bMbfkcaLogsAdded == false){
				String sMbfkcaName = finlogfile.getAbsoluteFile().getParent();
				// mbfkca.log is looked up in the directory of the given file; a bare name means
				// the working directory.
				sMbfkcaName        = sMbfkcaName.concat(VP_STR_SLASH).concat(VP_STR_MBFKCA_LOG_NAME);
				File fMbfkcaLog    = new File(sMbfkcaName);
				// Added at info level; the flag is set only if the read succeeded, so a failed
				// attempt is retried on the next call.
				bResult = addLogFileContent(false,fMbfkcaLog);
				bMbfkcaLogsAdded = bResult;
			}
			
		}
		
		return bResult;
	}
	
	
	public File getEventLogFile() 
	{
		return myLogFile;
	}

	public boolean isEventLogInstanceStarted() 
	{
		if (myLogFile != null) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}

	public void setThreadName(String s1) 
	{
		sThread = s1;
	}

	public void setClassName(String s1) 
	{
		sKlasse = s1;
		LOGGER = Logger.getLogger(s1);
	}

	public void info(Class clazz, Object oAddObject) 
	{
		// A null class keeps the previous category; oAddObject must not be null because its
		// toString supplies the row text.
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse); 

		if (LOGGER != null) 
		{
			LOGGER.info(oAddObject);
		} 
		
		String sLogText = oAddObject.toString();
		addHtmlTableRow(S_HTML_INFO,sLogText);
	}

	public void debug(Class clazz, Object oAddObject) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse);

		if (LOGGER != null) 
		{
			LOGGER.debug(oAddObject);
		} 
		String sLogText = oAddObject.toString();
		
		addHtmlTableRow(S_HTML_DEBUG,sLogText);
	}
	
	/**
	 * Writes only to log4j at debug level and produces no HTML row.
	 */
	public void log(Class clazz, Object oAddObject) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse);

		if (LOGGER != null) 
		{
			LOGGER.debug(oAddObject);
		} 
		
	}

	public void warn(Class clazz, Object oAddObject, URISyntaxException oExcept) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse);

		if (LOGGER != null) 
		{
			LOGGER.warn(oAddObject,oExcept);
		}
		
		String sLogText = oAddObject.toString() + "<br>" + oExcept.toString();
		addHtmlTableRow(S_HTML_WARN,sLogText);
	}

	public void warn(Class clazz, Object oAddObject) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse);

		if (LOGGER != null) 
		{
			LOGGER.warn(oAddObject);
		} 
		String sLogText = oAddObject.toString();
		addHtmlTableRow(S_HTML_WARN,sLogText);
	}

	public void error(Class clazz, Object oAddObject, Object oExcept) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		// Unlike the other methods, log4j receives the combined message and exception text,
		// including the <br> markup.
		String sLogText  = oAddObject.toString() + " <br>" + oExcept.toString();		
		LOGGER  = Logger.getLogger(sKlasse); 

		if (LOGGER != null) 
		{
			LOGGER.error(sLogText);
		} 
		
		addHtmlTableRow(S_HTML_ERROR,sLogText);
	}

	public void error(Class clazz, Object oAddObject) 
	{
		if (clazz != null) sKlasse = clazz.getName();
		if (sKlasse == null) sKlasse =  "### unknown source ###";
		LOGGER  = Logger.getLogger(sKlasse);

		if (LOGGER != null) 
		{
			LOGGER.error(oAddObject);
		}
		
		String sLogText = oAddObject.toString();
		addHtmlTableRow(S_HTML_ERROR,sLogText);
		
	}
	
	/**
	 * Create the html-File of the current Event Log File.
	 * 
	 * @param erase delete an existing file first
	 */
	private boolean createHTMLfile(boolean erase) throws IOException
	{
		// create directory (if necessary) and file
		if (myLogFile == null) 
		{
			LOGGER.error("myLogFile = null '");
			myLogFile    = null;
			return false;
		}

		// sLogPath becomes the parent directory with a trailing slash; missing directories are
		// created first.
		sLogPath = myLogFile.getAbsoluteFile().getParent();		
		File fileEventLogDir = new File(sLogPath);
		if (fileEventLogDir != null && !fileEventLogDir.exists()) 
		{
			LOGGER.debug("EventLog Dir ist not exists, try to create this dir...");
			fileEventLogDir.mkdirs();
		}
		sLogPath += "/";
		
		String sFileNameAndPath = myLogFile.getAbsolutePath();
		
		try
		{
			if (erase){
				if (myLogFile.exists()) myLogFile.delete();
			}
			if (!myLogFile.exists()) myLogFile.createNewFile();
		}
		catch (IOException e) 
		{
			LOGGER.error("Cant create html-EventLog File '" + sFileNameAndPath + "'");
			LOGGER.error(e);
			return false;
		}
		sLogFileName = myLogFile.getName();
		return true;
	}

	/**
	 * Write a new Line to the Event Log file.
	 * 
	 * @param sLine
	 */
	private boolean writeNewLineToEventLogFile(String sLine) 
	{
		boolean bResult = false;
		BufferedWriter bw = null;
		// Without a bound file the line is queued and reported as written.
		if (myLogFile == null) 
		{
		  if (alBuffer == null) alBuffer = new ArrayList<String> ();
		  alBuffer.add(sLine);
		  return true;
		}

		loggingRow = sLine;

		if (myLogFile != null) 
		{
			try 
			{
				// If the file vanished after binding, it is recreated with a fresh HTML head; if
				// that fails, myLogFile becomes null and the method returns false without writing.
				if (!myLogFile.exists())
				{
					createEventLogFile(myLogFile,true);
				}
				
				if (myLogFile != null && myLogFile.exists())
				{
				  // The file is opened and closed again for every line, so each line reaches the
				  // file before the method returns.
				  bw = new BufferedWriter(new FileWriter(myLogFile.getAbsolutePath(), true));
				  // Buffered lines go first to keep the order in which lines were produced; a
				  // table header and rows queued before createEventLogFile end up after the
				  // session headline.
				  if (alBuffer != null){
				  	if (alBuffer.size() > 0){
				  		for(String sl : alBuffer){
				  			if (sl != null){
				  				bw.write(sl);
				  				bw.newLine();
				  			}
				  		}
				  		alBuffer.clear();
				  	}
				  }
				  bw.write(loggingRow);
				  bw.newLine();
				  bw.flush();
				  bw.close();
				  bResult = true;
				}
				
			} catch (IOException e) {
				LOGGER.error(e.toString());
			} finally {
				closeQuietly(bw);
			}

		}
		return bResult;
	}
	
	/**
	 * Joins all non-empty lines of the file, each followed by <br>, and emits them as one row
	 * whose category is the file name; the lines "a", "" and "b" become "a<br>b<br>".
	 */
	private boolean addLogFileContent(boolean bDebugLevel,File logfile){
		String sFileContent = VP_STR_EMPTY;
		boolean bResult = false;
		if (logfile == null) return bResult;
		
		String sFileName = logfile.getName();
		FileReader fr = null;
		BufferedReader br = null;
		try {
		
			fr = new FileReader(logfile.getPath());
		  br = new BufferedReader(fr);
		  String zeile = VP_STR_EMPTY;
		  sFileContent = VP_STR_EMPTY;
		  while (true) {
		  	zeile = br.readLine();
		  	if (zeile == null)                     break;
		  	if (zeile.equalsIgnoreCase(VP_STR_EMPTY)) continue;
		  	if (zeile.length() > 0) 
		  	{
		  		sFileContent = sFileContent.concat(zeile).concat("<br>");
		  	}
		  }
		  br.close();
		  fr.close();
		  bResult = true;
      }catch (IOException e) {
      	sKlasse = sFileName;
      	
      	this.error(null,"Exception while read from File '"+ sFileName +"'",e);
      	
    		LOGGER.error("Cant read from Log File '"+ sFileName +"'");
    		LOGGER.error(e);
      } finally {
      	closeQuietly(br);
      	closeQuietly(fr);
      }
		// The row is emitted even after a read error and holds whatever was read before it;
		// sKlasse keeps the file name for later calls that pass a null class.
		sKlasse = sFileName;
		if (bDebugLevel){
			this.debug(null, sFileContent);
		}else{
			this.info(null, sFileContent);
		}
		return bResult;
	}
	
	
	public File getLogFullName(){
		return myLogFile;
	}
	
	private static void closeQuietly(Closeable c){
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * Writes the table header first if needed, then one row with time, thread, level marker,
	 * category and text; the text goes in unescaped, so markup such as <br> is rendered. If the
	 * header write fails, no row is attempted and the result is false.
	 */
	private boolean addHtmlTableRow(String sLevel,String sLogText){
		String uhrzeit = zeit.format(new Date());
		boolean bRes = true;
		
		String  sHtwmRow = "";
		bRes = bRes && initHtmlTableHeader();
		// ERROR rows get a red background and DEBUG rows a name attribute; every other level,
		// including WARN and INFO, uses a plain row.
		if (sLevel.equalsIgnoreCase(S_HTML_ERROR)){
			sHtwmRow += S_TR_OPEN_RED;	
		}else if (sLevel.equalsIgnoreCase(S_HTML_DEBUG)){
			sHtwmRow += S_TR_OPEN_DEBUG;	
		}else{
			sHtwmRow += S_TR_OPEN_NORMAL;
		}
		sHtwmRow += S_TD_OPEN;sHtwmRow += uhrzeit;             sHtwmRow += S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN;sHtwmRow += sThread;             sHtwmRow += S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN;sHtwmRow += sLevel;              sHtwmRow += S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN;sHtwmRow += sKlasse;             sHtwmRow += S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN;sHtwmRow += sLogText;            sHtwmRow += S_TD_CLOSE;
		sHtwmRow += S_TR_CLOSE;
		
		bRes = bRes && writeNewLineToEventLogFile(sHtwmRow);
		return bRes;
	}
	
		
	private boolean closeHtmlTable(){
		boolean bRes = true;	
		if (htmlTableHeaderInitialiesed){
			bRes = bRes && writeNewLineToEventLogFile("</table>");
			// The flag stays set if writing the closing tag failed, so a later close tries again;
			// on success the next row opens a new table.
			htmlTableHeaderInitialiesed = (bRes == false);
		}
		return bRes;
	}
	
	private boolean initHtmlTableHeader(){
		boolean bRes = true;	
		if (!htmlTableHeaderInitialiesed){
			bRes = bRes && writeNewLineToEventLogFile("<br>");
			bRes = bRes && writeNewLineToEventLogFile("<table cellspacing=\"0\" cellpadding=\"4\" border=\"1\" bordercolor="+S_HTML_BORDER_COLOR+" width=\"100%\">");
			bRes = bRes && writeNewLineToEventLogFile("<tr>");
			bRes = bRes && writeNewLineToEventLogFile("<th>Time</th>");
			bRes = bRes && writeNewLineToEventLogFile("<th>Thread</th>");
			bRes = bRes && writeNewLineToEventLogFile("<th>Level</th>");
			bRes = bRes && writeNewLineToEventLogFile("<th>Category</th>");
			bRes = bRes && writeNewLineToEventLogFile("<th>Message</th>");
			bRes = bRes && writeNewLineToEventLogFile("</tr>");
		}
		// A failed header leaves the flag false, so the next row writes the whole header again.
		htmlTableHeaderInitialiesed = bRes;
		return bRes;
	}
	
	public void tidyUp(){
		// Only the reference is dropped: the old object is not closed, and the next getInstance
		// creates a new instance with no bound file.
		instance = null;
	}
}
