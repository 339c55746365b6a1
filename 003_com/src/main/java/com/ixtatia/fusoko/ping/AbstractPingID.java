/*
 * Shared base for request/response ping identifiers, holding request and response IDs parsed from
 * strings, an ordered protocol list and lazily created extra communication parameters.
 * pingRealComm and pingSimComm walk the protocols in insertion order, skip those without ECUs,
 * pass any MCD exception to the calling PingCANThread and return the first decisive RawEcuResult.
 * The two differ in which results count as decisive and in which logical link non-UDS protocols
 * use during simulation. Topology methods expose the IDs and the protocols' ECUs.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPingID implements PingID {
    private final static Logger LOGGER = LogManager.getLogger(AbstractPingID.class);

    /**
     * -1 marks an unset ID; the setters keep the previous value when parsing fails and warn for
     * any value below 1.
     */
    private int requestID = -1, responseID = -1;

    private final List<Protocol> protocols;

    private Map<String, ComParameter> additionalComparameters;

    /**
     * Package-private, so only subclasses in this package can call it; a non-positive hint gives
     * an empty list.
     */
    AbstractPingID(int protocolSizeHint) {
        if (protocolSizeHint > 0) {
            this.protocols = new ArrayList<Protocol>(protocolSizeHint);
        } else {
            this.protocols = new ArrayList<Protocol>(0);
        }
    }

    /**
     * @return the requestID
     */
    public int getRequestID() {
        return requestID;
    }

    /**
     * @return the responseID
     */
    public int getResponseID() {
        return responseID;
    }

    /**
     * @param requestID_ the requestID to set
     */
    public void setRequestID(String requestID_) {
        try {
            // Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so "0x7E0" gives
            // 2016 and "010" gives 8.
            Integer reqIDVal = Integer.decode(requestID_);
            this.requestID = reqIDVal;
        } catch (NumberFormatException e) {
            LOGGER.error("Illegal requestID: " + requestID_, e);
        }
        // Also reached after a parse failure, so an ID still at -1 is warned about as well.
        if (this.requestID < 1) {
            LOGGER.warn("Problematic RequestID: " + this.requestID + " for " + this.toString());
        }
    }

    /**
     * @param responseID_ the responseID to set
     */
    public void setResponseID(String responseID_) {
        try {
            Integer respIDVal = Integer.decode(responseID_);
            this.responseID = respIDVal;
        } catch (NumberFormatException e) {
            LOGGER.error("Illegal responseID: " + responseID_, e);
        }
        if (this.responseID < 1) {
            LOGGER.warn("Problematic ResponseID: " + this.responseID);
        }
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Request: ");
        // An unset -1 prints as ffffffff, since toHexString shows negative ints as unsigned.
        buf.append(Integer.toHexString(getRequestID()));
        buf.append(" Response: ");
        buf.append(Integer.toHexString(getResponseID()));
        return buf.toString();
    }

    /**
     * This is the real ping implementation for all ping IDs
     *
     * @param pingThread the thread the ping results should be added to
     * @param pll        the logical link to use for pinging the ids
     *
     * @return def ping result
     */
    public final RawEcuResult pingRealComm(PingCANThread pingThread, PingLogicalLink pll, PingOptions pingOptions) {
        // With no protocols, or only protocols without ECUs, this default result is what gets
        // returned.
        RawEcuResult result = RawEcuResult.getDefaultResult();
        for (Protocol protocol : this.protocols) {
            if (protocol.hasEcus()) {
                result = protocol.pingRealComm(pll, pingOptions);
                if (result.hasMCDException()) {
                    pingThread.addException(result.getMCDException());
                }
            } else {
                LOGGER.info("Skipped protocol with no ECUs");
                continue;
            }
            // NO_PING and RESPONSE_7F try the next protocol, and every other named result ends the
            // walk and is returned. An unlisted result is logged and the loop goes on, so it is
            // returned only if no later protocol changes it.
            switch (result.getResult()) {
                case NO_PING:
                case RESPONSE_7F:
                    continue;
                case UNKNOWN_VARIANT:
                case EXCEPTION:
                case ECU_FOUND:
                case NO_RESPONSE:
                case RESPONSE_INVALID:
                    return result;
                default:
                    LOGGER.error("Unknown result! Result = " + result.getResult());
            }
        }
        return result;
    }

    /**
     * Simulation ping implementation
     *
     * @param pingThread the thread the ping results should be added to
     * @param pll        the logical link to use for pinging the ids
     *
     * @return def ping result
     */
    public final RawEcuResult pingSimComm(PingCANThread pingThread, PingLogicalLink pll, PingLogicalLink kwpSimLogicalLink, PingOptions pingOptions) {
        RawEcuResult result = RawEcuResult.getDefaultResult();
        for (Protocol protocol : this.protocols) {
            if (protocol.hasEcus()) {
                // UDS protocols use the main link, all other protocols use kwpSimLogicalLink.
                if (protocol.isUDS()) {
                    result = protocol.pingRealComm(pll, pingOptions);
                } else {
                    result = protocol.pingRealComm(kwpSimLogicalLink, pingOptions);
                }
                if (result.hasMCDException()) {
                    pingThread.addException(result.getMCDException());
                }
            } else {
                LOGGER.info("Skipped protocol with no ECUs");
                continue;
            }
            // Unlike pingRealComm, NO_RESPONSE is not final here: the next protocol is tried, so a
            // simulation can still find an ECU through a later protocol.
            switch (result.getResult()) {
                case NO_RESPONSE:
                case NO_PING:
                case RESPONSE_7F:
                    continue;
                case UNKNOWN_VARIANT:
                case EXCEPTION:
                case ECU_FOUND:
                case RESPONSE_INVALID:
                    return result;
                default:
                    LOGGER.error("Unknown result! Result = " + result.getResult());
            }
        }
        return result;
    }

    public final void addProtocol(Protocol protocol) {
        this.protocols.add(protocol);
    }

    /**
     * Returns the internal list itself, so changes made through it affect later pings.
     */
    public final Collection<Protocol> getProtocols() {
        return this.protocols;
    }

    public boolean containsEcu(final Collection<PingEcu> pingEcus) {
        for (Protocol protocol : this.protocols) {
            // String.contains is a substring test, e.g. identifier "ABC" also matches a name
            // string containing "ABC2"; an empty pingEcus collection gives false.
            String ecuNames = protocol.getEcuNames();
            for (PingEcu ecu : pingEcus) {
                if (ecuNames.contains(ecu.getIdentifier())) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<ECU> getEcus() {
        // Fresh list each call; ECUs appear in protocol order and duplicates across protocols are
        // kept.
        List<ECU> ecus = new ArrayList<>();
        for (Protocol protocol : this.protocols) {
            ecus.addAll(protocol.getEcus());
        }
        return ecus;
    }

    @Override
    public List<ECU> getEcusForTopo() {
        return getEcus();
    }

    @Override
    public String getNameForTopo() {
        // IDs print in decimal here, unlike toString's hex, e.g. 0x7E0 shows as 2016.
        return "RequestID: " + this.requestID + " ResponseID: " + this.responseID;
    }

    @Override
    public String getTopoID() {
        return "RqID: " + this.requestID + " RespID: " + this.responseID;
    }

    public void addAdditionalComparameter(ComParameter comParam) {
        if (this.additionalComparameters == null) {
            // Created on first use; a later parameter with the same name overwrites the earlier
            // one.
            this.additionalComparameters = new HashMap<String, ComParameter>(4);
        }
        this.additionalComparameters.put(comParam.getParameterName(), comParam);
    }

    public boolean hasAdditionalComparameters() {
        if (this.additionalComparameters != null) {
            return true;
        }
        return false;
    }

    public Map<String, ComParameter> getAdditionalComparameters() {
        if (this.additionalComparameters == null) {
            // A fresh empty map when none were added, so writes to it are lost.
            return new HashMap<>(0);
        }
        return this.additionalComparameters;
    }
}
