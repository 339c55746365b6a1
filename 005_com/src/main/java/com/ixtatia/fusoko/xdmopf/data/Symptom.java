/*
 * Models one symptom row, identified by its spassID and symptom tree child URL, and saves or loads
 * a map of such rows as a semicolon-separated UTF-8 list. writeSymptomsList writes a fixed header,
 * then one line per symptom in map-key order, with the columns spassID, tree child URL,
 * visibility, instance URL, comma-joined FUGs and status. readSymptomsList parses the same layout
 * back, using readVisibility and readStatus to turn text columns into enum values and leaving
 * missing trailing columns at their defaults. Equality and hashing use the spassID and tree child
 * URL together, while compareTo uses the spassID alone.
 */
package com.ixtatia.fusoko.xdmopf.data;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Symptom implements Comparable<Symptom>
{
	/**
	 * Written as the first line of every list. On read it is skipped only when it is the very
	 * first line and matches exactly after trimming; otherwise that line is parsed as data.
	 */
	private final static String CSV_HEADER = "SpassID;Symptom Tree Child URL;Visibility;Symptom Instance URL;FUGs;Status";

	public static enum Visibility
	{
		VISIBLE, HIDDEN
	}

	public static enum Status
	{
		OK, 
		NEW, 
		// Status deleted
		DELETED, 
		// Symtopm was changed, e.g visibility HIDDEN -> VISIBLE
		CHANGED, 
		UNKNOWN
	}

	private static final Logger LOGGER = LogManager.getLogger(Symptom.class);

	public final String symptomTreeChildURL;

	public final String spassID;

	public final Visibility visibility;

	public final Status status;

	/**
	 * Starts as an empty string, so isDescendend and the writer see an empty value, and the fourth
	 * CSV column is blank until a caller or the reader sets it.
	 */
	private String symptomInstanceURL = "";

	/**
	 * Filled only through addPskNames and never written to or read from the CSV list.
	 */
	public final List<String> pskNames = new ArrayList<>();

	/**
	 * Holds only non-empty entries, since both addFugs overloads drop empty strings; the writer
	 * joins them with commas into the fifth column.
	 */
	public final List<String> fugs = new ArrayList<>();

	public Symptom(final String symptomURL, final String spassID, final Visibility visibility, final Status status)
	{
		this.spassID = spassID;
		this.symptomTreeChildURL = symptomURL;
		this.visibility = visibility;
		this.status = status;

	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof Symptom)
		{
			Symptom other = (Symptom) o;
			if (this.spassID.equals(other.spassID) && this.symptomTreeChildURL.equals(other.symptomTreeChildURL))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(symptomTreeChildURL, spassID);
	}

	/**
	 * True when the target is this symptom's own spassID, or appears as one '/'-separated segment
	 * after the first '#' of the instance URL. For instance URL "a#X/Y/Z" and target "Y", the
	 * suffix "X/Y/Z" splits into X, Y and Z, and Y matches. Without a '#', including the default
	 * empty URL, only the spassID check can succeed.
	 */
	public boolean isDescendend(String targetSpassID)
	{
		if (this.spassID.equals(targetSpassID))
			return true;

		int pos = symptomInstanceURL.indexOf('#');
		if (pos < 0 || symptomInstanceURL.length() <= pos)
			return false;
		String temp = symptomInstanceURL.substring(pos + 1);
		for (String token : temp.split("/"))
		{
			if (token.equals(targetSpassID))
				return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append("spassID: ").append(spassID).append(" symptomTreeChildURL: ").append(symptomTreeChildURL).toString();
	}

	/**
	 * Skips empty strings so that blank entries from a split do not become names.
	 */
	public void addPskNames(String[] names)
	{
		for (String name : names)
		{
			if (!"".equals(name))
			{
				pskNames.add(name);
			}
		}
	}

	public String getSymptomInstanceURL()
	{
		return this.symptomInstanceURL;
	}

	public void setSymptomInstanceURL(String symptomInstanceURL)
	{
		this.symptomInstanceURL = symptomInstanceURL;
	}

	public void addFugs(final List<String> fugs)
	{
		for (String fug : fugs)
		{
			if (fug.length() > 0)
				this.fugs.add(fug);
		}
	}

	/**
	 * Used by the reader: splitting an empty FUG column with "," yields one empty string, which
	 * the length check drops, so no FUG is added.
	 */
	public void addFugs(final String[] fugs)
	{
		for (String fug : fugs)
		{
			if (fug.length() > 0)
				this.fugs.add(fug);
		}
	}

	/**
	 * Returns true on failure and false on success. A null file also returns false, and nothing is
	 * written. An existing file is overwritten.
	 */
	public static boolean writeSymptomsList(final File listFile, final Map<String /* spassID */, Symptom> symptoms)
	{
		boolean failed = false;

		if (listFile != null)
		{
			LOGGER.info("Sorting symptoms...");
			// Sort map by spassID
			TreeMap<String, Symptom> sortedSymtpoms = new TreeMap<>(symptoms);

			LOGGER.info("Writing symptoms...");
			try (FileOutputStream fos = new FileOutputStream(listFile);
					OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
					BufferedWriter out = new BufferedWriter(osw);)
			{

				out.write(CSV_HEADER + "\n");
				// Counts the written rows for the summary log only.
				int index = 0;
				for (Map.Entry<String, Symptom> symptomEntry : sortedSymtpoms.entrySet())
				{
					Symptom symptom = symptomEntry.getValue();

					StringBuilder buf = new StringBuilder();
					buf.append(symptom.spassID);
					buf.append(";");
					buf.append(symptom.symptomTreeChildURL);
					buf.append(";");
					buf.append(symptom.visibility.toString());
					buf.append(";");
					buf.append(symptom.symptomInstanceURL);
					buf.append(";");
					buf.append(StringUtils.join(symptom.fugs, ","));
					buf.append(";");
					buf.append(symptom.status.toString());
					out.write(buf.toString() + "\n");
					index++;
				}

				LOGGER.info(new StringBuilder().append("Wrote ").append(index).append(" symptoms to file ").append(listFile.getAbsolutePath()).toString());
			}
			catch (FileNotFoundException e)
			{
				LOGGER.error(new StringBuilder().append("File not found! file: ").append(listFile.getAbsolutePath()).toString(), e);
				failed = true;
			}
			catch (IOException e)
			{
				LOGGER.error("Failed to write file!", e);
				failed = true;
			}

		}
		return failed;
	}

	/**
	 * Any text other than exactly VISIBLE or HIDDEN falls back to VISIBLE, so an unrecognised
	 * column never hides a symptom.
	 */
	public final static Visibility readVisibility(final String visibility)
	{
		switch (visibility)
		{
			case "VISIBLE":
				return Visibility.VISIBLE;
			case "HIDDEN":
				return Visibility.HIDDEN;
		}
		return Visibility.VISIBLE;
	}

	/**
	 * Matches the exact upper-case names the writer produces; any other text, including another
	 * letter case, gives UNKNOWN.
	 */
	public final static Status readStatus(final String status)
	{
		switch (status)
		{
			case "OK":
				return Status.OK;
			case "NEW":
				return Status.NEW;
			case "DELETED":
				return Status.DELETED;
			case "CHANGED":
				return Status.CHANGED;
		}
		return Status.UNKNOWN;
	}

	/**
	 * Maps 0 to 3 onto OK, NEW, DELETED and CHANGED, the same order as the enum declaration; any
	 * other number, such as 4 or -1, gives UNKNOWN.
	 */
	public static Status readStatus(final int status)
	{
		switch (status)
		{
			case 0:
				return Status.OK;
			case 1:
				return Status.NEW;
			case 2:
				return Status.DELETED;
			case 3:
				return Status.CHANGED;
		}
		return Status.UNKNOWN;
	}

	/**
	 * Returns an empty map when the file is null or does not exist. On an I/O error the error is
	 * logged and the symptoms read so far are returned. Lines with fewer than three columns are
	 * logged and skipped, and a repeated spassID replaces the earlier entry.
	 */
	public static Map<String /* spassID */, Symptom> readSymptomsList(final File listFile, final boolean allStates)
	{
		final Map<String /* spassID */, Symptom> symptoms = new HashMap<>();

		if (listFile != null && listFile.exists())
		{
			try (FileInputStream fis = new FileInputStream(listFile);
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					BufferedReader in = new BufferedReader(isr);)
			{
				String line;
				int index = 0;
				while ((line = in.readLine()) != null)
				{
					index++;
					if (index == 1 && CSV_HEADER.equals(line.trim()))
					{
						LOGGER.info(new StringBuilder().append("Ignoring CSV Header: ").append(line).toString());
						continue;
					}
					// String.split drops trailing empty fields, so "A;u;VISIBLE;i;" yields four
					// tokens. The instance URL is set, but the FUG and status columns count as
					// absent, and the status stays UNKNOWN.
					String[] tokens = line.trim().split(";");
					if (tokens.length >= 3)
					{
						Visibility visibility = readVisibility(tokens[2].trim());

						final String spassID = tokens[0].trim();
						// Old files do not have a status column
						Status status = Status.UNKNOWN;
						if (tokens.length > 5)
						{
							status = readStatus(tokens[5].trim());
						}
						Symptom symptom = new Symptom(tokens[1].trim(), spassID, visibility, status);
						if (tokens.length > 3)
						{
							symptom.setSymptomInstanceURL(tokens[3].trim());
						}
						if (tokens.length > 4)
						{
							String[] fugs = tokens[4].trim().split(",");
							symptom.addFugs(fugs);
						}
						symptoms.put(spassID, symptom);
					}
					else
					{
						LOGGER.info(new StringBuilder().append("Ignored line[").append(index).append("]: ").append(line).toString());
					}
				}
				LOGGER.info(new StringBuilder().append("Read ").append(symptoms.size()).append(" Symptoms from file: ").append(listFile.getAbsolutePath()).toString());

			}
			catch (FileNotFoundException e)
			{
				LOGGER.error(new StringBuilder().append("File not found! file: ").append(listFile.getAbsolutePath()).toString(), e);

			}
			catch (IOException e)
			{
				LOGGER.error("Failed to read file!", e);
			}
		}
		return symptoms;
	}

	/**
	 * Orders by spassID only; the tree child URL, which equals also checks, plays no part here.
	 */
	@Override
	public int compareTo(Symptom otherSymptom)
	{
		return this.spassID.compareTo(otherSymptom.spassID);
	}

}
