/*
 * Gathers log files from two folders under the logging.root system property (default: the working
 * directory), packs them into one 7z archive and posts it as a multipart upload. run first writes
 * the archive to a temp file, then moves it to a name holding the hardware id and a timestamp, and
 * sends it through the platform HTTP client service with JSON metadata and an AuthData header. The
 * archive is deleted after the upload attempt, whether or not it succeeded. I/O, service-lookup
 * and HTTP-client failures are only logged and end the run without a retry.
 */
package com.ixtatia.fusoko.logcollector;

import com.ixtatia.diagnosisplatform.utils.NetworkConfiguration;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientService;
import com.google.gson.Gson;
import com.teradyne.ds.gradex.runtimeLicensing.provider.LicenseManagerProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InDiaLogCollector {
  private static final Logger LOGGER = LogManager.getLogger(InDiaLogCollector.class);
	private static final String META_CREATIONDATE = "creationDate";
	private static final String META_SYSTEM = "system";
	/**
	 * Passed to NetworkConfiguration to select the network settings used for the upload URL.
	 */
	private static final int LOGCOLLECT_ID = 0x1F5;
	private static final String HEADER_AUTHDATA = "AuthData";
	private static final String PARAM_METADATA = "MetaData";
	private static final String PARAM_LOGFILE = "LogFile";
	private static final SecureRandom RANDOM = new SecureRandom();

  private String urlPath;
  private String system;

  public InDiaLogCollector(String urlPath, String system) {
    this.urlPath = urlPath;
    this.system = system;
  }

  /**
   * Collects the log files, packs them into a 7z archive and uploads it;
   * errors are only logged
   */
  public void run() {
    LOGGER.info("Collection started...");

		Path logDir = Paths.get(System.getProperty("logging.root", ".")).resolve("Session-1");
		List<File> allFiles = new ArrayList<>();

		// From Session-1, only files whose lower-cased name starts with india_debug are taken;
		// listFiles returns null when the folder is missing or unreadable, hence the null check.
		File[] files = logDir.toFile().listFiles((dir, name) -> name.toLowerCase().startsWith("india_debug"));
		if (files != null) {
			allFiles.addAll(Arrays.asList(files));
		}

		logDir = Paths.get(System.getProperty("logging.root", ".")).resolve("Inbetriebnahme");
		// From Inbetriebnahme, every regular file is taken with no name filter; subfolders are
		// skipped.
		files = logDir.toFile().listFiles(File::isFile);
		if (files != null) {
			allFiles.addAll(Arrays.asList(files));
		}

		// With no files found, neither an archive nor a network request is made.
		if (allFiles.isEmpty()) {
			return;
		}

		try {
			int appId = LicenseManagerProvider.getIndiaAppId();
			String hwid = LicenseManagerProvider.getHardwareId();
			String fname = "L_" + hwid + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".7z";

			File tmpFile = File.createTempFile("logs", ".tmp");
			// The final archive sits next to the temp file, so both are in the same directory for
			// the move.
			File zipFile = new File(tmpFile.getParent(), fname);
			try {
			try (SevenZOutputFile szf = new SevenZOutputFile(tmpFile)) {
        // add every file under its own name
				for (File f : allFiles) {
					// Entries are flat, stored only under the file name without the source folder.
					SevenZArchiveEntry ae = szf.createArchiveEntry(f, f.getName());
					szf.putArchiveEntry(ae);
					szf.write(f.toPath());
					szf.closeArchiveEntry();
				}
			}
      // move "tmp" to its name with timestamp
      // Files.move without options throws IOException if the target already exists, e.g. after two
      // runs within the same second.
      Files.move(tmpFile.toPath(), zipFile.toPath());
			} finally {
				// After a successful move this finds nothing to delete; it only removes the
				// partial temp file when packing or the move fails.
				tmpFile.delete();
			}
			// no need to delete tmpFile as it has vanished by now

			try {
      NetworkConfiguration cfg = new NetworkConfiguration(LOGCOLLECT_ID);
			// Returning here still runs the finally below, so the archive is removed.
			if (!cfg.isInitialized()) {
				LOGGER.error("No network config for logcollect");
				return;
			}
			HttpPost req = new HttpPost(cfg.getConstructedUrlAsString(urlPath));
      // The header is 12 random characters, the app id, the hardware id, seven zeros and one more
      // random character.
      req.addHeader(HEADER_AUTHDATA, randomChars(12) + appId + hwid + "0000000" + randomChars(1));

			// metadata is handed over as a JSON String (converted by use of GSON library)
      Map<String, String> meta = new HashMap<>();
      // Records the upload time in epoch milliseconds, not the time the archive was built.
      meta.put(META_CREATIONDATE, String.valueOf(System.currentTimeMillis()));
      meta.put(META_SYSTEM, system);
			String metaData = (new Gson()).toJson(meta);

			HttpEntity entity = MultipartEntityBuilder.create()
					.addTextBody(PARAM_METADATA, metaData)
					.addBinaryBody(PARAM_LOGFILE, zipFile)
					.build();
			req.setEntity(entity);

			HttpClientService httpClientService = (HttpClientService) IntegrationFrameManager.getInstance()
					.getService("HttpClientService");

			try (CloseableHttpResponse resp = httpClientService.executeBasic(req)) {
				// no success check of the HTTP status code
				LOGGER.info("Got response " + resp.getStatusLine() + " for upload of " + zipFile);
			}
			} finally {
				zipFile.delete();
			}

		} catch (IOException | ServiceNotFoundException | HttpClientException e) {
			// no differentiation of different exception types
			LOGGER.error("Unexpected exception:", e);
		}
  }

  private String randomChars(int length) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // Draws from 62 values mapped to digits, upper-case letters, then lower-case letters, e.g. 5
      // gives '5', 12 gives 'C' and 40 gives 'e'.
      int c = RANDOM.nextInt(10 + 26 + 26);
      if (c < 10) {
        chars[i] = (char) ('0' + c);
      } else if (c < 10 + 26) {
        // offset: ('A' - 10)
        chars[i] = (char) ('A' - 10 + c);
      } else {
        // offset: ('a' - 10 - 26)
        chars[i] = (char) ('a' - 10 - 26 + c);
      }
    }
    return new String(chars);
  }

}
