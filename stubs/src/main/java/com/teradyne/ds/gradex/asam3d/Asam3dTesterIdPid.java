// Stand-in for the host runtime (CAESAR asam3d layer): the tester ID PID of a VCI (child atom of an
// Asam3dVci). Observing it reads the hardware serial number of the VCI in use (the server's
// project: the VCI's serial, setting asam.interface.N.serial) as a number quantity.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.bosch.gradex.quantity.service.Quantities;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.quantity.LongQuantity;
import com.teradyne.ds.quantity.LongUnitType;

public class Asam3dTesterIdPid extends Asam3dObject implements QuantityObserverBean
{
	/** Reads the tester ID, then tells the listener (or the exception). */
	@Override
	public void observe(ObserverAttributes attributes, QuantityListener listener)
	{
		Asam3dServer server = getAncestor(Asam3dServer.class);
		try
		{
			if (server == null)
			{
				throw new Asam3dApplicationException("Tester ID PID is not below a server: " + getUrlString());
			}
			String serial = server.getMCDProject().getHWSerialNumber();
			long id = Long.parseLong(serial.trim());
			listener.observation(new QuantityObservation(this,
					new LongQuantity((LongUnitType) Quantities.get("Dimensionless-long"), id, null, null), null));
		}
		catch (MCDException e)
		{
			listener.observation(new QuantityObservation(this, null, Asam3dSupport.translate(this, e)));
		}
		catch (Exception e)
		{
			listener.observation(new QuantityObservation(this, null, e));
		}
	}
}
