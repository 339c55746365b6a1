/*
 * Gives container tactics typed access to named child variables of their tactic tree and sends
 * ASCC service requests on their behalf. Before a request goes out, one of the request paths fills
 * in session tracking, client application data taken from the diagnosis platform release, routing
 * type CAR for known request types, an optional restriction and the logged-in user. It then calls
 * the online channel, or the file-based fallback channel for offline reads. evaluateResponse
 * copies any error state into the MessageCode, Message and MessageSource variables of the
 * ErrorMessage folder, and the public getters read them back with defaults. The ASCC services are
 * looked up once and cached in fields, and the release fields are refreshed on each request.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.client.IBaseConvenience;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.zbl_191.BaseDoRedocRequestType;
import com.ixtatia.ascc.xmlBind.zbl_191.BaseInfoRequestType;
import com.ixtatia.ascc.xmlBind.zbl_191.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_191.GetEcuInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetEcuInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.diagnosisplatform.Diagnosis;
import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.DiagnosisReleaseInfo;
import com.ixtatia.diagnosisplatform.Platform;
import com.ixtatia.diagnosisplatform.PlatformAPI;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper.IAsccErrorMessages;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;
import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticContextThread;
import com.teradyne.ds.gradex.util.workmanager.WorkManager;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.gradex.value.string.StringEnumerationAtom;
import com.teradyne.ds.gradex.value.string.StringListItemAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Basisklasse für ASCC-ContainerTactics
 * 
 * 
 */
public abstract class ContainerTacticSupportASCC extends ContainerTacticSupport implements IAsccErrorMessages {

	/**
	 * Identifiers passed to findChild; each must match the child's name in the tactic tree
	 * exactly, otherwise the lookup helpers return null and the callers fall back or log.
	 */
	final String FIN = "FIN";

	final String VIN = "VIN";

	final String AIN = "AIN";

	final String AINTYPE = "AINType";

	final String DEBUG = "Debug";

	final String READFROMFILE = "ReadFromFile";

	final String READFILE = "ReadFile";

	final String WRITETOFILE = "WriteToFile";

	final String WRITEFILE = "WriteFile";

	final String STATISTICS = "Statistics";

	final String CATEGORY = "Category";

	final String SERIES = "Series";

	final String MODELDESIGNATION = "Modeldesignation";

	final String LKW = "LKW"; 

	final String GUI = "Gui";

	final String SHOWGUI = "ShowGui";

	final String FORCEBACKENDCALL = "forceBackendCall";

	final String SESSIONID = "SessionID";

	final String ASCC = "ASCC";

	final String XD = "XD";

	static final Logger LOGGER = Logger.getLogger(ContainerTacticSupportASCC.class);

	/**
	 * Name of the folder holding the MessageCode, Message and MessageSource variables that
	 * evaluateResponse, resetResponse and the message getters all use.
	 */
	final String ERRORMESSAGE = "ErrorMessage";

	final String MESSAGECODE = "MessageCode";

	final String MESSAGE = "Message";

	final String MESSAGESOURCE = "MessageSource";

	final String SERVICEINFO = "ServiceInfo";

	final String SERVICEID = "ServiceID";

	final String EXECUTIONDATE = "ExecutionDate";

	final String SERVICESTATE = "ServiceState";

	final String SERVICEVERSION = "ServiceVersion";

	final int LIFETIME = 3;

	// EDU-Pfad auf VeDoc (in TargetSystem!):
	final String strEDUValidityPath = "Kontexte/Steuerung";

	/**
	 * getTargetUrl joins this with strEDUValidityPath and an extension between them, giving for
	 * example "Kontexte/Steuerung.xml#NFZ/VeDoc_EDU" in the authoring case, which setRestrictions
	 * resolves as a boolean target.
	 */
	final String strEDUValidityVariable = "#NFZ/VeDoc_EDU";

	/**
	 * Reset to false at the start of every setRestrictions call, so it only reflects the most
	 * recent read.
	 */
	boolean bUseVeDocEDU = false;

	/**
	 * Filled by SDVersion; while release stays empty, the request builders report the version
	 * "Autoren-PC" instead of month/year.
	 */
	int releaseYear = 0;

	int releaseMonth = 0;

	String release = "";

	/**
	 * String form of the platform's add-on list, sent as the application patch; reset to empty on
	 * each successful SDVersion read.
	 */
	String installedAddOns = "";

	/**
	 * Cached on first successful lookup; a lookup that throws leaves it null, so the next call
	 * retries.
	 */
	IAsccXentry asccXentryService = null;

	IAscc ascc = null;

	/**
	 * Serialises the user-information queries in setUser, so concurrent calls on the same instance
	 * run one at a time.
	 */
	private final Object setUserLock = new Object();

	/**
	 * Searches the tactic's own children only; callers treat a null result as a missing folder.
	 */
	SimpleInternalFolder getFolder(String strIdentifier) {
		SimpleInternalFolder sif = null;
		Object o = null;
		o = findChild(strIdentifier);
		sif = (SimpleInternalFolder) Base.getInstanceOf(o, SimpleInternalFolder.class);
		return sif;
	}

	/**
	 * Looks in the given folder, or in the tactic's own children when folder is null, then filters
	 * the hit by type through Base.getInstanceOf; the other get…Atom and getArrayListBean helpers
	 * below follow the same pattern for their types.
	 */
	StringVariableAtom getStringVariableAtom(String strIdentifier, SimpleInternalFolder folder) {
		StringVariableAtom sva = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		sva = (StringVariableAtom) Base.getInstanceOf(o, StringVariableAtom.class);
		return sva;
	}
	
	FileVariableAtom getFileVariableAtom(String strIdentifier, SimpleInternalFolder folder) {
		FileVariableAtom fva = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		fva = (FileVariableAtom) Base.getInstanceOf(o, FileVariableAtom.class);
		return fva;
	}

	BooleanVariableAtom getBooleanVariableAtom(String strIdentifier, SimpleInternalFolder folder) {
		BooleanVariableAtom bva = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		bva = (BooleanVariableAtom) Base.getInstanceOf(o, BooleanVariableAtom.class);
		return bva;
	}
	
	ArrayListBean getArrayListBean(String strIdentifier, SimpleInternalFolder folder) {
		ArrayListBean alb = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		alb = (ArrayListBean) Base.getInstanceOf(o, ArrayListBean.class);
		return alb;
	}
	
	StringListItemAtom getStringListItemAtom(String strIdentifier, SimpleInternalFolder folder) {
		StringListItemAtom slia = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		slia = (StringListItemAtom) Base.getInstanceOf(o, StringListItemAtom.class);
		return slia;
	}
	
	StringEnumerationAtom getStringEnumerationAtom(String strIdentifier, SimpleInternalFolder folder) {
		StringEnumerationAtom sea = null;
		Object o = null;

		if (folder != null) {
			o = folder.findChild(strIdentifier);
		} else {
			o = findChild(strIdentifier);
		}
		sea = (StringEnumerationAtom) Base.getInstanceOf(o, StringEnumerationAtom.class);
		return sea;
	}

	/**
	 * Returns null and logs when the AIN variable is missing; an empty stored value is returned
	 * unchanged.
	 */
	String getAIN() {
		String strAIN = null;
		StringVariableAtom svaAIN = null;
		svaAIN = getStringVariableAtom(AIN, null);
		if (svaAIN != null) {
			strAIN = svaAIN.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + AIN);
		}
		return strAIN;
	}
	
	/**
	 * Returns true only when the value is non-null and the variable exists; a null argument
	 * returns false without logging.
	 */
	boolean setAIN(String strAIN) {
		if (strAIN != null) {
			StringVariableAtom svaAIN = null;
			svaAIN = getStringVariableAtom(AIN, null);
			if (svaAIN != null) {
				svaAIN.setStringValue(strAIN);
				return true;
		} else {
			LOGGER.error("Error getting StringVariableAtom " + AIN);
		}
		}
		return false;
		}

	String getAINType() {
		String strAINType = null;
		StringVariableAtom svaAINType = null;
		svaAINType = getStringVariableAtom(AINTYPE, null);
		if (svaAINType != null) {
			strAINType = svaAINType.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + AINTYPE);
		}
		return strAINType;
	}
	
	/**
	 * Same contract as setAIN, applied to the AINType variable.
	 */
	boolean setAINType(String strAINType) {
		if (strAINType != null) {
			StringVariableAtom svaAINType = null;
			svaAINType = getStringVariableAtom(AINTYPE, null);
			if (svaAINType != null) {
				svaAINType.setStringValue(strAINType);
				return true;
		} else {
			LOGGER.error("Error getting StringVariableAtom " + AINTYPE);
		}
		}
		return false;
		}


	String getFIN() {
		String strFIN = null;
		StringVariableAtom svaFIN = null;
		svaFIN = getStringVariableAtom(FIN, null);
		if (svaFIN != null) {
			strFIN = svaFIN.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + FIN);
		}
		return strFIN;
	}
	
	/**
	 * Same contract as setAIN; a null value is never written, so the stored value stays as it was.
	 */
	boolean setFIN(String strFIN) {
		if (strFIN != null) {
			StringVariableAtom svaFIN = null;
			svaFIN = getStringVariableAtom(FIN, null);
			if (svaFIN != null) {
				svaFIN.setStringValue(strFIN);
				return true;
			} else {
				LOGGER.error("Error setting StringVariableAtom " + FIN);
			}
		}
		return false;
	}
	
	/**
	 * Like the other plain getters, yields null when the variable is missing and logs it.
	 */
	String getCATEGORY() {
		String strCATEGORY = null;
		StringVariableAtom svaCATEGORY = null;
		svaCATEGORY = getStringVariableAtom(CATEGORY, null);
		if (svaCATEGORY != null) {
			strCATEGORY = svaCATEGORY.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + CATEGORY);
		}
		return strCATEGORY;
	}
	
	String getSERIES() {
		String strSERIES = null;
		StringVariableAtom svaSERIES = null;
		svaSERIES = getStringVariableAtom(SERIES, null);
		if (svaSERIES != null) {
			strSERIES = svaSERIES.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + SERIES);
		}
		return strSERIES;
	}
	
	String getMODELDESIGNATION() {
		String strMODELDESIGNATION = null;
		StringVariableAtom svaMODELDESIGNATION = null;
		svaMODELDESIGNATION = getStringVariableAtom(MODELDESIGNATION, null);
		if (svaMODELDESIGNATION != null) {
			strMODELDESIGNATION = svaMODELDESIGNATION.getStringValue();
		} else {
			LOGGER.error("Error getting StringVariableAtom " + MODELDESIGNATION);
		}
		return strMODELDESIGNATION;
	}

	/**
	 * Returns the Debug folder or null, logging only the missing case.
	 */
	SimpleInternalFolder getDebug() {
		SimpleInternalFolder sifDebug = null;
		sifDebug = getFolder(DEBUG);
		if (sifDebug == null) {
			LOGGER.error("Error getting Object " + DEBUG);
		}
		return sifDebug;
	}

	/**
	 * Updates the release and add-on fields only when the diagnosis object, the platform object
	 * and the release info are all available; otherwise the fields keep their previous values,
	 * initially empty and zero. Callers ignore the return value and read the fields afterwards.
	 */
	private String SDVersion() {
		Diagnosis diagnosis = DiagnosisAPI.getDiagnosis();
		Platform platform = PlatformAPI.getPlatform();
		try {
			DiagnosisReleaseInfo release = diagnosis != null ? diagnosis.getRelease() : null;

			if (diagnosis != null && platform != null && release != null) {
				installedAddOns = "";

				List<String> dpInstalledAddOns = DiagnosisAPI.getInstalledAddOns();
				if (dpInstalledAddOns != null) {
					// The add-on list is stored through List.toString, so two entries appear as
					// "[a, b]".
					installedAddOns = dpInstalledAddOns.toString();
				}

				releaseMonth = release.getReleaseMonth();
				this.release = release.getReleaseString();
				releaseYear = release.getReleaseYear();
			}
		} catch (JavaWrapperException | DiagnosisCoreException e) {
			// A failed read is only logged; the request is still built from whatever values the
			// fields already hold.
			LOGGER.error("Failed to read DPAPI informations", e);
		}
		return "";
	}

	/**
	 * Defaults to false when the forceBackendCall variable is missing; passed to the convenience
	 * calls in getVehicleInfo and getEcuInfo.
	 */
	boolean isForceBackendCall() {
		boolean bForceBackendCall = false;
		BooleanVariableAtom bvaForceBackendCall = getBooleanVariableAtom(FORCEBACKENDCALL, null);
		if (bvaForceBackendCall != null) {
			bForceBackendCall = bvaForceBackendCall.getBooleanValue();
		}
		return bForceBackendCall;
	}

	/**
	 * Prefers a non-empty SessionID variable and otherwise asks ASCC to generate one; "UNKNOWN" is
	 * returned only when both fail. A variable whose value is literally "UNKNOWN" is also replaced
	 * by a generated ID.
	 */
	String getSessionID(IAscc ascc) {
		String strSessionID = "UNKNOWN";
		StringVariableAtom svaSessionID = getStringVariableAtom(SESSIONID, null);
		if (svaSessionID != null) {
			String strSessionIDtmp = svaSessionID.getStringValue();
			if (strSessionIDtmp != null && !"".equals(strSessionIDtmp)) {
				strSessionID = strSessionIDtmp;
			}
		}
		if ("UNKNOWN".equals(strSessionID) && ascc != null) {
			strSessionID = ascc.generateSessionID();
		}
		return strSessionID;
	}

	/**
	 * Lazy lookup of the service registered under the key ASCC; ServiceNotFoundException
	 * propagates to the request methods.
	 */
	IAsccXentry getIAsccXentry() throws ServiceNotFoundException {
		if (asccXentryService == null) {
			asccXentryService = (IAsccXentry) IntegrationFrameManager.getInstance().getService(ASCC);
		}
		return asccXentryService;
	}

	/**
	 * Builds on getIAsccXentry; the local variable shadows the cached field of the same name, but
	 * the field is still filled by getIAsccXentry.
	 */
	IAscc getIAscc() throws ServiceNotFoundException {
		if (ascc == null) {
			IAsccXentry asccXentryService = getIAsccXentry();
			ascc = asccXentryService.getAscc();
		}
		return ascc;
	}

	/**
	 * Builds the full request envelope in place on sr and sends it online; prepareServiceRequest
	 * repeats the same preparation without sending, so a change to one does not reach the other.
	 */
	ServiceResponse<IServiceFunction> executeServiceRequest(ServiceRequest<?> sr)
			throws AsccException, ServiceNotFoundException {

		IAscc ascc = getIAscc();

		ClientSessionTracking sessionTracking = new ClientSessionTracking();

		sessionTracking.setSessionID(getSessionID(ascc));
		// The request ID is the current time in milliseconds as a decimal string, so two requests
		// built within the same millisecond share an ID.
		sessionTracking.setRequestID(Long.toString(System.currentTimeMillis()));

		sr.setTracking(sessionTracking);

		Client client = new Client();

		Application application = new Application();

		// Must run before the release fields are read below, otherwise the version of a previous
		// request would be sent.
		SDVersion();

		application.setName(XD);
		application.setPatch(installedAddOns);

		// With no release read, the version is "Autoren-PC"; otherwise month 7 gives "07/"
		// followed by the release year number unpadded.
		if ("".equals(release)) {
			application.setVersion("Autoren-PC");
		} else {
			String strDVDVersion = "";

			strDVDVersion += String.format("%02d", releaseMonth);
			strDVDVersion += "/";
			strDVDVersion += releaseYear;

			application.setVersion(strDVDVersion);
		}

		client.setApplication(application);

		Task task = new Task();

		// Fixed task description; only the mode differs, online here and offline in
		// executeServiceRequestOffline.
		task.setProcess("IB-Ablauf");
		task.setMode("online");
		task.setStep("Parametrierung");

		client.setTask(task);

		sr.setClient(client);

		{
			// Sets routing type CAR on the business object for the base info and redoc request
			// types of the schema packages listed; any other request type is sent without a
			// routing type being set here.
			IServiceRequest serviceRequestBO = sr.getServiceRequestBO();
			if (serviceRequestBO instanceof BaseInfoRequestType) {

				BaseInfoRequestType birt = (BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof BaseDoRedocRequestType) {

				BaseDoRedocRequestType bdrt = (BaseDoRedocRequestType) (Object) serviceRequestBO;
				bdrt.setRoutingType(EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType) {
				
				com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_185.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType) {
				
				com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_185.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_183.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_183.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_18.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_18.EnumRoutingType.CAR);
			}
		}
		// Restrictions come before the user; setUser may call setError, which overwrites the
		// ErrorMessage variables, but the request is still sent.
		setRestrictions(sr);
		setUser(sr);

		ServiceResponse<IServiceFunction> sresp = null;
		// The response is returned without checking; callers pass it to evaluateResponse to turn
		// error states into message variables.
		sresp = ascc.getOnline().executeServiceCall(sr);
		return sresp;
	}
	
	/**
	 * Mutates and returns the same sr object, so callers can ignore the return value as
	 * getVehicleInfo and getEcuInfo do.
	 */
	ServiceRequest<?> prepareServiceRequest(ServiceRequest<?> sr)
			throws AsccException, ServiceNotFoundException {

		IAscc ascc = getIAscc();

		ClientSessionTracking sessionTracking = new ClientSessionTracking();

		sessionTracking.setSessionID(getSessionID(ascc));
		sessionTracking.setRequestID(Long.toString(System.currentTimeMillis()));

		sr.setTracking(sessionTracking);

		Client client = new Client();

		Application application = new Application();

		SDVersion();

		application.setName(XD);
		application.setPatch(installedAddOns);

		// Same version rule as in executeServiceRequest: "Autoren-PC" when no release was read,
		// otherwise two-digit month, slash, year.
		if ("".equals(release)) {
			application.setVersion("Autoren-PC");
		} else {
			String strDVDVersion = "";

			strDVDVersion += String.format("%02d", releaseMonth);
			strDVDVersion += "/";
			strDVDVersion += releaseYear;

			application.setVersion(strDVDVersion);
		}

		client.setApplication(application);

		Task task = new Task();

		task.setProcess("IB-Ablauf");
		task.setMode("online");
		task.setStep("Parametrierung");

		client.setTask(task);

		sr.setClient(client);

		{
			IServiceRequest serviceRequestBO = sr.getServiceRequestBO();
			if (serviceRequestBO instanceof BaseInfoRequestType) {

				BaseInfoRequestType birt = (BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof BaseDoRedocRequestType) {

				BaseDoRedocRequestType bdrt = (BaseDoRedocRequestType) (Object) serviceRequestBO;
				bdrt.setRoutingType(EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_185.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_185.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_185.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_185.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_183.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_183.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_183.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_183.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_18.BaseInfoRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_18.EnumRoutingType.CAR);
			} else if (serviceRequestBO instanceof com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType) {

				com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType birt = (com.ixtatia.ascc.xmlBind.zbl_18.BaseDoRedocRequestType) (Object) serviceRequestBO;
				birt.setRoutingType(com.ixtatia.ascc.xmlBind.zbl_18.EnumRoutingType.CAR);
			}
		}
		setRestrictions(sr);
		setUser(sr);

		return sr;
	}
	
	/**
	 * Prepares sr in place and then uses the convenience call for the 191 schema, passing the
	 * forceBackendCall flag from the tactic tree.
	 */
	public ServiceResponse<GetVehicleInfoResponseBO> getVehicleInfo(ServiceRequest<GetVehicleInfoRequestBO> sr)
			throws AsccException, ServiceNotFoundException {
		
		prepareServiceRequest(sr);
		
		IAscc ascc = getIAscc();

		IBaseConvenience	amb = ascc.getOnline().getBaseConvenience();

		ServiceResponse<GetVehicleInfoResponseBO> sresp = amb.getVehicleInfo_191(sr, isForceBackendCall());

		return sresp;
	}
	
	/**
	 * Same flow as getVehicleInfo, for ECU information.
	 */
	public ServiceResponse<GetEcuInfoResponseBO> getEcuInfo(ServiceRequest<GetEcuInfoRequestBO> sr)
			throws AsccException, ServiceNotFoundException {
		
		prepareServiceRequest(sr);
		
		IAscc ascc = getIAscc();

		IBaseConvenience	amb = ascc.getOnline().getBaseConvenience();

		ServiceResponse<GetEcuInfoResponseBO> sresp = amb.getEcuInfo_191(sr, isForceBackendCall());

		return sresp;
	}

	/**
	 * Reads a stored vehicle-info response from file f instead of calling the backend; the
	 * tracking object is left without session or request ID, and no routing type, restriction or
	 * user is set.
	 */
	ServiceResponse<IServiceFunction> executeServiceRequestOffline(ServiceRequest<IServiceFunction> sr, File f)
			throws AsccException, ServiceNotFoundException {

		IAscc ascc = getIAscc();

		ClientSessionTracking sessionTracking = new ClientSessionTracking();

		sr.setTracking(sessionTracking);

		Client client = new Client();

		Application application = new Application();

		SDVersion();

		application.setName(XD);
		application.setPatch(installedAddOns);

		if ("".equals(release)) {
			application.setVersion("Autoren-PC");
		} else {
			String strDVDVersion = "";

			strDVDVersion += String.format("%02d", releaseMonth);
			strDVDVersion += "/";
			strDVDVersion += releaseYear;

			application.setVersion(strDVDVersion);
		}

		client.setApplication(application);

		Task task = new Task();

		task.setProcess("IB-Ablauf");
		task.setMode("offline");
		task.setStep("Parametrierung");

		client.setTask(task);

		sr.setClient(client);

		ServiceResponse<IServiceFunction> sresp = null;
		FileExchange fe = new FileExchange();
		// The fallback call reads from the file's absolute path.
		fe.setSourcePathname(f.getAbsolutePath());
		{
			LOGGER.debug("Trying to read com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO");
			// Tries the response types from schema 191 down to 15 in order and stops at the first
			// non-null result; if none of the six parses, null is returned.
			sresp = ascc.getFallback().executeServiceCall(sr, fe, new GetVehicleInfoResponseBO());
			if (sresp == null) {
				LOGGER.debug("sresp == null, trying to read com.ixtatia.ascc.xmlBind.zbl_185.GetVehicleInfoResponseBO");
				sresp = ascc.getFallback().executeServiceCall(sr, fe, new com.ixtatia.ascc.xmlBind.zbl_185.GetVehicleInfoResponseBO());
			}
			if (sresp == null) {
				LOGGER.debug("sresp == null, trying to read com.ixtatia.ascc.xmlBind.zbl_183.GetVehicleInfoResponseBO");
				sresp = ascc.getFallback().executeServiceCall(sr, fe, new com.ixtatia.ascc.xmlBind.zbl_183.GetVehicleInfoResponseBO());
			}
			if (sresp == null) {
				LOGGER.debug("sresp == null, trying to read com.ixtatia.ascc.xmlBind.zbl_182.GetVehicleInfoResponseBO");
				sresp = ascc.getFallback().executeServiceCall(sr, fe, new com.ixtatia.ascc.xmlBind.zbl_182.GetVehicleInfoResponseBO());
			}
			if (sresp == null) {
				LOGGER.debug("sresp == null, trying to read com.ixtatia.ascc.xmlBind.zbl_18.GetVehicleInfoResponseBO");
				sresp = ascc.getFallback().executeServiceCall(sr, fe, new com.ixtatia.ascc.xmlBind.zbl_18.GetVehicleInfoResponseBO());
			}
			if (sresp == null) {
				LOGGER.debug("sresp == null, trying to read com.ixtatia.ascc.xmlBind.zbl_15.GetVehicleInfoResponseBO");
				sresp = ascc.getFallback().executeServiceCall(sr, fe, new com.ixtatia.ascc.xmlBind.zbl_15.GetVehicleInfoResponseBO());
			}
		}
		return sresp;
	}

	/**
	 * Requires all three message variables in the ErrorMessage folder; if any is missing it logs
	 * and returns false without touching them. Otherwise it clears them first, then reports false
	 * on a null response or a non-zero total or service state, and true when both states are
	 * absent or zero.
	 */
	boolean evaluateResponse(ServiceResponse<?> sresp) {
		StringVariableAtom svaMessageCode, svaMessage, svaMessageSource;
		svaMessageCode = getStringVariableAtom(this.MESSAGECODE, getFolder(this.ERRORMESSAGE));
		svaMessage = getStringVariableAtom(this.MESSAGE, getFolder(this.ERRORMESSAGE));
		svaMessageSource = getStringVariableAtom(this.MESSAGESOURCE, getFolder(this.ERRORMESSAGE));
		if (svaMessage != null && svaMessageCode != null && svaMessageSource != null) {
			svaMessage.setStringValue("");
			// "0" marks success, unlike resetResponse, which leaves the code empty.
			svaMessageCode.setStringValue("0");
			svaMessageSource.setStringValue("");

			if (sresp == null) {
				// Only message and source are set here; the code stays "0" from the reset above.
				svaMessage.setStringValue("Empty ServiceResponse");
				svaMessageSource.setStringValue(getClassName());
				return false;
			}

			ResponseState totalState = sresp.getTotalState();
			if (totalState != null) {
				Integer state = totalState.getState();
				if (state != null) {

					// The total state is checked before the service state, so when both are
					// non-zero the total state's message is the one stored.
					if (state.intValue() != 0) {

						String messageCode = totalState.getMsgCode();
						svaMessageCode.setStringValue(messageCode);
						String message = totalState.getMsg();
						svaMessage.setStringValue(message);
						String messageSource = totalState.getMsgSource();
						svaMessageSource.setStringValue(messageSource);

						LOGGER.debug(
								"Error executing service call!" + messageCode + " " + message + " " + messageSource);

						return false;
					}
				}
			}

			Service serviceInfo = sresp.getService();
			if (serviceInfo != null) {

				totalState = serviceInfo.getServiceState();
				if (totalState != null) {
					int state = totalState.getState();
					if (state != 0) {

						String messageCode = totalState.getMsgCode();
						svaMessageCode.setStringValue(messageCode);
						String message = totalState.getMsg();
						svaMessage.setStringValue(message);
						String messageSource = totalState.getMsgSource();
						svaMessageSource.setStringValue(messageSource);

						LOGGER.debug(
								"Error executing service call!" + messageCode + " " + message + " " + messageSource);

						return false;
					}
				}
			}

			return true;

		} else {
			LOGGER.error("Message variable missing, aborting ...");
		}

		return false;
	}

	/**
	 * Clears each message variable that exists and returns false if any of the three is missing;
	 * the code becomes empty, which getMessageCode then reports as "9999".
	 */
	boolean resetResponse() {
		boolean bResult = true;
		StringVariableAtom svaMessageCode, svaMessage, svaMessageSource;
		svaMessageCode = getStringVariableAtom(this.MESSAGECODE, getFolder(this.ERRORMESSAGE));
		svaMessage = getStringVariableAtom(this.MESSAGE, getFolder(this.ERRORMESSAGE));
		svaMessageSource = getStringVariableAtom(this.MESSAGESOURCE, getFolder(this.ERRORMESSAGE));

		if (svaMessage != null) {
			svaMessage.setStringValue("");
		} else {
			bResult = false;
		}

		if (svaMessageCode != null) {
			svaMessageCode.setStringValue("");
		} else {
			bResult = false;
		}

		if (svaMessageSource != null) {
			svaMessageSource.setStringValue("");
		} else {
			bResult = false;
		}

		return bResult;
	}

	/**
	 * Returns "9999" when the variable is missing or empty, so after resetResponse it yields
	 * "9999" and after a successful evaluateResponse it yields "0".
	 */
	public String getMessageCode() {
		String strMessageCode = "9999";
		StringVariableAtom svaMessageCode = getStringVariableAtom(MESSAGECODE, getFolder(ERRORMESSAGE));
		if (svaMessageCode != null) {
			if (!"".equals(svaMessageCode.getStringValue())) {
				strMessageCode = svaMessageCode.getStringValue();
			}
		}
		return strMessageCode;
	}

	/**
	 * Falls back to "Unknown error" for a missing or empty message.
	 */
	public String getMessage() {
		String strMessage = "Unknown error";
		StringVariableAtom svaMessage = getStringVariableAtom(MESSAGE, getFolder(ERRORMESSAGE));
		if (svaMessage != null) {
			if (!"".equals(svaMessage.getStringValue())) {
				strMessage = svaMessage.getStringValue();
			}
		}
		return strMessage;
	}
	
	/**
	 * Falls back to "FuSoKo" for a missing or empty source.
	 */
	public String getMessageSource() {
		String strMessageSource = "FuSoKo";
		StringVariableAtom svaMessageSource = getStringVariableAtom(MESSAGESOURCE, getFolder(ERRORMESSAGE));
		if (svaMessageSource != null) {
			if (!"".equals(svaMessageSource.getStringValue())) {
				strMessageSource = svaMessageSource.getStringValue();
			}
		}
		return strMessageSource;
	}

	/**
	 * Builds a response whose total state is 1, so evaluateResponse takes the error branch and
	 * stores the three values; the result is false whether or not the variables exist.
	 */
	public boolean setError(String msg, String msgCode, String msgSource) {
		ServiceResponse<IServiceFunction> sresp = new ServiceResponse<IServiceFunction>();
		ResponseState totalState = new ResponseState();
		totalState.setState(1);
		totalState.setMsg(msg);
		totalState.setMsgCode(msgCode);
		totalState.setMsgSource(msgSource);
		sresp.setTotalState(totalState);
		return evaluateResponse(sresp);
	}
	
	/**
	 * Defaults to true when the ShowGui variable in the Gui folder is missing.
	 */
	public boolean showGui() {
		BooleanVariableAtom bvaShowGui = getBooleanVariableAtom(SHOWGUI, getFolder(GUI));
		if (bvaShowGui != null) {
			return bvaShowGui.getBooleanValue();
		}
		return true;
	}

	/**
	 * Appends ".xml" when the tactic's own URL string, lowercased, contains ".xml" or "india", and
	 * ".gmf" otherwise, then resolves the result against the session root of the current tactic
	 * context. Returns null when there is no context or the URL is malformed.
	 */
	private URL getTargetUrl(String strRelUrl, String strUri) {
		boolean isSystemAuthoringIndia = false; // Autoren-Pluginumgebung oder
												// Runtime-Umgebung
		StringBuffer sbRes = new StringBuffer();
		sbRes.append(strRelUrl);

		String strCmpLink = getUrlString().toLowerCase();

		if ((strCmpLink.indexOf(".xml") > -1) || (strCmpLink.indexOf("india") > -1)) {
			isSystemAuthoringIndia = true;
			LOGGER.info("System = India-Autorenystem erfolgreich initialisiert");
		} else {
			isSystemAuthoringIndia = false;
			LOGGER.info("System = Xentry-Laufzeitsystem erfolgreich initialisiert");
		}

		if (isSystemAuthoringIndia) {
			sbRes.append(".xml");
		} else {
			sbRes.append(".gmf");
		}

		sbRes.append(strUri);
		String strTargetUrl = sbRes.toString();
		LOGGER.info("URL Target  " + strTargetUrl);

		URL urlIbEcuTool = null;
		try {
			TacticContext tacticContext = getTacticContext();
			if (tacticContext != null) {
				URL context = tacticContext.getSession().getRoot();
				urlIbEcuTool = new URL(context, strTargetUrl);
			}else{
				LOGGER.error("Error getting TacticContext!");
			}
		} catch (MalformedURLException e) {
			LOGGER.warn(getClassName() + ".getTargetUrl() - failed " + e.toString());
		}
		return urlIbEcuTool;
	}

	/**
	 * The context of the current thread is taken first; in runtime mode, inside a work manager,
	 * the work manager's current context replaces it. Null when neither applies.
	 */
	private TacticContext getTacticContext() {
		TacticContext c = null;
		Thread t = Thread.currentThread();
		if (t instanceof TacticContextThread) {
			c = ((TacticContextThread) t).getTacticContext();
		}
		if (Base.isRuntime()) {
			WorkManager wm = WorkUtilities.getInstance();
			if (wm.isInWorkManager()) {
				c = wm.getCurrentTacticContext();
			}
		}
		return c;
	}

	/**
	 * Reads the boolean at the EDU validity target; a missing target or a non-boolean value leaves
	 * bUseVeDocEDU false. When it is true, "use_vedoc_edu" is added to the restriction list once,
	 * without duplicates.
	 */
	private void setRestrictions(ServiceRequest<?> sr) {
		bUseVeDocEDU = false;
		Object o;
		try {
			o = getRefTarget(getTargetUrl(strEDUValidityPath, strEDUValidityVariable));
			if (o != null && o instanceof BooleanValue) {
				BooleanValue bv = (BooleanValue) o;
				bUseVeDocEDU = bv.getBooleanValue();
			}
		} catch (TargetNotFoundException e) {
			LOGGER.error("Error getting EDU variable.", e);
		}

		Destination destination = sr.getDestination();
		List<String> restriction;
		RestrictionsList restrictions = destination.getRestrictions();
		if (restrictions == null) {
			restrictions = new RestrictionsList();
		}
		restriction = restrictions.getRestriction();

		if (restriction == null) {
			restriction = new ArrayList<String>();
		}

		if (bUseVeDocEDU && !restriction.contains("use_vedoc_edu")) {
			restriction.add("use_vedoc_edu");
		}
		destination.setRestrictions(restrictions);
	}
	
	/**
	 * Keeps a user whose ID is already non-empty. Otherwise it fills ID and organisation IDs from
	 * the user-information service, and only when the user is online-authenticated; only then is
	 * the user attached to sr.
	 */
	protected void setUser(ServiceRequest<?> sr) {
		User user = sr.getUser();
		if (user == null) {
			user = new User();
		} else {
			// User ID already set -> do nothing
			if (user.getUserID() != null && !"".equals(user.getUserID())) {
				return;
			}
		}
		try {
			synchronized (setUserLock) {
				UserInformationService userInfoService = (UserInformationService) IntegrationFrameManager.getInstance()
						.getService("UserInformationService");
				boolean bIsUserLoggedIn = userInfoService.isOnlineAuhtenticated();
				if (bIsUserLoggedIn) {
					user.setUserID(userInfoService.getId());
					OrganisationsList ol = new OrganisationsList();


					try {
						List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
						// Each company entry contributes its outlet ID; if fetching the list
						// fails, the user is still set with an empty organisation list.
						for (CompanyInfo ci : companyInfo) {
							ol.getOrganisationID().add(ci.getOutletId());
						}
					} catch (UserInformationException | AuthenticationFailedException e) {
						LOGGER.error("Error getting CompanyInfo!", e);
					}
					user.setOrganisationIDs(ol);

					LOGGER.info("Setting user to " + user.getUserID());
					sr.setUser(user);
				} else {
					LOGGER.info("No user logged in. Not setting userdata.");
				}
			}
		} catch (ServiceNotFoundException e) {
			LOGGER.error("UserInformationService not available.", e);
			// Records the failure in the ErrorMessage variables; the caller goes on and sends the
			// request without user data.
			setError("UserInformationService not available.", "XD_1003", XD);
		}
	}
	
	/**
	 * Returns false when no user is online-authenticated or when the service or role lookup fails;
	 * otherwise returns the service's own role check.
	 */
	public boolean isUserInRole(String strRole) {
		try {
			UserInformationService userInfoService = (UserInformationService) IntegrationFrameManager.getInstance()
					.getService("UserInformationService");
			boolean bIsUserLoggedIn = userInfoService.isOnlineAuhtenticated();
			LOGGER.error("OnlineAuthenticated: " + bIsUserLoggedIn);
			if (!bIsUserLoggedIn) {
				return false;
			}
			String strName = userInfoService.getId();
			boolean bIsUserInRole = userInfoService.isUserInRole(strRole);
			LOGGER.debug(strName+ " role " + strRole + ": "+bIsUserInRole);
			return bIsUserInRole;
		} catch (ServiceNotFoundException | UserInformationException e) {
			LOGGER.error("Error checking for user role!", e);
			return false;
		}
	}
}
