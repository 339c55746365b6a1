package com.ixtatia.layout;

import java.awt.Component;

/**
 * Table layout of the project's panels. It hands on to the TableLayout of info.clearthought,
 * whose constants (FILL = -1, PREFERRED = -2, MINIMUM = -3, alignments) are the same as in
 * {@link TableLayoutConstants}.
 */
public class TableLayout extends info.clearthought.layout.TableLayout {

    private static final long serialVersionUID = 1L;

    /**
     * @param size column sizes in size[0], row sizes in size[1]; each a pixel count, a fraction of
     *             the free space, or one of FILL, PREFERRED, MINIMUM
     */
    public TableLayout(final double[][] size) {
        super(size);
    }

    /**
     * Also takes the constraints "col, row, hAlign" and "col1, row1, col2, row2, hAlign" that the
     * panels use; their vertical alignment is FULL, as when a constraint leaves it out.
     */
    @Override
    public void addLayoutComponent(final Component component, final Object constraint) {
        final int parts = constraint instanceof String ? ((String) constraint).split(",").length : 0;
        super.addLayoutComponent(component, parts == 3 || parts == 5 ? constraint + ", f" : constraint);
    }
}
