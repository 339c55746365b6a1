// Stand-in for the host runtime (asam3d interfaces): a response parameter with a quantity value.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.quantity.Quantity;

public interface ICAsam3dResponseParameterQuantitySupport extends ICAsam3dResponseParameter
{
	Quantity getQuantityValue();
}
