package com.dc.imports;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A CSV file of the repository (for example "Mappings/ping_calibration_dtcs.csv"). Its URL is the
 * URL of the file, which lies at the atom's path below the folder of the repository's document.
 */
public class CSVObject extends GrAtom
{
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
			return new URL(base, getAtomPath());
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}
}
