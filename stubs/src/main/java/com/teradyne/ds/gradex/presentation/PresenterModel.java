// Stand-in for the host runtime (presentation): a model (usually a tactic) that a presenter shows;
// the presenter class is "<model class name>SwingPresenter".
package com.teradyne.ds.gradex.presentation;

public interface PresenterModel {
}
