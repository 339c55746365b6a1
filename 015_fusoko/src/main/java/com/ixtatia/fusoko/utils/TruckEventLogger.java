/*
 * Keeps one shared logger that sends each message both to log4j and, as a row of an HTML table, to
 * an event log file. Callers get it through getInstance, bind a file with createEventLogFile, then
 * call info, debug, warn or error; each of these moves the category (sKlasse) and the static
 * LOGGER to the passed class before writing. Rows produced while no file is bound wait in alBuffer
 * and are written ahead of the next row once a file exists. The table header is written on the
 * first row, and closeEventLogFile appends the closing table tag and detaches the file.
 */
package com.ixtatia.fusoko.utils;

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

public class TruckEventLogger {

	/**
	 * Created on first getInstance call; tidyUp resets it, so the next call builds a fresh object
	 * with no file, an empty buffer and no table header.
	 */
	private static TruckEventLogger instance = null;

	/**
	 * Static; set by the constructor and replaced by setClassName and each level method.
	 */
	private static Logger LOGGER;

	/**
	 * Category column of every row; overwritten by each level method given a non-null class and by
	 * addLogFileContent, and kept as is when the class is null.
	 */
	private String sKlasse = "-";
	/**
	 * Thread column of every row; changed only through setThreadName.
	 */
	private String sThread = "DEFAULT";
	/**
	 * Set by createHTMLfile to the log file's parent directory followed by a slash.
	 */
	private String sLogPath = ".";
	/**
	 * Used as the HTML page title; createHTMLfile sets it before the head is written.
	 */
	private String sLogFileName = null;
	/**
	 * Holds the row most recently handed to writeNewLineToEventLogFile.
	 */
	private String loggingRow;
	/**
	 * Becomes true once all header rows are written (or buffered); closeHtmlTable writes the
	 * closing tag only while it is true.
	 */
	private boolean htmlTableHeaderInitialiesed = false;

	/**
	 * Null means no file is bound: rows then go to alBuffer, and isEventLogInstanceStarted reports
	 * false.
	 */
	private File myLogFile;

	/**
	 * Rows queued while myLogFile is null, written in order before the next row once a file is
	 * bound, and emptied by closeEventLogFile.
	 */
	private ArrayList<String> alBuffer;

	/**
	 * Time of day only, so rows carry no date; the date appears only in the session start or
	 * resume line.
	 */
	private final SimpleDateFormat zeit = new SimpleDateFormat("HH:mm:ss");

	private static final String STR_EMPTY = "";
	private static final String STR_SLASH = "/";

	private static String S_HTML_DEBUG = "<font color=\"#339933\">DEBUG</font>";
	private static String S_HTML_INFO = "<font color=\"#333399\">INFO</font>";
	private static String S_HTML_WARN = "<font color=\"#666633\">WARN</font>";
	private static String S_HTML_ERROR = "<font color=\"#993333\">ERROR</font>";
	private static String S_HTML_BORDER_COLOR = "\"#99aabb\"";
	private static String S_TR_OPEN_NORMAL = "<tr>";
	/**
	 * The name attribute lets the page script find debug rows with getElementsByName and hide or
	 * show them.
	 */
	private static String S_TR_OPEN_DEBUG = "<tr name=\"debug\">";
	private static String S_TR_OPEN_RED = "<tr bgcolor=\"#FF3333\">";
	private static String S_TR_CLOSE = "</tr>";
	private static String S_TD_OPEN = "<td>";
	private static String S_TD_CLOSE = "</td>";

	/**
	 * Returns the shared logger, creating it when none exists yet.
	 */
	public static TruckEventLogger getInstance() {
		if (instance == null) {
			instance = new TruckEventLogger();
		}
		return instance;
	}

	private TruckEventLogger() {
		sKlasse = "EventLog-Init";
		// LOGGER is static, so it is set here only if no earlier instance has set it.
		if (LOGGER == null) LOGGER = Logger.getLogger(sKlasse);
		sLogFileName = null;
		myLogFile = null;
		htmlTableHeaderInitialiesed = false;
		alBuffer = new ArrayList<String>();
		alBuffer.clear();
	}

	/**
	 * Binds fEventLog and returns whether it is usable. An existing file with erase false is
	 * accepted at once, with no session line. Otherwise the file is deleted if erase is set,
	 * recreated through createHTMLfile, and a full HTML head is appended. Example: erase true on
	 * an existing file deletes it, recreates it and writes the head with "Log session start".
	 */
	public boolean createEventLogFile(File fEventLog, boolean erase) {
		boolean bHtmlNew = false;
		BufferedWriter bw = null;
		if (fEventLog == null) {
			return false;
		}
		// Must be set before createHTMLfile, which reads myLogFile.
		myLogFile = fEventLog;
		if (fEventLog.exists() && !erase) {
			return true;
		}

		boolean bResult = false;
		try {
			if (erase && fEventLog.exists()) {
				fEventLog.delete();
			}
			// If the delete above failed, the file still exists and is treated as usable. That
			// leads to the resume branch below rather than a fresh head.
			if (!fEventLog.exists()) {
				bResult = this.createHTMLfile(true);
				bHtmlNew = bResult;
			} else {
				bResult = true;
			}
		} catch (IOException e) {
			LOGGER.error(e.toString());
			bResult = false;
		}

		// On failure the file is detached, so later rows fall back to alBuffer.
		if (bResult == false) {
			myLogFile = null;
		}
		if (myLogFile != null) {
			// append row for the start of a new Session to the html log
			// file....
			SimpleDateFormat datum_zeit = new SimpleDateFormat("yyyy.MM.dd");
			String datum_uhrzeit = datum_zeit.format(new Date());
			try {
				// Opened in append mode so the head or resume marker follows any existing content.
				bw = new BufferedWriter(new FileWriter(myLogFile.getAbsolutePath(), true));

				if (bHtmlNew) {

					// schreibe Überschrift in Dokument
					bw.write("<html>");
					bw.newLine();

					// Stylesheet
					bw.write("<head>");
					bw.newLine();
					bw.write("<title>" + this.sLogFileName + "</title>");
					bw.newLine();
					bw.write("<style type=\"text/css\">");
					bw.newLine();
					bw.write("<!--");
					bw.newLine();
					bw.write(" body, table {font-family: arial,sans-serif; font-size: 10px;}");
					bw.newLine();
					bw.write("th {background: #446688; color: #FFFFFF; text-align: left; height: 12px;}");
					bw.newLine();
					bw.write("-->");
					bw.newLine();
					bw.write("</style>");
					bw.newLine();

					// Programm: Blenden
					bw.write("<script type=\"text/javascript\">");
					bw.newLine();
					// blend_in shows the rows named debug and blend_out hides them; the body's
					// onload calls blend_out, so debug rows start hidden.
					bw.write(
							"function blend_in() { for (i=0; i<document.getElementsByName('debug').length; i++ ) { document.getElementsByName('debug')[i].style.height=\"0px\"; document.getElementsByName('debug')[i].style.display = \"block\";}}");
					bw.newLine();
					bw.write(
							"function blend_out() { for (i=0; i<document.getElementsByName('debug').length; i++ ) { document.getElementsByName('debug')[i].style.height=\"12px\"; document.getElementsByName('debug')[i].style.display = \"none\";}}");
					bw.newLine();
					bw.write("</script>");
					bw.newLine();

					// head end
					bw.write("</head>");
					bw.newLine();

					// body start
					bw.write("<body bgcolor=\"#FFFFFF\" topmargin=\"6\" leftmargin=\"6\" onload=\"blend_out()\">");
					bw.newLine();
					bw.write("<p align=\"right\">");
					bw.newLine();
					bw.write("<a href=\"javascript:blend_in()\">debug on</a> - - ");
					bw.newLine();
					bw.write("<a href=\"javascript:blend_out()\">debug off</a>");
					bw.newLine();
					bw.write("</p>");
					bw.newLine();
					bw.write("<hr size=\"1\" noshade>");
					bw.newLine();
					bw.write("Log session start at " + datum_uhrzeit + "<br>");
					bw.newLine();
				} else {
					bw.write("<br>");
					bw.newLine();
					bw.write("<hr size=\"1\" noshade>");
					bw.newLine();
					bw.write("Log session resume at " + datum_uhrzeit + "<br>");
					bw.newLine();
				}
				bw.flush();
				bw.close();
			} catch (IOException e) {
				LOGGER.error(e);
			} finally {
				// On success the writer is already closed; this covers the path where a write
				// threw.
				closeQuietly(bw);
			}
		}
		return bResult;
	}

	/**
	 * Returns true when nothing is bound. Otherwise it closes an open table, detaches the file and
	 * drops queued rows. The result is true even if writing the closing tag failed. Later rows
	 * buffer again and get a new header, since closeHtmlTable cleared the flag on success.
	 */
	public boolean closeEventLogFile() {
		boolean bResult = false;
		if (myLogFile == null) {
			return true;
		}
		this.closeHtmlTable();

		bResult = true;
		myLogFile = null;
		if (this.alBuffer != null) {
			this.alBuffer.clear();
		}
		return bResult;
	}

	/**
	 * Returns false for a null or missing file. Otherwise the whole file becomes one row, at debug
	 * or info level.
	 */
	public boolean addNewFinLogContent(boolean bDebugLevel, File finlogfile) {
		boolean bResult = false;
		if (finlogfile != null) {
			if (finlogfile.exists()) {
				bResult = addLogFileContent(bDebugLevel, finlogfile);
			}
		}
		return bResult;
	}

	public File getEventLogFile() {
		return myLogFile;
	}

	public boolean isEventLogInstanceStarted() {
		if (myLogFile != null) {
			return true;
		}
		return false;
	}

	public void setThreadName(String sThreadName) {
		sThread = sThreadName;
	}

	/**
	 * The next level call with a non-null class replaces both the category and LOGGER again.
	 */
	public void setClassName(String sClassName) {
		sKlasse = sClassName;
		LOGGER = Logger.getLogger(sClassName);
	}

	/**
	 * A null clazz keeps the previous category. A null oAddObject reaches log4j first and then
	 * fails at toString.
	 */
	public void info(Class clazz, Object oAddObject) {

		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		// default : call default LOGGER
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.info(oAddObject);
		}
		String sLogText = oAddObject.toString();
		this.addHtmlTableRow(S_HTML_INFO, sLogText);
	}

	public void debug(Class clazz, Object oAddObject) {

		// Setze die Klasse für den Log neu
		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		// default : call default LOGGER
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.debug(oAddObject);
		}
		String sLogText = oAddObject.toString();
		this.addHtmlTableRow(S_HTML_DEBUG, sLogText);
	}

	/**
	 * Suits lines meant only for log4j, such as the property dump in TruckPropsFile.
	 */
	public void log(Class clazz, Object oAddObject) {
		// Setze die Klasse für den Log neu
		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		// default : call default LOGGER
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.debug(oAddObject);
		}
		// no HTML row is written here
	}

	/**
	 * The exception goes to log4j as a throwable with its stack trace. In the HTML row its text
	 * follows a <br> under the message.
	 */
	public void warn(Class clazz, Object oAddObject, URISyntaxException oExcept) {

		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.warn(oAddObject, oExcept);
		}
		String sLogText = oAddObject.toString() + "<br>" + oExcept.toString();
		this.addHtmlTableRow(S_HTML_WARN, sLogText);
	}

	public void warn(Class clazz, Object oAddObject) {

		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.warn(oAddObject);
		}
		String sLogText = oAddObject.toString();
		this.addHtmlTableRow(S_HTML_WARN, sLogText);
	}

	/**
	 * oExcept is a plain Object, so log4j gets only the joined text, with the " <br>" separator in
	 * it, and no stack trace.
	 */
	public void error(Class clazz, Object oAddObject, Object oExcept) {
		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}

		String sLogText = oAddObject.toString() + " <br>" + oExcept.toString();
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.error(sLogText);
		}
		this.addHtmlTableRow(S_HTML_ERROR, sLogText);
		
	}

	public void error(Class clazz, Object oAddObject) {
		if (clazz != null) {
			sKlasse = clazz.getName();
		}
		if (sKlasse == null) {
			sKlasse = "### unknown source ###";
		}
		LOGGER = Logger.getLogger(sKlasse);
		if (LOGGER != null) {
			LOGGER.error(oAddObject);
		}
		String sLogText = oAddObject.toString();
		this.addHtmlTableRow(S_HTML_ERROR, sLogText);
	}

	/**
	 * Creates the parent directory if needed, deletes the file when erase is set, and creates it
	 * empty. It records the file name only on success and returns false on IO or security errors.
	 */
	private boolean createHTMLfile(boolean erase) throws IOException {
		if (myLogFile == null) {
			LOGGER.error("myLogFile = null '");
			myLogFile = null;
			return false;
		}
		sLogPath = myLogFile.getAbsoluteFile().getParent();
		File fileEventLogDir = new File(sLogPath);
		try {
			if (fileEventLogDir != null && !fileEventLogDir.exists()) {
				LOGGER.debug("EventLog folder does not exists, try to create this...");
				fileEventLogDir.mkdirs();
			}
			// The trailing slash is added even when the directory already existed.
			sLogPath = sLogPath.concat(STR_SLASH);
			if (erase && myLogFile.exists()) {
				myLogFile.delete();
			}
			if (!myLogFile.exists()) {
				myLogFile.createNewFile();
			}
		} catch (IOException e) {
			LOGGER.error("The html-EventLog File '" + myLogFile.getAbsolutePath() + "' has not been created!");
			LOGGER.error( e);
			return false;
		} catch (SecurityException se) {
			LOGGER.error("The html-EventLog File '" + myLogFile.getAbsolutePath() + "' has not been created!");
			LOGGER.error( se);
			return false;
		}
		sLogFileName = myLogFile.getName();
		return true;
	}

	/**
	 * With no file bound the line is queued and true is returned. Otherwise the file is opened in
	 * append mode, any queued lines are written first, then this line, and the file is closed
	 * again. Every row therefore costs one open and close.
	 */
	private boolean writeNewLineToEventLogFile(String sLine) {
		boolean bResult = false;
		BufferedWriter bw = null;
		if (myLogFile == null) {
			// Buffere die Logfile Einträge bis die Log Datei erstellt
			// wurde und füge danach alle Einträge nach
			if (alBuffer == null) {
				alBuffer = new ArrayList<String>();
			}
			alBuffer.add(sLine);
			return true;
		}

		this.loggingRow = sLine;
		if (myLogFile != null) {
			try {
				if (!myLogFile.exists()) {
					// Recreating a vanished file writes a fresh HTML head; the call may also set
					// myLogFile to null, which the next check guards against.
					this.createEventLogFile(myLogFile, true);
				}
				if (myLogFile != null && myLogFile.exists()) {
					bw = new BufferedWriter(new FileWriter(myLogFile.getAbsolutePath(), true));
					// check if there some buffered logging lines, write
					// this first
					if (this.alBuffer != null && alBuffer.size() > 0) {
						for (String sl : alBuffer) {
							if (sl != null) {
								bw.write(sl);
								bw.newLine();
							}
						}
						// delete the buffered content
						alBuffer.clear();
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
	 * Joins each non-empty line followed by <br>, e.g. lines "a", "", "b" give "a<br>b<br>". The
	 * result is logged as one row whose category is the file name.
	 */
	private boolean addLogFileContent(boolean bDebugLevel, File logfile) {
		// Read the passed log file
		String sFileContent = STR_EMPTY;
		boolean bResult = false;
		if (logfile != null) {
			String sFileName = logfile.getName();
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader(logfile.getPath());
				br = new BufferedReader(fr);
				String zeile = "";
				sFileContent = STR_EMPTY;
				do {
					// Lese die Datei Zeile für Zeile aus der
					// Log-Datei
					zeile = br.readLine();
					if (zeile != null) {
						if (!zeile.equalsIgnoreCase("") && zeile.length() > 0) {
							sFileContent = sFileContent.concat(zeile).concat("<br>");
						}
					}
				} while (zeile != null);
				// Tschuess FileReader
				br.close();
				fr.close();
				bResult = true;
			} catch (IOException e) {
				// Werfe den Fehler in die Hauptlog-Datei
				sKlasse = sFileName;
				this.error(null,
						"Exception occurred while reading from File '" + sFileName + "'", e);

				LOGGER.error("The log file '" + sFileName + "' has not been read!");
				LOGGER.error(e);
			} finally {
				closeQuietly(br);
				closeQuietly(fr);
			}
			// Loggen des kompletten Inhalts in die Hauptlog-Datei
			sKlasse = sFileName;
			// Debug rows are hidden by the page script until "debug on" is clicked.
			if (bDebugLevel) {
				this.debug(null, sFileContent);
			} else {
				this.info(null, sFileContent);
			}
		}
		return bResult;
	}

	/**
	 * Returns the same file as getEventLogFile.
	 */
	public File getLogFullName() {
		return myLogFile;
	}

	/**
	 * Close errors are swallowed so cleanup in finally blocks cannot throw.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Ensures the header exists, picks the row opening by comparing the level markup with the
	 * level constants, and builds cells in header order: Time, Thread, Level, Category, Message.
	 * The message is inserted as is, so the <br> joins from other methods render as line breaks.
	 * The row is written only if the header step succeeded.
	 */
	private boolean addHtmlTableRow(String sLevel, String sLogText) {
		String uhrzeit;
		uhrzeit = zeit.format(new Date());
		boolean bRes = true;
		// Beginn einer neuen Zeile
		String sHtwmRow = STR_EMPTY;

		// Testen ob die Tabelle schon initialiesiert ist
		bRes = bRes && this.initHtmlTableHeader();

		// Beginn einer neuen Zeile
		if (sLevel.equalsIgnoreCase(S_HTML_ERROR)) {
			sHtwmRow += S_TR_OPEN_RED;
		} else if (sLevel.equalsIgnoreCase(S_HTML_DEBUG)) {
			sHtwmRow += S_TR_OPEN_DEBUG;
		} else {
			sHtwmRow += S_TR_OPEN_NORMAL;
		}

		sHtwmRow += S_TD_OPEN + uhrzeit + S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN + this.sThread + S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN + sLevel + S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN + sKlasse + S_TD_CLOSE;
		sHtwmRow += S_TD_OPEN + sLogText + S_TD_CLOSE;
		sHtwmRow += S_TR_CLOSE;
		bRes = bRes && this.writeNewLineToEventLogFile(sHtwmRow);
		return bRes;
	}

	/**
	 * The flag is cleared only when the closing tag was written, so a failed attempt is retried on
	 * the next close.
	 */
	private boolean closeHtmlTable() {
		boolean bRes = true;
		if (this.htmlTableHeaderInitialiesed) {
			bRes = bRes && this.writeNewLineToEventLogFile("</table>");
			this.htmlTableHeaderInitialiesed = !bRes;
		}
		return bRes;
	}

	/**
	 * Writes the header lines once. The && chain stops at the first failed write, and the flag
	 * takes the result, so a failed header is retried with the next row. With no file bound, every
	 * line is buffered and counts as success.
	 */
	private boolean initHtmlTableHeader() {
		boolean bRes = true;
		if (!this.htmlTableHeaderInitialiesed) {
			// Initiale Aufbereitung der Logging-Datei
			bRes = bRes && this.writeNewLineToEventLogFile("<br>");
			bRes = bRes && this.writeNewLineToEventLogFile("<table cellspacing=\"0\" cellpadding=\"4\" border=\"1\" "
					+ "bordercolor=" + S_HTML_BORDER_COLOR + " width=\"100%\">");
			bRes = bRes && this.writeNewLineToEventLogFile("<tr>");
			bRes = bRes && this.writeNewLineToEventLogFile("<th>Time</th>");
			bRes = bRes && this.writeNewLineToEventLogFile("<th>Thread</th>");
			bRes = bRes && this.writeNewLineToEventLogFile("<th>Level</th>");
			bRes = bRes && this.writeNewLineToEventLogFile("<th>Category</th>");
			bRes = bRes && this.writeNewLineToEventLogFile("<th>Message</th>");
			bRes = bRes && this.writeNewLineToEventLogFile("</tr>");
		}
		this.htmlTableHeaderInitialiesed = bRes;
		return bRes;
	}

	/**
	 * Only drops the shared reference; objects already holding the old instance and the static
	 * LOGGER keep their state.
	 */
	public void tidyUp() {
		instance = null;
	}

}
