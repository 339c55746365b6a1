package com.ixtatia.fusoko.batterydiag2.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltageParser;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleParser48V;
import com.ixtatia.fusoko.batterydiag2.profiler.ReferenceValues;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ParserRulesTest
{
	/** From function software 19.1 on, the 48V drive logs 3 and 4 (SoC and resistance) swap places. */
	@Test
	void logs3And4Of48VSwapFromVersion19_1()
	{
		byte[] data1 = new byte[4001];
		data1[0] = 1;
		// block 200 of the first (only) slot: bits 15..19 = 21, read as SoC at drive end 10 + 3 * 20 = 70 %
		data1[1 + 4 * 200 + 1] = (byte) 0x0A;
		data1[1 + 4 * 200 + 2] = (byte) 0x80;
		byte[] data2 = new byte[4000];

		assertEquals(0, socDriveEnd(data1, data2, 19.0f));
		assertEquals(70, socDriveEnd(data1, data2, 19.1f));
	}

	private static int socDriveEnd(byte[] data1, byte[] data2, float version)
	{
		return ((DriveCycleElement48V) new DriveCycleParser48V().parse(data1, data2, false, version).get(0)).getSocDriveEnd();
	}

	/** The second HV record format: (1 + m) * 2^(exp + offset), negated by a sign of 1; the total is minus the sum. */
	@Test
	void secondFormatEnergiesOfAnHvDriveCycle()
	{
		DriveCycleElementHV element = new DriveCycleElementHV();
		element.setEnergyBalanceEMachineMantissa2(64);   // 7 bits: 0.5
		element.setEnergyBalanceEMachineExponent2(9);    // 2^(9 - 7) -> 4 * 1.5 = 6.0
		element.setEnergyBalanceDCDCMantissa2(4);        // 3 bits: 0.5
		element.setEnergyBalanceDCDCExponent2(10);       // 2^(10 - 11) -> 0.75
		element.setEnergyBalanceDCDCSign2(1);
		element.setEnergyTurnOverEKMVMantissa2(0);
		element.setEnergyTurnOverEKMVExponent2(11);      // 1.0
		element.setEnergyTurnOverPTCMantissa2(2);        // 0.25
		element.setEnergyTurnOverPTCExponent2(9);        // 0.25 * 1.25 = 0.3125

		assertEquals(6.0, element.getEnergyBalanceEMachine2());
		assertEquals(-0.75, element.getEnergyBalanceDCDC2());
		assertEquals(-6.0 + 0.75 - 1.0 - 0.3125, element.getEnergyBalanceTotal2());
		element.setEnergyBalanceEMachineSign2(1);
		assertEquals(6.0 + 0.75 - 1.0 - 0.3125, element.getEnergyBalanceTotal2());
	}

	/** A zeroed HV dump of function id 9 with one drive event of id 150 and a total energy throughput of raw 0x80000000. */
	private static HighVoltage hvDump()
	{
		byte[] data = new byte[4 * 1005];
		// event block 900: id 150 at bits 23..31, drive cycle at bit 22, 12V cycle 1 at bits 0..7
		data[4 * 900] = 0x4B;
		data[4 * 900 + 1] = 0x40;
		data[4 * 900 + 3] = 1;
		// cold data block 1003: function id 9 at bits 7..13
		data[4 * 1003 + 2] = 0x04;
		data[4 * 1003 + 3] = (byte) 0x80;
		// warm data block 1004: total energy throughput, 32 bits
		data[4 * 1004] = (byte) 0x80;
		return new HighVoltageParser().parseHighVoltageData(data);
	}

	/** HV event ids are 9 bits and read back as stored; the 99 other records hold id 0 ("Inactive"), which is no abnormality. */
	@Test
	void hvEventIdsAreReadAsStoredAndInactiveOnesHidden()
	{
		HighVoltage hv = hvDump();
		assertEquals(150, hv.getEventMemory().get(99).getEventId());
		assertEquals(0, hv.getEventMemory().get(0).getEventId());
		List<Integer> shown = new ArrayList<>();
		hv.getDriveCycleElements().forEach(c -> c.getAbnormalities().forEach(e -> shown.add(e.getEventId())));
		hv.getParkCycleElements().forEach(c -> c.getAbnormalities().forEach(e -> shown.add(e.getEventId())));
		assertEquals(List.of(150), shown);
	}

	/** The 32-bit total energy throughput is unsigned: raw 0x80000000 gives 0x80000000 * 256 / 3600000, not a negative value. */
	@Test
	void hvTotalEnergyThroughputIsUnsigned()
	{
		assertEquals(0x80000000L * 256.0 / 3600000.0, hvDump().getWarmData().getTotalEnergyThroughputHvBattery());
	}

	/** The 12V battery temperature (raw * 3 - 25) reaches -25 C; below -20 the reference goes on from the -20 and -10 rows. */
	@Test
	void referenceResistanceBelowMinus20()
	{
		// 70 Ah set at 85 %: 3.985 at -20 and 3.645 at -10, so 4.155 at -25
		assertEquals(4.155f, ReferenceValues.getRefValue(ReferenceValues.getRefValueSet(70), -25, 85f), 0.001f);
	}
}
