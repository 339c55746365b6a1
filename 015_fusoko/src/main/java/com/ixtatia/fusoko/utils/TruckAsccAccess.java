package com.ixtatia.fusoko.utils;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.pdds.v2.AdHocDetailsDto;
import com.ixtatia.ascc.json.pdds.v2.AdHocEcuContextDto;
import com.ixtatia.ascc.json.pdds.v2.AdHocRequestDto;
import com.ixtatia.ascc.json.pdds.v2.AsFrameUser;
import com.ixtatia.ascc.json.pdds.v2.CreateAdHocOrderRequestBO;
import com.ixtatia.ascc.json.pdds.v2.CreateAdHocOrderResponseBO;
import com.ixtatia.ascc.json.pdds.v2.DataDeliveryRequestDto;
import com.ixtatia.ascc.json.pdds.v2.DataDeliveryResponseDto;
import com.ixtatia.ascc.json.pdds.v2.DataSetDto;
import com.ixtatia.ascc.json.pdds.v2.DataSetFeedbackDtoV2;
import com.ixtatia.ascc.json.pdds.v2.DeliverDataRequestBO;
import com.ixtatia.ascc.json.pdds.v2.DeliverDataResponseBO;
import com.ixtatia.ascc.json.pdds.v2.DeliverResearchRequestBO;
import com.ixtatia.ascc.json.pdds.v2.DeliverResearchResponseBO;
import com.ixtatia.ascc.json.pdds.v2.EcuActionDto;
import com.ixtatia.ascc.json.pdds.v2.EcuActionFeedbackDtoV2;
import com.ixtatia.ascc.json.pdds.v2.EcuContextDto;
import com.ixtatia.ascc.json.pdds.v2.FeedbackDtoV2;
import com.ixtatia.ascc.json.pdds.v2.FlashwareDto;
import com.ixtatia.ascc.json.pdds.v2.FragmentDto;
import com.ixtatia.ascc.json.pdds.v2.MltDto;
import com.ixtatia.ascc.json.pdds.v2.OrderDto;
import com.ixtatia.ascc.json.pdds.v2.OrderFeedbackDtoV2;
import com.ixtatia.ascc.json.pdds.v2.PartNumberDto;
import com.ixtatia.ascc.json.pdds.v2.ResearchDeliveryRequestDto;
import com.ixtatia.ascc.json.pdds.v2.ResearchDeliveryResponseDto;
import com.ixtatia.ascc.json.pdds.v2.ResearchEcuActionDto;
import com.ixtatia.ascc.json.pdds.v2.ResearchOrderDto;
import com.ixtatia.ascc.json.pdds.v2.SendFeedback1RequestBO;
import com.ixtatia.ascc.json.pdds.v2.SendFeedbackRequestBO;
import com.ixtatia.ascc.json.pdds.v2.SendFeedbackResponseBO;
import com.ixtatia.ascc.json.pdds.v2.ValidityRulesDto;
import com.ixtatia.ascc.json.pdds.v2.VcdDto;
import com.ixtatia.ascc.json.swrt.v130.FlashwareRequestFlashware;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray$FilesArray;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequestBO;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareResponseBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_18.GetEcuInfoResponseType;
import com.ixtatia.ascc.xmlBind.zbl_18.ObjectFactory;
import com.ixtatia.ascc.xmlBind.zbl_18.ParameterResponseType;
import com.ixtatia.ascc.xmlBind.zbl_18.VcdResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.Proxy;
import com.ixtatia.fusoko.datacontainer.EcuContextData;
import com.ixtatia.fusoko.datacontainer.Parameter;
import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocData;
import com.ixtatia.fusoko.datacontainer.PreDocInfoData;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.datacontainer.PreDocOrder;
import com.ixtatia.fusoko.datacontainer.PreDocSetting;
import com.ixtatia.fusoko.datacontainer.PreDocSettingData;
import com.ixtatia.fusoko.datacontainer.Routine;
import com.ixtatia.fusoko.datacontainer.SachnummerData;
import com.ixtatia.fusoko.datacontainer.VCD;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;
import com.teradyne.ds.io.ProgressInputStream;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.ProxyAuthenticationStrategy;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.eclipse.core.runtime.Platform;
import org.glassfish.jaxb.runtime.v2.JAXBContextFactory;
import org.osgi.framework.Bundle;

/**
 * Prädoc VCI access through ASCC and PDDS to the vehicle interface
 *
 */
@SuppressWarnings("restriction")
public class TruckAsccAccess implements PreDocConstantsIfc {
    
    /** Generelle Log-Funktion für das Vehicle Communication Interface */
    private static final TruckEventLogger logger = TruckEventLogger.getInstance();
    
    private ServiceRequest<IServiceFunction> serviceRequest;
    private ServiceResponse<IServiceFunction> serviceResponse;
    
	// indicates whether the ASCC has already been initialized
    private boolean bASCCinitialized = false;
    private IAsccXentry asccXentryService;
    private IAscc ascc;
    private boolean unzipFailed = false;
	
	private GetVehicleInfoResponseBO getVehicleResponse;
    
    // Properties which must be filled already here
    private String appName="XENTRY";
    private String appVersion="1.00";
    private final String appPatch="";
    private final Integer Respstate = Integer.valueOf(0);
    private final String sAsccErrorText="";
    private final String sAsccErrorSource = "";
    private final String sAsccErrorCode = "";

//---------------------------------------------------------------------------------------------------------
// ASCC Allgemeine Funktionen
//---------------------------------------------------------------------------------------------------------

	// intialize the ASCC
	private boolean intializeASCC() {
		// This resets first, so a failed service lookup leaves the ASCC uninitialized and later
		// calls retry.
		asccXentryService = null;
        bASCCinitialized = false;
        
    	try {
        	asccXentryService = (IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC");
    	} catch (ServiceNotFoundException e1) {
            logger.error(getClass(), "Error occurred while trying to get the ASCC Xentry Service Wrapper", e1);
    		return false;
    	}
        
        // registriere Xentry versionen
    	asccXentryService.initialize(null);
    	// The IAscc instance is available only after initialize(null).
    	ascc = asccXentryService.getAscc();
    	bASCCinitialized = true;
    	// Only the update of appVersion is used here, and the returned version stamp is dropped.
    	getFusokoVersions(); //Nun tatsächlich verwendete FuSoKo Version updaten
    	// The application name becomes "XENTRY_" followed by the version from PreDocMainStore. It
    	// is sent with every request built later.
    	appName = "XENTRY".concat("_").concat(PreDocMainStore.getInstance().getXentryVersion());
    	
    	return true;
	}
	
	/**
	 * Gibt das ASCC Objekt zurück.
	 * Hierdurch ist es möglich über das ASCC Objekt alle offiziellen Dienste durchzuführen.
	 * 
	 * @return IAscc
	 */
    public IAscc getAscc() {
    	
    	// This initializes lazily and can still return null when the ASCC service is not found.
    	if (ascc == null) {
    		intializeASCC();
    	}
		return ascc;
	}
    
    // Ermittle die aktuellen FuSoKo Versionsnummern: Version Fusoko und ggf. Version Metadaten
    private String getFusokoVersions (){
    	// Returns the Bundle-Version header if present, otherwise the bundle's toString, or
    	// "UNKNOWN" without a bundle.
    	String releaseBundleStamp = "UNKNOWN";
    	Bundle tmpBundle = null;
    	String bundleVersion = null;
    	
    	tmpBundle = Platform.getBundle("com.ixtatia.fusoko.preDoc");;
    	if (tmpBundle != null){
    		releaseBundleStamp = tmpBundle.toString();
    		logger.info(getClass(), "Fusoko in use: " + releaseBundleStamp);
    		// appVersion always takes the bundle's toString form, never the Bundle-Version header.
    		appVersion = releaseBundleStamp;
    		
    		Dictionary<String, String> headers = tmpBundle.getHeaders();
    		// The header check comes first, so a bundle without a Bundle-Version keeps its
    		// toString form as the return value.
    		if (headers != null && headers.get("Bundle-Version") != null){
        		bundleVersion = headers.get("Bundle-Version");
        		if (bundleVersion != null) {
        			releaseBundleStamp = bundleVersion.toString();
        		}
    		}
    	}
    	return releaseBundleStamp;
    }
    
    /**
     * Startet den ASCC User aus der TCS (Benutzerdaten müssen vorher von außen geladen sein)
     * @return
     */
    private AsFrameUser getAsUser() {
		AsFrameUser user = new AsFrameUser();
		UserInformationService userInfoService;
		try {
			// Lookup and queries run under this object's lock, so concurrent user lookups on one
			// instance are serialized.
			synchronized (this) {
				userInfoService = (UserInformationService) IntegrationFrameManager.getInstance().getService("UserInformationService");
				boolean bIsUserLoggedIn = userInfoService.isOnlineAuhtenticated();

				if (bIsUserLoggedIn) {
					user.setUserID(userInfoService.getId());
					OrganisationsList ol = new OrganisationsList();
					try {
						List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
						for (CompanyInfo ci : companyInfo) {
							ol.getOrganisationID().add(ci.getOutletId());
						}
					} catch (UserInformationException | AuthenticationFailedException e1) {
						logger.error(getClass(), "Error occurred while getting of CompanyInfo!", e1);
						// A logged-in user is still reported as null when the company info cannot
						// be read.
						return null;
					}

					logger.info(getClass(), "Detected user: " + user.getUserID());
					return user;

				} else {
					logger.info(getClass(), "No user is logged in!");
					// Every failure path returns null, never an empty user, so callers must check
					// for null.
					return null;
				}
			}
		} catch (ServiceNotFoundException e) {
			logger.error(getClass(), "UserInformationService is not available.", e);
			return null;
		}
    }
    
    /**
     * Startet den ASCC User aus der TCS (Benutzerdaten müssen vorher von außen geladen sein)
     * @return
     */
    private User getUser() {
		User user = new User();
		UserInformationService userInfoService;
		try {
			synchronized (this) {
				userInfoService = (UserInformationService) IntegrationFrameManager.getInstance().getService("UserInformationService");
				boolean bIsUserLoggedIn = userInfoService.isOnlineAuhtenticated();

				if (bIsUserLoggedIn) {
					user.setUserID(userInfoService.getId());
					OrganisationsList ol = new OrganisationsList();
					try {
						List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
						for (CompanyInfo ci : companyInfo) {
							ol.getOrganisationID().add(ci.getOutletId());
						}
					} catch (UserInformationException | AuthenticationFailedException e1) {
						logger.error(getClass(), "Error occurred while getting of CompanyInfo!", e1);
						return null;
					}

					logger.info(getClass(), "Detected user: " + user.getUserID());
					return user;

				} else {
					logger.info(getClass(), "No user is logged in!");
					return null;
				}
			}
		} catch (ServiceNotFoundException e) {
			logger.error(getClass(), "UserInformationService is not available.", e);
			return null;
		}
    }
    
	/**
	 * Ermittle die ASCC SessionId
	 * 
	 * @return
	 */
    public String getAsccSessionId() {
    	
    	// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	// Returns null only when initialization fails. "UNKNOWN" means the service was found
        	// but no IAscc is available.
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return null;
	        }
        }
        
        String sessionId = "UNKNOWN";
        if (ascc != null) {
        	sessionId = ascc.generateSessionID();
        }
        return sessionId;
	}
	
	/**
	 * Durchführen einer ASCC Prödoc Informationsanfage eines bestimmten Fahrzeugs.
	 * Das Ergebnis wird in der zusammenfassenden Datenstruktur 'PreDocInfoData' zurück gegeben.
	 * 
	 * @param sFinVin Fahrgestellnummer oder Vin (temporäre Nr.)
	 * @return
	 */
	public PreDocInfoData getInfoPredocAscc(String sFinVin) {
		
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return null;
	        }
        }
		
		DeliverResearchRequestBO bo = new DeliverResearchRequestBO();
		ResearchDeliveryRequestDto dto = new ResearchDeliveryRequestDto();
		
		// The user may be null here. The request is built with whatever getAsUser returned.
		AsFrameUser user = getAsUser();
		bo.setUser(user);
		
		if (sFinVin == null) {
            logger.error(getClass(), "The ASCC request 'getInfoPreDoc' has not been initialized! Fin is NULL");
			return null;
		}
		
		PreDocInfoData pdInfo = new PreDocInfoData();

		EcuContextDto ecuCtx = new EcuContextDto();
		logger.debug(getClass(),"ASCC: send 'getInfoPreDoc' request with Fin: " + sFinVin);
		dto.setFinOrVin(sFinVin);
	
		bo.setPayload(dto);

		ServiceRequest<DeliverResearchRequestBO> req = new ServiceRequest<DeliverResearchRequestBO>();
		req.setCompany(ServiceRequest.Company.TRUCK);
		req.setServiceRequestBO(bo);

		Application app = new Application();
		app.setName(appName);
		app.setVersion(appVersion);
		app.setPatch(appPatch);

		Client cli = new Client();
		cli.setApplication(app);
		req.setClient(cli);
		
		ServiceResponse<DeliverResearchResponseBO> sresp = new ServiceResponse<DeliverResearchResponseBO>();
		// An AsccException ends the request with the message in pdInfo's error text instead of
		// null.
		try {
			ascc.getOnline().getTruckConvenience();
			sresp = ascc.getOnline().executeServiceCall(req);
		}
		catch (AsccException e) {
			logger.error(getClass(), "Exception occurred while executing of Servicecall 'DeliverResearchResponseBO'" , e.getLocalizedMessage());
			pdInfo.setErrorText(e.getLocalizedMessage());
			return pdInfo;
		}
		
		// Auswerten des Servicecall-Ergebnisbeobjekt
		if (sresp == null) {
            logger.error(getClass(), "ASCC response from 'getInfoPreDoc' is NULL");
            return pdInfo;
		}
		
		// The HTTP status is only logged here and does not change the result.
		int respCode = sresp.getHttpStatus();
        logger.debug(getClass(), "The ASCC response from 'getInfoPreDoc' has the HTTP code: " + Integer.toString(respCode));      
        logger.debug(getClass(), "ASCC FrameVersion from 'getInfoPreDoc' response: " + sresp.getFrameVersion());      
		
		// Ergebnis vorhanden: nute Payload auswerten
		DeliverResearchResponseBO respBo = new DeliverResearchResponseBO();
		ResearchDeliveryResponseDto respDto = new ResearchDeliveryResponseDto();
		// A response of another type leaves pdInfo empty, with setValidPreDocResponse never
		// called.
		if ((sresp.getServiceResponseBO() != null) &&
			(sresp.getServiceResponseBO() instanceof DeliverResearchResponseBO)) 
		{
			respBo = (DeliverResearchResponseBO) sresp.getServiceResponseBO();
			respDto = respBo.getPayload();
			if (respDto != null) {
				// get the flashwares out of the APP
				createPreDocInfoData(pdInfo, respDto);
			}
		} 
        
		// null is returned only for a failed initialization or a missing FIN. Every later failure
		// returns pdInfo.
		return pdInfo;
		
	}

	/**
	 * This method reads the payload of a DeliverResearchResponse and creates a PreDocInfoDate object with content in it.
	 */
	public boolean createPreDocInfoData(PreDocInfoData pdInfo, ResearchDeliveryResponseDto resp) {
		
		// This method returns false in every path, so callers read the filled pdInfo instead.
		boolean bErg = false;
		
		if (resp == null) return bErg;
		if (pdInfo == null) pdInfo = new PreDocInfoData();

		logger.debug(getClass(), "ASCC response from 'getInfoPreDoc' has valid payload. Get the data from it...");
		pdInfo.setValidPreDocResponse(true);
		boolean pdStatus = false;
		
		

        logger.debug(getClass(), "ASCC 'getInfoPreDoc' :: readValue 'fin' = " + resp.getFin());
        pdInfo.setFin(resp.getFin());

        logger.debug(getClass(), "ASCC 'getInfoPreDoc' :: readValue 'vin' = " + resp.getVin());
        pdInfo.setVin(resp.getVin());

        logger.debug(getClass(), "ASCC 'getInfoPreDoc' :: readValue 'status' = " + Integer.toString(resp.getStatusCode()));
        pdInfo.setResult(resp.getStatusCode());

        logger.debug(getClass(), "ASCC 'getInfoPreDoc' :: readValue 'StatusMessage' = " + resp.getStatusMessage());
        pdInfo.setErrorText(resp.getStatusMessage());
				
		// Es sind Einträge in der Order-Liste vorhanden
		java.util.List<ResearchOrderDto> orders = resp.getOrders();
		if (orders != null) {
			logger.debug(getClass(), "ASCC 'getInfoPreDoc' :: OderCount = " + Integer.toString(orders.size()));
			for (ResearchOrderDto order: orders) {
				
				if (order == null) {
					continue;
				}
				// Beschreibung übernehmen
                String sName = order.getDescription();
				// Example: "A|B;C,D#E" becomes "A:B.C.D:E".
				if ((sName == null)||(sName.length() < 1))  sName = "UNKNOWN";
				// da in den PreDocInfoData der '|' und ';' ein Sonderzeichen für die Serialisierung ist,
				// muss es hier durch einen Platzhalter ersetzt werden
				// auch das Komma wird vom TCS als Trenner benutzt
				sName = sName.replaceAll("\\|", ":");
                sName = sName.replaceAll(";", ".");
                sName = sName.replaceAll(",", ".");
                sName = sName.replaceAll("#", ":");

				// Auftragtyp übernehmen
                String sType = order.getOrderType().name();
				
				// Einen "Auftrag" anlegen
				int iDuration = 0;
				// The duration starts at 0 and is set only after all actions are counted.
				PreDocOrder pdOrder = new PreDocOrder(sName, sType, iDuration);
                pdOrder.setOrderUUID(order.getOrderUuid());
                pdOrder.setDependsOnOrderUuid(order.getDependsOnOrderUuid());


				// nun noch die ORDER MLT Daten
				MltDto mlt = order.getMlt();
				if (mlt != null) {
					pdInfo.addAwList((ArrayList<String>)mlt.getAwList());
					pdInfo.addSslList((ArrayList<String>)mlt.getSslList());
					pdInfo.addDocList((ArrayList<String>)mlt.getDocList());
				}
				
				// nun durch alle ECU-Aktionen iterieren
				java.util.List<ResearchEcuActionDto> actions = order.getEcuActions();
				if ((actions != null) && (actions.size() > 0)) {
					for (ResearchEcuActionDto act: actions) {
						if (act == null) continue;
						
						// den Ecu-nachricht Typen ermitteln (tlw. muss bei "CODING" später evtl.
						// noch entschieden werden ob es eine Daten-  oder eine Routine-Message ist)
                        SETTING_TYPE type = SETTING_TYPE.UNKNOWN;
                        if (act.getEcuActionType() != null){                        	
                        	type = getSettingTypeFromActionType(act.getEcuActionType().name());
                        }
						// Eine Aktion für das Ergebnis der PreDocData anlegen
                        PreDocSetting setting = new PreDocSetting(act.getEcuName(), type);
						if (act.getSequenceNumber() != null)
								setting.setSequenceNumber(act.getSequenceNumber());
						
						// die Actions in der PreDocOrder anlegen
                        pdOrder.addEcuActionToSettings(act.getEcuName(), setting);
                        pdStatus = true;
						
						// nun die zugehörigen FWs suchen und in die "allgemeine" FW-List verschieben
						if (act.getFlashwares() != null) {
							for (FlashwareDto fw: act.getFlashwares()) {
								if ((fw == null) || (fw.getPartNumber() == null)) continue;
								String snr = "";
								// The flashware entry is "number_zgs", or just the number when no
								// ZGS is given. E.g. "123" with "001" gives "123_001". An empty
								// number adds nothing.
								if ((fw.getPartNumber().getNumber() != null)&&(fw.getPartNumber().getNumber().length() > 0)) {
									snr = fw.getPartNumber().getNumber();
									if ((fw.getPartNumber().getZgs() != null)&&(fw.getPartNumber().getZgs().length() > 0)) {
										snr = snr.concat("_").concat(fw.getPartNumber().getZgs());
									}
									// Update the predocInfoData fw-list
                                    pdInfo.addFwList(snr);
								}
							}
						}

						// Die Zeit aufaddieren
						if (act.getDuration() != null) { 
							// A duration reported by PDDS replaces the default only for its own
							// action. E.g. FW without duration plus COD with 7 gives 10+7 = 17.
							iDuration += act.getDuration().intValue();
						} else {
							// die einzelnen Zeiten sind im allgemeinen in den PDDS-Aktionen leider
							// nicht belegt... dann nehme ich als CODING: 1 min, sonst 10min
							// als Delflash-Wert und die HWIN/HWOut Aktionen geben jeweils 5 minuten
                            if (type == PreDocConstantsIfc.SETTING_TYPE.COD) 	    iDuration++;
                            // ROUTINE and UNKNOWN actions add nothing to the estimate.
                            if (type == PreDocConstantsIfc.SETTING_TYPE.FW)  		iDuration+= 10;
                            if (type == PreDocConstantsIfc.SETTING_TYPE.HWIN)	    iDuration+= 5;
                            if (type == PreDocConstantsIfc.SETTING_TYPE.HWOUT)	    iDuration+= 5;
						}
					} // ende: for alle Actions einer Order

					// Settings are sorted once per order, after all actions are added.
					pdOrder.sortSettings();
				} // ende: if (actions != null and size() > 0))
				
					
				//Setzen des Bookings
		        OffsetDateTime datum = order.getOrderedAt();
                pdOrder.setOrderDatum(datum);

                // Setzen des Status (Sleepmode, Requested, ...)
                pdOrder.setOrderStatus(ORDER_STATUS.UNKNOWN);
				if (order.getOrderStatus() != null) {
                    // The PDDS status name must exist in ORDER_STATUS, because valueOf throws
                    // IllegalArgumentException for an unknown name.
                    pdOrder.setOrderStatus(ORDER_STATUS.valueOf(order.getOrderStatus().name()));
				}

				// Übernehmen des OrderStatuscodes
                pdOrder.setOrderStatusCode(order.getOrderStatusCode());
                pdOrder.setDataRequestedAtDate(order.getDataRequestedAt());
                pdOrder.setFeedbackReceivedAtDate(order.getFeedbackReceivedAt());

                // This is the summed estimate in minutes over all actions of this order.
                pdOrder.setDuration(iDuration);

				// Übernehmen in die Infodaten
                pdInfo.addOneOrder(pdOrder);
                pdInfo.addStatus(pdOrder.getOrderStatus());
	
			} // ende: iteriere über alle Orders
 
			// alle OrderList-Daten sortieren
            if (pdStatus) pdInfo.sortOrders();
		} // ende: if (orders != null)
		else {
			logger.warn(getClass(), "ASCC 'getInfoPreDoc' :: OderCount is NULL");
		}
		
		// The result of the method is in pdInfo, not in this return value.
		return bErg;
	}
	
	
	/**
	 * Ermittle von einem bestimmten Fahrzeug die Settings/Aktionen, um dann -> prinzipiell ggf. hier
	 * zu konkretisiere
	 * 
	 * @param sFinVin Fahrgestellnummer oder Vin (temporäre Nr.)
	 * @return
	 */
	public PreDocData getDataPredocAscc(String sFinVin, String orderUuid, PreDocData pdData, String sAquaId) {
		
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return null;
	        }
        }
		
		DeliverDataRequestBO bo = new DeliverDataRequestBO();
		DataDeliveryRequestDto dto = new DataDeliveryRequestDto();
		
		if (sFinVin == null) {
            logger.error(getClass(), "The ASCC request 'getDataPreDoc' has not been initialized! Fin is NULL");
			return null;
		}
		
		if (sAquaId == null) {
			logger.error(getClass(), "The ASCC request 'getDataPreDoc' has not been initialized! Given AQUA-ID is NULL");
			return null;
		}
		
		// All four inputs are required, and each one returns null before anything is sent.
		if (pdData == null) {
            logger.error(getClass(), "The ASCC request 'getDataPreDoc' has not been initialized! PreDocData is NULL");
			return null;
		}
		
		if (orderUuid == null) {
            logger.error(getClass(), "The ASCC request 'getDataPreDoc' has not been initialized! Order UUID is NULL");
			return null;
		}
		
		// die Kontexte-Liste der pdData nach dto übertragen
		if (pdData.getInitialEcuContexte() != null) {
			for (EcuContextData ctxData: pdData.getInitialEcuContexte()) {
				EcuContextDto ecuCtx = convertEcuContextDataToDto(ctxData);
				dto.addEcuContextsItem(ecuCtx);
			}
		}

		logger.debug(getClass(),"ASCC: send 'getDataPreDoc' request with Fin: " + sFinVin);		
		dto.setFinOrVin(sFinVin);
		
		dto.setOrderUuid(orderUuid);
		// The AQUA-ID is passed as the correlation ID.
		dto.setCorrelationId(sAquaId);

		// The user ID is set only when a user is logged in. Otherwise the request goes out without
		// one.
		AsFrameUser user = getAsUser();
		if (user != null) {
			String userId = user.getUserID();
			dto.setUserId(userId);
			bo.setUser(user);
		}

		bo.setPayload(dto);
		

		ServiceRequest<DeliverResearchRequestBO> req = new ServiceRequest<DeliverResearchRequestBO>();
		req.setCompany(ServiceRequest.Company.TRUCK);
		req.setServiceRequestBO(bo);

		Application app = new Application();
		app.setName(appName);
		app.setVersion(appVersion);
		app.setPatch(appPatch);

		Client cli = new Client();
		cli.setApplication(app);
		req.setClient(cli);
		
		ServiceResponse<DeliverResearchResponseBO> sresp = new ServiceResponse<DeliverResearchResponseBO>();
		try {
			ascc.getOnline().getTruckConvenience();
			sresp = ascc.getOnline().executeServiceCall(req);
		} 
		catch (AsccException e) {
			logger.error(getClass(), "Exception occurred while executing of Servicecall 'DeliverDataRequestBO'" , e.getLocalizedMessage());
			pdData.setErrorText(e.getLocalizedMessage());
			return pdData;
		}
		
		// Auswerten des Servicecall-Ergebnisbeobjekt
		if (sresp == null) {
            logger.error(getClass(), "ASCC response from 'getDataPreDoc' is NULL");
            return pdData;
		}
		
		int respCode = sresp.getHttpStatus();
        logger.debug(getClass(), "ASCC response from 'getDataPreDoc' has a HTTP code: " + Integer.toString(respCode));    
        logger.debug(getClass(), "ASCC FrameVersion from 'getDataPreDoc' response: " + sresp.getFrameVersion());      

        // Ergebnis vorhanden: nun Payload auswerten
		DeliverDataResponseBO respBo = new DeliverDataResponseBO();
		DataDeliveryResponseDto respDto = new DataDeliveryResponseDto();
		// A response of another type leaves pdData unchanged apart from what was set before.
		if ((sresp.getServiceResponseBO() != null) &&
			(sresp.getServiceResponseBO() instanceof DeliverDataResponseBO)) 
		{
			respBo = (DeliverDataResponseBO) sresp.getServiceResponseBO();
			respDto = respBo.getPayload();
			if (respDto != null) {
				// get the data out of the payload
				createPreDocData(orderUuid, pdData, respDto);
			}
		} 

		return pdData;
		
	}
	
	/**
	 * This method reads the payload of a DeliverDataResponse and creates a PreDocData object with content in it.
	 */
	public boolean createPreDocData(String orderUuid, PreDocData pdData, DataDeliveryResponseDto resp) {
		
		boolean bErg = false;
		
		if (resp == null) return bErg;
		if (pdData == null) pdData = new PreDocData();

		logger.debug(getClass(), "ASCC response from 'getDataPreDoc' has valid payload. Get the data from it...");
		pdData.setValidPreDocResponse(true);
		boolean pdStatus = false;
		
		int stepCount = 0;
		
		// Infoblock holen
        PreDocInfoData pdInfo = pdData.getPdInfo();
		// A missing info block is created here and stored back into pdData at the end.
		if (pdInfo == null) {
			pdInfo = new PreDocInfoData();
		}

        logger.debug(getClass(), "ASCC 'getDataPreDoc' :: readValue 'fin' = " + resp.getFin());
        pdInfo.setFin(resp.getFin());

        logger.debug(getClass(), "ASCC 'getDataPreDoc' :: readValue 'vin' = " + resp.getVin());
        pdInfo.setVin(resp.getVin());

        logger.debug(getClass(), "ASCC 'getDataPreDoc' :: readValue 'status' = " + Integer.toString(resp.getStatusCode()));
        pdInfo.setResult(resp.getStatusCode());

        logger.debug(getClass(), "ASCC 'getDataPreDoc' :: readValue 'StatusMessage' = " + resp.getStatusMessage());
        // The status message goes into pdData itself, while FIN, VIN and status go into the info
        // block.
        pdData.setErrorText(resp.getStatusMessage());
				
		// Es sind Einträge in der Order-Liste vorhanden
		java.util.List<OrderDto> orders = resp.getOrders();
		if (orders != null) {
			logger.debug(getClass(), "ASCC 'getDataPreDoc' :: OderCount = " + Integer.toString(orders.size()));
			for (OrderDto order: orders) {
				
				// Only the order whose UUID equals orderUuid, ignoring case, is taken over. All
				// other orders are skipped.
				if ((order == null)||(order.getOrderUuid() == null)||(!order.getOrderUuid().equalsIgnoreCase(orderUuid))) {
					continue;
				}
				// Beschreibung übernehmen
                String sName = order.getDescription();
				if ((sName == null)||(sName.length() < 1))  sName = "UNKNOWN";
				// da in den PreDocInfoData der '|' und ';' ein Sonderzeichen für die Serialisierung ist,
				// muss es hier durch einen Platzhalter ersetzt werden
				// auch das Komma wird vom TCS als Trenner benutzt
				sName = sName.replaceAll("\\|", ":");
                sName = sName.replaceAll(";", ".");
                sName = sName.replaceAll(",", ".");
                sName = sName.replaceAll("#", ":");

				// Auftragtyp übernehmen
                String sType = order.getOrderType().name();
				

				// Einen "Auftrag" anlegen
				int iDuration = 0;
				PreDocOrder pdOrder = new PreDocOrder(sName, sType, iDuration);
                logger.debug(getClass(), "ASCC 'getDataPreDoc' :: Oder '" + sName + "' :: Type = " + sType);
				pdOrder.setOrderUUID(order.getOrderUuid());

				
				// nun noch die ORDER MLT Daten
				MltDto mlt = order.getMlt();
				if (mlt != null) {
					pdInfo.addAwList((ArrayList<String>)mlt.getAwList());
					pdInfo.addSslList((ArrayList<String>)mlt.getSslList());
					pdInfo.addDocList((ArrayList<String>)mlt.getDocList());
				}
				
				// nun durch alle ECU-Aktionen iterieren
				java.util.List<EcuActionDto> actions = order.getEcuActions();
				if ((actions != null) && (actions.size() > 0)) {
					for (EcuActionDto act: actions) {
						if (act == null) continue;
						
                        // The per-action estimate is 5 per HW part number, 5 per flashware and 1
                        // per VCD, with null VCD entries included. E.g. HW-in with a part number
                        // plus one data set with 2 FWs and 3 VCDs gives 5+10+3 = 18.
                        int tempDuration = 0;
						// den Ecu-nachricht Typen ermitteln (tlw. muss bei "CODING" später evtl.
						// noch entschieden werden ob es eine Daten-  oder eine Routine-Message ist)
                        SETTING_TYPE type = SETTING_TYPE.UNKNOWN;
						if (act.getEcuActionType() != null) {
                        	// get type out of PDDS type enum
							type = getSettingTypeFromActionType(act.getEcuActionType().name());
                    }
                        // Eine Aktion für das Ergebnis der PreDocData anlegen
                        PreDocSetting setting = new PreDocSetting(act.getEcuName(), type);
                        logger.debug(getClass(), "ASCC 'getDataPreDoc' :: Action '" + setting.getEcuName() + "' :: Type = " + type.name());
						
						// Die Hardware-Nrn. extra behandeln
                        if ((type == SETTING_TYPE.HWIN)||(type == SETTING_TYPE.HWOUT)) {
							// For HW actions the data set is keyed by the ECU action UUID, because
							// it has no DataSet UUID of its own.
							if (act.getHwPartNumber() != null) {
                                PreDocSettingData pdSet = new PreDocSettingData(act.getEcuActionUuid(), act.getEcuName());
								SachnummerData snr = convertPartNrDto(act.getHwPartNumber(), SNR_TYPE.SNR_HW);
                                if (type == SETTING_TYPE.HWIN) pdSet.addHwIn(snr);
                                if (type == SETTING_TYPE.HWOUT) pdSet.addHwOut(snr);
								// das Setting hinzufügen
								setting.addDataSet(pdSet);
                                tempDuration += 5;
								}
							}

						// HW-Nr richtig übernommen; jetzt noch die DataSets abarbeiten
						java.util.List<DataSetDto> datas = act.getDataSets();
						if (datas != null) {
							for (DataSetDto data: datas) {
								if (data == null) continue;
								
								// Ein passendes angelegen
                                PreDocSettingData pdSet = new PreDocSettingData(data.getDataSetUuid(), act.getEcuName());
								
								// zunächst die FWs eintragen
								ArrayList<SachnummerData> fws = new ArrayList<SachnummerData>();
								if (data.getFlashwares() != null) {
									for (FlashwareDto fwDto: data.getFlashwares()) {
										SachnummerData snr = convertFwDto(fwDto);
                                        // Flashwares that fail the Sachnummer check are neither
                                        // listed nor counted.
                                        if (snr != null) {fws.add(snr);
                                            pdData.addNewFwToFwList(snr);
                                            // Zeitschätzung nach jeder erkannten FW immer um 5 min hochzählen
                                            tempDuration += 5;
                                        }
									}
								}
								pdSet.setFWs(fws);
								
								// Die zugehörige Routine eintragen
								//TODO: Routinennamen konkretisieren: Typ, BIN-Name, Meaning ...
                                Routine routine = new Routine(data.getRoutineName(), data.getRoutineName());
								pdSet.setRoutine(routine);
								
								// Die VCDs anhängen
								if (data.getVcds() != null) {
									for (VcdDto vcd: data.getVcds()) {
										// A null VCD entry adds no VCD but still counts 1 minute.
										if (vcd == null) {
											// auch leere VCD-Einträge zählen für die Zeitschätzung
											tempDuration++;
											continue;
										}
										
										// ein passendes VCD anlegen
                                        VCD pdVcd = new VCD();
                                        pdVcd.setVcdName(vcd.getVcdQualifier());
										pdVcd.setServiceId(vcd.getVcdId());
										pdVcd.setFuncId(vcd.getFunctionId());
										pdVcd.setDefaultHexDump(vcd.getDefaultValue());
										pdVcd.setResultHexDump(vcd.getHexDump());
										
										// Die VCD-Nr. setzen
										pdVcd.setVcdSnr(convertPartNrDto(vcd.getPartNumber(), SNR_TYPE.SNR_VCD));
										// nun noch alle Parameter eintragen
										if (vcd.getFragments() != null) {
											for (FragmentDto fragDto: vcd.getFragments()) {
												if (fragDto == null) continue;
												
												// Zu jedem Fragment einen Parameter anlegen
                                                Parameter par = new Parameter(fragDto.getName(), fragDto.getValue(), fragDto.getUnit());
                                                par.setMeaning(fragDto.getMeaning());
                                                par.setParSnr(convertPartNrDto(fragDto.getPartNumber(), SNR_TYPE.SNR_PARAM));
												pdVcd.addParameter(par);
											}
										}
										
										pdSet.addVCD(pdVcd);
                                        // Zeitschätzung nach jedem VCD-Eintrag um 1 min hochzählen
                                        tempDuration++;
										}
									}
									
								// die Valide-Liste übernehmen
								ValidityRulesDto rule = data.getValidityRules();
								if (rule != null) {
									pdSet.setValidCountries((ArrayList<String>)rule.getCountryCodes());
									pdSet.setValidGemsRoles((ArrayList<String>)rule.getGemsRoles());
									pdSet.setValidDiaSnr(convertSnrType(rule.getDiagPartNumbers(), SNR_TYPE.SNR_DIAG));
									pdSet.setValidFwSnr(convertSnrType(rule.getFlashwarePartNumbers(), SNR_TYPE.SNR_FW));
									pdSet.setValidHwSnr(convertSnrType(rule.getHwPartNumbers(), SNR_TYPE.SNR_HW));
									// For flashing actions, the action's HW part number is also
									// appended to the valid HW list of every data set.
									if (type == SETTING_TYPE.FW) {
										// die hier angegebene HW-Nr. ist eigentlich die, die bei den FWs
										// gespeichert wird (könnte auch noch in SPC in diese Liste kommen...)
										SachnummerData snr = convertPartNrDto(act.getHwPartNumber(), SNR_TYPE.SNR_HW);
										if (snr != null) {
											ArrayList<SachnummerData> hws = pdSet.getValidHwSnr();
											hws.add(snr);
											pdSet.setValidHwSnr(hws);
											}
										}
									pdSet.setValidDiaVer((ArrayList<String>)rule.getDiagVersions());
									// TODO: Bisher keine Validierung auf Serialnummer...
									pdSet.setValidSerNrs((ArrayList<String>)rule.getSerialNumbers());
									}
								setting.addDataSet(pdSet);
								} // ende: Alle Datasets durch
							}

                        if (act.getSequenceNumber() != null) {
                            setting.setSequenceNumber(act.getSequenceNumber());
                        }
                        setting.setUuid(act.getEcuActionUuid());

						// Setting der Order hinzufügen
                        pdOrder.addEcuActionToSettings(act.getEcuName(), setting);
						// stepCount counts every non-null action of the matched order.
						stepCount++;
                        pdStatus = true;

						// aufaddieren der geschätzten Zeit; wenn diese nicht belegt ist, nehme ich die
						// von mir durch zählen geschätzten min/max-Zeiten pro Action
						if (act.getDuration() != null) { 
							// A duration reported by PDDS replaces the counted estimate for that
							// action only.
							iDuration += act.getDuration().intValue();
						} else {
							iDuration += tempDuration;
						}
					} // ende: for alle Actions einer Order

				} // ende: if (actions != null and size() > 0))
				
				//die einzelnen Settings sortieren
                if (pdStatus) pdOrder.sortSettings();
				
				// Das Booking der Order setzen
                OffsetDateTime datum = order.getOrderedAt();
                pdOrder.setOrderDatum(datum);

                pdOrder.setDataRequestedAtDate(order.getDataRequestedAt());
				pdOrder.setFeedbackReceivedAtDate(order.getFeedbackReceivedAt());
				
				// Die Zeitschätzung eintragen in die Order
                pdOrder.setDuration(iDuration);
				
				// Übernehmen in die PreDocData
				pdData.addPdOrder(pdOrder);
				}  // Ende der Iteration über diese eine Order
        
		} // ende: if (orders  != null))
		else {
			logger.debug(getClass(), "ASCC 'getDataPreDoc' :: OderCount is NULL");
		}
		
		// This stores the info block back, so a block created above is not lost.
		pdData.setPdInfo(pdInfo);
		// The status is true once at least one action was taken over.
		pdData.setStatus(pdStatus);
		pdData.setStepCount(stepCount);

		return bErg;
	}

	/**
	 * Durchführung einer PreDoc Feedbackanfrage
	 * @param pdData  Ein PreDocData mit evtl. schon spezifischen Aussagen bezgl. der Ergebnisse vor der Phase
	 * @param orderUuid Die UUID der Order, für die das Feedback gesendet wird
	 * @param sAquaId Die AQUA-ID
	 * @param feedbackText Ein optionaler Feedback-Text
	 * @param deleteOrder (true), wenn diese Order gelöscht werden soll
	 * @return true, wenn die Komunikation ok war (sonst: false)
	 */
	public boolean feedbackPredocAscc(PreDocData pdData, String orderUuid, String sAquaId, String feedbackText, boolean deleteOrder) {
		
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return false;
	        }
        }
		
		boolean bErgebnis = false;
		
		SendFeedback1RequestBO bo = new SendFeedback1RequestBO();
		FeedbackDtoV2 dto = new FeedbackDtoV2();

		if (pdData == null) {
            logger.error(getClass(), "The ASCC request 'feedbackPreDoc' has not been initialized! PreDocData is NULL");
			return false;
		}
		
		if (sAquaId == null) {
			logger.error(getClass(), "The ASCC request 'feedbackPreDoc' has not been initialized! Given AQUA-ID is NULL");
			return false;
		}

		
		String sFin = pdData.getFin();
		if (sFin == null) {
            logger.error(getClass(), "The ASCC request 'feedbackPreDoc' has not been initialized! Fin is NULL");
			return false;
		}
		
		// Ein FeedbackOrderDto Objekt mit der Feedback-Beschreibung übergeben
        java.util.List<PreDocOrder> allPdOrders = pdData.getPdOrders();
        if (allPdOrders != null) {
            for (PreDocOrder pdOrder : allPdOrders) {
				// The order UUID is compared ignoring case. If several orders match, each one
				// replaces the order feedback, while its completed contexts are appended.
				if ((pdOrder == null)||(pdOrder.getOrderUUID() == null)||(!pdOrder.getOrderUUID().equalsIgnoreCase(orderUuid))) continue;
				
				// STEP 2
				// Aus der pdOrder müssen jetzt als erstes alle Ecu-Aktionen gesammelt
				// werden, die enventuell im(n) OrderFeedbackDto stehen müssen
				// dann auch alle dazugehörigen DataSets
				// Dafür entnehme ich dem PreDoc das Ecu-Setting und übernehme die Context-Daten aus
				
				OrderFeedbackDtoV2 orderFeedbacksItem = new OrderFeedbackDtoV2();
				orderFeedbacksItem.setOrderUuid(orderUuid);
				boolean orderSucceed = true;
				
				// add a possible feedback text to each Order
				String sFbTest = feedbackText;
				if (sFbTest == null) sFbTest = "";

				// Die AquaId ist eine wichtige Info: in den TestInfos der Order hinterlegen
				sFbTest += " [AQUA-ID: " + sAquaId + "]";
				
				if (deleteOrder) {
					com.ixtatia.ascc.json.pdds.v2.OrderFeedbackDtoV2.NegativeFeedbackActionEnum negativeFeedbackAction = OrderFeedbackDtoV2.NegativeFeedbackActionEnum.DELETE_ORDER;
					orderFeedbacksItem.setNegativeFeedbackAction(negativeFeedbackAction);
					sFbTest += " {Delete Order Action}";
				}
				
				// Example: feedbackText null, AQUA-ID "X1", deleteOrder true gives " [AQUA-ID: X1]
				// {Delete Order Action}", with a leading space.
				orderFeedbacksItem.setFeedbackText(sFbTest);
				
				// Die Default-EcuContext-Liste
				ArrayList<EcuContextData> gesamtContext = new ArrayList<EcuContextData>();
				
				// jede einzelne ECU-Aktion sowie alle darin befindlichen Datensätze durchwandern
                java.util.List<PreDocSetting> allSettings = pdOrder.getSettingList();
				if (allSettings != null) {
                    for (PreDocSetting set : allSettings) {
						if (set == null) continue;
						
						// Ein ActionFeedback-Objekt anlegen
						EcuActionFeedbackDtoV2 ecuActionFeedbacksItem = new EcuActionFeedbackDtoV2();
                        ecuActionFeedbacksItem.setEcuActionUuid(set.getUuid());
						
						// An action counts as succeeded if at least one of its data sets
						// succeeded. An action without data sets is reported as failed.
						boolean succeed = false;
						// alle internen DataSets/untersettings durchiterieren und an das übergeordnete 
						// EcuAction-Objekt übergeben
						if (set.getDataSets() != null) {
                            for (PreDocSettingData dataSet: set.getDataSets()) {
								if (dataSet == null) continue;
								
								// Ein DataSetFeedbackDto-Objekt anlegen
								DataSetFeedbackDtoV2 dsDto = new DataSetFeedbackDtoV2();
                                dsDto.setDataSetUuid(dataSet.getUuid());

                                // Das Flag übernehmen,ob die Flashsicherheitsroutine erfogreich ausgeführt wurde
                                dsDto.setMatched(dataSet.isRunning());

								// die Erfolgsbewertung
                                if (dataSet.isSucceed()) succeed = true;
								
								// das DataSet in die Liste übernehmen
                                ecuActionFeedbacksItem.addDataSetFeedbacksItem(dsDto);
								

								// Den EcuContext übernehmen:
								// aber nur wenn das DataSet eine Sicherheitsroutine durchgeführt hat
                                if (dataSet.isRunning()) {
									// zuerst den Ecu-Context vor der Sicherheitsroutine(vormals: dbResult)
									EcuContextDto ecuCtxBefore = convertEcuContextDataToDto(dataSet.getXentryEcuContextBefore());

									// zuerst den Ecu-Context nach der Sicherheitsroutine(vormals: dbResultAfter)
									EcuContextDto ecuCtxAfter = convertEcuContextDataToDto(dataSet.getXentryEcuContextAfter());

									// die Ecu-Contexte setzen
									ecuActionFeedbacksItem.setAfterEcuContext(ecuCtxAfter);
									// Every running data set overwrites both contexts, so the
									// action carries the contexts of the last running data set.
									ecuActionFeedbacksItem.setBeforeEcuContext(ecuCtxBefore);
								}
								
								
							} // alle DataSets einer Action durch
						}
						
						// Die Erfogsinfo eintragen
						// Sollen hier pro Settings-Action unterschiedliche Ergebnis sein, ist eine eigene Feedback für jede Action nötig
						ecuActionFeedbacksItem.setSucceeded(succeed);
						// One failed action fails the whole order. An order without settings stays
						// succeeded because the flag starts as true.
						orderSucceed &= succeed;
						
						
						// nun den EcuName des Dtos setzen (dieser kommt eigentlich aus der originalen Predoc Action)
						EcuContextDto ecuCtx = ecuActionFeedbacksItem.getAfterEcuContext();
						// An empty or missing ECU name in the after-context is filled from the
						// setting. The same happens below for the before-context.
						if ((ecuCtx != null) && ((ecuCtx.getEcuName() == null) || (ecuCtx.getEcuName().length() < 1))) {
							ecuCtx.setEcuName(set.getEcuName());
						}
						
						ecuCtx = ecuActionFeedbacksItem.getBeforeEcuContext();
						if ((ecuCtx != null) && ((ecuCtx.getEcuName() == null) || (ecuCtx.getEcuName().length() < 1))) {
							ecuCtx.setEcuName(set.getEcuName());
						}
						
						// Das Action-Feedback Objekt in die Liste übernehmen
						orderFeedbacksItem.addEcuActionFeedbacksItem(ecuActionFeedbacksItem);
						
						
						// den EcuContext der Action für den Gesamtkontext übernehmen
						addEcuContextToGesamtContext(gesamtContext, set);
						
					} // ende: alle ECUs einer Order iterieren
				} // ende: Wenn die Liste != NULL ist
				
				
				// am Ende der Order alle EcuContext aus dem gesamtcontext übernehmen, damit diese 
				// nicht doppelt auftreten
				if (gesamtContext != null) {
					for (EcuContextData ctxData: gesamtContext) {
						EcuContextDto ecuCtx = convertEcuContextDataToDto(ctxData);
						dto.addCompletedEcuContextItem(ecuCtx);
					}
				}
				
				// Die Erfogsinfo für eine Order eintragen
				orderFeedbacksItem.setSucceeded(orderSucceed);
				
				// The completed contexts above are deduplicated per ECU name within this order
				// before they are added to the DTO.
				dto.setOrderFeedback(orderFeedbacksItem);
			}
        }

		// If no order matched the UUID, the method returns false without any service call.
		if (dto.getOrderFeedback() == null) {
            logger.error(getClass(), "The given feedback order UUID '" + orderUuid + "' has not been found in PreDoc data!");
			return false;
		}
		
		// Hier muss noch die FIN gesetzt werden
		dto.setFinOrVin(sFin);
		
		// Die ASCC ticket-id: hier lege ich auch die AquaId ab
		dto.setCorrelationId(sAquaId);
		
		// den ASCC User übernehmen
		
		AsFrameUser user = getAsUser();
		if (user != null) {
			bo.setUser(user);
			String sUser = user.getUserID();
			logger.debug(getClass(),"ASCC: set UserId for 'feedbackPreDoc' to: " + sUser);		
			dto.setUserId(sUser);	
		} else {
            // A missing user is logged only, and the feedback is still sent without a user ID.
            logger.error(getClass(), "ASCC: UserId for 'feedbackPreDoc' is NULL!");
		}
		
		logger.debug(getClass(),"ASCC: send 'feedbackPreDoc' request with Fin: " + sFin);

		bo.setPayload(dto);

		ServiceRequest<SendFeedbackRequestBO> req = new ServiceRequest<SendFeedbackRequestBO>();
		req.setCompany(ServiceRequest.Company.TRUCK);
		req.setServiceRequestBO(bo);

		Application app = new Application();
		app.setName(appName);
		app.setVersion(appVersion);
		app.setPatch(appPatch);

		Client cli = new Client();
		cli.setApplication(app);
		req.setClient(cli);
		
		ServiceResponse<SendFeedbackResponseBO> sresp = new ServiceResponse<SendFeedbackResponseBO>();
		try {
			sresp = ascc.getOnline().executeServiceCall(req);
		} 
		catch (AsccException e) {
			logger.error(getClass(), "Exception occurred while executing of Servicecall 'FeedbackDto'" , e.getLocalizedMessage());
			pdData.setErrorText(e.getLocalizedMessage());
			return false;
		}
		
		// Auswerten des Servicecall-Ergebnisbeobjekt
		if (sresp == null) {
            logger.error(getClass(), "ASCC response from 'feedbackPreDoc' is NULL");
			return false;
		}
		
		int respCode = sresp.getHttpStatus();
        logger.debug(getClass(), "ASCC response feedbackPreDoc' has a HTTP code: " + Integer.toString(respCode));    
        logger.debug(getClass(), "ASCC FrameVersion from 'feedbackPreDoc' response: " + sresp.getFrameVersion());      
		// Success means only an HTTP status in 200..299. The response payload is not evaluated for
		// the result.
		if ((respCode>=200)&&(respCode<300)) bErgebnis=true;
		
		// Ergebnis vorhanden: nur nute Payload auswerten!!!
		SendFeedbackResponseBO respBo = new SendFeedbackResponseBO();
		if ((sresp.getServiceResponseBO() != null) &&
			(sresp.getServiceResponseBO() instanceof SendFeedbackResponseBO)) 
		{
			respBo = (SendFeedbackResponseBO) sresp.getServiceResponseBO();
		} 

		return bErgebnis;
	}

	
	/**
	 * Durchführung einer PreDoc Deleteorder Feedbackanfrage
	 * @param pdInfo
	 * @return
	 */
	public boolean deletePreDocOrderAscc(PreDocInfoData pdInfo, String orderUUID) {
		
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return false;
	        }
        }
		
		boolean bErgebnis = false;
		
		SendFeedback1RequestBO bo = new SendFeedback1RequestBO();
		FeedbackDtoV2 dto = new FeedbackDtoV2();

		if (pdInfo == null) {
            logger.error(getClass(), "The ASCC request 'deletePreDocOrder' has not been initialized! PreDocInfoData is NULL");
			return false;
		}
		
		String sFin = pdInfo.getFin();
		if (sFin == null) {
            logger.error(getClass(), "The ASCC request 'deletePreDocOrder' has not been initialized! Fin is NULL");
			return false;
		}
		
		// Ein FeedbackOrderDto Objekt mit der Feedback-Beschreibung übergeben
        java.util.List<PreDocOrder> allPdOrders = pdInfo.getAllOrders();
        if (allPdOrders != null) {
            for (PreDocOrder pdOrder : allPdOrders) {
				if ((pdOrder == null)||(pdOrder.getOrderUUID() == null)||(!pdOrder.getOrderUUID().equalsIgnoreCase(orderUUID))) continue;
				
				OrderFeedbackDtoV2 orderFeedbacksItem = new OrderFeedbackDtoV2();
				orderFeedbacksItem.setOrderUuid(orderUUID);
				// A delete request always reports the order as not succeeded and carries only the
				// fixed text and DELETE_ORDER, without ECU action feedback.
				boolean orderSucceed = false;
				
				// add a possible feedback text to each Order
				String sFbTest = "{Delete Order Action}";

				orderFeedbacksItem.setFeedbackText(sFbTest);
				com.ixtatia.ascc.json.pdds.v2.OrderFeedbackDtoV2.NegativeFeedbackActionEnum negativeFeedbackAction = OrderFeedbackDtoV2.NegativeFeedbackActionEnum.DELETE_ORDER;
				orderFeedbacksItem.setNegativeFeedbackAction(negativeFeedbackAction);

				// Die Erfogsinfo für eine Order eintragen
				orderFeedbacksItem.setSucceeded(orderSucceed);
				dto.setOrderFeedback(orderFeedbacksItem);
			}
        }

		if (dto.getOrderFeedback() == null) {
            logger.error(getClass(), "The given Delete Order UUID '" + orderUUID + "' has not been found in PreDoc data!");
			return false;
		}
		
		// Hier muss noch die FIN gesetzt werden
		dto.setFinOrVin(sFin);
		
		// Die ASCC ticket-id: hiner lege gleich die Correlation ID auf Auftragnummer
		dto.setCorrelationId(orderUUID);
		
		// den ASCC User übernehmen
		
		AsFrameUser user = getAsUser();
		if (user != null) {
			bo.setUser(user);
			String sUser = user.getUserID();
			logger.debug(getClass(),"ASCC: set UserId for 'feedbackPreDoc' to: " + sUser);		
			dto.setUserId(sUser);	
		} else {
            logger.error(getClass(), "ASCC: UserId for 'feedbackPreDoc' is NULL!");
		}
		
		logger.debug(getClass(),"ASCC: send 'feedbackPreDoc' request with Fin: " + sFin);

		bo.setPayload(dto);

		ServiceRequest<SendFeedbackRequestBO> req = new ServiceRequest<SendFeedbackRequestBO>();
		req.setCompany(ServiceRequest.Company.TRUCK);
		req.setServiceRequestBO(bo);

		Application app = new Application();
		app.setName(appName);
		app.setVersion(appVersion);
		app.setPatch(appPatch);

		Client cli = new Client();
		cli.setApplication(app);
		req.setClient(cli);
		
		ServiceResponse<SendFeedbackResponseBO> sresp = new ServiceResponse<SendFeedbackResponseBO>();
		try {
			sresp = ascc.getOnline().executeServiceCall(req);
		} 
		catch (AsccException e) {
			logger.error(getClass(), "Exception occurred while executing of Servicecall 'FeedbackDto'" , e.getLocalizedMessage());
			pdInfo.setErrorText(e.getLocalizedMessage());
			return false;
		}
		
		// Auswerten des Servicecall-Ergebnisbeobjekt
		if (sresp == null) {
            logger.error(getClass(), "ASCC response from 'feedbackPreDoc' is NULL");
			return false;
		}
		
		int respCode = sresp.getHttpStatus();
        logger.debug(getClass(), "ASCC response feedbackPreDoc' has a HTTP code: " + Integer.toString(respCode));    
        logger.debug(getClass(), "ASCC FrameVersion from 'feedbackPreDoc' response: " + sresp.getFrameVersion());      
		// As in feedbackPredocAscc, only a 2xx status makes this true.
		if ((respCode>=200)&&(respCode<300)) bErgebnis=true;
		
		// Ergebnis vorhanden: nur nute Payload auswerten!!!
		SendFeedbackResponseBO respBo = new SendFeedbackResponseBO();
		if ((sresp.getServiceResponseBO() != null) &&
			(sresp.getServiceResponseBO() instanceof SendFeedbackResponseBO)) 
		{
			respBo = (SendFeedbackResponseBO) sresp.getServiceResponseBO();
		} 

		return bErgebnis;
	}
	
	/**
	 * This method sends an AD-HOC-Request to PDDS, using the given PreDocdata
	 * This is equivalent to an adhoc request in the old Predoc style but nere uses the new interface to PDDS.
	 * The returning response will be used to create a PreDocInfoData object.
	 * Eine detaillierte Aufstellung der erlaubten Werte kann auf der PDDS-Seite (hinter dem Name der entsprechenden Property)
	 * gefunden werden.
	 * @param sFinVin  Fahrgestellnummer oder Vin (temporäre Nr.)
	 * @param orderUuid
	 * @param pdData  Ein PreDocData mit evtl. schon spezifischen Aussagen bezgl. der Ergebnisse der Phase
	 * @param causation <html><p>The context in which an AD-HOC order is created (mandatory) e.g. ALARM_CODE / CONTACT_PARTNER / KDM / PREVENTIVE_MEASURE / QUALITY_DEFECT / RECALL / SUPPORT_CASE / WORK_ORDER"</p></html>
	 * @param orderType the order type in order to specify expected response data (mandatory): e.g. 1. OBSERVE_ONLY Intends to collect further vehicle information (IstAuslesen) in order to get more insight into the vehicles current situation/health in context of alarm codes, quality defects or captured KB-Rows. 2. RESEARCH_ONLY Intends to collect further information from PREDOC (SollAuslesen) to process workshop activities outside of ACTION_AND_RESEARCH context and without the need to collect vehicle data 3. ACTION_AND_RESEARCH Creates an order which merges observe and research orders and serves the needs of ordinary workshop activities.
	 * @param recallDetails  <p>Reference code to identify the screening list associated to this request. (optional)</p>
	 * @param kdmKeyword  <p>Ticket Type Key for an KDM ticket (mandatory for causation KDM).</p>
	 * @param ticketNumber <p>The corresponding ticket number for the associated external ticketing system.</p>
	 * @param ticketSystem  <p>External ticketing system which is used for processing workshop activities.</p>
	 * @return the UUID of the created AdHoc order or an empty string
	 */
    public String sendAdhocPredocAsccRequest(String sFinVin, String orderUuid, PreDocData pdData, ADHOC_CAUSATION causation, ADHOC_ORDERTYPE orderType, String recallDetails, String kdmKeyword, String ticketNumber, String ticketSystem, Map<String, String> flashAttributes) {
		
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
	            logger.error(getClass(), "The ASCC has not been initialized!");
	            return "";
	        }
        }
		
		CreateAdHocOrderRequestBO bo = new CreateAdHocOrderRequestBO();
		AdHocRequestDto dto = new AdHocRequestDto();
		
		AsFrameUser user = getAsUser();
		bo.setUser(user);
		
		// The FIN must be present, and the request below is built only when pdData has initial ECU
		// contexts.
		if (sFinVin == null) {
            logger.error(getClass(), "The ASCC request 'adHocRequestPreDoc' has not been initialized! EcuName is NULL");
			return "";
		}
		
		// Wenn Daten vorliegen, müssen diese rein kopiert werden
		if (pdData != null && pdData.getInitialEcuContexte() != null) {
			
			// Quellorder noch mit reingeben
			dto.setRelatedOrderUuid(orderUuid);
			
			// Über die Fin wird PreDoc informiert für welces Fahrzeug das Order bestimmt ist
			dto.setFinOrVin(sFinVin);
			
			// dem Causation wird ein Enumwert übergeben, der dann bei PDDS den erwartenen String ergiebt
            // im Ergebnis steht in der PDD untere anderem 'WORK_ORDER' und genau das kommt hier an
		    AdHocRequestDto.CausationEnum caus = AdHocRequestDto.CausationEnum.valueOf(causation.name());
		    dto.setCausation(caus);
		    
		    // TICKET-Details: diese sind von der Causation abhängig
		    AdHocDetailsDto details = new AdHocDetailsDto();
		    
		    // die Felder können im Mom. nicht abgefragt werden, daher befüllen wir alle 4
		    details.setKdmKeyword(kdmKeyword);
		    details.setScreeningListNumber(recallDetails);
		    details.setTicketNumber(ticketNumber);
		    details.setTicketSystem(ticketSystem);
		    dto.setDetails(details);
		    
		    // nur bei Flash-Ordern enthalten
		    dto.setFlashAttributes(flashAttributes);
		    // The causation and the order type are mapped by enum name, so every ADHOC_CAUSATION
		    // and ADHOC_ORDERTYPE name must exist in the PDDS enums, otherwise valueOf throws.
		    AdHocRequestDto.OrderTypeEnum ordType = AdHocRequestDto.OrderTypeEnum.valueOf(orderType.name());
			dto.setOrderType(ordType);
			
			// die Kontexte-Liste der pdData nach dto übertragen
            List<AdHocEcuContextDto> ecuContexts = new ArrayList<>();
			String ecuNames = "";
			
			for (EcuContextData ctxData: pdData.getInitialEcuContexte()) {
				AdHocEcuContextDto ecuDto = new AdHocEcuContextDto();
				
				// ECU-Name
				ecuDto.setEcuName(ctxData.getEcuName());
				ecuNames += "[" + ctxData.getEcuName() + "] ";
				
				// simple value fields
				ecuDto.setCalId(ctxData.getCalId());
				ecuDto.setCvn(ctxData.getCvn());
				// Only the first serial number and the first diagnosis version are sent. An empty
				// string is used when the list is missing or empty.
				if ((ctxData.getSerNo() != null)&&(ctxData.getSerNo().size() > 0)) {
					ecuDto.setSerialNumber(ctxData.getSerNo().get(0));
				} else {
					ecuDto.setSerialNumber("");
				}
				if ((ctxData.getDiaVar() != null)&&(ctxData.getDiaVar().size() > 0)) {
					ecuDto.setDiagVersion(ctxData.getDiaVar().get(0));
				} else {
					ecuDto.setDiagVersion("");
				}
				
				// die Partnumber-Daten
				PartNumberDto diagPartNumber = new PartNumberDto();
				// The diagnosis part number object is always sent, and it stays empty when no
				// Sachnummer is known.
				if ((ctxData.getDiaSnr() != null) && (ctxData.getDiaSnr().size() > 0)) {
					diagPartNumber.setNumber(ctxData.getDiaSnr().get(0).getSachnummer());
					diagPartNumber.setZgs(ctxData.getDiaSnr().get(0).getZgs());
				}
				ecuDto.setDiagPartNumber(diagPartNumber);
				
				// nun noch die CBF-Nummer
				ecuDto.setCbfVersion(ctxData.getCbfVersion());
				
				// die Hardware-Nummer und deren zugehörigen ZGS
				PartNumberDto hwPartNumber = new PartNumberDto();
				if ((ctxData.getHwSnr() != null) && (ctxData.getHwSnr().size() > 0)) {
					hwPartNumber.setNumber(ctxData.getHwSnr().get(0).getSachnummer());
					hwPartNumber.setZgs(ctxData.getHwSnr().get(0).getZgs());
				}
				ecuDto.setHwPartNumber(hwPartNumber);
				
				// und auch noch die FW-Nummer
				List<PartNumberDto> flashwarePartNumbers = new ArrayList<>();
				PartNumberDto fw = null;
				// If the first flashware entry is null, the whole list is skipped. Otherwise only
				// null entries are dropped.
				if ((ctxData.getFws() != null) && (ctxData.getFws().size() > 0) && (ctxData.getFws().get(0) != null)) {
					for (SachnummerData snr: ctxData.getFws()) {
						if (snr == null) continue;
						fw = new PartNumberDto();
						fw.setNumber(snr.getSachnummer());
						fw.setZgs(snr.getZgs());
						flashwarePartNumbers.add(fw);
					}
				}
				ecuDto.setFlashwarePartNumbers(flashwarePartNumbers);
				
				ecuContexts.add(ecuDto);
			}
			dto.setEcuContexts(ecuContexts);
			logger.debug(getClass(),"ASCC: send 'adHocRequestPreDoc' request with Fin: " + sFinVin + " and ECU(s): " + ecuNames);
		 	 
			bo.setPayload(dto);
			

			ServiceRequest<DeliverResearchRequestBO> req = new ServiceRequest<DeliverResearchRequestBO>();
			req.setCompany(ServiceRequest.Company.TRUCK);
			req.setServiceRequestBO(bo);
	
			Application app = new Application();
			app.setName(appName);
			app.setVersion(appVersion);
			app.setPatch(appPatch);
	
			Client cli = new Client();
			cli.setApplication(app);
			req.setClient(cli);

			
			PreDocInfoData pdInfo = new PreDocInfoData();

			
			ServiceResponse<DeliverResearchResponseBO> sresp = new ServiceResponse<DeliverResearchResponseBO>();
			try {
				ascc.getOnline().getTruckConvenience();
				sresp = ascc.getOnline().executeServiceCall(req);
			} 
			catch (AsccException e) {
				logger.error(getClass(), "Exception occurred while executing of Servicecall 'CreateAdHocOrderRequestBO'" , e.getLocalizedMessage());
				pdInfo.setErrorText(e.getLocalizedMessage());
				return "";
			}
			
			// Auswerten des Servicecall-Ergebnisbeobjekt
			if (sresp == null) {
	            logger.error(getClass(), "ASCC response from 'adHocRequestPreDoc' is NULL");
				return "";
			}
			
			int respCode = sresp.getHttpStatus();
	        logger.debug(getClass(), "The ASCC response from 'adHocRequestPreDoc' has the HTTP code: " + Integer.toString(respCode));      
	        logger.debug(getClass(), "ASCC FrameVersion from 'adHocRequestPreDoc' response: " + sresp.getFrameVersion());      

			// Ergebnis vorhanden: nursnute Payload auswerten
			CreateAdHocOrderResponseBO respBo = new CreateAdHocOrderResponseBO();
			ResearchDeliveryResponseDto respDto = new ResearchDeliveryResponseDto();
			if ((sresp.getServiceResponseBO() != null) &&
				(sresp.getServiceResponseBO() instanceof CreateAdHocOrderResponseBO)) 
			{
				respBo = (CreateAdHocOrderResponseBO) sresp.getServiceResponseBO();
				respDto = respBo.getPayload();
				// The returned UUID is that of the first order in the response whose type matches
				// the requested type, or "" if none matches.
				if (respDto != null) {
					// create one PreDocInfo data out of the ResearchDto
					createPreDocInfoData(pdInfo, respDto);
					
					// get the created order UUID and return it's for creating the predoc result call
					return getLastAdHocOrderUUID (pdInfo, ordType);
				}
			}
		} else {
			// Without pdData or initial contexts, nothing is sent and the method returns "".
			logger.error(getClass(),"The ASCC request 'adHocRequestPreDoc' has not been initialized! No ECU contexts given!");
		}

		return "";
	}
	
	/**
	 * Takes the first order whose type equals the enum value, ignoring case. Returns "" when
	 * pdInfo, its order list or a match is missing.
	 */
	private String getLastAdHocOrderUUID (PreDocInfoData pdInfo, AdHocRequestDto.OrderTypeEnum ordType) {
		String erg = "";
		if (pdInfo != null && pdInfo.getAllOrders() != null) {
            for (PreDocOrder order: pdInfo.getAllOrders()) {
				if ((order == null) || (order.getOrderType() == null)) continue;
				if (!order.getOrderType().equalsIgnoreCase(ordType.getValue())) continue;
				// die erste passende Order wird genommen
				erg = order.getOrderUUID();
				break;
			}
		}
		return erg;
	}
	
	/**
	 * Merges the context of one setting into the list by ECU name, ignoring case. A setting
	 * without context contributes an empty context under its ECU name.
	 */
	private void addEcuContextToGesamtContext(ArrayList<EcuContextData> gesamtContext, PreDocSetting set) {
		boolean found = false;
		if (gesamtContext == null) {
			gesamtContext = new ArrayList<>();
		}
		if (set == null) return;
		
		EcuContextData ecuCtx = set.getContextData();
		if (ecuCtx == null) {
			ecuCtx = new EcuContextData(set.getEcuName());
		}
		// On a name match, only non-null scalars and non-empty lists overwrite the stored context.
		// Contexts with a null ECU name never match, so they are always appended.
		for (EcuContextData ctx: gesamtContext) {
			if ((ctx == null) || (ecuCtx.getEcuName()==null) || (ctx.getEcuName() == null)) continue;
			if (ecuCtx.getEcuName().equalsIgnoreCase(ctx.getEcuName())) {
				found = true;
				// da schon ein EcuContext existiert, wird dieser nun mit der neuen Action aktualisiert
				if (ecuCtx.getCalId() != null)			ctx.setCalId(ecuCtx.getCalId());
				if (ecuCtx.getCbfVersion() != null)		ctx.setCbfVersion(ecuCtx.getCbfVersion());
				if (ecuCtx.getCvn() != null)			ctx.setCvn(ecuCtx.getCvn());
				if (ecuCtx.getDiaSnr() != null && ecuCtx.getDiaSnr().size() > 0)		ctx.setDiaSnr(ecuCtx.getDiaSnr());
				if (ecuCtx.getDiaVar() != null && ecuCtx.getDiaVar().size() > 0)		ctx.setDiaVar(ecuCtx.getDiaVar());
				if (ecuCtx.getHwSnr() != null && ecuCtx.getHwSnr().size() > 0)			ctx.setHwSnr(ecuCtx.getHwSnr());
				if (ecuCtx.getSerNo() != null && ecuCtx.getSerNo().size() > 0)			ctx.setSerNo(ecuCtx.getSerNo());
				if (ecuCtx.getFws() != null && ecuCtx.getFws().size() > 0)				ctx.setFws(ecuCtx.getFws());
			}
		}
		
		// wenn der EcuName noch nicht in der Liste vorkam, wird er neu angelegt
		if (!found) gesamtContext.add(ecuCtx);
		
	}
	
	/**
	 * Konvertiert einen EcuContextData Typen aus der alten Prödoc Struktur nach EcuContextDto
	 * @param contextData
	 * @return
	 */
	private EcuContextDto convertEcuContextDataToDto (EcuContextData contextData) {
		// A null input gives an empty DTO instead of null.
		EcuContextDto ctxDto = new EcuContextDto();
		
		if (contextData == null) return ctxDto;
		
		ctxDto.setCbfVersion(contextData.getCbfVersion());
		ctxDto.setCalId(contextData.getCalId());
		ctxDto.setCvn(contextData.getCvn());
		// From the list fields only the first entry is used, and part numbers are taken in their
		// with-ZGS string form.
		if ((contextData.getDiaSnr() != null)&&(contextData.getDiaSnr().size() > 0)) {
			if (contextData.getDiaSnr().get(0) != null) {
				ctxDto.setDiagPartNumber(contextData.getDiaSnr().get(0).getSachnummerMitZGS());
			}
		}
		if ((contextData.getDiaVar() != null)&&(contextData.getDiaVar().size() > 0)) {
			if (contextData.getDiaVar().get(0) != null) {
				ctxDto.setDiagVersion(contextData.getDiaVar().get(0));
			}
		}
		ctxDto.setEcuName(contextData.getEcuName());
		if ((contextData.getHwSnr() != null)&&(contextData.getHwSnr().size() > 0)) {
			if (contextData.getHwSnr().get(0) != null) {
				ctxDto.setHwPartNumber(contextData.getHwSnr().get(0).getSachnummerMitZGS());
			}
		}
		if ((contextData.getSerNo() != null)&&(contextData.getSerNo().size() > 0)) {
			if (contextData.getSerNo().get(0) != null) {
				ctxDto.setSerialNumber(contextData.getSerNo().get(0));
			}
		}
		// All non-null flashwares are copied, but only when the first entry is non-null.
		if ((contextData.getFws() != null)&&(contextData.getFws().size() > 0)) {
			if (contextData.getFws().get(0) != null) {
				PartNumberDto fw = null;
				for (SachnummerData snr: contextData.getFws()) {
					if (snr == null) continue;
					fw = new PartNumberDto();
					fw.setNumber(snr.getSachnummer());
					fw.setZgs(snr.getZgs());
					ctxDto.addFlashwarePartNumbersItem(fw);
				}
			}
		}
		return ctxDto;
	}
	
	/**
	 * Konvertiert einen ActionType Typen aus der alten Prödoc Struktur nach InternSettingType
	 * @param actType
	 * @return
	 */
	private SETTING_TYPE getSettingTypeFromActionType (String actType) {
        SETTING_TYPE type = SETTING_TYPE.UNKNOWN;
		// Comparison ignores case. A null, empty or unlisted type gives UNKNOWN.
		if ((actType == null) || (actType.length() < 1)) return type;
        if ("CODING".equalsIgnoreCase(actType)) type= SETTING_TYPE.COD;
        if ("FLASHING".equalsIgnoreCase(actType)) type= SETTING_TYPE.FW;
        if ("HW_IN".equalsIgnoreCase(actType)) type= SETTING_TYPE.HWIN;
        if ("HW_OUT".equalsIgnoreCase(actType)) type= SETTING_TYPE.HWOUT;
        if ("ROUTINE".equalsIgnoreCase(actType)) type= SETTING_TYPE.ROUTINE;
		return type;
	}
	
	
	/**
	 * Konvertiert ein ArrayList von PartNumberDtos nach einem ArrayList von SachnummerData
	 * @param snrDto
	 * @param type der gewünschte Nummerntyp
	 * @return ArrayList of SachnummerData
	 */
	private ArrayList<SachnummerData> convertSnrType (List<PartNumberDto> snrDto, SNR_TYPE type) {
		// A null list gives null, not an empty list. Entries that fail the Sachnummer check are
		// dropped.
		if (snrDto == null) return null;
		
		ArrayList<SachnummerData> erg = new ArrayList<SachnummerData>();
		SachnummerData snr = null;
		
		for (PartNumberDto partnr: snrDto) {
			snr = convertPartNrDto(partnr, type);
			if (snr != null) erg.add(snr);
		}
		return erg;
	}
	
	/**
	 * Konvertiert eine PartNumberDto nach einer SachnummerData
	 * @param snrDto
	 * @param type der gewünschte Nummerntyp
	 * @return SachnummerData
	 */
	private SachnummerData convertPartNrDto (PartNumberDto snrDto, SNR_TYPE type) {
		// Returns null both for a null DTO and for a number that fails SachnummerData's validity
		// check.
		if (snrDto != null) {
			SachnummerData snr = new SachnummerData(snrDto.getNumber(), snrDto.getZgs(),type);
			if (snr.isSnrValide()) return snr;
		}
		return null;
	}
	
	/**
	 * Konvertiert FlashwareDto nach einer SachnummerData
	 * @param fwDto
	 * @return SachnummerData
	 */
	private SachnummerData convertFwDto (FlashwareDto fwDto) {
		// Like convertPartNrDto, but always typed as SNR_FW. A flashware without a part number
		// gives null.
		SachnummerData snr = null;
		if ((fwDto != null)&&(fwDto.getPartNumber() != null)) {
			snr = new SachnummerData(fwDto.getPartNumber().getNumber(), fwDto.getPartNumber().getZgs(),SNR_TYPE.SNR_FW);
			if (snr.isSnrValide()) return snr;
		}
		return null;
	}
	
	
	/**
	 * Erzeugt die ASCC XML-Coding-File
	 * 
	 * @param ecuName Name des betroffenen Steuergeräts
	 * @param setData Kodier-Aktion mit allen VCDs und Parameterdaten
	 * @param filePath String-Pfade und Filename
	 * @return true, wenn das File fehlerfrei erzeugt wurde
	 */
	public boolean craeteAsccCodingFile(String ecuName, PreDocSettingData setData, String filePath) {
		if (filePath == null) {
            logger.warn(getClass(), "craeteAsccCodingFile :: given output file is NULL!");
			return false;
		}
		
		File fileResult = new File(filePath);
		// Failures creating directories or the file are only logged. A path that cannot be written
		// then fails in marshal and returns false.
		if (!fileResult.exists()) {
			try {
				File ordner = fileResult.getParentFile();
				if (ordner != null && !ordner.exists()) {
					ordner.mkdirs();
				}
				fileResult.createNewFile();
			} catch (IOException e1) {
                logger.error(getClass(), e1.getLocalizedMessage());
			} catch (SecurityException se) {
                logger.error(getClass(), se.getLocalizedMessage());
			}
		}

		
		// Diesen Vorgang füher ich freundlicherweise direkt hier durch
		JAXBContext context;
		try {
			JAXBContextFactory factory = new JAXBContextFactory();
			// The context is created through the GlassFish JAXB factory directly, with
			// ObjectFactory as the only root class.
			context = factory.createContext(new Class<?>[] { ObjectFactory.class }, Collections.emptyMap());
		} catch (JAXBException e1) {
			logger.error(getClass(), e1.getLocalizedMessage());
			return false;
		}

		ObjectFactory factory = new ObjectFactory();

		// Auftrag für den Methodenaufruf
		EcuResponseType ecu = new EcuResponseType();

		// Def. EcuName setzen
		ecu.setDiogenesName(ecuName);

		// Wenn VCDs vorhanden sind, dann müssen diese als Liste angelegt werden
		if (setData != null) {
			if (setData.getVCDs() != null) {
				List<VcdResponseType> listVRT = ecu.getVcds();
				if (listVRT == null) listVRT = new ArrayList<VcdResponseType>();
				listVRT.clear();
				
				for(VCD myVcdR : setData.getVCDs()) {
					if (myVcdR==null) continue;
					VcdResponseType vcdRT = new VcdResponseType();
					
					List<ParameterResponseType> listParas = vcdRT.getParameters();
					if (listParas == null) listParas = new ArrayList<ParameterResponseType>();
					listParas.clear();
					
					vcdRT.setName(myVcdR.getVcdName());
					
					// wenn ein default da ist, dann setze ich es erst
					if ((myVcdR.getDefaultHexDump() != null) && (myVcdR.getDefaultHexDump().length() > 0)) {
						// The default dump is written first, with type "default" and the VCD name.
						// Fragments follow with type "fragment".
						ParameterResponseType def = new ParameterResponseType();
						def.setTypeOf("default");
						def.setValue(myVcdR.getDefaultHexDump());
						def.setName(myVcdR.getVcdName());
						if (myVcdR.getVcdSnr() != null) {
							def.setPartNumber(myVcdR.getVcdSnr().getSachnummer());
							def.setZgs(myVcdR.getVcdSnr().getZgs());
						}

						listParas.add(def);
					}
					
					if (myVcdR.getParameters() != null) {
						for(Parameter myPara : myVcdR.getParameters()){
							// Fragments with a null or empty name or value are left out of the
							// file.
							if ((myPara == null)||(myPara.getParValue() == null)||(myPara.getParName() == null)||(myPara.getParName().length() < 1)||(myPara.getParValue().length() < 1)) continue;
							ParameterResponseType onePara = new ParameterResponseType();
							onePara.setTypeOf("fragment");
							onePara.setName(myPara.getParName());
							onePara.setValue(myPara.getParValue());
							// A missing unit is written as "decimal".
							if (myPara.getParUnit() == null) {
								onePara.setUnit("decimal");
							} else {
								onePara.setUnit(myPara.getParUnit());
							}
							// Meaning, part number and ZGS are written only when both meaning and
							// part number are present.
							if ((myPara.getMeaning() != null) && (myPara.getParSnr() != null)) {
								onePara.setMeaning(myPara.getMeaning());
								onePara.setPartNumber(myPara.getParSnr().getSachnummer());
								onePara.setZgs(myPara.getParSnr().getZgs());
								onePara.setValue(myPara.getParValue());
							}
							listParas.add(onePara);
						}
					}
					
					listVRT.add(vcdRT);
				}
			}
		}
		
		// Mit dem Def. Request  werden die Def. Daten getriggert
		GetEcuInfoResponseType gei = new GetEcuInfoResponseType();
		gei.setEcu(ecu);
		
		try {
			JAXBElement<GetEcuInfoResponseType> toXML = factory.createGetEcuInfoResponse(gei);

			Marshaller m = context.createMarshaller();
			// The XML is written unformatted.
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
			ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			// Marshalling happens twice: once into memory for the debug log and once into the
			// file.
			m.marshal(toXML, outputstream);
			
			// diese Stelle schreibt die Daten in die Ausgabedatei
			m.marshal(toXML, fileResult);

			String test = outputstream.toString();
            logger.debug(getClass(), "craeteAsccCodingFile :: output XML string: " + test);
			
			return true;
		} catch (JAXBException e) {
            logger.error(getClass(), e.getLocalizedMessage(), e);
			return false;
		}
	}
	
	/**
	 * Durchführen aller FW-Download mittels ASCC/SWRT
	 * Die notwendige Download-Information wird über das Listen-Object der Flashkey mitgegeben
	 * 
	 * @param alFlashkeys	Liste alle benötigten Flashkeys mit Partnumber
	 * @param fwInfo		Liste von Strings, wobei hier das Ergebnis vom Download als String drin steht.
	 * @param targetPath	Zielverzeichnis für das Herunterladen
	 * @return
	 */
	public boolean executeSwrtDownload(List<SachnummerData>alFlashkeys, List<String>fwInfo, String targetPath, boolean reloadZgs) {
		// sicherstellen, dass ASCC initialisiert ist
        if (!bASCCinitialized) { 
        	if (!intializeASCC()) {
        		logger.error(getClass(), "ASCC cant initialized!");
                return false;
            }
        }
		// The result starts true and turns false on the first failure of any kind.
		boolean result = true;
		
		String strCffPathFbv =targetPath;
		logger.debug(getClass(), "Target path for SWRT download: " + strCffPathFbv);
		
		try {
			// alFlashkeys must be non-null, and fwInfo must be non-null below, because both are
			// used without a check.
			SwrtFlashwareResponseBO sfresp = getSwrtFlashwareResponse(alFlashkeys, reloadZgs);
			
			if ((sfresp != null) && (sfresp.getUrls() != null)) {
				SwrtGlobalProgress.getInstance().notifyCompleted(SwrtGlobalProgress.ProgressStep.CHECK_FIRMWARE_AVAILABILITY);
				
				List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> urls = sfresp.getUrls();
				SwrtGlobalProgress.getInstance().setNumberOfFilesToDownload(urls.size());
				// The total is the sum of the zip sizes of all returned URLs, and the downloaded
				// size is reset to 0 before the first file.
				SwrtGlobalProgress.getInstance().setTotalDownloadSize(urls.stream().mapToInt(url -> url.getZipFileSize() == null ? 0 : url.getZipFileSize()).sum());
				SwrtGlobalProgress.getInstance().setDownloadedSize(0L);
				for (SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray url: urls) {
					if (url != null) {
						// ergebnis zu SWRT download
						String oneFwInfo = url.getPartNumber() + "_";
						oneFwInfo += url.getZgs();
						oneFwInfo += "(" + url.getType() + ");";
						if (url.getFiles() != null) {
							for (SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray$FilesArray fa: url.getFiles()) {
								if (fa != null) {
									oneFwInfo +=fa.getType() + ":" + fa.getSize() + "|";
								}
							}
						}
						oneFwInfo += ";";
						
						String urlString = url.getUrl();
						logger.debug(getClass(), urlString);
						
						URI uri_;
						try {
							uri_ = new URI(urlString);
							logger.debug(getClass(), "SWRT [" + url.getPartNumber() + "] start download from URL: " + urlString);
							// A failed download marks the overall result false but does not stop
							// the remaining URLs.
							if (!downloadTaskSwrt(uri_, strCffPathFbv)) {
								result = false;
								oneFwInfo += "NOK";
							} else {
								oneFwInfo += "OK";
								logger.info(getClass(), "SWRT download successfully: " + url.getPartNumber());
								// This writes the ZGS returned by SWRT back into the caller's
								// flashkey objects, but only for successful downloads and only
								// when reloadZgs is set.
								if (url.getZgs() != null && reloadZgs) {
									for (SachnummerData flashkey: alFlashkeys) {
										if (flashkey != null && flashkey.getSachnummer() != null && url.getPartNumber() != null) {
											// This matches by substring because the returned part
											// number carries the "A" prefix added in
											// getSwrtFlashwareResponse. A short Sachnummer could
											// therefore also match a longer part number that
											// contains it.
											if (url.getPartNumber().contains(flashkey.getSachnummer())) {
												flashkey.setZgs(url.getZgs());
												logger.debug(getClass(), "SWRT download :: use ZGS from SWRT " + flashkey.getZgs() + " for FW " + url.getPartNumber());
											}
										}
									}
								}
								
							}
							// Size and counter advance for failed downloads too, so the progress
							// total is still reached. A URI syntax error skips these two lines.
							SwrtGlobalProgress.getInstance().addDownloadedSize(url.getZipFileSize() == null ? 0 : url.getZipFileSize());
							SwrtGlobalProgress.getInstance().setDownloadCounter(SwrtGlobalProgress.getInstance().getDownloadCounter()+1);
						} catch (URISyntaxException e) {
							logger.error(getClass(), "ASCC SWRT download :: URISyntaxException!", e);
							result = false;
						}
						
						// One line per URL, e.g. part "A123", ZGS "002", type "FW", one file "bin"
						// of size 10 gives "A123_002(FW);bin:10|;OK".
						fwInfo.add(oneFwInfo);
					}
				}
			} else {
				// A null response or a response without URLs counts as failure. The error message
				// is logged only when a response object exists.
				result = false;
				if (sfresp != null) {
					String error = "Error Message: " +sfresp.getErrormessage();
					logger.error(getClass(), "ASCC SWRT download :: Response has no URLs! " + error);
				}
			}
		} catch (AsccException e) {
			logger.error(getClass(), "ASCC SWRT download :: AsccException!", e);
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Fragt bei ASCC die Download-Informationen für eine Liste von Flashwares an
	 * 
	 * @param alFlashkeys	Liste alle benötigten Flashkeys mit Partnumber
	 * @return	SwrtFlashwareResponseBO oder null; typische Felder:
	 * 							* private String errorcode;
	 * 							* private String errormessage;
	 * 							* private String errorcontext;
	 * 							* private List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> urls;
	 */
	private SwrtFlashwareResponseBO getSwrtFlashwareResponse(List<SachnummerData> alFlashkeys, boolean reloadZgs) throws AsccException {
		//Erstellen eines Requests für die Anfrage
		SwrtFlashwareRequestBO bo = new SwrtFlashwareRequestBO();
		
		// Null flashkeys are skipped, and a null list throws.
		for (SachnummerData vpFlashkey: alFlashkeys) {
			if (vpFlashkey == null) continue;
			FlashwareRequestFlashware fwi = new FlashwareRequestFlashware();
			// SWRT expects the part number with a leading "A", so "1234567890" is sent as
			// "A1234567890". Because of this prefix, the later ZGS write-back matches with
			// contains() instead of equals().
			fwi.setPartNumber("A" + vpFlashkey.getSachnummer());
			logger.debug(getClass(), "SWRT add FW [" + fwi.getPartNumber() + "] for download");
			
			// The ZGS is sent only when it is not being reloaded. If the ZGS cannot be parsed, it
			// is logged and left out, and the flashware is still requested without it.
			if (!reloadZgs) {
				try {
					logger.debug(getClass(), "SWRT use ZGS [" + vpFlashkey.getZgs() + "] for download");
					fwi.setZgs(Integer.parseInt(vpFlashkey.getZgs()));
				} catch (NumberFormatException e) {
					logger.error(getClass(), "SWRT :: NumberFormatException while parsing of ZGS [" + vpFlashkey.getZgs() + "]");
				}
			}
			bo.addFlashwareItem(fwi);
		}
	
		AsFrameUser asUser = getAsUser();
		if (asUser != null) {
			bo.setUser(asUser.getUserID());
		}

		// Request and response are kept in instance fields, so parallel downloads on one instance
		// share them.
		serviceRequest = new ServiceRequest<IServiceFunction>();
	
		serviceRequest.setServiceRequestBO(bo);
		ClientSessionTracking session = new ClientSessionTracking();
		// Every request gets a fresh session ID and the current time in milliseconds as its
		// request ID.
		session.setSessionID(ascc.generateSessionID());
		session.setRequestID(Long.toString(System.currentTimeMillis()));
		serviceRequest.setTracking(session);
	
		Application app = new Application();
		app.setName(appName);
		app.setVersion(appVersion);
		app.setPatch(appPatch);
	
		Task task = new Task();
		// Diese Textzeichenfolgen sind einzuhalten, damit eine Verwendung durch ASCC nicht verhindert wird - 
		task.setProcess("Inbetriebnahme");
		task.setStep("SWRTFlashwareDownload");
		task.setMode("ONLINE");
	
		Client client = new Client();
		client.setApplication(app);
		client.setTask(task);
		serviceRequest.setClient(client);
	
		// Execute the Servicerequest
		serviceResponse = null;
	
		serviceResponse = ascc.getOnline().executeServiceCall(serviceRequest);
	
		// A null response and a response of another type both give null. An AsccException is
		// passed on to the caller.
		if (serviceResponse == null) {
			logger.error(getClass(), "ASCC SWRT download :: ServiceResponse<IServiceFunction> is NULL!");
			return null;
		}
		
		// Get the response with the first Object BO (Must be same class)
	  IServiceFunction serviceResponseBO = serviceResponse.getServiceResponseBO();
	  
	  if ((serviceResponseBO != null) && (serviceResponseBO instanceof SwrtFlashwareResponseBO)) {
      	SwrtFlashwareResponseBO flashwareResponse = (SwrtFlashwareResponseBO) serviceResponseBO;
      	return flashwareResponse;
	  }
	  
	  return null;
		
	}
	
	/**
	 * Download Task für SWRT
	 * @param uri_
	 * @param targetPath
	 * @return
	 */
	private boolean downloadTaskSwrt(URI uri_, String targetPath) {
		
		// http-client initalisieren
		HttpClientBuilder httpClientBuilder = HttpClientBuilder.create().useSystemProperties();

		// proxy setup
		String proxyHost = null;
		int proxyPort = 3128;
		String proxyUser = null;
		String proxyPwd = null;
		String strHost = "http://"+ uri_.getHost();
		Proxy proxyCfg = NetworkAPI.getProxy(strHost);
		if (proxyCfg != null) {
			proxyHost = proxyCfg.getAddress();
			proxyPort = proxyCfg.getPort();
			proxyUser = proxyCfg.getUserName();
			proxyPwd = proxyCfg.getPassword();
		}

		// Without a proxy host from NetworkAPI, no proxy is set and the connection follows the
		// system properties picked up by useSystemProperties().
		if ( proxyHost != null && proxyHost.length() > 0) {
			httpClientBuilder.setProxy(new HttpHost(proxyHost, proxyPort));
			if ( proxyUser != null && proxyUser.length() > 0) {
				// check if proxyuser is ADUSER
				int idx = proxyUser.indexOf('\\');
				// ADUser
				if ( idx > 0) {
					String domain = proxyUser.substring(0, idx);
					String user = proxyUser.substring(idx + 1);
					httpClientBuilder.setProxyAuthenticationStrategy(ProxyAuthenticationStrategy.INSTANCE);
					Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create().register("NTLM", new NTLMSchemeFactory()).build();
					BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
					// NTLM credentials are offered for any host and port, while the basic
					// credentials below are bound to the proxy host and port.
					credsProvider.setCredentials(AuthScope.ANY, new NTCredentials(user, proxyPwd, null, domain));
					httpClientBuilder.setDefaultAuthSchemeRegistry(authSchemeRegistry).setDefaultCredentialsProvider(credsProvider);
				} else { // no adUser
					httpClientBuilder.setProxyAuthenticationStrategy(ProxyAuthenticationStrategy.INSTANCE);
					BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
					credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUser, proxyPwd));
					httpClientBuilder.setDefaultCredentialsProvider(credsProvider);
				}
				logger.debug(getClass(), "Using proxy: " +  proxyHost + ":"+ proxyPort + " with user " + proxyUser);
			} else {
				logger.debug(getClass(), "Using proxy: " + proxyHost + ":"+ proxyPort);
			}
		}

		// Configure connection manager
		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
		// At most 4 connections in total and per route. A new pool is built for every download.
		cm.setMaxTotal(4);
		cm.setDefaultMaxPerRoute(4);
		httpClientBuilder.setConnectionManager(cm);

		//http-client default request config
		RequestConfig defaultReqConfig = RequestConfig
				.custom()
				.setConnectionRequestTimeout(30000)
				.setCookieSpec("standard")
				.build();
		httpClientBuilder.setDefaultRequestConfig(defaultReqConfig);

		// This returns the result of the synchronous download below. Despite the method name, no
		// thread is started.
		boolean ergebnis = startDownloadThread(httpClientBuilder, uri_, targetPath);
		
		return ergebnis;
	}
	
	/**
	 * downloads ASCC file to given target path
	 * @param httpClientBuilder
	 * @param uri_
	 * @param targetPath
	 */
	public boolean startDownloadThread(HttpClientBuilder httpClientBuilder, URI uri_, String targetPath) {
		
		boolean ergebnis = true;
		
		// The client is built from the prepared builder for this one request.
		final HttpGet request = new HttpGet(uri_);
		
		try (final CloseableHttpClient httpClient = httpClientBuilder.build();
				final CloseableHttpResponse response = httpClient.execute(request);) {

			final StatusLine statusLine = response.getStatusLine();
			logger.debug(getClass(), "Status-Line: " + statusLine);
	
			// Any status outside 200..299 ends the download before the body is read, and nothing
			// is written.
			if (statusLine.getStatusCode() < 200 || statusLine.getStatusCode() > 299) {
				logger.error(getClass(), "SWRT Download of " + uri_ + " failed: "+ statusLine);
				return false;
			}

			final HttpEntity entity = response.getEntity();
			// The entity content length may be -1 when the server sends none, and it is passed to
			// the progress as is.
			try (ProgressInputStream is = new ProgressInputStream(entity.getContent(), entity.getContentLength());) {

				// Every read reports bytes read against the entity content length to the global
				// progress as DOWNLOADING.
				is.addProgressListener((contentLength, bytesRead) -> {
					SwrtGlobalProgress.getInstance().notifyProgress(SwrtGlobalProgress.ProgressStep.DOWNLOADING, bytesRead, contentLength);
				});
				// The local file name is the last segment of the URI path, so a query string never
				// becomes part of it.
				Path path = Paths.get(uri_.getPath());
				final String strFilename = path.getFileName().toString();
				// Example: URI path "/fw/A123.zip" with targetPath "C:/dl" gives "C:/dl/A123.zip".
				Path dest = Paths.get(targetPath + "/" + strFilename);
				try (OutputStream os = Files.newOutputStream(dest, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);) {

					final byte[] data = new byte[100 * 1024];
					int n;
					long last = System.currentTimeMillis();
					// read returns -1 only at the end of the stream, so a read of 0 bytes keeps
					// looping.
					while ((n = is.read(data)) >= 0) {
						os.write(data, 0, n);
					}
				}
				// The extension check ignores case. The archive is extracted into the directory of
				// the downloaded file, and the zip itself stays in place.
				if (path.toString().toLowerCase().endsWith(".zip")) {
					// Zip-Files müssen entpackt werden
					unzipFile(dest);
					ergebnis = !unzipFailed;
				}
			}
		} catch (ClientProtocolException e) {
			logger.error(getClass(), "SWRT download :: ClientProtocolException!", e);		
			ergebnis = false;
		} catch (IOException e) {
			logger.error(getClass(), "SWRT download :: IOException!", e);
			ergebnis = false;
		}
		return ergebnis;
	}

	/**
	 * Diese Methode entpackt eine ZIP Datei.
	 * @param zipFile Die ZIP-Datei
	 */
	public void unzipFile(Path zipFile) {

		unzipFailed = false;
		String fileZip = zipFile.toString();
		// Entries are extracted relative to the directory that holds the zip file.
		File fZipFile = new File(zipFile.getParent().toString());
		byte[] buffer = new byte[1024];
		ZipInputStream zis = null;

		try {
			// get the zip file content
			zis = new ZipInputStream(new FileInputStream(fileZip));
			// get the zipped file list entry
			ZipEntry zipEntry = zis.getNextEntry();
			while (zipEntry != null) {
				// Every entry name goes through newFile before anything is written, so a rejected
				// entry aborts the whole extraction through the IOException handler.
				File newFile = newFile(fZipFile, zipEntry);

				if (!zipEntry.isDirectory()) {
					// fix for Windows-created archives
					File parent = newFile.getParentFile();
					if (!parent.isDirectory() && !parent.mkdirs()) {
						zis.close();
						throw new IOException("Failed to create directory " + parent);
					}

					// write file content
					try (FileOutputStream fos = new FileOutputStream(newFile)) {
						int len;
						// zis.read returns -1 at the end of the current entry, which ends this loop
						// before moving to the next entry.
						while ((len = zis.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					}
				}
				else {
					if (!newFile.isDirectory() && !newFile.mkdirs()) {
						zis.close();
						throw new IOException("Failed to create directory " + newFile);
					}

				}
				zipEntry = zis.getNextEntry();
			}

		} catch (FileNotFoundException e) {
			// Errors are printed and fail the download through unzipFailed; a partly extracted
			// directory can remain.
			unzipFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			unzipFailed = true;
			e.printStackTrace();
		} finally {
			try {
				if (zis != null) {
					zis.closeEntry();
					zis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
				
		}
	}

	/**
	 * Resolves an entry name below destinationDir. It throws IOException when the canonical result
	 * lies outside that directory.
	 */
	public File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
		File destFile = new File(destinationDir, zipEntry.getName());
		
		String destDirPath = destinationDir.getCanonicalPath();
		String destFilePath = destFile.getCanonicalPath();
		
		// Comparing canonical paths with a trailing separator rejects entries such as "../x" that
		// resolve outside the target directory. It also stops a sibling directory, for example
		// "out2" next to "out", from passing as a child of "out".
		if (!destFilePath.startsWith(destDirPath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
		}
		
		return destFile;
	}
	
}
