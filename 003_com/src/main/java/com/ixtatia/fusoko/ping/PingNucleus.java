/*
 * Stores a fixed set of values for a ping step, as thirty-three untyped Object fields plus one
 * String, and saves and restores them through a ModelOutput and ModelInput pair. Each value has a
 * getter and a setter, and every setter returns the value it replaced. writeObject lets the
 * superclass write its own state first, then writes each field in one fixed order. readObject
 * reads the superclass state and then the fields in that same order. Nothing tags the fields in
 * the stream, so the two sequences must stay in step.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Overrides the inherited writeObject and readObject, and each override calls the superclass
 * version before handling its own fields.
 */
public class PingNucleus extends ContainerTacticSupportNucleus
{
    /**
     * The Object fields hold any value or reference, including null; nothing in this class casts
     * or inspects them, so their types and meanings are fixed only by the code that reads them.
     */
    private Object configFile;
    private Object asam3dServer;
    private Object allPingEcusFolder;
    private Object isSimulation;
    private Object ecuInModelFolder;
    private Object readEcuIdent; 
    private Object readDtcCount;
    private Object executeAquaServices;
    private Object isSingleThreaded;
    private Object testerID;
    private Object batteryVoltage;
    private Object ignitionOnState;
    private Object isLogUnknownVariants;
    private Object vin;
    private Object isLogFirstResponseTime;
    private Object aenderungsJahr;
    private Object topoValidityFolder;
    private Object ecuValidityFolder;
    private Object callSetTimeJob;
    private Object checkSecOc;
    private Object vsmSharedSecretHash;
    private Object secOcRequiredResult;
    private Object setTimeRequiredResult;
    private Object unresolvedAmbiguousVariant;
    private Object developmentVehicleDetected;
    /**
     * The only field typed as String; it is stored with the stream's string calls rather than as a
     * reference, so it needs matching handling on both the write and read side.
     */
    private String ecuIdentBusinessUnit;
    private Object advancedDTCOption;
    private Object badGatewayExceptionIsSevere;
    private Object doip2Folder;
    private Object numFoundEcus;
    private Object doipFastMode;
    private Object metaInfoFolder;
    private Object possibleMissingEcus;
    private Object readETM;

    
    public Object getConfigFile() {
		return configFile;
	}

	/**
	 * Every setter follows this pattern: keep the current value, store the new one, return the
	 * kept one. For example, calling setConfigFile(a) on a fresh instance returns null, and a
	 * later setConfigFile(b) returns a, so a caller can put a back afterwards.
	 */
	public Object setConfigFile(Object configFile) {
		Object old = this.configFile;
		this.configFile = configFile;
		return old;
	}

	public Object getAsam3dServer() {
		return asam3dServer;
	}

	public Object setAsam3dServer(Object asam3dServer) {
		Object old = this.asam3dServer;
		this.asam3dServer = asam3dServer;
		return old;
	}

	public Object getAllPingEcusFolder()
	{
		return allPingEcusFolder;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored in allPingEcusFolder and
	 * the previous allPingEcusFolder is returned.
	 */
	public Object setAllPingEcusFolder(Object allECUsFolder)
	{
		Object old = this.allPingEcusFolder;
		this.allPingEcusFolder = allECUsFolder;
		return old;
	}
	
	public Object getIsSimulation()
	{
		return isSimulation;
	}
	
	/**
	 * No type check is made, so a String, a Boolean or null are all accepted alike; no field in
	 * this class is validated.
	 */
	public Object setIsSimulation(Object isSimulation)
	{
		Object old = this.isSimulation;
		this.isSimulation = isSimulation;
		return old;
	}

	public Object getReadEcuIdent() {
		return readEcuIdent;
	}

	public Object setReadEcuIdent(Object readEcuIdent) {
		Object old = this.readEcuIdent;
		this.readEcuIdent = readEcuIdent;
		return old;
	}
	
	public Object getReadDtcCount() {
		return readDtcCount;
	}

	public Object setReadDtcCount(Object readDtcCount) {
		Object old = this.readDtcCount;
		this.readDtcCount = readDtcCount;
		return old;
	}

	public Object getExecuteAquaServices() {
		return executeAquaServices;
	}

	/**
	 * Stores into executeAquaServices despite the differently spelled parameter, returning the old
	 * executeAquaServices.
	 */
	public Object setExecuteAquaServices(Object excuteAquaServices) {
		Object old = this.executeAquaServices;
		this.executeAquaServices = excuteAquaServices;
		return old;
	}

	public Object getIsSingleThreaded()
	{
		return isSingleThreaded;
	}
	
	/**
	 * Like every setter here, it is not synchronized, so concurrent callers could each get back
	 * the same old value.
	 */
	public Object setIsSingleThreaded(Object singleThreaded)
	{
		Object old = this.isSingleThreaded;
		this.isSingleThreaded = singleThreaded;
		return old;
	}	

	public Object getEcuInModelFolder() {
		return ecuInModelFolder;
	}

	public Object setEcuInModelFolder(Object ecuInModelFolder) {
		Object old = this.ecuInModelFolder;
		this.ecuInModelFolder = ecuInModelFolder;
		return old;
	}
	
	public Object getTesterID() {
		return testerID;
	}

	public Object setTesterID(Object testerID) {
		Object old =  this.testerID;
		this.testerID = testerID;
		return old;
	}
	
	public Object getBatteryVoltage() {
		return batteryVoltage;
	}

	public Object setBatteryVoltage(Object batteryVoltage) {
		Object old = this.batteryVoltage;
		this.batteryVoltage = batteryVoltage;
		return old;
	}
	
	public Object getIgnitionOnState() {
		return ignitionOnState;
	}

	public Object setIgnitionOnState(Object ignitionOnState) {
		Object old = this.ignitionOnState;
		this.ignitionOnState = ignitionOnState;
		return old;
	}

	public Object getIsLogUnknownVariants() {
		return isLogUnknownVariants;
	}

	public Object setIsLogUnknownVariants(Object logUnknownVariants) {
		Object old = this.isLogUnknownVariants;
		this.isLogUnknownVariants = logUnknownVariants;
		return old;
	}

	public Object getVin() {
		return vin;
	}

	/**
	 * Returns the replaced value whether or not it equals the new one; setting the same object
	 * twice returns that object the second time.
	 */
	public Object setVin(Object vin) {
		Object old = this.vin;
		this.vin = vin;
		return old;
	}
	
	public Object getIsLogFirstResponseTime() {
		return isLogFirstResponseTime;
	}

	public Object setIsLogFirstResponseTime(Object isLogFirstResponseTime) {
		Object old = this.isLogFirstResponseTime;
		this.isLogFirstResponseTime = isLogFirstResponseTime;
		return old;
	}

	public Object getAenderungsJahr() {
		return aenderungsJahr;
	}

	public Object setAenderungsJahr(Object aenderungsJahr) {
		Object old = this.aenderungsJahr;
		this.aenderungsJahr = aenderungsJahr;
		return old;
	}

	public Object getTopoValidityFolder() {
		return topoValidityFolder;
	}

	public Object setTopoValidityFolder(Object topoValidityFolder) {
		Object old = this.topoValidityFolder;
		this.topoValidityFolder = topoValidityFolder;
		return old;
	}
	
	public Object getEcuValidityFolder() {
		return ecuValidityFolder;
	}

	public Object setEcuValidityFolder(Object ecuValidityFolder) {
		Object old = this.ecuValidityFolder;
		this.ecuValidityFolder = ecuValidityFolder;
		return old;
	}
	
	public Object getCallSetTimeJob() {
		return callSetTimeJob;
	}

	public Object setCallSetTimeJob(Object callSetTimeJob) {
		Object old = this.callSetTimeJob;
		this.callSetTimeJob = callSetTimeJob;
		return old;
	}
	
	public Object getCheckSecOc() {
		return checkSecOc;
	}

	public Object setCheckSecOc(Object checkSecOc) {
		Object old = this.checkSecOc;
		this.checkSecOc = checkSecOc;
		return old;
	}
	
	public Object getVsmSharedSecretHash() {
		return vsmSharedSecretHash;
	}

	/**
	 * Holds whatever object the caller supplies and writes it to the stream with the other fields;
	 * this class does not transform it.
	 */
	public Object setVsmSharedSecretHash(Object vsmSharedSecretHash) {
		Object old = this.vsmSharedSecretHash;
		this.vsmSharedSecretHash = vsmSharedSecretHash;
		return old;
	}
	
	public Object getSecOcRequiredResult() {
		return secOcRequiredResult;
	}

	public Object setSecOcRequiredResult(Object secOcRequiredResult) {
		Object old = this.secOcRequiredResult;
		this.secOcRequiredResult = secOcRequiredResult;
		return old;
	}
	
	public Object getSetTimeRequiredResult() {
		return setTimeRequiredResult;
	}

	public Object setSetTimeRequiredResult(Object setTimeRequiredResult) {
		Object old = this.setTimeRequiredResult;
		this.setTimeRequiredResult = setTimeRequiredResult;
		return old;
	}

	public Object getUnresolvedAmbiguousVariant() {
		return unresolvedAmbiguousVariant;
	}

	public Object setUnresolvedAmbiguousVariant(Object unresolvedAmbiguousVariant) {
		Object old = this.unresolvedAmbiguousVariant;
		this.unresolvedAmbiguousVariant = unresolvedAmbiguousVariant;
		return old;
	}

	public Object getDevelopmentVehicleDetected() {
		return developmentVehicleDetected;
	}

	public Object setDevelopmentVehicleDetected(Object developmentVehicleDetected) {
		Object old = this.developmentVehicleDetected;
		this.developmentVehicleDetected = developmentVehicleDetected;
		return old;
	}
	
	public String getEcuIdentBusinessUnit() {
		return ecuIdentBusinessUnit;
	}

	/**
	 * Typed as String, so unlike the other setters it both takes and returns a String, and callers
	 * get the previous String without a cast.
	 */
	public String setEcuIdentBusinessUnit(String ecuIdentBusinessUnit) {
		String old = this.ecuIdentBusinessUnit;
		this.ecuIdentBusinessUnit = ecuIdentBusinessUnit;
		return old;
	}
	
	public Object getAdvancedDTCOption() {
		return advancedDTCOption;
	}

	public Object setAdvancedDTCOption(Object advancedDTCOption) {
		Object old = this.advancedDTCOption;
		this.advancedDTCOption = advancedDTCOption;
		return old;
	}
	
	public Object getBadGatewayExceptionIsSevere() {
		return badGatewayExceptionIsSevere;
	}

	public Object setBadGatewayExceptionIsSevere(Object badGatewayExceptionIsSevere) {
		Object old = this.badGatewayExceptionIsSevere;
		this.badGatewayExceptionIsSevere = badGatewayExceptionIsSevere;
		return old;
	}
	public Object getDoip2Folder() {
		return doip2Folder;
	}

	/**
	 * The capitalised parameter Doip2Folder is stored into the lower-case field doip2Folder.
	 */
	public Object setDoip2Folder(Object Doip2Folder) {
		Object old = this.doip2Folder;
		this.doip2Folder = Doip2Folder;
		return old;
	}
	public Object getNumFoundEcus() {
		return numFoundEcus;
	}

	/**
	 * Accepts any Object, so a count-like value is not limited to numbers here.
	 */
	public Object setNumFoundEcus(Object numFoundEcus) {
		Object old = this.numFoundEcus;
		this.numFoundEcus = numFoundEcus;
		return old;
	}	
	public Object getDoipFastMode() {
		return doipFastMode;
	}

	public Object setDoipFastMode(Object fastMode) {
		Object old = this.doipFastMode;
		this.doipFastMode = fastMode;
		return old;
	}	
	public Object getMetaInfoFolder() {
		return metaInfoFolder;
	}

	public Object setMetaInfoFolder(Object metaInfoFolder) {
		Object old = this.metaInfoFolder;
		this.metaInfoFolder = metaInfoFolder;
		return old;
	}	
	public Object getPossibleMissingEcus() {
		return possibleMissingEcus;
	}

	public Object setPossibleMissingEcus(Object possibleMissingEcus) {
		Object old = this.possibleMissingEcus;
		this.possibleMissingEcus = possibleMissingEcus;
		return old;
	}
	public Object getReadETM() {
		return readETM;
	}

	/**
	 * Last accessor pair; readETM is also the last field written and read, so a new field placed
	 * after it must be appended at the end of both methods.
	 */
	public Object setReadETM(Object readETM) {
		Object old = this.readETM;
		this.readETM = readETM;
		return old;
	}
	
	/**
	 * Writes the superclass state, then each field in declaration order through the inherited
	 * writeReference, except for the String field. The order here is the on-stream layout that
	 * readObject depends on.
	 */
	@Override
	public void writeObject(ModelOutput stream, GrAtom master) throws IOException
	{
		// Must run first: readObject calls super.readObject before any field, so the superclass
		// data has to come first in the stream.
		super.writeObject(stream, master);
		// Each writeReference call gets the same stream and master, so every field is written in
		// the context of the given master atom.
		writeReference(stream, master, this.configFile);
		writeReference(stream, master, this.asam3dServer);
		writeReference(stream, master, this.allPingEcusFolder);
		writeReference(stream, master, this.isSimulation);
		writeReference(stream, master, this.ecuInModelFolder);
		writeReference(stream, master, this.readEcuIdent);
		writeReference(stream, master, this.readDtcCount);
		writeReference(stream, master, this.executeAquaServices);
		writeReference(stream, master, this.isSingleThreaded);
		writeReference(stream, master, this.testerID);
		writeReference(stream, master, this.batteryVoltage);
		writeReference(stream, master, this.ignitionOnState);
		writeReference(stream, master, this.isLogUnknownVariants);
		writeReference(stream, master, this.vin);
		writeReference(stream, master, this.isLogFirstResponseTime);
		writeReference(stream, master, this.aenderungsJahr);
		writeReference(stream, master, this.topoValidityFolder);
		writeReference(stream, master, this.ecuValidityFolder);
		writeReference(stream, master, this.callSetTimeJob);
		writeReference(stream, master, this.checkSecOc);
		writeReference(stream, master, this.vsmSharedSecretHash);
		writeReference(stream, master, this.secOcRequiredResult);
		writeReference(stream, master, this.setTimeRequiredResult);
		writeReference(stream, master, this.unresolvedAmbiguousVariant);
		writeReference(stream, master, this.developmentVehicleDetected);
		// Written with writeString, not writeReference, in the same slot where readObject calls
		// readString; changing either side alone would shift every later field.
		stream.writeString(this.ecuIdentBusinessUnit);
		writeReference(stream, master, this.advancedDTCOption);
		writeReference(stream, master, this.badGatewayExceptionIsSevere);
		writeReference(stream, master, this.doip2Folder);
		writeReference(stream, master, this.numFoundEcus);
		writeReference(stream, master, this.doipFastMode);
		writeReference(stream, master, this.metaInfoFolder);
		writeReference(stream, master, this.possibleMissingEcus);
		// The final entry; anything written after it must also be read after readETM in
		// readObject.
		writeReference(stream, master, this.readETM);
	}
	
	/**
	 * Restores the fields in the exact order writeObject wrote them; each read consumes the next
	 * item in the stream, so a swapped, added or removed line here or there misassigns every field
	 * after it.
	 */
	@Override
	public void readObject(ModelInput stream, GrAtom master) throws IOException
	{
		// Consumes the superclass portion of the stream so that the next read starts at
		// configFile, matching the write order.
		super.readObject(stream, master);
		// Reading with Object.class accepts whatever type was stored, so no type narrowing happens
		// on load and callers see the same general types the setters accept.
		this.configFile = stream.readObject(Object.class);
		this.asam3dServer = stream.readObject(Object.class);
		this.allPingEcusFolder = stream.readObject(Object.class);
		this.isSimulation = stream.readObject(Object.class);
		this.ecuInModelFolder = stream.readObject(Object.class);
		this.readEcuIdent = stream.readObject(Object.class);
		this.readDtcCount = stream.readObject(Object.class);
		this.executeAquaServices = stream.readObject(Object.class);
		this.isSingleThreaded = stream.readObject(Object.class);
		this.testerID = stream.readObject(Object.class);
		this.batteryVoltage = stream.readObject(Object.class);
		this.ignitionOnState = stream.readObject(Object.class);
		this.isLogUnknownVariants = stream.readObject(Object.class);
		this.vin = stream.readObject(Object.class);
		this.isLogFirstResponseTime = stream.readObject(Object.class);
		// The sixteenth read, matching the sixteenth write, aenderungsJahr; its position, not its
		// name, links it to the stored value.
		this.aenderungsJahr=stream.readObject(Object.class);
		this.topoValidityFolder = stream.readObject(Object.class);
		this.ecuValidityFolder = stream.readObject(Object.class);
		this.callSetTimeJob = stream.readObject(Object.class);
		this.checkSecOc = stream.readObject(Object.class);
		this.vsmSharedSecretHash = stream.readObject(Object.class);
		this.secOcRequiredResult = stream.readObject(Object.class);
		this.setTimeRequiredResult = stream.readObject(Object.class);
		this.unresolvedAmbiguousVariant = stream.readObject(Object.class);
		this.developmentVehicleDetected = stream.readObject(Object.class);
		// Reads the String field with readString to match writeString on the write side; a
		// readObject call here would consume the data in the wrong form.
		this.ecuIdentBusinessUnit = stream.readString();
		this.advancedDTCOption = stream.readObject(Object.class);
		this.badGatewayExceptionIsSevere = stream.readObject(Object.class);
		this.doip2Folder = stream.readObject(Object.class);
		this.numFoundEcus = stream.readObject(Object.class);
		this.doipFastMode = stream.readObject(Object.class);
		this.metaInfoFolder = stream.readObject(Object.class);
		this.possibleMissingEcus = stream.readObject(Object.class);
		// Last read, pairing with the last write; after it the stream is positioned just past this
		// object's data.
		this.readETM = stream.readObject(Object.class);
	}
	
}
