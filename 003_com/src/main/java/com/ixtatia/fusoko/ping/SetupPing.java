/*
 * Runs as a container tactic that takes the Ping referenced by its pingTactic property and parses
 * that Ping's config. Unless switched off, it then sets each boolean variable in the Ping's
 * ECU-in-model folder to whether the config names that ECU. Both properties live in a
 * SetupPingNucleus, so the getters and setters here only cast the nucleus and forward, firing a
 * property change with the old value the nucleus returns. execute checks its inputs in a fixed
 * order and reports the first missing one through listener.tacticException. It then returns
 * without calling tacticComplete, so no path reports both.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.common.ExecTimer;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.beans.Beans;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parses the ping config and sets the "ECU in model" bool variables according to the ECUs found in it.
 * Fails if the ping property, the ping config or the ECU in model folder is missing.
 * Updating the bool variables can be switched off; if the property is not set it is done.
 */
public class SetupPing extends ContainerTacticSupport {

 private static final Logger LOGGER = LogManager.getLogger(SetupPing.class);


 /**
  * Supplies the nucleus type that the property accessors below cast to; any other nucleus class
  * would make those casts throw ClassCastException.
  */
 protected Nucleus createNucleus() {
  return new SetupPingNucleus();
 }


 @Override
 public String getXmlTag() {
  return "DAI-SetupPing";
 }


 @Override
 public void execute(TacticContext context, TacticListener listener) {
  // Started first so the logged duration covers parsing and the bool update.
  ExecTimer timer = new ExecTimer();
  Ping ping = getPing();
  if (ping == null) {
   LOGGER.error("Incomplete authoring. Property ping is missing! URL: " + getUrlString());
   listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "Incomplete authoring. Property ping is missing!")));
   return;
  }

  VehicleInfos vehicleInfos;
  try {
   // Parsing must succeed before the flag is consulted, so a missing config fails the tactic even
   // when the bool update is switched off.
   vehicleInfos = ping.parseConfig(false);
  } catch (ParsePingConfigFailed e) {
   LOGGER.error("Incomplete authoring. Ping config is missing! URL: " + ping.getUrlString());
   listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(ping, "Incomplete authoring. Ping config is missing!", e)));
   return;
  }

  if (isUpdateEcuInModelBools()) {
   Set<String> allEcuNames = vehicleInfos.getAllEcuNames();
   // The folder is only looked up and required when updating is on; with the flag false, a Ping
   // without this folder still completes.
   SimpleInternalFolder ecuInModelFolder = ping.getPingEcuInModelFolder();
   if (ecuInModelFolder == null) {
    LOGGER.error("Incomplete authoring. Ecu in model folder is missing! URL: " + ping.getUrlString());
    listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(ping, "Incomplete authoring. Ecu in model folder is missing!")));
    return;
   }

   updateEcuInModelBools(ping, allEcuNames, ecuInModelFolder);
  } else {
   LOGGER.info("Updating EcuInModelsFolder skipped - URL: " + getUrlString());
  }

  LOGGER.info("SetupPing took[ms]: " + timer.currentExecTimeMillis());

  listener.tacticComplete(defaultResult);
 }


 private void updateEcuInModelBools(Ping ping, Set<String> allEcuNames, SimpleInternalFolder ecuInModelFolder) {
  // Only BooleanVariableAtom contents are touched; other folder entries are left alone.
  Collection<BooleanVariableAtom> allEcuInModel = ecuInModelFolder.getContents(BooleanVariableAtom.class);
  LOGGER.info("All Ecus available: " + allEcuInModel.size() + " ecus available in model: " + allEcuNames.size() + " availableEcus: "
      + allEcuNames.stream().map(String::toString).collect(Collectors.joining(";")));

  // Each bool becomes true when its identifier is among the config's ECU names, else false, and
  // config names without a matching bool are ignored. For example, with names {A, B} and bools A
  // and C, A becomes true and C false.
  for (BooleanVariableAtom ecuInModel : allEcuInModel) {
   String ecuInModelName = ecuInModel.getIdentifier();
   Boolean ecuAvailableInModel = allEcuNames.contains(ecuInModelName);
   ecuInModel.setBooleanValue(ecuAvailableInModel);
  }

  // The session's enable cache is cleared only at design time; at runtime only a log line is
  // written.
  if (Beans.isDesignTime()) {
   GrAtom.invalidateEnableCache(getSession());
  } else {
   LOGGER.info("Skipping invalidate Enable cache in runtime");
  }
 }


 public Object getPingTactic() {
  return ((SetupPingNucleus) getNucleus()).getPingTactic();
 }

 public static final String PROPERTY_PINGTACTIC = "pingTactic";


 public void setPingTactic(Object pingTactic) {
  Object old = ((SetupPingNucleus) getNucleus()).setPingTactic(pingTactic);
  firePropertyChange(PROPERTY_PINGTACTIC, old, pingTactic); // $NON-NLS-1$
 }


 private Ping getPing() {
  // Resolves the stored pingTactic reference to a Ping; a null result is what execute treats as
  // missing authoring.
  return getRefObject(getPingTactic(), Ping.class);
 }

 public static final String PROPERTY_SETECUINMODELBOOLS = "setEcuInModelBools";

 public Object getSetEcuInModelBools() {
  return ((SetupPingNucleus) getNucleus()).getSetEcuInModelBools();
 }


 /**
  * An unset value (null) means true, so updating is on by default and only an explicit false turns
  * it off.
  */
 private boolean isUpdateEcuInModelBools() {
  Boolean value = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_SETECUINMODELBOOLS);
  if (value != null) {
   return value;
  }
  LOGGER.info(PROPERTY_SETECUINMODELBOOLS + " not set - Defaulting to true - URL: " + getUrlString());
  return true;
 }


 public void setSetEcuInModelBools(Object setEcuInModelBools) {
  Object old = ((SetupPingNucleus) getNucleus()).setSetEcuInModelBools(setEcuInModelBools);
  firePropertyChange(PROPERTY_SETECUINMODELBOOLS, old, setEcuInModelBools); // $NON-NLS-1$
 }
}
