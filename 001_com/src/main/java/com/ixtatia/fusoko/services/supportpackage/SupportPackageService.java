package com.ixtatia.fusoko.services.supportpackage;

import com.ixtatia.FuSoKoCommon;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * The shell service "SupportPackageService": packs the log folder (setting
 * system.xentry.logging.filepath) into one zip in the truck support folder (setting
 * system.xentry.trucksupport.filepath), named after the package and the time, e.g.
 * TRUCK_SUPPORT_20240131_142501.zip.
 */
public class SupportPackageService
{
	public static final String NAME = "SupportPackageService";

	private static final Logger LOGGER = Logger.getLogger(SupportPackageService.class);

	/**
	 * @param supportPackage the package name; characters other than letters, digits, '.', '-' and
	 *            '_' become '_'
	 * @return the path of the zip, or an error text when it cannot be made
	 */
	public String createPackage(String supportPackage)
	{
		File logFolder = FuSoKoCommon.getLogggingFolder();
		File targetFolder = FuSoKoCommon.getTruckSupportFolder();
		if (logFolder == null || targetFolder == null)
		{
			return "Error creating support package: log folder or truck support folder not available";
		}
		String name = supportPackage.replaceAll("[^A-Za-z0-9._-]", "_");
		File zip = new File(targetFolder, name + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".zip");
		try
		{
			zip(logFolder.toPath(), zip.toPath());
			LOGGER.info("Support package " + zip + " created");
			return zip.getPath();
		}
		catch (IOException e)
		{
			LOGGER.error("Error creating support package " + zip, e);
			try
			{
				Files.deleteIfExists(zip.toPath());
			}
			catch (IOException e2)
			{
				LOGGER.warn("Cannot remove " + zip, e2);
			}
			return "Error creating support package " + zip.getName() + " - " + e.getLocalizedMessage();
		}
	}

	/** Writes every file under the folder (but the zip itself) with its path relative to the folder. */
	private static void zip(Path folder, Path zip) throws IOException
	{
		List<Path> files;
		try (Stream<Path> walk = Files.walk(folder))
		{
			files = walk.filter(Files::isRegularFile).filter(p -> !p.toAbsolutePath().equals(zip.toAbsolutePath())).sorted()
					.collect(Collectors.toList());
		}
		try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream zout = new ZipOutputStream(out))
		{
			for (Path file : files)
			{
				zout.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, zout);
				zout.closeEntry();
			}
		}
	}
}
