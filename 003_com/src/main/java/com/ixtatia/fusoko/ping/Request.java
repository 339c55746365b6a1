/*
 * Parses one ping request from hex text: the PDU bytes, a minimum response length (-1 when absent)
 * and NACK bytes (empty when absent).
 */
package com.ixtatia.fusoko.ping;

public class Request
{
	public final boolean isDiagID;
	public final byte[] requestPDU;
	public final int minRespLength;
	public final byte[] nackResp;

	public Request(String strRequest, String rpMinLength, String strNackResp) throws NumberFormatException
	{
		requestPDU = PingUtil.getByteArray(strRequest);
		if (rpMinLength != null)
		{
			minRespLength = Integer.parseInt(rpMinLength);
		}
		else
		{
			minRespLength = -1;
		}
		if (strNackResp != null)
		{
			nackResp = PingUtil.getByteArray(strNackResp);
		}
		else
		{
			nackResp = new byte[0];
		}
		// Compares the exact text, so "22f100" gives false.
		isDiagID = "22F100".equals(strRequest);
	}
}
