// Stand-in for the host runtime (presentation): shows each presenter model with its presenter
// "<model class>SwingPresenter" (looked up by name in the model's package, then for its
// superclasses; a part's descriptor entry "presenter MODEL-CLASS PRESENTER-CLASS" names another), created with its no-argument constructor. The presenter's content is shown in a
// window with OK and Cancel (while it is open, the window is the running InDiaBrowser): OK ends the presentation with the presenter's result (its OK action,
// else the default result), Cancel (or closing the window) aborts it. In headless mode
// (java.awt.headless=true) the content is built but no window is opened; pressOk/pressCancel
// end it as the buttons would.
package com.teradyne.ds.gradex.presentation.swing;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.AbortListener;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.browser.india.InDiaBrowser;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SwingPresentation implements Presentation {

    private static final Logger LOGGER = LogManager.getLogger(SwingPresentation.class);

    private final Session session;
    private final boolean headless;
    private TacticContext tacticContext;
    private final Map<PresenterModel, PresenterSupport> presenters = new IdentityHashMap<>();
    private final Map<PresenterSupport, JDialog> windows = new IdentityHashMap<>();

    public SwingPresentation(Session session) {
        this(session, GraphicsEnvironment.isHeadless());
    }

    public SwingPresentation(Session session, boolean headless) {
        this.session = session;
        this.headless = headless;
    }

    public Session getSession() {
        return session;
    }

    public void setTacticContext(TacticContext tacticContext) {
        this.tacticContext = tacticContext;
    }

    @Override
    public synchronized TacticContext getTacticContext() {
        if (tacticContext == null) {
            tacticContext = new SimpleTacticContext(session, this);
        }
        return tacticContext;
    }

    @Override
    public boolean isHeadless() {
        return headless;
    }

    @Override
    public void addPresenterModel(PresenterModel model, PresenterListener listener) {
        PresenterSupport presenter;
        try {
            presenter = createPresenter(model);
        } catch (ApplicationException e) {
            listener.presenterException(new ExceptionEvent(model, e));
            return;
        }
        presenter.init(this, model, listener);
        synchronized (this) {
            presenters.put(model, presenter);
        }
        if (!headless) {
            SwingUtilities.invokeLater(() -> openWindow(presenter));
        }
        presenter.start();
    }

    /** @return a new presenter for the model: "<class>SwingPresenter" of its class or a superclass */
    static PresenterSupport createPresenter(PresenterModel model) throws ApplicationException {
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName() + "SwingPresenter";
            // the host's presenter registration: descriptor entries "presenter MODEL-CLASS PRESENTER-CLASS"
            for (String[] entry : com.teradyne.ds.launcher.Descriptors.arguments("presenter")) {
                if (entry.length == 2 && entry[0].equals(c.getName())) {
                    name = entry[1];
                }
            }
            Class<?> pc;
            try {
                pc = Class.forName(name, true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (PresenterSupport) pc.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new ApplicationException("Cannot create presenter " + name + ": " + e, e);
            }
        }
        throw new ApplicationException("No presenter for " + model.getClass().getName());
    }

    private void openWindow(PresenterSupport presenter) {
        synchronized (this) {
            if (presenter.isFinished() || !presenters.containsValue(presenter)) {
                return;
            }
        }
        JDialog dialog = new JDialog((java.awt.Frame) null, String.valueOf(presenter.getModel()), false);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.getContentPane().setLayout(new BorderLayout());
        // the window is the diagnosis browser while it shows the presenter
        InDiaBrowser browser = new InDiaBrowser(getTacticContext());
        browser.setLayout(new BorderLayout());
        browser.add(presenter.getContent(), BorderLayout.CENTER);
        dialog.getContentPane().add(browser, BorderLayout.CENTER);
        InDiaBrowser.setRunningInstance(browser);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> pressOk(presenter));
        cancel.addActionListener(e -> pressCancel(presenter));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                pressCancel(presenter);
            }
        });
        dialog.setMinimumSize(new Dimension(400, 300));
        dialog.pack();
        // as in the host's browser frame, the window stays within the screen, its OK and Cancel in reach
        java.awt.Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        dialog.setSize(Math.min(dialog.getWidth(), screen.width), Math.min(dialog.getHeight(), screen.height));
        dialog.setLocationRelativeTo(null);
        synchronized (this) {
            windows.put(presenter, dialog);
        }
        dialog.setVisible(true);
    }

    /** What the window's OK button does. */
    public void pressOk(PresenterSupport presenter) {
        presenter.okPressed();
    }

    /** What the window's Cancel button does. */
    public void pressCancel(PresenterSupport presenter) {
        presenter.cancelPressed();
    }

    @Override
    public void removePresenterModel(PresenterModel model) {
        PresenterSupport presenter;
        JDialog dialog;
        synchronized (this) {
            presenter = presenters.remove(model);
            dialog = presenter == null ? null : windows.remove(presenter);
        }
        if (presenter == null) {
            return;
        }
        Runnable end = () -> {
            try {
                presenter.dispose();
            } catch (RuntimeException e) {
                LOGGER.warn("dispose of presenter failed", e);
            }
            if (dialog != null) {
                InDiaBrowser running = InDiaBrowser.getRunningInstance();
                if (running != null && SwingUtilities.getWindowAncestor(running) == dialog) {
                    InDiaBrowser.setRunningInstance(null);
                }
                dialog.dispose();
            }
        };
        // as in the host, a shown presenter ends on the event thread, after the Swing callbacks queued there
        if (headless || SwingUtilities.isEventDispatchThread()) {
            end.run();
        } else {
            SwingUtilities.invokeLater(end);
        }
    }

    /** @return the presenters shown now, oldest first */
    public synchronized List<PresenterSupport> getPresenters() {
        return new ArrayList<>(presenters.values());
    }

    /** @return the presenter showing the model, or null */
    public synchronized PresenterSupport getPresenter(PresenterModel model) {
        return presenters.get(model);
    }

    @Override
    public void navigate(URL url, int mode, AbortListener listener) {
        LOGGER.info("navigation to " + url + " is not possible here");
        if (listener != null) {
            listener.abortVetoed();
        }
    }

    @Override
    public void removeStepbacksIncluding(PresenterModel model) {
        // there are no step backs: presentations are not kept after they end
    }
}
