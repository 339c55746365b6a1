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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Internal ECU data, read from and written to a CSV file.
 */
public final class ECU {

	/**
	 * Constant names are written to and parsed from the CSV Type column, so renaming one changes
	 * the file format.
	 */
	public static enum Type {ECU, LIN};

	/**
	 * Enumeration values represent the state of the PSK names
	 */
	public static enum PskStatus {PSK_AUTOMATIC, PSK_MANUAL, PSK_NEEDS_ATTENTION};

	/**
	 * Enumeration values represent the state of the DIOGENES names
	 */
	public static enum DiogNameStatus {DIOGNAME_AUTOMATIC, DIOGNAME_MANUAL, DIOGNAME_NEEDS_ATTENTION, PING_ECUS_DIFFER};

	private static final Logger LOGGER = LogManager.getLogger(ECU.class);

	/**
	 * Column order must match the field order in writeECUList and the indices in readECUList. The
	 * first line is skipped only if it equals this text exactly, so editing the header makes the
	 * header line of existing files parse as a data row.
	 */
	private static final String CSV_HEADER = "PSK Name(s);ECU Shortcut ID;Diogenes Name(s);ECU URL;PSK_STATUS;DIOGNAME_STATUS;Symptom(s);Type;WIS FUG(s);Template URL";

	/**
	 * List of DIOGENES names
	 */
	public final List<String> diogNames;

	/**
	 * List of PSK names
	 */
	public final List<String> pskNames;

	/**
	 * Sorted list of non-empty SPASS IDs.
	 */
	public final List<String> spassIDs;

	/**
	 * List of FUGs to which the ECU is related.
	 */
	public final List<String> fugs;

	/**
	 * ECU Shortcut id
	 */
	public final String ecuShortcutID;

	/**
	 * ECU template URL.
	 */
	public final String templateURL;

	/**
	 * ECU Root URL
	 */
	public final String ecuURL;

	/**
	 * The Type of the model ECU.
	 */
	public final Type   type;

	/**
	 * Current PSK Status for the ECU
	 */
	public final PskStatus pskStatus;

	/**
	 * Current DIONAME Status for the ECU
	 */
	public final DiogNameStatus diogNameStatus;

	/**
	 * general ECU class constructor
	 *
	 * @param pskNames list input for PSK names
	 * @param ecuShortcutId id of the ECU
	 * @param diogNames list of Diogenes names
	 * @param ecuURL URL of the ECU node
	 * @param status of the PSK name
	 * @param diogNameStatus of the DIOGname
	 * @param spassIDs spass ids of the ECU
	 * @param type of the model ECU
	 * @param fugs list of FUGs
	 * @param templateURL as URL to the model ECU graph
	 */
	public ECU(final List<String>    pskNames,
               final String          ecuShortcutId,
               final List<String>    diogNames,
               final String	         ecuURL,
               final PskStatus     status,
               final DiogNameStatus  diogNameStatus,
               final List<String>    spassIDs,
               final Type            type, // ECU or LIN
               final List<String>    fugs,
               final String          templateURL) {

		// Sorts the caller's lists in place, so they must be mutable and hold no null entries;
		// callers see the sorted order afterwards.
		Collections.sort(diogNames);
		Collections.sort(pskNames);
		Collections.sort(fugs);

		this.ecuURL         = ecuURL;
		this.ecuShortcutID  = ecuShortcutId;
		this.diogNames      = diogNames;
		this.pskNames       = pskNames;
		this.pskStatus      = status;
		this.diogNameStatus = diogNameStatus;
		this.spassIDs       = getSortedValidSpassIDs(spassIDs);
		this.type           = type;
		this.fugs           = fugs;
		// templateURL must not be null; intern() makes equal URLs share one instance.
		this.templateURL    = templateURL.intern();

	}

	/**
	 * Returns a new sorted list without null or empty IDs and leaves the caller's list unchanged,
	 * e.g. ["B", "", null, "A"] gives ["A", "B"].
	 */
	private List<String> getSortedValidSpassIDs(final List<String> spassIDs) {
		final List<String> validSpassIDs = new ArrayList<>();
		for (final String spassID : spassIDs) {
			if((spassID != null) && (spassID.length() > 0)) {
				validSpassIDs.add(spassID);
			}
		}
		Collections.sort(validSpassIDs);
		return validSpassIDs;
	}

	/**
	 * Two ECUs are equal when shortcut id and URL match.
	 * A warning is logged since multiple instances for the same ECU are not expected.
	 *
	 * @param obj ECU input object to be checked
	 * @return true if both describe the same ECU
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
		    return true;
		} else if (obj instanceof ECU) {
			final ECU other = (ECU) obj;
			LOGGER.warn("Multiple instances for the same ecu created: " + this.toString() + " other: " + other.toString());
			// Identity rests on shortcut ID and URL only; names, statuses and lists do not count.
			// Both fields must be non-null.
			return ecuShortcutID.equals(other.ecuShortcutID) && ecuURL.equals(other.ecuURL);
		}
		return false;
	}

	/**
	 * Set the ECU reference hash
	 *
	 * @return the ECU reference hash
	 */
	public int hashCode() {
		// Uses the same two fields as equals, so equal ECUs hash alike.
		return 31 * ecuShortcutID.hashCode() + ecuURL.hashCode();
	}

	/**
	 * Provide the details of the ECU Url, DIOG name and PSK Name
	 */
	public String toString() {
		return "ecuURL: " + ecuURL + " diogNames: " + Arrays.toString(diogNames.toArray()) + " pskName:s " + Arrays.toString(pskNames.toArray()) + " spassIDs: " + Arrays.toString(spassIDs.toArray());
	}

	/**
	 * Matching is exact and case-sensitive; any other text, e.g. "psk_manual", becomes
	 * PSK_NEEDS_ATTENTION. A null status throws NullPointerException from the switch.
	 */
	public static PskStatus readPskStatus(final String status) {
		switch(status) {
			case "PSK_AUTOMATIC":
				return PskStatus.PSK_AUTOMATIC;
			case "PSK_MANUAL":
				return PskStatus.PSK_MANUAL;
			case "PSK_NEEDS_ATTENTION": // drop through
			default:
				return PskStatus.PSK_NEEDS_ATTENTION;
		}
	}

	/**
	 * Unknown values fall back to ECU with a warning, so a mistyped LIN row is read as ECU.
	 */
	public static Type readType(final String type) {
		switch(type) {
			case "ECU":
				return Type.ECU;
			case "LIN":
				return Type.LIN;
			default:
				LOGGER.warn("Unknown type: " + type + " assuming type ECU");
				return Type.ECU;
		}
	}

    /**
     * Unrecognised text becomes DIOGNAME_NEEDS_ATTENTION; null throws as in readPskStatus.
     */
    public static DiogNameStatus readDiogNameStatus(final String status) {
        switch(status) {
                case "DIOGNAME_AUTOMATIC":
                    return DiogNameStatus.DIOGNAME_AUTOMATIC;
                case "DIOGNAME_MANUAL":
                    return DiogNameStatus.DIOGNAME_MANUAL;
                case "PING_ECUS_DIFFER":
                    return DiogNameStatus.PING_ECUS_DIFFER;
                case "DIOGNAME_NEEDS_ATTENTION":
                default:
                    return DiogNameStatus.DIOGNAME_NEEDS_ATTENTION;
        }
    }

    /**
     * Write all the ECUs Internal data in the CSV file
     *
     * @param file target file
     * @param ecuMap ecu map structure where all the ecu information is present
     * @return true if writing failed
     */
    public static boolean writeECUList(final File file, final ECUMap ecuMap) {
        // Returns true on failure; a null file writes nothing and reports success.
        boolean failed = false;
        if(file != null) {
            try(final FileOutputStream fos = new FileOutputStream(file);
                    final OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
                    final BufferedWriter out = new BufferedWriter(osw)) {
                //Write the header for the CSV file
                out.write(CSV_HEADER + "\n");
                int i=0;
                for(final ECU ecu : ecuMap.getAllEcus()) {
                    final StringBuilder buf = new StringBuilder();
                    //PSK names
                    final int sizePsk = ecu.pskNames.size();
                    int countPsk = 0;
                    for(final String pskName : ecu.pskNames) {
                        buf.append(pskName);
                        // The separator goes between entries only, so an empty list leaves the
                        // column empty and ["A", "B"] is written as "A,B".
                        if(++countPsk < sizePsk) {
                            buf.append(",");
                        }
                    }
                    buf.append(";");
                    //ECU Shortcut id
                    buf.append(ecu.ecuShortcutID);
                    buf.append(";");
                    //DIOG names
                    final int sizeDiogNames = ecu.diogNames.size();
                    int countDiogNames = 0;
                    for(final String diogName : ecu.diogNames) {
                        buf.append(diogName);
                        if(++countDiogNames < sizeDiogNames) {
                            buf.append(",");
                        }
                    }
                    buf.append(";");
                    //ECU URL
                    buf.append(ecu.ecuURL);
                    buf.append(";");
                    buf.append(ecu.pskStatus.toString());
                    buf.append(";");
                    buf.append(ecu.diogNameStatus.toString());
                    buf.append(";");
                    //SPASS IDs
                    final int sizeSpassIDs = ecu.spassIDs.size();
                    int countSpassIDs = 0;
                    for(final String spassID : ecu.spassIDs) {
                        buf.append(spassID);
                        if(++countSpassIDs < sizeSpassIDs) {
                            buf.append(",");
                        }
                    }
                    buf.append(";");
                    //Type
                    buf.append(ecu.type.toString());
                    buf.append(";");
                    //FUGs
                    final int sizefugs = ecu.fugs.size();
                    int fugCount = 0;
                    for(final String fug : ecu.fugs) {
                        buf.append(fug);
                        if(++fugCount < sizefugs) {
                            buf.append(",");
                        }
                    }
                    buf.append(";");
                    //ECU template URL
                    buf.append(ecu.templateURL);
                    buf.append("\n");
                    out.write(buf.toString());
                    ++i;
                }
                // i counts ECU rows and the extra line is the header, so 3 ECUs log "Wrote 4
                // lines".
                LOGGER.info("Wrote " + (i + 1) + " lines to file " + file.getAbsolutePath());
            } catch(final FileNotFoundException e) {
                LOGGER.error("File not found! file: " + file.getAbsolutePath(), e);
                failed = true;
            } catch(final IOException e) {
                LOGGER.error("Failed to write file!", e);
                failed = true;
            }
        }
        return failed;
    }

    /**
     * Read the ECUs information from a CSV file
     *
     * @param file from where to read the ecu information
     * @param allStates read all ECUs, otherwise only those with a manual PSK or DIOG name status
     * @return the ECU map read from the file, empty if nothing could be read
     */
    public static ECUMap readECUList(final File file, final boolean allStates) {
        final ECUMap ecuMap = new ECUMap();
        if(file != null && file.exists()) {
            try(final FileInputStream fis = new FileInputStream(file);
                    final InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    final BufferedReader in = new BufferedReader(isr)) {
                String line;
                int i=0;
                while((line = in.readLine()) != null) {
                    ++i;
                    if(i == 1) {
                        //Ignore the 1st line in the CSV file.
                        if(CSV_HEADER.equals(line.trim())) {
                            LOGGER.info("Ignoring CSV Header: " + line);
                            continue;
                        }
                    }
                    // String.split drops trailing empty fields.
                    // "a;ID;b;url;PSK_MANUAL;DIOGNAME_MANUAL;;ECU;;" yields 8 parts, and the
                    // always-written Type column stops the trimming.
                    final String[] part = line.trim().split(";");
                    // A row needs at least the Type column (index 7); shorter rows are logged and
                    // skipped. FUGs at index 8 are optional, and the template URL at index 9 is
                    // never read back.
                    if(part.length > 7) {
                        final PskStatus pskStatus     = readPskStatus(part[4].trim());
                        final DiogNameStatus diogNameStatus = readDiogNameStatus(part[5].trim());
                        final List<String> fugs = part.length > 8 ? Helper.internedStringList(part[8].trim().split(","), true) : new ArrayList<>();
                        // With allStates false, only rows with a manual PSK or Diogenes name
                        // status are kept.
                        if(allStates || pskStatus == PskStatus.PSK_MANUAL || diogNameStatus == DiogNameStatus.DIOGNAME_MANUAL) {
                            final List<String> pskNames  = Helper.internedStringList(part[0].trim().split(","), true);
                            final List<String> diogNames = Helper.internedStringList(part[2].trim().split(","), true);
                            final List<String> spassIDs  = Helper.internedStringList(part[6].trim().split(","), true);
                            // ECUs read here always get an empty template URL, since the
                            // constructor interns it and needs a non-null value.
                            final ECU ecu = new ECU(pskNames, part[1].trim(), diogNames, part[3].trim(), pskStatus, diogNameStatus, spassIDs, readType(part[7]), fugs, "");
                            ecuMap.putECU(ecu);
                        }
                    } else {
                        LOGGER.info("Ignored line[" + i + "]: " + line);
                    }
                }
                LOGGER.info("Read " + ecuMap.size() + " ECUs from file: " + file.getAbsolutePath());
            } catch(final FileNotFoundException e) {
                LOGGER.error("File not found! file: " + file.getAbsolutePath(), e);
            } catch(final IOException e) {
                LOGGER.error("Failed to read file!", e);
            }
        }
        // After an I/O error the map keeps the ECUs read before the failure; a null or missing
        // file gives an empty map, never null.
        return ecuMap;
    }

}
