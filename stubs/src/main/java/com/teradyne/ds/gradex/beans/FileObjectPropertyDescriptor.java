// Stand-in for the host runtime (bean properties): a File or a reference to a file value atom.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class FileObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
	public FileObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public FileObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	/** Selection modes, as javax.swing.JFileChooser's. */
	public static final int FILES_ONLY = 0;
	public static final int DIRECTORIES_ONLY = 1;
	public static final int FILES_AND_DIRECTORIES = 2;

	/** Dialog modes: 0 open, 1 save. */
	public static final int OPEN = 0;
	public static final int SAVE = 1;

	private int fileSelectionMode = FILES_ONLY;
	private int mode = OPEN;

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getFileSelectionMode()
	{
		return fileSelectionMode;
	}

	public void setFileSelectionMode(int fileSelectionMode)
	{
		this.fileSelectionMode = fileSelectionMode;
	}

	@Override
	public Object parseValue(String text)
	{
		return new java.io.File(text);
	}

	/** @return the property's file: a plain File (or path), or the value of the referenced atom; null when unset */
	public static java.io.File getFile(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Object v = com.teradyne.ds.beans.BeanUtilities.getPlainValue(atom, property, "getFileValue", "getFile", "getValue");
		if (v instanceof java.io.File)
		{
			return (java.io.File) v;
		}
		return v == null ? null : new java.io.File(v.toString());
	}
}
