/*
 * Pairs the ECU ident display data with an optional ident job result; hasIdentJobResult tells
 * callers whether the second part was supplied before they read it.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

public class EcuIdentResult {
	private final EcuIdentData ecuIdentData;
	private final IdentJobResult identJobResult;
	
	public EcuIdentResult(EcuIdentData ecuIdentData, IdentJobResult identJobResult) {
		this.ecuIdentData = ecuIdentData;
		this.identJobResult = identJobResult;
	}
	
	public boolean hasIdentJobResult() {
		if (this.identJobResult != null) {
			return true;
		}
		
		return false;
	}
	
	public EcuIdentData getEcuIdentData() {
		return ecuIdentData;
	}
	
	public IdentJobResult getIdentJobResult() {
		return identJobResult;
	}
}
