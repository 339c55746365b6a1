// Stand-in for the host runtime (value atoms): a byte array value.
package com.teradyne.ds.gradex.value;

public interface ByteArrayValue extends Value {

    byte[] getByteArrayValue();
}
