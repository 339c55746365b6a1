package com.dc.imports;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A CSV file of the repository (for example "Mappings/ping_calibration_dtcs.csv"). Its URL is the
 * URL of the file, which lies at the atom's path below the folder of the repository's document,
 * or at the path that the property "file" gives (relative to that folder, or absolute).
 */
public class CSVObject extends GrAtom
{
	public static final String PROPERTY_FILE = "file";

	private String file;

	public String getFile()
	{
		return file;
	}

	public void setFile(String file)
	{
		String old = this.file;
		this.file = file;
		firePropertyChange(PROPERTY_FILE, old, file);
	}

	/**
	 * @return the URL of the CSV file, or null when the atom belongs to no document
	 */
	@Override
	public URL getUrl()
	{
		GrAtom root = getTreeRoot();
		URL base = root instanceof ContainerAtom ? ((ContainerAtom) root).getBaseUrl() : null;
		if (base == null)
		{
			return null;
		}
		try
		{
			return new URL(base, file != null ? file.replace('\\', '/') : getAtomPath());
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}
}
