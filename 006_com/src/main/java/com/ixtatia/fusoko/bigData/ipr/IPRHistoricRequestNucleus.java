/*
 * Holds the state of an IPRHistoricRequest as fourteen untyped object references and persists them
 * with the model I/O streams. Each reference has a get/set pair, and each setter returns the value
 * it replaced. writeObject first lets the superclass write its own state and then writes the
 * fourteen references in a fixed order. readObject restores them in the same order after the
 * superclass reads. Stored models can only be read back correctly while both orders stay
 * identical.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus for {@link IPRHistoricRequest}.
 */
public class IPRHistoricRequestNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Returns the stored reference unchanged; it stays null until a setter or readObject assigns
	 * it.
	 */
	public Object getTransmissionInUseHistogramm() {
		return transmissionInUseHistogramm;
	}
	
	/**
	 * Every setter in this class follows this pattern: it swaps in the new reference and returns
	 * the previous one, for example null on the first call. It does no type check, because every
	 * field is declared as Object.
	 */
	public Object setTransmissionInUseHistogramm(Object transmissionInUseHistogramm) {
    	Object old = this.transmissionInUseHistogramm;
    	this.transmissionInUseHistogramm = transmissionInUseHistogramm;
    	return old;
	}
	
	public Object getTransmissionDiagnosticVariant() {
		return transmissionDiagnosticVariant;
	}

	public Object setTransmissionDiagnosticVariant(Object transmissionDiagnosticVariant) {
    	Object old = this.transmissionDiagnosticVariant;
    	this.transmissionDiagnosticVariant = transmissionDiagnosticVariant;
    	return old;
	}

	public Object getShortTestTool() {
		return shortTestTool;
	}

	public Object setShortTestTool(Object shortTestTool) {
    	Object old = this.shortTestTool;
    	this.shortTestTool = shortTestTool;
    	return old;
	}

	/**
	 * The complaint IDs, results, confidence and feature fields are opaque here; their value
	 * classes are only declared by the matching descriptors in the bean info.
	 */
	public Object getComplaintIDsArray() {
		return complaintIDsArray;
	}

	public Object setComplaintIDsArray(Object complaintIDsArray) {
    	Object old = this.complaintIDsArray;
    	this.complaintIDsArray = complaintIDsArray;
    	return old;
	}

	public Object getResultsArray() {
		return resultsArray;
	}

	public Object setResultsArray(Object resultsArray) {
    	Object old = this.resultsArray;
    	this.resultsArray = resultsArray;
    	return old;
	}

	public Object getResultConfidenceArray() {
		return resultConfidenceArray;
	}

	public Object setResultConfidenceArray(Object resultConfidenceArray) {
    	Object old = this.resultConfidenceArray;
    	this.resultConfidenceArray = resultConfidenceArray;
    	return old;
	}

	public Object getFeatureKeys() {
		return featureKeys;
	}

	public Object setFeatureKeys(Object featureKeys) {
    	Object old = this.featureKeys;
    	this.featureKeys = featureKeys;
    	return old;
	}

	public Object getFeatureValues() {
		return featureValues;
	}

	public Object setFeatureValues(Object featureValues) {
    	Object old = this.featureValues;
    	this.featureValues = featureValues;
    	return old;
	}

	public Object getFeatureResponseKeysArray() {
		return featureResponseKeysArray;
	}

	public Object setFeatureResponseKeysArray(Object featureResponseKeysArray) {
    	Object old = this.featureResponseKeysArray;
    	this.featureResponseKeysArray = featureResponseKeysArray;
    	return old;
	}

	public Object getFeatureResponseValuesArray() {
		return featureResponseValuesArray;
	}

	public Object setFeatureResponseValuesArray(Object featureResponseValuesArray) {
    	Object old = this.featureResponseValuesArray;
    	this.featureResponseValuesArray = featureResponseValuesArray;
    	return old;
	}

	public Object getOdoMeterValue() {
		return odoMeterValue;
	}

	public Object setOdoMeterValue(Object odoMeterValue) {
    	Object old = this.odoMeterValue;
    	this.odoMeterValue = odoMeterValue;
    	return old;
	}

	public Object getErrorMessage() {
		return errorMessage;
	}

	public Object setErrorMessage(Object errorMessage) {
    	Object old = this.errorMessage;
    	this.errorMessage = errorMessage;
    	return old;
	}

	public Object getMarkAsTestRequest() {
		return markAsTestRequest;
	}

	public Object setMarkAsTestRequest(Object markAsTestRequest) {
    	Object old = this.markAsTestRequest;
    	this.markAsTestRequest = markAsTestRequest;
    	return old;
	}

	public Object getRequestType() {
		return requestType;
	}

	public Object setRequestType(Object requestType) {
    	Object old = this.requestType;
    	this.requestType = requestType;
    	return old;
	}

	/**
	 * Persists this nucleus by writing the superclass state first and then one reference per field
	 * through writeReference, with the owning atom passed along each time.
	 */
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// This sequence is the on-disk layout, and readObject depends on it. Inserting, removing
		// or reordering a line here without the same change in readObject would shift every later
		// value into the wrong field.
		writeReference(out, owner, transmissionInUseHistogramm);
		writeReference(out, owner, transmissionDiagnosticVariant);
		writeReference(out, owner, shortTestTool);
		writeReference(out, owner, complaintIDsArray);
		writeReference(out, owner, resultsArray);
		writeReference(out, owner, resultConfidenceArray);
		writeReference(out, owner, featureKeys);
		writeReference(out, owner, featureValues);
		writeReference(out, owner, featureResponseKeysArray);
		writeReference(out, owner, featureResponseValuesArray);
		writeReference(out, owner, odoMeterValue);
		writeReference(out, owner, errorMessage);
		writeReference(out, owner, markAsTestRequest);
		// A new field has to be appended after this line, and readObject needs a matching read
		// after its last line, so that existing stored data keeps its layout.
		writeReference(out, owner, requestType);
	}

	/**
	 * Restores state in exactly the order writeObject used, with the superclass part read before
	 * any field of this class.
	 */
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Each value is read as a plain Object, so no type is checked on load. A field only ends
		// up with the right value if the stream position matches the order that writeObject used.
		transmissionInUseHistogramm = in.readObject(Object.class);
		transmissionDiagnosticVariant = in.readObject(Object.class);
		shortTestTool = in.readObject(Object.class);
		complaintIDsArray = in.readObject(Object.class);
		resultsArray = in.readObject(Object.class);
		resultConfidenceArray = in.readObject(Object.class);
		featureKeys = in.readObject(Object.class);
		featureValues = in.readObject(Object.class);
		featureResponseKeysArray = in.readObject(Object.class);
		featureResponseValuesArray = in.readObject(Object.class);
		odoMeterValue = in.readObject(Object.class);
		errorMessage = in.readObject(Object.class);
		markAsTestRequest = in.readObject(Object.class);
		requestType = in.readObject(Object.class);
	}

	/**
	 * All fourteen fields are declared as Object. Their meaning and expected classes come from how
	 * callers and the bean descriptors use them, not from these declarations.
	 */
	private Object transmissionInUseHistogramm;
	private Object transmissionDiagnosticVariant;
	private Object shortTestTool;
	private Object complaintIDsArray;
	private Object resultsArray;
	private Object resultConfidenceArray;
	private Object featureKeys;
	private Object featureValues;
	private Object featureResponseKeysArray;
	private Object featureResponseValuesArray;
	private Object odoMeterValue;
	private Object errorMessage;
	private Object markAsTestRequest;
	private Object requestType;
}
