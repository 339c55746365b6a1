package com.ixtatia.fusoko.batterydiag3;

/**
 * Nucleus implementation for Battery Diagnosis V3.
 */
public class BatteryDiag3Nucleus extends AbstractBatteryDiag3Nucleus
{
}
