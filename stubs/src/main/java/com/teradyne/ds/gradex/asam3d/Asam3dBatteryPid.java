// Stand-in for the host runtime (CAESAR asam3d layer): the battery voltage PID of a VCI (child atom
// of an Asam3dVci). Observing it reads the voltage the VCI of its server measures.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.bosch.gradex.quantity.service.Quantities;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.quantity.FloatQuantity;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.Quantity;

public class Asam3dBatteryPid extends Asam3dObject implements QuantityObserverBean
{
	private volatile Quantity value;

	public void observeAndWait(ObserverAttributes attributes) throws CommunicationException
	{
		Asam3dServer server = getAncestor(Asam3dServer.class);
		if (server == null)
		{
			throw new Asam3dApplicationException("Battery PID is not below a server: " + getUrlString());
		}
		try
		{
			double volts = server.getMCDProject().getBatteryVoltage();
			Quantity old = value;
			value = new FloatQuantity((FloatUnitType) Quantities.get("Voltage-V-ENG_NOTATION"), volts, 1, 2);
			firePropertyChange("value", old, value);
		}
		catch (MCDException e)
		{
			throw Asam3dSupport.translate(this, e);
		}
	}

	/** Observes, then tells the listener the voltage (or the exception). */
	@Override
	public void observe(ObserverAttributes attributes, QuantityListener listener)
	{
		try
		{
			observeAndWait(attributes);
			listener.observation(new QuantityObservation(this, value, null));
		}
		catch (Exception e)
		{
			listener.observation(new QuantityObservation(this, null, e));
		}
	}

	/** @return the voltage last observed, or null */
	public Quantity getQuantityValue()
	{
		return value;
	}
}
