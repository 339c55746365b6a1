package com.ixtatia.fusoko.batterydiag2.profiler;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler {

	public static enum EvaluationResult {
		/** Result 1 : battery ok, no replacement required. Default*/
		BATTERY_OK_NO_REPLACEMENT(0, BatteryDiag2Text.BAUTEIL_IN_ORDNUNG + " " + BatteryDiag2Text.BAUTEIL_NICHT_TAUSCHEN),
		/** battery ok, no replacement required, battery has to be recharged*/
		BATTERY_OK_NO_REPLACEMENT_RECHARGE(1, BatteryDiag2Text.BAUTEIL_IN_ORDNUNG + " " + BatteryDiag2Text.BATTERIE_AUFLADEN),
		/** battery not OK, replacement required*/
		BATTERY_NOT_OK_REPLACEMENT(2, BatteryDiag2Text.BAUTEIL_NICHT_IN_ORDNUNG + " " + BatteryDiag2Text.BAUTEIL_TAUSCHEN),
		/** Result 7.1 : no statement possible, Lisb battery*/
		NO_STATEMENT_POSSIBLE_LISB_BATTERY(-1, BatteryDiag2Text.TXT_LISB),
		/** Result 7.3 : too few drive cycles valid*/
		NO_STATEMENT_POSSIBLE_TOO_FEW_CYCLES(-2, BatteryDiag2Text.ANZAHL_ZYKLEN);

		private final int result;
		private final String message;

		private EvaluationResult(final int result, final String message) {
			this.result = result;
			this.message = message;
		}

		/**
		 * @return the result
		 */
		public int getResult() {
			return result;
		}

		/**
		 * @return message
		 */
		public String getMessage() {
			return message;
		}

	}

	public static enum Fulfillment {
		/* Criteria could not or have not been calculated */
		NOT(0),
		/* Criteria light fulfilled? */
		LIGHT(1),
		/* Criteria heavy fulfilled? */
		HEAVY(2),
		/* Criteria remote heavy fulfilled? */
		REMOTE_HEAVY(3);

		private final int value;

		private Fulfillment(final int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private static final Logger LOGGER = LogManager.getLogger(Profiler.class);

	/* Assumption 70Ah if battery capacity not read */
	private static final int DEFAULT_BATTERY_CAPACITY = 70;

	/* standard value for amount of cycles to evaluate */
	private static final int CYCLE_COUNT = 100;

	/* liquid lead battery, AGM, EFB */
	private final boolean isLeadBattery;

	/* Lisb batteries */
	private final boolean isLisbBattery;

	/* Battery capacity could not be read */
	private final boolean isUnknownBatteryCapacity;

	/* the nominal (rated) battery capacity, read from parameterization */
	private final int batteryCapacity;

	/* current charge level of battery */
	private float currentChargeLevel;

	/* if true, the state of charge mode has to be evaluated (software versions 11 or newer) */
	private final boolean hasToEvaluateSocMode;

	/* if true, SoF / Soh show state of charge, if false state of function / state of health */
	private final boolean stateOfChargeMode;

	/* The criteria read from the drive cycle log */
	private final List<DriveCycleElement12V> driveCycleLog;

	/* Detailed Result of the criteria fulfillment */
	private String detailedResult = "";


	/**
	 * constructor
	 * @param batCap
	 * @param generalData
	 * @param driveCycleLog
	 **/
	public Profiler(final int batCap, final GeneralDataElement generalData,
			final List<DriveCycleElement12V> driveCycleLog) {

		this.hasToEvaluateSocMode = hasToEvaluateStateOfChargeMode(generalData.getSoftwareversionFnc(),
				generalData.getSoftwareversionFncFrm());
		this.stateOfChargeMode = generalData.getStateOfChargeMode();
		this.isLeadBattery = getLeadBattery(generalData.getBatteryType());
		this.isLisbBattery = getLisbBattery(generalData.getBatteryType());
		/* Battery capacity, Assumption 70 Ah */
		this.isUnknownBatteryCapacity = batCap == 0 ? true : false;
		this.batteryCapacity = this.isUnknownBatteryCapacity ? DEFAULT_BATTERY_CAPACITY : batCap;
		this.driveCycleLog = driveCycleLog;

		/* run the calculation of the current battery charge level */
		this.calculateCurrentChargeLevel();
	}

	private boolean hasToEvaluateStateOfChargeMode(final float fnc, final float fncFrm) {
		// Both versions must be 11 or newer, e.g. 11.0 and 10.9 gives false, so SOF and SOH are
		// evaluated on the charge level at engine start.
		return fnc >= 11.0f && fncFrm >= 11.0f ? true : false;
	}

	private boolean getLeadBattery(final GeneralDataElement.BATTERYTYPE batteryType) {
		// NO_INFO counts as a lead battery, so RDI is evaluated for it.
		return GeneralDataElement.BATTERYTYPE.AGM == batteryType || GeneralDataElement.BATTERYTYPE.EFB == batteryType
				|| GeneralDataElement.BATTERYTYPE.NO_INFO == batteryType ? true : false;
	}

	private boolean getLisbBattery(final GeneralDataElement.BATTERYTYPE batteryType) {
		return GeneralDataElement.BATTERYTYPE.LI_ION == batteryType || GeneralDataElement.BATTERYTYPE.LI_ION2 == batteryType
				|| GeneralDataElement.BATTERYTYPE.LI_ION3 == batteryType ? true : false;
	}

	/**
	 * @param currentChargeLevel the currentChargeLevel to set
	 */
	public void setCurrentChargeLevel(final float currentChargeLevel) {
		this.currentChargeLevel = currentChargeLevel;
	}

	/**
	 * @return the detailedResult
	 */
	public String getDetailedResult() {
		return detailedResult;
	}

	/**
	 * @return the final result of the evaluation
	 * */
	public EvaluationResult finalEvaluation() {
		// The default cycle check runs before the Lisb check, so a Lisb battery with too many
		// default cycles reports too few cycles. On both early returns detailedResult is not
		// overwritten and keeps its earlier value.
		if (Fulfillment.LIGHT == this.evaluateDefaultCycles()) { // criteria 7.3
			return EvaluationResult.NO_STATEMENT_POSSIBLE_TOO_FEW_CYCLES;
		}
		else if (this.isLisbBattery) { // criteria 7.1
			return EvaluationResult.NO_STATEMENT_POSSIBLE_LISB_BATTERY;
		}
		else {
			final Fulfillment rdiCriteria = this.evaluateCriteriaRDI();
			final Fulfillment sofCriteria = this.evaluateCriteriaSOF();
			final Fulfillment sohCriteria = this.evaluateCriteriaSOH();
			final Fulfillment rechargeCriteria = this.evaluateCriteriaRecharge();
			final Fulfillment threeSCriteria = this.evaluateCriteria3S();

			this.detailedResult = rdiCriteria.toString().toLowerCase() + " | "
					+ sofCriteria.toString().toLowerCase() + " | "
					+ sohCriteria.toString().toLowerCase() + " | "
					+ rechargeCriteria.toString().toLowerCase() + " | "
					+ threeSCriteria.toString().toLowerCase();

			// replace remote_heavy with heavy
			final Fulfillment evalRdi = Fulfillment.REMOTE_HEAVY == rdiCriteria ? Fulfillment.HEAVY : rdiCriteria;
			final Fulfillment evalSof = Fulfillment.REMOTE_HEAVY == sofCriteria ? Fulfillment.HEAVY : sofCriteria;
			final Fulfillment evalSoh = Fulfillment.REMOTE_HEAVY == sohCriteria ? Fulfillment.HEAVY : sohCriteria;

			// Replacement rules take precedence over recharge. In this state of function / state
			// of health branch SOH also counts. Any HEAVY (or remote heavy) RDI, SOF or SOH means
			// replacement. A LIGHT one means replacement only together with a HEAVY 3S result.
			if (this.hasToEvaluateSocMode && !this.stateOfChargeMode) { // Determine final result for state of function or state of health mode
				if ((Fulfillment.LIGHT == evalRdi && Fulfillment.HEAVY == threeSCriteria)
						|| (Fulfillment.LIGHT == evalSof && Fulfillment.HEAVY == threeSCriteria)
						|| (Fulfillment.LIGHT == evalSoh && Fulfillment.HEAVY == threeSCriteria)
						|| (Fulfillment.HEAVY == evalSoh) || Fulfillment.HEAVY == evalRdi
						|| Fulfillment.HEAVY == evalSof) {
					return EvaluationResult.BATTERY_NOT_OK_REPLACEMENT;
				}
				else if (Fulfillment.HEAVY == rechargeCriteria) {
					return EvaluationResult.BATTERY_OK_NO_REPLACEMENT_RECHARGE;
				}
			} // Determine final result for state of charge mode
			else {
				// State of charge mode, or software older than 11. SOH is left out of the decision
				// here, though it is still computed and written to detailedResult.
				if ((evalRdi == Fulfillment.LIGHT && threeSCriteria == Fulfillment.HEAVY)
						|| (evalSof == Fulfillment.LIGHT && threeSCriteria == Fulfillment.HEAVY)
						|| (evalRdi == Fulfillment.HEAVY) || (evalSof == Fulfillment.HEAVY)) {
					return EvaluationResult.BATTERY_NOT_OK_REPLACEMENT;
				}
				else if (rechargeCriteria == Fulfillment.HEAVY) {
					return EvaluationResult.BATTERY_OK_NO_REPLACEMENT_RECHARGE;
				}
			}
		}
		return EvaluationResult.BATTERY_OK_NO_REPLACEMENT;
	}

	/*
	 * 7.3 Evaluate criteria Default Cycles that are not good and eval-able.
	 * If more than 30 % of cycles are default cycles
	 * no statement can be made on the battery condition
	 *
	 * @return Fulfillment for default cycle criteria
	 */
	private Fulfillment evaluateDefaultCycles() {
		int countDefaultCycle = 0;
		// Reads indices 0 to 99, so driveCycleLog must hold at least CYCLE_COUNT entries or
		// List.get throws. The constructor already relies on this through
		// calculateCurrentChargeLevel.
		for (int i = 0; i < CYCLE_COUNT; i++) {
			if (this.driveCycleLog.get(i).isDefaultCycle()) {
				countDefaultCycle++;
			}
		}
		LOGGER.debug("DefaultCycles: " + countDefaultCycle);

		// (int) (100 * 0.3f) is 30, so 31 or more default cycles out of 100 give LIGHT, which
		// finalEvaluation maps to result 7.3.
		return countDefaultCycle > (int) (CYCLE_COUNT * 0.3f) ? Fulfillment.LIGHT : Fulfillment.NOT;
	}

	/**
	 * Evaluate the criteria RDI
	 * - Remote heavy, Heavy, light fulfillment
	 * - dependent from battery type capacity
	 * - is only done for lead batteries
	 *
	 * @return Fulfillment for rdi criteria
	 */
	 private Fulfillment evaluateCriteriaRDI() {
		//RDI criteria will only be evaluated for lead batteries
		if (!this.isLeadBattery) {
			return Fulfillment.NOT;
		}
		final float sumRelDiffRdi = 0.0f;
		int countValidCycles = 0;

		// Calculate sum of relative differences for average value
		float sumRelDiff = sumRelDiffRdi;

		//reference [Temp][SOC]
		final float[][] rdiTable = ReferenceValues.getRefValueSet(this.batteryCapacity);

		for (int i = 0; i < CYCLE_COUNT; i++) {
			if (!this.driveCycleLog.get(i).isDefaultCycle()) {
				float rdiCycle = this.driveCycleLog.get(i).getInternalBatteryResistanceRdiAtEngineStart();
				if (rdiCycle != 0.0f) {
					final int batteryTemp = this.driveCycleLog.get(i).getBatteryTemperatureEngineStart();
					final float batteryChargingLevel = this.driveCycleLog.get(i).getStateOfChargeEngineStart();

					final float rdiRef = ReferenceValues.getRefValue(rdiTable, batteryTemp, batteryChargingLevel);

					// Relative deviation from the reference, e.g. rdi 6.0 against reference 4.0
					// gives |2.0 / 4.0| = 0.5.
					final float relDiffRdi = Math.abs((rdiCycle - rdiRef) / rdiRef);

					sumRelDiff += relDiffRdi;
					countValidCycles++;
				}
				else {
					// no rdi in this cycle, take the next non-zero rdi of the following cycles
					int counter = i + 1;
					while (rdiCycle == 0 && counter < CYCLE_COUNT) {
						rdiCycle = this.driveCycleLog.get(counter).getInternalBatteryResistanceRdiAtEngineStart();
						counter++;
					}
					if (rdiCycle != 0.0f) {
						final int batteryTemp = this.driveCycleLog.get(i).getBatteryTemperatureEngineStart();
						final float batteryChargingLevel = this.driveCycleLog.get(i).getStateOfChargeEngineStart();

						final float rdiRef = ReferenceValues.getRefValue(rdiTable, batteryTemp, batteryChargingLevel);

						final float relDiffRdi = Math.abs((rdiCycle - rdiRef) / rdiRef);

						sumRelDiff += relDiffRdi;
						countValidCycles++;
					}
				}
			}
		}
		LOGGER.debug("RDI ValidCycles: " + countValidCycles);
		LOGGER.debug("RDI SumRelDiff : " + sumRelDiff);

		// With no valid cycle there is no average, so the criterion is NOT instead of dividing by
		// zero.
		if (countValidCycles > 0) {
			// calculate average over number of cycles
			return this.rdiCriteriaFulfilled((sumRelDiff / countValidCycles));
		}
		return Fulfillment.NOT;
	}

	/**
	 * helperMethod for evaluating the average rdi difference based on thresholds depending on the battery capacity
	 * @param averageDiffRdi
	 * @return the fulfillment of the rdi criteria
	 */
	private Fulfillment rdiCriteriaFulfilled(final float averageDiffRdi) {
		LOGGER.debug("RDI AverageDiff: " + averageDiffRdi);

		//Battery capacity undefined
		if (this.isUnknownBatteryCapacity) {
			return averageDiffRdi >= 0.85 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.66 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.33 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		} //up to 60 Ah
		else if (this.batteryCapacity <= 60) {
			return averageDiffRdi >= 0.75 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.54 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.27 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		} //bigger than 60 Ah up to 70 Ah
		else if (this.batteryCapacity > 60 && this.batteryCapacity <= 70) {
			// Example: at 65 Ah an average deviation of 0.6 gives HEAVY, and 0.8 gives
			// REMOTE_HEAVY.
			return averageDiffRdi >= 0.8 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.6 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.30 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		} //bigger than 70 Ah up to 80 Ah
		else if (this.batteryCapacity > 70 && this.batteryCapacity <= 80) {
			return averageDiffRdi >= 0.85 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.66 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.33 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		} //bigger than 80 Ah up to 95 Ah
		else if (this.batteryCapacity > 80 && this.batteryCapacity <= 95) {
			return averageDiffRdi >= 0.9 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.75 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.375 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		} //more than 95 Ah
		else if (this.batteryCapacity > 95) {
			return averageDiffRdi >= 0.95 ? Fulfillment.REMOTE_HEAVY
					: averageDiffRdi >= 0.8 ? Fulfillment.HEAVY
							: averageDiffRdi >= 0.4 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		}
		return Fulfillment.NOT;
	}

	/**
	 * Evaluate criteria SOF
	 * - Remote heavy, Heavy, light fulfillment
	 * - in state of charge mode the charge level at engine start will be evaluated
	 * - in state of function mode the calculated sof value will be evaluated
	 *
	 * @return Fulfillment
	 */
	private Fulfillment evaluateCriteriaSOF() {
		int countValidCycles = 0;
		int countUnderThreshold = 0;
		/* Count how many SOC or SOF (depending on mode) under threshold value */
		for (int i = 0; i < CYCLE_COUNT; i++) {
			if (!this.driveCycleLog.get(i).isDefaultCycle()) {
				countValidCycles++;
				if (this.getStateOfFunction(i) < 60) {
					countUnderThreshold++;
				}
			}
		}
		LOGGER.debug("SOF ValidCycles      : " + countValidCycles);
		LOGGER.debug("SOF SOCunderThreshold: " + countUnderThreshold);

		if (countValidCycles > 0) {
			// Share of valid cycles under 60, e.g. 45 of 75 = 0.6 gives HEAVY.
			final float evalSOF = (float) countUnderThreshold / countValidCycles;
			LOGGER.debug("SOF EvalSOF          : " + evalSOF);
			return evalSOF >= 0.7f ? Fulfillment.REMOTE_HEAVY
					: evalSOF >= 0.6 ? Fulfillment.HEAVY
							: evalSOF >= 0.2 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		}
		return Fulfillment.NOT;
	}

	private int getStateOfFunction(final int index) {
		// Uses the SoF value only for software 11 or newer outside state of charge mode. Otherwise
		// it uses the charge level at engine start.
		if (this.hasToEvaluateSocMode && !this.stateOfChargeMode) {
			return this.driveCycleLog.get(index).getSoF();
		}
		else {
			return this.driveCycleLog.get(index).getStateOfChargeEngineStart();
		}
	}

	/**
	 * Evaluate criteria SOH
	 * Remote heavy, Heavy, light fulfillment
	 * in state of charge mode the charge level at engine start will be evaluated
	 * in state of health mode the calculated soh value will be evaluated
	 *
	 * @return Fulfillment
	 * */
	private Fulfillment evaluateCriteriaSOH() {
		int countValidCycles = 0;
		int countUnderThreshold = 0;
		/* Count how many SOC or SOH (depending on mode) under threshold value */
		for (int i = 0; i < 100; i++) {
			if (!this.driveCycleLog.get(i).isDefaultCycle()) {
				countValidCycles++;
				if (this.getStateOfHealth(i) < 60.0f) {
					countUnderThreshold++;
				}
			}
		}
		LOGGER.debug("SOH ValidCycles      : " + countValidCycles);
		LOGGER.debug("SOH SOHunderThreshold: " + countUnderThreshold);

		if (countValidCycles > 0) {
			// Example: 24 of 80 valid cycles under 60 is 0.3, which gives LIGHT.
			final float evalSOH = (float) countUnderThreshold / countValidCycles;
			LOGGER.debug("SOH EvalSOH          : " + evalSOH);
			return evalSOH >= 0.8 ? Fulfillment.REMOTE_HEAVY
					: evalSOH >= 0.6 ? Fulfillment.HEAVY
							: evalSOH >= 0.3 ? Fulfillment.LIGHT
									: Fulfillment.NOT;
		}
		return Fulfillment.NOT;
	}

	private float getStateOfHealth(final int index) {
		// Unlike getStateOfFunction, this checks only the software version, so SoH is read
		// whenever both versions are 11 or newer.
		if (this.hasToEvaluateSocMode) {
			return this.driveCycleLog.get(index).getSoH();
		}
		else {
			return this.driveCycleLog.get(index).getStateOfChargeEngineStart();
		}
	}

	/**
	 * verify if current state of charge (discrete value) under min threshold
	 * Result can be heavy or not
	 *
	 * @return fulfillment
	 * */
	private Fulfillment evaluateCriteriaRecharge() {
		// check if current level of charge is under threshold
		return this.currentChargeLevel <= 65.0f ? Fulfillment.HEAVY : Fulfillment.NOT;
	}

	/**
	 * evaluate 3S criteria
	 * In this the fulfillment will be heavy or not depending on battery problem
	 * @return Fulfillment
	 * */
	private Fulfillment evaluateCriteria3S() {
		int countValidCycles = 0;
		int count3SbattProblem = 0;

		for (int i = 0; i < 100; i++) {
			if (!this.driveCycleLog.get(i).isDefaultCycle()) {
				countValidCycles++;
				final int duration = this.driveCycleLog.get(i).getDuration();
				final int stopStartAvailable = this.driveCycleLog.get(i).getSsmAvailable();
				final boolean batteryStopVeto = this.driveCycleLog.get(i).getStopVetos()
						.contains(DriveCycleElement12V.StopVeto.BATTERY);

				// A cycle counts as a battery problem only with a battery stop veto and either
				// stop/start availability or duration below 60.
				if (batteryStopVeto && (stopStartAvailable < 60 || duration < 60)) {
					count3SbattProblem++;
				}
			}
		}
		LOGGER.debug("3S ValidCycles: " + countValidCycles);
		LOGGER.debug("3S BattProblem: " + count3SbattProblem);

		if (countValidCycles > 0) {
			final float eval3S = (float) count3SbattProblem / countValidCycles;
			LOGGER.debug("3S Eval3S     : " + eval3S);
			// Only HEAVY or NOT. At least 70 % of valid cycles must show the battery problem.
			return eval3S >= 0.7f ? Fulfillment.HEAVY
					: Fulfillment.NOT;

		}
		return Fulfillment.NOT;
	}

	/*
	 * Assumption of current state of charge: the state of charge at engine stop
	 * of the first valid cycle with a positive value
	 */
	private void calculateCurrentChargeLevel() {
		for (int i = 0; i < CYCLE_COUNT; i++) {
			if (!this.driveCycleLog.get(i).isDefaultCycle()) {
				// Default cycles and non-positive values are skipped. If no cycle qualifies,
				// currentChargeLevel stays 0.0f and the recharge criterion becomes HEAVY.
				final int stateOfCharge = this.driveCycleLog.get(i).getStateOfChargeEngineStop();
				if (stateOfCharge > 0) {
					this.currentChargeLevel = stateOfCharge;
					return;
				}
			}
		}
	}

}
