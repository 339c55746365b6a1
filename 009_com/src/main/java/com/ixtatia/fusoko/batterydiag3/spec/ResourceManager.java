package com.ixtatia.fusoko.batterydiag3.spec;

import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.util.Cyclelog12vResourceFactoryImpl;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.util.QuantificationsResourceFactoryImpl;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.util.XentrydisplayResourceFactoryImpl;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.util.XentrytextsResourceFactoryImpl;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Provides resources for the specification related XML files.
 */
public class ResourceManager {
	private final static Logger LOGGER = LogManager.getLogger(ResourceManager.class);

	/* XML files */
	private static final String QUANTIFICATIONS_SPEC = "Quantifications.xml";
	private static final String GENERAL_DATA_SPEC = "GeneralData.xml";
	private static final String DRIVE_CYCLELOG12V_SPEC = "DriveCyclelog12V.xml";
	private static final String PARK_CYCLELOG12V_SPEC = "ParkCyclelog12V.xml";
	private static final String XENTRY_TEXTS_SPEC = "XentryTexts.xml";
	private static final String XENTRY_DISPLAY_SPEC = "XentryDisplay.xml";

	private final File xmlFolder;

	/**
	 * @param resourceDirectory
	 *            the directory containing the XML files
	 */
	public ResourceManager(File resourceDirectory) {
		// Not checked here. A null directory makes every file name resolve against the working
		// directory, because new File(null, name) acts like new File(name).
		xmlFolder = resourceDirectory;
	}

	/**
	 * Creates the resource for the Quantifications.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getQuantificationsResource() {
		// Every getter builds a fresh factory and resource on each call, so two calls never return
		// the same instance and nothing is cached.
		final File xmlFileQuantifications = getXmlFile(xmlFolder, QUANTIFICATIONS_SPEC);

		final QuantificationsResourceFactoryImpl quantificationsResourceFactory = new QuantificationsResourceFactoryImpl();
		// The path is made absolute before it becomes a file URI, so a relative resource directory
		// resolves against the working directory at call time.
		final Resource fileResourceFromFactory = quantificationsResourceFactory
				.createResource(URI.createFileURI(xmlFileQuantifications.getAbsolutePath()));

		// The resource is only created here, not loaded. Reading the file, and any failure for a
		// missing or broken file, happens later at load time.
		return fileResourceFromFactory;
	}

	/**
	 * Creates the resource for the GeneralData.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getGeneralDataResource() {
		final File xmlFileGeneralData = getXmlFile(xmlFolder, GENERAL_DATA_SPEC);

		// GeneralData.xml is read with the same Cyclelog12v factory as both cycle logs, so
		// changing that factory affects all three files.
		final Cyclelog12vResourceFactoryImpl gdResourceFactory = new Cyclelog12vResourceFactoryImpl();
		final Resource generalDataResource = gdResourceFactory
				.createResource(URI.createFileURI(xmlFileGeneralData.getAbsolutePath()));

		return generalDataResource;
	}

	/**
	 * Creates the resource for the DriveCyclelog12V.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getDriveCyclelogResource() {
		final File xmlFileDriveCyclelog = getXmlFile(xmlFolder, DRIVE_CYCLELOG12V_SPEC);

		final Cyclelog12vResourceFactoryImpl dclResourceFactory = new Cyclelog12vResourceFactoryImpl();
		final Resource dclResource = dclResourceFactory.createResource(URI.createFileURI(xmlFileDriveCyclelog.getAbsolutePath()));

		return dclResource;
	}

	/**
	 * Creates the resource for the ParkCyclelog12V.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getParkCyclelogResource() {
		final File xmlFileParkCyclelog = getXmlFile(xmlFolder, PARK_CYCLELOG12V_SPEC);


		final Cyclelog12vResourceFactoryImpl pclResourceFactory = new Cyclelog12vResourceFactoryImpl();
		final Resource pclResource = pclResourceFactory.createResource(URI.createFileURI(xmlFileParkCyclelog.getAbsolutePath()));

		return pclResource;
	}

	/**
	 * Creates the resource for the XentryTexts.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getXentryTextsResource() {
		final File xmlFileXentryTexts = getXmlFile(xmlFolder, XENTRY_TEXTS_SPEC);

		final XentrytextsResourceFactoryImpl xtResourceFactory = new XentrytextsResourceFactoryImpl();
		final Resource xtResource = xtResourceFactory.createResource(URI.createFileURI(xmlFileXentryTexts.getAbsolutePath()));

		return xtResource;
	}

	/**
	 * Creates the resource for the XentryDisplay.xml file in the given directory.
	 * 
	 * @return the created resource
	 */
	public Resource getXentryDisplayResource() {
		final File xmlFileXentryDisplay = getXmlFile(xmlFolder, XENTRY_DISPLAY_SPEC);

		final XentrydisplayResourceFactoryImpl xdResourceFactory = new XentrydisplayResourceFactoryImpl();
		final Resource xdResource = xdResourceFactory.createResource(URI.createFileURI(xmlFileXentryDisplay.getAbsolutePath()));

		return xdResource;
	}

	private File getXmlFile(File folder, String file) {
		final File xmlFile = new File(folder, file);
		// A missing file is only reported at debug level and is not rejected. The caller still
		// gets a resource pointing at the absent path.
		LOGGER.debug("'" + xmlFile.getAbsolutePath() + "' exists" + (xmlFile.exists() ? "" : " not!"));
		return xmlFile;
	}

}
