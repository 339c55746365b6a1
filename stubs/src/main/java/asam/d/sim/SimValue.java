// Stand-in for the diagnostic server: an MCDValue holding one value of an MCD data type
// (1 ASCII string, 3 byte field, 4/5 float, 6-9 signed, 10-13 unsigned, 14 unicode string).
package asam.d.sim;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import asam.d.MCDException;
import asam.d.MCDValue;

import com.teradyne.ds.launcher.Program;

/**
 * Keeps one Java object and a data type code, and each setter replaces both; numeric getters read
 * any stored Number by Java narrowing or masking, so getUint8 after setInt32(300) gives 300 & 0xFF
 * = 44, and any getter before a value is set throws an MCDException.
 */
public class SimValue implements MCDValue
{
	private int dataType;
	private Object value;

	public SimValue()
	{
		this(0);
	}

	public SimValue(int dataType)
	{
		this.dataType = dataType;
	}

	public static SimValue bytes(byte[] bytes)
	{
		SimValue v = new SimValue(3);
		v.value = bytes.clone();
		return v;
	}

	public static SimValue string(String text)
	{
		SimValue v = new SimValue(1);
		v.value = text;
		return v;
	}

	/** @return a value of the same type holding the same value (as the server copies a value it is given) */
	SimValue copy()
	{
		SimValue v = new SimValue(dataType);
		v.value = value instanceof byte[] ? ((byte[]) value).clone() : value;
		return v;
	}

	@Override
	public int getObjectType()
	{
		return 1281;
	}

	@Override
	public int getDataType()
	{
		return dataType;
	}

	private void set(int type, Object v)
	{
		dataType = type;
		value = v;
	}

	private Object get() throws MCDException
	{
		if (value == null)
		{
			throw SimError.exception("MCDValue has no value");
		}
		return value;
	}

	private Number number() throws MCDException
	{
		Object v = get();
		if (v instanceof Number)
		{
			return (Number) v;
		}
		throw SimError.exception("MCDValue is not a number: " + getValueAsString());
	}

	@Override
	public String getValueAsString() throws MCDException
	{
		Object v = get();
		if (v instanceof byte[])
		{
			return Program.hex((byte[]) v);
		}
		return String.valueOf(v);
	}

	@Override
	public byte[] getBytefield() throws MCDException
	{
		Object v = get();
		if (v instanceof byte[])
		{
			return ((byte[]) v).clone();
		}
		if (v instanceof String)
		{
			return ((String) v).getBytes(StandardCharsets.UTF_8);
		}
		throw SimError.exception("MCDValue is not a byte field");
	}

	@Override
	public void setBytefield(byte[] v)
	{
		set(3, v == null ? null : v.clone());
	}

	@Override
	public byte getInt8() throws MCDException
	{
		return number().byteValue();
	}

	@Override
	public short getInt16() throws MCDException
	{
		return number().shortValue();
	}

	@Override
	public int getInt32() throws MCDException
	{
		return number().intValue();
	}

	@Override
	public long getInt64() throws MCDException
	{
		return number().longValue();
	}

	@Override
	public short getUint8() throws MCDException
	{
		return (short) (number().intValue() & 0xFF);
	}

	@Override
	public int getUint16() throws MCDException
	{
		return number().intValue() & 0xFFFF;
	}

	@Override
	public long getUint32() throws MCDException
	{
		return number().longValue() & 0xFFFFFFFFL;
	}

	@Override
	public BigInteger getUint64() throws MCDException
	{
		Number n = number();
		return n instanceof BigInteger ? (BigInteger) n : BigInteger.valueOf(n.longValue());
	}

	@Override
	public float getFloat32() throws MCDException
	{
		return number().floatValue();
	}

	@Override
	public double getFloat64() throws MCDException
	{
		return number().doubleValue();
	}

	@Override
	public String getAsciistring() throws MCDException
	{
		return getValueAsString();
	}

	@Override
	public String getUnicode2string() throws MCDException
	{
		return getValueAsString();
	}

	@Override
	public void setInt8(byte v)
	{
		set(9, v);
	}

	@Override
	public void setInt16(short v)
	{
		set(6, v);
	}

	@Override
	public void setInt32(int v)
	{
		set(7, v);
	}

	@Override
	public void setInt64(long v)
	{
		set(8, v);
	}

	@Override
	public void setUint8(short v)
	{
		set(13, v);
	}

	@Override
	public void setUint16(int v)
	{
		set(10, v);
	}

	@Override
	public void setUint32(long v)
	{
		set(11, v);
	}

	@Override
	public void setUint64(BigInteger v)
	{
		set(12, v);
	}

	@Override
	public void setFloat32(float v)
	{
		set(4, v);
	}

	@Override
	public void setFloat64(double v)
	{
		set(5, v);
	}

	@Override
	public void setAsciistring(String v)
	{
		set(1, v);
	}

	@Override
	public void setUnicode2string(String v)
	{
		set(14, v);
	}

	@Override
	public String toString()
	{
		try
		{
			return value == null ? "<empty>" : getValueAsString();
		}
		catch (MCDException e)
		{
			return "<empty>";
		}
	}
}
