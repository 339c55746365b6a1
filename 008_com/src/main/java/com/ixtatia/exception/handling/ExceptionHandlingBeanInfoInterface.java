/*
 * Shared constants for exception-handling bean infos: a logger and their bean group name.
 */
package com.ixtatia.exception.handling;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public interface ExceptionHandlingBeanInfoInterface
{
	static final Logger LOGGER = LogManager.getLogger(ExceptionHandlingBeanInfoInterface.class);
	
	static final String GROUP_EXEPTION_HANDLING = "PubErrorCheck";
}
