/*
 * Shows the enabled modules of an entry tactic and runs them one after another, acting as their
 * EntryModuleRunner. present takes a snapshot of the modules, builds the panel on the Swing event
 * thread, and then queues runModules through WorkUtilities. Each module runs from a queued
 * SingleModuleRunner. Its moduleFinished callback marks its row done, advances the progress bar
 * and starts the next module. moduleFailed marks the row and reports an exception, and starts no
 * further module. When the iterator is empty, the presenter reports its result.
 */
package com.ixtatia.fusoko.entry;

import com.ixtatia.fusoko.entry.exception.EntryFailedException;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.controls.BrowserProgressBar;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntryTacticSwingPresenter extends PresenterSupport implements EntryModuleRunner
{
    private static final Logger LOGGER = LogManager.getLogger(EntryTacticSwingPresenter.class);

    private BrowserPresenterControlPaneInDia controlPane;
    private BrowserProgressBar progressBar;
    /**
     * Cursor shared by runModules, runNextModule and the module callbacks; it is set before the
     * first module starts.
     */
    private Iterator<EntryModule> modulesIterator;
    /**
     * Rows keyed by module URL string. They are filled in showModules before any module is queued.
     * Two modules with the same URL string would share the row put in last.
     */
    private HashMap<String,EntryModuleGUI> moduleEntryMap;

    private EntryTactic getEntryTactic()
    {
        return (EntryTactic) getModel();
    }

    /**
     * Gives modules access to the tactic through the runner; EntryModule passes it to each task's
     * validity check.
     */
    @Override
    public TacticModel getTacticModel()
    {
        return getEntryTactic();
    }

    @Override
    protected void present()
    {
        processModules();

    }

    private void processModules()
    {
        // Copies the enabled modules, so the UI and the later run both use this fixed list in the
        // same order.
        final List<EntryModule> modules = new ArrayList<EntryModule>(getEntryTactic().getEnabledContents(EntryModule.class));
        // Component building is posted to the Swing event thread, not done in present's caller.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                showModules(modules);
            }
        });
    }

    void showModules(final List<EntryModule> modules)
    {
        final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
        controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
        controlPane.setOkEnabled(false);
        controlPane.setOkVisible(0);
        // Both buttons send the same result event with a null payload, so the presenter does not
        // tell them apart.
        controlPane.addPresenterControlListener(new PresenterControlListener()
        {

            public void okAction(final PresenterControlEvent event)
            {
                notifyResult(new PresenterResultEvent(this,  null));
            }

            public void notOkAction(final PresenterControlEvent event)
            {
                notifyResult(new PresenterResultEvent(this,  null));
            }
        });
        //Counting the modules for a nicer progress display
        final int numModules = modules.size();
        final JPanel mainPanel = new JPanel(new BorderLayout());
        final JPanel topPanel = new JPanel(new BorderLayout());
        final BrowserLabel heading = factory.createBrowserLabel("Die Diagnose-Applikation wird gestartet...");
        // The range is 0 to the module count, and each finished module adds one; with 3 modules
        // the bar reaches 3 only if all three succeed.
        progressBar = factory.createBrowserProgressBar(0, numModules);
        progressBar.setString("Fortschritt");
        topPanel.add(heading, BorderLayout.NORTH);
        topPanel.add(progressBar, BorderLayout.CENTER);
        mainPanel.add(topPanel, BorderLayout.NORTH);

        final JPanel centerPanel = new JPanel();
        final BoxLayout centerLayout = new BoxLayout(centerPanel, BoxLayout.Y_AXIS);
        centerPanel.setLayout(centerLayout);
        moduleEntryMap = new HashMap<String,EntryModuleGUI>();
        // One row per module, in list order, which is also the run order.
        for (final EntryModule module : modules) {
            final MessageModel displayMessage = module.getName();
            final EntryModuleGUI entry = new EntryModuleGUI(displayMessage.getLocalisedString());
            centerPanel.add(entry);
            // The key is the URL string, so a callback can find a row from the module alone.
            moduleEntryMap.put(module.getUrlString(), entry);
        }
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        controlPane.add(mainPanel);
        addContent(controlPane);
        // Running is queued only after the rows and the map exist, so the callbacks find their
        // rows.
        WorkUtilities.runLater(new Runnable()
        {
            public void run()
            {
                runModules(modules);
            }
        }
        );

    }

    private void runNextModule()
    {
        // Starts at most one module. The next one is started only from moduleFinished, so modules
        // run strictly in sequence.
        if (modulesIterator.hasNext()) {
            final EntryModule module = modulesIterator.next();
            //Move from pending to running for the current module
            moduleEntryMap.get(module.getUrlString()).setRunning();
            WorkUtilities.runLater(new SingleModuleRunner(module), false);
        }
        else notifyFinished();
    }

    private void notifyFinished()
    {
        LOGGER.info("Finished running modules.");
        notifyResult(new PresenterResultEvent(this, null));
    }

    private void notifyFailed(EntryModule module)
    {
        // The exception event carries the module URL; nothing here starts another module.
        presenterException(new ExceptionEvent(this, new EntryFailedException("Module failed! URL: " + module.getUrlString())));
    }

    void runModules(final List<EntryModule> modules)
    {
        // Replaces any earlier iterator, so each call starts again from the first module of the
        // given list.
        modulesIterator = modules.iterator();
        runNextModule();
    }

    private static class EntryModuleGUI extends JPanel
    {

        final JLabel progressLabel = new JLabel("");

        public EntryModuleGUI(String displayName)
        {
            final double[][] size = {{ 20, -2.0, 20, 50}, {30}};
            final TableLayout layout = new TableLayout(size);
            this.setLayout(layout);
            final JLabel spacer = new JLabel(" ");
            final JLabel label = new JLabel(displayName);
            final JLabel spacer2 = new JLabel(" ");
            add(spacer, "0,0,0,0");
            add(label, "1,0,1,0");
            add(spacer2, "2,0,2,0");
            add(progressLabel, "3,0,3,0");
            setPreferredSize(getSize());
        }

        /**
         * The status setters can be called from non-Swing threads, so each one posts its label
         * change to the event thread.
         */
        public void setFailure()
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    progressLabel.setText("FEHLGESCHLAGEN");
                }
            });
        }

        public void setRunning()
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    progressLabel.setText("LÄUFT");
                }
            });
        }

        public void setSuccessful()
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    progressLabel.setText("ERLEDIGT");
                }
            });
        }
    };

    private final class SingleModuleRunner implements Runnable
    {
        private final EntryModule module;

        SingleModuleRunner(EntryModule module)
        {
            this.module = module;
        }

        @Override
        public void run()
        {
            // Passes this presenter as the runner, so the module's outcome comes back through
            // moduleFinished or moduleFailed.
            module.exec(getPresentation().getTacticContext(), EntryTacticSwingPresenter.this);
        }
    }

    @Override
    public void moduleFailed(EntryModule module)
    {
        // The row is marked failed and an exception event is raised; since runNextModule is not
        // called, the remaining rows stay unchanged.
        moduleEntryMap.get(module.getUrlString()).setFailure();
        notifyFailed(module);
    }

    @Override
    public void moduleFinished(EntryModule module)
    {
        moduleEntryMap.get(module.getUrlString()).setSuccessful();
        // Both the read and the write of the bar value happen on the event thread, so the
        // increments are applied in order there.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                progressBar.setValue(progressBar.getValue() + 1);
            }
        });
        // Continues the chain on the thread that called moduleFinished; when no module is left,
        // notifyFinished reports the result.
        runNextModule();
    }
}
