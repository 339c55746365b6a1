// Stand-in for the host runtime (quantity values): a quantity that can be set.
package com.teradyne.ds.gradex.quantity;

import com.teradyne.ds.quantity.Quantity;

public interface QuantityVariable extends QuantityValueObject {

    void setQuantityValue(Quantity quantity);
}
