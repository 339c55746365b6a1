// Stand-in for the host runtime (Softing (core) asam3d layer): the read-DTCs service of a link. Executing it sends its request
// (e.g. 19 02 FF); in a positive UDS response (59 02 mask, then DTC and status in four bytes each)
// every child DTC whose code is listed is present, every other one is not.
package com.teradyne.ds.gradex.core.asam3d;

import java.util.HashSet;
import java.util.Set;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dReadDtcsService;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dDcxReadDtcsService extends Asam3dDiagService implements ICAsam3dReadDtcsService
{
	@Override
	public ICAsam3dParameter[] getRequestParameters()
	{
		return getContents(ICAsam3dParameter.class).toArray(new ICAsam3dParameter[0]);
	}

	@Override
	public void execute(ObserverAttributes attributes) throws CommunicationException
	{
		super.execute(attributes);
		byte[] r = getResponseBytes();
		Set<Long> codes = new HashSet<>();
		if (r != null && r.length >= 3 && (r[0] & 0xFF) == 0x59)
		{
			for (int i = 3; i + 3 < r.length; i += 4)
			{
				codes.add(((r[i] & 0xFFL) << 16) | ((r[i + 1] & 0xFFL) << 8) | (r[i + 2] & 0xFFL));
			}
		}
		for (Asam3dDcxDtc dtc : getContents(Asam3dDcxDtc.class))
		{
			dtc.setPresent(codes.contains(dtc.getCode()));
		}
	}
}
