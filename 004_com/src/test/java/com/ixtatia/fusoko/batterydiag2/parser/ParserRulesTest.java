package com.ixtatia.fusoko.batterydiag2.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleParser48V;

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
}
