// Stand-in for the host runtime (presentation): a presenter that shows content only while busy
// (its content comes and goes).
package com.teradyne.ds.gradex.presentation;

public interface BusySwingPresenter {
}
