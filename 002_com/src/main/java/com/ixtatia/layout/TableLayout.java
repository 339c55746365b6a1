package com.ixtatia.layout;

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
}
