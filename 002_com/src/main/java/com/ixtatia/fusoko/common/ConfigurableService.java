package com.ixtatia.fusoko.common;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.xml.XmlLoadContext;
import com.teradyne.ds.xml.XmlSaveContext;

import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Element;

/**
 * configurable interface with utility methods for gradex services
 *
 */
public interface ConfigurableService extends Configurable {

    /**
     * A session is returned only on a work thread or outside XDCloud mode. Otherwise null comes
     * back, so every caller must handle null.
     */
    default Session getSession() {
        if (WorkUtilities.isWorkThread() || !DiagnosticModes.isXDCloudMode()) {
            return FuSoKoCommon.getSession();
        } else {
            // The exception is created only to log a stack trace and is never thrown.
            LogManager.getLogger(ConfigurableService.class).error("Called from non Work-Thread and we are in XDCloud",
                    new Exception("TRACE_ONLY"));
            return null;
        }
    }

    /**
     * utility method for saving values to the configurations framework for the calling
     * {@linkplain Configurable} object
     * 
     * @param configID config ID
     * @param value    value to save
     */
    default void saveValue(final String configID, final Object value) {
        // Without a session or Configuration service the value is silently not saved. The true
        // argument is the flag ConfigurationUtil names silent.
        final Session s = getSession();
        if (s != null) {
            Configuration c = (Configuration) s.getService(Configuration.class);
            if (c != null)
                c.setValue(this, configID, value, true);
        }
    }

    /**
     * utility method for reading values from the configurations framework for the
     * calling {@linkplain Configurable} object
     * 
     * @param configID Configuration id
     * @param clazz    value type
     * @return value from the configurations framework
     */
    default <V> V getValue(final String configID, Class<V> clazz) {
        final Session s = getSession();
        if (s != null) {
            Configuration c = (Configuration) s.getService(Configuration.class);
            if (c != null) {
                final Object value = c.getValue(this, configID);

                // Null is returned both for an unset value and for one of another type; callers
                // cannot tell these apart.
                if (value == null || !clazz.isAssignableFrom(value.getClass())) {
                    return null;
                }

                return clazz.cast(value);
            }
        }

        return null;
    }

    /**
     * No XML content of its own; values are held through the Configuration service.
     */
    @Override
    default void loadConfiguration(XmlLoadContext arg0, Element arg1) throws Exception {
        // no additional content
    }

    @Override
    default void saveConfiguration(XmlSaveContext arg0, Element arg1) throws Exception {
        // no additional content
    }
}
