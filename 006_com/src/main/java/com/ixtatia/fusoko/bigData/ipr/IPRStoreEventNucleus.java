/*
 * Holds thirteen untyped values for a stored event and persists them as part of a tactic's model
 * data. Each setter replaces its field and returns the value it replaced. writeObject writes the
 * superclass state and then every field, in declaration order, through writeReference. readObject
 * reads the superclass state and then the same fields back in the same order. The two methods must
 * therefore list the fields in the same sequence.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class IPRStoreEventNucleus extends ContainerTacticSupportNucleus {
	/**
	 * All thirteen fields are typed Object and start as null. Nothing in this class checks what
	 * kind of value is stored, so any object the model output can encode may be held here, and
	 * readObject restores each one as a plain Object.
	 */
	private Object featureKeys = null;
	private Object featureValues = null;
	private Object eventID = null;
	private Object odoMeterValue = null;
	private Object featureResponseKeysArray = null;
	private Object featureResponseValuesArray = null;
	private Object errorMessage = null;
	private Object markAsTestRequest = null;
	private Object requestType = null;
	private Object responseType = null;
	private Object serialNumber = null;
	private Object result = null;
	private Object ecuOperationTime = null;

	/**
	 * @return the featureKeys
	 */
	public Object getFeatureKeys() {
		return featureKeys;
	}

	/**
	 * @param features
	 *            the featureKeys to set
	 */
	public Object setFeatureKeys(Object features) {
		// The old value is captured before the assignment so the method can hand back what it
		// overwrote. Passing null clears the field and still returns the previous value, and the
		// first call returns null. Every other setter here follows the same swap-and-return
		// pattern.
		Object old = this.featureKeys;
		this.featureKeys = features;
		return old;
	}

	/**
	 * @return the featureValues
	 */
	public Object getFeatureValues() {
		return featureValues;
	}

	/**
	 * @param featureValues
	 *            the featureValues to set
	 */
	public Object setFeatureValues(Object featureValues) {
		Object old = this.featureValues;
		this.featureValues = featureValues;
		return old;
	}

	/**
	 * @return the eventID
	 */
	public Object getEventID() {
		return eventID;
	}

	/**
	 * @param eventID
	 *            the eventID to set
	 */
	public Object setEventID(Object eventID) {
		Object old = this.eventID;
		this.eventID = eventID;
		return old;
	}

	/**
	 * @return the odoMeterValue
	 */
	public Object getOdoMeterValue() {
		return odoMeterValue;
	}

	/**
	 * @param odoMeterValue
	 *            the odoMeterValue to set
	 */
	public Object setOdoMeterValue(Object odoMeterValue) {
		Object old = this.odoMeterValue;
		this.odoMeterValue = odoMeterValue;
		return old;
	}

	/**
	 * @return the featureResponseKeysArray
	 */
	public Object getFeatureResponseKeysArray() {
		return featureResponseKeysArray;
	}

	/**
	 * @param featureResponseKeysArray
	 *            the featureResponseKeysArray to set
	 */
	public Object setFeatureResponseKeysArray(Object featureResponseKeysArray) {
		Object old = this.featureResponseKeysArray;
		this.featureResponseKeysArray = featureResponseKeysArray;
		return old;
	}

	/**
	 * @return the featureResponseValuesArray
	 */
	public Object getFeatureResponseValuesArray() {
		return featureResponseValuesArray;
	}

	/**
	 * @param featureResponseValuesArray
	 *            the featureResponseValuesArray to set
	 */
	public Object setFeatureResponseValuesArray(Object featureResponseValuesArray) {
		Object old = this.featureResponseValuesArray;
		this.featureResponseValuesArray = featureResponseValuesArray;
		return old;
	}

	/**
	 * @return the errorMessage
	 */
	public Object getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public Object setErrorMessage(Object errorMessage) {
		Object old = this.errorMessage;
		this.errorMessage = errorMessage;
		return old;
	}

	/**
	 * @return the markAsTestRequest
	 */
	public Object getMarkAsTestRequest() {
		return markAsTestRequest;
	}

	/**
	 * @param markAsTestRequest
	 *            the markAsTestRequest to set
	 */
	public Object setMarkAsTestRequest(Object markAsTestRequest) {
		Object old = this.markAsTestRequest;
		this.markAsTestRequest = markAsTestRequest;
		return old;
	}

	/**
	 * @return the requestType
	 */
	public Object getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType
	 *            the requestType to set
	 */
	public Object setRequestType(Object requestType) {
		Object old = this.requestType;
		this.requestType = requestType;
		return old;
	}

	/**
	 * @return the responseType
	 */
	public Object getResponseType() {
		return responseType;
	}

	/**
	 * @param responseType
	 *            the responseType to set
	 */
	public Object setResponseType(Object responseType) {
		Object old = this.responseType;
		this.responseType = responseType;
		return old;
	}

	/**
	 * @return the serialNumber
	 */
	public Object getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public Object setSerialNumber(Object serialNumber) {
		Object old = this.serialNumber;
		this.serialNumber = serialNumber;
		return old;
	}

	/**
	 * @return the result
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public Object setResult(Object result) {
		Object old = this.result;
		this.result = result;
		return old;
	}

	/**
	 * @return the ecuOperationTime
	 */
	public Object getEcuOperationTime() {
		return ecuOperationTime;
	}

	/**
	 * @param ecuOperationTime
	 *            the ecuOperationTime to set
	 */
	public Object setEcuOperationTime(Object ecuOperationTime) {
		Object old = this.ecuOperationTime;
		this.ecuOperationTime = ecuOperationTime;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		// The superclass state goes first, so readObject must also restore the superclass before
		// any of this class's fields, or every read would start at the wrong position.
		super.writeObject(out, owner);
		// Fields are written strictly in declaration order, from featureKeys to ecuOperationTime.
		// Inserting, removing or reordering a line here without the same change in readObject
		// shifts each later value into the wrong field when the data is read back.
		writeReference(out, owner, featureKeys);
		writeReference(out, owner, featureValues);
		writeReference(out, owner, eventID);
		writeReference(out, owner, odoMeterValue);
		writeReference(out, owner, featureResponseKeysArray);
		writeReference(out, owner, featureResponseValuesArray);
		writeReference(out, owner, errorMessage);
		writeReference(out, owner, markAsTestRequest);
		writeReference(out, owner, requestType);
		writeReference(out, owner, responseType);
		writeReference(out, owner, serialNumber);
		writeReference(out, owner, result);
		writeReference(out, owner, ecuOperationTime);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		// Mirrors the first step of writeObject, so the superclass consumes its own data before
		// the field reads below.
		super.readObject(in, owner);
		// Each read takes the next value from the input and assigns it without a type check. For
		// example, the third value read always lands in eventID because writeObject wrote eventID
		// third.
		featureKeys = in.readObject(Object.class);
		featureValues = in.readObject(Object.class);
		eventID = in.readObject(Object.class);
		odoMeterValue = in.readObject(Object.class);
		featureResponseKeysArray = in.readObject(Object.class);
		featureResponseValuesArray = in.readObject(Object.class);
		errorMessage = in.readObject(Object.class);
		markAsTestRequest = in.readObject(Object.class);
		requestType = in.readObject(Object.class);
		responseType = in.readObject(Object.class);
		serialNumber = in.readObject(Object.class);
		result = in.readObject(Object.class);
		// ecuOperationTime is the last value read, matching its last position in writeObject. Any
		// new field has to be appended at the same position in both methods.
		ecuOperationTime = in.readObject(Object.class);
	}
}
