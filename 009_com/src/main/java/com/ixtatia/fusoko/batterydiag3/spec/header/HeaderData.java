/*
 * Immutable holder for the five header strings defined by IHeaderData. Each value is set once by a
 * constructor and is only read afterwards through the getters.
 */
package com.ixtatia.fusoko.batterydiag3.spec.header;

public class HeaderData implements
        IHeaderData {

    private final String version;
    private final String comment;
    private final String docRefName;
    private final String docRefDate;
    private final String docRefVersion;


    /**
     * Sets all five fields to empty strings rather than null, so a default instance never returns
     * null from its getters.
     */
    public HeaderData() {
        this("", "", "", "", ""); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
    }


    /**
     * Stores the arguments as given, so a null argument is kept and returned unchanged by its
     * getter.
     */
    public HeaderData(final String version, final String comment,
            final String docRefName, final String docRefDate,
            final String docRefVersion) {
        this.version = version;
        this.comment = comment;
        this.docRefName = docRefName;
        this.docRefDate = docRefDate;
        this.docRefVersion = docRefVersion;
    }


    @Override
    public String getVersion() {
        return version;
    }


    @Override
    public String getComment() {
        return comment;
    }


    @Override
    public String getDocRefName() {
        return docRefName;
    }


    @Override
    public String getDocRefDate() {
        return docRefDate;
    }


    @Override
    public String getDocRefVersion() {
        return docRefVersion;
    }
}
