package com.ixtatia.fusoko.common.file;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FuSoKoFileUtil {
	
	private static final Logger LOGGER = LogManager.getLogger(FuSoKoFileUtil.class);

	/**
	 * Checks if file/folder exists and if not creates its parent folder.
	 * @param file the file/folder to check.
	 * @return true if the file or its parent folder exists or if the parent folder was created.
	 */
	public static final boolean checkAndCreateParentFolder(final File file) {
		// nothing to do
		if (file.exists()) return true;
		// A bare name such as new File("x.txt") has no parent, and that is reported as a failure.
		final File folder = file.getParentFile();
		if (folder == null) {
			LOGGER.error("checkAndCreateParentFolder(): file.getParentFile() is null - forgot to set filepath?");
			return false;
		}
		// Only the parent is created, never the file itself. An existing parent counts as success,
		// and false means mkdirs failed.
		return (folder.exists()) ? true : folder.mkdirs();
	}
}
