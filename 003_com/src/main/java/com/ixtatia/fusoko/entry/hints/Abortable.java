package com.ixtatia.fusoko.entry.hints;

/**
 * Passed to a BooleanChangedListener so the listener can stop the tactic that reported the change.
 */
public interface Abortable {

	/**
	 * Aborts the current tactic. Will be called when the observed boolean changes.
	 */
	public void abort();
}
