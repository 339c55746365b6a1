// Stand-in for the host runtime (quantity values): something holding a quantity.
package com.teradyne.ds.gradex.quantity;

import com.teradyne.ds.quantity.Quantity;

public interface QuantityValueObject {

    Quantity getQuantityValue();
}
