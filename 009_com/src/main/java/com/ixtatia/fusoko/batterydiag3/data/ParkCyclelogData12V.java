package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.batterydiag3.exception.CyclelogDataException;
import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.ixtatia.fusoko.batterydiag3.parser.ParkCycleParser12V;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Repräsentiert Parkdaten aus einem 12 Volt Cyclelog des Measurement Device.
 * 
 */
public class ParkCyclelogData12V extends CyclelogData {
	
	/**
	 * Keyed by ID string. Assigned once, from the parser result, at the end of the constructor.
	 */
	private final Map<String, CycleDataElement> parkCycleDataElements;
	private final List<Integer> conspicuousParkData = new ArrayList<>();

	/**
	 * Liest das übergebene Byte-Array ein und erstellt ein {@link ParkCyclelogData12V Parkdatenobjekt}.
	 * 
	 * @param allCycleData
	 *            Alle bisherigen Zyklusdaten aus dem Cyclelog des Messschreibers.
	 * @param isChargeBalanceShifted
	 *            True, wenn der Ladebilanzwert des letzten Datensatzes erst in den nachfolgenden Daten enthalten ist.
	 * @param actualCycleIndex
	 *            Der Index des aktuellen Zyklus.
	 * @param driveCycleDataOffset
	 *            Das Offset, ab dem die Parkzyklusdaten beginnen.
	 * @param memoryBlocksData
	 *            Repräsentiert die Daten der Memory Blocks einer Batterie.
	 * @param locationData
	 *            Enthält die Location Data der entsprechenden IDs.
	 * @param quantityData
	 *            Enthält die Quantities der entsprechenden IDs.
	 * @param displayIdsWithText
	 *            Anzuzeigende IDs und der zugehörige Anzeigetext.
	 * @throws CyclelogDataException
	 *             Wenn die Parkdaten nicht zu den Memory Blocks passen.
	 */
	public ParkCyclelogData12V(byte[] allCycleData, boolean isChargeBalanceShifted, int actualCycleIndex, int driveCycleDataOffset,
			MemoryBlocksData memoryBlocksData, Map<String, ILocationData> locationData, Map<String, IQuantity> quantityData,
			Map<String, String> displayIdsWithText) throws CyclelogDataException {
		super(displayIdsWithText);

		// Parkdaten auslesen
		int allDataLength = allCycleData.length;
		// The park data is the tail of allCycleData starting at driveCycleDataOffset. An offset
		// above the length throws NegativeArraySizeException, a negative one makes arraycopy throw
		// IndexOutOfBoundsException, and an offset equal to the length yields an empty array.
		byte[] parkCycleDataArray = new byte[allDataLength - driveCycleDataOffset];
		System.arraycopy(allCycleData, driveCycleDataOffset, parkCycleDataArray, 0, allDataLength - driveCycleDataOffset);
		
		// An empty message means the check passed. Any other text aborts construction before
		// parsing, with that text as the exception message.
		String checkDataMessage = checkMemoryBlocksData(parkCycleDataArray, memoryBlocksData);
		if(!checkDataMessage.isEmpty()) {
			throw new CyclelogDataException(this, checkDataMessage);
		}
		
		// Parkzyklus in Datenzellen unterteilen
		ParkCycleParser12V parkCycleParser = new ParkCycleParser12V();
		// Blocks must be cut first, because parseBlockData works only on the block list produced
		// here.
		List<byte[]> parkCycleBlocks = parkCycleParser.parseCycleBlocks(parkCycleDataArray, memoryBlocksData);
		
		// Parkzyklus Objekt aus den Datenzellen der Parkdaten generieren
		Map<String, CycleDataElement> tempParkCycleDataElements = parkCycleParser.parseBlockData(parkCycleBlocks, memoryBlocksData, locationData, quantityData, displayIdsWithText);
		this.parkCycleDataElements = tempParkCycleDataElements;
	}
	
	public Map<String, CycleDataElement> getParkCycleDataElements() {
		return parkCycleDataElements;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Integer> getConspicuousParkData() {
		return conspicuousParkData;
	}
	
	public boolean hasConspicuousParkData() {
		return !conspicuousParkData.isEmpty();
	}
	
	/**
	 * Liest die Werte der Ladebilanz während des Parkens aus und fügt das entsprechende Vorzeichen den Daten hinzu.
	 * 
	 * @return Daten mit Einheit und Vorzeichen des aktuellen Ladebilanzwertes.
	 */
	public AllCycleData getSignedChargeBalanceData() {
		AllCycleData chargeBalanceData = new AllCycleData();
		// Values and sign are used only as a pair. If either ID is missing, an AllCycleData with
		// neither unit nor values set is returned.
		boolean containsChargeBalance = parkCycleDataElements.containsKey(IdMapping.PC_CHARGE_BALANCE_PARK.getId());
		boolean containsChargeBalanceSign = parkCycleDataElements.containsKey(IdMapping.PC_CHARGE_BALANCE_PARK_SIGN.getId());
		if(containsChargeBalance && containsChargeBalanceSign) {
			CycleDataElement chargeBalanceElement = parkCycleDataElements.get(IdMapping.PC_CHARGE_BALANCE_PARK.getId());
			CycleDataElement signElement = parkCycleDataElements.get(IdMapping.PC_CHARGE_BALANCE_PARK_SIGN.getId());
			List<Double> chargeBalances = getChargeBalances(chargeBalanceElement, signElement);
			
			chargeBalanceData.setUnitType(chargeBalanceElement.getUnitType());
			chargeBalanceData.setValueList(chargeBalances);
		}
		return chargeBalanceData;
	}

	/**
	 * Liest die Werte der Parkdauer aus und rechnet sie mit {@link Blur} in unscharfe Minutenwerte um.
	 * 
	 * @return Daten mit Einheit der Parkdauer.
	 */
	public AllCycleData getParkingTimeData() {
		List<Double> bluredValueList = new ArrayList<>();
		AllCycleData dataById = getDataById(IdMapping.PC_PARKING_TIME.getId());
		// Each raw parking time is truncated to int before Blur converts it to minutes, and the
		// result is stored as double.
		dataById.getValueList().stream().forEach(value -> bluredValueList.add(((double) Blur.calculateValueInMinutes(value.intValue()))));
		dataById.setValueList(bluredValueList);
		return dataById;
	}

	/**
	 * Liest die Werte des Ladebilanzzeitstempels aus. Falls nicht alle Datumswerte ausgelesen werden konnten, wird eine leere Liste
	 * zurückgegeben. Dies wird als Fehlerindikator verwendet.
	 * 
	 * @return Ermittelte Daten des Ladebilanzzeitstempels als Liste von Datumsobjekten.
	 */
	public List<Date> getDateList() {
		// All five date parts are required. If one is missing, the same empty list is returned as
		// for a partly unreadable date, so callers cannot tell the two cases apart.
		boolean containsMinute = parkCycleDataElements.containsKey(IdMapping.PC_DATE_MINUTE.getId());
		boolean containsHour = parkCycleDataElements.containsKey(IdMapping.PC_DATE_HOUR.getId());
		boolean containsDay = parkCycleDataElements.containsKey(IdMapping.PC_DATE_DAY.getId());
		boolean containsMonth = parkCycleDataElements.containsKey(IdMapping.PC_DATE_MONTH.getId());
		boolean containsYear = parkCycleDataElements.containsKey(IdMapping.PC_DATE_YEAR.getId());
		if(containsMinute && containsHour && containsDay && containsMonth && containsYear) {
			CycleDataElement minuteData = parkCycleDataElements.get(IdMapping.PC_DATE_MINUTE.getId());
			CycleDataElement hourData = parkCycleDataElements.get(IdMapping.PC_DATE_HOUR.getId());
			CycleDataElement dayData = parkCycleDataElements.get(IdMapping.PC_DATE_DAY.getId());
			CycleDataElement monthData = parkCycleDataElements.get(IdMapping.PC_DATE_MONTH.getId());
			CycleDataElement yearData = parkCycleDataElements.get(IdMapping.PC_DATE_YEAR.getId());
			
			return getDateList(yearData, monthData, dayData, hourData, minuteData);
		}
		return Collections.emptyList();
	}

	private List<Date> getDateList(CycleDataElement yearData, CycleDataElement monthData, CycleDataElement dayData,
			CycleDataElement hourData, CycleDataElement minuteData) {
		List<Date> dateList = new ArrayList<>();

		List<Object> yearObjectList = yearData.getValueObjectList();
		List<Object> monthObjectList = monthData.getValueObjectList();
		List<Object> dayObjectList = dayData.getValueObjectList();
		List<Object> hourObjectList = hourData.getValueObjectList();
		List<Object> minuteObjectList = minuteData.getValueObjectList();
		
		// The year list drives the loop. The other four lists must be at least as long, or
		// List.get throws IndexOutOfBoundsException.
		int yearListSize = yearObjectList.size();
		for(int index = 0; index < yearListSize; index++) {
			Object yearObject = yearObjectList.get(index);
			Object monthObject = monthObjectList.get(index);
			Object dayObject = dayObjectList.get(index);
			Object hourObject = hourObjectList.get(index);
			Object minuteObject = minuteObjectList.get(index);
			// An index where any part is not a NumberValue is skipped, and the size check below
			// then empties the whole result.
			if(yearObject instanceof NumberValue && monthObject instanceof NumberValue && dayObject instanceof NumberValue 
					&& hourObject instanceof NumberValue && minuteObject instanceof NumberValue) {
				
				int year = ((NumberValue) yearObject).getValue().intValue();
				int month = ((NumberValue) monthObject).getValue().intValue();
				int day = ((NumberValue) dayObject).getValue().intValue();
				int hour = ((NumberValue) hourObject).getValue().intValue();
				int minute = ((NumberValue) minuteObject).getValue().intValue();
				
				// Der Monat beginnt in den Rohdaten bei 1, im Calendar aber bei 0. Ein Tag 0 wird auf 1 gesetzt.
				Calendar calendar = new GregorianCalendar(year, month > 0 ? month - 1 : month, day > 0 ? day : 1,
						hour, minute);
				// Raw month 0 stays 0, so raw 0 and 1 both give January. The year is passed
				// unchanged. Example: year 2019, month 3, day 0, 14:05 gives 1 March 2019 14:05.
				// The calendar uses the JVM default time zone.
				Date date = new Date(calendar.getTimeInMillis());
				dateList.add(date);
			}
		}

		// All or nothing: a single skipped entry discards every date.
		if (yearListSize != dateList.size()) {
			// Es konnten nicht alle Datumswerte ausgelesen werden.
			return Collections.emptyList();
		}
		return dateList;
	}
	
	/**
	 * If the ID is missing, an AllCycleData with neither unit nor values set is returned.
	 */
	private AllCycleData getDataById(String id) {
		AllCycleData data = new AllCycleData();
		boolean containsData = parkCycleDataElements.containsKey(id);
		if(containsData) {
			CycleDataElement cycleDataElement = parkCycleDataElements.get(id);
			data.setUnitType(cycleDataElement.getUnitType());
			data.setValueList(getDataElements(cycleDataElement));
		}
		return data;
	}
	
	@Override
	protected List<String> getRelevantIds() {
		// The park view selects its IDs with the key "pc".
		return getRelevantIds("pc");
	}
	
	/**
	 * The result follows the order of the relevant IDs. IDs without a parsed element are skipped,
	 * so the result can be shorter or empty.
	 */
	public List<CycleDataElement> getRelevantData() {
		List<CycleDataElement> relevantData = new ArrayList<>();
		List<String> relevantIds = getRelevantIds();
		for(String id : relevantIds) {
			CycleDataElement cycleDataElement = parkCycleDataElements.get(id);
			if(cycleDataElement != null) {
				relevantData.add(cycleDataElement);
			}
		}
		return relevantData;
	}
}
