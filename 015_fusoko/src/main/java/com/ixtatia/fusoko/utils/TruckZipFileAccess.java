/*
 * Opens one or more ZIP archives from disk, keeps them open in a list and extracts their entries
 * to the file system. The constructor loads the first archive through addZipFile, which can be
 * called again to append further archives. isFileInZip looks up entry names, extractFwFile writes
 * the entries whose names contain a part-number prefix into a target directory, and extractAllTo
 * writes every entry into one folder. The open archives are shared state until closeAllZipArchives
 * closes them and clears the list, so it should be called last.
 */
package com.ixtatia.fusoko.utils;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;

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
 * Zugriff auf die ZIP-Quellarchive
 */
public class TruckZipFileAccess   implements PreDocConstantsIfc
{

    /**
     * LOGGER, Instanz der Logging-Komponente
     * 
     */
    static final Logger LOGGER = Logger.getLogger(TruckZipFileAccess.class);

    // Hinlänglich der Vielzahl an ZIP-Archiven werden diese in einem Array
    // gehalten !
    private ArrayList<ZipFile> zipFiles = null;

    /**
     * Constructor
     * 
     * @param zipFile_
     *            ZIP-Archiv
     */
    public TruckZipFileAccess(final File zipFile_)
    {
        // If the first archive cannot be opened, the list is reset to null, so getZipArchivesCount
        // reports -1 rather than 0 for a failed start.
        if (!addZipFile(zipFile_))
        {
            zipFiles = null;
        }
    }

    /**
     * Methode zur Erweiterung um ein ZIP-Archiv. <br>
     * Es können mehrere ZIP-Archive sukzessive geladen und somit genutzt
     * werden.
     * 
     * @param zipFile_
     * @return boolean - Information zum Ergebnis
     */
    public boolean addZipFile(final File zipFile_)
    {
        boolean ergebnis = false;
        // A null path, a missing path or a directory is rejected before anything is opened, and
        // the list is left as it was.
        if ((zipFile_ != null) && zipFile_.exists() && zipFile_.isFile())
        {
            // The list is created before the open is tried, so an open that fails on a fresh
            // instance still leaves an empty list behind.
            if (zipFiles == null)
            {
                // dann muss es initialisiert werden
                zipFiles = new ArrayList<ZipFile>();
            }
            // try to add more ZIP archives
            try
            {
                // Opening the archive reads its central directory, so a damaged or non-ZIP file
                // fails here with a ZipException and is only logged; the method then returns
                // false.
                final ZipFile zf = new ZipFile(zipFile_);
                if (zf != null)
                {
                    zipFiles.add(zf);
                    LOGGER.debug("Load of ZIP Archive '" + zipFile_.getAbsolutePath() + "' is successfully done.");
                    ergebnis = true;
                }
            }
            catch (final ZipException e)
            {
                LOGGER.error(e.getLocalizedMessage());
            }
            catch (final IOException e)
            {
                LOGGER.error(e.getLocalizedMessage());
            }
        }
        return ergebnis;
    }

    /**
     * Methode zum Prüfen, ob der Filename im gelandenen ZIP-Archiv enthalten
     * ist.
     * 
     * @param fullFileName
     * @return boolean - Ergebnis
     */
    public boolean isFileInZip(final String fullFileName)
    {
        // A null or empty name never matches, whatever the archives hold.
        if ((fullFileName == null) || (fullFileName.length() < 1))
        {
            return false;
        }
        else
        {
            if (zipFiles == null)
            {
                return false;
            }
            else
            {
                // zu prüfen, ob in allen ZIP-Archive gesucht werden soll...
                for (final ZipFile zf : zipFiles)
                {
                    // Each call scans every entry of every archive linearly and stops at the first
                    // hit. The comparison ignores case and needs the full entry path, for example
                    // "fw/abc.bin", not just the base name.
                    for (final Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements();)
                    {
                        final ZipEntry ze = e.nextElement();
                        if (fullFileName.equalsIgnoreCase(ze.getName()))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Methode zur Ermittlung, wieviele ZIP-Archive geladen wurden
     * 
     * @return int
     */
    public int getZipArchivesCount()
    {
        // -1 means no list exists, either because the constructor could not open its archive or
        // because closeAllZipArchives has run; 0 is possible after a failed addZipFile on an
        // instance without a list.
        if (zipFiles == null)
        {
            return -1;
        }
        else
        {
            return zipFiles.size();
        }
    }

    /**
     * Methode zur Extraktion aller Firmware-Files in ein definiertes
     * Zielverzeichnis.
     * 
     * 
     * @param sachnummer
     * @param target
     * @return boolean - Ergebnis
     */
    public boolean extractFwFile(final String sachnummer, final File target)
    {
        if ((sachnummer == null) || (sachnummer.length() < 1))
        {
            return false;
        }
        // The original target is kept so the final existence check can test the path the caller
        // passed in.
        File targetFile = target;
        if (target == null)
        {
            return false;
        }
        File targetDir;
        boolean fileNameFromZip = false;
        // A directory target is used as the base for the entry paths; for a file target, its
        // parent directory becomes the base.
        if (target.isDirectory())
        {
            targetDir = target;
            fileNameFromZip = true;
        }
        else
        {
            targetDir = target.getParentFile();
        }

        String searchingSnr = sachnummer;
        // the entry name from the archive is always used as target name
        fileNameFromZip = true;
        // Only the part before the first underscore is searched for. For example, "4711_B" becomes
        // "4711", and any entry whose path contains "4711" anywhere matches. Input starting with
        // an underscore, such as "_B", yields an empty prefix, which every name contains.
        final String[] aTemp = sachnummer.split("\\_");
        if ((aTemp != null) && (aTemp.length > 0))
        {
            searchingSnr = aTemp[0];
        }

        if (targetDir == null)
        {
            return false;
        }

        // Missing parent directories are created. If that fails, the method returns false before
        // any archive is read.
        if (!targetDir.exists())
        {
            // Now the target directory must be created !
            if (!targetDir.mkdirs())
            {
                return false;
            }
        }

        // One 16 KiB buffer is reused for every matching entry across all archives.
        final byte[] buffer = new byte[16384];
        boolean ergebnis = false;

        try
        {

            // try to extract more ZIP archives
            if (zipFiles != null)
            {
                for (final ZipFile zf : zipFiles)
                {

                    // Each ZIP archive must be tested !
                    if ((zf != null) && (zf.size() > 0))
                    {
                        // Codiert für jedes gefundene Entry (entspricht einer
                        // Datei) in einem ZIP-File
                        final Enumeration<? extends ZipEntry> e = zf.entries();

                        // There are files inside !
                        if (e != null)
                        {
                            while (e.hasMoreElements())
                            {
                                final ZipEntry ze = e.nextElement();
                                // Only the files will be used !
                                if ((ze != null) && !ze.isDirectory())
                                {
                                    // zur Entziffierung der Quelle
                                    final String sFileName = ze.getName();
                                    // Now, the file must be checked, if it is a
                                    // target file or not !
                                    if ((sFileName != null) && (sFileName.length() > 0) && sFileName.contains(searchingSnr))
                                    {
                                        try
                                        {
                                            File unzipTargetFile = null;
                                            if (fileNameFromZip)
                                            {
                                                // The entry path, including its subfolders, is
                                                // appended below the target directory.
                                                final String sTempName = targetDir.getAbsolutePath().concat("/").concat(sFileName);
                                                unzipTargetFile = new File(sTempName);
                                                // entries must not leave the target directory
                                                if (!unzipTargetFile.getCanonicalFile().toPath().startsWith(targetDir.getCanonicalFile().toPath()))
                                                {
                                                    LOGGER.error("The entry '" + sFileName + "' lies outside of the target directory!");
                                                    continue;
                                                }
                                                // Creates the subfolders named in the entry path.
                                                // The return value is ignored because an existing
                                                // folder also returns false.
                                                unzipTargetFile.getParentFile().mkdirs();
                                            }
                                            else
                                            {
                                                unzipTargetFile = target;
                                            }

                                            // An existing file is removed and recreated empty
                                            // before writing. The stream below would also truncate
                                            // it, so the delete only matters if it succeeds where
                                            // truncation would not.
                                            if (unzipTargetFile.exists())
                                            {
                                                // Dateiunlinken !
                                                unzipTargetFile.delete();
                                            }

                                            if (!unzipTargetFile.exists())
                                            {
                                                unzipTargetFile.createNewFile();
                                            }

                                            // try-with-resources closes both streams even when a
                                            // read or write throws. The explicit close calls are
                                            // therefore redundant but harmless, since closing a
                                            // second time has no effect.
                                            try (final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipTargetFile));
                                                final BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(ze)))
                                            {
                                                int len;
                                                // read returns -1 at the end of the entry. The test
                                                // on "> 0" ends the loop there and copies exactly
                                                // len bytes per pass.
                                                while ((len = bis.read(buffer)) > 0)
                                                {
                                                    // den Puffer übernehmen
                                                    bos.write(buffer, 0, len);
                                                }

                                                bos.flush();
                                                // All must be closed.
                                                bos.close();
                                                bis.close();
                                            }

                                            // The flag is overwritten for each matching entry, so
                                            // the returned value reflects the last matching entry
                                            // that was written or failed. An earlier failure
                                            // followed by a success gives true.
                                            ergebnis = true;
                                        }
                                        catch (final FileNotFoundException ex)
                                        {
                                            LOGGER.error(ex.getLocalizedMessage());
                                            ergebnis = false;
                                        }
                                        catch (final IOException ex)
                                        {
                                            LOGGER.error(ex.getLocalizedMessage());
                                            ergebnis = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (final Exception ex)
        {
            LOGGER.error(ex.getLocalizedMessage());
            ergebnis = false;
        }
        // Checks the path the caller passed in, not the written entries. A directory target exists
        // after the mkdirs step, but a file target only exists if something else created it, and
        // otherwise the result is forced to false.
        if (fileNameFromZip && !targetFile.exists())
        {
            LOGGER.error("The target file '" + targetFile.getName() + "' has not detected in the ZIP archive!");
            ergebnis = false;
        }
        return ergebnis;
    }

    /**
     * Methode zur Extraktion aller Dateien aus einem oder mehreren ZIP-Archiven
     * 
     * @param targetFolder
     * @param erase
     *            - Das Zielverzeichnis muss überschrieben werden
     * @return boolean - Information, ob die Bearbeitung erfolgreich war
     */
    public boolean extractAllTo(final File targetFolder, final boolean erase)
    {
        if (targetFolder == null)
        {
            // Referenz auf einen Extraktionsordner muss definiert sein !
            return false;
        }

        // A missing folder is created and nothing needs deleting. An existing folder is only
        // cleaned when erase is set.
        if (!targetFolder.exists())
        {
            if (!targetFolder.mkdirs())
            {
                return false;
            }
        }
        else
        {
            // erase is requested !
            if (erase)
            {
                // collect all files
                final File[] files = targetFolder.listFiles();
                if ((files != null) && (files.length > 0))
                {
                    // clean up each file
                    for (final File file : files)
                    {
                        // Only plain files in the top level are deleted. Subfolders and names
                        // ending in ".zip" (case-sensitive) are kept, so source archives lying in
                        // the target folder survive. A failed delete without an exception is
                        // ignored.
                        if ((file != null) && file.isFile() && (file.getName() != null) && !file.getName().endsWith(".zip"))
                        {
                            try
                            {
                                file.delete();
                            }
                            catch (final SecurityException se)
                            {
                                LOGGER.error("The File '" + file.getAbsolutePath() + "' has not been deleted!");
                                LOGGER.error(se);
                                // A SecurityException stops the whole method with false before any
                                // entry is extracted.
                                return false;
                            }
                        }
                    }
                }
            }

        }

        final byte[] buffer = new byte[16384];
        boolean ergebnis = false;

        try
        {

            if (zipFiles != null)
            {
                for (final ZipFile zf : zipFiles)
                {
                    if ((zf != null) && (zf.size() > 0))
                    {
                        // Codiert für jedes gefundene Entry (entspricht einer
                        // Datei) in einem ZIP-File
                        final Enumeration<? extends ZipEntry> e = zf.entries();
                        if (e != null)
                        {
                            while (e.hasMoreElements())
                            {
                                final ZipEntry ze = e.nextElement();
                                if ((ze != null) && !ze.isDirectory())
                                {
                                    final String sFileName = ze.getName();
                                    if ((sFileName != null) && (sFileName.length() > 0))
                                    {
                                        // The full entry path is built first, but only its last
                                        // name element is kept below. For example, "a/b/c.txt"
                                        // ends up as targetFolder/c.txt, so the folder structure
                                        // is flattened.
                                        String sTargetFileName = targetFolder.getAbsolutePath().concat("/").concat(sFileName);
                                        File targetFile = new File(sTargetFileName);

                                        // now the clean up
                                        sTargetFileName = targetFolder.getAbsolutePath().concat("/").concat(targetFile.getName());
                                        // Because the output is flattened, entries with the same
                                        // base name from different folders or archives are written
                                        // to the same file. The last one written wins, because
                                        // FileOutputStream truncates the file on opening.
                                        targetFile = new File(sTargetFileName);

                                        try
                                        {
                                            // Without erase, an existing file is not deleted, but
                                            // the stream below still truncates and rewrites it.
                                            if (targetFile.exists() && erase)
                                            {
                                                targetFile.delete();
                                            }

                                            if (!targetFile.exists())
                                            {
                                                targetFile.createNewFile();
                                            }

                                            try (final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile));
                                                final BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(ze)))
                                            {
                                                int len;
                                                while ((len = bis.read(buffer)) > 0)
                                                {
                                                    // den Puffer übernehmen
                                                    bos.write(buffer, 0, len);
                                                }

                                                bos.flush();
                                                // All must be closed.
                                                bos.close();
                                                bis.close();
                                            }

                                            // As in extractFwFile, the flag reflects the last
                                            // processed entry rather than all of them.
                                            ergebnis = true;
                                        }
                                        catch (final FileNotFoundException ex)
                                        {
                                            LOGGER.error(ex.getLocalizedMessage());
                                            ergebnis = false;
                                        }
                                        catch (final IOException ex)
                                        {
                                            LOGGER.error(ex.getLocalizedMessage());
                                            ergebnis = false;
                                        }
                                        catch (final SecurityException se)
                                        {
                                            LOGGER.error(se.getLocalizedMessage());
                                            // A SecurityException while writing aborts at once,
                                            // leaving the remaining entries and archives
                                            // unextracted.
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (final Exception ex)
        {
            LOGGER.error(ex.getLocalizedMessage());
            ergebnis = false;
        }
        return ergebnis;
    }

    /**
     * Methode zum Schließen aller Zipfiles
     * 
     * @return Ergebnis
     */
    public boolean closeAllZipArchives()
    {
        // Starts as true and becomes false if any close fails. The loop still tries to close every
        // remaining archive.
        boolean ergebnis = true;
        if (zipFiles != null)
        {
            for (final ZipFile zf : zipFiles)
            {
                try
                {
                    zf.close();
                }
                catch (final IOException e)
                {
                    LOGGER.error(e.getLocalizedMessage());
                    ergebnis = false;
                }
            }
        }
        // The list is dropped even after close errors, so later lookups return false, the count is
        // -1, and a new addZipFile starts a fresh list.
        zipFiles = null;
        return ergebnis;
    }

}
