// Stand-in for the host runtime (Softing (core) asam3d layer): translation of the diagnostic server's errors into communication
// exceptions: through the Asam3dExceptionFolder of the object's server when the program has one,
// else into an Asam3dApplicationException carrying the MCD exception.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDError;
import asam.d.MCDException;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

public final class Asam3dSupport
{
	private Asam3dSupport()
	{
	}

	public static String getErrorMessage(MCDError error)
	{
		if (error == null)
		{
			return "Unknown MCD error";
		}
		return error.getCodeDescription() + " (code 0x" + Integer.toHexString(error.getCode()) + ", vendor code " + error.getVendorCode() + ": "
				+ error.getVendorCodeDescription() + ")";
	}

	public static CommunicationException translate(Asam3dObject asamObject, MCDException e)
	{
		return translate(asamObject, e, null);
	}

	public static CommunicationException translate(Asam3dObject asamObject, MCDException e, String message)
	{
		Asam3dExceptionFolder folder = findExceptionFolder(asamObject);
		if (folder != null)
		{
			return folder.translate(e, message);
		}
		String text = (message != null ? message + ": " : "") + (e.getMessage() != null ? e.getMessage() : getErrorMessage(e.getError()));
		return new Asam3dApplicationException(text, e, e.getError(), null);
	}

	public static CommunicationException translate(Asam3dObject asamObject, MCDError error)
	{
		return translate(asamObject, new Asam3dMCDException(getErrorMessage(error), error), null);
	}

	/** @return the exception folder below the object's server (or the object's tree root), or null */
	public static Asam3dExceptionFolder findExceptionFolder(GrAtom atom)
	{
		if (atom == null)
		{
			return null;
		}
		GrAtom scope = (GrAtom) atom.getAncestor(ICAsam3dServer.class);
		if (atom instanceof ICAsam3dServer)
		{
			scope = atom;
		}
		if (scope == null)
		{
			scope = atom.getTreeRoot();
		}
		if (scope instanceof Asam3dExceptionFolder)
		{
			return (Asam3dExceptionFolder) scope;
		}
		if (scope instanceof com.teradyne.ds.gradex.atom.ContainerAtom)
		{
			for (GrAtom a : ((com.teradyne.ds.gradex.atom.ContainerAtom) scope).getAllDescendants())
			{
				if (a instanceof Asam3dExceptionFolder && a.isEnabled())
				{
					return (Asam3dExceptionFolder) a;
				}
			}
		}
		return null;
	}
}
