package com.ixtatia.fusoko.common.mcd;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus for {@code SoftingSDGValue}.
 * 
 */
public class SoftingSDGValueNucleus extends Nucleus {

	/**
	 * Holds whatever the atom stored, usually a RelativeURL, or the object itself when no URL was
	 * available.
	 */
	private Object asamLink;
	private String sdg;
	private String defaultValue;
	
	/**
	 * Returns the current value of property {@code asamLink}.
	 *
	 * @return the current value of property {@code asamLink}
	 */
	public Object getAsamLink() {
		return asamLink;
	}

	/**
	 * Sets the new value for property {@code asamLink}.
	 *
	 * @param asamLink the new value for property {@code asamLink}
	 * @return the old value of property {@code asamLink}
	 */
	public Object setAsamLink(final Object asamLink) {
		// The old value is returned so the owning atom can fire a property change with old and new
		// values.
		final Object old = this.asamLink;
		this.asamLink = asamLink;
		return old;
	}
	
	/**
	 * Returns the current value of property {@code sdg}.
	 *
	 * @return the current value of property {@code sdg}
	 */
	public String getSdg() {
		return sdg;
	}

	/**
	 * Sets the new value for property {@code sdg}.
	 *
	 * @param sdg the new value for property {@code sdg}
	 * @return the old value of property {@code sdg}
	 */
	public String setSdg(final String sdg) {
		final String old = this.sdg;
		this.sdg = sdg;
		return old;
	}
	
	/**
	 * Returns the current value of property {@code defaultValue}.
	 *
	 * @return the current value of property {@code defaultValue}
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the new value for property {@code defaultValue}.
	 *
	 * @param defaultValue the new value for property {@code defaultValue}
	 * @return the old value of property {@code defaultValue}
	 */
	public String setDefaultValue(final String defaultValue) {
		final String old = this.defaultValue;
		this.defaultValue = defaultValue;
		return old;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// The field order is link, sdg, defaultValue, and readObject must read in exactly this
		// order. Reordering either side breaks loading of saved models.
		writeReference(out, owner, this.asamLink);
		out.writeString(this.sdg);
		out.writeString(this.defaultValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read in the same order as writeObject writes.
		this.asamLink = in.readObject(Object.class);
		this.sdg = in.readString();
		this.defaultValue = in.readString();
	}
}
