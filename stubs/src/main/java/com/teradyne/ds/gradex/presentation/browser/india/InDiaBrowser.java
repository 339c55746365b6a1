// Stand-in for the host runtime (presentation): the diagnosis browser's main component.
// There is no browser of its own here: a SwingPresentation window registers itself while it is open.
package com.teradyne.ds.gradex.presentation.browser.india;

import com.teradyne.ds.gradex.tactic.TacticContext;

import javax.swing.JPanel;

public class InDiaBrowser extends JPanel {

    private static final long serialVersionUID = 1L;

    private static volatile InDiaBrowser runningInstance;

    private final transient TacticContext tacticContext;

    public InDiaBrowser(TacticContext tacticContext) {
        this.tacticContext = tacticContext;
    }

    /** @return the running browser, or null when none runs */
    public static InDiaBrowser getRunningInstance() {
        return runningInstance;
    }

    public static void setRunningInstance(InDiaBrowser browser) {
        runningInstance = browser;
    }

    public TacticContext getTacticContext() {
        return tacticContext;
    }
}
