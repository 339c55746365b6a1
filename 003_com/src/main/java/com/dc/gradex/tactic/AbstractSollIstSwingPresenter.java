/*
 * Shared base for Swing presenters. present schedules myPresent on the Swing event thread.
 * myPresent builds a control pane from the browser factory, wraps the subclass's table panel in a
 * scroll pane, adds a refresh action and passes the pane to addContent. The OK and not-OK handlers
 * both send the controller a PresenterResultEvent with a null result. Subclasses supply the table
 * panel and the refresh logic. RefreshAction reads the TacticContext from the presentation, passes
 * it to refresh, and logs any failure instead of letting it escape.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTableInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.actions.BrowserAction;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractSollIstSwingPresenter extends PresenterSupport {
    static final Logger LOGGER = LogManager.getLogger(AbstractSollIstSwingPresenter.class);

    /**
     * Class id passed to Res.get to look up the refresh action's label.
     */
    private static final int CLSID = 10093;


    /**
     * Returns at once; the pane is built later on the Swing event dispatch thread, where Swing
     * components must be created and changed.
     */
    protected void present() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                myPresent();
            }
        });
    }

    protected void myPresent(){
        // The factory result is cast to the InDia pane type, so the configured factory must return
        // that type or a ClassCastException is thrown.
        BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia)AbstractBrowserFactoryProvider
                .getFactory().createBrowserPresenterControlPane(this);

        controlPane.setOkEnabled(true);
        controlPane.setOkVisible(0);

        // Both handlers send the same event with a null result, so the controller cannot tell OK
        // from cancel by the result alone.
        controlPane.addPresenterControlListener(new PresenterControlListener() {
            public void okAction(PresenterControlEvent event) {
                // Notify controller that action is completed with 'ok'
                notifyResult(new PresenterResultEvent(this, null));
            }

            public void notOkAction(PresenterControlEvent event) {
                // Notify controller that action is completed with 'cancel'
                notifyResult(new PresenterResultEvent(this, null));
            }
        });
        
        // getTablePanel is called once for each presentation, and its panel becomes the content of
        // the scroll pane.
        JPanel tablePanel = getTablePanel();
        BrowserScrollPaneInDia scrollPane = new BrowserScrollPaneInDia(tablePanel);
        
        RefreshAction refreshAction = new RefreshAction(controlPane);
        controlPane.add(refreshAction);
        
        controlPane.add(scrollPane, BorderLayout.CENTER);
        addContent(controlPane);
    }
    
    /**
     * Update column rendering.
     * 
     * @param table Table
     */
    protected void updateColumnSizes(BrowserTableInDia table) {
        TableColumnModel model = table.getColumnModel();
        int size = model.getColumnCount();
        // Widths are set only when the table has exactly three columns; any other count leaves the
        // current widths unchanged. The preferred widths 334 + 333 + 333 add up to 1000, so the
        // columns start as near-equal thirds.
        if (size == 3) {
            model.getColumn(0).setPreferredWidth(334);
            model.getColumn(1).setPreferredWidth(333);
            model.getColumn(2).setPreferredWidth(333);
        }
    }
    
    /**
     * Refresh data.
     * 
     * @param context TacticContext
     * @throws ControlFlowException 
     */
    protected abstract void refresh(TacticContext context)throws ControlFlowException;
    
    /**
     * Get the Panel that holds the data table.
     * 
     * @return Panel holding the table
     */
    protected abstract JPanel getTablePanel();
    
    /**
     * Refresh action.
     *
     */
    protected class RefreshAction extends BrowserAction {

        private static final long serialVersionUID = -627324701589591066L;

        public RefreshAction(BrowserPresenterControlPaneInDia controlPane) {
            super(controlPane, Res.get(CLSID, 3) );
            putValue("mergeOrder", 5);
        }

        public void run() {
            // Die Presentation holen, an die das TacticModel gebunden ist. 

            SwingPresentation p = getPresentation();
            // A missing presentation or context is logged and the refresh is skipped, so the
            // action never throws.
            if ( p != null ) {
                TacticContext tc = getPresentation().getTacticContext();
                if ( tc != null ) {
                    try {
                        // Any exception from refresh, including a ControlFlowException, is logged
                        // as an error and does not leave the action.
                        refresh(tc);
                    }
                    catch (Exception e1) {
                        LOGGER.error("Refresh failed. Cause = " , e1);
                    }
                }
                else {
                    LOGGER.error("Couldn't get TacticContext from presentation.");
                }
            }
            else {
                LOGGER.error("Couldn't get SwingPresentation.");
            }
        }
    }

}
