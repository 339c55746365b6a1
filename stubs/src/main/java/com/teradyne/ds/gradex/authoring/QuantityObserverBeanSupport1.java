// Stand-in for the host runtime (authoring): base of a quantity read from the device. A subclass
// reads the quantity (readQuantity); observeAndWait keeps the observation and announces it as the
// property "quantityObservation"; observe does so on the work thread and tells the listener.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.quantity.Quantity;

public abstract class QuantityObserverBeanSupport1 extends ContainerAtom implements QuantityObserverBean {

    public static final String PROPERTY_QUANTITYOBSERVATION = "quantityObservation";

    private volatile QuantityObservation observation;

    /** Reads the quantity from the device. */
    protected abstract Quantity readQuantity(ObserverAttributes attributes) throws Exception;

    /** @return the last observation, or null */
    public QuantityObservation getQuantityObservation() {
        return observation;
    }

    /** Reads the quantity; the observation (also a failed one) is kept and announced. */
    public Quantity observeAndWait(ObserverAttributes attributes) throws Exception {
        QuantityObservation old = observation;
        try {
            Quantity q = readQuantity(attributes);
            observation = new QuantityObservation(this, q, null);
            return q;
        } catch (Exception e) {
            observation = new QuantityObservation(this, null, e);
            throw e;
        } finally {
            firePropertyChange(PROPERTY_QUANTITYOBSERVATION, old, observation);
        }
    }

    @Override
    public void observe(ObserverAttributes attributes, QuantityListener listener) {
        Runnable read = () -> {
            try {
                observeAndWait(attributes);
            } catch (Exception e) {
                // kept in the observation
            }
            listener.observation(observation);
        };
        if (WorkUtilities.isWorkThread()) {
            read.run();
        } else {
            WorkUtilities.runLater(read);
        }
    }
}
