/*
 * Builds a vehicle-information request from the tactic's identifiers and folder settings. It sends
 * the request to the "zbl01" service, either online or offline from a configured file, and copies
 * the answer into the VehicleData folder. execute either registers the tactic with the
 * presentation or calls getVehicleInfo directly and reports pass or fail to the listener.
 * getVehicleInfo reads the CPweb, Statistics and ServiceInfo folders and the debug flag, and turns
 * a missing role or a service exception into a failed response that evaluateResponse judges like
 * any other. It then branches on the response's concrete class, one branch per schema package from
 * zbl_191 down to zbl_15. Each branch gathers ECU entries, aggregate entries and a pipe-separated
 * code string, writes the vehicle atoms and rebuilds the Ecus and Aggregates lists, and a true
 * result means failure.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ascc.xmlBind.zbl_15.EquipmentCode;
import com.ixtatia.ascc.xmlBind.zbl_191.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.EquipmentCodeType;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.InteriorEquipmentType;
import com.ixtatia.ascc.xmlBind.zbl_191.ObjectFactory;
import com.ixtatia.ascc.xmlBind.zbl_191.SalesCountryType;
import com.ixtatia.ascc.xmlBind.zbl_191.VehicleResponseType;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.glassfish.jaxb.runtime.v2.JAXBContextFactory;

/**
 * Tactic built on the ASCC container support that also serves as its own presenter model, so
 * execute can hand this same object to the presentation when a GUI is shown.
 */
public class GetVehicleInfo extends ContainerTacticSupportASCC
    implements PresenterModel {
    
    /**
     * Every failure path in getVehicleInfo logs here at error level. So do the notices from the
     * older schema branches that file output is not available for them.
     */
    private static final Logger LOGGER = Logger.getLogger(GetVehicleInfo.class);
    
    /**
     * Names looked up in the tactic's folders. VEHICLEDATA is the folder that receives the
     * results, and STATUS and CODES are string atoms inside it; CODES receives the pipe-separated
     * code string that every branch builds.
     */
    static final String VEHICLEDATA = "VehicleData";
    static final String STATUS = "Status";
    static final String CODES = "Codes";
    
    /**
     * Names of string atoms in the VehicleData folder that receive the vehicle's TTZ, maximum
     * speed, unit and caesar number. Each one must exist whenever the response carries a vehicle,
     * or the method fails with XD_1002.
     */
    static final String TTZ = "TTZ";
    static final String MAXSPEED = "maxSpeed";
    static final String UNIT = "unit";
    static final String CAESARNUMBER = "caesarNumber";
    

    /**
     * CPWEB names the folder that must exist before any request is sent. Inside it, ONLINE is an
     * optional boolean atom that chooses online or offline execution, and CPWEBFILE is a file atom
     * that is needed only when running offline.
     */
    static final String CPWEB = "CPweb";
    static final String ONLINE = "Online";
    static final String CPWEBFILE = "CPwebFile";
    
    /**
     * Names of the array-list beans in the VehicleData folder that receive one string atom per ECU
     * and one per aggregate. Both beans are optional, and a missing one is skipped without an
     * error.
     */
    static final String ECUS="Ecus";
    static final String AGGREGATES="Aggregates";
    
    
    /* Roles checked before the ZBL service is called online.
     */
    final String GEMS_ROLE_1 = "CEBAS.Authorization";
    /**
     * These are instance fields, not static constants. The request goes online only if the user
     * holds at least one of the three roles, because the check rejects only when all three
     * isUserInRole calls return false.
     */
    final String GEMS_ROLE_2 = "XDIAG.XENTRYDiagnosisStart";
    final String GEMS_ROLE_3 = "VEDOC.UserAuth";    
    
    /**
     * Delegates unchanged to the superclass. getVehicleInfo uses the value twice: it puts it into
     * the request and, when no vehicle comes back, uses it to decide on and word the not-found
     * failure.
     */
    @Override
    public String getFIN()
    {
        return super.getFIN();
    }
  
    /**
     * Factory hook that returns a new GetVehicleInfoNucleus on each call.
     */
    protected Nucleus createNucleus() {
        return new GetVehicleInfoNucleus();
    }

    /**
     * Returns a fixed tag string that does not depend on any state of the tactic.
     */
    public String getXmlTag() {
        return "DAI-GETVEHICLEINFO";

    }

    /**
     * With a GUI, registers this object as a presenter model whose SimplePresenterListener wraps
     * the tactic listener, and returns without calling getVehicleInfo here. Without a GUI, runs
     * the lookup on the calling thread and completes the listener itself.
     */
    public void execute(TacticContext context, TacticListener listener) {
        if (showGui()) {
            Presentation p = context.getPresentation();
            p.addPresenterModel(this,
                                new SimplePresenterListener(p, this, listener));
        } else {
            // getVehicleInfo returns true on failure, so true maps to failResult and false maps to
            // passResult.
            boolean bError = getVehicleInfo();
            if (bError) {
                listener.tacticComplete(failResult);
            } else {
                listener.tacticComplete(passResult);
            }
        }
    }

    /**
     * Runs the whole lookup and returns true when it failed. It returns false when it succeeded,
     * and also when the response class matched none of the six schema branches. It stops at the
     * first failure, so atoms written before that point keep their new values. Failures are
     * reported either through setError or through evaluateResponse on a response whose total state
     * is 1.
     */
    public boolean getVehicleInfo() {
        boolean bError = false;
        GetVehicleInfoRequestBO gvr =
            new GetVehicleInfoRequestBO();

        // Get the AIN and set the AIN
        String strain = getAIN();
        // Each identifier is put into the request only when it is non-null and non-empty, so an
        // empty AIN leaves the request's AIN setter uncalled instead of sending a blank value.
        if (strain != null & !"".equals(strain)) {
            gvr.setAin(strain);
        }
        
        // Get the AIN type and set the AINType
        String strainType = getAINType();  
        // The AIN type follows the same rule and is set independently of whether an AIN was given.
        if (strainType != null & ! "".equals(strainType)) {
            gvr.setAinType(strainType);
        }
        
        // Get the FIN and set it if it is not null and not empty.
        String strfin = getFIN();
        // strfin is kept in a local because the not-found handling in the branches below reads it
        // again. A non-empty FIN here decides whether a missing vehicle counts as a failure, and
        // it is also quoted in that failure's message.
        if (strfin != null & !"".equals(strfin)) {
            gvr.setFinOrVin(strfin);
        }

        // Business type "10" is set on every request, online or offline, whatever identifiers were
        // given.
        gvr.setBusinessType("10");
        
        
        
        // Get the folder
        SimpleInternalFolder sifCPweb = null;
        // CPweb is the only folder whose absence stops the method before a request is built. A
        // missing CPweb folder fails with XD_1002 and leaves the request unsent.
        sifCPweb = getFolder(CPWEB);
        if (sifCPweb == null) {
            LOGGER.error("Error getting folder " + CPWEB);
            // setError records the message with code XD_1002 and source XD. The same code and
            // source are used for every missing folder or atom in this method.
            setError("Error getting folder " + CPWEB, "XD_1002", "XD");
            bError = true;
            return bError;
        }

        // Get the FileVariableAtom
        FileVariableAtom fvaCPWEB = null;
        // The file atom is looked up even in online mode, but it is checked and used only when
        // bOnline turns out false.
        fvaCPWEB =
                getFileVariableAtom(CPWEBFILE, sifCPweb);

        // Get the Online flag from CPweb
        BooleanVariableAtom bvaOnline = null;
        bvaOnline =
                getBooleanVariableAtom(ONLINE, sifCPweb);

        // Online is the default. A CPweb folder with no Online atom leaves bOnline true, so the
        // request is sent to the service and the file atom is ignored.
        boolean bOnline = true;
        if (bvaOnline != null) {
            //Get the BooleanValue from + CPweb + Online
            bOnline = bvaOnline.getBooleanValue();
        }

        File fCPweb = null;
        // Offline mode requires the file atom; without it the method fails with XD_1002 before any
        // request exists. fCPweb stays null in online mode and is read only by the offline call
        // below.
        if (!bOnline) {
            if (fvaCPWEB == null) {
                LOGGER.error("Element fvaCPWEB == null");
                setError("Element fvaCPWEB == null", "XD_1002", "XD");
                bError = true;
                return bError;
            }
            fCPweb = fvaCPWEB.getFileValue();
        }

        // Get the Value from Tag +writeToFile
        BooleanVariableAtom bvaWriteToFile = null;
        // The WriteToFile flag is read from the folder that getDebug() returns. Like Online, it
        // defaults to true when the atom is missing. It only matters in the zbl_191 branch, which
        // calls vehicleToFile; the other branches just log that file output is not available for
        // their schema.
        bvaWriteToFile =
                getBooleanVariableAtom("WriteToFile", getDebug());

        boolean bWriteToFile = true;
        if (bvaWriteToFile != null) {
            bWriteToFile = bvaWriteToFile.getBooleanValue();
        }
        // Get the folder
        SimpleInternalFolder sifStatistics = getFolder("Statistics");
        if (sifStatistics != null) {
            StringVariableAtom svaCategory =
                getStringVariableAtom("Category", sifStatistics);
            if (svaCategory != null) {
                String strCategory = svaCategory.getStringValue();
                if (!"".equals(strCategory)) {
                    gvr.setCategory(strCategory);
                }
            }

            StringVariableAtom svaSeries =
                getStringVariableAtom("Series", sifStatistics);
            if (svaSeries != null) {
                String strSeries = svaSeries.getStringValue();
                if (!"".equals(strSeries)) {
                    gvr.setSeries(strSeries);
                }
            }

            StringVariableAtom svaModeldesignation =
                getStringVariableAtom("Modeldesignation", sifStatistics);
            if (svaModeldesignation != null) {
                String strModelDesignation = svaModeldesignation.getStringValue();
                if (!"".equals(strModelDesignation)) {
                    gvr.setModelDesignation(strModelDesignation);
                }
            }
        }



        // Create the Responses
        com.ixtatia.ascc.service.response.ServiceResponse<IServiceFunction> sresp = null;
        // sresp is the response that every later step reads. Each path through the try block and
        // both catch blocks assigns it. sresp2 holds the typed online result until it is recast
        // into sresp.
        com.ixtatia.ascc.service.response.ServiceResponse<com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO> sresp2 = null;

        try {
            if (bOnline) {
                // Rejects only when the user holds none of the three roles. In that case no
                // request is sent, and a response with state 1 and code XD_1034 is built locally,
                // so the missing role is reported through the same evaluateResponse path as a real
                // service failure.
                if (false == isUserInRole(GEMS_ROLE_1)
                            && false == isUserInRole(GEMS_ROLE_2)
                            && false == isUserInRole(GEMS_ROLE_3)) {
                    
                    sresp = new ServiceResponse<IServiceFunction>();
                    ResponseState totalState = new ResponseState();
                    totalState.setState(1);
                    totalState.setMsg("MISSING ROLE " + GEMS_ROLE_1 + "|" + GEMS_ROLE_2 + "|" + GEMS_ROLE_3);
                    totalState.setMsgCode("XD_1034");
                    totalState.setMsgSource("XD");
                    sresp.setTotalState(totalState);
                    LOGGER.error("User requires one of these roles: " + GEMS_ROLE_1 + "|" + GEMS_ROLE_2 + "|" + GEMS_ROLE_3);
                } else {
                    // The online request is typed with the concrete request class, while the
                    // offline request below is typed with IServiceFunction. Both name action
                    // getVehicleInfo on service zbl01 and carry the same gvr object.
                    ServiceRequest<GetVehicleInfoRequestBO> sr = new ServiceRequest<GetVehicleInfoRequestBO>();
                    sr.setServiceRequestBO(gvr);
                    Destination d = new Destination();                    
                    d.setAction("getVehicleInfo");
                    d.setService("zbl01");                    
                    sr.setDestination(d);
                    // Calls the inherited getVehicleInfo overload that takes a request. Java
                    // generics are invariant, so the typed response cannot be assigned to sresp
                    // directly; going through Object lets the cast compile, and because of type
                    // erasure nothing checks it at run time.
                    sresp2 = getVehicleInfo(sr);
                    Object o = sresp2;
                    sresp = (ServiceResponse<IServiceFunction>)o;
                }
            } else {
                ServiceRequest<IServiceFunction> sr = new ServiceRequest<IServiceFunction>();
                sr.setServiceRequestBO(gvr);
                Destination d = new Destination();
                d.setAction("getVehicleInfo");
                d.setService("zbl01");
                sr.setDestination(d);
                // Offline execution takes its response from the CPweb file chosen above instead of
                // calling the service.
                sresp = executeServiceRequestOffline(sr, fCPweb);
            }
        } catch (AsccException e1) {
            // AsccException becomes a response with state 1 that carries the exception's localized
            // message, code ASCC_3001 and source ASCC. The caller then sees one failure path,
            // through evaluateResponse, whether the failure came from the service or from a thrown
            // exception. Exceptions of other types are not caught here and leave the method.
            sresp = new ServiceResponse<IServiceFunction>();
            ResponseState totalState = new ResponseState();
            totalState.setState(1);
            totalState.setMsg(e1.getLocalizedMessage());
            totalState.setMsgCode("ASCC_3001");
            totalState.setMsgSource("ASCC");
            sresp.setTotalState(totalState);
            LOGGER.error("Error executing Servicecall", e1);
        } catch (ServiceNotFoundException e) {
            // ServiceNotFoundException is turned into a response the same way, with code XD_1003
            // and source XD.
            sresp = new ServiceResponse<IServiceFunction>();
            ResponseState totalState = new ResponseState();
            totalState.setState(1);
            totalState.setMsg(e.getLocalizedMessage());
            totalState.setMsgCode("XD_1003");
            totalState.setMsgSource("XD");
            sresp.setTotalState(totalState);
            LOGGER.error("Error executing Servicecall", e);
        }

        // evaluateResponse decides from the response, including any total state set above, whether
        // to continue. A false result ends the method with failure before the ServiceInfo or
        // VehicleData folders are touched.
        boolean validResponse = evaluateResponse(sresp);
        if (!validResponse) {
            LOGGER.error("Error executing service call, aborting!");
            bError = true;
            return bError;
        }

        // ServiceInfo is optional. Each of its three atoms is written only when it exists, and all
        // three are taken from the Service block of the response.
        SimpleInternalFolder sifServiceInfo =
            getFolder("ServiceInfo");
        if (sifServiceInfo != null) {
            StringVariableAtom getServiceID =
                getStringVariableAtom("ServiceID", sifServiceInfo);
            StringVariableAtom getExecutionDate =
                getStringVariableAtom("ExecutionDate", sifServiceInfo);
            StringVariableAtom getServiceVersion =
                getStringVariableAtom("ServiceVersion", sifServiceInfo);

            Service serviceInfo =
                sresp.getService();

            if (getExecutionDate != null) {
                // XMLGregorianCalendar.toString yields the calendar's XML lexical form, and that
                // text is what ExecutionDate stores.
                XMLGregorianCalendar dateTime = serviceInfo.getDateTime();
                getExecutionDate.setStringValue(dateTime.toString());
            }

            if (getServiceID != null) {
                getServiceID.setStringValue(serviceInfo.getServiceID());
            }

            if (getServiceVersion != null) {
                getServiceVersion.setStringValue(serviceInfo.getServiceVersion());
            }
        }
        
        // The runtime class of the business object picks the branch below that parses it. A null
        // object, or a class from none of the six schema packages, skips every branch, and the
        // method returns false with nothing written to VehicleData.
        IServiceFunction serviceResponseBO = sresp.getServiceResponseBO();
        // These maps collect entries across the aggregate and vehicle loops of whichever branch
        // runs. hmEcus maps an ECU name to "firstAccess;lastModification;serial;", and
        // hmAggregates maps an aggregate id to "type;modelDesignation;status". A later entry with
        // a key already present replaces the earlier one.
        HashMap<String,String> hmEcus = new HashMap<String,String>();
        HashMap<String,String> hmAggregates = new HashMap<String,String>();   
        
        // Newest schema branch, and the only one that can write the response to a file, because
        // vehicleToFile marshals this package's types.
        if (serviceResponseBO instanceof GetVehicleInfoResponseBO) {            
            GetVehicleInfoResponseBO vehicleResponseBO =
                (GetVehicleInfoResponseBO) serviceResponseBO;
      
            // if debug is set, write the response to a file.
            if (bWriteToFile) {
                // The boolean that vehicleToFile returns is ignored, so a skipped or failed write
                // does not fail the lookup.
                vehicleToFile(vehicleResponseBO);
            }
            
            // Every code is appended followed by "|". The order is aggregate equipment codes, then
            // the vehicle's equipment, interior equipment, paint and sales-country codes. Codes X
            // and Y give "X|Y|", and with no codes at all the buffer stays empty.
            StringBuffer sbCodes = new StringBuffer();            
           
            // Aggregates are processed first. Each one adds its ECUs to hmEcus, its equipment
            // codes to sbCodes and one entry to hmAggregates.
            List<AggregateResponseType> aggregates = vehicleResponseBO.getAggregates();
            for (AggregateResponseType aggregate:aggregates) {
                List<EcuResponseType> ecus = aggregate.getEcus();
                for (EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    // A missing serial number is replaced by the ID code, so the third field holds
                    // whichever of the two the service sent.
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    // Null parts are concatenated as the text "null". For example, first access A,
                    // no last modification and serial S1 give "A;null;S1;". The trailing semicolon
                    // is part of the stored value.
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
                for (EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                // Adds one entry per aggregate id after that aggregate's ECUs and codes have been
                // handled. Two aggregates with the same id leave only the last one in the map.
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            // The vehicle block may be null. What a missing vehicle means is decided below, only
            // after the VehicleData folder has been found.
            VehicleResponseType vehicle = vehicleResponseBO.getVehicle();           
        
            // VehicleData is checked only after the aggregate loop, but nothing has been written
            // to it yet, so a missing folder fails with XD_1002 and leaves its atoms untouched.
            // The ServiceInfo atoms have already been updated by this point.
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            if (vehicle != null) {
                // Vehicle-level ECUs go into the same map after the aggregate ECUs, so when a name
                // appears in both lists, the vehicle's entry is the one that is kept.
                List<VehicleResponseType.Ecus> ecus = vehicle.getEcus();
                for (VehicleResponseType.Ecus ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
                for (EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                // Interior equipment, paint and sales-country codes share one string with the
                // equipment codes. Readers of the Codes atom therefore cannot tell which list a
                // code came from.
                List<InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                // In this schema, paint codes are plain strings and are appended as they are.
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                
                // The six atoms FIN, Status, TTZ, maxSpeed, caesarNumber and unit are each
                // required. A missing one fails at once with XD_1002, while the atoms already set
                // before it keep their new values.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                // The FIN written here comes from the response, not from the request. It can
                // therefore be filled even when the request carried only an AIN.
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN);
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting OBJECT " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            } else {
                // When no vehicle came back and a non-empty FIN was requested, the lookup counts
                // as not found. The existing response's total state is overwritten with state 1
                // and code VEDOC_0634, and the message naming the FIN is reported through
                // evaluateResponse, whose result is ignored. With no FIN, a missing vehicle is
                // accepted and only aggregate data is written.
                if (strfin != null && strfin.length() != 0) {
                    ResponseState totalState = new ResponseState();
                    totalState.setState(1);
                    totalState.setMsg("Das referenzierte Fahrzeug mit der FIN "
                                      + strfin +
                                      " konnte nicht in der VeDoc Datenbank gefunden werden.");
                    totalState.setMsgCode("VEDOC_0634");
                    totalState.setMsgSource("VeDoc");
                    sresp.setTotalState(totalState);
                    evaluateResponse(sresp);
                    LOGGER.error("The Vehicle is not documented in VeDoc.");
                    bError = true;
                    return bError;
                }
            }


            // Codes is required even when no vehicle was returned; in that case it holds only the
            // aggregate equipment codes.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting OBJECT " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            // With no codes gathered at all, the atom is set to the empty string rather than left
            // at its old value.
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // The Ecus list is optional. Its existing string atoms are removed first, so repeated
            // runs replace the list instead of growing it.
            if (albECUs != null) {
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                
                // Numbering starts at 1 and follows HashMap iteration order, which Java leaves
                // unspecified, so Value1 is not tied to any particular ECU. The ECU name is
                // carried in the value instead: key ECU1 with value "A;null;S1;" becomes an atom
                // with "ECU1;A;null;S1;".
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    // New atoms are non-persistent and are added to the list before their values
                    // are set. Both the default value and the current value receive the full
                    // key-plus-entry string.
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            // Rebuilds the Aggregates list the same way, with identifiers Aggregate1, Aggregate2
            // and so on. For example, aggregate id A1 with type T, model M and status S becomes
            // "A1;T;M;S".
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                        
            
        } else if (serviceResponseBO instanceof com.ixtatia.ascc.xmlBind.zbl_185.GetVehicleInfoResponseBO) {
            // Schema zbl_185 branch. It parses the response like the zbl_191 branch but with this
            // package's types, has no file output, and writes one extra VIN atom that is not
            // required.
            com.ixtatia.ascc.xmlBind.zbl_185.GetVehicleInfoResponseBO getVehicleResponse =
                (com.ixtatia.ascc.xmlBind.zbl_185.GetVehicleInfoResponseBO) serviceResponseBO;
                  
            // WriteToFile is only logged here, because vehicleToFile accepts only the zbl_191
            // response type.
            if (bWriteToFile) {
                LOGGER.error("Write to file not supportet for ZBL Schema 1.8.5");
            }
            
            StringBuffer sbCodes = new StringBuffer();            
           
            // As in the newest branch, aggregates come first and feed hmEcus, sbCodes and
            // hmAggregates in that order.
            List<com.ixtatia.ascc.xmlBind.zbl_185.AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
            for (com.ixtatia.ascc.xmlBind.zbl_185.AggregateResponseType aggregate:aggregates) {
                List<com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType> ecus = aggregate.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_185.EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_185.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            com.ixtatia.ascc.xmlBind.zbl_185.VehicleResponseType vehicle = getVehicleResponse.getVehicle();           
        
            // A missing VehicleData folder fails here with XD_1002, before any atom is written.
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            if (vehicle != null) {
                // Vehicle ECUs overwrite aggregate ECUs of the same name, with the serial falling
                // back to the ID code.
                List<com.ixtatia.ascc.xmlBind.zbl_185.VehicleResponseType.Ecus> ecus = vehicle.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_185.VehicleResponseType.Ecus ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_185.EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_185.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_185.InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (com.ixtatia.ascc.xmlBind.zbl_185.InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<com.ixtatia.ascc.xmlBind.zbl_185.SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (com.ixtatia.ascc.xmlBind.zbl_185.SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                
                // FIN is required here just as in the zbl_191 branch.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN); 
                
                // VIN is the only vehicle atom here that is not required. When it is missing, the
                // error is still recorded through setError, but bError stays false and the method
                // goes on, so the lookup can still return false.
                StringVariableAtom svaVIN =
                    getStringVariableAtom("VIN", sifVehicleData);
                if (svaVIN == null) {
                    LOGGER.error("Error getting Object VIN");
                    setError("Error getting Object VIN", "XD_1002", "XD");
                }else{
                    String strVIN = vehicle.getVin();
                    svaVIN.setStringValue(strVIN); 
                }
                
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting OBJECT " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            } else {
                // As in the zbl_191 branch, a missing vehicle is a failure only when a non-empty
                // FIN was requested. The result of evaluateResponse is ignored and the method
                // returns true.
                if  // Wenn VIN falsch
                        (vehicle==null && strfin != null && strfin.length() != 0) {
                    ResponseState totalState = new ResponseState();
                    totalState.setState(1);
                    totalState.setMsg("Das referenzierte Fahrzeug mit der FIN "
                                      + strfin +
                                      " konnte nicht in der VeDoc Datenbank gefunden werden.");
                    totalState.setMsgCode("VEDOC_0634");
                    totalState.setMsgSource("VeDoc");
                    sresp.setTotalState(totalState);
                    evaluateResponse(sresp);
                    LOGGER.error("The Vehicle is not documented in VeDoc.");
                    bError = true;
                    return bError;
                }
            }


            // Codes is required even with no vehicle, in which case only aggregate equipment codes
            // reach it.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting OBJECT " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // Both lists are rebuilt exactly as in the zbl_191 branch, with the same unspecified
            // HashMap numbering.
            if (albECUs != null) {
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                     
            
            System.out.println();

        }else if (serviceResponseBO instanceof com.ixtatia.ascc.xmlBind.zbl_183.GetVehicleInfoResponseBO) {
            // Schema zbl_183 branch. Its steps match the zbl_185 branch except that there is no
            // VIN atom, so six vehicle atoms plus Codes are required.
            com.ixtatia.ascc.xmlBind.zbl_183.GetVehicleInfoResponseBO getVehicleResponse =
                (com.ixtatia.ascc.xmlBind.zbl_183.GetVehicleInfoResponseBO) serviceResponseBO;
                  
            // File output is not available for this schema, so the flag only produces a log line.
            if (bWriteToFile) {
                LOGGER.error("Convert to file not supportet for schema com.ixtatia.ascc.xmlBind.zbl_183.*");
            }
            
            StringBuffer sbCodes = new StringBuffer();            
           
            // Aggregate ECUs use the same serial-or-ID-code fallback, which keeps the three-field
            // value layout of the newer schemas.
            List<com.ixtatia.ascc.xmlBind.zbl_183.AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
            for (com.ixtatia.ascc.xmlBind.zbl_183.AggregateResponseType aggregate:aggregates) {
                List<com.ixtatia.ascc.xmlBind.zbl_183.EcuResponseType> ecus = aggregate.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_183.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_183.EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_183.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            com.ixtatia.ascc.xmlBind.zbl_183.VehicleResponseType vehicle = getVehicleResponse.getVehicle();           
        
            // A missing VehicleData folder fails here, before any vehicle atom is written.
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            if (vehicle != null) {
                List<com.ixtatia.ascc.xmlBind.zbl_183.VehicleResponseType.Ecus> ecus = vehicle.getEcus();
                // Vehicle ECUs go in after the aggregate ECUs and replace any entry with the same
                // name.
                for (com.ixtatia.ascc.xmlBind.zbl_183.VehicleResponseType.Ecus ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_183.EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_183.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_183.InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (com.ixtatia.ascc.xmlBind.zbl_183.InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<com.ixtatia.ascc.xmlBind.zbl_183.SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (com.ixtatia.ascc.xmlBind.zbl_183.SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                
                // The same six required atoms are written in the same order: FIN, Status, TTZ,
                // maxSpeed, caesarNumber, unit.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN);                
                
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting OBJECT " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            } else {
                // The not-found rule is the same as in the newer branches: it applies only when a
                // non-empty FIN was requested.
                if  // Wenn VIN falsch
                        (vehicle==null && strfin != null && strfin.length() != 0) {
                    ResponseState totalState = new ResponseState();
                    totalState.setState(1);
                    totalState.setMsg("Das referenzierte Fahrzeug mit der FIN "
                                      + strfin +
                                      " konnte nicht in der VeDoc Datenbank gefunden werden.");
                    totalState.setMsgCode("VEDOC_0634");
                    totalState.setMsgSource("VeDoc");
                    sresp.setTotalState(totalState);
                    evaluateResponse(sresp);
                    LOGGER.error("The Vehicle is not documented in VeDoc.");
                    bError = true;
                    return bError;
                }
            }


            // Codes is required, and with no vehicle it carries only aggregate codes.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting OBJECT " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // The lists are cleared and rebuilt here as in the zbl_191 branch.
            if (albECUs != null) {
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                     
            
            System.out.println();

        } 
        else if (serviceResponseBO instanceof com.ixtatia.ascc.xmlBind.zbl_182.GetVehicleInfoResponseBO) {
            // Schema zbl_182 branch. It has the same required atoms, not-found rule and list
            // rebuilding as the zbl_183 branch, but uses this package's types.
            com.ixtatia.ascc.xmlBind.zbl_182.GetVehicleInfoResponseBO getVehicleResponse =
                (com.ixtatia.ascc.xmlBind.zbl_182.GetVehicleInfoResponseBO) serviceResponseBO;
                  
            if (bWriteToFile) {
                LOGGER.error("Convert to file not supportet for schema com.ixtatia.ascc.xmlBind.zbl_182.*");
            }
            
            StringBuffer sbCodes = new StringBuffer();            
           
            // Aggregates first, feeding the shared maps and the code buffer in the same order as
            // the newer branches.
            List<com.ixtatia.ascc.xmlBind.zbl_182.AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
            for (com.ixtatia.ascc.xmlBind.zbl_182.AggregateResponseType aggregate:aggregates) {
                List<com.ixtatia.ascc.xmlBind.zbl_182.EcuResponseType> ecus = aggregate.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_182.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_182.EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_182.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            com.ixtatia.ascc.xmlBind.zbl_182.VehicleResponseType vehicle = getVehicleResponse.getVehicle();           
        
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            // Present vehicle: its ECUs overwrite same-named aggregate entries, and its four code
            // lists are appended after the aggregate codes.
            if (vehicle != null) {
                List<com.ixtatia.ascc.xmlBind.zbl_182.VehicleResponseType.Ecus> ecus = vehicle.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_182.VehicleResponseType.Ecus ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_182.EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_182.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_182.InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (com.ixtatia.ascc.xmlBind.zbl_182.InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<com.ixtatia.ascc.xmlBind.zbl_182.SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (com.ixtatia.ascc.xmlBind.zbl_182.SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                // Required atoms, each failing with XD_1002 when missing; atoms written earlier
                // keep their values.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN);                
                
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting OBJECT " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            } else {
                // Fails as not found only when a non-empty FIN was requested; otherwise processing
                // continues with aggregate data only.
                if  // Wenn VIN falsch
                        (vehicle==null && strfin != null && strfin.length() != 0) {
                    ResponseState totalState = new ResponseState();
                    totalState.setState(1);
                    totalState.setMsg("Das referenzierte Fahrzeug mit der FIN "
                                      + strfin +
                                      " konnte nicht in der VeDoc Datenbank gefunden werden.");
                    totalState.setMsgCode("VEDOC_0634");
                    totalState.setMsgSource("VeDoc");
                    sresp.setTotalState(totalState);
                    evaluateResponse(sresp);
                    LOGGER.error("The Vehicle is not documented in VeDoc.");
                    bError = true;
                    return bError;
                }
            }


            // Codes must exist here too; its value is replaced on every successful run.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting OBJECT " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // Rebuilds the Ecus list after removing its old string atoms.
            if (albECUs != null) {                
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            // Rebuilds the Aggregates list the same way, with Aggregate-numbered identifiers.
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                     
            
            System.out.println();

        } 
        else if (serviceResponseBO instanceof com.ixtatia.ascc.xmlBind.zbl_18.GetVehicleInfoResponseBO) {
            // Schema zbl_18 branch. Unlike the newer branches, vehicle-level ECUs use the same
            // EcuResponseType as aggregate ECUs, and there is no not-found check. A missing
            // vehicle continues to the Codes step whatever FIN was requested.
            com.ixtatia.ascc.xmlBind.zbl_18.GetVehicleInfoResponseBO getVehicleResponse =
                (com.ixtatia.ascc.xmlBind.zbl_18.GetVehicleInfoResponseBO) serviceResponseBO;
                  
            if (bWriteToFile) {
                LOGGER.error("Convert to file not supportet for schema com.ixtatia.ascc.xmlBind.zbl_18.*");
            }
            
            StringBuffer sbCodes = new StringBuffer();            
           
            // Aggregates are parsed as in the newer schemas, including the serial-or-ID-code
            // fallback.
            List<com.ixtatia.ascc.xmlBind.zbl_18.AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
            for (com.ixtatia.ascc.xmlBind.zbl_18.AggregateResponseType aggregate:aggregates) {
                List<com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType> ecus = aggregate.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_18.EquipmentCodeType> equipmentCodes = aggregate.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_18.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            com.ixtatia.ascc.xmlBind.zbl_18.VehicleResponseType vehicle = getVehicleResponse.getVehicle();           
        
            // A missing VehicleData folder fails with XD_1002 before anything is written.
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            if (vehicle != null) {
                // Because both ECU lists share one type, the same fields are read, and vehicle
                // entries still replace aggregate entries with the same name.
                List<com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType> ecus = vehicle.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = ecu.getLastModificationDate();
                    String strSerialNumber = ecu.getSerialNumber();
                    if (strSerialNumber == null) {
                        strSerialNumber = ecu.getIdCode();   
                    }
                    
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strSerialNumber + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_18.EquipmentCodeType> equipmentCodes = vehicle.getEquipmentCodes();
                for (com.ixtatia.ascc.xmlBind.zbl_18.EquipmentCodeType ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_18.InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (com.ixtatia.ascc.xmlBind.zbl_18.InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<com.ixtatia.ascc.xmlBind.zbl_18.SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (com.ixtatia.ascc.xmlBind.zbl_18.SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                // Same six required atoms as the newer branches; this schema has no VIN atom.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN);                
                
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting Object " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            }

            // With no vehicle, Codes holds only aggregate equipment codes and no vehicle atom is
            // touched.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting Object " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // Rebuilds the Ecus list as in every other branch.
            if (albECUs != null) {                
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            // Rebuilds the Aggregates list as in every other branch.
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                     
            
            System.out.println();

        }else if (serviceResponseBO instanceof com.ixtatia.ascc.xmlBind.zbl_15.GetVehicleInfoResponseBO) {
            // Oldest schema branch. It reads only the ECU name and the first after-sales access
            // date, and its equipment codes use the EquipmentCode type imported from this package.
            com.ixtatia.ascc.xmlBind.zbl_15.GetVehicleInfoResponseBO getVehicleResponse =
                (com.ixtatia.ascc.xmlBind.zbl_15.GetVehicleInfoResponseBO) serviceResponseBO;
                  
            if (bWriteToFile) {
                LOGGER.error("Convert to file not supportet for schema com.ixtatia.ascc.xmlBind.zbl_15.*");
            }
            
            StringBuffer sbCodes = new StringBuffer();            
           
            // Aggregates first, as in every branch.
            List<com.ixtatia.ascc.xmlBind.zbl_15.AggregateResponseType> aggregates = getVehicleResponse.getAggregates();
            for (com.ixtatia.ascc.xmlBind.zbl_15.AggregateResponseType aggregate:aggregates) {
                List<com.ixtatia.ascc.xmlBind.zbl_15.EcuResponseType> ecus = aggregate.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_15.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    // Last modification and ID code are fixed at null here, so every ECU value
                    // ends in ";null;null;". For example, first access A gives "A;null;null;".
                    String strLastModificationDate = null;
                    String strIDCode = null;
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strIDCode + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                // Aggregate equipment codes get the same "|" terminator as in the other branches.
                List<EquipmentCode> equipmentCodes = aggregate.getEquipmentCodes();
                for (EquipmentCode ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                hmAggregates.put(aggregate.getId(), aggregate.getType() + ";" + aggregate.getModelDesignation() + ";" + aggregate.getStatus());
            }

                        
            com.ixtatia.ascc.xmlBind.zbl_15.VehicleResponseType vehicle = getVehicleResponse.getVehicle();           
        
            // A missing VehicleData folder fails with XD_1002 before anything is written.
            SimpleInternalFolder sifVehicleData = getFolder(VEHICLEDATA);
            if (sifVehicleData == null) {
                LOGGER.error("Error getting Folder " + VEHICLEDATA);
                setError("Error getting Folder " + VEHICLEDATA, "XD_1002", "XD");
                bError = true;
                return bError;
            }

            if (vehicle != null) {
                // Vehicle ECUs use the same fixed-null layout and replace aggregate entries of the
                // same name.
                List<com.ixtatia.ascc.xmlBind.zbl_15.EcuResponseType> ecus = vehicle.getEcus();
                for (com.ixtatia.ascc.xmlBind.zbl_15.EcuResponseType ecu:ecus) {
                    String strDiogenesName = ecu.getDiogenesName();
                    String strDateOfFirstAfterSalesAccess = ecu.getDateOfFirstAfterSalesAccess();
                    String strLastModificationDate = null;
                    String strIDCode = null;
                    String strData = strDateOfFirstAfterSalesAccess + ";" + strLastModificationDate +";" + strIDCode + ";";
                    hmEcus.put(strDiogenesName,strData);
                }
                
                // The vehicle's code lists follow the aggregate codes in the same order as the
                // newer schemas.
                List<EquipmentCode> equipmentCodes = vehicle.getEquipmentCodes();
                for (EquipmentCode ec:equipmentCodes) {
                    sbCodes.append(ec.getCode());
                    sbCodes.append("|");
                }
                
                List<com.ixtatia.ascc.xmlBind.zbl_15.InteriorEquipmentType> interiorEquipments = vehicle.getInteriorEquipments();
                for (com.ixtatia.ascc.xmlBind.zbl_15.InteriorEquipmentType ie:interiorEquipments) {
                    sbCodes.append(ie.getCode());
                    sbCodes.append("|");
                }
                
                List<String> paintCodes = vehicle.getPaintCodes();
                for (String strPc:paintCodes) {
                    sbCodes.append(strPc);
                    sbCodes.append("|");
                }
                
                
                List<com.ixtatia.ascc.xmlBind.zbl_15.SalesCountryType> salesCountry = vehicle.getSalesCountries();
                for (com.ixtatia.ascc.xmlBind.zbl_15.SalesCountryType sc:salesCountry) {
                    sbCodes.append(sc.getCode());
                    sbCodes.append("|");
                }
                
                // Same six required atoms as the other branches; no VIN is written.
                StringVariableAtom svaFIN =
                    getStringVariableAtom("FIN", sifVehicleData);
                if (svaFIN == null) {
                    LOGGER.error("Error getting Object FIN");
                    setError("Error getting Object FIN", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                String strFIN = vehicle.getFin();
                svaFIN.setStringValue(strFIN);                
                
                String strStatus = vehicle.getStatus();
                StringVariableAtom svaStatus =
                        getStringVariableAtom(STATUS, sifVehicleData);
                if (svaStatus == null) {
                    LOGGER.error("Error getting Object Status");
                    setError("Error getting Object Status", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaStatus.setStringValue(strStatus);
                String strTTZ = vehicle.getTtz();
                StringVariableAtom svaTTZ =
                        getStringVariableAtom(TTZ, sifVehicleData);
                if (svaTTZ == null) {
                    LOGGER.error("Error getting Object TTZ");
                    setError("Error getting Object TTZ", "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaTTZ.setStringValue(strTTZ);
                String strMaxSpeed = vehicle.getMaxSpeed();
                StringVariableAtom svaMAXSPEED =
                        getStringVariableAtom(MAXSPEED, sifVehicleData);
                if (svaMAXSPEED == null) {
                    LOGGER.error("Error getting Object " + MAXSPEED);
                    setError("Error getting Object " + MAXSPEED, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaMAXSPEED.setStringValue(strMaxSpeed);
                String strCaesarNumber = vehicle.getCaesarNumber();
                StringVariableAtom svaCaesarNumber =
                        getStringVariableAtom(CAESARNUMBER, sifVehicleData);
                if (svaCaesarNumber == null) {
                    LOGGER.error("Error getting Object " + CAESARNUMBER);
                    setError("Error getting Object " + CAESARNUMBER, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaCaesarNumber.setStringValue(strCaesarNumber);
                String strUnit = vehicle.getUnit();
                StringVariableAtom svaUnit =
                        getStringVariableAtom(UNIT, sifVehicleData);
                if (svaUnit == null) {
                    LOGGER.error("Error getting Object " + UNIT);
                    setError("Error getting Object " + UNIT, "XD_1002", "XD");
                    bError = true;
                    return bError;
                }
                svaUnit.setStringValue(strUnit);                
            
            }

            // Like the zbl_18 branch, a missing vehicle reaches this step without any not-found
            // check.
            StringVariableAtom svaCodes =
                getStringVariableAtom(CODES, sifVehicleData);
            if (svaCodes == null) {
                LOGGER.error("Error getting Object " + CODES);
                setError("Error getting Object " + CODES, "XD_1002", "XD");
                bError = true;
                return bError;
            }
            svaCodes.setStringValue(sbCodes.toString());
            
            // Save Ecus to the vehicle data folder
            ArrayListBean albECUs = getArrayListBean(ECUS,sifVehicleData);
            // Rebuilds the Ecus list after removing its old string atoms.
            if (albECUs != null) {                
                albECUs.removeAll(albECUs.getChildren(StringVariableAtom.class));
                int i = 0;
                for (Map.Entry<String,String> e:hmEcus.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Value" + i);
                    sva.setPersistent(false);
                    albECUs.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }
            }
            
            // Save Aggregates to the vehicle data folder
            ArrayListBean albAggregates = getArrayListBean(AGGREGATES,sifVehicleData);
            // Rebuilds the Aggregates list with Aggregate-numbered identifiers.
            if (albAggregates != null) {
                albAggregates.removeAll(albAggregates.getChildren(StringVariableAtom.class));
                
                int i = 0;
                for (Map.Entry<String,String> e:hmAggregates.entrySet()) {
                    i++;
                    StringVariableAtom sva = new StringVariableAtom();
                    sva.setIdentifier("Aggregate" + i);
                    sva.setPersistent(false);
                    albAggregates.add(sva);
                    sva.setDefaultValue(e.getKey() + ";" + e.getValue());
                    sva.setStringValue(e.getKey() + ";" + e.getValue());
                }                
            }    
                     
            
            System.out.println();

        } 
        
        // Reached when a branch completes or no branch matched. bError is still false here,
        // because each failure above returns immediately after setting it.
        return bError;
    }

    /**
     * Marshals a zbl_191 response to the file held by the WriteFile atom of the Debug folder. It
     * returns false when that atom is missing or when marshalling throws JAXBException, and true
     * after a successful write; the one caller ignores the result.
     */
    private boolean vehicleToFile(GetVehicleInfoResponseBO vr) {
        FileVariableAtom fvaWRITEFILE =
            getFileVariableAtom("WriteFile",
                                getFolder("Debug"));
        if (null == fvaWRITEFILE)
            return false;
        File f = fvaWRITEFILE.getFileValue();

        // createGetVehicleInfoResponse wraps the business object in a JAXBElement that supplies
        // the element name the marshaller writes.
        ObjectFactory factory = new ObjectFactory();
        try {
            // A new context is created on every call, directly through the GlassFish JAXB runtime
            // factory, with ObjectFactory as the only bound class and an empty property map.
            JAXBContextFactory jbFactory = new JAXBContextFactory();
            JAXBContext jbcontext =
                jbFactory.createContext(new Class[] { ObjectFactory.class },
                                        Collections.<String, Object>emptyMap());
            JAXBElement<GetVehicleInfoResponseType> getVehicleInfoResponseElement =
                factory.createGetVehicleInfoResponse(vr);

            Marshaller marshaller = jbcontext.createMarshaller();
            // Writes the XML to f, the file taken straight from the atom without further checks
            // here.
            marshaller.marshal(getVehicleInfoResponseElement, f);
        } catch (JAXBException e) {
            // The stack trace goes to standard error rather than LOGGER, and the failure is
            // reported only through the return value.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Lists the two outcomes this tactic can report, fail first and pass second. execute completes
     * the listener with one of these same two objects.
     */
    public TacticResult[] getResults() {
        TacticResult[] results = { failResult, passResult };
        return results;
    }


}
