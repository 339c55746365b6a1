/*
 * Holds string log codes in two groups of constants, each group sharing one dotted prefix and
 * numbering its codes in order.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin.logging;

public final class FinLogIDs {

    /**
     * The private constructor stops instantiation, so the class only serves its static constants.
     */
    private FinLogIDs() {
    }

    /**
     * Codes in this group end in a two-digit number plus X, running from 01X to 08X.
     */
    public static final String IF_01X = "INDIAES.IF.01X";
    public static final String IF_02X = "INDIAES.IF.02X";
    public static final String IF_03X = "INDIAES.IF.03X";
    public static final String IF_04X = "INDIAES.IF.04X";
    public static final String IF_05X = "INDIAES.IF.05X";
    public static final String IF_06X = "INDIAES.IF.06X";
    public static final String IF_07X = "INDIAES.IF.07X";
    public static final String IF_08X = "INDIAES.IF.08X";

    /**
     * Codes in this group use a four-digit number under a different prefix, running from 0000 to
     * 0008.
     */
    public static final String FIN0000 = "XENTRY.FIN.0000";
    public static final String FIN0001 = "XENTRY.FIN.0001";
    public static final String FIN0002 = "XENTRY.FIN.0002";
    public static final String FIN0003 = "XENTRY.FIN.0003";
    public static final String FIN0004 = "XENTRY.FIN.0004";
    public static final String FIN0005 = "XENTRY.FIN.0005";
    public static final String FIN0006 = "XENTRY.FIN.0006";
    public static final String FIN0007 = "XENTRY.FIN.0007";
    public static final String FIN0008 = "XENTRY.FIN.0008";
}
