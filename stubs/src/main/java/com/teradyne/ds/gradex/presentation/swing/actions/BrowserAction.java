// Stand-in for the host runtime (presentation): an action of a presenter's button row; pressing
// its button calls run().
package com.teradyne.ds.gradex.presentation.swing.actions;

import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.swing.WorkButtonGroup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class BrowserAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient WorkButtonGroup group;

    protected BrowserAction(WorkButtonGroup group, String name) {
        super(name);
        this.group = group;
    }

    public abstract void run();

    @Override
    public void actionPerformed(ActionEvent e) {
        run();
    }

    public void setIcon(Icon icon) {
        putValue(Action.SMALL_ICON, icon);
    }

    /** @return the tactic context of the presentation the group's presenter is in, or null */
    public TacticContext getTacticContext() {
        if (group instanceof BrowserPresenterControlPane) {
            PresenterSupport p = ((BrowserPresenterControlPane) group).getPresenter();
            if (p != null && p.getPresentation() != null) {
                return p.getPresentation().getTacticContext();
            }
        }
        return null;
    }
}
