package com.ixtatia.fusoko.batterydiag3.data;

/**
 * Marker interface for cyclelog data.
 */
public interface ICyclelogData {
}
