// Stand-in for the host runtime (value atoms): a boolean that is read from the device when
// observed.
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface BooleanObserverModel extends BooleanValue {

    /** Reads the value and returns it once it is there. */
    Boolean observeAndWait(ObserverAttributes attributes) throws Exception;
}
