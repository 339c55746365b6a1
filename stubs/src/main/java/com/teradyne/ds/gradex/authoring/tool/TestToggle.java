// Stand-in for the host runtime (authoring tools): a toggle button of a test list that can show
// decoration icons (e.g. the last result) after its text.
package com.teradyne.ds.gradex.authoring.tool;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class TestToggle extends JToggleButton {

    private static final long serialVersionUID = 1L;

    private transient Icon[] decoration;

    /** @param decoration icons shown after the text; null: none */
    public void setDecoration(Icon[] decoration) {
        this.decoration = decoration == null ? null : decoration.clone();
        setIcon(decoration == null || decoration.length == 0 ? null : new RowIcon(this.decoration));
        repaint();
    }

    public Icon[] getDecoration() {
        return decoration == null ? null : decoration.clone();
    }

    /** The icons side by side. */
    private static final class RowIcon implements Icon {
        private final Icon[] icons;

        RowIcon(Icon[] icons) {
            this.icons = icons;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            int dx = x;
            for (Icon i : icons) {
                if (i != null) {
                    i.paintIcon(c, g, dx, y);
                    dx += i.getIconWidth();
                }
            }
        }

        @Override
        public int getIconWidth() {
            int w = 0;
            for (Icon i : icons) {
                w += i == null ? 0 : i.getIconWidth();
            }
            return w;
        }

        @Override
        public int getIconHeight() {
            int h = 0;
            for (Icon i : icons) {
                h = Math.max(h, i == null ? 0 : i.getIconHeight());
            }
            return h;
        }
    }
}
