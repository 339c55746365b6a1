package com.ixtatia.fusoko.batterydiag3.spec.quantification;

/**
 * A quantification of the spec: id, name and type as given in Quantifications.xml.
 */
public abstract class Quantity implements IQuantity {

    private final String id;
    private final String name;
    private final String type;


    protected Quantity(final String id, final String name, final String type) {
        this.id = id;
        this.name = name;
        this.type = type;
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
    public String getType() {
        return type;
    }
}
