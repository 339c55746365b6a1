// Stand-in for the host runtime (authoring): presents one atom (a part of a page, e.g. a status bar
// item) as a Swing component: setObject gives the atom, getContent makes the component. forAtom
// finds the component presenter of an atom by name ("<class>SwingComponentPresenter").
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticModel;

import javax.swing.JComponent;

public abstract class AbstractSwingComponentPresenter {

    private Object object;
    private PresenterSupport parentSwingPresenter;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** @return the presentation the component is shown in (its parent presenter's), or null */
    public SwingPresentation getPresenterContext() {
        return parentSwingPresenter == null ? null : parentSwingPresenter.getPresentation();
    }

    /** @return the presenter whose page shows the component, or null */
    public PresenterSupport getParentSwingPresenter() {
        return parentSwingPresenter;
    }

    public void setParentSwingPresenter(PresenterSupport parentSwingPresenter) {
        this.parentSwingPresenter = parentSwingPresenter;
    }

    /** @return the component showing the atom while the model runs */
    public abstract JComponent getContent(TacticModel model);

    /** Releases what the component holds. */
    public void dispose() {
        // nothing held
    }

    /**
     * @return a new presenter for the atom ("<class>SwingComponentPresenter" of its class or a
     *         superclass) that has the atom and the parent presenter, or null when there is none
     */
    public static AbstractSwingComponentPresenter forAtom(Object atom, PresenterSupport parent) {
        for (Class<?> c = atom.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> pc;
            try {
                pc = Class.forName(c.getName() + "SwingComponentPresenter", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                AbstractSwingComponentPresenter p = (AbstractSwingComponentPresenter) pc.getDeclaredConstructor().newInstance();
                p.setParentSwingPresenter(parent);
                p.setObject(atom);
                return p;
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return null;
    }
}
