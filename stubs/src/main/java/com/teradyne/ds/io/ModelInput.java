// Stand-in for the host runtime (model streams): reads what ModelOutput wrote, in the same order.
// A reference comes back as its RelativeURL (or, for an atom written without owner, as the
// "#path" string from the tree root); GrAtom.getRefObject resolves both.
package com.teradyne.ds.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

import com.teradyne.ds.net.RelativeURL;

public class ModelInput extends DataInputStream
{
	public ModelInput(InputStream in)
	{
		super(in);
	}

	public int readInteger() throws IOException
	{
		return readInt();
	}

	public String readString() throws IOException
	{
		return readBoolean() ? readLongString() : null;
	}

	private String readLongString() throws IOException
	{
		byte[] bytes = new byte[readInt()];
		readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public Class<?> readClass() throws IOException
	{
		String name = readString();
		return name == null ? null : loadClass(name);
	}

	private static Class<?> loadClass(String name) throws IOException
	{
		try
		{
			return Class.forName(name, true, Thread.currentThread().getContextClassLoader() != null
				? Thread.currentThread().getContextClassLoader() : ModelInput.class.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			try
			{
				return Class.forName(name);
			}
			catch (ClassNotFoundException e2)
			{
				throw new IOException("Unknown class " + name, e2);
			}
		}
	}

	/** Reads the next object and casts it to the type asked for. */
	public <T> T readObject(Class<T> type) throws IOException
	{
		Object o = readObject();
		if (o != null && type != null && !type.isInstance(o) && !type.isPrimitive())
		{
			throw new StreamCorruptedException("Expected " + type.getName() + " but read " + o.getClass().getName());
		}
		@SuppressWarnings("unchecked")
		T t = (T) o;
		return t;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object readObject() throws IOException
	{
		int tag = readByte();
		switch (tag)
		{
			case ModelOutput.NULL:
				return null;
			case ModelOutput.STRING:
				return readLongString();
			case ModelOutput.INTEGER:
				return readInt();
			case ModelOutput.LONG:
				return readLong();
			case ModelOutput.BOOLEAN:
				return readBoolean();
			case ModelOutput.DOUBLE:
				return readDouble();
			case ModelOutput.FLOAT:
				return readFloat();
			case ModelOutput.SHORT:
				return readShort();
			case ModelOutput.BYTE:
				return readByte();
			case ModelOutput.CHAR:
				return readChar();
			case ModelOutput.BYTES:
			{
				byte[] b = new byte[readInt()];
				readFully(b);
				return b;
			}
			case ModelOutput.CLASS:
				return loadClass(readLongString());
			case ModelOutput.ENUM:
			{
				Class cls = loadClass(readLongString());
				return Enum.valueOf(cls, readLongString());
			}
			case ModelOutput.RELATIVE_URL:
				return new RelativeURL(readLongString());
			case ModelOutput.ATOM_PATH:
				return "#" + readLongString();
			case ModelOutput.PERSISTENT:
			{
				Class<?> cls = loadClass(readLongString());
				Object o;
				try
				{
					Constructor<?> c = cls.getDeclaredConstructor();
					c.setAccessible(true);
					o = c.newInstance();
				}
				catch (ReflectiveOperationException e)
				{
					throw new IOException("Cannot create " + cls.getName(), e);
				}
				((PersistentModel) o).readObject(this);
				if (o instanceof ReadResolver)
				{
					o = ((ReadResolver) o).readResolve(this);
				}
				return o;
			}
			case ModelOutput.SERIALIZED:
			{
				byte[] b = new byte[readInt()];
				readFully(b);
				try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b)))
				{
					return ois.readObject();
				}
				catch (ClassNotFoundException e)
				{
					throw new IOException(e);
				}
			}
			default:
				throw new StreamCorruptedException("Unknown tag " + tag);
		}
	}
}
