package com.ixtatia.fusoko.batterydiag.data;

import java.util.Date;

/**
 * A cycle log entry with settable date, duration and odometer, plus checks for a too-short
 * duration and overall validity.
 */
public interface HeadingData {

    public abstract Date getDate();

    public abstract void setDate(Date date);

    public abstract int getDuration();

    public abstract void setDuration(int duration);

    public abstract boolean isDurationTooShort();

    public abstract int getOdo();

    public abstract void setOdo(int odo);

    public abstract boolean isValidElement();
}
