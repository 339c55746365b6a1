/*
 * Wraps the ASCC client, taken from the integration frame's "ASCC" service, for truck variant
 * programming. It builds flashware calculation requests from the data store's vehicle data and
 * fin.log, then either sends them online or writes and reads them as offline files through the
 * fallback channel. The returned fin.log is written to a response file and accepted only when its
 * FIN or VIN matches the requested vehicle. The class also queries vehicle info and converts it
 * into VpTruckFdokData with ECU lists, downloads and unpacks a flash release image archive with
 * retries, and requests SWRT download URLs. Public methods initialize the client lazily, replace
 * the shared request and response fields on each call, and leave the state and error fields to be
 * read through the getters afterwards.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.client.IBaseConvenience;
import com.ixtatia.ascc.client.ITruckConvenience;
import com.ixtatia.ascc.client.resource.IResourceDownloadHandle;
import com.ixtatia.ascc.enumerations.EDownloadState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.swrt.v130.FlashwareRequestFlashware;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequestBO;
import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareResponseBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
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
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.vponline_24_truck.AggregateType;
import com.ixtatia.ascc.xmlBind.vponline_24_truck.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.vponline_24_truck.FlashwareCalculationRequestType;
import com.ixtatia.ascc.xmlBind.vponline_24_truck.FlashwareCalculationResponseBO;
import com.ixtatia.ascc.xmlBind.vponline_24_truck.VehicleType;
import com.ixtatia.ascc.xmlBind.zbl_191.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.BaseEcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_191.EquipmentCodeType;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_191.InteriorEquipmentType;
import com.ixtatia.ascc.xmlBind.zbl_191.SalesCountryType;
import com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.VehicleResponseType;
import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuTool;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashkeyImpl;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashwareIdIfc;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Instances carry the state of the last call in their fields, so the getters report only the
 * outcome of the most recent send or decode. It implements VpTruckConstantsIfc, which makes that
 * interface's constants available here.
 */
public class VpTruckAsccAccess implements VpTruckConstantsIfc
{
  /**
   * A single shared logger instance; the static methods pass VpTruckAsccAccess.class as the source
   * because they have no getClass() to call.
   */
  private static final TruckEventLogger logger = TruckEventLogger.getInstance();
  /**
   * Request built by the most recent online, fallback or SWRT call; each of those methods replaces
   * it with a new instance.
   */
  private ServiceRequest<IServiceFunction> serviceRequest;
  /**
   * Response of the most recent call; readVpoResponse reads its state and response BO from here,
   * so it has to be set before that method runs.
   */
  private ServiceResponse<IServiceFunction> serviceResponse;
  /**
   * Becomes true only after intializeASCC has looked up the service and taken the client; the
   * public entry points check it so initialization runs once per instance unless a lookup fails.
   */
  private boolean bASCCinitialized = false;
  private IAsccXentry asccXentryService;
  /**
   * Client used for session IDs, online and fallback calls and downloads; executeServiceRequest
   * also replaces it with the client of a freshly looked-up service.
   */
  private IAscc ascc;
  /**
   * Result of the last asccGetVehicleInfo call that got a response; it is null when that
   * response's BO was not a GetVehicleInfoResponseBO.
   */
  private GetVehicleInfoResponseBO getVehicleResponse;
  /**
   * State number of the last response evaluated by readVpoResponse, where 0 means success; it
   * starts at 0 and can become null when the response carries no state.
   */
  private Integer Respstate = Integer.valueOf(0);
  /**
   * Message, source and code of a failed response; readVpoResponse resets all three to "" and
   * fills them only for a nonzero state.
   */
  private String sAsccErrorText = "";
  private String sAsccErrorSource = "";
  private String sAsccErrorCode = "";

  /**
   * Both fields are reset first, so a failed lookup leaves the instance uninitialized and the next
   * public call tries again. The method returns false only when the service lookup throws
   * ServiceNotFoundException.
   */
  private boolean intializeASCC() {
    this.asccXentryService = null;
    this.bASCCinitialized = false;

    try
    {
      IntegrationFrameManager framemanager = IntegrationFrameManager.getInstance();
      this.asccXentryService = ((IAsccXentry)framemanager.getService("ASCC"));
    }
    catch (ServiceNotFoundException e) {
      logger.error(getClass(), "Error while trying to get the ASCC Xentry Service Wrapper", e);
      return false;
    }

    // The wrapper is initialized before its client is taken, and with bASCCinitialized set
    // afterwards this happens at most once per successful initialization.
    this.asccXentryService.initialize(null);
    this.ascc = this.asccXentryService.getAscc();

    this.bASCCinitialized = true;
    return true;
  }

  /**
   * Builds an online "vpo"/"calculateFlashware" request and executes it. Evaluation is delegated
   * to readVpoResponse(), which writes the returned fin.log to the data store's response file. The
   * result is true only when the state is 0, the written fin.log contains VP_STATUS and its FIN or
   * VIN matches the requested vehicle.
   */
  public boolean sendAsccVpoRequest() {
    logger.debug(getClass(), "Enters \"SendFlashwareCalculationRequest\"");
    boolean bErgebnis = false;

    if (!this.bASCCinitialized) {
      if (!intializeASCC()) {
        logger.error(getClass(), "ASCC cant initialized!");
        return false;
      }
    }

    // A new request is built for every call, and the old response is dropped so an exception
    // during execution leaves no earlier response in the field.
    this.serviceRequest = new ServiceRequest();
    this.serviceResponse = null;

    logger.info(getClass(), "ASCC-Request frame version: " + this.serviceRequest.getFrameVersion());

    ClientSessionTracking session = new ClientSessionTracking();
    // Each call opens a new session ID; the request ID stays "1" because only one request is sent
    // per session.
    session.setSessionID(this.ascc.generateSessionID());
    session.setRequestID("1");
    this.serviceRequest.setTracking(session);

    Application appl = new Application();
    appl.setName("XentryDiagnostics");
    // Version and patch come from the data store's SD flash path; decodeAsccRequestFile is the
    // only method in this class that has defaults for a missing path.
    appl.setVersion(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashData());
    appl.setPatch(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashPatch());

    Task task = new Task();
    task.setProcess("Inbetriebnahme");
    task.setStep("VP");
    // ONLINE distinguishes this call from the OFFLINE file exchange in encodeAsccRequestFile and
    // decodeAsccRequestFile, which use the same process and step.
    task.setMode("ONLINE");

    Client client = new Client();
    client.setApplication(appl);
    client.setTask(task);
    this.serviceRequest.setClient(client);

    Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
    if (vpTruckProps != null) {
      String sVpo20 = vpTruckProps.getProperty("vp.vpo.online.vpo20");
      if ((sVpo20 != null) && (sVpo20.equalsIgnoreCase("true"))) {}
    }

    // The request BO is the vponline_24_truck variant, filled from the USB request fin.log.
    this.serviceRequest.setServiceRequestBO(getFlashwareCalculationRequestBO_VPOtruck());

    Destination destination = new Destination();
    destination.setAction("calculateFlashware");

    // Service "vpo" and action "calculateFlashware" together select the server call.
    destination.setService("vpo");

    this.serviceRequest.setDestination(destination);

    // The result of setUser is ignored here, so without a logged-in user the request goes out
    // without user data.
    setUser(this.serviceRequest);

    this.serviceRequest.setCompany(ServiceRequest.Company.TRUCK);
    try
    {
      logger.info(getClass(), "ASCC version: " + this.ascc.getInfo().getAsccVersion());
      logger.debug(getClass(), "Tries to execute of the Service Call to send serviceRequest");
      // executeServiceCall may throw AsccException, which the catch below turns into a false
      // result.
      this.serviceResponse = this.ascc.getOnline().executeServiceCall(this.serviceRequest);

      String msg = "";
      // The total state may be missing; its message is only logged here, while readVpoResponse
      // does the real state evaluation and falls back to the service state.
      ResponseState totalState = this.serviceResponse.getTotalState();
      if (totalState != null) {
        msg = totalState.getMsg();
      }
      logger.info(getClass(), "ASCC-Response: " + msg);

      bErgebnis = readVpoResponse();
    }
    catch (AsccException e) {
      // The ASCC version is appended so the log ties the failure to the client in use.
      logger.error(getClass(), e + " (" + this.ascc.getInfo().getAsccVersion() + ")");
      bErgebnis = false;
    }
    logger.debug(getClass(), "Leaves \"SendFlashwareCalculationRequest\"");
    return bErgebnis;
  }

  /**
   * Writes an encoded offline request to sTargetFileName through the fallback channel. It returns
   * true only when a response came back, the target file is non-empty and the total state is
   * absent, has no number, or is 0.
   */
  public boolean encodeAsccRequestFile(String sSourceFileName, String sTargetFileName) {
    logger.debug(getClass(), "Enters \"encodeAsccRequestFile\"");
    boolean bErgebnis = false;
    String sDir = null;

    if (!this.bASCCinitialized) {
      if (!intializeASCC()) {
        logger.error(getClass(), "ASCC cant initialized!");
        return false;
      }
    }

    // The target file and any missing parent directories are created beforehand; an existing
    // target file is left as it is.
    File fTestFile = new File(sTargetFileName);
    sDir = fTestFile.getParent();

    if (!fTestFile.exists()) {
      try
      {
        if (sDir != null) {
          File dirUsbFinLog = new File(fTestFile.getParent());
          if (!dirUsbFinLog.exists()) {
            dirUsbFinLog.mkdirs();
          }
        }
        fTestFile.createNewFile();
      }
      catch (IOException e) {
        logger.error(getClass(), "IO-Exception: " + e.toString());
        // A failure to create the file ends the call with false before any request is built.
        return false;
      }
    }

    this.serviceRequest = new ServiceRequest();
    this.serviceResponse = null;

    ClientSessionTracking session = new ClientSessionTracking();
    session.setSessionID(this.ascc.generateSessionID());
    session.setRequestID("1");
    this.serviceRequest.setTracking(session);

    Application appl = new Application();
    appl.setName("XentryDiagnostics");
    appl.setVersion(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashData());
    appl.setPatch(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashPatch());

    Task task = new Task();
    task.setProcess("Inbetriebnahme");
    task.setStep("VP");
    task.setMode("OFFLINE");

    Client client = new Client();
    client.setApplication(appl);
    client.setTask(task);
    this.serviceRequest.setClient(client);

    // Unlike the online path, this BO uses the vponline_24 schema and reads the fin.log from
    // getFinlogFile.
    this.serviceRequest.setServiceRequestBO(getFlashwareCalculationRequestBO_24());
    try
    {
      logger.info(getClass(), "ASCC version: " + this.ascc.getInfo().getAsccVersion());
      // The FileExchange has only a target, so the fallback writes the encoded request into
      // sTargetFileName instead of reading a source file.
      FileExchange mfe = new FileExchange();
      mfe.setSourcePathname(null);
      mfe.setTargetPathname(sTargetFileName);

      this.serviceResponse = this.ascc.getFallback().executeServiceCall(this.serviceRequest, mfe);

      // For example, a non-null response with total state 0 and a 2 KB target file gives true,
      // while the same response with a zero-length file gives false.
      ResponseState encState = (this.serviceResponse != null) ? this.serviceResponse.getTotalState() : null;
      if ((this.serviceResponse != null) && (fTestFile.length() > 0L) &&
        ((encState == null) || (encState.getState() == null) || (encState.getState().intValue() == 0))) {
        bErgebnis = true;
      } else {
        bErgebnis = false;
      }
    }
    catch (AsccException e) {
      logger.error(getClass(), e + " (" + this.ascc.getInfo().getAsccVersion() + ")");
      bErgebnis = false;
    }
    logger.debug(getClass(), "Leaves \"encodeAsccRequestFile\"");
    return bErgebnis;
  }

  /**
   * Decodes an offline response file (sSourceFileName) through the fallback channel and then lets
   * readVpoResponse write its fin.log. When the data store has a response fin.log file configured,
   * that file receives the content; otherwise it goes to sTargetFileName.
   */
  public boolean decodeAsccRequestFile(String sSourceFileName, String sTargetFileName) {
    logger.debug(getClass(), "Enters \"encodeAsccRequestFile\"");
    boolean bErgebnis = false;

    if (!this.bASCCinitialized) {
      if (!intializeASCC()) {
        logger.error(getClass(), "ASCC cant initialized!");
        return false;
      }
    }

    // The target is deleted and recreated empty, so no content from an earlier run can pass the
    // later FIN/VIN check.
    File fTestFile = new File(sTargetFileName);
    if (fTestFile.exists()) {
      fTestFile.delete();
    }

    if (!fTestFile.exists()) {
      try
      {
        fTestFile.createNewFile();
      }
      catch (IOException e) {
        logger.error(getClass(), "IO-Exception: " + e.toString());
        return false;
      }
    }

    this.serviceRequest = new ServiceRequest();
    this.serviceResponse = null;

    ClientSessionTracking session = new ClientSessionTracking();
    session.setSessionID(this.ascc.generateSessionID());
    session.setRequestID("1");
    this.serviceRequest.setTracking(session);

    Application appl = new Application();
    appl.setName("XentryDiagnostics");

    // These defaults are used only when the data store has no SD flash path; otherwise both values
    // are replaced by the path's values.
    String sVersion = "2000.00";
    String sPath = "000";
    if (VpTruckDataStoreImpl.getInstance().getSdFlashPath() != null) {
      sVersion = VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashData();
      sPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashPatch();
    }
    appl.setVersion(sVersion);
    appl.setPatch(sPath);

    Task task = new Task();
    task.setProcess("Inbetriebnahme");
    task.setStep("VP");
    task.setMode("OFFLINE");

    Client client = new Client();
    client.setApplication(appl);
    client.setTask(task);
    this.serviceRequest.setClient(client);

    // No BO is set, because the request content comes from the encoded source file.
    this.serviceRequest.setServiceRequestBO(null);
    try
    {
      logger.info(getClass(), "ASCC version: " + this.ascc.getInfo().getAsccVersion());
      FileExchange mfe = new FileExchange();

      // The source file is the input and there is no target, which is the reverse of
      // encodeAsccRequestFile.
      mfe.setSourcePathname(sSourceFileName);
      mfe.setTargetPathname(null);

      // The request argument is null, so the fallback builds everything from the FileExchange; the
      // decoded response lands in serviceResponse for readVpoResponse.
      this.serviceResponse = this.ascc.getFallback().executeServiceCall(null, mfe);

      // With no configured response file, the fin.log is written to the freshly emptied
      // sTargetFileName.
      if (VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile() == null) {
        bErgebnis = readVpoResponse(fTestFile);
      } else {
        bErgebnis = readVpoResponse();
      }
    }
    catch (AsccException e) {
      logger.error(getClass(), e + " (" + this.ascc.getInfo().getAsccVersion() + ")");
      bErgebnis = false;
    }
    logger.debug(getClass(), "Leaves \"encodeAsccRequestFile\"");
    return bErgebnis;
  }

  /**
   * Builds the vponline_24_truck request used by the online path: flash release version, data
   * pool, the fin.log text from the USB request file and a VeDoc flag. Only aggregates get an
   * aggregate entry and a vehicle element whose VIN holds the AIN; for vehicles the BO carries no
   * vehicle data.
   */
  private FlashwareCalculationRequestBO getFlashwareCalculationRequestBO_VPOtruck()
  {
    FlashwareCalculationRequestBO requestBO = new FlashwareCalculationRequestBO();

    FlashwareCalculationRequestType.FlashData fd = new FlashwareCalculationRequestType.FlashData();
    if (fd != null) {
      fd.setVersion(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashRelease());
    }
    requestBO.setFlashData(fd);

    FlashwareCalculationRequestType.DataPool dp = new FlashwareCalculationRequestType.DataPool();
    dp.setPoolIdentifier(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoDataPool());
    requestBO.setDataPool(dp);

    // finLogToString returns "" when the file is null or cannot be opened, so the request then
    // carries an empty fin.log.
    requestBO.setFinLog(finLogToString(VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFileUsb()));

    FlashwareCalculationRequestType.VedocRequest vedocRequest = new FlashwareCalculationRequestType.VedocRequest();
    // The flag is fixed at "false", so this request never asks for a VeDoc lookup.
    String sVeDocRequest = "false";
    vedocRequest.setDoRequest(sVeDocRequest.equalsIgnoreCase("true"));
    requestBO.setVedocRequest(vedocRequest);

    VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
    if (vehicleData.isAggregat()) {
      logger.debug(getClass(), "AGGREGATE ascc request");
      List<AggregateType> aggregate = requestBO.getAggregate();

      AggregateType at = new AggregateType();
      AggregateType.Aggregate aggregat = at.getAggregate();

      aggregat.setAin(vehicleData.getFinAin());
      aggregat.setType(vehicleData.getAggregateType());
      at.setAggregate(aggregat);
      aggregate.add(at);

      VehicleType.Vehicle vehicle = new VehicleType.Vehicle();
      // The vehicle element reuses the AIN as VIN, so the request names the same identifier in
      // both places.
      vehicle.setVin(vehicleData.getFinAin());
      VehicleType vt = new VehicleType();
      vt.setVehicle(vehicle);
      requestBO.setVehicleData(vt);
    }
    return requestBO;
  }

  /**
   * Builds the vponline_24 request used for offline encoding. The VeDoc flag is chosen as follows:
   * with FDOK vehicle data available, the property "vp.vpo.vedoc.request" decides (default
   * "true"); otherwise it becomes "false" unless the SD flash path is series data, in which case
   * it stays "true". For example, without FDOK data and with isSeriendaten() false, doRequest ends
   * up false.
   */
  private com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestBO getFlashwareCalculationRequestBO_24()
  {
    com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestBO requestBO = new com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestBO();

    com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.FlashData fd = new com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.FlashData();
    fd.setVersion(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashRelease());
    requestBO.setFlashData(fd);

    com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.DataPool dp = new com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.DataPool();
    dp.setPoolIdentifier(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoDataPool());
    requestBO.setDataPool(dp);

    // This request reads the local fin.log from getFinlogFile, not the USB request file used by
    // the online variant.
    requestBO.setFinLog(finLogToString(VpTruckDataStoreImpl.getInstance().getFinlogFile()));

    com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.VedocRequest vedocRequest = new com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationRequestType.VedocRequest();
    String sVeDocRequest = "true";
    if (VpTruckDataStoreImpl.getInstance().getVpResponseData().fdokVehicleAvalible) {
      Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
      if (vpTruckProps != null) {
        // A missing properties object or a missing key keeps the default "true"; any value other
        // than "true" (in any letter case) turns the request off.
        sVeDocRequest = vpTruckProps.getProperty("vp.vpo.vedoc.request", sVeDocRequest);
      }
    }
    else if (!VpTruckDataStoreImpl.getInstance().getSdFlashPath().isSeriendaten()) {
      sVeDocRequest = "false";
    }
    vedocRequest.setDoRequest(sVeDocRequest.equalsIgnoreCase("true"));
    requestBO.setVedocRequest(vedocRequest);

    VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
    if (vehicleData.isAggregat()) {
      logger.debug(getClass(), "AGGREGATE ascc request");
      List<com.ixtatia.ascc.xmlBind.vponline_24.AggregateType> aggregate = requestBO.getAggregate();

      com.ixtatia.ascc.xmlBind.vponline_24.AggregateType at = new com.ixtatia.ascc.xmlBind.vponline_24.AggregateType();
      com.ixtatia.ascc.xmlBind.vponline_24.AggregateType.Aggregate aggregat = at.getAggregate();

      aggregat.setAin(vehicleData.getFinAin());
      aggregat.setType(vehicleData.getAggregateType());
      at.setAggregate(aggregat);
      aggregate.add(at);
    } else {
      // Vehicles, unlike aggregates, get a vehicle element carrying the FIN, the fixed category
      // "NFZ" and the model series from getBm().
      logger.debug(getClass(), "VEHICLE ascc request");
      com.ixtatia.ascc.xmlBind.vponline_24.VehicleType.Vehicle vehicle = new com.ixtatia.ascc.xmlBind.vponline_24.VehicleType.Vehicle();
      vehicle.setVin(vehicleData.getFinAin());
      vehicle.setCategory("NFZ");
      vehicle.setModelSeries(vehicleData.getBm());

      com.ixtatia.ascc.xmlBind.vponline_24.VehicleType vt = new com.ixtatia.ascc.xmlBind.vponline_24.VehicleType();
      vt.setVehicle(vehicle);
      requestBO.setVehicleData(vt);
    }

    return requestBO;
  }

  /**
   * Uses the response file configured in the data store; when it is null, stringToFinLog refuses
   * and the result is false.
   */
  private boolean readVpoResponse() {
    File responseFinLog = VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile();
    return readVpoResponse(responseFinLog);
  }

  /**
   * Takes the response's state, falling back to the service state, and returns false when no state
   * is found. For state 0 it extracts the fin.log from whichever of three response BO types
   * arrived, writes it to responseFinLog and checks the header FIN/VIN against the requested
   * vehicle. For any other state it records the error message, source and code and returns false.
   */
  private boolean readVpoResponse(File responseFinLog)
  {
    logger.debug(getClass(), "Start the Reading of VPO response");
    boolean bErgebnis = false;

    String asccFinlog = "";

    if (this.serviceResponse == null) {
      logger.error(getClass(), "ASCC-Response is NULL!");
      return false;
    }
    logger.info(getClass(), "ASCC-Response frame version: " + this.serviceResponse.getFrameVersion());

    // Fall back to the service state when no total state is delivered
    ResponseState asccRespState = this.serviceResponse.getTotalState();
    if (asccRespState == null) {
      logger.error(getClass(), "ASCC-Response:TotalState() is NULL!");

      if (this.serviceResponse.getService() == null) {
        logger.error(getClass(), "ASCC-getService() is NULL!");
        return false;
      }

      asccRespState = this.serviceResponse.getService().getServiceState();
      if (asccRespState == null) {
        logger.error(getClass(), "ASCC-getService:getServiceState() is NULL!");
        return false;
      }
    }
    // The state is stored before the null check, so getRespstate reports null after a response
    // without a state number.
    this.Respstate = asccRespState.getState();

    // The error fields are cleared here, so a successful evaluation leaves no errors from an
    // earlier call.
    this.sAsccErrorText = "";
    this.sAsccErrorSource = "";
    this.sAsccErrorCode = "";

    if (this.Respstate == null) {
      logger.error(getClass(), "ASCC-Response:ResponseState:State() is NULL!");
      return false;
    }

    if (this.Respstate.intValue() == 0) {
      try {
        asccFinlog = "";

        // The checks run from the newest schema (vponline_24_truck) to the oldest (vponline_15);
        // any other BO type leaves asccFinlog at "".
        Object oResponseBO = this.serviceResponse.getServiceResponseBO();
        if ((oResponseBO instanceof FlashwareCalculationResponseBO))
        {
          logger.debug(getClass(), "Ascc-ResponseBO is instanceof vponline_24_truck");
          FlashwareCalculationResponseBO responseBO = (FlashwareCalculationResponseBO)oResponseBO;

          if (responseBO == null)
          {
            logger.error(getClass(), "ASCC vponline_24_truck.FlashwareCalculationResponseBO ist NULL");
          }
          else
          {
            asccFinlog = responseBO.getFinLog();
          }
        }
        else if ((oResponseBO instanceof com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationResponseBO))
        {
          logger.debug(getClass(), "Ascc-ResponseBO is instanceof vponline_24");
          com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationResponseBO responseBO = (com.ixtatia.ascc.xmlBind.vponline_24.FlashwareCalculationResponseBO)oResponseBO;

          if (responseBO == null)
          {
            logger.error(getClass(), "ASCC vponline_24.FlashwareCalculationResponseBO ist NULL");
          }
          else
          {
            asccFinlog = responseBO.getFinLog();
          }
        }
        else if ((oResponseBO instanceof com.ixtatia.ascc.xmlBind.vponline_15.FlashwareCalculationResponseBO))
        {
          logger.debug(getClass(), "Ascc-ResponseBO is instanceof vponline_15");
          com.ixtatia.ascc.xmlBind.vponline_15.FlashwareCalculationResponseBO responseBO = (com.ixtatia.ascc.xmlBind.vponline_15.FlashwareCalculationResponseBO)oResponseBO;

          if (responseBO == null)
          {
            logger.error(getClass(), "ASCC vponline_15.FlashwareCalculationResponseBO ist NULL");
          }
          else
          {
            asccFinlog = responseBO.getFinLog();
          }
        }

        // A null fin.log from a known BO and an empty string from an unknown BO type are logged
        // differently, but both end the call with false.
        if (asccFinlog == null) {
          logger.error(getClass(), "ASCC Response Fin.log ist NULL!");
          return false;
        }
        if (asccFinlog.equalsIgnoreCase("")) {
          logger.error(getClass(), "ASCC-Response:ServiceResponseBO() has unknown DataType or unknown AsccShema!");
          return false;
        }

        logger.debug(getClass(), "asccFinlog: " + asccFinlog);

        // stringToFinLog returns true only when the written text contains VP_STATUS, so the header
        // check below runs only for such content.
        if (stringToFinLog(asccFinlog, responseFinLog)) {
          logger.debug(getClass(), "creating of Response-fin.log file successfully done");

          // Missing HEADER keys become "", so the comparison below cannot fail on null.
          String sFin = VpTruckIniEditor.getValue(responseFinLog, "HEADER", "FIN");
          String sVin = VpTruckIniEditor.getValue(responseFinLog, "HEADER", "VIN");
          if (sFin == null) {
            sFin = "";
          }
          if (sVin == null) {
            sVin = "";
          }

          // The response fin.log must belong to the requested vehicle
          VpTruckRequestData vpReq = VpTruckDataStoreImpl.getInstance().getVpRequestData();

          // If the request data, the vehicle data or its FIN/AIN is missing, the result stays
          // false.
          if (vpReq != null) {
            VpTruckVehicleData veh = vpReq.getVehicleData();
            if (veh != null) {
              String sFinVin = veh.getFinAin();
              if (sFinVin != null) {
                // The comparison ignores letter case, so a requested "wdb123" matches a header FIN
                // "WDB123"; either FIN or VIN may match.
                if ((sFinVin.equalsIgnoreCase(sFin)) || (sFinVin.equalsIgnoreCase(sVin)))
                {
                  bErgebnis = true; } else {
                  logger.error(getClass(), "The Response fin.log file has not equal FIN than vihicle!");
                }
              }
            }
          }
        }
      } catch (NullPointerException npe) {
        // A NullPointerException anywhere in the extraction is only logged, and the result stays
        // false.
        logger.error(getClass(), "NullpointerException in Finlog getter from responseBO", npe);
      }
    }
    else
    {
      try {
        // These values remain readable through the getters until the next evaluation resets them.
        this.sAsccErrorText = asccRespState.getMsg();
        this.sAsccErrorSource = asccRespState.getMsgSource();
        this.sAsccErrorCode = asccRespState.getMsgCode();
      }
      catch (NullPointerException npe) {
        logger.error(getClass(), "NullpointerException: in any getter of the ASCC error infomration", npe);
      }
    }

    logger.debug(getClass(), "Leaves \"persistFlashwareCalculationResponse\"");
    return bErgebnis;
  }

  /**
   * Reads the file line by line, drops empty lines and joins the rest with "\n" without a trailing
   * newline; for example, lines "A", "" and "B" give "A\nB". A null file gives "", and on a read
   * error the text collected so far is returned, which is "" when the file cannot be opened.
   */
  public String finLogToString(File finlog) {
    String sErgebnis = "";
    if (finlog == null) {
      logger.error(getClass(), "Cant get the fin.log file for craete a ASCC request");
      return sErgebnis;
    }
    String sFileName = finlog.getName();
    // try-with-resources closes both readers, including when readLine throws.
    try (FileReader fr = new FileReader(finlog.getPath());
         BufferedReader br = new BufferedReader(fr)) {
      String zeile = "";

      int rowCount = 0;
      // The do-while keeps reading until readLine returns null at end of file; rowCount counts
      // only the kept, non-empty lines.
      do {
        zeile = br.readLine();
        if ((zeile != null) && (!zeile.isEmpty())) {
          if (sErgebnis.isEmpty()) {
            sErgebnis = zeile;
          } else {
            sErgebnis = sErgebnis + "\n" + zeile;
          }
          rowCount++;
        }
      } while (zeile != null);
      logger.debug(getClass(), "Converting of the fin.log to String is successfully done. Row count: " + Integer.toString(rowCount));
    }
    catch (IOException e)
    {
      logger.error(getClass(), "Cant read from Log File '" + sFileName + "'");
      logger.error(getClass(), e);
    }

    return sErgebnis;
  }

  /**
   * Replaces responseFinLog with sFinLogContent, turning each "\n" into "\r\n" and adding a final
   * "\r\n". For example, "[H]\nVP_STATUS=1" becomes "[H]\r\nVP_STATUS=1\r\n", and the result is
   * true because VP_STATUS occurs at index 4. A null file or an IOException gives false, and empty
   * content leaves an empty file and false.
   */
  public boolean stringToFinLog(String sFinLogContent, File responseFinLog)
  {
    int rowCount = 0;
    boolean ergebnis = false;
    if (responseFinLog == null) {
      logger.error(getClass(), "Cant create the Response fin.log file in DataStore");
      return false;
    }
    String sName = responseFinLog.getAbsolutePath();
    try
    {
      // The old file is deleted and recreated so no earlier content survives.
      if (responseFinLog.exists()) {
        responseFinLog.delete();
      }
      if (!responseFinLog.exists()) {
        responseFinLog.createNewFile();
      }
      // FileWriter writes with the platform's default charset.
      FileWriter out = new FileWriter(sName);
      try {

      // sFinLogContent must not be null, because length() would then throw; readVpoResponse
      // rejects null before it calls this method.
      if (sFinLogContent.length() > 0) {
        String sNewFinLogString = sFinLogContent.replaceAll("\n", "\r\n");
        sNewFinLogString = sNewFinLogString.concat("\r\n");
        out.write(sNewFinLogString);

        // The check needs VP_STATUS somewhere after the first character; content that does not
        // contain it is still written but reported as false.
        if (sNewFinLogString.indexOf("VP_STATUS") > 0) {
          logger.debug(getClass(), "Response Fin.Log from ASCC copyred to local hard disc. Try to get this");
          ergebnis = true;
        }
      }
      out.flush();
      } finally {
        // Closing in finally releases the file even when write throws, and the IOException is then
        // handled by the outer catch.
        out.close();
      }
      logger.debug(getClass(), "Converting to the Response fin.log is successfully done. Row count: " + Integer.toString(rowCount));
    }
    catch (IOException e)
    {
      logger.error(getClass(), "Cant write to Fin.Log File '" + sName + "'");
      logger.error(getClass(), e);
      // An IOException gives false, even if part of the content was already written.
      return false;
    }

    return ergebnis;
  }

  /**
   * The value is 0 before any evaluation, null when a response carried no state number, and
   * otherwise the last state seen by readVpoResponse.
   */
  public Integer getRespstate()
  {
    return this.Respstate;
  }

  /**
   * Filled only after a response with a nonzero state, and "" after a successful evaluation.
   */
  public String getsAsccErrorText()
  {
    return this.sAsccErrorText;
  }

  public String getsAsccErrorSource()
  {
    return this.sAsccErrorSource;
  }

  public String getsAsccErrorCode()
  {
    return this.sAsccErrorCode;
  }

  /**
   * Converts a getVehicleInfo response into VpTruckFdokData. Each aggregate adds its ECUs to a
   * shared list and becomes a VpTruckAggregateData; the vehicle adds its ECUs, and its codes are
   * joined with "|". FIN falls back to VIN, and TTZ falls back to the shipment date. Without a
   * vehicle, the last aggregate typed ENGINE supplies FIN, theft flag, TTZ and codes; the result
   * is null when the response is null or neither source exists.
   */
  public static VpTruckFdokData readVehicleAsccData(GetVehicleInfoResponseBO getVehicleResponse)
  {
    VpTruckFdokData ergebnisVehData = null;
    ArrayList<VpTruckAggregateData> aVpVeDocAggregate = new ArrayList();
    VpTruckAggregateData oneAggrData = null;
    VpTruckAggregateData engineAggrData = null;
    ArrayList<VpTruckEcuData> fdokEcuData = null;
    if (getVehicleResponse != null) {
      List<AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
      if (aggregates != null) {
        for (AggregateResponseType aggregate : aggregates) {
          List<EcuResponseType> asccAggrEcus = aggregate.getEcus();
          ArrayList<VpTruckEcuData> fdokAggrEcuData = null;
          fdokAggrEcuData = convertEcuData(asccAggrEcus);
          // The first aggregate's list becomes the accumulator for all ECUs; convertEcuData
          // returns an empty list rather than null, so addAll can be used directly.
          if (fdokEcuData == null) {
            fdokEcuData = fdokAggrEcuData;
          } else {
            fdokEcuData.addAll(fdokAggrEcuData);
          }

          // Each code is followed by "|", so codes A and B give "A|B|".
          StringBuffer sbCodes = new StringBuffer();
          List<EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
          if (equipmentCodes != null) {
            for (EquipmentCodeType ec : equipmentCodes) {
              sbCodes.append(ec.getCode());
              sbCodes.append("|");
            }
          }

          String sAin = aggregate.getId();
          String sType = aggregate.getType();
          String sModel = aggregate.getModelDesignation();
          String sPartNumber = aggregate.getPartNumber();
          String sStatus = aggregate.getStatus();
          String sTtz = aggregate.getTechnicalApprovalDate();
          // The theft flag is "N" only when a status exists and is not "stolen" in any letter
          // case; a null status gives "Y".
          String sDiebKZ = "Y";
          if ((sStatus != null) && (!sStatus.equalsIgnoreCase("stolen"))) {
            sDiebKZ = "N";
          }
          oneAggrData = new VpTruckAggregateData(sAin, sType, sModel, sPartNumber, sDiebKZ, sTtz, sbCodes
            .toString());
          // Aggregates without an AIN are left out of the list, but a typed ENGINE aggregate can
          // still become the fallback below.
          if (sAin != null)
          {
            aVpVeDocAggregate.add(oneAggrData);
            logger.info(VpTruckAsccAccess.class, "Add one Aggregate: " + sAin + "|" + sType + "|" + sModel + "|" + sPartNumber + "|" + sStatus + "|" + sTtz + " [" + sbCodes
              .toString() + "]");
          }

          // When several aggregates are typed ENGINE, the last one wins.
          if ((sType != null) && (sType.equalsIgnoreCase("ENGINE"))) {
            engineAggrData = oneAggrData;
          }
        }
      }

      VehicleResponseType vehicle = getVehicleResponse.getVehicle();
      // The vehicle gets its own code buffer, separate from the per-aggregate buffers above.
      StringBuffer sbCodes = new StringBuffer();

      if (vehicle != null) {
        List<VehicleResponseType.Ecus> asccVehEcus = vehicle.getEcus();
        if (fdokEcuData == null) {
          fdokEcuData = convertEcuData(asccVehEcus);
        } else {
          fdokEcuData.addAll(convertEcuData(asccVehEcus));
        }

        String bestNr = vehicle.getOrderNumber();
        logger.debug(VpTruckAsccAccess.class, "OrderNr: " + bestNr);

        // Country code is taken from positions 2..4 of the order number
        if ((bestNr != null) && (bestNr.length() > 5)) {
          // For order number "XY123ABC" this takes "123" and yields "123L"; numbers of five
          // characters or fewer add no country code.
          String countryCode = bestNr.substring(2, 5) + "L";

          if ((countryCode != null) && (!countryCode.equals(""))) {
            sbCodes.append(countryCode);
            sbCodes.append("|");
          }
        }
        List<EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
        // Codes are appended in a fixed order (country code, equipment, interior equipment, paint,
        // sales countries), and null or empty codes are skipped.
        for (EquipmentCodeType ec : equipmentCodes) {
          String code = ec.getCode();

          if ((code != null) && (!code.equals(""))) {
            sbCodes.append(code);
            sbCodes.append("|");
          }
        }

        List<InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
        for (InteriorEquipmentType ie : interiorEquipments) {
          String code = ie.getCode();
          if ((code != null) && (!code.equals(""))) {
            sbCodes.append(code);
            sbCodes.append("|");
          }
        }
        vehicle.getModelDesignation();
        List<String> paintCodes = vehicle.getPaintCodes();
        for (String strPc : paintCodes) {
          if ((strPc != null) && (!strPc.equals(""))) {
            sbCodes.append(strPc);
            sbCodes.append("|");
          }
        }
        List<SalesCountryType> salesCountry = vehicle.getSalesCountries();
        for (SalesCountryType sc : salesCountry) {
          String code = sc.getCode();
          if ((code != null) && (!code.equals(""))) {
            sbCodes.append(code);
            sbCodes.append("|");
          }
        }
        String strFIN = vehicle.getFin();
        String sSeries = vehicle.getSeries();
        String strStatus = vehicle.getStatus();
        String strTTZ = vehicle.getTtz();
        String strVIN = vehicle.getVin();

        // Vehicles without a FIN are identified by their VIN.
        if ((strFIN == null) || (strFIN.equals(""))) {
          strFIN = strVIN;
        }
        // Same theft rule as for aggregates: "N" only for a present status other than "stolen".
        String sDiebKZ = "Y";
        if ((strStatus != null) && (!strStatus.equalsIgnoreCase("stolen"))) {
          sDiebKZ = "N";
        }
        // A TTZ shorter than four characters, such as "AB", is replaced by the shipment date,
        // which is then used unchecked.
        if ((strTTZ == null) || (strTTZ.length() < 4)) {
          strTTZ = vehicle.getShipmentDate();
          logger.warn(VpTruckAsccAccess.class, "Vehicle VeDoc Data: TTZ-Value is empty! Use Shipment Date: " + vehicle.getShipmentDate());
        }

        ergebnisVehData = new VpTruckFdokData(strFIN, sDiebKZ, strTTZ, sbCodes.toString(), "", 1);
        // The ECU list holds the ECUs of every aggregate followed by those of the vehicle.
        ergebnisVehData.setAllFdokEcus(fdokEcuData);

        logger.info(VpTruckAsccAccess.class, "Vehicle VeDoc Data: " + strFIN + "|" + sSeries + "|" + strStatus + "|" + strTTZ + "|" + strVIN + " [" + sbCodes
          .toString() + "]");
      }
    }

    // Without vehicle data the engine aggregate is used instead
    if ((ergebnisVehData == null) && (engineAggrData != null)) {
      // The engine aggregate's values stand in for the vehicle identity, and the ECUs collected
      // from all aggregates are attached to it.
      String strAIN = engineAggrData.getFinAin();
      String sDiebKZ = engineAggrData.getDiebKZ();
      String strTTZ = engineAggrData.getTTZ();
      String sCodes = engineAggrData.getCodes();
      ergebnisVehData = new VpTruckFdokData(strAIN, sDiebKZ, strTTZ, sCodes, "", 1);
      ergebnisVehData.setAllFdokEcus(fdokEcuData);
    }
    if (ergebnisVehData != null) {
      // The aggregate list is attached whichever source produced the result.
      ergebnisVehData.setVehicleAggregates(aVpVeDocAggregate);
    }
    return ergebnisVehData;
  }

  /**
   * Turns ASCC ECU entries into VpTruckEcuData. The argument is List<?> so both aggregate ECU
   * lists and vehicle ECU lists can be passed. The result is never null: null input gives an empty
   * list, and entries without a Diogenes name are left out.
   */
  private static ArrayList<VpTruckEcuData> convertEcuData(List<?> asccEcus) {
    ArrayList<VpTruckEcuData> ergebnis = new ArrayList();
    if (asccEcus == null) {
      logger.warn(VpTruckAsccAccess.class, "VeDoc Data for ECUs is 'NULL' !!!");
    }
    if (asccEcus != null) {
      BaseEcuResponseType asccEcu = null;
      for (Object o : asccEcus) {

        if ((o instanceof EcuResponseType)) {
          asccEcu = (BaseEcuResponseType)o;
        }
        if (asccEcu != null) {
          String sDioName = asccEcu.getDiogenesName();

          // A new flash list per ECU keeps the software keys of different ECUs apart.
          IsFlashwareList aFwSnr = new IsFlashwareList();
          aFwSnr.clear();
          int swCount = 0;

          // Data records are treated like software part numbers
          List<SoftwareResponseType> dss = asccEcu.getDataRecords();
          List<SoftwareResponseType> sws = asccEcu.getSoftwares();

          // Data records are appended after the software entries, so both end up in one list of
          // flash keys.
          if (dss != null) {
            if (sws != null) {
              sws.addAll(dss);
            } else {
              sws = dss;
            }
          }
          if (sws == null) {
            logger.warn(VpTruckAsccAccess.class, "All VeDoc SW-SNRs for ECU '" + sDioName + "' not avalable !!!");
          }
          if (sws != null) {
            for (SoftwareResponseType sw : sws) {
              if (sw != null) {
                // A key is formed only when both the part number and the ZGS are non-empty, e.g.
                // "1234_001". swCount counts every non-null entry, so three entries with one
                // missing ZGS give two keys and a count of 3.
                String strFwSnr_ = "";
                String partNumber = sw.getPartNumber();
                String zgs = sw.getZgs();
                if (partNumber == null) {
                  partNumber = "";
                }
                if (zgs == null) {
                  zgs = "";
                }
                if ((!partNumber.equals("")) && (!zgs.equals("")))
                {
                  strFwSnr_ = partNumber.concat("_").concat(zgs);
                  FlashwareIdIfc flashKey = new FlashkeyImpl(strFwSnr_);
                  aFwSnr.add(flashKey);
                }
                swCount++;
              }
              else {
                logger.warn(VpTruckAsccAccess.class, "One VeDoc SW-SNR for ECU '" + sDioName + "' not avalable !!!");
              }
            }
          }

          // The hardware key follows the same "part_zgs" form: "5678" with ZGS "002" gives
          // "5678_002", a missing ZGS leaves "5678", and a missing part number gives "_002".
          String sHw = asccEcu.getHardwarePartNumber();
          String sZgs = asccEcu.getHardwareZgs();
          if (sHw == null) {
            sHw = "";
          }
          if (sZgs != null) {
            sHw = sHw.concat("_").concat(sZgs);
          }

          // sHw is non-null at this point, so only the Diogenes name decides whether the ECU is
          // kept.
          if ((sDioName != null) && (sHw != null)) {
            VpTruckEcuContextData contextData = new VpTruckEcuContextData(sHw,
              asccEcu.getDiagVersion(), asccEcu.getDiagPartNumber(), "H1", "S1", "Supplier", false, false, 0, aFwSnr, 0,
              asccEcu.getCbfRevision());
            contextData.setCbfVersion(asccEcu.getCbfRevision());

            // The authoring data carries the software count gathered above, so it includes entries
            // that produced no flash key.
            VpTruckAuthoringData vpTruckAuthoringData = new VpTruckAuthoringData(asccEcu.getDiogenesName(), false, false, swCount, 0, true);

            vpTruckAuthoringData.setKurzName(asccEcu.getSgKurz());
            VpTruckEcuData oneEcu = new VpTruckEcuData(new VpTruckEcuTool(contextData, vpTruckAuthoringData));
            ergebnis.add(oneEcu);
          }
        } else {
          logger.warn(VpTruckAsccAccess.class, "VeDoc Data for one ECU is 'NULL'. Dont use this data !!!");
        }
      }
    }
    return ergebnis;
  }

  /**
   * Downloads a flash release image archive to <target>/<sRcdPath>.zip, or to
   * <target>/SerienImage.zip when sRcdPath is null or shorter than 2 characters. For example,
   * folder "/img" with "R7" gives "/img/R7.zip". The result is the extraction result after a
   * successful download, and false when initialization fails or fTargetFolder is null.
   */
  public boolean asccFlashReleaseDownload(String sRcdPath, File fTargetFolder)
  {
    boolean ergebnis = false;
    logger.debug(getClass(), "Enters \"asccFlashReleaseDownload\"");
    if (!this.bASCCinitialized) {
      if (!intializeASCC()) {
        logger.error(getClass(), "ASCC can't initialized!");
        return false;
      }
    }

    String sZipSink = null;
    if (fTargetFolder != null) {
      if ((sRcdPath != null) && (sRcdPath.length() >= 2)) {
        sZipSink = fTargetFolder.getAbsolutePath().concat("/").concat(sRcdPath).concat(".zip");
      } else {
        sZipSink = fTargetFolder.getAbsolutePath().concat("/").concat("SerienImage").concat(".zip");
      }
    }

    if ((this.ascc != null) && (sZipSink != null)) {
      File targetPathname = new File(sZipSink);
      long startTime = System.currentTimeMillis();
      VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
      String sSparte = null;
      if (vehicleData != null) {
        // Without vehicle data the division stays null and is left out of the download query.
        sSparte = vehicleData.getSparte();
      }
      logger.debug(VpTruckAsccAccess.class, "Start Image-Download from FCS-T. Sparte:" + sSparte + ", imageTag:" + sRcdPath);

      // Up to three download attempts
      boolean fertig = false;
      // iCount starts at 1: the first failure logs retry #2, the second logs retry #3, and the
      // third raises the count to 4 and stops. The download is therefore called at most three
      // times.
      int iCount = 1;
      while (!fertig) {
        ergebnis = asccFileDownloadFromVpoLkw(sSparte, sRcdPath, targetPathname);
        if (!ergebnis) {
          iCount++;
          if (iCount < 4) {
            logger.warn(getClass(), "Image-Download failed. Start Retry #" + Integer.toString(iCount));
          }
          else {
            fertig = true;
          }
        }
        else {
          fertig = true;
        }
      }
      long deltaTime = System.currentTimeMillis() - startTime;
      // Extraction runs only when the last attempt succeeded and the archive file exists on disk.
      if ((ergebnis) &&
        (targetPathname.exists())) {
        logger.debug(VpTruckAsccAccess.class, "Download DONE successfully! Download time: {" + Long.toString(deltaTime) + "[ms]}");

        VpTruckZipFileAccess myZip = new VpTruckZipFileAccess(targetPathname);
        if (myZip != null) {
          logger.info(VpTruckAsccAccess.class, "Found RCD Archive file '" + targetPathname.getAbsolutePath() + "'. Extracting the EI files from this archive...");
          // The extraction result replaces the download result, so a failed unpack makes the whole
          // method return false; the archives are closed afterwards.
          ergebnis = myZip.extractAllTo(fTargetFolder, true);
          myZip.closeAllZipArchives();
        }
      }
    }

    return ergebnis;
  }

  /**
   * Builds the export URL, starts the download through the truck convenience interface and polls
   * the handle until its state leaves RUNNING. DONE gives true; any other final state or an
   * AsccException gives false.
   */
  private boolean asccFileDownloadFromVpoLkw(String sSparte, String imageTag, File targetPathname)
  {
    boolean ergebnis = false;
    long msIst = 0L;
    long msStart = 0L;
    long msDelta = 0L;
    int maxTimer = 0;
    if ((this.ascc != null) && (targetPathname != null)) {

      IResourceDownloadHandle resourceDownHandle = null;

      // Only present parameters go into the query. Division "lkw" with tag "R7" gives
      // "/data-manager/api/image/export?sparte=LKW&imageTag=R7"; a tag of one character is
      // omitted, and with both values null the plain path is used.
      String sUrl = "/data-manager/api/image/export";
      if ((sSparte != null) || (imageTag != null)) {
        sUrl = sUrl.concat(Character.toString('?'));
        if (sSparte != null) {
          // Locale.US keeps the upper-casing independent of the default locale, where rules such
          // as the Turkish dotless i would change the result.
          sSparte = sSparte.toUpperCase(Locale.US);
          sUrl = sUrl.concat("sparte").concat(Character.toString('=')).concat(sSparte);

          if ((imageTag != null) && (imageTag.length() > 1)) {
            sUrl = sUrl.concat(Character.toString('&'));
          }
        }
        if ((imageTag != null) && (imageTag.length() > 1)) {
          sUrl = sUrl.concat("imageTag").concat(Character.toString('=')).concat(imageTag);
        }
      }

      try
      {
        ITruckConvenience online = this.ascc.getOnline().getTruckConvenience();
        msStart = System.currentTimeMillis();
        resourceDownHandle = online.startResourceDownload(targetPathname, 60000L, sUrl);
        boolean fertig = false;
        boolean bDownloadGestartet = false;
        EDownloadState dState = resourceDownHandle.getState();

        logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
        String sTempState = "";

        // Poll the download state until it leaves RUNNING
        while (!fertig) {
          // The state is polled in a loop without a pause between checks.
          dState = resourceDownHandle.getState();
          msIst = System.currentTimeMillis();
          msDelta = msIst - msStart;

          if (EDownloadState.RUNNING.equals(dState)) {
            if (!bDownloadGestartet) {
              bDownloadGestartet = true;
              logger.debug(VpTruckAsccAccess.class, resourceDownHandle.getDetails().getUrl() + " ElapsedTime: " + resourceDownHandle
                .getDetails().getElapsedTime());
              logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
            }

            // While RUNNING, elapsed time is logged about once per second, and maxTimer counts
            // these one-second steps.
            if (msDelta > 1000L) {
              logger.debug(VpTruckAsccAccess.class, " --> ElapsedTime: " + resourceDownHandle.getDetails().getElapsedTime());
              msStart = System.currentTimeMillis();
              maxTimer++;
            }
          }
          else if (EDownloadState.DONE.equals(dState)) {
            ergebnis = true;
            fertig = true;
            logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
          } else {
            ergebnis = false;
            fertig = true;
            logger.warn(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
          }

          if ((!fertig) &&
            (maxTimer > 50) && (!EDownloadState.RUNNING.equals(dState))) {
            fertig = true;
            logger.debug(VpTruckAsccAccess.class, "Download-TimeOut detected! {" + Integer.toString(maxTimer) + "[sec]}");
          }

          // While no success has been reached, each change of state is logged once; sTempState
          // holds the state of the previous pass.
          if ((!ergebnis) && (!sTempState.equalsIgnoreCase(dState.toString()))) {
            logger.debug(VpTruckAsccAccess.class, "Download State-Change: {" + sTempState + " -> " + dState.toString() + "}");
          }

          sTempState = dState.toString();
          if (sTempState == null) {
            sTempState = "";
          }
        }
      }
      catch (AsccException e)
      {
        // A failure to start or query the download is logged with the URL, and the call returns
        // false.
        logger.error(getClass(), "ASCC Exception while file downloading '" + sUrl + "' ", e);
        ergebnis = false;
      }
    }

    return ergebnis;
  }

  /**
   * Downloads a full resource URL to targetPathname and polls the handle the same way. Here only
   * DONE (true) and CANCELLED (false) end the loop directly.
   */
  private boolean asccFileDownload(URL sVpoFullFilename, File targetPathname)
  {
    boolean ergebnis = false;
    long msIst = 0L;
    long msStart = 0L;
    long msDelta = 0L;
    int maxTimer = 0;
    if ((this.ascc != null) && (targetPathname != null)) {

      URL resourceUrl = null;
      IResourceDownloadHandle resourceDownHandle = null;

      try {
        resourceUrl = sVpoFullFilename;
        msStart = System.currentTimeMillis();
        // This overload takes the URL and target directly from the online interface instead of a
        // path relative to the truck convenience interface.
        resourceDownHandle = this.ascc.getOnline().startResourceDownload(resourceUrl, targetPathname, 10000L);
        boolean fertig = false;
        boolean bDownloadGestartet = false;
        EDownloadState dState = resourceDownHandle.getState();

        logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
        String sTempState = "";

        while (!fertig) {
          dState = resourceDownHandle.getState();
          msIst = System.currentTimeMillis();
          msDelta = msIst - msStart;

          if (EDownloadState.RUNNING.equals(dState)) {
            if (!bDownloadGestartet) {
              bDownloadGestartet = true;
              logger.debug(VpTruckAsccAccess.class, resourceDownHandle.getDetails().getUrl() + " ElapsedTime: " + resourceDownHandle
                .getDetails().getElapsedTime());
              logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
            }

            if (msDelta > 1000L) {
              logger.debug(VpTruckAsccAccess.class, " --> ElapsedTime: " + resourceDownHandle.getDetails().getElapsedTime());
              msStart = System.currentTimeMillis();
              maxTimer++;
            }
          }

          if (EDownloadState.DONE.equals(dState)) {
            ergebnis = true;
            fertig = true;
            logger.debug(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
          }
          if (EDownloadState.CANCELLED.equals(dState)) {
            ergebnis = false;
            fertig = true;
            logger.warn(VpTruckAsccAccess.class, "Download-State: " + dState.toString());
          }

          if ((!fertig) &&
            (maxTimer > 50) && (!EDownloadState.RUNNING.equals(dState))) {
            fertig = true;
            logger.debug(VpTruckAsccAccess.class, "Download-TimeOut detected! {" + Integer.toString(maxTimer) + "[sec]}");
          }

          if ((!ergebnis) && (!sTempState.equalsIgnoreCase(dState.toString()))) {
            logger.debug(VpTruckAsccAccess.class, "Download State-Change: {" + sTempState + " -> " + dState.toString() + "}");
          }

          sTempState = dState.toString();
          if (sTempState == null) {
            sTempState = "";
          }
        }
      }
      catch (AsccException e)
      {
        logger.error(getClass(), "ASCC Exception while file downloading '" + sVpoFullFilename + "' ", e);
        ergebnis = false;
      }
    }

    return ergebnis;
  }

  /**
   * Queries vehicle info by FIN/VIN, AIN and AIN type, with fixed business type "10", the given
   * category and SFTP routing, through executeServiceRequest. It returns the response BO, or null
   * when the call fails, no response arrives or the BO has another type. The result is also kept
   * for getLastVehicleResponse.
   */
  public GetVehicleInfoResponseBO asccGetVehicleInfo(String sFin_, String sAIN_, String sAinType_, String strCategory)
  {
    GetVehicleInfoRequestBO gvr = new GetVehicleInfoRequestBO();
    String strain = sAIN_;
    // The single & evaluates both operands, which is harmless here because "".equals(null) is
    // false.
    if ((strain != null) & (!"".equals(strain))) {
      gvr.setAin(strain);
    }
    String strainType = sAinType_;
    if ((strainType != null) & (!"".equals(strainType))) {
      gvr.setAinType(strainType);
    }
    String strfin = sFin_;
    if ((strfin != null) & (!"".equals(strfin))) {
      gvr.setFinOrVin(strfin);
    }
    gvr.setBusinessType("10");
    gvr.setCategory(strCategory);

    // The null and empty checks above only control the optional fields. Series and model
    // designation are set only when sFin_ has at least 9 characters. For "XYZ1234567890ABCD" the
    // series is "123" and the model designation is "123456".
    if ((sFin_ != null) && (sFin_.length() >= 9)) {
      gvr.setSeries(sFin_.substring(3, 6));
      gvr.setModelDesignation(sFin_.substring(3, 9));
    }

    ServiceResponse<IServiceFunction> sresp = null;
    try
    {
      ServiceRequest<GetVehicleInfoRequestBO> sr = new ServiceRequest();
      sr.setServiceRequestBO(gvr);
      Destination d = new Destination();
      d.setAction("getVehicleInfo");
      d.setService("zbl01");
      sr.setDestination(d);

      gvr.getRoutingType();
      // SFTP routing is set on every request regardless of the routing the BO had before.
      gvr.setRoutingType(EnumRoutingType.SFTP);
      sresp = (ServiceResponse<IServiceFunction>)executeServiceRequest(sr);
    } catch (AsccException e) { sresp = null;
      logger.error(getClass(), "Error executing Servicecall", e);
    } catch (ServiceNotFoundException e) {
      sresp = null;
      logger.error(getClass(), "Error executing Servicecall", e);
    }

    if (sresp == null) {
      logger.error(getClass(), "Error executing service call, aborting!");
      return null;
    }
    // The previous result is cleared only after a response arrived, so after a failed call
    // getLastVehicleResponse still returns the earlier result.
    this.getVehicleResponse = null;

    Object o = sresp.getServiceResponseBO();

    if ((o instanceof GetVehicleInfoResponseBO)) {
      this.getVehicleResponse = ((GetVehicleInfoResponseBO)o);
    }

    return this.getVehicleResponse;
  }

  /**
   * Looks up the "ASCC" service on each call and replaces this.ascc with its client, without
   * calling initialize and without changing bASCCinitialized. It then adds tracking, client data,
   * user and restrictions, and sends the request through getVehicleInfo_191. It returns null when
   * the service is null or no user can be set; ServiceNotFoundException and AsccException are
   * passed to the caller.
   */
  private ServiceResponse<?> executeServiceRequest(ServiceRequest<GetVehicleInfoRequestBO> sr)
    throws AsccException, ServiceNotFoundException
  {
    IAsccXentry asccXentryService = null;
    ServiceResponse<IServiceFunction> sresp = null;

    IntegrationFrameManager frameManager = IntegrationFrameManager.getInstance();
    asccXentryService = (IAsccXentry)frameManager.getService("ASCC");

    if (asccXentryService != null) {
      this.ascc = asccXentryService.getAscc();

      ClientSessionTracking sessionTracking = new ClientSessionTracking();
      sessionTracking.setSessionID(this.ascc.generateSessionID());
      // Unlike the VPO requests, the request ID is the current time in milliseconds.
      sessionTracking.setRequestID(Long.toString(System.currentTimeMillis()));

      Client client = new Client();
      sr.setTracking(sessionTracking);

      Application application = new Application();
      application.setName("XD");
      application.setPatch("");
      application.setVersion("Autoren-PC");
      client.setApplication(application);

      Task task = new Task();
      task.setProcess("IB-Ablauf");
      task.setMode("online");
      task.setStep("Parametrierung");
      client.setTask(task);

      sr.setClient(client);

      // A user is required here; without one the request is not sent.
      if (!setUser(sr)) {
        logger.error(getClass(), "ASCC: User-Info not available!");
        return null;
      }
      // setRestrictions reads the destination, so asccGetVehicleInfo must set it before calling
      // this method.
      setRestrictions(sr);

      ServiceResponse<GetVehicleInfoResponseBO> sresp2 = null;

      Object o = null;
      IBaseConvenience amb = this.ascc.getOnline().getBaseConvenience();
      sresp2 = amb.getVehicleInfo_191(sr, true);
      // The value passes through Object because ServiceResponse<GetVehicleInfoResponseBO> cannot
      // be cast directly to ServiceResponse<IServiceFunction>.
      o = sresp2;
      sresp = (ServiceResponse)o;
    }
    else {
      logger.error(getClass(), "ASCC: IntegrationFrameManager.getInstance().getService('ASCC') is NULL");
    }

    return sresp;
  }

  /**
   * Gives the destination a RestrictionsList, creating an empty one when none exists; the
   * destination itself must already be set on the request.
   */
  private void setRestrictions(ServiceRequest<?> sr)
  {
    Destination destination = sr.getDestination();

    RestrictionsList restrictions = destination.getRestrictions();
    if (restrictions == null) {
      restrictions = new RestrictionsList();
    }

    List<String> restriction = restrictions.getRestriction();
    if (restriction == null) {
      restriction = new ArrayList();
    }
    destination.setRestrictions(restrictions);
  }

  /**
   * Returns true at once when the request already has a non-empty user ID. Otherwise it asks the
   * UserInformationService and, when the user is online authenticated, fills in the ID and the
   * outlet IDs of all companies and attaches the user. No login, a company-info error or a missing
   * service gives false, and in those cases a newly created user is not attached.
   */
  private boolean setUser(ServiceRequest<?> sr)
  {
    User user = sr.getUser();
    if (user == null) {
      user = new User();
    }

    if ((user.getUserID() == null) || ("".equals(user.getUserID()))) {
      try {
        // Locking on this makes user lookups on the same instance run one after another.
        synchronized (this) {
          UserInformationService userInfoService = (UserInformationService)IntegrationFrameManager.getInstance().getService("UserInformationService");
          boolean bIsUserLoggedIn = userInfoService.isOnlineAuhtenticated();
          if (bIsUserLoggedIn) {
            user.setUserID(userInfoService.getId());
            OrganisationsList ol = new OrganisationsList();
            try {
              List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
              // Each company contributes its outlet ID, in the order the service returns them.
              for (CompanyInfo ci : companyInfo) {
                ol.getOrganisationID().add(ci.getOutletId());
              }
            }
            catch (UserInformationException|AuthenticationFailedException e) {
              logger.error(getClass(), "Error getting CompanyInfo!", e);
              return false;
            }
            user.setOrganisationIDs(ol);

            logger.info(getClass(), "Setting user to " + user.getUserID());
            sr.setUser(user);
            return true;
          }
          logger.info(getClass(), "No user logged in. Not setting userdata.");
        }
        return false;
      }
      catch (ServiceNotFoundException e) {
        logger.error(getClass(), "UserInformationService not available.", e);
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the result stored by the last asccGetVehicleInfo call that got a response, or null if
   * none has.
   */
  public GetVehicleInfoResponseBO getLastVehicleResponse()
  {
    return this.getVehicleResponse;
  }

  /**
   * Requests SWRT download URLs for the given flash keys. Part numbers are prefixed with "A", and
   * the ZGS is sent unless reloadZgs is set. Only entries whose URL parses as a URI are returned;
   * with reloadZgs, each flash key whose Sachnummer occurs in a returned part number takes that
   * entry's ZGS. An empty list comes back on initialization failure, a null response, an
   * unexpected BO type or an AsccException.
   */
  public ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> prepareSwrtDownload(ArrayList<VpTruckSachnummerData> alFlashkeys, boolean reloadZgs)
  {
    ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> uris = new ArrayList();

    if (!this.bASCCinitialized) {
      if (!intializeASCC()) {
        logger.error(getClass(), "ASCC cant initialized!");
        return uris;
      }
    }

    SwrtFlashwareRequestBO bo = new SwrtFlashwareRequestBO();
    if (alFlashkeys != null) {
      for (VpTruckSachnummerData vpFlashkey : alFlashkeys) {
        if (vpFlashkey != null)
        {
          FlashwareRequestFlashware fwi = new FlashwareRequestFlashware();
          // For example, Sachnummer "1234567890" is requested as "A1234567890".
          fwi.setPartNumber("A" + vpFlashkey.getSachnummer());

          logger.debug(getClass(), "SWRT add FW [" + fwi.getPartNumber() + "] for download");

          if (!reloadZgs) {
            try {
              logger.debug(getClass(), "SWRT use ZGS [" + vpFlashkey.getZgs() + "] for download");
              // A ZGS of "003" is sent as 3; a non-numeric ZGS is only logged, and the item is
              // still added without it.
              fwi.setZgs(Integer.parseInt(vpFlashkey.getZgs()));
            }
            catch (NumberFormatException e) {
              logger.error(getClass(), "SWRT :: NumberFormatException while parsing of ZGS [" + vpFlashkey.getZgs() + "]");
            }
          }
          bo.addFlashwareItem(fwi);
        }
      }
    }
    // This overwrites the shared request and response fields, but it does not update the state and
    // error fields read by the getters.
    this.serviceRequest = new ServiceRequest();
    this.serviceRequest.setServiceRequestBO(bo);

    ClientSessionTracking session = new ClientSessionTracking();
    session.setSessionID(this.ascc.generateSessionID());
    session.setRequestID(Long.toString(System.currentTimeMillis()));
    this.serviceRequest.setTracking(session);

    Application appl = new Application();
    appl.setName("XentryDiagnostics");
    appl.setVersion(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashData());
    appl.setPatch(VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashPatch());

    Task task = new Task();
    task.setProcess("Inbetriebnahme");
    task.setStep("SWRTFlashwareDownload");
    task.setMode("ONLINE");

    Client client = new Client();
    client.setApplication(appl);
    client.setTask(task);
    this.serviceRequest.setClient(client);
    try
    {
      // The result of setUser is ignored, so the request also goes out without user data.
      setUser(this.serviceRequest);
      this.serviceResponse = this.ascc.getOnline().executeServiceCall(this.serviceRequest);

      if (this.serviceResponse == null) {
        logger.error(getClass(), "ASCC SWRT download :: ServiceResponse<IServiceFunction> is NULL!");
        return uris;
      }

      Object o = this.serviceResponse.getServiceResponseBO();
      if ((o != null) &&
        ((o instanceof SwrtFlashwareResponseBO)))
      {
        SwrtFlashwareResponseBO sfresp = (SwrtFlashwareResponseBO)o;
        if ((sfresp != null) && (sfresp.getUrls() != null)) {
          List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> urls = sfresp.getUrls();

          for (SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray url : urls) {
            String url2 = url.getUrl();
            try {
              // Only syntactically valid URLs are handed back
              new URI(url2);
              logger.debug(getClass(), "SWRT [" + url.getPartNumber() + "] URL for download: " + url2);
              uris.add(url);

              if ((url.getZgs() != null) && (reloadZgs)) {
                // Matching is by substring, so "A1234567890" updates the key "1234567890", and
                // several keys can take their ZGS from the same URL entry.
                for (VpTruckSachnummerData vpFlashkey : alFlashkeys) {
                  if ((vpFlashkey != null) && (vpFlashkey.getSachnummer() != null) && (url.getPartNumber() != null) &&
                    (url.getPartNumber().contains(vpFlashkey.getSachnummer())))
                  {
                    vpFlashkey.setZgs(url.getZgs().intValue());
                    logger.debug(getClass(), "SWRT :: use ZGS from SWRT " + vpFlashkey.getZgs() + " for FW " + url.getPartNumber());
                  }
                }
              }
            }
            catch (URISyntaxException e) {
              logger.error(getClass(), "ASCC SWRT download :: URISyntaxException!", e);
            }
          }
        }
        else {
          // The service's error message is added to the log only when a response BO exists.
          String err = "";
          if (sfresp != null) {
            err = "Error Message: " + sfresp.getErrormessage();
          }
          logger.error(getClass(), "ASCC SWRT download :: Response has no URLs! " + err);
        }
      }
    }
    catch (AsccException e) {
      logger.error(getClass(), "ASCC SWRT download :: AsccException!", e);
    }

    return uris;
  }
}
