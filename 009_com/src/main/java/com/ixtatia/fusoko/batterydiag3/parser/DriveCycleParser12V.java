/*
 * Inherits all block extraction and quantification from CycleParser, adding only a logger.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveCycleParser12V extends CycleParser {

  // log4j
  private static final Logger LOGGER = LogManager.getLogger(DriveCycleParser12V.class);

}
