/*
 * Static helpers for ini file handling. One closes a stream and logs a close failure instead of
 * throwing it. The other two write or read a single key value in the finlog file that the
 * VpTruckDataStoreImpl singleton supplies. Both finlog helpers return a failure value (false or
 * null) when that file is null, and otherwise hand the work to VpTruckIniEditor.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * This class provides utilities in the ini.file context.
 */
public final class VpTruckIniFileUtilities
{
    private static final TruckEventLogger logger= TruckEventLogger.getInstance();
    private static final String LOG_STRING = "IniFileUtilities";

    /**
     * Private contructer.
     * All methods are static
     */
    private VpTruckIniFileUtilities()
    {
    }

    /**
     * This method close the {@code Closable}.<BR>
     * If a IOException occurs, the IOException is caugth and logged.
     *
     * @param closable
     */
    public static void closeClosable(final Closeable closable)
    {
        try
        {
            if (closable != null)
            {
                closable.close();
            }
        }
        catch (final IOException ioe)
        {
            // A close failure is only logged, so a caller closing streams in a finally block keeps
            // whatever exception its try body threw.
            logger.error(VpTruckIniFileUtilities.class, LOG_STRING, ioe);
        }
    }

    public static boolean writeValueInFinLog( String sSection,final String sKey,final String sValue)
    {
        boolean   bErgebnis = false;
        // get File
        File finlogFile =  VpTruckDataStoreImpl.getInstance().getFinlogFile();
        // Write
        VpTruckIniSection section = new VpTruckIniSection();

        if ( section !=null && finlogFile != null  )
        {
            // The name is wrapped in square brackets, so "FIN" becomes section "[FIN]", the header
            // form the ini parser keeps.
            section.setSectionNameWithBrackets(sSection);
            // setKeyValue drops a null or empty key or value, yet true is still returned then,
            // because true only reflects that the finlog file was present.
            section.setKeyValue(sKey, sValue);
            VpTruckIniEditor.writeIniFile(finlogFile, section);
            bErgebnis = true;
        }
        return bErgebnis;

    }

    public static String readValueFromFinLog( String sSection,final String sKey)
    {
        // Stays null when no finlog file is configured, so callers cannot tell a missing file from
        // a missing key.
        String   sErgebnis = null;
        // get File
        File finlogFile =  VpTruckDataStoreImpl.getInstance().getFinlogFile();
        // Read
        VpTruckIniSection section = new VpTruckIniSection();


        if ( section !=null && finlogFile != null  )
        {
            sErgebnis = VpTruckIniEditor.getValue( finlogFile,sSection,sKey);

        }
        return sErgebnis;

    }



}
