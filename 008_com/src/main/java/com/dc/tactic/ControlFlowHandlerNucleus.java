package com.dc.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/** Nucleus for ControlFlowHandler. */
public class ControlFlowHandlerNucleus extends ContainerTacticSupportNucleus {
	private Object callback;
	private Class exceptionClass;

	public Object getCallback() {
		return callback;
	}

	public Object setCallback(Object callback_) {
		Object old = callback;
		callback = callback_;
		return old;
	}

	public Class getExceptionClass() {
		return exceptionClass;
	}

	/**
	 * Returns the previous class for the owner's property change event.
	 */
	public Class setExceptionClass(Class exceptionClass_) {
		Class old = getExceptionClass();
		exceptionClass = exceptionClass_;
		return old;
	}

	/**
	 * Storage method.
	 * 
	 * @param out Output.
	 * @param owner Owner.
	 * @exception IOException Thrown by output.
	 */
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, callback);
		out.writeClass(getExceptionClass());
	}

	/**
	 * Retrieval method.
	 * 
	 * @param in Input.
	 * @param owner Owner.
	 * @exception IOException Thrown by input.
	 */
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read back as a plain object. ControlFlowHandler resolves it to a Tree through
		// getRefObject.
		callback = in.readObject(Object.class);
		exceptionClass = in.readClass();
	}
}
