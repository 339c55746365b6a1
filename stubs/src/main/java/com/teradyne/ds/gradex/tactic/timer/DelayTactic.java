// Stand-in for the host runtime (tactics): waits the time its quantity gives, then completes with
// the default result.
package com.teradyne.ds.gradex.tactic.timer;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.Quantity;

public class DelayTactic extends TacticSupport
{
	private Quantity quantityTime;

	public Quantity getQuantityTime()
	{
		return quantityTime;
	}

	public void setQuantityTime(Quantity quantityTime)
	{
		this.quantityTime = quantityTime;
	}

	/** @return the delay in milliseconds (the quantity in seconds, its unit's base, times 1000); 0 when none is set */
	long getDelayMillis()
	{
		if (quantityTime == null || quantityTime.getNominalValue() == null)
		{
			return 0;
		}
		double value = quantityTime.getNominalValue().getAsDouble();
		try
		{
			if (quantityTime.getUnitType() instanceof FloatUnitType)
			{
				value = ((FloatUnitType) quantityTime.getUnitType()).toBase(value);
			}
			return Math.max(0, Math.round(value * 1000));
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		final long millis = getDelayMillis();
		Thread t = new Thread(() -> {
			try
			{
				Thread.sleep(millis);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
			listener.tacticComplete(defaultResult);
		}, "Delay " + getIdentifier());
		t.setDaemon(true);
		t.start();
	}
}
