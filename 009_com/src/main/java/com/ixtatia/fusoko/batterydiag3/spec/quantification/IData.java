package com.ixtatia.fusoko.batterydiag3.spec.quantification;

/**
 * A {@link IQuantity} holds a list of {@link IData} objects which describe its
 * values.
 */
public interface IData {
}
