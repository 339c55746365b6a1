// Stand-in for the host runtime (model streams): a plain data stream (DataOutputStream) in which
// nuclei write their data; ModelInput reads it back in the same order.
// writeObject tags every value with its kind (see ModelInput for the reading side): null, String,
// Integer, Long, Short, Byte, Boolean, Double, Float, Character, byte[], Class, enum, RelativeURL
// (a reference), an atom (written as a reference from the tree root, "#path"), a PersistentModel
// (class name + its own data) and any other Serializable (Java serialization).
package com.teradyne.ds.io;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.net.RelativeURL;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class ModelOutput extends DataOutputStream
{
	static final int NULL = 0;
	static final int STRING = 1;
	static final int INTEGER = 2;
	static final int LONG = 3;
	static final int BOOLEAN = 4;
	static final int DOUBLE = 5;
	static final int FLOAT = 6;
	static final int SHORT = 7;
	static final int BYTE = 8;
	static final int CHAR = 9;
	static final int BYTES = 10;
	static final int CLASS = 11;
	static final int ENUM = 12;
	static final int RELATIVE_URL = 13;
	static final int ATOM_PATH = 14;
	static final int PERSISTENT = 15;
	static final int SERIALIZED = 16;

	public ModelOutput(OutputStream out)
	{
		super(out);
	}

	public void writeInteger(int value) throws IOException
	{
		writeInt(value);
	}

	/** Writes a string that may be null. */
	public void writeString(String value) throws IOException
	{
		writeBoolean(value != null);
		if (value != null)
		{
			writeLongString(value);
		}
	}

	private void writeLongString(String value) throws IOException
	{
		byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		writeInt(bytes.length);
		write(bytes);
	}

	/** Writes a class (by name) that may be null. */
	public void writeClass(Class<?> cls) throws IOException
	{
		writeString(cls == null ? null : cls.getName());
	}

	public void writeObject(Object value) throws IOException
	{
		if (value == null)
		{
			writeByte(NULL);
		}
		else if (value instanceof String)
		{
			writeByte(STRING);
			writeLongString((String) value);
		}
		else if (value instanceof Integer)
		{
			writeByte(INTEGER);
			writeInt((Integer) value);
		}
		else if (value instanceof Long)
		{
			writeByte(LONG);
			writeLong((Long) value);
		}
		else if (value instanceof Boolean)
		{
			writeByte(BOOLEAN);
			writeBoolean((Boolean) value);
		}
		else if (value instanceof Double)
		{
			writeByte(DOUBLE);
			writeDouble((Double) value);
		}
		else if (value instanceof Float)
		{
			writeByte(FLOAT);
			writeFloat((Float) value);
		}
		else if (value instanceof Short)
		{
			writeByte(SHORT);
			writeShort((Short) value);
		}
		else if (value instanceof Byte)
		{
			writeByte(BYTE);
			writeByte((Byte) value);
		}
		else if (value instanceof Character)
		{
			writeByte(CHAR);
			writeChar((Character) value);
		}
		else if (value instanceof byte[])
		{
			byte[] b = (byte[]) value;
			writeByte(BYTES);
			writeInt(b.length);
			write(b);
		}
		else if (value instanceof Class)
		{
			writeByte(CLASS);
			writeLongString(((Class<?>) value).getName());
		}
		else if (value instanceof Enum)
		{
			writeByte(ENUM);
			writeLongString(((Enum<?>) value).getDeclaringClass().getName());
			writeLongString(((Enum<?>) value).name());
		}
		else if (value instanceof RelativeURL)
		{
			writeByte(RELATIVE_URL);
			writeLongString(((RelativeURL) value).getUrl());
		}
		else if (value instanceof GrAtom)
		{
			writeByte(ATOM_PATH);
			writeLongString(((GrAtom) value).getAtomPath());
		}
		else if (value instanceof PersistentModel)
		{
			writeByte(PERSISTENT);
			writeLongString(value.getClass().getName());
			((PersistentModel) value).writeObject(this);
		}
		else if (value instanceof Serializable)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream oos = new ObjectOutputStream(bytes))
			{
				oos.writeObject(value);
			}
			writeByte(SERIALIZED);
			writeInt(bytes.size());
			write(bytes.toByteArray());
		}
		else
		{
			throw new NotSerializableException(value.getClass().getName());
		}
	}
}
