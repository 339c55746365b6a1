package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * Diese Klasse liest alle Tabellen aus dem Ordner, liest die enthaltenen
 * CFF-Eintraege und prueft, ob die CFF-Dateien im Verzeichnis vorhanden sind.
 * Die gefundenen Dateien werden in allCffs gespeichert.
 * 
 * Information zu alCffList:
 * Die Liste "alCffList" enthaelt pro CFF eine Berichtszeile im Format
 * Steuergeraet;CFF;OK|NOK;Groesse bzw. Fehlertext;Pfad;Tabelle(n)
 *
 */
public class VpTruckFlashReleaseCheck implements VpTruckConstantsIfc {
	/**
	 * A single logger shared by all instances.
	 */
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	public int iEcuCounter = 0;

	private final ArrayList<String> alCffList;
	/**
	 * Holds every referenced CFF path, whether the file exists or not. It is used to spot a CFF
	 * already listed by an earlier table.
	 */
	private final ArrayList<File> allCffs;
	private final ArrayList<String> aTabellen;
	private final ArrayList<String> aEcuList;


	/**
	 * Constructor
	 * 
	 *  Liest alle CSV-Tabellendateien des uebergebenen Pfades ein
	 *  und fuellt die Liste der CFF-Dateien.
	 *  
	 * @param sRcdPath
	 */
	public VpTruckFlashReleaseCheck(final String sRcdPath) {
		allCffs = new ArrayList<File>();
		alCffList = new ArrayList<String>();
		aTabellen = new ArrayList<String>();
		aEcuList = new ArrayList<String>();
		final File maindir = new File(sRcdPath);
		// A missing path or a plain file leaves all lists empty, and no exception is raised.
		if(maindir.exists() && maindir.isDirectory()) {
			final File[] files = maindir.listFiles();
			// listFiles() returns null on an I/O error, which is treated like an empty folder.
			if(files != null && files.length > 0) {
				for (final File f1 : files) {
					// Subdirectories are skipped. Every regular file is handed to the CSV reader,
					// whatever its extension.
					if(f1.isFile()) {
						final VpTruckCsvReader csv = new VpTruckCsvReader(f1, 20);
						// Tables without rows are left out of aTabellen and contribute no CFFs.
						if(csv.getRowCount() > 0) {
							logger.debug(getClass(), "Laden der Tabelle '" + f1.getName() + "' abgeschlossen. Dauer: " + csv.getTimeStampReadFile() + "ms");
							aTabellen.add(f1.getName() + ";" + csv.getTimeStampReadFile() + "ms;" + Integer.toString(csv.getRowCount()) + " Zeilen");
							final ArrayList<String> sCffs = csv.getAllCffEntries();
							logger.debug(getClass(), "Lesen der CFF-Eintr\u00e4ge aus der Tabelle '" + f1.getName() + "' abgeschlossen. Dauer: " + csv.getTimeStampReadCffs() + "ms");
							for (final String sCff : sCffs) {
								// The regex matches one backslash. An entry "E1\X.cff" yields the
								// ECU name "E1".
								final String[] stmp = sCff.split("(\\\\)");
								if(stmp != null && stmp.length > 0) {
									final String sEcuName = stmp[0];
									// The list has no duplicates and keeps first-seen order. Names
									// differing only in case count as different ECUs.
									if(!aEcuList.contains(sEcuName)) {
										aEcuList.add(sEcuName);
									}
								}
								// The path is joined with a backslash, matching the separator used
								// in the entries.
								final File cff = new File(sRcdPath.concat("\\").concat(sCff));
								// Builds the report prefix, for example "E1\X.cff" becomes
								// "E1;X.cff", so columns 0 and 1 are ECU and CFF.
								final String sEcuCff = sCff.replaceAll("(\\\\)", ";");
								if(!this.allCffs.contains(cff)) {
									final String sTable = f1.getName();
									// The path is recorded before the existence check, so missing
									// files are tracked as well.
									this.allCffs.add(cff);
									if(cff.exists()) {
										final long bytes =  cff.length();
										this.alCffList.add(sEcuCff + ";OK;" + Long.toString(bytes) + " bytes;" + cff.getAbsolutePath() + ";" + sTable);
									} else {
										this.alCffList.add( sEcuCff + ";NOK;" + "Datei fehlt;" + cff.getAbsolutePath()+ ";" + sTable); 
									}

								} else {
									// A CFF repeated in a later table only gets that table's name
									// appended to its existing row.
									addTabelleToCffList(sEcuCff, f1);
								}
							}
						}	
					}
				}
			} 
		}

	}
	/**
	 * Fuegt der alCffList(Report) den Tabellennamen hinzu. Eine Zeile pro CFF.
	 *  
	 * @param sStartString
	 * @param fTable
	 */
	private void addTabelleToCffList(final String sStartString, final File fTable) {
		if(alCffList != null && alCffList.size() > 0) {
			int i;
			for (final String sZeile : alCffList) { 
				i = alCffList.indexOf(sZeile);
				// This is a prefix match. The first row starting with the ECU;CFF text gets the
				// table name, then the method stops.
				if(sZeile.startsWith(sStartString)) {
					final String sTable = fTable.getName();
					if(!sZeile.contains(sTable)) {
						String sZeile2 = sZeile;
						// Further tables are comma-separated in the last column, for example
						// "...;T1.csv,T2.csv".
						sZeile2 += "," + sTable;
						// set() does not change the list's structure, and the method returns right
						// after, so the loop is not disturbed.
						alCffList.set(i,sZeile2);
					}
					return;
				}
			}
			return;
		}
	}

	public ArrayList<String> getEcuList() {
		return aEcuList;
	}

	/**
	 * Liefert die CSV-Zeilen des Berichts zurueck
	 * 
	 * @return alCffList
	 */
	public ArrayList<String> getCsvReportCffList() {
		return alCffList;
	}
	/**
	 * Schreibt alle Berichtszeilen in eine Datei
	 * @param fOut
	 * @return
	 */
	public boolean writeCsvReportToFile(final File fOut) {
		boolean ergebnis = false;
		if(alCffList == null){
			return false;
		}
		if(fOut.exists()) {
			fOut.delete();
		}
		try {
			final FileWriter writer = new FileWriter(fOut);
			try {
				for (final String sl : alCffList) {
					writer.write(sl);
					writer.write(System.getProperty("line.separator"));
				}
				writer.flush();
			} finally {
				writer.close();
			}
			ergebnis = true;
		}
		catch (final IOException e) {
			e.printStackTrace();
		}
		return ergebnis;
	}

	/**
	 * get list of all referenced Cff-Files
	 * @return
	 */
	public ArrayList<File> getCffFiles() {
		return allCffs;
	}

	/**
	 * 
	 * @return all analysed tables
	 */
	public ArrayList<String> getCsvTabellenReport() {
		return aTabellen;
	}

	/**
	 * kopiert die Cffs der ECU ins Sink-Verzeichnis
	 * @param sEcu
	 * @return
	 */
	private ArrayList<String> copyCffsToSinkForEcuQualifier(final String sEcu) {   
		final ArrayList<String> ergebnis = new ArrayList<String>();
		final String sinkPath = VpTruckAsamAccess.getCffSinkPathFromAsam3dIni("cff");
		if(alCffList != null && alCffList.size() > 0) {
			for (final String sLine : alCffList) {
				final String[] aline = sLine.split(";");
				// Rows with too few columns are skipped.
				if(aline == null || aline.length <= 3) {
					continue;
				}	    		    		
				// Unlike aEcuList, the ECU is matched ignoring case.
				if(aline[0].equalsIgnoreCase(sEcu)) {
					final String sCffSource = aline[4];
					final String sCffTarget = aline[1];
					if(sCffSource != null && sCffTarget != null) {
						final File fCffSource = new File(sCffSource);
						// The target is named only by the CFF column, so CFFs with the same name
						// end up on the same target path.
						final File fCffTarget = new File(sinkPath.concat("\\").concat(sCffTarget));
						if(VpTruckUtil.copyFile(fCffSource, fCffTarget)) {
							// Only CFFs that were copied successfully are returned and later
							// looked up.
							ergebnis.add(sCffTarget);
						}
					}
				}
			}
			return ergebnis;
		}
		return ergebnis;   	
	}

	/**
	 * ergaenzt die Eintraege der ECU in <tt>alCffList</tt> um die zusaetzlichen Infos
	 * (Typ, Prio, CFF-Name, Groesse, Startadresse) der Cffs
	 * @param ibEcuTool
	 * @param sFwExtension
	 * @return
	 */
	public boolean readAllCffInfosForEcu(final VpTruckEcuToolIfc ibEcuTool, final String sFwExtension) {
		boolean ergebnis = false;
		final VpTruckAsamAccess vpAsamAccess = new VpTruckAsamAccess();
		vpAsamAccess.sCffFileNotFound = "";
		if(ibEcuTool != null) {
			final ArrayList<String> aCffs = copyCffsToSinkForEcuQualifier(ibEcuTool.getEcuNameAsString());
			final ICAsam3dLink asam = ibEcuTool.getAsam3dLink();
			// Returns false when nothing was copied or there is no ASAM3D link. Otherwise the
			// result is true, even if no valid Sachnummer remains.
			if(aCffs.size() <= 0 || asam == null) {
				return ergebnis;
			}
			ArrayList<VpTruckSachnummerData> aSnrs = new ArrayList<VpTruckSachnummerData>();
			for (final String sCff : aCffs) {
				// The Sachnummer is the file name up to the first dot, for example "A12.cff" gives
				// "A12".
				final String[] arrSnrZgs = sCff.split("\\.");
				final VpTruckSachnummerData oneSnr = new VpTruckSachnummerData(arrSnrZgs[0],VpTruckSachnummerData.SNR_IS_SW);
				if(oneSnr.isSnrValide()) {
					aSnrs.add(oneSnr);
				}
			}
			aSnrs = vpAsamAccess.detectAndSetFwType(asam, aSnrs, sFwExtension);
			addCffInfosToCffList(ibEcuTool.getEcuNameAsString(), aSnrs);
			ergebnis = true;
		}
		return ergebnis;
	}

	/**
	 * fuegt die Cff-Infos aus der Sachnummerndaten-Liste hinzu
	 * @param sEcu
	 * @param aSnrs
	 */
	private void addCffInfosToCffList(final String sEcu, final ArrayList<VpTruckSachnummerData> aSnrs) {
		if(sEcu == null || aSnrs == null) {
			return;
		}

		if(alCffList.size() > 0) {
			int i = 0;
			for (String sZeile : alCffList) {
				boolean bGefunden = false;
				final String[] aZeile = sZeile.split(";");
				// Each call appends five more columns to every row of this ECU, so repeated calls
				// widen the rows again.
				if(aZeile[0].equalsIgnoreCase(sEcu) == true) {
					final VpTruckSachnummerData snr = getVpSnrDataForSnr(aZeile[1],aSnrs);
					i = alCffList.indexOf(sZeile);
					if(snr != null) {
						sZeile += ";" + snr.getFlashwareType() + 
											";" + snr.getFlashwarePrio() + 
											";" + snr.getFlashwareCFFfullName() + 
											";" + snr.getFlashwareCFFsize() + 
											";" + snr.getFlashwareStartAddress();
						bGefunden = true;
					}
					// Five "-" placeholders keep the column count equal for rows without data.
					if(!bGefunden) {
						sZeile += ";" + "-" +
											";" + "-" +
											";" + "-" +
											";" + "-" +
											";" + "-";
					}
					alCffList.set(i, sZeile);
				}
			}
		}
	}

	/**
	 * liefert das Objekt mit allen Infos zur Sachnummer zurueck
	 * @param snr
	 * @param aSnrs
	 * @return
	 */
	private VpTruckSachnummerData getVpSnrDataForSnr(final String snr, final ArrayList<VpTruckSachnummerData> aSnrs) {
		if(snr == null || aSnrs == null) {
			return null;
		}
		for (final VpTruckSachnummerData erg : aSnrs) {
			// This is a substring match on the CFF name. The first matching entry in list order
			// wins.
			if(snr.contains(erg.getSachnummerMitZGS())) {
				return erg;
			}
		}
		return null;
	}
}
