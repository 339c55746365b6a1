package com.ixtatia.fusoko.batterydiag.profiler;

import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag2.profiler.ReferenceValues;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements the code to
 * evaluate the cycle log data
 * to provide a final evaluation retrieving
 * a battery status
 */
public class Profiler 
{
	private static final Logger LOGGER = LogManager.getLogger(Profiler.class);
	private static final int DEFAULT_BATTERY_CAPACITY = 70;
	private static final int CYCLE_COUNT = 100;
	
	private final int batteryCapacity;
	private float currentChargeLevel;
	private String detailedResult = "";
	private final boolean isLeadBattery;
	private final boolean isLisbBattery;
	private boolean isUnknownBatteryCapacity;
	private final CycleLogData12V driveCycleData;
	
	/**
	 * Negative results mean no statement about the battery could be made.
	 */
	public static enum EvaluationResult {
		BATTERY_OK_NO_REPLACEMENT(0, BatteryDiagText.BAUTEIL_IN_ORDNUNG + " " + BatteryDiagText.BAUTEIL_NICHT_TAUSCHEN),
		BATTERY_OK_NO_REPLACEMENT_RECHARGE(1, BatteryDiagText.BAUTEIL_IN_ORDNUNG + " " + BatteryDiagText.BATTERIE_AUFLADEN),
		BATTERY_NOT_OK_REPLACEMENT(2, BatteryDiagText.BAUTEIL_NICHT_IN_ORDNUNG + " " + BatteryDiagText.BAUTEIL_TAUSCHEN),
		NO_STATEMENT_POSSIBLE_LISB_BATTERY(-1, BatteryDiagText.TXT_LISB),
		NO_STATEMENT_POSSIBLE_TOO_FEW_CYCLES(-2, BatteryDiagText.ANZAHL_ZYKLEN);
		
		private final int result;
		private final String message;
		
		EvaluationResult(int val, String m)
		{
			this.result		= val;
			this.message	= m;
		}
		
		public int getResult()
		{
			return result;
		}
		
		public String getMessage()
		{
			return message;
		}		
	}
	
	/**
	 * Values ascend with severity; REMOTE_HEAVY shows up in the detailed result but is scored like
	 * HEAVY.
	 */
	public static enum Fulfillment {
		NOT(0), 
		LIGHT(1),
		HEAVY(2),
		REMOTE_HEAVY(3);
		
		private final int value;
		
		Fulfillment(int val) {
			this.value = val;
		}
		
		public int getValue() {
			return value;
		}		
	}
	
    /**
     * Constructor that iniializes the basic parameters
     * @param data
     */
	public Profiler(CycleLogData12V data)
	{
		this(data, DEFAULT_BATTERY_CAPACITY);
	}
	
    /**
     * Constructor that iniializes the basic parameters
     * @param data
     * @param batCapacity
     */
	public Profiler(CycleLogData12V data, int batCapacity)
	{
		this.driveCycleData = data;
		this.batteryCapacity = batCapacity;
		this.isLeadBattery = getLeadBattery();
		this.isLisbBattery = getLisbBattery();
		// Only this constructor reads the charge level from the cycle log. If the first valid
		// cycle has no positive SOC at engine off, or no valid cycle exists, it stays 0 and the
		// recharge rule reports HEAVY.
		calculateCurrentChargeLevel();
	}
	
    /**
     * Constructor that iniializes the basic parameters
     * @param data
     * @param currentChargeLevel
     */
	public Profiler(CycleLogData12V data, float currentChargeLevel)
	{
		this(data, DEFAULT_BATTERY_CAPACITY, currentChargeLevel);
	}
	
    /**
     * Constructor that iniializes the basic parameters
     * @param data
     * @param batCapacity
     * @param currentChargeLevel
     */
	public Profiler(CycleLogData12V data, int batCapacity, float currentChargeLevel)
	{
		this.driveCycleData = data;
		this.batteryCapacity = batCapacity;
		// The given level is used as is; the cycle log SOC is not consulted.
		this.currentChargeLevel = currentChargeLevel;
		this.isLeadBattery = getLeadBattery();
		this.isLisbBattery = getLisbBattery();
	}
	
	
	/**
	 * checks if the first valid cycle has a PB (or unknown) battery type
	 * @return PB curves info
	 */
	private boolean getLeadBattery()
	{
		// Assumes the log holds at least CYCLE_COUNT elements. Only the first non-default cycle
		// decides, and UNKNOWN counts as lead; with no valid cycle both this and getLisbBattery
		// return false, so RDI is not evaluated.
		boolean onlyPB = false;
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle()) {
				DriveCycleElement12V.BATTERYTYPE type = driveCycleData.getDriveElementAt(i).getBatteryType();
				if (DriveCycleElement12V.BATTERYTYPE.PB == type ||
					DriveCycleElement12V.BATTERYTYPE.UNKNOWN == type) {
					onlyPB = true;
				}
				else
				{
					onlyPB = false;
				}
				break;
			}
		}
		return onlyPB;
	}
	
	
	/**
	 * checks if the first valid cycle has a LI battery type
	 * @return LI curves info
	 */
	private boolean getLisbBattery()
	{
		boolean onlyLI = false;
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle()) {
				DriveCycleElement12V.BATTERYTYPE type = driveCycleData.getDriveElementAt(i).getBatteryType();
				if (DriveCycleElement12V.BATTERYTYPE.LI == type) {
					onlyLI = true;
				}
				else
				{
					onlyLI = false;
				}
				break;
			}
		}
		return onlyLI;
	}
	
	/**
	 * Read only by rdiCriteriaFulfilled, so it must be set before finalEvaluation to have an
	 * effect.
	 */
	public void setUnknownBatteryCapacity(boolean isUnknownBatteryCapacity) {
		this.isUnknownBatteryCapacity = isUnknownBatteryCapacity;
	}
	
	public String getDetailedResult() {
		return detailedResult;
	}
	
	/**
	 * calculates the final evaluation based on programmed rules
	 * @return the EvaluationResult
	 */
	public EvaluationResult finalEvaluation()
	{
		// Too many default cycles is checked first, so it wins over the LI battery type;
		// detailedResult stays empty on either early return.
		if(Fulfillment.LIGHT == evaluateDefaultCycles()) {
			return EvaluationResult.NO_STATEMENT_POSSIBLE_TOO_FEW_CYCLES;
		}
		else if(isLisbBattery) {
			return EvaluationResult.NO_STATEMENT_POSSIBLE_LISB_BATTERY;
		}
		else {
			// evaluate the single rules
			Fulfillment ri = evaluateRDIcriteria();
			Fulfillment soc = evaluateSOCcriteria();
			Fulfillment recharge = evaluateRechargeCriteria();
			Fulfillment threeS = evaluate3Scriteria();
			
			// Built before REMOTE_HEAVY is folded into HEAVY, so the detailed text still shows
			// remote_heavy while the decision treats both alike.
			detailedResult = ri.toString().toLowerCase() + " | " +
							 soc.toString().toLowerCase() + " | " +
							 recharge.toString().toLowerCase() + " | " +
							 threeS.toString().toLowerCase();
		
			// ((ri=remote_heavy → incl. heavy; soc= remote_heavy → incl. heavy)
											
			ri = Fulfillment.REMOTE_HEAVY == ri ? Fulfillment.HEAVY : ri;
			soc = Fulfillment.REMOTE_HEAVY == soc ? Fulfillment.HEAVY : soc;
											
			// replacement recommendation if ri or soc is heavy,
			// or if one of ri or soc is light and additionally 3S is heavy
											
			if((ri == Fulfillment.LIGHT && threeS == Fulfillment.HEAVY)
			|| (soc == Fulfillment.LIGHT && threeS == Fulfillment.HEAVY)
			|| (ri == Fulfillment.HEAVY || soc == Fulfillment.HEAVY))
			{
				// threeS is only ever HEAVY or NOT, so it matters only together with a LIGHT ri or
				// soc; replacement outranks the recharge hint.
				return EvaluationResult.BATTERY_NOT_OK_REPLACEMENT;
			}
			else if(recharge == Fulfillment.HEAVY)
			{
				// A low current charge level alone never leads to replacement, only to the
				// recharge advice.
				return EvaluationResult.BATTERY_OK_NO_REPLACEMENT_RECHARGE;
			}
			return EvaluationResult.BATTERY_OK_NO_REPLACEMENT;
		}
	}
	
	
	/**
	 * count the occurences of DefaultData
	 * @return value describing the occurrence
	 */
	private Fulfillment evaluateDefaultCycles()
	{
		int countDefaultCycle = 0;
		// note, there is not a specific evaluation as short, medium and too much 
		// we only need to know if we have too much of defaulted data as then we have too less cycles available for evaluation.
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(driveCycleData.getDriveElementAt(i).getIsDefaultCycle())
			{
				++countDefaultCycle;
			}
		}
		LOGGER.debug("DefaultCycles: " + countDefaultCycle);

		// Only LIGHT or NOT is returned here; finalEvaluation reads LIGHT as too few usable
		// cycles, which happens from 31 default cycles on.
		if(countDefaultCycle > 30) // 30 -> 30% of 100 cycles
		{
			return Fulfillment.LIGHT;
		}
		return Fulfillment.NOT;
	}

	
	/**
	 * evaluate the rdi criteria
	 * @return value describing the criteria fulfillment
	 */
	public Fulfillment evaluateRDIcriteria()
	{
		// if the battery is not a lead battery, then the criterion must not be evaluated
		if(!isLeadBattery)
		{
			return Fulfillment.NOT;
		}
		
		// algorithm that evaluates the RDI average from the CycleLog
		float sumRelDiffRdi = 0f;
		int countValidCycles = 0;
		
		// get reference value table by battery capacity
		float[][] rdiTable = ReferenceValues.getRefValueSet(batteryCapacity);
		
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle())
			{
				float rdiCycle = driveCycleData.getDriveElementAt(i).getInternalBatteryResistanceStart();
				
				// check if RDI equals 0 because there are cycles with RDI=0 which don't count!
				if(rdiCycle != 0f)	{
					int batteryTemp = driveCycleData.getDriveElementAt(i).getBatteryTempStart();
					float batteryChargingLevel = driveCycleData.getDriveElementAt(i).getBatteryChargingLevel();
					float rdiRef = ReferenceValues.getRefValue(rdiTable, batteryTemp, batteryChargingLevel);
					
					// Relative deviation from the reference, e.g. measured 12 against reference 8
					// gives |4/8| = 0.5; the average over all counted cycles is graded in
					// rdiCriteriaFulfilled.
					float relDiffRdi = Math.abs((rdiCycle-rdiRef)/rdiRef);
					sumRelDiffRdi += relDiffRdi;
					++countValidCycles;
				}
				else {
					// try to get next valid rdi
					int i1 = i+1;
					// The substitute RDI is taken from later cycles without a default-cycle check,
					// while temperature and charge level for the reference still come from cycle
					// i. Consecutive zero cycles each search again, so they can all reuse the same
					// substitute value.
					while(rdiCycle == 0f && i1 < CYCLE_COUNT) {
						rdiCycle = driveCycleData.getDriveElementAt(i1).getInternalBatteryResistanceStart();
						i1++;
					}
					
					if(rdiCycle != 0f)	{
						int batteryTemp = driveCycleData.getDriveElementAt(i).getBatteryTempStart();
						float batteryChargingLevel = driveCycleData.getDriveElementAt(i).getBatteryChargingLevel();
						float rdiRef = ReferenceValues.getRefValue(rdiTable, batteryTemp, batteryChargingLevel);
						
						float relDiffRdi = Math.abs((rdiCycle-rdiRef)/rdiRef);
						sumRelDiffRdi += relDiffRdi;
						++countValidCycles;
					}
				}
			}
		}
		LOGGER.debug("RDI ValidCycles: " + countValidCycles);
		LOGGER.debug("RDI SumRelDiff : " + sumRelDiffRdi);
		
		if(countValidCycles > 0)
		{
			return rdiCriteriaFulfilled(sumRelDiffRdi / countValidCycles);
		}
		return Fulfillment.NOT;
	}
	
	
	/**
	 * evaluate the rdi criteria from the averageDiffRdi determined in the evaluateRDIcriteria method
	 * @return value describing the criteria fulfillment
	 */
	private Fulfillment rdiCriteriaFulfilled(float averageDiffRdi)
	{
		LOGGER.debug("RDI AverageDiff: " + averageDiffRdi);
				
		// Unknown capacity uses the same thresholds as the 71 to 80 range. Within each range the
		// highest threshold is tested first, so e.g. 70 Ah with an average of 0.65 gives HEAVY.
		if (isUnknownBatteryCapacity) {
			if (averageDiffRdi >= 0.85) return Fulfillment.REMOTE_HEAVY;
			if (averageDiffRdi >= 0.66) return Fulfillment.HEAVY;
			if (averageDiffRdi >= 0.33) return Fulfillment.LIGHT;
		} else {
			if (batteryCapacity <= 60) {
				if (averageDiffRdi >= 0.75) return Fulfillment.REMOTE_HEAVY;
				if (averageDiffRdi >= 0.54) return Fulfillment.HEAVY;
				if (averageDiffRdi >= 0.27) return Fulfillment.LIGHT;
			} else if (batteryCapacity > 60 && batteryCapacity <= 70) {
				if (averageDiffRdi >= 0.8) return Fulfillment.REMOTE_HEAVY;
				if (averageDiffRdi >= 0.6) return Fulfillment.HEAVY;
				if (averageDiffRdi >= 0.3) return Fulfillment.LIGHT;
			} else if (batteryCapacity > 70 && batteryCapacity <= 80) {
				if (averageDiffRdi >= 0.85) return Fulfillment.REMOTE_HEAVY;
				if (averageDiffRdi >= 0.66) return Fulfillment.HEAVY;
				if (averageDiffRdi >= 0.33) return Fulfillment.LIGHT;
			} else if (batteryCapacity > 80 && batteryCapacity <= 95) {
				if (averageDiffRdi >= 0.9) return Fulfillment.REMOTE_HEAVY;
				if (averageDiffRdi >= 0.75) return Fulfillment.HEAVY;
				if (averageDiffRdi >= 0.375) return Fulfillment.LIGHT;
			} else if (batteryCapacity > 95) {
				if (averageDiffRdi >= 0.95) return Fulfillment.REMOTE_HEAVY;
				if (averageDiffRdi >= 0.8) return Fulfillment.HEAVY;
				if (averageDiffRdi >= 0.4) return Fulfillment.LIGHT;
			}
		}			
		return Fulfillment.NOT;
	}
	
	
	/**
	 * evaluate the soc criteria
	 * @return value describing the criteria fulfillment
	 */
	private Fulfillment evaluateSOCcriteria()
	{
		// checks the rows of CycLog and counts the number of valid cycles and how often BatteryChargingLevel is smaller than 60%
		int countValidCycles = 0;
		int countUnderThreshold = 0;

		
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle())
			{
				++countValidCycles;
				float batChargingLevel = driveCycleData.getDriveElementAt(i).getBatteryChargingLevel();
				// Strictly below 60 counts, so exactly 60 is not under the threshold.
				if(batChargingLevel < 60)
				{
					++countUnderThreshold;
				}
			}
		}
		LOGGER.debug("SOC ValidCycles      : " + countValidCycles);
		LOGGER.debug("SOC SOCunderThreshold: " + countUnderThreshold);

		if(countValidCycles > 0)
		{
			// Share of valid cycles with low SOC, e.g. 42 of 60 gives 0.7 and REMOTE_HEAVY, 12 of
			// 60 gives 0.2 and LIGHT.
			float value = (float) countUnderThreshold / (float) countValidCycles;
			LOGGER.debug("SOC EvalSOC          : " + value);

			if(value >= 0.7f)
			{
				return Fulfillment.REMOTE_HEAVY;
			}
			else if(value >= 0.6)
			{
				return Fulfillment.HEAVY;
			}
			else if(value >= 0.2)
			{
				return Fulfillment.LIGHT;
			}
		}
		return Fulfillment.NOT;
	}
	
	
	/**
	 * evaluate the recharge criteria
	 * @return value describing the criteria fulfillment
	 */
	private Fulfillment evaluateRechargeCriteria()
	{
			
		// check if CurrentChargingLevel is smaller or equal 65%
		if(currentChargeLevel <= 65f)
		{
			// A level of exactly 65 already counts as needing a recharge.
			return Fulfillment.HEAVY;
		}
		return Fulfillment.NOT;
	}
	
	
	/**
	 * evaluate the 3s criteria
	 * @return value describing the criteria fulfillment
	 */
	private Fulfillment evaluate3Scriteria()
	{
		// counts the battery problems among the valid cycles:
		// a cycle counts where the stop vetos contain "battery"
		// and either stopStartAvailable < 60 or duration < 60.
		
		int countValidCycles = 0;
		int count3SbattProblem = 0;
		for(int i = 0; i < CYCLE_COUNT; i++)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle())
			{
				++countValidCycles;
				int duration = driveCycleData.getDriveElementAt(i).getDuration();
				int stopStartAvailable = driveCycleData.getDriveElementAt(i).getStopStartAvailable();
				boolean batteryStopVeto = driveCycleData.getDriveElementAt(i).getStopVetos().contains(DriveCycleElement12V.StopVeto.BATTERY);
				if(batteryStopVeto &&
				   (
					(stopStartAvailable < 60 ||
				    duration < 60)
				   ))
				{
					++count3SbattProblem;
				}
			}
		}
		LOGGER.debug("3S ValidCycles: " + countValidCycles);
		LOGGER.debug("3S BattProblem: " + count3SbattProblem);
		
		if(countValidCycles > 0)
		{
			// E.g. 70 problem cycles out of 100 valid gives 0.7 and HEAVY; this criterion never
			// returns LIGHT.
			float eval3S = (float) count3SbattProblem  / (float) countValidCycles;
			LOGGER.debug("3S Eval3S     : " + eval3S);
			if(eval3S >= 0.7f)
			{
				return Fulfillment.HEAVY;
			}
		}		
		return Fulfillment.NOT;
	}
	
	// takes the SOC at engine off of the first valid cycle, if it is positive
	private void calculateCurrentChargeLevel() {
		int i = 0;
		while(i < CYCLE_COUNT)
		{
			if(!driveCycleData.getDriveElementAt(i).getIsDefaultCycle())
			{
				float stateOfCharge = driveCycleData.getDriveElementAt(i).getSocEngineOff(); 
				// A zero or negative SOC leaves the field unchanged, and the search stops at the
				// first valid cycle either way.
				if (Float.compare(stateOfCharge, 0f) > 0) {
					currentChargeLevel = stateOfCharge;
				}
				break;
			}
			++i;
		}		
	}

}
