/*
 * Connects a tile button to the tile's runtime tree. createActionListener returns a listener that,
 * on each click, schedules a RuntimeRunner through WorkUtilities.runLater. The runner fetches the
 * tile's runtime and executes it with a listener that only logs the outcome. setButtonEnabled
 * toggles the button for as long as the button is still reachable.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Listens to GUI events of the tile button and starts the runtime of the 
 * tile.
 */
public class TileRunner {

    final static Logger LOGGER = LogManager.getLogger(TileRunner.class);
    final Tile tile;
    /**
     * Held weakly so that the runner does not keep the button alive; once the button is collected,
     * setButtonEnabled does nothing.
     */
    final WeakReference<JButton> button;

    public TileRunner(Tile tile, JButton button) {
        this.tile = tile;
        this.button = new WeakReference<>(button);
    }

    /**
     * @param context is used by the action listener to invoke the tactic tree
     * @return the implementation of the button action.
     */
    public ActionListener createActionListener(TacticContext context) {
        return new TileButtonListener(context);
    }

    /**
     * Enables or disables the tile button if it still exists.
     * @param enabled whether the tile button is enabled
     */
    public void setButtonEnabled(boolean enabled) {
        JButton jButton = button.get();
        if (jButton != null) {
            jButton.setEnabled(enabled);
        }
    }

    private final class TileButtonListener implements ActionListener {
        
        private final TacticContext context;

        public TileButtonListener(TacticContext context) {
            this.context = context;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // The tree is not executed inside actionPerformed; the click only hands a new
            // RuntimeRunner to WorkUtilities.runLater.
            WorkUtilities.runLater(new RuntimeRunner(context));
        }
    }

    private final class RuntimeRunner implements Runnable {

        private final TacticContext context;

        public RuntimeRunner(TacticContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            // The runtime is looked up when the runner runs, not when the listener was created, so
            // it reflects the tile at click time. When getRuntime returns null, nothing is
            // executed and an error is logged.
            Tree runtime = tile.getRuntime();
            if (runtime != null) {
                runtime.execute(context, new RuntimeTacticListener());
            } else {
                LOGGER.error("Tile has no enabled runtime: " + tile.getUrlString());
            }
        }
    }

    final class RuntimeTacticListener implements TacticListener {

        @Override
        public void tacticException(ExceptionEvent event) {
            Exception e = event.getException();
            // An abort is acknowledged with abortComplete and is then still logged as an error,
            // like any other exception.
            if (e instanceof AbortException) {
                LOGGER.info("Caught AbortException - Stopping tile URL: " + tile.getUrlString());
                ((AbortException) e).abortComplete();
            }
            LOGGER.error("Tile failed: " + tile.getUrlString(), e);
        }

        @Override
        public void tacticComplete(TacticResult result) {
            LOGGER.info("Finished tile: " + tile.getUrlString());
        }
    }
}
