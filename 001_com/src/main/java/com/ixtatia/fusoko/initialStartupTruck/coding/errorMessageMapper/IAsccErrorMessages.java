/*
 * Constants for error codes and error sources. Interface fields are implicitly public, static and
 * final, so they can be read directly.
 */
package com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper;

public interface IAsccErrorMessages
{

    final String    ERROR_1002_ELEMENTNOTFOUND                    = "XD_1002";
    final String    ERROR_1003_SERVICENOTFOUND                    = "XD_1003";
    final String    ERROR_1004_USERINFORMATIONEXCEPTION           = "XD_1004";
    final String    ERROR_1005_XENTRYSERVICEEXCEPTION             = "XD_1005";
    final String    ERROR_1031_LOGINSERVICEERROR                  = "XD_1031";
    final String    ERROR_1032_AUTHENTICATIONERROR                = "XD_1032";
    final String    ERROR_1033_USERABORTEXCEPTION                 = "XD_1033";
    final String    ERROR_1034_USERNOTENTITLED                    = "XD_1034";

    final String    ERROR_2001_ECUNOTINFILE                       = "FUSOKO_2001";
    final String    ERROR_2002_ECUEMPTY                           = "FUSOKO_2002";
    final String    ERROR_2003_SCHEMANOTSUPPORTED                 = "FUSOKO_2003";

    final String    ERROR_3001_ASCCEXCEPTION                      = "ASCC_3001";

    final String    ERROR_0634_VEHICLENOTFOUNDINVEDOC             = "VEDOC_0634";
    
		/**
		 * parseXml upper-cases both its arguments and the XML attributes, so "VeDoc" matches an
		 * entry written as "VEDOC". Each code above starts with its source in upper case, as in
		 * "VEDOC_0634".
		 */
		final String		ERROR_SOURCE_FUSOKO				= "FuSoKo";
		final String		ERROR_SOURCE_XD						= "XD";
		final String		ERROR_SOURCE_ASCC					= "ASCC";
		final String		ERROR_SOURCE_VEDOC				= "VeDoc";
}
