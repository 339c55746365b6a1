// Stand-in for the host runtime (CAESAR asam3d layer): translation of the CAESAR server's errors into communication
// exceptions: through the Asam3dExceptionFolder of the object's server when the program has one,
// else into an Asam3dApplicationException carrying the MCD exception.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDError;
import asam.d.MCDException;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExceptionFolder;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;

public final class Asam3dSupport
{
	private Asam3dSupport()
	{
	}

	public static CommunicationException translate(ICAsam3dObject asamObject, MCDException e)
	{
		return translate(asamObject, e, null);
	}

	public static CommunicationException translate(ICAsam3dObject asamObject, MCDException e, String message)
	{
		Asam3dExceptionFolder folder = asamObject == null ? null : com.teradyne.ds.gradex.core.asam3d.Asam3dSupport.findExceptionFolder(asamObject.asContainerAtom());
		if (folder != null)
		{
			return folder.translate(e, message);
		}
		String text = (message != null ? message + ": " : "") + (e.getMessage() != null ? e.getMessage()
				: com.teradyne.ds.gradex.core.asam3d.Asam3dSupport.getErrorMessage(e.getError()));
		return new Asam3dApplicationException(text, e, e.getError(), null);
	}

	public static CommunicationException translate(ICAsam3dObject asamObject, MCDError error)
	{
		return translate(asamObject, new Asam3dMCDException(com.teradyne.ds.gradex.core.asam3d.Asam3dSupport.getErrorMessage(error), error), null);
	}

	/** @return the base ECU of the variant's ECU folder, or null */
	public static Object getServerEcuBaseDescendent(Asam3dEcuVariant variant)
	{
		ContainerAtom folder = variant.getParent();
		return folder == null ? null : folder.findChild(Asam3dEcuBase.class);
	}
}
