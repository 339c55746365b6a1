// Stand-in for the host runtime (Softing (core) asam3d layer): a DTC of an ECU (child atom of its read-DTCs
// service): its code, kind, hide/ignore flags and the tactic that diagnoses it. It is present
// (getBooleanValue) when the last reading of the service reported it.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class Asam3dDcxDtc extends Asam3dObject implements ICAsam3dDcxDtc
{
	private long code = -1;
	private String displayTroubleCode;
	private int kind;
	private boolean hide;
	private boolean ignored;
	private Object tactic;
	private Boolean present;

	public long getCode()
	{
		return code;
	}

	public void setCode(long code)
	{
		this.code = code;
	}

	@Override
	public long getAsamDTCValue()
	{
		return code;
	}

	@Override
	public boolean isUndefined()
	{
		return code < 0;
	}

	@Override
	public String getDisplayTroubleCode()
	{
		return displayTroubleCode != null ? displayTroubleCode : (code < 0 ? null : String.format("%06X", code));
	}

	public void setDisplayTroubleCode(String displayTroubleCode)
	{
		this.displayTroubleCode = displayTroubleCode;
	}

	@Override
	public String getNameAsString()
	{
		return getName().getLocalisedString();
	}

	public int getKind()
	{
		return kind;
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public boolean getHide()
	{
		return hide;
	}

	public void setHide(boolean hide)
	{
		this.hide = hide;
	}

	public boolean isIgnored()
	{
		return ignored;
	}

	public Boolean getIgnoredValue()
	{
		return ignored;
	}

	public void setIgnoredValue(boolean ignored)
	{
		Object old = this.ignored;
		this.ignored = ignored;
		firePropertyChange("ignored", old, ignored);
	}

	/** @return the reference to the tactic that diagnoses the DTC, or null */
	public Object getTacticValue()
	{
		return tactic;
	}

	public void setTactic(Object tactic)
	{
		this.tactic = tactic;
	}

	@Override
	public TacticModel getTactic()
	{
		return tactic == null ? null : getRefObject(tactic, TacticModel.class);
	}

	@Override
	public Boolean getBooleanValue()
	{
		return present;
	}

	public void setPresent(Boolean present)
	{
		Object old = this.present;
		this.present = present;
		firePropertyChange("value", old, present);
	}

	@Override
	public ICAsam3dLink getAsam3dLink()
	{
		return getAncestor(ICAsam3dLink.class);
	}
}
