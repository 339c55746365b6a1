/*
 * Empty placeholder class that neither extends CycleParser nor declares members.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

public class CurrentTraceParser {
}
