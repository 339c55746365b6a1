/*
 * Quantity whose data is a list of EnumerationData entries. The list stays null until setData is
 * called.
 */
package com.ixtatia.fusoko.batterydiag3.spec.quantification;

import java.util.List;

public class EnumerationQuantity extends Quantity {

    private List<EnumerationData> enumerationDataList;


    public EnumerationQuantity(final String id, final String name,
            final String type) {
        super(id, name, type);

    }


    @Override
    public List<EnumerationData> getData() {
        return enumerationDataList;
    }


    /**
     * Keeps the given list reference without copying it, so later changes to that list show
     * through getData.
     */
    public void setData(final List<EnumerationData> dataList) {
        enumerationDataList = dataList;
    }
}
