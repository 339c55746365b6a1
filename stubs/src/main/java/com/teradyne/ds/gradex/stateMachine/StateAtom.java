// Stand-in for the host runtime (state machine): a state (e.g. ignition on); its boolean value
// tells whether the vehicle is in it.
package com.teradyne.ds.gradex.stateMachine;

import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

public class StateAtom extends BooleanVariableAtom {
}
