package com.ixtatia.fusoko.common;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * configuration utility methods for gradex atoms
 *
 */
public final class ConfigurationUtil {

    /**
     * Shared logger for all failures reported by this class.
     */
    public static final Logger LOGGER = LogManager.getLogger(ConfigurationUtil.class);

    /**
     * utility method for saving values to the configurations framework tied to a
     * specific {@linkplain GrAtom}
     * 
     * @param atom     atom to save config ony
     * @param configID config ID
     * @param value    value to save
     */
    public static final <T extends GrAtom & Configurable> void saveValue(final T atom, final String configID,
            final Object value) {
        // Saves with the silent flag set to false.
        saveValue(atom, configID, value, false);
    }

    /**
     * utility method for saving values to the configurations framework tied to a
     * specific {@linkplain GrAtom}
     * 
     * @param atom     atom to save config ony
     * @param configID config ID
     * @param value    value to save
     */
    public static final <T extends GrAtom & Configurable> void saveValue(final T atom, final String configID,
            final Object value, boolean silent) {
        // Unlike ConfigurableService, failures here are logged with a stack trace instead of being
        // dropped quietly.
        Session s = atom.getSession();
        if (s != null) {
            Configuration c = (Configuration) s.getService(Configuration.serviceSelector);
            if (c != null) {
                c.setValue(atom, configID, value, silent);
                return;
            }
        }

        // Reached only when there is no session or Configuration service; the value is then not
        // stored.
        logFailed(atom, configID, value);
    }

    private static <T extends GrAtom & Configurable> void logFailed(final T atom, final String configID,
            final Object value) {
        // Attached atoms are named by URL string in the log, detached ones by identifier.
        if (atom.isAttached()) {
            LOGGER.error(
                    "Failed to save value for atom: " + atom.getUrlString() + " - configID: " + configID + " - value: "
                            + value,
                    new Exception("TRACE_ONLY"));
        } else {
            LOGGER.error("Failed to save value for not attached atom id: " + atom.getIdentifier() + " - configID: "
                    + configID + " - value: " + value, new Exception("TRACE_ONLY"));
        }
    }

    /**
     * utility method for reading values from the configurations framework for a
     * specific {@linkplain GrAtom}
     * 
     * @param atom     atom for which to read the config
     * @param configID Configuration id
     * @param clazz    value type
     * @return configuration value or null if none was found
     */
    public static final <T extends GrAtom & Configurable, V> V getValue(final T atom, final String configID,
            Class<V> clazz) {
        Session s = atom.getSession();
        if (s != null) {
            Configuration c = (Configuration) s.getService(Configuration.serviceSelector);
            if (c != null) {
                final Object value = c.getValue(atom, configID);

                // Null covers both an unset value and a value of another type. Neither case is
                // logged.
                if (value == null || !clazz.isAssignableFrom(value.getClass())) {
                    return null;
                }

                return clazz.cast(value);
            }
        }

        // Logs only a missing session or service, not a missing value.
        logFailed(atom, configID, clazz);
        return null;
    }

    private static <T extends GrAtom & Configurable, V> void logFailed(final T atom, final String configID,
            final Class<V> clazz) {
        if (atom.isAttached()) {
            LOGGER.error("Failed to read value for atom: " + atom.getUrlString() + " - configID: " + configID
                    + " - value clazz: " + clazz, new Exception("TRACE_ONLY"));
        } else {
            LOGGER.error("Failed to read value for not attached atom id: " + atom.getIdentifier() + " - configID: "
                    + configID + " - value clazz: " + clazz, new Exception("TRACE_ONLY"));
        }
    }

    /**
     * The default applies whenever the lookup yields null: unset, wrong type, or no service. A
     * stored value is always returned as is.
     */
    public static final <T extends GrAtom & Configurable, V> V getValue(final T atom, final String configID,
            Class<V> clazz, final V defaultValue) {
        final V value = getValue(atom, configID, clazz);

        if (value == null)
            return defaultValue;
        else
            return value;
    }
}
