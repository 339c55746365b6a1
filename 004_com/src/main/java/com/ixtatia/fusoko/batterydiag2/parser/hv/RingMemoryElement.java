package com.ixtatia.fusoko.batterydiag2.parser.hv;

/**
 * This class stores the data elements of one ring memory block dump.
 * 
 */
public class RingMemoryElement {
	
	/**
	 * Every field starts at 0 until its setter runs. A value the parser never set therefore reads
	 * the same as a dumped zero.
	 */
	private int dataIndex;
	private int cycleLogIndex12V;
	private int startP2Enabled;
	private int injectionEnabled;
	private int statusOfLimitingSystems;
	private int statusOfLimitingSystemsWheel;
	private int stateMachineEm2;
	private int globalStateMachineStart;
	private int statusTorqueConverterLockupClutchSSA;
	private int erroneousBitSyncError;
	private int stateMachineEm2Counter;
	private int statusContactors;
	private int feedbackClutchProfile;
	private int stateMachinePinionStartPN;
	private int queryInShifting;
	private int stateMachineHVStartPN;
	private int conditionsClosingK0;
	private int conditionsSpeedControl;
	private int permissibleStates;
	private int conditionsKeyStart;
	private int statusByteKeyStartResetRequest;
	private int conditionsHVStartRequest;
	private int vehicleSpeed;
	private int statusK0;
	private int currentCounterSpecifiedTorquesMonitoring;
	private int currentCounterActualTorquesMonitoring;
	/**
	 * Only the last five digits are kept, as the name says. Two readings whose full values differ
	 * by a multiple of 100000 look identical here.
	 */
	private int kilometerReadingLast5Digits;
	private int syncStatusHybridDriveControl;
	private int torquesRequest;
	private int rateActionStartEMTowingActive;
	private int syncedEmRpmAndVmRpm;
	private int startWithNakEnabled;
	private int clutchInSafePosition;
	private int causeOfFaultBlockLevel1;
	private int causeOfFaultNarrowingLevel1;
	private int freeMemory;
	private int freeMemory0xFF;
	
	/**
	 * Getter for data index.
	 * 
	 * @return data index
	 */
	public int getIndex(){
		// The accessor is named getIndex, not getDataIndex. Bean introspection will see a property
		// called "index" rather than "dataIndex".
		return dataIndex;
	}

	/**
	 * Setter for data index
	 * 
	 * @param dataIndex
	 */
	public void setIndex( int dataIndex) {
		// No setter in this class checks its argument. Negative or out-of-range values are stored
		// unchanged.
		this.dataIndex = dataIndex;
	}

	/**
	 * Setter for cycle log index 12V
	 * 
	 * @param cycleLogIndex12V
	 */
	public void setCycleLogIndex12V(int cycleLogIndex12V) {
		this.cycleLogIndex12V = cycleLogIndex12V;
	}

	/**
	 * Setter for start P2 enabled.
	 * 
	 * @param startP2Enabled
	 */
	public void setStartP2Enabled(int startP2Enabled) {
		this.startP2Enabled = startP2Enabled;
	}

	/**
	 * Setter for injection enabled.
	 * 
	 * @param injectionEnabled
	 */
	public void setInjectionEnabled(int injectionEnabled) {
		this.injectionEnabled = injectionEnabled;
	}

	/**
	 * Setter for status of limiting systems.
	 * 
	 * @param statusOfLimitingSystems
	 */
	public void setStatusOfLimitingSystems(int statusOfLimitingSystems) {
		this.statusOfLimitingSystems = statusOfLimitingSystems;
	}

	/**
	 * Setter for status of limiting systems and wheel.
	 * 
	 * @param statusOfLimitingSystemsWheel
	 */
	public void setStatusOfLimitingSystemsWheel(int statusOfLimitingSystemsWheel) {
		this.statusOfLimitingSystemsWheel = statusOfLimitingSystemsWheel;
	}

	/**
	 * Setter for state machine Em2.
	 * 
	 * @param stateMachineEm2
	 */
	public void setStateMachineEm2(int stateMachineEm2) {
		this.stateMachineEm2 = stateMachineEm2;
	}

	/**
	 * Setter for global state machine start.
	 * 
	 * @param globalStateMachineStart
	 */
	public void setGlobalStateMachineStart(int globalStateMachineStart) {
		this.globalStateMachineStart = globalStateMachineStart;
	}

	/**
	 * Setter for status of torque converter lockup clutch SSA.
	 * 
	 * @param statusTorqueConverterLockupClutchSSA
	 */
	public void setStatusTorqueConverterLockupClutchSSA(
			int statusTorqueConverterLockupClutchSSA) {
		this.statusTorqueConverterLockupClutchSSA = statusTorqueConverterLockupClutchSSA;
	}

	/**
	 * Setter for erroneous bit sync error.
	 * 
	 * @param erroneousBitSyncError
	 */
	public void setErroneousBitSyncError(int erroneousBitSyncError) {
		this.erroneousBitSyncError = erroneousBitSyncError;
	}

	/**
	 * Setter for state machine Em2 counter.
	 * 
	 * @param stateMachineEm2Counter
	 */
	public void setStateMachineEm2Counter(int stateMachineEm2Counter) {
		this.stateMachineEm2Counter = stateMachineEm2Counter;
	}

	/**
	 * Setter for status of contactors.
	 * 
	 * @param statusContactors
	 */
	public void setStatusContactors(int statusContactors) {
		this.statusContactors = statusContactors;
	}

	/**
	 * Setter for feedback clutch profile.
	 * 
	 * @param feedbackClutchProfile
	 */
	public void setFeedbackClutchProfile(int feedbackClutchProfile) {
		this.feedbackClutchProfile = feedbackClutchProfile;
	}

	/**
	 * Setter for state machine pinion start PN.
	 * 
	 * @param stateMachinePinionStartPN
	 */
	public void setStateMachinePinionStartPN(int stateMachinePinionStartPN) {
		this.stateMachinePinionStartPN = stateMachinePinionStartPN;
	}

	/**
	 * Setter for query in shifting.
	 * 
	 * @param queryInShifting
	 */
	public void setQueryInShifting(int queryInShifting) {
		this.queryInShifting = queryInShifting;
	}

	/**
	 * Setter for state machine HV start PN.
	 * 
	 * @param stateMachineHVStartPN
	 */
	public void setStateMachineHVStartPN(int stateMachineHVStartPN) {
		this.stateMachineHVStartPN = stateMachineHVStartPN;
	}

	/**
	 * Setter for conditions closing K0.
	 * 
	 * @param conditionsClosingK0
	 */
	public void setConditionsClosingK0(int conditionsClosingK0) {
		this.conditionsClosingK0 = conditionsClosingK0;
	}

	/**
	 * Setter for conditions speed control.
	 * 
	 * @param conditionsSpeedControl
	 */
	public void setConditionsSpeedControl(int conditionsSpeedControl) {
		this.conditionsSpeedControl = conditionsSpeedControl;
	}

	/**
	 * Setter for permissible states.
	 * 
	 * @param permissibleStates
	 */
	public void setPermissibleStates(int permissibleStates) {
		this.permissibleStates = permissibleStates;
	}

	/**
	 * Setter for conditions key start.
	 * 
	 * @param conditionsKeyStart
	 */
	public void setConditionsKeyStart(int conditionsKeyStart) {
		this.conditionsKeyStart = conditionsKeyStart;
	}

	/**
	 * Setter for status byte key start reset request.
	 * 
	 * @param statusByteKeyStartResetRequest
	 */
	public void setStatusByteKeyStartResetRequest(
			int statusByteKeyStartResetRequest) {
		this.statusByteKeyStartResetRequest = statusByteKeyStartResetRequest;
	}

	/**
	 * Setter for conditions HV start request.
	 * 
	 * @param conditionsHVStartRequest
	 */
	public void setConditionsHVStartRequest(int conditionsHVStartRequest) {
		this.conditionsHVStartRequest = conditionsHVStartRequest;
	}

	/**
	 * Setter for vehicle speed.
	 * 
	 * @param vehicleSpeed
	 */
	public void setVehicleSpeed(int vehicleSpeed) {
		this.vehicleSpeed = vehicleSpeed;
	}

	/**
	 * Setter for status K0.
	 * 
	 * @param statusK0
	 */
	public void setStatusK0(int statusK0) {
		this.statusK0 = statusK0;
	}

	/**
	 * Setter for current counter specified torques monitoring.
	 * 
	 * @param currentCounterSpecifiedTorquesMonitoring
	 */
	public void setCurrentCounterSpecifiedTorquesMonitoring(
			int currentCounterSpecifiedTorquesMonitoring) {
		this.currentCounterSpecifiedTorquesMonitoring = currentCounterSpecifiedTorquesMonitoring;
	}

	/**
	 * Setter for current counter actual torque monitoring.
	 * 
	 * @param currentCounterActualTorquesMonitoring
	 */
	public void setCurrentCounterActualTorquesMonitoring(
			int currentCounterActualTorquesMonitoring) {
		this.currentCounterActualTorquesMonitoring = currentCounterActualTorquesMonitoring;
	}

	/**
	 * Setter for kilometer reading last five digits.
	 * 
	 * @param kilometerReadingLast5Digits
	 */
	public void setKilometerReadingLast5Digits(int kilometerReadingLast5Digits) {
		this.kilometerReadingLast5Digits = kilometerReadingLast5Digits;
	}

	/**
	 * Setter for sync status hybrid drive control.
	 * 
	 * @param syncStatusHybridDriveControl
	 */
	public void setSyncStatusHybridDriveControl(int syncStatusHybridDriveControl) {
		this.syncStatusHybridDriveControl = syncStatusHybridDriveControl;
	}

	/**
	 * Setter for torques request.
	 * 
	 * @param torquesRequest
	 */
	public void setTorquesRequest(int torquesRequest) {
		this.torquesRequest = torquesRequest;
	}

	/**
	 * Setter for rate action start EM towing active.
	 * 
	 * @param rateActionStartEMTowingActive
	 */
	public void setRateActionStartEMTowingActive(
			int rateActionStartEMTowingActive) {
		this.rateActionStartEMTowingActive = rateActionStartEMTowingActive;
	}

	/**
	 * setter for synced EM rpm and VM rpm.
	 * 
	 * @param syncedEmRpmAndVmRpm
	 */
	public void setSyncedEmRpmAndVmRpm(int syncedEmRpmAndVmRpm) {
		this.syncedEmRpmAndVmRpm = syncedEmRpmAndVmRpm;
	}

	/**
	 * Setter for start with NAK enabled.
	 * 
	 * @param startWithNakEnabled
	 */
	public void setStartWithNakEnabled(int startWithNakEnabled) {
		this.startWithNakEnabled = startWithNakEnabled;
	}

	/**
	 * Setter for clutch in safe position.
	 * 
	 * @param clutchInSafePosition
	 */
	public void setClutchInSafePosition(int clutchInSafePosition) {
		this.clutchInSafePosition = clutchInSafePosition;
	}

	/**
	 * Setter for cause of fault block level 1.
	 * 
	 * @param causeOfFaultBlockLevel1
	 */
	public void setCauseOfFaultBlockLevel1(int causeOfFaultBlockLevel1) {
		this.causeOfFaultBlockLevel1 = causeOfFaultBlockLevel1;
	}

	/**
	 * Setter for cause of fault narrowing level 1.
	 * 
	 * @param causeOfFaultNarrowingLevel1
	 */
	public void setCauseOfFaultNarrowingLevel1(int causeOfFaultNarrowingLevel1) {
		this.causeOfFaultNarrowingLevel1 = causeOfFaultNarrowingLevel1;
	}

	/**
	 * Setter for free memory.
	 * 
	 * @param freeMemory
	 */
	public void setFreeMemory(int freeMemory) {
		this.freeMemory = freeMemory;
	}

	/**
	 * Setter for free memory 0xFF.
	 * 
	 * @param freeMemory0xFF
	 */
	public void setFreeMemory0xFF(int freeMemory0xFF) {
		this.freeMemory0xFF = freeMemory0xFF;
	}
	
}
