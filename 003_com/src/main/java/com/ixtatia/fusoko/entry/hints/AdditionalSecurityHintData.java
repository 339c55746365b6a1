/*
 * Hint data that adds a name, a version and an in-out hintsNotRead flag to the presenter, read
 * flag and character inherited from SecurityHintData. Each getter unwraps its EntryParameter, and
 * getEntryParameters extends the inherited list.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.EntryParameter;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.util.Collection;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class AdditionalSecurityHintData extends SecurityHintData {

	private final EntryParameter<MessageModel> hintName = new EntryParameter<MessageModel>(EntryParameter.PARAMTYPE.IN, "hintName",
			MessageModel.class, this);
	private final EntryParameter<MessageModel> hintVersion = new EntryParameter<MessageModel>(EntryParameter.PARAMTYPE.IN,
			"hintVersion", MessageModel.class, this);
	private final EntryParameter<BooleanValue> hintsNotRead = new EntryParameter<BooleanValue>(EntryParameter.PARAMTYPE.INOUT,
			"hintsNotRead", BooleanValue.class, this);

	@Override
	public String getXmlTag() {
		return "DAI-AdditionalSecurityHintData";
	}

	public MessageModel getHintName() {
		return hintName.get();
	}

	public MessageModel getHintVersion() {
		return hintVersion.get();
	}

	public BooleanValue getHintsNotRead() {
		return hintsNotRead.get();
	}

	@Override
	public Collection<EntryParameter> getEntryParameters() {
		// SecurityHintData builds a new ArrayList on every call, so appending here does not touch
		// a shared list. The result holds the three inherited parameters followed by these three.
		Collection<EntryParameter> params = super.getEntryParameters();
		params.add(hintName);
		params.add(hintVersion);
		params.add(hintsNotRead);
		return params;
	}

}
