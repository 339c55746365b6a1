// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDValue.
package asam.d;

public interface MCDValue extends MCDObject
{
	int getDataType() throws MCDException;
	String getValueAsString() throws MCDException;
	byte[] getBytefield() throws MCDException;
	void setBytefield(byte[] value) throws MCDException;
	byte getInt8() throws MCDException;
	short getInt16() throws MCDException;
	int getInt32() throws MCDException;
	long getInt64() throws MCDException;
	short getUint8() throws MCDException;
	int getUint16() throws MCDException;
	long getUint32() throws MCDException;
	java.math.BigInteger getUint64() throws MCDException;
	float getFloat32() throws MCDException;
	double getFloat64() throws MCDException;
	String getAsciistring() throws MCDException;
	String getUnicode2string() throws MCDException;
	void setInt8(byte value) throws MCDException;
	void setInt16(short value) throws MCDException;
	void setInt32(int value) throws MCDException;
	void setInt64(long value) throws MCDException;
	void setUint8(short value) throws MCDException;
	void setUint16(int value) throws MCDException;
	void setUint32(long value) throws MCDException;
	void setUint64(java.math.BigInteger value) throws MCDException;
	void setFloat32(float value) throws MCDException;
	void setFloat64(double value) throws MCDException;
	void setAsciistring(String value) throws MCDException;
	void setUnicode2string(String value) throws MCDException;
}
