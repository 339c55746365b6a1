// Stand-in for the host runtime (diagnosis trees): the editor (customizer) of a tree; it keeps the
// object edited.
package com.teradyne.ds.gradex.diagTree;

import java.beans.Customizer;

import javax.swing.JPanel;

public class TreeEditor extends JPanel implements Customizer {

    private static final long serialVersionUID = 1L;

    private transient Object object;

    @Override
    public void setObject(Object object) {
        Object old = this.object;
        this.object = object;
        firePropertyChange("object", old, object);
    }

    public Object getObject() {
        return object;
    }
}
