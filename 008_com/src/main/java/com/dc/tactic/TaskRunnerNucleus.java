/*
 * Holds the TaskRunner settings and persists them after the inherited state. Each setter returns
 * the old value, so TaskRunner can fire a change event. writeObject and readObject must handle the
 * fields in the same order: task, catchControlFlow, timeOut, criticalTask, logLevel.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TaskRunnerNucleus extends ContainerTacticSupportNucleus {

	/**
	 * private instance variables
	 */
	private Object task;
	private boolean catchControlFlow;
	/**
	 * Null when unset, which TaskRunner.getTimeOutAsInt reports as -1.
	 */
	private Integer timeOut;
	private boolean criticalTask;
	/**
	 * Index into the log-level tags, with 0 meaning default; TaskRunner.getLogLevelAsLevel turns
	 * it into a Level.
	 */
	private int logLevel;

	
	
	// task getter and setter
	public Object getTask() {
		return this.task;
	}

	public Object setTask(Object newTask) {
		Object old = this.task;
		this.task = newTask;
		return old;
	}

	
	
	// get and setter method for catchControlFlow
	public boolean getCatchControlFlow() {
		return this.catchControlFlow;
	}

	public boolean setCatchControlFlow(boolean newCatchControlFlow) {
		boolean old = this.catchControlFlow;
		this.catchControlFlow = newCatchControlFlow;
		return old;
	}

		

	// get and setter method for timeOut
	public Integer getTimeOut() {
		return this.timeOut;
	}

	public Integer setTimeOut(Integer newTimeOut) {
		Integer old = this.timeOut;
		this.timeOut = newTimeOut;
		return old;
	}

		

	// get and setter method for criticalTask
	public boolean getCriticalTask() {
		return this.criticalTask;
	}

	public boolean setCriticalTask(boolean newCriticalTask) {
		boolean old = this.criticalTask;
		this.criticalTask = newCriticalTask;
		return old;
	}

	// get and setter method for logLevel
	public int getLogLevel() {
		return this.logLevel;
	}

	public int setLogLevel(int newLogLevel) {
		int old = this.logLevel;
		this.logLevel = newLogLevel;
		return old;
	}

	
	
	
	
	public void writeObject(ModelOutput out, GrAtom owner)
			throws IOException {
		super.writeObject(out, owner);
		
		// task and timeOut are written as references, while the booleans and logLevel are written
		// as plain values; a new field must go at the same place in readObject.
		writeReference(out, owner, task);
		out.writeBoolean(catchControlFlow);
		
		writeReference(out, owner, timeOut);
		out.writeBoolean(criticalTask);
		out.writeInteger(logLevel);
	}

	public void readObject(ModelInput in, GrAtom owner)
			throws IOException {
		super.readObject(in, owner);
		
		// Reads in exactly the order of writeObject; changing one side without the other misaligns
		// every later field.
		task = in.readObject(Object.class);
		catchControlFlow = in.readBoolean();
		timeOut = (Integer) in.readObject(Integer.class);
		criticalTask = in.readBoolean();
		logLevel = in.readInteger();
	}

}
