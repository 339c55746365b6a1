package com.ixtatia.fusoko.ping;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractJobEcuIdentification implements JobEcuIdentification {

    private final static Logger LOGGER = LogManager.getLogger(AbstractJobEcuIdentification.class);

    protected final MCDDiagComPrimitive readEcuID;
    protected final MCDLogicalLink mcdLogicalLink;

    private boolean[] showCodeSwIDBlockList;

    /**
     * @param readEcuID      the com primitive reading the ECU identification
     * @param mcdLogicalLink the logical link the com primitive belongs to
     */
    public AbstractJobEcuIdentification(MCDDiagComPrimitive readEcuID, MCDLogicalLink mcdLogicalLink) {
        super();
        this.mcdLogicalLink = mcdLogicalLink;
        this.readEcuID = readEcuID;
    }


    /**
     * Each character flags one ident block: '1' shows it and any other character hides it. For
     * example, "101" hides block 1. Null or empty clears the list, so every block is shown.
     */
    protected void setCodeSwIDBlockList(String in) {
        if (in == null || in.length() < 1) {
            this.showCodeSwIDBlockList = null;
            return;
        }
        int size = in.length();
        this.showCodeSwIDBlockList = new boolean[size];
        for (int i = 0; i < size; i++) {
            this.showCodeSwIDBlockList[i] = in.charAt(i) == '1' ? true : false;
        }
    }

    /**
     * checks if the ident block at the given index is shown
     *
     * @param idx index of the ident block
     *
     * @return whether the block is shown, true if no list is set or the index is out of range
     */
    protected boolean checkIDx(int idx) {
        if (this.showCodeSwIDBlockList == null) {
            return true;
        }
        // Indexes past the end of the list default to shown. idx must not be negative, because a
        // negative value passes this test and reaches the array access.
        if (this.showCodeSwIDBlockList.length > idx) {
            return this.showCodeSwIDBlockList[idx];
        }
        LOGGER.error("Invalid idx for showCodeSWIDBlockList idx: " + idx + " - Defaulting to show");
        return true;
    }

    @Override
    public void close() throws MCDException {
        // Releases the com primitive from its link. The link itself stays open.
        mcdLogicalLink.removeDiagComPrimitive(readEcuID);
    }

}
