/*
 * Contract for owners of EntryParameters: load all or single parameters, release them with
 * clearParams, and validate against a tactic context and model.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Collection;

public interface EntryData {
	public Collection<EntryParameter> getEntryParameters();
	public boolean loadParams();
	public <T> T loadParam(EntryParameter<T> parameter);
	public void clearParams();
	public boolean isValid(TacticContext  actualContext, TacticModel model);
}
