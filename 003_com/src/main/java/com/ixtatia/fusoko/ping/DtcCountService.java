package com.ixtatia.fusoko.ping;

public class DtcCountService extends AbstractAdditionalService {

	/**
	 * build a ReadDtcInformation request from this.requestPdu
	 * where the sub function has been switched to 0x02
	 */
	public byte[] buildReadDtcPDU() {
		// Clones the PDU so requestPdu stays unchanged. A PDU of length 0 or 1 is returned
		// unaltered.
		final byte[] pdu = requestPdu.clone();
		// switch the sub function byte
		if (pdu.length > 1) {
			pdu[1] = 0x02;
		}
		return pdu;
	}

}
