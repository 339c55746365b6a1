// Stand-in for the host runtime (interactors): hears quantity observations.
package com.teradyne.ds.gradex.interactor.observer;

import java.util.EventListener;

public interface QuantityListener extends EventListener {

    void observation(QuantityObservation observation);
}
