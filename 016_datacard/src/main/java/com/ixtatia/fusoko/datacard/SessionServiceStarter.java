/*
 * Registers the data card services in a session when the extension point is run with a Session
 * argument. One result service object is added under both the equipment-codes and result-service
 * descriptors, then a data card service and a VeDoc service are added. Any other argument, the
 * no-argument run, and calls on the Swing event thread add nothing.
 */
package com.ixtatia.fusoko.datacard;

import com.ixtatia.fusoko.datacard.vedoc.VeDocDataCardServiceImpl;
import com.ixtatia.xentry.service.vedoc.VeDocService;
import com.beltefen.indiaes.service.interfaces.equipmentcodes.EquipmentCodesSessionService;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SessionServiceStarter implements XentryExtensionPoint
{
	private static final Logger LOGGER = LogManager.getLogger(SessionServiceStarter.class);

	public SessionServiceStarter()
	{
		LOGGER.info("DatacardSessionServiceStarter created");
	}


	@Override
	public void run()
	{
		//nothing;
	}

	@Override
	public void run(final Object object)
	{
		if (object instanceof Session)
		{
			Session session = (Session) object;
			LOGGER.info("Starting services for Session: "+session);
			// The early return means nothing is registered for this session when called on the
			// event thread; the exception only supplies a stack trace for the log.
			if (SwingUtilities.isEventDispatchThread())
			{
				LOGGER.warn("Skipped init from AWT-Thread", new Exception("TRACE_ONLY"));
				return;
			}

			LOGGER.debug("Adding DatacardResultServiceImpl implements EquipmentCodesSessionService and DatacardResultService");
			// A single instance backs both descriptors, so both lookups return the same object and
			// share its state.
			DatacardResultService dataAndEquipmentCodesService = new DatacardResultServiceImpl();
			session.add(new SimpleServiceDescriptor(EquipmentCodesSessionService.class),
						(Service)dataAndEquipmentCodesService);
			session.add(new SimpleServiceDescriptor(DatacardResultService.class),
						(Service)dataAndEquipmentCodesService);

			LOGGER.debug("Adding DatacardServiceImpl");
			session.add(new SimpleServiceDescriptor(DatacardService.class),
			 				new DatacardServiceImpl());

			LOGGER.debug("Adding VeDocDataCardServiceImpl");
			session.add(new SimpleServiceDescriptor(VeDocService.class),
			 				new VeDocDataCardServiceImpl());

		}
	}

}
