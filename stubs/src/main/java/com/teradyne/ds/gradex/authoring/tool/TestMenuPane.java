// Stand-in for the host runtime (authoring tools): a pane listing tests as buttons; pressing one
// runs what was given for it.
package com.teradyne.ds.gradex.authoring.tool;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TestModel;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TestMenuPane extends JPanel {

    private static final long serialVersionUID = 1L;

    public TestMenuPane() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** Adds a button for the test that runs the action. */
    public JButton addTest(TestModel test, Runnable action) {
        String text = test instanceof GrAtom ? ((GrAtom) test).getName().getLocalisedString() : String.valueOf(test);
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        add(button);
        return button;
    }
}
