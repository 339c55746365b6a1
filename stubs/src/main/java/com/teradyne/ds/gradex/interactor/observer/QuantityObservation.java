// Stand-in for the host runtime (interactors): the outcome of observing a quantity: the quantity
// read, or the exception that prevented it.
package com.teradyne.ds.gradex.interactor.observer;

import com.teradyne.ds.quantity.Quantity;

import java.util.EventObject;

public class QuantityObservation extends EventObject {

    private static final long serialVersionUID = 1L;

    private final transient Quantity quantity;
    private final Exception exception;

    public QuantityObservation(Object source, Quantity quantity, Exception exception) {
        super(source);
        this.quantity = quantity;
        this.exception = exception;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public Exception getException() {
        return exception;
    }
}
