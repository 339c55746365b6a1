// Stand-in for the host runtime (Softing (core) asam3d layer): a number response parameter
// (Asam3dNumberResponseParameter): a simple response parameter whose value is also its bytes
// (getByteArrayValue: bytePosition .. + byteLength of the service's last positive response, null
// before one). It has no unit here, so it gives no quantity.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.quantity.Quantity;

public class NumberResponseParameter extends SimpleResponseParameter implements ICAsam3dNumberResponseParameter, ByteArrayValue
{
	@Override
	public byte[] getByteArrayValue()
	{
		return responseBytes();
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
