/*
 * Holds the two property values of a SetupPing and stores them with the model. The setters return
 * the previous value so the tactic can fire a change event with both the old and new values.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SetupPingNucleus extends ContainerTacticSupportNucleus {

 private Object pingTactic;
 private Object setEcuInModelBools;


 public Object getPingTactic() {
  return pingTactic;
 }

 public Object setPingTactic(Object pingTactic) {
  Object old = this.pingTactic;
  this.pingTactic = pingTactic;
  return old;
 }

 public Object getSetEcuInModelBools() {
  return setEcuInModelBools;
 }

 public Object setSetEcuInModelBools(Object setEcuInModelBools) {
  Object old = this.setEcuInModelBools;
  this.setEcuInModelBools = setEcuInModelBools;
  return old;
 }


 @Override
 public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
  super.writeObject(out, owner);
  // The write order must match the read order in readObject, after the base class data; swapping
  // the two would load each value into the other field.
  writeReference(out, owner, pingTactic);
  writeReference(out, owner, setEcuInModelBools);
 }

 @Override
 public void readObject(ModelInput in, GrAtom owner) throws IOException {
  super.readObject(in, owner);
  pingTactic = in.readObject(Object.class);
  setEcuInModelBools = in.readObject(Object.class);
 }

}
