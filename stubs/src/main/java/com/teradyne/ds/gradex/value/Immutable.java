// Stand-in for the host runtime (value atoms): a value that may refuse changes.
package com.teradyne.ds.gradex.value;

public interface Immutable {

    boolean isImmutable();
}
