package com.ixtatia.fusoko.batterydiag3.parser;

/**
 * Parser for the park cycle of a 12 Volt battery
 */
public class ParkCycleParser12V extends CycleParser {

}
