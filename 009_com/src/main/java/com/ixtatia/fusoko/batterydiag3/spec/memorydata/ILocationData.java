/*
 * Describes a location whose id, name, description and position are read-only. Its bit length,
 * start bit and quantity reference id can be set after creation, and the boxed Integer values
 * allow null.
 */
package com.ixtatia.fusoko.batterydiag3.spec.memorydata;

public interface ILocationData {

    public String getId();


    public String getName();


    public String getDescription();


    public int getPosition();


    public Integer getBitLength();


    public void setBitLength(final Integer bitLength);


    public Integer getStartBit();


    public void setStartBit(final Integer startBit);


    public String getQuantityRefId();


    public void setQuantityRefId(final String ref);
}
