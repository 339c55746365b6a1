/*
 * Abstract panel base that only stores the date its subclasses pass in at construction, adding no
 * behaviour of its own.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.AbstractPanel;

import java.util.Date;

/**
 * Abstract for all cycle panels.
 * 
 */
public abstract class AbstractCyclePanel48V extends AbstractPanel {

    private final Date readDate;


    protected AbstractCyclePanel48V(final Date readDate) {
        this.readDate = readDate;
    }

}
