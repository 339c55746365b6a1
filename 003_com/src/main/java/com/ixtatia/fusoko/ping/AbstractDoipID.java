/*
 * Shared base for DoIP ping identifiers, holding a gateway and ECU address, a master DoIP link
 * name, optional per-ECU link names, an ordered protocol list and lazily created extra
 * communication parameters. Setters fill this state from strings. ping then walks the protocols in
 * insertion order against a given logical link and reports MCD exceptions and the first found ECU
 * into a DoipResult. Subclasses supply member and LIN member groupings and the full ECU list,
 * while the topology methods expose the link name, the addresses and the protocols' ECUs.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractDoipID implements PingID {

    private final static Logger LOGGER = LogManager.getLogger(AbstractDoipID.class);

    /**
     * Both default to 0 until set; the setters parse with Integer.decode, so "0x10", "#10" and
     * "16" all give 16.
     */
    protected int gatewayAddress, ecuAddress;
    protected String masterDoipLink = "";
    /**
     * Null means no separate per-ECU links, in which case getEcuDoipLinks falls back to the master
     * link alone.
     */
    private List<String> ecuDoipLinks;

    abstract public boolean hasLinMembers();

    abstract public boolean hasMembers();

    abstract public List<DoipID> getMembers();

    abstract public Map<String, List<DoipLinID>> getLinMemberGroups();

    abstract public List<DoipLinID> getLinMembers();

    private final List<Protocol> protocols;

    private Map<String, ComParameter> additionalComparameters;

    /**
     * A non-positive hint gives an empty list with capacity 0; the list itself is final and only
     * grows through addProtocol.
     */
    public AbstractDoipID(int protocolSizeHint) {
        if (protocolSizeHint > 0) {
            protocols = new ArrayList<Protocol>(protocolSizeHint);
        } else {
            protocols = new ArrayList<Protocol>(0);
        }
    }

    public int getGatewayAddress() {
        return this.gatewayAddress;
    }

    public int getEcuAddress() {
        return this.ecuAddress;
    }

    public String getDoipLink() {
        return this.masterDoipLink;
    }

    public void setGatewayAddress(final String gwAddr) {
        // A malformed string makes Integer.decode throw NumberFormatException, which is not caught
        // here and leaves the address unchanged.
        this.gatewayAddress = Integer.decode(gwAddr);
    }

    public void setEcuAddress(final String ecuAddr) {
        this.ecuAddress = Integer.decode(ecuAddr);
    }

    public void setDoipLink(final String doipLink) {
        this.masterDoipLink = doipLink;
    }

    public void addProtocol(Protocol protocol) {
        this.protocols.add(protocol);
    }


    public boolean hasEcuDoipLinks() {
        if (this.ecuDoipLinks != null) {
            return true;
        }
        return false;
    }

    public List<String> getEcuDoipLinks() {
        if (this.ecuDoipLinks != null) {
            return this.ecuDoipLinks;
        }
        // Wraps the master link in a fixed-size one-element list, so callers get one entry even
        // when no per-ECU links were set.
        return Arrays.asList(this.masterDoipLink);
    }

    public void setEcuDoipLinks(List<String> doipLinks) {
        // Only lists with two or more entries are kept; null, empty or single-entry lists leave
        // the field as it was, so a lone link is served through the master link.
        if (doipLinks != null && doipLinks.size()>1) {
            this.ecuDoipLinks = doipLinks;
        }
    }

    public void ping(final PingLogicalLink pll, final PingOptions pingOptions, final PingRunnerThread.DoipResult dio) {
        LOGGER.info("Pinging: " + pll.getLogicalLinkName());
        boolean isSimulation = pingOptions.isSimulation();
        RawEcuResult result = RawEcuResult.getDefaultResult();
        // Protocols are tried in the order they were added; with no protocols the default result
        // is left and nothing is reported.
        for (Protocol protocol : protocols) {
            result = protocol.pingRealComm(pll, pingOptions);
            // Exceptions are collected for every protocol tried, even when the loop then goes on
            // to the next protocol.
            if (result.hasMCDException()) {
                dio.addMcdException(result.getMCDException());
            }
            switch (result.getResult()) {
                // RESPONSE_7F moves on to the next protocol in both real and simulated runs.
                case RESPONSE_7F:
                    continue;
                case UNKNOWN_VARIANT:
                // An unknown variant is reported like a found ECU, and the first such hit ends the
                // ping so later protocols are not tried.
                case ECU_FOUND:
                    DetailedFoundEcu foundEcu = result.getFoundEcu();
                    LOGGER.info("Found ECU: " + foundEcu);
                    dio.addFoundECU(foundEcu);
                    return;
                case EXCEPTION:
                    return;
                // Results such as NO_RESPONSE or NO_PING stop the loop in real communication
                // without adding a found ECU.
                default:
                    // in simulation the remaining protocols are still tried
                    if (isSimulation) {
                        continue;
                    }
                    return;
            }
        }
    }

    public void addAdditionalComparameter(ComParameter comParam) {
        if (this.additionalComparameters == null) {
            // Created on first use so identifiers without extra parameters carry no map; a second
            // parameter with the same name replaces the first.
            this.additionalComparameters = new HashMap<String, ComParameter>(4);
        }
        this.additionalComparameters.put(comParam.getParameterName(), comParam);
    }

    /**
     * True once any parameter was added; nothing resets the map, so this stays true afterwards.
     */
    public boolean hasAdditionalComparamters() {
        if (this.additionalComparameters != null) {
            return true;
        }
        return false;
    }

    public Map<String, ComParameter> getAdditionalComparameters() {
        if (this.additionalComparameters == null) {
            // Returns a new empty map when none were added, so writes to it are not kept.
            return new HashMap<>(0);
        }
        return this.additionalComparameters;
    }

    public boolean containsEcus(final List<PingEcu> pingEcus) {
        for (Protocol protocol : this.protocols) {
            if (protocol.containsEcus(pingEcus)) {
                return true;
            }
        }
        return false;
    }

    abstract public List<ECU> getAllEcus();

    public List<ECU> getProtocolEcus() {
        List<ECU> ecus = new ArrayList<>();
        for (Protocol protocol : this.protocols) {
            ecus.addAll(protocol.getEcus());
        }
        return ecus;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.fusoko.ping.PingID#getEcusForTopo()
     */
    @Override
    public List<ECU> getEcusForTopo() {
        // Same content as getProtocolEcus: a fresh list concatenating each protocol's ECUs in
        // protocol order, duplicates kept.
        List<ECU> ecus = new ArrayList<>();
        for (Protocol protocol : this.protocols) {
            ecus.addAll(protocol.getEcus());
        }
        return ecus;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.fusoko.ping.PingID#getNameForTopo()
     */
    @Override
    public String getNameForTopo() {
        return this.masterDoipLink;
    }

    @Override
    public String toString() {
        // masterDoipLink starts non-null, but setDoipLink accepts null, hence the fallback.
        if (masterDoipLink != null)
            return masterDoipLink;
        else
            return super.toString();
    }

    /* (non-Javadoc)
     * @see com.ixtatia.fusoko.ping.PingID#getTopoID()
     */
    @Override
    public String getTopoID() {
        // Addresses print in decimal, e.g. gateway 0x10 and ECU 0x20 give "GWAddr: 16 ECUAddr:
        // 32".
        return "GWAddr: " + this.gatewayAddress + " ECUAddr: " + this.ecuAddress;
    }
}
