// Stand-in for the host runtime (value atoms): a big integer value.
package com.teradyne.ds.gradex.value;

import java.math.BigInteger;

public interface BigIntegerValue extends Value {

    BigInteger getBigIntegerValue();
}
