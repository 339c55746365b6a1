/*
 * Holds a list of opened ZIP archives that callers fill through the constructor or addZipFile,
 * then query by entry name or name prefix, extract matching or all entries to disk, and finally
 * release with closeAllZipArchives. A null list means no archive is held. Every search and
 * extraction walks the archives in the order they were added, and each archive's entries in their
 * enumeration order. Extraction copies through a 16 KB buffer, and its boolean result follows the
 * last entry it tried to write.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * ZipFileAccess-Klasse bearbeitet ZIP Dateien
 */
public class VpTruckZipFileAccess implements VpTruckConstantsIfc {
	/**
	 * Loggen
	 */
	static final Logger LOGGER = Logger.getLogger(VpTruckZipFileAccess.class);

	/**
	 * Created on the first add of an existing regular file, even if opening that file then fails,
	 * so an empty list and a null list can both occur.
	 */
	private ArrayList<ZipFile> zipFiles = null;

	/**
	 * Konstruktor, zipfile wird gleich hinzugezugefügt
	 * 
	 * @param zipFile_
	 *            ZipDatei
	 */
	public VpTruckZipFileAccess(final File zipFile_) {
		// If the first archive can't be opened the list goes back to null, so getZipArchivesCount
		// reports -1 instead of 0 for a failed construction.
		if (!addZipFile(zipFile_)) {
			zipFiles = null;
		}
	}

	/**
	 * Fügt zipDatei zu der list hinzu, parallel beim Test ob file zip wirklich
	 * als zip darstellen läßt
	 * 
	 * @param zipFile_
	 *            ZipDatei
	 * @return true/false
	 */
	public boolean addZipFile(final File zipFile_) {
		boolean ergebnis = false;

		// A null, missing or directory argument returns false without creating or changing the
		// list.
		if ((zipFile_ != null) && zipFile_.exists() && zipFile_.isFile()) {
			if (zipFiles == null) {
				zipFiles = new ArrayList<ZipFile>();
			}

			try {
				// Opening is the validity test: ZipFile throws ZipException for a file that is not
				// a readable ZIP, and nothing is added then.
				final ZipFile zf = new ZipFile(zipFile_);
				if (zf != null) {
					zipFiles.add(zf);
					LOGGER.debug("Load of ZIP Archive '"
							+ zipFile_.getAbsolutePath()
							+ "' is successfully done.");

					ergebnis = true;
				}
			} catch (final ZipException e) {
				LOGGER.error(e.getLocalizedMessage());
			} catch (final IOException e) {
				LOGGER.error(e.getLocalizedMessage());
			}
		}

		return ergebnis;
	}

	/**
	 * Suchen in ZIP nach der Datei Name
	 * 
	 * @param fullFileName
	 *            Datei
	 * @return true/false
	 */
	public boolean isFileInZip(final String fullFileName) {
		boolean ergebnis = false;

		if ((fullFileName == null) || (fullFileName.length() < 1)) {
			return ergebnis;
		}

		if (zipFiles != null) {
			for (final ZipFile zf : zipFiles) {
				final Enumeration<? extends ZipEntry> e = zf.entries();

				while (e.hasMoreElements()) {
					final ZipEntry ze = e.nextElement();

					// The whole entry path must match, ignoring case, so "fw/a.bin" is found only
					// by "FW/A.BIN" or similar, never by "a.bin".
					if (fullFileName.equalsIgnoreCase(ze.getName())) {
						return true;
					}
				}
			}
		}
		return ergebnis;
	}

	/**
	 * Suchen in ZipIn Datei nachdem SteuergeraeteNummer - FZV Code gefordert
	 * wird
	 * 
	 * @param sEcuEndNumber
	 *            SteuergeraeteNummer
	 * @return true/false
	 */
	public boolean isFileWithEndsNumberInZip(final String sEcuEndNumber) {
		boolean ergebnis = false;

		if ((sEcuEndNumber == null) || (sEcuEndNumber.length() < 1)) {
			return ergebnis;
		}

		if (zipFiles != null) {
			for (final ZipFile zf : zipFiles) {
				final Enumeration<? extends ZipEntry> e = zf.entries();

				while (e.hasMoreElements()) {
					final ZipEntry ze = e.nextElement();
					final String sName = ze.getName();

					if ((sName != null) && (ze.getName().length() > 0)) {
						// Only the text before the first underscore is tested, e.g. entry
						// "A1234_v2.bin" gives "A1234", which ends with "234" and matches; an
						// entry without an underscore is tested with its full name and extension.
						final String[] aNames = sName.split("\\_");
						if ((aNames != null) && (aNames.length > 0)) {
							if ((aNames[0] != null) && (aNames[0].length() > 0)) {
								if (aNames[0].endsWith(sEcuEndNumber)) {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return ergebnis;
	}

	/**
	 * Getter fuer Anzahl an ZIP-Archiv im Besitz.
	 * 
	 * @return int
	 */
	public int getZipArchivesCount() {
		if (zipFiles == null) {
			// -1 marks "no archive list at all", separate from 0 for an empty list.
			return -1;
		}

		return zipFiles.size();
	}

	/**
	 * Extract one File or if targetFile is a folder then in this folder will be
	 * created a file
	 * 
	 * @param sachnummer
	 *            - StringSearch, is modiyfied if firstOnly="false"
	 * @param targetFile
	 *            - either the target file or the target folder -> then in this
	 *            folder will be created file with the name from the ZIP entry
	 * @param firstOnly
	 *            - if false, only the part of sachnummer before the first '_'
	 *            is searched and file names are taken from the ZIP entries
	 * @return - true/false
	 */
	public boolean extractFwFile(final String sachnummer,
			final File targetFile, final boolean firstOnly) {
		boolean ergebnis = false;

		if ((sachnummer == null) || (sachnummer.length() < 1)) {
			return false;
		}
		if (targetFile == null) {
			return false;
		}

		boolean fileNameFromZip = false;
		File targetDir = null;

		// With a folder target, or with firstOnly false, each entry keeps its ZIP path under
		// targetDir; otherwise every matching entry is written to the one targetFile, so a later
		// match overwrites an earlier one.
		if (targetFile.isDirectory()) {
			targetDir = targetFile;
			fileNameFromZip = true;
		} else {
			targetDir = targetFile.getParentFile();
		}

		String searchingSnr = sachnummer;
		if (!firstOnly) {
			fileNameFromZip = true;
			final String[] aTemp = sachnummer.split("\\_");
			if ((aTemp != null) && (aTemp.length > 0)) {
				searchingSnr = aTemp[0];
			}
		}

		if (targetDir == null) {
			return false;
		}

		if (!targetDir.exists()) {
			if (!targetDir.mkdirs()) {
				return false;
			}
		}

		final byte[] buffer = new byte[16384];
		try {
			if (zipFiles != null) {
				for (final ZipFile zf : zipFiles) {
					if ((zf == null) || (zf.size() <= 0)) {
						continue;
					}
					final Enumeration<? extends ZipEntry> e = zf.entries();

					if (e == null) {
						continue;
					}

					while (e.hasMoreElements()) {
						final ZipEntry ze = e.nextElement();

						if ((ze == null) || ze.isDirectory()) {
							continue;
						}

						final String sFileName = ze.getName();
						if ((sFileName != null) && (sFileName.length() > 0)) {
							// Compare Snr
							if (sFileName.contains(searchingSnr)) {
								try {
									File unzipTargetFile = null;
									if (fileNameFromZip) {
										final String sTempName = targetDir
												.getAbsolutePath().concat("/")
												.concat(sFileName);

										unzipTargetFile = new File(sTempName);
										// Canonical paths turn an entry such as "../x" into a
										// location outside targetDir; such entries are skipped and
										// leave ergebnis unchanged.
										if (!isInsideFolder(targetDir,
												unzipTargetFile)) {
											LOGGER.error("ZIP entry '"
													+ sFileName
													+ "' lies outside of target folder '"
													+ targetDir.getAbsolutePath()
													+ "'");
											continue;
										}
										// Creates any subfolders that the entry path names below
										// targetDir.
										unzipTargetFile.getParentFile().mkdirs();
									} else {
										unzipTargetFile = targetFile;
									}

									if (unzipTargetFile.exists()) {
										unzipTargetFile.delete();
									}
									if (!unzipTargetFile.exists()) {
										unzipTargetFile.createNewFile();
									}

									try (final BufferedOutputStream bos = new BufferedOutputStream(
											new FileOutputStream(
													unzipTargetFile));
											final BufferedInputStream bis = new BufferedInputStream(
													zf.getInputStream(ze))) {
										int len;
										while ((len = bis.read(buffer)) > 0) {
											bos.write(buffer, 0, len);
										}

										bos.flush();
									}

									// ergebnis tracks the latest matching entry: a success after a
									// failure makes it true again, and a later failure makes it
									// false.
									ergebnis = true;

								} catch (final FileNotFoundException e1) {
									LOGGER.error(e1.getLocalizedMessage());
									ergebnis = false;
								} catch (final IOException e1) {
									LOGGER.error(e1.getLocalizedMessage());
									ergebnis = false;
								}
							}
						}
					}
				}
			}
		} catch (final Exception e1) {
			LOGGER.error(e1.getLocalizedMessage());
			ergebnis = false;
		}

		// When names come from the ZIP and targetFile is a file path rather than a folder, success
		// also needs one extracted entry to have produced exactly that file; a folder target
		// always passes this check.
		if (fileNameFromZip && !targetFile.exists()) {
			LOGGER.error("ZIP file has no targetFile '" + targetFile.getName()
					+ "'");
			ergebnis = false;
		}

		return ergebnis;
	}

	/**
	 * Extrahieren alle Dateien in den angegebenen Ordner
	 * 
	 * @param targetFolder
	 *            Zielordner
	 * @param erase
	 *            vorhandene Dateien (außer .zip) vorher löschen
	 * @return true/false
	 */
	public boolean extractAllTo(final File targetFolder, final boolean erase) {
		boolean ergebnis = false;

		if (targetFolder == null) {
			return false;
		}
		if (!targetFolder.exists()) {
			if (!targetFolder.mkdirs()) {
				return false;
			}
		}
		// Only plain files directly in the folder are deleted, and ".zip" files are kept, so an
		// archive stored in the target folder survives.
		if (erase) {
			final File[] files = targetFolder.listFiles();
			if ((files != null) && (files.length > 0)) {
				for (final File f1 : files) {
					if ((f1 != null) && f1.isFile()) {
						if ((f1.getName() != null)
								&& !f1.getName().endsWith(".zip")) {
							f1.delete();
						}
					}
				}
			}
		}
		final byte[] buffer = new byte[16384];
		try {
			if (zipFiles != null) {
				for (final ZipFile zf : zipFiles) {
					if ((zf == null) || (zf.size() <= 0)) {
						continue;
					}

					final Enumeration<? extends ZipEntry> e = zf.entries();

					if (e == null) {
						continue;
					}

					while (e.hasMoreElements()) {
						final ZipEntry ze = e.nextElement();

						if ((ze == null) || ze.isDirectory()) {
							continue;
						}

						final String sFileName = ze.getName();
						if ((sFileName != null) && (sFileName.length() > 0)) {

							// Entry paths are flattened: "sub/a.txt" and "other/a.txt" both land
							// as targetFolder/a.txt, the later one replacing the earlier, and
							// because only the last name part is kept no entry is written outside
							// targetFolder.
							final String sTargetFileName = targetFolder
									.getAbsolutePath().concat("/")
									.concat(sFileName);

							File targetFile = new File(sTargetFileName);

							// only the file name is used, folders inside the ZIP are flattened
							final String sTargettFileNameCorr = targetFolder
									.getAbsolutePath().concat("/")
									.concat(targetFile.getName());

							targetFile = new File(sTargettFileNameCorr);

							try {
								// Without erase the existing file is not deleted first, but
								// FileOutputStream without append truncates it, so its content is
								// replaced either way.
								if (targetFile.exists() && erase) {
									targetFile.delete();
								}

								if (!targetFile.exists()) {
									targetFile.createNewFile();
								}

								try (final BufferedOutputStream bos = new BufferedOutputStream(
										new FileOutputStream(targetFile));
										final BufferedInputStream bis = new BufferedInputStream(
												zf.getInputStream(ze))) {
									int len;
									while ((len = bis.read(buffer)) > 0) {
										bos.write(buffer, 0, len);
									}

									bos.flush();
								}

								ergebnis = true;

							} catch (final FileNotFoundException e1) {
								LOGGER.error(e1.getLocalizedMessage());
								ergebnis = false;
							} catch (final IOException e1) {
								LOGGER.error(e1.getLocalizedMessage());
								ergebnis = false;
							}
						}

					}
				}
			}
		} catch (final Exception e1) {
			LOGGER.error(e1.getLocalizedMessage());
			ergebnis = false;
		}

		return ergebnis;
	}

	/**
	 * Prueft, ob die Datei innerhalb des Ordners liegt.
	 */
	private static boolean isInsideFolder(final File folder, final File file)
			throws IOException {
		final String base = folder.getCanonicalPath();
		final String path = file.getCanonicalPath();
		// The separator is appended so that folder "/a/b" does not accept a file in "/a/bc".
		final String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return path.startsWith(prefix);
	}

	/**
	 * Schliessen alle ZIP-Archiv.
	 * 
	 * @return true, wenn alles ok ist.
	 */
	public boolean closeAllZipArchives() {
		// A failed close is logged and makes the result false, but the loop goes on so every
		// archive gets a close attempt; the list is then set to null, so afterwards the count is
		// -1 and searches find nothing.
		boolean ergebnis = true;

		if (zipFiles != null) {
			for (final ZipFile zf : zipFiles) {
				try {
					zf.close();
				} catch (final IOException e) {
					LOGGER.error(e.getLocalizedMessage());
					ergebnis = false;
				}
			}
		}
		zipFiles = null;

		return ergebnis;
	}

}
