/*
 * Empty placeholder class with no state or behaviour.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

public class CurrentTraceElement {
}
