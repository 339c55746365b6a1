/*
 * Holds the fixed outcome of querying one ECU: a protocol result code, plus either a found ECU or
 * an MCDException depending on the factory used.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDError;
import asam.d.MCDException;

public class RawEcuResult
{
	/**
	 * Shared EXCEPTION result with no exception attached, so hasMCDException is false for it.
	 */
	private static final RawEcuResult defaultResult = new RawEcuResult();
	
	private final Protocol.ProtocolResult result;
	private final DetailedFoundEcu foundEcu;
	private final MCDException mcdException;
	
	private RawEcuResult()
	{
		this.result = Protocol.ProtocolResult.EXCEPTION;
		this.foundEcu = null;
		this.mcdException = null;
	}
	
	private RawEcuResult(Protocol.ProtocolResult result, DetailedFoundEcu foundEcu, MCDException mcdException, MCDError mcdError)
	{
		this.result = result;
		this.foundEcu = foundEcu;
		this.mcdException = mcdException;
	}

	public Protocol.ProtocolResult getResult()
	{
		return result;
	}

	public boolean hasMCDException()
	{
		if (mcdException != null)
		{
			return true;
		}
		return false;
	}


	public MCDException getMCDException()
	{
		return mcdException;
	}


	public DetailedFoundEcu getFoundEcu()
	{
		return foundEcu;
	}

	public static final RawEcuResult getDefaultResult()
	{
		return defaultResult;
	}

	public static RawEcuResult buildResult(Protocol.ProtocolResult result, MCDException mcdException)
	{
		return new RawEcuResult(result, null, mcdException, null);
	}

	public static RawEcuResult buildResult(Protocol.ProtocolResult result)
	{
		return new RawEcuResult(result, null, null, null);
	}

	public static RawEcuResult buildResult(DetailedFoundEcu foundEcu)
	{
		// The result code follows the variant: a found ECU with a null variant gives
		// UNKNOWN_VARIANT, and any other gives ECU_FOUND.
		Protocol.ProtocolResult result = foundEcu.getVariant() == null ? Protocol.ProtocolResult.UNKNOWN_VARIANT : Protocol.ProtocolResult.ECU_FOUND;
		return new RawEcuResult(result, foundEcu, null, null);
	}

}
