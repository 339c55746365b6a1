package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.dtcReader.common.RelevantShortTestEcuDataInterface;
import com.teradyne.ds.gradex.value.BooleanValue;

/**
 * Interface of the bean ECU, which can be linked to the PingEcu class.
 */

public interface PingEcuInterface
    extends RelevantShortTestEcuDataInterface, BooleanValue

{

	/**
	 * @return URL to reach the ECU
	 */
    public String getUrlString();

    /**
     * The identifier can be used to match the PingID to the ping group, even when relaying
     * to a gateway
     *
     * @return the identifier
     */
    public String getIdentifier();

}
