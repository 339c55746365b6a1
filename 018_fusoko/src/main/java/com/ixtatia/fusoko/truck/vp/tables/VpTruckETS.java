package com.ixtatia.fusoko.truck.vp.tables;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.util.VpTruckCsvReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class with the access to the new ETS-Tabelle
 */
public class VpTruckETS implements VpTruckConstantsIfc {

	/** The logger */
	public static final TruckEventLogger logger = TruckEventLogger
			.getInstance();

	// /////////////////
	/** index column of the row header */
	private final int iColRowNumbers = 0;
	/** index column for the HW. SW and SNRZGS of the release item */
	private final int iColHwFwSnr = 1;
	/** index column of the new Software */
	private final int iColZielFw = 2;
	/** index column of the CFF-Path */
	private final int iColCFF_Datei = 3;
	/** index column of the ZGS */
	private final int iColZGSalt = 4;
	/** index column of the weg entry */
	private final int iColWeg = 5;
	/** index column of the ECU-Name */
	private final int iColDiogenesName = 6;
	/** index column of the signatur name */
	private final int iColSig = 7;
	/** index column of the attributes */
	private final int iColAttribute = 8;
	/** index column of the MLTs */
	private final int iColMLT = 9;
	/** index column of the comment */
	private final int iColKommentar = 10;
	/** index column of the max items */
	private final int iColMaxConter = 11;

	/** Filename string for akttab of this table release */
	private final String sAkttabName = "akttab";
	/** Filename string for finlist */
	private final String sFinlist = "FINLIST=";
	/** Filename string for FIN */
	private final String sFIN = "FIN=";
	/** Filename string for VIN */
	private final String sVIN = "VIN=";
	/** the file suffix for the akttab_ and finlist files */
	private final String akttab_fileEnd = ".csv";

	/** Indikator for MT-Modus */
	private boolean mtModus = false;

	/**
	 * the storage path of the RCD files for the akttab and all finllist*.txt
	 * files
	 */
	private File myRcdPath = null;

	// ////////////////////
	/** The CSV file reader for the akttab files */
	private VpTruckCsvReader akttab = null;
	/** A list of all valid rows of the akttab for the actual ECU */
	private final ArrayList<String[]> zeilen = null;

	// ////////////////////
	// / Konstruktor

	/**
	 * Creates a new object for providing the ETS-Table
	 * 
	 * @param RcdPath
	 *            The system path to the RCD folder, which involve all RCD files
	 *            for the ETS (akttab*.csv, finlist.txt, ...)
	 */
	public VpTruckETS(File RcdPath) {
		akttab = null;

		// init ----------------
		myRcdPath = RcdPath;

		// load the akttab -----------------
		if (RcdPath == null) {
			logger.error(getClass(),
					"No RCD Path setted for akttab");
			// Without a usable RCD path akttab stays null, and every lookup then returns an empty
			// list.
			return;
		}
		if (RcdPath.exists() == false) {
			logger.error(getClass(), "RCD Path for akttab '"
					+ RcdPath.getAbsolutePath() + "' dont exists");
			return;
		}

		// -- Dateien zum Ziel hinzufuegen -----------
		akttab = new VpTruckCsvReader(null, iColMaxConter);
		// listFiles returns null if the path is not a readable directory. Subdirectories are not
		// scanned, and the order of the files is not defined.
		File[] files = RcdPath.listFiles();
		if (files != null) {
			if (files.length > 0) {
				for (File file : files) {
					String sFileName = "";
					if (file.isFile() && file.exists()) {
						sFileName = file.getName();
						if (sFileName != null) {
							sFileName = sFileName.toLowerCase();
							if (sFileName.contains(sAkttabName)
									&& sFileName.endsWith(akttab_fileEnd)) {
								// Every file whose lowercase name contains "akttab" and ends in
								// ".csv" is merged into the one reader.
								akttab.addCsvFile(file, iColMaxConter, false);
							}
						}
					}
				}
			}
		}

		if (akttab == null) {
			logger.info(getClass(), "No akttab found !");
		} else {
			logger.info(getClass(), "The akttab has ["
					+ akttab.getRowCount() + "] rows.");
		}
	}

	// ////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////
	/**
	 * Liefert die Fittings laut Catalog-Tabelle des Typs FIN
	 * 
	 * @param ecuData
	 *            the ECU data object
	 * @param vpRequest
	 *            the request object
	 * @return The list of the result SNR and ZGS as String. Never NULL.
	 */
	public ArrayList<String> getEtsFinResultForEcu(VpTruckEcuData ecuData,
			VpTruckRequestData vpRequest) {
		// init -----------------------
		ArrayList<String> ergebnis = new ArrayList<String>();
		ArrayList<String[]> allZeilen = new ArrayList<String[]>();
		String ecuName = ecuData.getEcuQualifier();
		int iStatus = 0;
		VpTruckVehicleData vehData = vpRequest.getVehicleData();
		// If akttab, ecuData or vehData is missing, an empty list is returned and the ECU status
		// is left untouched.
		if (akttab != null && ecuData != null && vehData != null) {
			if (akttab.getRowCount() > 0) {
				// -- ECU Status ------------------
				iStatus = ecuData.getVpStatusEcu();

				// -- FIN/VIN для фильтров ------------
				String sFin = vehData.getFinAin();
				// The FDOK internal FIN replaces the vehicle FIN only if it is longer than 10
				// characters. A VIN is used only under the same length rule.
				String sVin = null;
				if (vpRequest.getFdokData() != null) {
					if (vpRequest.getFdokData().getFinInternal() != null) {
						if (vpRequest.getFdokData().getFinInternal().length() > 10) {
							sFin = vpRequest.getFdokData().getFinInternal();
						}
					}
					if (vpRequest.getFdokData().getVin() != null) {
						if (vpRequest.getFdokData().getVin().length() > 10) {
							sVin = vpRequest.getFdokData().getVin();
						}
					}
				}

				// -- Zuerst alle Zeilen mit ECU-Qualifier filtern -------------
				allZeilen = akttab.getRowsWithEntrysInCol(
						akttab.getAllRows(), iColDiogenesName, ecuName, true);
				logger.debug(getClass(), ecuName + ": ETS for ECU-Qualifier filtering: for '"
								+ ecuData.getEcuQualifier() + "' are "
								+ allZeilen.size() + " rows detected.");

				// ----------------------------
				// Wenn es Eintraege fuer den FIN gibt dann diese nehmen.
				// Ansonsten durch alle files muessen.
				ArrayList<String[]> allEcuZeilen = akttab.getRowsWithEntrysInCol(
						allZeilen, iColAttribute, sFin, false);

				// der finList plus FIN macht schon eine Vorfilterung.
				// Weitere Vorfilterung der FIN-Strings ist nicht notwendig.
				ArrayList<String[]> allFinZeilen = new ArrayList<String[]>();
				for (String[] item : allEcuZeilen) {
					if (item != null) {
						if (item[iColAttribute] != null) {
							if (item[iColAttribute].length() > 0) {
								// Zeile hinzufuegen
								allFinZeilen.add(item);
							}
						}
					}
				}

				// VIN rows are appended after the FIN rows, so a row matching both is listed
				// twice.
				if (sVin != null) {
					allEcuZeilen = akttab.getRowsWithEntrysInCol(allZeilen,
							iColAttribute, sVin, false);
					for (String[] item : allEcuZeilen) {
						if (item != null) {
							if (item[iColAttribute] != null) {
								if (item[iColAttribute].length() > 0) {
									// Zeile hinzufuegen
									allFinZeilen.add(item);
								}
							}
						}
					}
				}

				// ---------------------
				ArrayList<String[]> attribZeilen = releaseAttributes(
						allFinZeilen, iColAttribute, ecuData, vehData);

				// -- allZeilen weiter filtern ----------
				allZeilen = akttab.getRowsWithEntrysInCol(allZeilen,
						iColAttribute, sFinlist, false);
				// Only rows mentioning "FINLIST=" continue. If there are none, the FIN/VIN
				// attribute rows collected above are not used either, and neither is the ECU
				// status set.
				if (allZeilen.size() > 0) {
					// -- FIN filtern
					allZeilen = getFinListZeilen(allZeilen, sFin, ecuData);
					if (attribZeilen != null) {
						allZeilen.addAll(attribZeilen);
					}

					logger.debug(getClass(), ecuName + ": ETS-FIN filtering for " + sFIN
									+ sFin + ": " + allZeilen.size()
									+ " rows detected.");
					logEtsZeilen(allZeilen);

					// -- VIN filtern ---------------
					if (sVin != null) {
						// VIN filtering runs on the FIN result, which already includes
						// attribZeilen. attribZeilen is then appended again, so those rows can
						// appear more than once.
						allZeilen = getFinListZeilen(allZeilen, sVin, ecuData);
						if (attribZeilen != null) {
							allZeilen.addAll(attribZeilen);
						}
						logger.debug(getClass(), ecuName + ": ETS-FIN filtering for " + sVIN
										+ sVin + ": " + allZeilen.size()
										+ " rows detected.");
						logEtsZeilen(allZeilen);
					}
				}

				if (allZeilen.size() > 0) {
					// -- Ziel HW-Snr filtern ----------------
					ArrayList<String[]> hwZeilen = akttab
							.getRowsWithEntrysInCol(allZeilen, iColHwFwSnr,
									ecuData.getActualHWSnrAsString(), true);
					hwZeilen = akttab.getRowsForZgsRangeInCol(hwZeilen,
							iColZGSalt, ecuData.getActualHWZgsAsString());
					logger.debug(getClass(),
									ecuName + ": ETS-FIN for HW-SW filtering: for HW'"
											+ ecuData.getActualHWSnrAsString()
											+ "_"
											+ ecuData.getActualHWZgsAsString()
											+ "' are " + hwZeilen.size()
											+ " rows detected.");
					if (hwZeilen.size() > 0) {
						logEtsZeilen(hwZeilen);
						for (String[] sz : hwZeilen) {
							String snr = getSnrZgsFromCffPath(
									sz[iColCFF_Datei], sz[iColZielFw]);
							if (snr != null) {
								if (snr.length() > 0) {
									// In this HW loop every add result overwrites the status. The
									// SW loop below only takes non-zero results while the status
									// is non-negative.
									iStatus = ecuData.addVpResultSachnummer(
											snr, sz[iColCFF_Datei],
											sz[iColWeg], sz[10], "ETS-FIN_HW",
											sz[0]);
									ergebnis.add(snr);
								}
							}
						}
					}

					// -- bei HW SW-Nr gibt es keine weitere ZGS Filter ----
					ArrayList<String[]> allSwZeilen = new ArrayList<String[]>();
					ArrayList<String[]> allZielSwZeilen = new ArrayList<String[]>();
					ArrayList<VpTruckSachnummerData> ecuSnrs = ecuData
							.getActualEcuSnrs();
					if (ecuSnrs != null) {
						if (ecuSnrs.size() > 0) {
							for (VpTruckSachnummerData snr : ecuSnrs) {
								if (snr.isSw()) {
									// in der Spalte 'HW/FW-Snr' nachsehen
									ArrayList<String[]> swZeilen = akttab
											.getRowsWithEntrysInCol(allZeilen,
													iColHwFwSnr,
													snr.getSachnummer(), true);
									// Filter muss unbedingt erfolgen.
									// Da sonst bei Filter auf SNR
									// unnoetig
									// viele Zeilen durchsucht werden
									// und zudem
									// eine doppelte Loesung drin sein kann.
									swZeilen = akttab.getRowsForZgsRangeInCol(
											swZeilen, iColZGSalt,
											snr.getZgs());
									logger.debug(getClass(),
													ecuName
															+ ": ETS-FIN for SW-SW filtering: for SW'"
															+ snr.getSachnummer()
															+ "_"
															+ snr.getZgs()
															+ "' are "
															+ swZeilen.size()
															+ " rows detected.");
									if (swZeilen.size() > 0) {
										allSwZeilen.addAll(swZeilen);
									}
									// ----- Ziel SW-Snr filtern -----------
									// bei SW Flash muss auch geprueft
									// werden, ob die SW-Snr bereits Ziel
									// des Flash ist
									// waere sonst ein Flash erforderlich,
									// ohne das ein Ergebnis in der Tabelle
									// steht.
									// Falls keine Stammdaten Zeilen fuer
									// dies SW vorliegen
									if (allSwZeilen.size() == 0) {
										// The target-SW lookup runs only while no SW row has been
										// found for any earlier SW. Once one SW has matched, later
										// SWs skip this check.
										ArrayList<String[]> swNewZeilen = akttab
												.getRowsWithEntrysInCol(
														allZeilen, iColZielFw,
														snr.getSachnummer(),
														true);
										if (swNewZeilen.size() > 0) {
											for (String[] item : swNewZeilen) {
												String snrzgs = getSnrZgsFromCffPath(
														item[iColCFF_Datei],
														item[iColZielFw]);
												if (snrzgs != null) {
													if (snrzgs.length() > 0
															&& snrzgs
																	.equalsIgnoreCase(snr
																			.getSachnummerMitZGS())) {
														// The HW/FW value must be longer than 9 characters
														// before index 5 is read.
														if (item.length > iColZielFw
																&& item[iColHwFwSnr] != null) {
															if (item[iColHwFwSnr]
																	.length() > 9) {
																boolean isOk = true;
																// When the character at index 5 of the HW/FW column
																// is "6", the row is tied to hardware. It is then
																// accepted only if that column equals the actual HW
																// part number string, ignoring case. For any other
																// character the row is accepted without a hardware
																// check.
																if (item[iColHwFwSnr]
																		.substring(
																				5,
																				6)
																		.equalsIgnoreCase(
																				"6")) {
																	// nur wenn
																	// das aktuelle
																	// HW
																	// passt
																	isOk = false;
																	if (item[iColHwFwSnr]
																			.equalsIgnoreCase(ecuData
																					.getActualHWSnrAsString())) {
																		isOk = true;
																	} else {
																		// SW ist
																		// nicht
																		// gueltig
																		// wegen
																		// HW
																		// -----
																		logger.debug(getClass(),
																						ecuName
																								+ ": ETS-FIN actual SW '"
																								+ snr.getSachnummerMitZGS()
																								+ "' is"
																								+ " NOT as Target-SW valid, because actual HW not fits for akttab: "
																								+ item[iColHwFwSnr]
																								+ " <-> "
																								+ ecuData.getActualHWSnrAsString());
																	}
																}
																// The first accepted row ends the search for this
																// SW, so each SW contributes at most one target row.
																if (isOk) {
																	// Zeile
																	// hinzufuegen
																	allZielSwZeilen
																			.add(item);
																	logger.debug(
																					getClass(),
																					ecuName
																							+ ": ETS-FIN actual SW '"
																							+ snr.getSachnummerMitZGS()
																							+ "' is as Target-SW in akttab detected");
																	// keine
																	// weiteren
																	// Zeilen fuer
																	// diese SW
																	// suchen.
																	break;
																}
															}
														}
													}
												}
											} // end for
										} // end if swNewZeilen
									}
								}
							} // end for ecuSnrs
						}
					}

					// ----
					if (allSwZeilen.size() == 0 && allZielSwZeilen.size() > 0) {
						// Target rows are used only when no direct SW row was found. A single
						// target match for any SW is enough here.
						allSwZeilen.addAll(allZielSwZeilen);
						logger.debug(getClass(),
										ecuName
												+ ": ETS-FIN SW for Target-SW filtering: for actual ECU SW as target SW are "
												+ allZielSwZeilen.size()
												+ " rows detected.");
					}

					// ---- Ergebnis anspeichern ----
					if (allSwZeilen.size() > 0) {
						logEtsZeilen(allSwZeilen);
						for (String[] sz : allSwZeilen) {
							String snr = getSnrZgsFromCffPath(
									sz[iColCFF_Datei], sz[iColZielFw]);
							if (snr != null) {
								if (snr.length() > 0) {
									// -- In the return object only set
									// the
									// actual SW ----------
									int iStatusTmp = ecuData
											.addVpResultSachnummer(snr,
													sz[iColCFF_Datei],
													sz[iColWeg], sz[10],
													"ETS-FIN_SW", sz[0]);
									// A non-zero result replaces the status only while the status
									// is non-negative, so a negative status from an earlier step
									// is kept.
									if (iStatusTmp != 0) {
										if (iStatus >= 0) {
											iStatus = iStatusTmp;
										}
									}
									// The result may hold the same SNR+ZGS more than once, from
									// the HW and SW passes or from duplicate rows.
									ergebnis.add(snr);
								}
							}
						}
					}

					// --- Antwort aufbereiten --------
					if (iStatus > 0) {
						// dann werden die bisher gemerkten Dateien nun gespeichert
						iStatus = ecuData.releaseVpResultSachnummers();
					}
					// The status is written back even when no HW or SW row matched. This happens
					// whenever FINLIST filtering left any rows. It is released first only when the
					// status is positive.
					ecuData.setVpStatusEcu(iStatus);

					logger.debug(getClass(), ecuName
									+ ": ETS-FIN : Fittings-FW count is '"
									+ ergebnis.size() + "'");
					logger.debug(getClass(), ecuName
									+ ": ETS-FIN : VP-Status for this ECU '"
									+ Integer.toString(iStatus) + "'");
				} // end if allZeilen HW
			}
		}

		return ergebnis;
	}

	// ////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////
	/**
	 * Liefert die Fittings laut Catalog-Tabelle des Typs HW
	 * 
	 * @param ecuData
	 *            the ECU data object
	 * @param vehData
	 *            The vehicle data
	 * @return The list of the result SNR and ZGS as String. Never
	 *         NULL.
	 */
	public ArrayList<String> getEtsHwResultForEcu(VpTruckEcuData ecuData,
			VpTruckVehicleData vehData) {
		// init -----------------------
		ArrayList<String> ergebnis = new ArrayList<String>();
		ArrayList<String[]> allZeilen = new ArrayList<String[]>();

		String ecuName = ecuData.getEcuQualifier();
		int iStatus = 0;
		if (akttab != null && ecuData != null) {
			if (akttab.getRowCount() > 0) {
				// -- ECU Status ------------------
				iStatus = ecuData.getVpStatusEcu();

				// -- Nach Zielsnr. fuer HW suchen -------------

				// -- Zuerst alle Zeilen mit HW-Snr und ZGS filtern -------------
				allZeilen = akttab.getRowsWithEntrysInCol(
						akttab.getAllRows(), iColHwFwSnr,
						ecuData.getActualHWSnrAsString(), true);
				allZeilen = akttab.getRowsForZgsRangeInCol(allZeilen,
						iColZGSalt, ecuData.getActualHWZgsAsString());

				// ---------------------
				ArrayList<String[]> attribZeilen = releaseAttributes(allZeilen,
						iColAttribute, ecuData, vehData);
				// das Ergebnis soll nun auch filtert sein
				allZeilen = attribZeilen;
				logger.debug(getClass(), ecuName
						+ ": ETS-HW filtering for HW-Snr="
						+ ecuData.getActualHWSnrAsString() + "_"
						+ ecuData.getActualHWZgsAsString() + ": "
						+ allZeilen.size() + " rows detected.");

				// -- HW filtern
				if (allZeilen.size() > 0) {
					
					// Here the ECU qualifier is filtered after HW and release rules. The FIN
					// lookup filters it first.
					ArrayList<String[]> hwZeilen = akttab
							.getRowsWithEntrysInCol(allZeilen, iColDiogenesName,
									ecuData.getEcuQualifier(), true);
					
					logger.debug(getClass(), ecuName + ": ETS-HW for ECU-Qualifier filtering: for '"
									+ ecuData.getEcuQualifier() + "' are "
									+ hwZeilen.size() + " rows detected.");
					logEtsZeilen(hwZeilen);
					if (hwZeilen.size() > 0) {
						for (String[] sz : hwZeilen) {
							String snr = getSnrZgsFromCffPath(
									sz[iColCFF_Datei], sz[iColZielFw]);
							if (snr != null) {
								if (snr.length() > 0) {
									int iStatusTmp = ecuData
											.addVpResultSachnummer(snr,
													sz[iColCFF_Datei],
													sz[iColWeg], sz[10],
													"ETS-HW", sz[0]);
									if (iStatusTmp != 0) {
										if (iStatus >= 0) {
											iStatus = iStatusTmp;
										}
									}
								}
							}
						}
					}

					// The returned list comes from ecuData's fitting list, not from the rows added
					// in this call.
					if (ecuData.getVpResultFittingSnrs() != null) {
						for (VpTruckSachnummerData snr : ecuData
								.getVpResultFittingSnrs()) {
							ergebnis.add(snr.getSachnummerMitZGS());
						}
					}

					// --- Antwort aufbereiten --------
					if (iStatus > 0) {
						// dann werden die bisher gemerkten Dateien nun gespeichert
						iStatus = ecuData.releaseVpResultSachnummers();
					}
					ecuData.setVpStatusEcu(iStatus);
					// -- Fertig -----------------------

					logger.debug(getClass(), ecuName
							+ ": ETS-HW : Fittings-FW count is '" + ergebnis.size()
							+ "'");
					logger.debug(getClass(), ecuName
							+ ": ETS-HW : VP-Status for this ECU '"
							+ Integer.toString(iStatus) + "'");
				}
			}
		}

		return ergebnis;
	}

	// ////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////
	/**
	 * Liefert die Fittings laut Catalog-Tabelle des Typs SW
	 * 
	 * @param ecuData
	 *            the ECU data object
	 * @param vehData
	 *            The vehicle data
	 * @return The list of the result SNR and ZGS as String. Never
	 *         NULL.
	 */
	public ArrayList<String> getEtsSwResultForEcu(VpTruckEcuData ecuData,
			VpTruckVehicleData vehData) {
		// init -----------------------
		ArrayList<String> ergebnis = new ArrayList<String>();
		ArrayList<String[]> allZeilen = new ArrayList<String[]>();

		String ecuName = ecuData.getEcuQualifier();
		int iStatus = 0;
		if (akttab != null && ecuData != null) {
			if (akttab.getRowCount() > 0) {
				// -- ECU Status ------------------
				iStatus = ecuData.getVpStatusEcu();

				// -- Alle SW-Zeilen finden ------------
				allZeilen = akttab.getRowsWithEntrysInCol(
						akttab.getAllRows(), iColDiogenesName,
						ecuData.getEcuQualifier(), true);
				logger.debug(getClass(), ecuName + ": ETS-SW for ECU-Qualifier filtering: for '"
								+ ecuData.getEcuQualifier() + "' are "
								+ allZeilen.size() + " rows detected.");

				// SW-SW Beziehung pruefen
				// ------------------------------------------------------------------------
				ArrayList<String[]> allSwZeilen = new ArrayList<String[]>();
				ArrayList<String[]> allZielSwZeilen = new ArrayList<String[]>();

				// Counts the SW entries of the ECU. The target-SW fallback below needs exactly one
				// target row per SW.
				int swCount = 0;
				ArrayList<VpTruckSachnummerData> ecuSnrs = ecuData
						.getActualEcuSnrs();
				if (ecuSnrs != null) {
					if (ecuSnrs.size() > 0) {
						for (VpTruckSachnummerData snr : ecuSnrs) {
							if (snr.isSw()) {
								swCount++;

								ArrayList<String[]> swZeilen = akttab
										.getRowsWithEntrysInCol(allZeilen,
												iColHwFwSnr,
												snr.getSachnummer(), true);
								swZeilen = akttab.getRowsForZgsRangeInCol(
										swZeilen, iColZGSalt, snr.getZgs());

								// ------
								ArrayList<String[]> attribZeilen = releaseAttributes(
										swZeilen, iColAttribute, ecuData,
										vehData);
								// Nur wenn Eintraege passen, dann diese
								// ins Ergebnis aufnehmen
								swZeilen = attribZeilen;
								logger.debug(getClass(),
										ecuName + ": ETS-SW for SW-SW filtering: for SW'"
												+ snr.getSachnummer() + "_"
												+ snr.getZgs() + "' are "
												+ swZeilen.size()
												+ " rows detected.");
								if (swZeilen.size() > 0) {
									logEtsZeilen(swZeilen);
									allSwZeilen.addAll(swZeilen);
								}

								// ----- Ziel SW-Snr filtern -----------
								// bei SW Flash muss auch geprueft
								// werden, ob die SW-Snr bereits Ziel
								// des
								// Flash ist
								// waere sonst ein Flash erforderlich, ohne
								// das
								// ein Ergebnis in der Tabelle steht.
								// Falls keine Stammdaten Zeilen fuer dies
								// SW
								// vorliegen
								if (allSwZeilen.size() == 0) {
									ArrayList<String[]> swNewZeilen = akttab
											.getRowsWithEntrysInCol(allZeilen,
													iColZielFw,
													snr.getSachnummer(), true);
									// Target rows must also pass the release rules here. The FIN
									// lookup does not apply them to target rows.
									swNewZeilen = releaseAttributes(
											swNewZeilen, iColAttribute, ecuData,
											vehData);

									if (swNewZeilen.size() > 0) {
										for (String[] item : swNewZeilen) {
											String snrzgs = getSnrZgsFromCffPath(
													item[iColCFF_Datei],
													item[iColZielFw]);
											if (snrzgs != null) {
												if (snrzgs.length() > 0
														&& snrzgs
																.equalsIgnoreCase(snr
																		.getSachnummerMitZGS())) {
													// Zeile
													// hinzufuegen
													allZielSwZeilen.add(item);
													logger.debug(getClass(),
																	ecuName
																			+ ": ETS-SW actual SW '"
																			+ snr.getSachnummerMitZGS()
																			+ "' is as Target-SW in akttab detected");
													// keine weiteren
													// Zeilen fuer diese
													// SW suchen.
													break;
												}
											}
										} // end for
									} // end if swNewZeilen
								} // end if allSwZeilen==0
							}
						} // end for ecuSnrs
					}

					// ----
					if (allSwZeilen.size() == 0 && allZielSwZeilen.size() == swCount) {
						// Used only when no direct SW row exists and every SW of the ECU was found
						// as a target. With no SW at all, 0 equals 0, but nothing is added.
						allSwZeilen.addAll(allZielSwZeilen);

						logger.debug(getClass(),
										ecuName
												+ ": ETS-SW for Target-SW filtering: for actual ECU SW as target SW are "
												+ allZielSwZeilen.size()
												+ " rows detected.");
						logEtsZeilen(allZielSwZeilen);
					}
				}

				// ----
				if (allSwZeilen.size() > 0) {
					for (String[] sz : allSwZeilen) {
						String snr = getSnrZgsFromCffPath(sz[iColCFF_Datei],
								sz[iColZielFw]);
						if (snr == null || snr.length() < 1) {
							// Target SW is incorrect, but the old SW in this
							// row
							// is NOT ERROR
							snr = sz[iColZielFw];
						}
						if (snr != null) {
							if (snr.length() > 0) {
								int iStatusTmp = ecuData
										.addVpResultSachnummer(snr,
												sz[iColCFF_Datei], sz[iColWeg],
												sz[10], "ETS-SW", sz[0]);
								if (iStatusTmp != 0) {
									if (iStatus >= 0) {
										iStatus = iStatusTmp;
									}
								}
							}
						}
					}

					if (ecuData.getVpResultFittingSnrs() != null) {
						for (VpTruckSachnummerData snr : ecuData
								.getVpResultFittingSnrs()) {
							ergebnis.add(snr.getSachnummerMitZGS());
						}
					}
				}

				// --- Antwort aufbereiten --------
				if (iStatus > 0) {
					// dann werden die bisher gemerkten Dateien nun gespeichert
					iStatus = ecuData.releaseVpResultSachnummers();
				}
				// The status is written whenever akttab has rows, even if no row matched this ECU.
				ecuData.setVpStatusEcu(iStatus);
				// -- Fertig -----------------------

				logger.debug(getClass(), ecuName
						+ ": ETS-SW : Fittings-FW count is '" + ergebnis.size()
						+ "'");
				logger.debug(getClass(), ecuName
						+ ": ETS-SW : VP-Status for this ECU '"
						+ Integer.toString(iStatus) + "'");
			}
		}

		return ergebnis;
	}

	/**
	 * This method implements the release rules of the ETS Table
	 * 
	 * @param allRows
	 *            A list of all valid rows according to the vehicle data
	 * @param iAttrCol
	 *            The matrix number od the Attribut-Column
	 * @param ecuData
	 *            the used ecu object to get access to the qs data
	 * @param vehData
	 *            The vehicle data object for the BR and BM
	 * @return A list of all releasable rows.
	 */
	private ArrayList<String[]> releaseAttributes(ArrayList<String[]> allRows,
			int iAttrCol, VpTruckEcuData ecuData, VpTruckVehicleData vehData) {
		ArrayList<String[]> ergebnis = new ArrayList<String[]>();

		HashMap<String, String> attributes = null;
		if (ecuData.getAuthoringData() != null) {
			attributes = ecuData.getAuthoringData().getAttributes();
		}

		// ------------
		if (allRows != null && iAttrCol > 0 && vehData != null) {
			for (String[] row : allRows) {
				// Zeile immer gueltig, weil z.b. FINLIST wird spaeter geprueft
				boolean bValid = true;

				if (row != null) {
					if (row.length > iAttrCol && row[iAttrCol] != null) {
						if (row[iAttrCol].length() > 0) {
							// grundsaetzlich ist eine Zeile valid, bis eine
							// Regel sagt,
							// dass diese nicht mehr valid ist.
							bValid = true;

							// -- für Alle Attributen -------
							String[] allRegeln = row[iAttrCol].split(",");
							if (allRegeln != null) {
								for (String sRegel : allRegeln) {
									if (sRegel != null) {
										if (sRegel.length() > 0) {
											// Int-Wert und erwartete Value
											// bestimmen...
											String[] regelSplit = sRegel.split("\\=");
											if (regelSplit != null) {
												if (regelSplit.length > 1) {
													String sName = regelSplit[0];
													String sWert = regelSplit[1];
													if (sName != null) {
														if (sName.length() > 0) {
															if (sWert != null) {
																if (sWert.length() > 0) {
																	// Spaces are removed from the name only. Values are
																	// compared as written, ignoring case.
																	sName = sName.replaceAll("\\ ", "");
																	String[] allWerte = sWert.split("\\|");
																	if (allWerte != null) {
																		if (allWerte.length > 0) {
																			// dann werden alle Werte durchsucht,
																			// bis ein passender ist
																			// -- Abchnitt ist valid -------------
																			if (sName.equalsIgnoreCase("FINLIST")) {
																				// Zeilen mit FINLIST werden hier verworfen,
																				// sie werden ueber die FinListen geprueft.
																				bValid = false;
																			} else if (sName.equalsIgnoreCase("BR")) {
																				if (isWertInArray(allWerte, vehData.getBr()) == false) {
																					bValid = false;
																				}
																			} else if (sName.equalsIgnoreCase("BM")) {
																				if (isWertInArray(allWerte, vehData.getBm()) == false) {
																					bValid = false;
																				}
																			} else if (sName.equalsIgnoreCase("FIN")) {
																				if (isWertInArray(allWerte, vehData.getFinAin()) == false) {
																					bValid = false;
																				}
																			} else if (sName.startsWith("CODE_")) {
																				// es gibt mit YES und NO Attibut-Eintraege
																				String sCode = sName.substring("CODE_".length());
																				if (vehData.getCodes() != null) {
																					boolean codePresent = vehData.getCodes().contains(sCode);
																					if (codePresent && allWerte[0].equalsIgnoreCase("NO")) {
																						// obwohl es den CODE im FIN/BR/BM gibt, darf der
																						// Code in anderen Stammdatendateien nicht vorhanden sein.
																						bValid = false;
																					} else if (codePresent==false && allWerte[0].equalsIgnoreCase("YES")) {
																						// der CODE wird gefordert, ist aber im
																						// Fahrzeug nicht vorhanden.
																						bValid = false;
																					}
																				}
																			} else {
																				// dann muessen in den Authoring-Daten mehr Stammdateien
																				// geprueft werden. z.B. WERKSTATTMODUS
																				// Es wird die Liste durchsucht, bis ein
																				// gueltiger Wert gefunden wurde
																				// der dann nur verglichen wird.

																				if (attributes == null) {
																					// Names not handled above must exist in the
																					// authoring attributes with one of the listed
																					// values. A missing map or a missing key rejects the
																					// row.
																					bValid = false;
																				} else {
																					// --- Authoring ------
																					String sValue = attributes.get(sName);
																					if (sValue == null) {
																						bValid = false;
																					} else {
																						if (isWertInArray(allWerte, sValue) == false) {
																							bValid = false;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// -- Abschnitt ist valid -------------
					if (bValid) {
						// Zeile bleibt weiterhin in zeilen bestehen
						ergebnis.add(row);
					}
				}
			}
		}

		return ergebnis;
	}

	/**
	 * Ermittle, ob der Wert innerhalb des Arrays vorkommt
	 * 
	 * @param allWerte
	 *            Das zupruefende Array
	 * @param wert
	 *            Der zu pruefende Wert
	 * @return true/false
	 */
	private boolean isWertInArray(String[] allWerte, String wert) {
		// A null array or a null value never matches. Otherwise this is an exact comparison
		// ignoring case.
		if (allWerte != null && wert != null) {
			for (String oneWert : allWerte) {
				if (oneWert != null) {
					if (oneWert.equalsIgnoreCase(wert)) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	// // /// --------------------------------------------------------------------

	/**
	 * Die Liste der gefunden CFF-Files in die SW-SNRs mit ZGS umwandeln
	 * 
	 * @param aCffs
	 *            Die Liste mit allen Pfaden der CFS-Daten
	 * @return Die Liste mit SNR+ZGS der SWs. Darf NULL sein.
	 */
	private ArrayList<VpTruckSachnummerData> convertCffListToVpSnrList(
			ArrayList<String> aCffs) {
		ArrayList<VpTruckSachnummerData> ergebnis = null;
		if (aCffs != null) {
			if (aCffs.size() > 0) {
				ergebnis = new ArrayList<VpTruckSachnummerData>();
				VpTruckSachnummerData vpSnr = null;
				for (String sCff : aCffs) {
					// A null target SW is passed, so no "_001" fallback applies. Entries that
					// yield an empty string are dropped.
					String s = getSnrZgsFromCffPath(sCff, null);
					if (s.length() > 0) {
						vpSnr = new VpTruckSachnummerData(s,
								VpTruckSachnummerData.SNR_IS_SW);
						ergebnis.add(vpSnr);
					}
				}
			}
		}
		return ergebnis;
	}

	// //// ---- Bearbeitung des CFF-Wertes und ermittle SNR + ZGS -------------
	/**
	 * ermittle/wandle den Full-Text-Name in den VP-String um
	 * 
	 * @param sCffPath
	 *            Der String des CFF-Pfades
	 * @param sZielSw
	 *            evtl. die Ziel-SW, falls aus dem CFF-Pfad nichts ermittelt
	 *            werden kann
	 * @return The found SWNR+ZGS as String or an empty String
	 */
	private String getSnrZgsFromCffPath(String sCffPath, String sZielSw) {
		String ergebnis = "";

		if (sCffPath != null) {
			// z.B.: "R:\R19+_PETroMod_9000\stand91__CAFC82.cff"
			if (sCffPath.length() > 10) {
				// Takes the second backslash-separated segment and cuts it at the first dot. For
				// example, "R:\R19+_PETroMod_9000\stand91__CAFC82.cff" gives "R19+_PETroMod_9000".
				// Paths of 10 characters or fewer, or paths without a backslash, yield nothing
				// here.
				String[] as = sCffPath.split("\\\\");
				if (as != null) {
					if (as.length > 1) {
						as = as[1].split("\\.");
						if (as != null && as.length > 0) {
							ergebnis = as[0];
						}
					}
				}
			}
		}

		// Fallback when the path gives nothing: the target SW plus "_001", e.g. "X" becomes
		// "X_001". With a null target SW the result stays empty.
		if (ergebnis.length() < 1 && sZielSw != null) {
			ergebnis = sZielSw + "_001";
		}

		// X1 Beispiel.: R19LG_Compact_5032
		return ergebnis;
	}

	// //////////////////////////////////
	// // Finlist zeilen

	/**
	 * ermittle alle betroffenen Zeilen ungefaer zum FIN passen
	 * 
	 * @param zeilen
	 *            Übergebene Liste mit Zeilen
	 * @param sFin
	 *            Die notwendige FIN
	 * @param ecuData
	 *            The ECU data object
	 * @return Die finale Teilzeilen-Liste. Nie NULL
	 */
	private ArrayList<String[]> getFinListZeilen(ArrayList<String[]> zeilen,
			String sFin, VpTruckEcuData ecuData) {
		HashMap<String, String> attributes = null;
		if (ecuData.getAuthoringData() != null) {
			attributes = ecuData.getAuthoringData().getAttributes();
		}

		// ----
		boolean bValid = false;
		boolean bFinValid = false;

		ArrayList<String[]> ergebnis = new ArrayList<String[]>();
		if (zeilen != null && zeilen.size() > 0 && myRcdPath != null) {
			for (String[] sz : zeilen) {
				if (sz.length > iColAttribute && sz[iColAttribute] != null) {
					// z.B.: TYPE=CLEAR_FAULT_MEMORY,FINLIST=finlist.txt|mx_finlist.txt,PSIKOM_GEN_v1122=YES,WERKSTATTMODUS=YES,
					// TYPE=CLEAR_FAULT_MEMORY,WERKSTATTMODUS=YES,FINLIST=finlist.txt,BR=318|319,PSIKOMZUVER=YES|NO
					// TYPE=CLEAR_FAULT_MEMORY,WERKSTATTMODUS=YES,FINLIST=finlist.txt,CODE_D373=NO
					String[] attribs = sz[iColAttribute].split(",");

					// A row is kept only if at least one listed finlist file contains the FIN and
					// every other entry matches the authoring attributes. Entries such as TYPE, BR
					// or CODE_ are not treated specially here; they are looked up in the authoring
					// data like any other name.
					bValid = true;
					bFinValid = false;

					if (attribs != null && attribs.length > 0) {
						for (String onAttr : attribs) {
							String[] finlist = onAttr.split("\\=");
							String sName = "";
							String sValue = "";

							if (finlist.length > 1) {
								sName = finlist[0];
								sValue = finlist[1];
							}
							if (sName == null) {
								sName = "";
							}
							if (sValue == null) {
								sValue = "";
							}
							String[] allWerte = sValue.split("\\|");

							// The FINLIST test here is case-sensitive and needs "FINLIST=" at the
							// very start of the entry. releaseAttributes instead compares the name
							// ignoring case after removing spaces. Keep the two in step when
							// editing either.
							if (onAttr.startsWith(sFinlist)) {
								if (allWerte != null) {
									for (String sWert : allWerte) {
										// Values of one character or less are skipped and never
										// opened as files.
										if (sWert.length() > 1) {
											File fFinLinst = new File(
													myRcdPath.getAbsolutePath()
															+ "/" + sWert);
											// Any one matching file is enough. The loop still
											// opens every listed file, because there is no break.
											if (isFinInFile(fFinLinst, sFin)) {
												bFinValid = true;
											}
										}
									}
								}
							} else {
								// dann muessen in den Authoring-Daten mehr Stammdateien
								// geprueft werden. z.B. WERKSTATTMODUS
								// Es wird die Liste durchsucht, bis ein
								// gueltiger Wert gefunden wurde
								// der dann nur verglichen wird.
								if (attributes == null) {
									bValid = false;
								} else {
									// An empty authoring map rejects every row that carries any
									// entry besides FINLIST.
									if (attributes.size() < 1) {
										bValid = false;
									} else {
										// --- Authoring ------
										String sAttrValue = attributes.get(sName);
										if (sAttrValue == null) {
											bValid = false;
										} else {
											if (isWertInArray(allWerte, sAttrValue) == false) {
												bValid = false;
											}
										}
									}
								}
							}
						}
					}

					if (bValid && bFinValid) {
						// Zeile hinzufuegen
						ergebnis.add(sz);
					}
				}
			}
		}

		return ergebnis;
	}

	/**
	 * Ermittle, ob eine FIN in der Finlist steht
	 * 
	 * @param datei
	 *            The file of the finlist.
	 * @param sFin
	 *            Die gesuchte FIN
	 * @return true/false
	 */
	private boolean isFinInFile(File datei, String sFin) {
		FileReader myFile = null;
		BufferedReader buff = null;

		if (datei == null) {
			return false;
		}
		// A missing finlist file counts as "FIN not listed". It is not reported.
		if (datei.exists() == false) {
			return false;
		}

		// A null or empty FIN counts as found. A FINLIST row then passes for any vehicle, as long
		// as the file exists.
		if (sFin == null || sFin.length() < 1) {
			return true;
		}

		// The reader is closed in every case. An I/O error is only logged at debug level and yields
		// false.
		try {
			myFile = new FileReader(datei);
			buff = new BufferedReader(myFile);

			String line = ".";
			while ((line = buff.readLine()) != null) {
				if (line != null) {
					// This is a case-insensitive substring match. The FIN may appear anywhere in a
					// line, also inside longer text. Lines shorter than the FIN cannot match and
					// are skipped.
					if (line.length() >= sFin.length()) {
						String s1 = line.toUpperCase();
						String s2 = sFin.toUpperCase();
						if (s1.contains(s2)) {
							// dann darf die Datei nicht mehr gelesen
							// werden
							return true;
						}
					}
				}
			}

			return false;
		} catch (FileNotFoundException e) {
			logger.debug(getClass(),e.getLocalizedMessage());
		} catch (IOException e) {
			logger.debug(getClass(),e.getLocalizedMessage());
		} finally {
			try {
				if (buff != null) {
					buff.close();
				} else if (myFile != null) {
					myFile.close();
				}
			} catch (IOException e) {
				logger.debug(getClass(),e.getLocalizedMessage());
			}
		}
		return false;
	}

	// /// -------------------------------------

	/**
	 * LOGGing
	 * 
	 * @param ecuEtsZeilen
	 *            The ETS rows to log
	 */
	private void logEtsZeilen(ArrayList<String[]> ecuEtsZeilen) {
		// Builds an HTML table of the rows. Null cells are skipped, so later cells shift left. In
		// MT mode the table is still built but not logged.
		if (ecuEtsZeilen != null) {
			if (ecuEtsZeilen.size() != 0) {
				String sRow = "<table cellspacing=\"5\" border=\"0\" bordercolor=\"#339933\">";
				for (String[] row : ecuEtsZeilen) {
					if (row != null) {
						sRow += "<tr>";
						for (String zelle : row) {
							if (zelle != null) {
								sRow += "<td>" + zelle + "</td>";
							}
						}
					}
					sRow += "</tr>";
				}
				sRow += "</table>";

				if (mtModus == false) {
					logger.debug(getClass(), sRow);
				}
			}
		}
	}

	// /// ---------------------------------------------------------------------
	/**
	 * Liest die Zeilen eines Arrays fuer eine Spalten-Nummer aus
	 * 
	 * @param zeilen
	 *            Der Container mit den Zeilen
	 * @param iCol
	 *            Die ausgewaehlte Spalte
	 * @return Leere oder gefuellte Liste. Nie NULL.
	 */
	private ArrayList<String> getStringArrayFromColumn(
			ArrayList<String[]> zeilen, int iCol) {
		ArrayList<String> ergebnis = new ArrayList<String>();
		if (zeilen != null) {
			if (zeilen.size() > 0) {
				for (String[] sz : zeilen) {
					// Rows too short for iCol and null cells are skipped, so the result can be
					// shorter than the row list.
					if (sz.length > iCol && sz[iCol] != null) {
						ergebnis.add(sz[iCol]);
					}
				}
			}
		}
		return ergebnis;
	}

	/**
	 * Markiere das interne Objekt, dass die Klasse im Multithreading Modus
	 * laeuft. Wenn dies Tabellen-Klasse in einem Multi-Threading modus arbeitet
	 * (true), dann werden einige Logs nicht rausgeschrieben.
	 * 
	 * @param mode
	 *            Multithreading Modus
	 */
	public void setMtModus(boolean mode) {
		// Only affects logEtsZeilen: when true, the row tables are not logged.
		mtModus = mode;
	}

}
