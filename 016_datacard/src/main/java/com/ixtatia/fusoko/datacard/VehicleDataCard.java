package com.ixtatia.fusoko.datacard;

import com.ixtatia.fusoko.datacard.tactic.DataCardValues;

/**
 * A datacard response that also carries the FIN/VIN and its data card values.
 */
public interface VehicleDataCard extends DatacardResponse
{

    /**
     * Gets the finOrVin.
     *
     * @return the finOrVin
     */
    public String getFinOrVin();

    /**
     * Gets the data card values.
     *
     * @return the data card values
     */
    public DataCardValues getDataCardValues();

}
