// Stand-in for the host runtime (asam3d interfaces): a DTC of an ECU.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.tactic.TacticModel;

public interface ICAsam3dDcxDtc extends ICAsam3dObject
{
	boolean isUndefined();

	Boolean getBooleanValue();

	long getAsamDTCValue();

	String getDisplayTroubleCode();

	String getNameAsString();

	ICAsam3dLink getAsam3dLink();

	TacticModel getTactic();
}
