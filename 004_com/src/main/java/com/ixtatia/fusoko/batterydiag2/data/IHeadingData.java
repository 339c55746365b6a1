package com.ixtatia.fusoko.batterydiag2.data;

import java.util.Date;

/**
 * Abstraction of heading data, implemented by this and other modules. Used for sorting e.g. in
 * UI panel.
 */
public interface IHeadingData {
    /**
     * @return whether the duration of the element is too short.
     */
    boolean isDurationTooShort();

    /**
     * @return whether the element is valid.
     */
    boolean isValidElement();

    /**
     * @return the ODO.
     */
    int getOdo();

    /**
     * @return total duration.
     */
    int getDuration();

    /**
     * @return date
     */
    Date getDate();
}
