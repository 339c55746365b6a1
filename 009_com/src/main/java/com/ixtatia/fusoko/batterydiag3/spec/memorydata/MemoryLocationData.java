/*
 * Holds one memory location of a cyclelog spec. Its id, name, description and block position are
 * fixed when it is built. Its bit length, start bit and quantification reference are filled in
 * afterwards through the setters.
 */
package com.ixtatia.fusoko.batterydiag3.spec.memorydata;

/**
 * One memory location of a cyclelog spec: where its bits are (block position, start bit, bit
 * length) and which quantification turns them into a value.
 */
public class MemoryLocationData implements ILocationData {

    private final String id;
    private final String name;
    private final String description;
    private final int position;
    /**
     * Boxed, so a location whose bit range has not been set yet reads null. bitLength and startBit
     * stay null until their setters run.
     */
    private Integer bitLength;
    private Integer startBit;
    /**
     * Names a quantification by id only, and stays null until setQuantityRefId is called.
     */
    private String quantityRefId;


    public MemoryLocationData(final String id, final String name, final String description, final int position) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.position = position;
    }


    @Override
    public String getId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getDescription() {
        return description;
    }


    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public Integer getBitLength() {
        return bitLength;
    }


    @Override
    public void setBitLength(final Integer bitLength) {
        this.bitLength = bitLength;
    }


    @Override
    public Integer getStartBit() {
        return startBit;
    }


    @Override
    public void setStartBit(final Integer startBit) {
        this.startBit = startBit;
    }


    @Override
    public String getQuantityRefId() {
        return quantityRefId;
    }


    @Override
    public void setQuantityRefId(final String ref) {
        this.quantityRefId = ref;
    }
}
