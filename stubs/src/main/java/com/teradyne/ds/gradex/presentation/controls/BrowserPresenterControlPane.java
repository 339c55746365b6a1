// Stand-in for the host runtime (presentation controls): the panel a presenter shows its content
// in (BorderLayout, content in the centre) with a button bar (back, not OK, OK) below. The OK
// visibility takes a JOptionPane option: CLOSED_OPTION (-1) hides OK, OK_OPTION (0) shows it,
// OK_CANCEL_OPTION also shows the not-OK button. The window's OK/Cancel of the presentation run
// the same actions (fireOkAction/fireNotOkAction). Actions added (add(Action)) join the button bar.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.swing.WorkButtonGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BrowserPresenterControlPane extends WorkButtonGroup {

    private static final long serialVersionUID = 1L;

    private final transient PresenterSupport presenter;
    private final transient List<PresenterControlListener> listeners = new CopyOnWriteArrayList<>();
    private final JPanel buttonBar;
    private final JButton okButton = new JButton("OK");
    private final JButton notOkButton = new JButton("Cancel");
    private final JButton backButton = new JButton("Back");
    private Component content;

    public BrowserPresenterControlPane(PresenterSupport presenter) {
        super(new BorderLayout());
        this.presenter = presenter;
        buttonBar = getButtonRow();
        backButton.setVisible(false);
        notOkButton.setVisible(false);
        buttonBar.add(backButton);
        buttonBar.add(notOkButton);
        buttonBar.add(okButton);
        buttonBar.setOpaque(false);
        okButton.addActionListener(e -> fireOkAction(new PresenterControlEvent(this)));
        notOkButton.addActionListener(e -> fireNotOkAction(new PresenterControlEvent(this)));
        super.addImpl(buttonBar, BorderLayout.SOUTH, -1);
        if (presenter != null) {
            presenter.addControlPane(this);
        }
    }

    public PresenterSupport getPresenter() {
        return presenter;
    }

    /** Components without a constraint go to the centre; the button bar stays below. */
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        Object where = constraints == null ? BorderLayout.CENTER : constraints;
        if (BorderLayout.CENTER.equals(where)) {
            if (content != null && content.getParent() == this) {
                remove(content);
            }
            content = comp;
        }
        super.addImpl(comp, where, index);
    }

    /** Removes everything but the button bar. */
    public void removeContent() {
        for (Component c : getComponents()) {
            if (c != buttonBar) {
                remove(c);
            }
        }
        content = null;
        revalidate();
        repaint();
    }

    public void addPresenterControlListener(PresenterControlListener l) {
        listeners.add(l);
    }

    public void fireOkAction(PresenterControlEvent event) {
        for (PresenterControlListener l : listeners) {
            l.okAction(event);
        }
    }

    public void fireOkAction() {
        fireOkAction(new PresenterControlEvent(this));
    }

    public void fireNotOkAction(PresenterControlEvent event) {
        for (PresenterControlListener l : listeners) {
            l.notOkAction(event);
        }
    }

    public void fireNotOkAction() {
        fireNotOkAction(new PresenterControlEvent(this));
    }

    public void setOkVisible(int option) {
        okButton.setVisible(option != JOptionPane.CLOSED_OPTION);
        notOkButton.setVisible(option == JOptionPane.OK_CANCEL_OPTION || option == JOptionPane.YES_NO_CANCEL_OPTION);
    }

    public void setOkVisible(boolean visible) {
        okButton.setVisible(visible);
    }

    public void setOkEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    public void setNotOkEnabled(boolean enabled, String label) {
        notOkButton.setEnabled(enabled);
        notOkButton.setVisible(true);
        if (label != null) {
            notOkButton.setText(label);
        }
    }

    public void setBackVisible(int option) {
        backButton.setVisible(option != JOptionPane.CLOSED_OPTION);
    }

    public void setBackEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
    }

    public void setButtonsEnable(boolean enabled) {
        okButton.setEnabled(enabled);
        notOkButton.setEnabled(enabled);
        backButton.setEnabled(enabled);
    }

    /** Forgets the listeners. */
    public void dispose() {
        listeners.clear();
    }
}
