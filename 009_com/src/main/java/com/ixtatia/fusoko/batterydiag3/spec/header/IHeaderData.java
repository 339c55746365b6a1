/*
 * Read-only view of header values: a version, a comment, and a document reference given by name,
 * date and version.
 */
package com.ixtatia.fusoko.batterydiag3.spec.header;

public interface IHeaderData {

    public String getVersion();


    public String getComment();


    public String getDocRefName();


    public String getDocRefDate();


    public String getDocRefVersion();
}
