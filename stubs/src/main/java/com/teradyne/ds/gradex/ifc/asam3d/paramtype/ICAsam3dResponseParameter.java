// Stand-in for the host runtime (asam3d interfaces): a response parameter of a service, observed by executing the service.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dResponseParameter extends ICAsam3dObject
{
	int getRuntimeDataType();

	ICAsam3dDiagComPrimitive getAsam3dService();

	void observeAndWait(ObserverAttributes oa) throws CommunicationException, DisabledTargetException, ControlFlowException;
}
