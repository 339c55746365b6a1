package com.ixtatia.fusoko.datacard.util;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.DatacardResultService;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.teradyne.ds.gradex.base.Session;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Static accessors over the DatacardResultService of a diagnostic session. Each call looks the
 * service up again from the session and caches nothing, so results always follow the service's
 * current state. The String getters share one rule. They return the service value if the service
 * exists and the value is non-null. Otherwise they return the caller's fallback, which may itself
 * be null.
 */
public final class DataCardUtil {

    /**
     * requires sessionScoped services
     */
    public static boolean isTTZKnown(Session aSession) {
        // Passing null as the fallback makes "known" mean exactly this: the service was found and
        // the value is non-null. An empty string still counts as known.
        if (getTTZ(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     */
    public static String getTTZ(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // A session without a registered DatacardResultService falls through to the fallback
        // instead of throwing.
        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String ttz = srv.getTTZ();
            if (ttz != null) {
                return ttz;
            }
        }
        // Reached both when the service is missing and when it holds no value, so callers cannot
        // tell the two cases apart from the result.
        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isShipmentDateKnown(Session aSession) {
        if (getShipmentDate(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     */
    public static String getShipmentDate(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String shipmentDate = srv.getShipmentDate();
            if (shipmentDate != null) {
                return shipmentDate;
            }
        }
        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isPlantKnown(Session aSession) {
        if (getPlant(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * @return the plant from the DataCard Values
     */
    public static String getPlant(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String plant = srv.getPlant();
            if (plant != null) {
                return plant;
            }
        }
        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isEngineIDKnown(Session aSession) {
        if (getEngineID(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the EngineID from the DataCard Values
     */
    public static String getEngineID(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String engineID = srv.getEngineID();
            if (engineID != null) {
                return engineID;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isCertVersionKnown(Session aSession) {
        if (getCertVersion(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Certificate Version from the DataCard Values
     */
    public static String getCertVersion(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String certVersion = srv.getCertVersion();
            if (certVersion != null) {
                return certVersion;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isCertVariantKnown(Session aSession) {
        if (getCertVariant(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extract the Certificate Variant from the DataCard Values
     */
    public static String getCertVariant(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String certVariant = srv.getCertVariant();
            if (certVariant != null) {
                return certVariant;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isEngineKnown(Session aSession) {
        if (getEngine(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Engine code from the DataCard Values
     */
    public static String getEngine(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String engine = srv.getEngine();
            if (engine != null) {
                return engine;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isTransmissionKnown(Session aSession) {
        if (getTransmission(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Transmission code from the DataCard Values
     */
    public static String getTransmission(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String transmission = srv.getTransmission();
            if (transmission != null) {
                return transmission;
            }
        }

        return aFallbackValue;
    }
    
    /**
     * requires sessionScoped services
     */
    public static boolean isTransmissionIDKnown(Session aSession) {
        if (getTransmissionID(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     * @return transmission ID from the DataCard Values
     */
    public static String getTransmissionID(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String transmissionID = srv.getTransmissionID();
            if (transmissionID != null) {
                return transmissionID;
            }
        }

        return aFallbackValue;
    }

    /**
     * @param aSession
     *     session parameter: requires a sessionService
     * @return
     *    true if the datacard request state is AVAILABLE
     */
    public static boolean isFuelCellIDsKnown(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Known here means the request state is AVAILABLE, not that the list has entries. True may
        // still come with an empty list from getFuelCellIDs.
        if (srv != null) {
            // delegate retrieval to DatacardResultService
            return (srv.getRequestState() == DatacardResultService.RequestState.AVAILABLE);
        }

        return false;
    }

    /**
     * requires sessionScoped services
     * @return a list of fuel cell IDs
     */
    public static List<String> getFuelCellIDs(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Passes on the service's list whatever the request state is. The empty list below is
        // returned only when the service is missing.
        if (srv != null) {
            // delegate retrieval to DatacardResultService
            return srv.getFuelCellIDs();
        }

        // Collections.emptyList() is immutable, so callers must not add to the result.
        return Collections.emptyList();
    }

    /**
     * @param aSession
     *     session parameter: requires a sessionService
     * @return
     *    true if the datacard request state is AVAILABLE
     */
    public static boolean isElectroEngineIDsKnown(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            return (srv.getRequestState() == DatacardResultService.RequestState.AVAILABLE);
        }

        return false;
    }

    /**
     * requires sessionScoped services
     * @return a list of Electro Engine IDs
     */
    public static List<String> getElectroEngineIDs(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Unlike the fuel cell and battery getters, the list is returned only once the request
        // state is AVAILABLE. Before that, callers get an empty, immutable list.
        if ( (srv != null) && (srv.getRequestState() == DatacardResultService.RequestState.AVAILABLE ) ) {
            
            // only deliver on positive service call
            // delegate retrieval to DatacardResultService
            return srv.getElectroEngineIDs();

        }

        return Collections.emptyList();
    }

    /**
     * @param aSession
     *     session parameter: requires a sessionService
     * @return
     *    true if the datacard request state is AVAILABLE
     */
    public static boolean isHighVoltageBatteriesIDsKnown(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Known means request state AVAILABLE. It does not mean the battery list is non-empty.
        if (srv != null) {
            // delegate retrieval to DatacardResultService
            return (srv.getRequestState() == DatacardResultService.RequestState.AVAILABLE);
        }

        return false;
    }

    /**
     * requires sessionScoped services
     * @return a list of HV Battery IDs
     */
    public static List<String> getHighVoltageBatteriesIDs(Session aSession) {

        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Returned whatever the request state is. An empty list comes back only when the service
        // is missing.
        if (srv != null) {
            // delegate retrieval to DatacardResultService
            return srv.getHighVoltageBatteriesIDs();
        }

        return Collections.emptyList();
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isCertVehicleTypeKnown(Session aSession) {
        if (getCertVehicleType(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Certificate Vehicle Type from the DataCard Values
     */
    public static String getCertVehicleType(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String certVehicleType = srv.getCertVehicleType();
            if (certVehicleType != null) {
                return certVehicleType;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isVINKnown(Session aSession) {
        if (getVIN(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Vehicle Identification Number from the DataCard Values
     */
    public static String getVIN(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String vin = srv.getVIN();
            if (vin != null) {
                return vin;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isFINKnown(Session aSession) {
        if (getFIN(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the FIN from the DataCard Values
     */
    public static String getFIN(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // delegate retrieval to DatacardResultService
            String fin = srv.getFIN();
            if (fin != null) {
                return fin;
            }
        }

        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isMaxSpeedKnown(Session aSession) {
        if (getMaxSpeed(aSession, null) != null) {
            return true;
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return Extracts the Maximum Speed from the Datacard Values
     */
    public static String getMaxSpeed(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            String maxSpeed = srv.getMaxSpeed();
            if (maxSpeed != null) {
                return maxSpeed;
            }
        }
        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     */
    public static boolean isSACodeListKnown(Session aSession) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        // Known follows the service's availability flag for equipment codes, not whether the code
        // list has entries.
        if (srv != null) {
            return srv.isEquipmentCodesAvailable();
        }
        return false;
    }

    /**
     * requires sessionScoped services
     *
     * @return a comma-separated String of applicable SA Codes
     */
    public static String getSACodeListAsString(Session aSession, String aFallbackValue) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            if (srv.isEquipmentCodesAvailable()) {
                // Codes are joined with a bare comma and no spaces, so ["A","B"] gives "A,B". An
                // available but empty code list gives "", not the fallback.
                return srv.getEquipmentCodes().stream().collect(Collectors.joining(","));
            }
        }

        // Only the fallback is trimmed, e.g. " A,B " becomes "A,B". Joined codes are returned as
        // the service delivers them. A null fallback is returned as null.
        if (aFallbackValue != null) {
            return aFallbackValue.trim();
        }
        
        return aFallbackValue;
    }

    /**
     * requires sessionScoped services
     *
     * @return the DataCardValues, or null if no service is available
     */
    public static DataCardValues getDataCardValues(Session aSession) {
        // check for null safe from here forward:
        final DatacardResultService srv = FuSoKoCommon.getDiagSessionService(
            aSession,
            DatacardResultService.SERVICE_SELECTOR,
            DatacardResultService.class
        ).orElse(null);

        if (srv != null) {
            // The explicit null below covers only the missing service. Whatever the service
            // returns is passed on unchanged.
            return srv.getDataCardValue();
        }
        return null;
    }
}
