package com.ixtatia.fusoko.batterydiag2.data;

import java.util.Date;

/**
 * Abstraction of heading data, implemented by this and other modules. Used for sorting e.g. in
 * UI panel.
 */
public interface IHeadingData2 {
    /**
     * @param odo the ODO of the element (for sorting)
     */
    void setOdo(int odo);

    /**
     * @param duration the total duration.
     */
    void setDuration(int duration);

    /**
     * @param date the date
     */
    void setDate(Date date);
}
