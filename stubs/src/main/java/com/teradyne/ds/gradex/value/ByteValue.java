// Stand-in for the host runtime (value atoms): a byte value.
package com.teradyne.ds.gradex.value;

public interface ByteValue extends Value {

    Byte getByteValue();
}
