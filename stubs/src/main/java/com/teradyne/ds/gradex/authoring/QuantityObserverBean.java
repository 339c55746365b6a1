// Stand-in for the host runtime (authoring): a quantity read from the device when observed; the
// listener hears the observation.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;

import java.beans.PropertyChangeListener;

public interface QuantityObserverBean {

    void observe(ObserverAttributes attributes, QuantityListener listener);

    void addPropertyChangeListener(String property, PropertyChangeListener listener);

    void removePropertyChangeListener(String property, PropertyChangeListener listener);
}
