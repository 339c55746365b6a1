/*
 * Parses one configured communication parameter once, keeping its name, its raw string and a typed
 * Number chosen by the data-type code that MCDDataTypes gives for the type string.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.common.MCDDataTypes;
import com.ixtatia.fusoko.common.UnsupportedParameterException;

import java.math.BigInteger;

/**
 * Storage for comparameters.
 */
public class ComParameter
{
	private final String paramName;
	/**
	 * Null for string codes 1 and 14. For numeric codes its class follows the code, for example
	 * BigInteger for 12 and Short for both 6 and 13.
	 */
	private Number numberValue;
	/**
	 * Kept for every type; AbstractPingLogicalLink compares it to skip unchanged values and writes
	 * it directly for the string codes.
	 */
	private final String stringValue;
	private final int type;


	/**
	 * Accepts only string codes (1, 14) or numeric codes 4 to 13; every other code throws. A parse
	 * failure becomes UnsupportedParameterException with the value, e.g. code 6 with "40000"
	 * overflows Short.parseShort and fails as "Unsupported value: 40000".
	 */
	public ComParameter(String param, String valueString, String typeString) throws UnsupportedParameterException
	{
		this.type = MCDDataTypes.getDataType(typeString);
		this.paramName = param;
		this.stringValue = valueString;
		try
		{
			switch (type)
			{
				case 1:
                case 14:
					break; // STRING
				case 2:
					throw new UnsupportedParameterException("Unsupported type: " + typeString);
				case 3:
					throw new UnsupportedParameterException("Unsupported type: " + typeString);
				case 4:
					this.numberValue = Float.parseFloat(valueString);
					break;
				case 5:
					this.numberValue = Double.parseDouble(valueString);
					break;
				case 6:
					this.numberValue = Short.parseShort(valueString);
					break;
				case 7:
					this.numberValue = Integer.parseInt(valueString);
					break;
				case 8:
					this.numberValue = Long.parseLong(valueString);
					break;
				case 9:
					this.numberValue = Byte.parseByte(valueString);
					break;
				case 10:
					this.numberValue = Integer.parseInt(valueString);
					break;
				case 11:
					this.numberValue = Long.parseLong(valueString);
					break;
				case 12:
					this.numberValue = new BigInteger(valueString);
					break;
				case 13:
					// Code 13 is parsed as a short, so values up to 32767 pass here;
					// AbstractPingLogicalLink later writes it with setUint8.
					this.numberValue = Short.parseShort(valueString);
					break;
				case 19:
					throw new UnsupportedParameterException("Unsupported type: " + typeString);
				default:
					throw new UnsupportedParameterException("Unsupported type: " + typeString);
			}
		}
		catch (final NumberFormatException e)
		{
			throw new UnsupportedParameterException("Unsupported value: " + valueString, e);
		}
	}


	public String getParameterName()
	{
		return this.paramName;
	}


	public Number getNumberValue()
	{
		return this.numberValue;
	}


	public String getStringValue()
	{
		return this.stringValue;
	}


	public int getMCDDataType()
	{
		return this.type;
	}
}
