/*
 * Keeps configured flash folders under a size limit by deleting their oldest flash files.
 * clearFlashFolder reads the folder list from numbered system settings and sums the sizes of
 * matching files. It then takes a byte limit from the diagnosis API, a system setting or a 1 GiB
 * default, each scaled by the upper fill ratio. Only when the sum exceeds that limit does doClear
 * delete files, oldest first, until the total drops below the target ratio of the unscaled limit.
 * I/O failures are logged and reported through Result's success flag.
 */
package com.ixtatia.fusoko.common.file;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.IDiagnosis;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FlashFolderGC {
    /**
     * We use the default limit of 1GB, if the Diagnosis API gives no limit and the GSS setting can't be parsed.
     */
    public static final long DEFAULT_LIMIT_IN_BYTES = 1024L * 1024L * 1024L;
    /**
     * Folder will be cleared if upper limit has been reached
     */
    public static final float UPPER_FILL_RATIO = .8f;
    /**
     * We try to remove older files until this ratio is reached
     */
    public static final float TARGET_FILL_RATIO = .6f;
    static final Logger LOGGER = LogManager.getLogger(FlashFolderGC.class);
    /**
     * Result container for informations about FlashFolderGC
     */
    public static final class Result {
        /**
         * The code below only ever sets success to false and cleared to true.
         */
        private boolean cleared = false;
        private boolean success = true;
        private List<Path> clearedFiles;

        /**
         * Constructor
         */
        public Result() {
            clearedFiles = new ArrayList<Path>();
        }

        /**
         * @return The cleared
         */
        public boolean isCleared() {
            return cleared;
        }

        /**
         * @param cleared
         *            The cleared to set
         */
        public void setCleared(boolean cleared) {
            this.cleared = cleared;
        }

        /**
         * @return The success
         */
        public boolean isSuccess() {
            return success;
        }

        /**
         * @param success
         *            The success to set
         */
        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * @return The clearedFiles
         */
        public List<Path> getClearedFiles() {
            // Returns the held list itself. After an under-limit run this is the immutable
            // Collections.emptyList().
            return clearedFiles;
        }

        /**
         * @param clearedFiles
         *            The clearedFiles to set
         */
        public void setClearedFiles(List<Path> clearedFiles) {
            this.clearedFiles = clearedFiles;
        }
    }
    /* *****************************************************************************************************************
     ************************************************** 1. Public API ***********************************************
     **************************************************************************************************************** */
         
    /**
     * Clears flash folders if needed
     */
    public static Result clearFlashFolder() {
        List<Path> folders = getClearFolders();
        Result result = clearFolders(folders);
        return result;
    }

    /* *****************************************************************************************************************
     ************************************************** 2. Implementation *******************************************
     **************************************************************************************************************** */

    private static long getFolderLimit() {

        // Try to get limit from DPAPI
        try {
            IDiagnosis diagnosis = DiagnosisAPI.getDiagnosis();
            if (diagnosis == null) {
                LOGGER.info("Diagnosis API not available");
            } else {
                // A positive API value is multiplied by 1024*1024 to get bytes, then by
                // UPPER_FILL_RATIO. Zero, a negative value, a null API or any caught exception
                // falls through to the system setting.
                long limitFromDPAPI = diagnosis.getFlashLimitXentry();
                if (limitFromDPAPI > 0) {
                    return (long) (limitFromDPAPI * 1024 * 1024 * UPPER_FILL_RATIO);
                }
            }
        } catch (DiagnosisCoreException | JavaWrapperException | RuntimeException error) {
            LOGGER.error("Diagnosis API error", error);
        }

        // Fallback: Get limit from global system settings
        LOGGER.info("Defaulting to GSS - system.xentry.smartClearFolder.limit.GB");
        // When the setting is unset it defaults to "25", giving 25 * 2^30 * 0.8 = 21474836480
        // bytes (20 GiB). The product is computed in float, so large limits are rounded to float
        // precision.
        String folderLimit = FuSoKoCommon.getSystemSetting("system.xentry.smartClearFolder.limit.GB", "25");
        try {
            // convert the limit from GB to bytes
            long limit = (Long.parseLong(folderLimit)) * 1024 * 1024 * 1024;
            return (long) (limit * UPPER_FILL_RATIO);
        } catch (NumberFormatException error) {
            // A non-numeric setting such as "25.5" ends here, and the 1 GiB default then gives a
            // limit of about 0.8 GiB.
            LOGGER.error("Failed to parse limit: system.xentry.smartClearFolder.limit.GB = " + folderLimit);
        }

        // Fallback: Default to 1 GB
        return (long) (DEFAULT_LIMIT_IN_BYTES * UPPER_FILL_RATIO);
    }

    private static Result clearFolders(List<Path> folders) {
        Result result = new Result();

        /* Get directory size */
        long size = 0;
        // Sizes of all matching files across every folder are summed into one total. A file whose
        // size can't be read counts as 0.
        long startTime = System.currentTimeMillis();
        for (Path folder : folders) {
            try {
                try (Stream<Path> walk = Files.walk(folder)) {
                    size += walk
                        .filter(FlashFolderGC::filterFlashFiles)
                        .mapToLong(FlashFolderGC::fileSize)
                        .sum();
                }
            } catch (IOException error) {
                // A folder that can't be walked marks the run unsuccessful, but the other folders
                // are still measured and clearing may still go ahead on the partial total.
                LOGGER.error("Faild to get directory size for folder: " + folder.toString(), error);
                result.setSuccess(false);
            }
        }
        LOGGER.info("Summing file sizes took[ms]: " + (System.currentTimeMillis() - startTime));

        long folderLimit = getFolderLimit();

        // The comparison is strict: a total equal to the limit leaves the files untouched.
        if (folderLimit < size) {
            LOGGER.info("Limit reached | Starting to clear folders | folderLimt: " + folderLimit
                    + " | folders size: " + size);
            doClear(folders, result, size, folderLimit);
        } else {
            LOGGER.info("Limit not reached | folderLimit: " + folderLimit + " | folders size: " + size);
            result.setClearedFiles(Collections.emptyList());
        }

        return result;
    }

    private static void doClear(List<Path> folders, Result result, long currentSize, long folderLimit) {
        try {
            long startTime = System.currentTimeMillis();
            List<Path> files = new ArrayList<>();
            for (Path folder : folders) {
                // The folders are walked a second time with the same filter to collect the files
                // that may be deleted.
                try (Stream<Path> walk = Files.walk(folder)) {
                    files.addAll(
                        walk
                            .filter(FlashFolderGC::filterFlashFiles)
                            .collect(Collectors.toList())
                        );
                }
            }

            /* Sort files by creation time ASC */
            files.sort((p1, p2) -> Long.compare(creationTime(p1), creationTime(p2)));
            LOGGER.info("Getting files took[ms]: " + (System.currentTimeMillis() - startTime));

            /* Calculate target size */
            long desiredSize = (long) ((folderLimit / UPPER_FILL_RATIO) * TARGET_FILL_RATIO);
            // For example, a 20 GiB limit gives 20 / 0.8 * 0.6 = 15 GiB. With 22 GiB of flash
            // files, the oldest are deleted until less than 15 GiB remains.
            long size = currentSize;
            List<Path> clearedFiles = new ArrayList<>();
            // The list is attached before any deletion, so if an IOException stops the loop, the
            // result still names every file already removed.
            result.setClearedFiles(clearedFiles);
            long startTime2 = System.currentTimeMillis();

            /* Try to clear to desiredsize */
            for (Path path : files) {
                // Each size is read just before the delete and subtracted afterwards. The check
                // follows the delete, so at least one file goes whenever any candidate exists.
                long fileSize = Files.size(path);
                Files.delete(path);
                size -= fileSize;
                clearedFiles.add(path);
                LOGGER.info("Removed file: " + path.toString());

                /* If target size is reached, stop removing files */
                if (size < desiredSize) {
                    break;
                }
            }
            LOGGER.info("Deleting files took[ms]: " + (System.currentTimeMillis() - startTime2));

            // This is set even when there were no candidates and nothing was deleted.
            result.setCleared(true);
        } catch (IOException error) {
            // Any IOException from walking, sizing or deleting stops all further deletions.
            // Cleared then stays false and success becomes false.
            LOGGER.error("Failed to clear!", error);
            result.setSuccess(false);
        }
    }

    private static long creationTime(Path path) {
        try {
            // Creation time orders the candidates oldest first. A file whose attributes can't be
            // read sorts after all others and so is deleted last.
            return Files.readAttributes(path, BasicFileAttributes.class).creationTime().toMillis();
        } catch (IOException error) {
            LOGGER.error("Failed to get last modified time from: " + path.toString(), error);
            /* Could not read attributes, set to max so it is sorted last */
            return Long.MAX_VALUE;
        }
    }

    private static long fileSize(Path path) {
        try {
            return Files.size(path);
        } catch (IOException error) {
            LOGGER.error("Failed to get size from: " + path.toString(), error);
        }
        return 0L;
    }

    /*
     * Filter to filter out all but .cff, smr-f and .zip files in folders
     */
    private static boolean filterFlashFiles(Path path) {
        if (Files.isRegularFile(path)) {
            // The whole path is upper-cased, so matching ignores case: a/b/Data.cff matches. SMR-F
            // has no leading dot, so any name ending in those letters matches.
            final String fileName = path.toString().toUpperCase();
            if (fileName.endsWith(".CFF") || fileName.endsWith("SMR-F") || fileName.endsWith(".ZIP")) {
                return true;
            }
        }
        return false;
    }

    /*
     * Get folder paths to clean
     */
    private static List<Path> getClearFolders() {
        List<Path> folders = new ArrayList<>();
        // Settings are read as filepath.1, filepath.2 and so on. num is incremented inside the
        // call, so the log below uses num - 1 for the index just read.
        int num = 1;
        do {
            String folderPath = FuSoKoCommon
                    .getSystemSetting("system.xentry.smartClearFolder.filepath." + num++, "");
            // The first unset or empty index ends the list, so a gap hides all later indices. With
            // .1 and .3 set but not .2, only .1 is used.
            if (folderPath.isEmpty()) {
                break;
            }

            /* Check if folder exists and is writeable */
            Path folder = Paths.get(folderPath);
            // A missing or non-writable directory is logged and skipped, and the numbering
            // continues with the next index.
            if (!Files.isDirectory(folder) || !Files.isWritable(folder)) {
                LOGGER.error((num - 1) + " - Folder does not exist or is not writeable: " + folderPath);
                continue;
            }

            folders.add(folder);
        } while (true);
        return folders;
    }
}
