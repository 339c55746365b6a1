// Stand-in for the host runtime (asam3d interfaces): a clear-DTCs service of a link.
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dClearDtcsService extends ICAsam3dDiagComPrimitive
{
	String getClearDtcType() throws CommunicationException;

	ICAsam3dParameter[] getRequestParameters();

	MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException, DisabledTargetException, MCDException;
}
