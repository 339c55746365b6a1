/*
 * Holds one bus entry's identifier, RDN, display name, ITB id, bus type, color and gPrim,
 * converting the type from text to a TopologyBusType when it is set. isValid decides whether the
 * entry is kept: it needs a non-empty identifier and a non-empty RDN.
 */
package mapping;

import com.ixtatia.fusoko.base.TopologyBusType;

import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BusNameMap {

    private static final Logger LOGGER = LogManager.getLogger(BusNameMap.class);

    private String         identifier;

    private String         rdn;

    private String         displayName;

    private String         itbId;

    private TopologyBusType type;

    private Color          color;

    private String         gPrim;

    /**
     * Setters run in this order so identifier and displayName are already stored when setType logs
     * an unknown type. The type string must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public BusNameMap(String identifier, String rdn, String displayName, String itbId, String type, Color color,
            String gPrim)
    {
        this.setIdentifier(identifier);
        this.setRdn(rdn);
        this.setDisplayName(displayName);
        this.setItbId(itbId);
        this.setType(type);
        this.setColor(color);
        this.setGPrim(gPrim);
    }

    /**
     * An unknown type still passes, since setType stores UNDEFINED rather than null. A null
     * identifier or RDN throws NullPointerException here instead of returning false.
     */
    public boolean isValid() {
        if ((identifier.length() > 0) && (rdn.length() > 0) && type != null)
        {
            return true;
        } else {
            return false;
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getRdn() {
        return rdn;
    }

    public void setRdn(String rdn) {
        this.rdn = rdn;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getItbId() {
        return itbId;
    }

    public void setItbId(String itbId) {
        this.itbId = itbId;
    }

    public TopologyBusType getType() {
        return type;
    }

    public void setType(String type) {
        // Matching is exact and case-sensitive, so "can" or " CAN" falls to the default branch and
        // becomes UNDEFINED.
        switch (type)
        {
            case "CAN":
                this.type = TopologyBusType.CAN;
                return;
            case "FLEXRAY":
                this.type = TopologyBusType.FLEXRAY;
                return;
            case "ETHERNET":
                this.type = TopologyBusType.ETHERNET;
                return;
            case "LIN":
                this.type = TopologyBusType.LIN;
                return;
            case "MOST":
                this.type = TopologyBusType.MOST;
                return;
            default:
                this.type = TopologyBusType.UNDEFINED;
                LOGGER.info("UNKNOWN Bus Type for displayName: " + displayName + " identifier: " + identifier);
        }
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getGPrim() {
        return gPrim;
    }

    public void setGPrim(String gPrim) {
        this.gPrim = gPrim;
    }
}
