/*
 * Entry data for a security hint, holding three parameters: the presenter that shows the hints
 * (IN), the variable recording whether they were read (INOUT) and a font character (IN). The
 * getters unwrap the current values, and getEntryParameters lists the parameters.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.AbstractEntryData;
import com.ixtatia.fusoko.entry.task.EntryParameter;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.fontcharacter.FontCharacter;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.util.ArrayList;
import java.util.Collection;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SecurityHintData extends AbstractEntryData {

	private final EntryParameter<PresenterTactic> hintsPresenter =
	        new EntryParameter<PresenterTactic>(EntryParameter.PARAMTYPE.IN, "hintsPresenter", 
	                PresenterTactic.class, this);
	private final EntryParameter<BooleanVariable> hintsRead =
	        new EntryParameter<BooleanVariable>(EntryParameter.PARAMTYPE.INOUT, "hintsRead", 
	                BooleanVariable.class, this);
	private final EntryParameter<FontCharacter> hintsReadCharacter =
	        new EntryParameter<FontCharacter>(EntryParameter.PARAMTYPE.IN, "hintsReadCharacter", 
	                FontCharacter.class, this);

	@Override
	public String getXmlTag() {
		return "DAI-SecurityHintData";
	}

	public PresenterTactic getHintsPresenter() {
		return hintsPresenter.get();
	}

	public BooleanVariable getHintsRead() {
		return hintsRead.get();
	}

	public FontCharacter getHintsReadCharacter() {
		return hintsReadCharacter.get();
	}

	@Override
	public Collection<EntryParameter> getEntryParameters() {
		// A new list is built on every call, in the order presenter, read flag, character.
		// AdditionalSecurityHintData appends to this list, so it must stay mutable.
		Collection<EntryParameter> params = new ArrayList<>();
		params.add(hintsPresenter);
		params.add(hintsRead);
		params.add(hintsReadCharacter);
		return params;
	}

}
