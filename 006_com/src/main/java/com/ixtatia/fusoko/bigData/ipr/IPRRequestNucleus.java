/*
 * Holds the values of an IPR request and writes them to and reads them from the model stream. Each
 * of the twenty-two fields is typed Object and reached through a getter and a setter that returns
 * the value it replaced. writeObject first lets ContainerTacticSupportNucleus write its own state
 * and then writes every field through writeReference. readObject reads the parent state and then
 * the same fields in the same order, so the two methods must always change together.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus for the properties declared in IPRRequestBeanInfo; every field below has a descriptor
 * there with the same name.
 */
public class IPRRequestNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Declared as Object so any value a caller or the stream supplies can be stored without a
	 * cast; the trailing comments give the expected content, but nothing here checks it.
	 */
	private Object transmissionInUseHistogramm; //byte[]
	private Object transmissionDiagnosticVariant; //String
	/**
	 * Its descriptor names QuantityValueObject as the reference class.
	 */
	private Object odoMeterValue;
	/**
	 * Its descriptor names ShortTestTool as the reference class.
	 */
	private Object shortTestTool;
	private Object complaintIDsArray;           //String[]
	/**
	 * The descriptors for this field and the next refer to IntegerArray.
	 */
	private Object resultsArray;  				// number[]
	private Object resultConfidenceArray; 		// number[]
	private Object featureKeys;					//String[]
	private Object featureValues; 				//String[]
	private Object featureResponseKeysArray;	//String[]
	private Object featureResponseValuesArray; 	//String[]
	/**
	 * Its descriptor refers to StringVariable.
	 */
	private Object errorMessage; 				//String
	private Object envDataKeys; 				//String[]
	private Object envDataValues; 				//String[]
	private Object eepromDataKeys; 				//String[]
	private Object eepromDataValues; 			//String[]
	private Object requestType; 				//String
	private Object swVersion;   				//String
	private Object dataVersion; 				//String
	private Object codeSWMBNumberID1; 			//String
	private Object serialNumber;    			//String
	/**
	 * Last in declaration, serialisation and descriptor order.
	 */
	private Object markAsTestRequest;    	    //Boolean
	
	public Object getTransmissionInUseHistogramm() {
		return this.transmissionInUseHistogramm;
	}
	
	/**
	 * Every setter here follows this pattern: store the new value and return the one it replaced,
	 * which is null while the field still holds its default. No checks or change events happen.
	 */
	public Object setTransmissionInUseHistogramm(Object transmissionInUseHistogramm) {
		Object old = this.transmissionInUseHistogramm;
		this.transmissionInUseHistogramm = transmissionInUseHistogramm;
		return old;
	}
	
	public Object getTransmissionDiagnosticVariant() {
		return this.transmissionDiagnosticVariant;
	}
	
	public Object setTransmissionDiagnosticVariant(Object vtransmissionDiagnosticVariant) {
		Object old = this.transmissionDiagnosticVariant;
		this.transmissionDiagnosticVariant = vtransmissionDiagnosticVariant;
		return old;
	}

	public Object getOdoMeterValue() {
		return this.odoMeterValue;
	}
	
	public Object setOdoMeterValue(Object odoMeterValue) {
		Object old = this.odoMeterValue;
		this.odoMeterValue = odoMeterValue;
		return old;
	}
	
	public Object getShortTestTool() {
		return this.shortTestTool;
	}
	
	public Object setShortTestTool(Object shortTestTool) {
		Object old = this.shortTestTool;
		this.shortTestTool = shortTestTool;
		return old;
	}
	
	public Object getComplaintIDsArray() {
		return this.complaintIDsArray;
	}
	
	public Object setComplaintIDsArray(Object complaintIDsArray) {
		Object old = this.complaintIDsArray;
		this.complaintIDsArray = complaintIDsArray;
		return old;
	}

	public Object getResultsArray() {
		return this.resultsArray;
	}
	
	public Object setResultsArray(Object resultsArray) {
		Object old = this.resultsArray;
		this.resultsArray = resultsArray;
		return old;
	}

	public Object getResultConfidenceArray() {
		return this.resultConfidenceArray;
	}
	
	public Object setResultConfidenceArray(Object resultConfidenceArray) {
		Object old = this.resultConfidenceArray;
		this.resultConfidenceArray = resultConfidenceArray;
		return old;
	}

	public Object getFeatureKeys() {
		return this.featureKeys;
	}
	
	public Object setFeatureKeys(Object featureKeys) {
		Object old = this.featureKeys;
		this.featureKeys = featureKeys;
		return old;
	}

	public Object getFeatureValues() {
		return this.featureValues;
	}
	
	public Object setFeatureValues(Object featureValues) {
		Object old = this.featureValues;
		this.featureValues = featureValues;
		return old;
	}
	
	public Object getFeatureResponseKeysArray() {
		return this.featureResponseKeysArray;
	}
	
	public Object setFeatureResponseKeysArray(Object featureResponseKeysArray) {
		Object old = this.featureResponseKeysArray;
		this.featureResponseKeysArray = featureResponseKeysArray;
		return old;
	}
	
	public Object getFeatureResponseValuesArray() {
		return this.featureResponseValuesArray;
	}
	
	public Object setFeatureResponseValuesArray(Object featureResponseValuesArray) {
		Object old = this.featureResponseValuesArray;
		this.featureResponseValuesArray = featureResponseValuesArray;
		return old;
	}

	public Object getErrorMessage() {
		return this.errorMessage;
	}
	
	public Object setErrorMessage(Object errorMessage) {
		Object old = this.errorMessage;
		this.errorMessage = errorMessage;
		return old;
	}
	
	public Object getEnvDataKeys() {
		return this.envDataKeys;
	}
	
	public Object setEnvDataKeys(Object envDataKeys) {
		Object old = this.envDataKeys;
		this.envDataKeys = envDataKeys;
		return old;
	}
	
	public Object getEnvDataValues() {
		return this.envDataValues;
	}
	
	public Object setEnvDataValues(Object envDataValues) {
		Object old = this.envDataValues;
		this.envDataValues = envDataValues;
		return old;
	}
	
	public Object getEepromDataKeys() {
		return this.eepromDataKeys;
	}
	
	public Object setEepromDataKeys(Object eepromDataKeys) {
		Object old = this.eepromDataKeys;
		this.eepromDataKeys = eepromDataKeys;
		return old;
	}
	
	public Object getEepromDataValues() {
		return this.eepromDataValues;
	}
	
	public Object setEepromDataValues(Object eepromDataValues) {
		Object old = this.eepromDataValues;
		this.eepromDataValues = eepromDataValues;
		return old;
	}
	
	public Object getRequestType() {
		return this.requestType;
	}
	
	public Object setRequestType(Object requestType) {
		Object old = this.requestType;
		this.requestType = requestType;
		return old;
	}

	public Object getSwVersion() {
		return this.swVersion;
	}
	
	public Object setSwVersion(Object swVersion) {
		Object old = this.swVersion;
		this.swVersion = swVersion;
		return old;
	}
	
	public Object getDataVersion() {
		return this.dataVersion;
	}
	
	public Object setDataVersion(Object dataVersion) {
		Object old = this.dataVersion;
		this.dataVersion = dataVersion;
		return old;
	}
	
	public Object getCodeSWMBNumberID1() {
		return this.codeSWMBNumberID1;
	}
	
	public Object setCodeSWMBNumberID1(Object codeSWMBNumberID1) {
		Object old = this.codeSWMBNumberID1;
		this.codeSWMBNumberID1 = codeSWMBNumberID1;
		return old;
	}
	
	public Object getSerialNumber() {
		return this.serialNumber;
	}
	
	public Object setSerialNumber(Object serialNumber) {
		Object old = this.serialNumber;
		this.serialNumber = serialNumber;
		return old;
	}
	
	public Object getMarkAsTestRequest() {
		return this.markAsTestRequest;
	}
	
	public Object setMarkAsTestRequest(Object markAsTestRequest) {
		Object old = this.markAsTestRequest;
		this.markAsTestRequest = markAsTestRequest;
		return old;
	}
	
	/**
	 * The write order is the stream layout: the parent's data first, then the fields from
	 * transmissionInUseHistogramm to markAsTestRequest. writeReference also receives the owner, so
	 * how each value is encoded is decided there, not here.
	 */
	public void writeObject(ModelOutput out_p, GrAtom owner_p)
			throws IOException {
		super.writeObject(out_p, owner_p);
		// Every field goes through writeReference whatever its expected content, because each is
		// held as Object.
		writeReference(out_p, owner_p, this.transmissionInUseHistogramm);
		writeReference(out_p, owner_p, this.transmissionDiagnosticVariant);
		writeReference(out_p, owner_p, this.odoMeterValue);
		writeReference(out_p, owner_p, this.shortTestTool);
		writeReference(out_p, owner_p, this.complaintIDsArray);
		writeReference(out_p, owner_p, this.resultsArray);
		writeReference(out_p, owner_p, this.resultConfidenceArray);
		writeReference(out_p, owner_p, this.featureKeys);
		writeReference(out_p, owner_p, this.featureValues);
		writeReference(out_p, owner_p, this.featureResponseKeysArray);
		writeReference(out_p, owner_p, this.featureResponseValuesArray);
		writeReference(out_p, owner_p, this.errorMessage);
		writeReference(out_p, owner_p, this.envDataKeys);
		writeReference(out_p, owner_p, this.envDataValues);
		writeReference(out_p, owner_p, this.eepromDataKeys);
		writeReference(out_p, owner_p, this.eepromDataValues);
		writeReference(out_p, owner_p, this.requestType);
		writeReference(out_p, owner_p, this.swVersion);
		writeReference(out_p, owner_p, this.dataVersion);
		writeReference(out_p, owner_p, this.codeSWMBNumberID1);
		writeReference(out_p, owner_p, this.serialNumber);
		writeReference(out_p, owner_p, this.markAsTestRequest);
	}
	
	/**
	 * Must mirror writeObject exactly: it reads the parent's data first and then one object per
	 * field in the written order. Adding, removing or reordering a field on only one side shifts
	 * every later value into the wrong field; for example, moving swVersion before requestType
	 * would load the stored request type into swVersion.
	 */
	public void readObject(ModelInput in_p, GrAtom owner_p) throws IOException
	{
		super.readObject(in_p, owner_p);
		// Each value is read with Object.class as the expected type and assigned without a cast,
		// so no field's content is checked on load.
		this.transmissionInUseHistogramm = in_p.readObject(Object.class);
		this.transmissionDiagnosticVariant = in_p.readObject(Object.class);
		this.odoMeterValue = in_p.readObject(Object.class);
		this.shortTestTool = in_p.readObject(Object.class);
		this.complaintIDsArray = in_p.readObject(Object.class);
		this.resultsArray = in_p.readObject(Object.class);
		this.resultConfidenceArray = in_p.readObject(Object.class);
		this.featureKeys = in_p.readObject(Object.class);
		this.featureValues = in_p.readObject(Object.class);
		this.featureResponseKeysArray = in_p.readObject(Object.class);
		this.featureResponseValuesArray = in_p.readObject(Object.class);
		this.errorMessage = in_p.readObject(Object.class);
		this.envDataKeys = in_p.readObject(Object.class);
		this.envDataValues = in_p.readObject(Object.class);
		this.eepromDataKeys = in_p.readObject(Object.class);
		this.eepromDataValues = in_p.readObject(Object.class);
		this.requestType = in_p.readObject(Object.class);
		this.swVersion = in_p.readObject(Object.class);
		this.dataVersion = in_p.readObject(Object.class);
		this.codeSWMBNumberID1 = in_p.readObject(Object.class);
		this.serialNumber = in_p.readObject(Object.class);
		this.markAsTestRequest = in_p.readObject(Object.class);
		}

}
