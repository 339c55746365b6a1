/*
 * Holds one ECU flagged by the SecOc check: its name, logical link name, gateway flag and the
 * violations found. The constructor records the first violation and addViolation appends more,
 * duplicates included.
 */
package com.ixtatia.fusoko.services.ping;

import java.util.ArrayList;
import java.util.List;

public final class SecOcEcu {
    public static enum Violation {
        TICKCOUNT, SHAREDSECUREHASH, PDUKEYCHECKSUM, DTCENVDATACHECK, NEWECUHASH, DEFAULTSHAREDHASH
    }

    private final List<Violation> violations = new ArrayList<>();
    private final boolean isGateway;
    private final String diogName;
    private final String logicalLinkName;

    public SecOcEcu( final String diogName, final String logicalLinkName, boolean isDoIPGW, final Violation violation) {
        this.diogName = diogName;
        this.logicalLinkName = logicalLinkName;
        this.violations.add(violation);
        this.isGateway = isDoIPGW;
    }

    public boolean isGateway() {
        return this.isGateway;
    }

    public void addViolation( final Violation violation ) {
        this.violations.add(violation);
    }
    
    /**
     * Returns the internal list itself, so changes made through it alter this object.
     */
    public List<Violation> getViolations() {
        return violations;
    }
    
    public String getDiogName() {
        return diogName;
    }

    public String getLogicalLinkName() {
        return logicalLinkName;
    }
}
