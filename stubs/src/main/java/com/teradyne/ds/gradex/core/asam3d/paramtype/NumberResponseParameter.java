// Stand-in for the host runtime (Softing (core) asam3d layer): a number response parameter
// (Asam3dNumberResponseParameter): a simple response parameter whose value is also its bytes
// (getByteArrayValue: bytePosition .. + byteLength of the service's last positive response, null
// before one). It has no unit here, so it gives no quantity.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.quantity.Quantity;

import java.util.Arrays;

public class NumberResponseParameter extends SimpleResponseParameter implements ICAsam3dNumberResponseParameter, ByteArrayValue
{
	@Override
	public byte[] getByteArrayValue()
	{
		ICAsam3dDiagComPrimitive s = getAsam3dService();
		byte[] response = s instanceof Asam3dDiagService ? ((Asam3dDiagService) s).getResponseBytes() : null;
		int from = getBytePosition();
		if (response == null || from < 0 || from > response.length)
		{
			return null;
		}
		int end = getByteLength() > 0 ? from + getByteLength() : response.length;
		return end > response.length ? null : Arrays.copyOfRange(response, from, end);
	}

	@Override
	public Object getValue()
	{
		return getByteArrayValue();
	}

	@Override
	public Quantity getQuantityValue()
	{
		return null;
	}
}
