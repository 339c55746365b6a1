/*
 * Holds one decoded current-trace record: the two raw byte arrays as given, plus values that the
 * protected setters derive from raw codes. Raw battery current becomes a value relative to 65000,
 * a 10-bit elapsed-time code becomes seconds, and a 2-bit code becomes an IgnitionState. The
 * setters are only reachable from this package or subclasses, so the getters return defaults (0,
 * false, null) until something there fills them.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

public class CurrentTraceElement {
    public enum IgnitionState {
        IGNITION_LOCK(0),
        IGNITION_OFF(1),
        IGNITION_ACC(2),
        IGNITION_ON(3);

        private int value;
        private IgnitionState(int value) {
                this.value = value;
        }

        public int getValue() {
                return value;
        }

        /**
         * Linear search over the four constants; any other code, such as 4 or -1, yields null.
         */
        public static IgnitionState fromValue(int value) {
                for (IgnitionState entry : IgnitionState.values()) {
                        if (entry.getValue() == value)
                                return entry;
                }
                return null;
        }
    };

    /**
     * The same array references passed to the constructor are kept and returned by the getters, so
     * later writes to those arrays show up here.
     */
    private final byte[] bytesMemory1;
    private final byte[] bytesMemory2;

    /* raw values above 65000 are stored as 0, others relative to 65000 */
    private int ispBattCurr;

    /*
    1: ... 480: Steps of 1 sec
    481 ... 532: Steps of 60 sec
    533 ... 670: Steps of 600 sec
    671 ... 814: Steps of 3600 sec
    815 ... 1023: Steps of 86400 sec
    Rest Reserved
     */
    private int timeElapsed;
    private IgnitionState ignitionSwitch;

    private boolean canActive;
    private boolean carLocked;
    private boolean doorOpen;

    private boolean linActive;
    private long timeBeforeRead;


    public CurrentTraceElement(byte[] bytesMemory1, byte[] bytesMemory2) {
        this.bytesMemory1 = bytesMemory1;
        this.bytesMemory2 = bytesMemory2;
    }

    public byte[] getBytesMemory1() {
        return bytesMemory1;
    }

    public byte[] getBytesMemory2() {
        return bytesMemory2;
    }

    public int getISPBattCurr() {
        return ispBattCurr;
    }

    /**
     * @param battCurr raw current value
     *
     */
    protected void setISPBattCurr(int battCurr) {
        // The sign is dropped first; magnitudes above 65000 become 0, others are offset by 65000,
        // so raw 64000 gives -1000 and raw 65000 gives 0.
        final int absValue = Math.abs(battCurr);
        if(absValue > 65000) {
            this.ispBattCurr = 0;
        }
        else {
            this.ispBattCurr = absValue - 65000;
        }
    }

    public int getTimeElapsed() {
        return timeElapsed;
    }
/*
        1: ... 480: Steps of 1 sec
        481 ... 532: Steps of 60 sec
        533 ... 670: Steps of 600 sec
        671 ... 814: Steps of 3600 sec
        815 ... 1023: Steps of 86400 sec
        Rest Reserved
         */
    protected void setTimeElapsed(int time) {
        // Each band continues where the previous one ends: code 532 gives 480+52*60=3600, 670
        // gives 3600+138*600=86400, 814 gives 86400+144*3600=604800; code 500 gives 480+20*60=1680
        // seconds.
        if(0 < time && time <= 480) {
            this.timeElapsed = time;
        }
        else if(480 < time && time <= 532) {
            this.timeElapsed = 480 + (time - 480) * 60;
        }
        else if(532 < time && time <= 670) {
            this.timeElapsed = 3600 + (time - 532) * 600;
        }
        else if(670 < time && time <= 814) {
            this.timeElapsed = 86400 + (time - 670) * 3600;
        }
        else if(814 < time &&  time <= 1023) {
            this.timeElapsed = 604800 + (time - 814) * 86400;
        }
        else {
            // Code 0, negative codes and reserved codes above 1023 all map to 0 seconds.
            this.timeElapsed = 0;
        }
    }

    public IgnitionState getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public int getIgnitionSwitchNumberValue() {
        // Throws NullPointerException if the ignition state was never set or was set with a code
        // outside 0..3, since fromValue then leaves it null.
        return getIgnitionSwitch().getValue();
    }

    protected void setIgnitionSwitch(int ignition) {
        this.ignitionSwitch = IgnitionState.fromValue(ignition);
    }

    public boolean isCanActive() {
        return canActive;
    }

    protected void setCanActive(boolean isActive) {
        this.canActive = isActive;
    }

    public boolean isCarLocked() {
        return carLocked;
    }

    protected void setCarLocked(boolean isLocked) {
        this.carLocked = isLocked;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    protected void setDoorOpen(boolean isOpen) {
        this.doorOpen = isOpen;
    }

    public boolean isLinActive() {
        return linActive;
    }

    protected void setLinActive(boolean isActive) {
        this.linActive = isActive;
    }

    public long getTimeBeforeRead() {
		return timeBeforeRead;
	}

	/**
	 * Unlike the other setters, this one is public and stores the value without conversion.
	 */
	public void setTimeBeforeRead(final long timeBeforeRead) {
		this.timeBeforeRead = timeBeforeRead;
	}
}
