// Stand-in for the shell: the usage-statistics (Monstar) service; messages go to the log and to the file that the setting "monstar.file" names.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.monstar.MonstarService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One line per message: time, function, item, value separated by tabs; with logSysParams a fifth
 * field "os=...;java=...;user=..." follows.
 */
public class LocalMonstarService implements MonstarService
{
	public static final String NAME = "MonstarService";
	public static final String SETTING_FILE = "monstar.file";

	private static final Logger LOGGER = LogManager.getLogger(LocalMonstarService.class);

	@Override
	public synchronized void monstarMsg(String function, String item, String value, boolean logSysParams)
	{
		StringBuilder line = new StringBuilder();
		line.append(Instant.now()).append('\t').append(function).append('\t').append(item).append('\t').append(value);
		if (logSysParams)
		{
			line.append('\t').append("os=").append(System.getProperty("os.name"))
					.append(";java=").append(System.getProperty("java.version"))
					.append(";user=").append(Settings.get("user.id"));
		}
		LOGGER.info("Monstar: " + line);
		String file = Settings.get(SETTING_FILE);
		if (file != null)
		{
			Path path = Paths.get(file);
			try
			{
				if (path.getParent() != null)
				{
					Files.createDirectories(path.getParent());
				}
				Files.write(path, (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			catch (IOException e)
			{
				LOGGER.error("Cannot write Monstar message to " + path, e);
			}
		}
	}
}
