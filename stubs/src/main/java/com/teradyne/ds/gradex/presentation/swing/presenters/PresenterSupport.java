// Stand-in for the host runtime (presentation): base of the Swing presenters. The presentation
// creates it, calls init and then present(); the presenter puts its Swing content with addContent
// and ends the presentation once, with notifyResult or presenterException (later calls are
// ignored). okPressed/cancelPressed are what the window's OK and Cancel do: they run the OK or
// not-OK action of the presenter's control panes and then, if the presenter has not ended, end it
// with the default result or an abort.
package com.teradyne.ds.gradex.presentation.swing.presenters;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class PresenterSupport {

    protected PresenterModel model;
    protected PresenterListener listener;
    /** The presentation this presenter runs in (as getContext()). */
    protected SwingPresentation context;
    private final JPanel content = new JPanel(new BorderLayout());
    private final List<BrowserPresenterControlPane> controlPanes = new ArrayList<>();
    private boolean finished;

    /** Called by the presentation before present(). */
    public void init(SwingPresentation presentation, PresenterModel model, PresenterListener listener) {
        this.context = presentation;
        this.model = model;
        this.listener = listener;
    }

    /** Builds the presenter's content and starts whatever it shows. */
    protected abstract void present() throws ApplicationException;

    /** Called by the presentation: present(), an exception ending the presentation. */
    public void start() {
        try {
            present();
        } catch (Exception e) {
            presenterException(e);
        }
    }

    /** @return the session of the presentation, or null */
    public Session getSession() {
        return context == null ? null : context.getSession();
    }

    public PresenterModel getModel() {
        return model;
    }

    public SwingPresentation getPresentation() {
        return context;
    }

    /** @return the presentation this presenter runs in */
    public SwingPresentation getContext() {
        return context;
    }

    /** @return the panel the presenter's content is shown in */
    public JComponent getContent() {
        return content;
    }

    /** Shows the component (in place of what was shown before); a window that is too small for it grows (up to the screen). */
    public void addContent(Component component) {
        content.removeAll();
        content.add(component, BorderLayout.CENTER);
        content.revalidate();
        content.repaint();
        java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(content);
        java.awt.Dimension preferred = window == null ? null : window.getPreferredSize();
        if (preferred != null && (preferred.width > window.getWidth() || preferred.height > window.getHeight())) {
            // but not beyond the screen, so that its OK and Cancel stay in reach
            java.awt.Rectangle screen = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            window.setSize(Math.min(Math.max(window.getWidth(), preferred.width), screen.width),
                    Math.min(Math.max(window.getHeight(), preferred.height), screen.height));
            window.setLocationRelativeTo(null);
        }
    }

    public void removeContent(Component component) {
        content.remove(component);
        content.revalidate();
        content.repaint();
    }

    public void removeContent() {
        content.removeAll();
        content.revalidate();
        content.repaint();
    }

    /** Called by a control pane made for this presenter. */
    public synchronized void addControlPane(BrowserPresenterControlPane pane) {
        controlPanes.add(pane);
    }

    private synchronized List<BrowserPresenterControlPane> controlPanes() {
        return new ArrayList<>(controlPanes);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    private synchronized boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    public void notifyResult(PresenterResultEvent event) {
        if (finish()) {
            context.removePresenterModel(model);
            listener.notifyResult(event);
        }
    }

    public void notifyResult(TacticResult result) {
        notifyResult(new PresenterResultEvent(this, result));
    }

    public void presenterException(ExceptionEvent event) {
        if (finish()) {
            context.removePresenterModel(model);
            listener.presenterException(event);
        }
    }

    public void presenterException(Exception exception) {
        presenterException(new ExceptionEvent(model, exception));
    }

    public void presenterException(Object source, Exception exception) {
        presenterException(new ExceptionEvent(source, exception));
    }

    /** Aborts the presentation: it ends with the abort exception. */
    public void abort(AbortException exception) {
        presenterException(exception);
        exception.abortComplete();
    }

    /** Called once the presentation of the model has ended. */
    public void dispose() {
        // nothing to release
    }

    /** The window's OK. */
    public void okPressed() {
        for (BrowserPresenterControlPane pane : controlPanes()) {
            pane.fireOkAction();
        }
        if (!isFinished()) {
            notifyResult(new PresenterResultEvent(this, null));
        }
    }

    /** The window's Cancel. */
    public void cancelPressed() {
        for (BrowserPresenterControlPane pane : controlPanes()) {
            pane.fireNotOkAction();
        }
        if (!isFinished()) {
            abort(new AbortException("Cancelled"));
        }
    }
}
