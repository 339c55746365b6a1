package com.ixtatia.fusoko.logcollector;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.state.Feature;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Extension point which gets executed at XENTRY start. Does nothing, except
 * checking whether the 'logcollector.date' GSS has a date of today and if so,
 * activates log collection (InDiaLogCollector)
 */
public class AtStartOfXentryService implements XentryExtensionPoint {
  private static final Logger LOGGER = LogManager.getLogger(AtStartOfXentryService.class);
	private static final String GSS_LOGCOLLECTOR_DATE = "system.logcollector.date";
	private static final String GSS_LOGCOLLECTOR_DATE_DEFAULT = "2026-02-23";
	private static final String GSS_LOGCOLLECTOR_DELAY = "system.logcollector.delay";
	private static final int GSS_LOGCOLLECTOR_DELAY_DEFAULT = 30000;

  public void run() {
		try {
		  GlobalSettingsService gss = IntegrationFrameManager.getSettingsService();
      if (gss == null) {
        // shouldn't happen, but to be safe from this point
        return;
      }

			// early exit, if the feature is not active
	    if (!IntegrationFrameManager.getInstance().isFeaturePermitted(Feature.START_LOGFILE_UPLOAD)) {
	    	LOGGER.warn("Upload feature is not active; no log collection started");
	    	return;
	    }

			// same early exit, when the user deactivated the feature
			if ("yes".equalsIgnoreCase(gss.getUserSelectedFeedBack())) {
				LOGGER.warn("Upload feature has been deactivated; no log collection started");
				return;
			}

			String runDate = gss.getStringValueWithDefault(GSS_LOGCOLLECTOR_DATE, GSS_LOGCOLLECTOR_DATE_DEFAULT);
			// The delay is in milliseconds, so the default 30000 waits 30 s.
			int delay = gss.getIntValue(GSS_LOGCOLLECTOR_DELAY, GSS_LOGCOLLECTOR_DELAY_DEFAULT);

			// Only run the collector when 'logcollector.date' and today are
			// "referring to the same day". The simple datetimeA.equals(datetimeB) is not
			// working as time is also given
			Calendar cal = Calendar.getInstance();
			// Today's fields must be read before cal is reused, because setTime overwrites them
			// with the configured date.
			int nowDay = cal.get(Calendar.DAY_OF_MONTH);
			int nowMonth = cal.get(Calendar.MONTH);
			int nowYear = cal.get(Calendar.YEAR);

			// Parsing "yyyy-MM-dd" yields local midnight of that day, so only the calendar fields
			// are compared. A malformed date throws ParseException, which is logged below, and no
			// collection runs.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(runDate));
			int runDay = cal.get(Calendar.DAY_OF_MONTH);
			int runMonth = cal.get(Calendar.MONTH);
			int runYear = cal.get(Calendar.YEAR);

			if ((nowDay == runDay) && (nowMonth == runMonth) && (nowYear == runYear)) {
				String urlPath = gss.getStringValueWithDefault("system.feedback.newupload.uri", "/xdiag/logcollect/v2/upload");
				String system = gss.getStringValueWithDefault("logcollector.system", "CLIENTLOG");
				// returns immediately, but the actual collector action has to be executed after a delay
				Thread t = new Thread(
					() -> {
						try {
							Thread.sleep(delay);
						} catch (InterruptedException ie) {
						}
						// Online state is checked after the delay, not at start.
						if (!IntegrationFrameManager.getInstance().isOnline()) {
							LOGGER.warn("System is not online; no log collection started");
								return;
							}
						new InDiaLogCollector(urlPath, system).run();
						},
					"LogCollcetionThread"
				);
				// As a daemon, this thread never keeps the JVM alive at shutdown.
				t.setDaemon(true);
				t.start();
			}
		} catch (ServiceNotFoundException | ParseException e) {
			// none of these Exceptions should occur, so just log but don't act
			LOGGER.error("Unexpected exception", e);
		}
  }

  /**
   * The argument is ignored; both entry points behave the same.
   */
  @Override
  public void run(Object object) {
    run();
  }

}
