package com.ixtatia.fusoko.entry.hints;

/**
 * {@link BooleanChangedListener} listens for change events for boolean values.
 *
 */
public interface BooleanChangedListener {

	/**
	 * Handle a boolean change event.
	 *
	 * @param abortable
	 * @param oldValue
	 * @param newValue
	 */
	public void booleanChanged(Abortable abortable,
			Boolean oldValue, Boolean newValue);
}
