// Stand-in for the host runtime (value atoms): hears the outcome of an observation started without
// waiting for it.
package com.teradyne.ds.gradex.value;

import java.util.EventListener;

public interface BasicObserverListener extends EventListener {
}
