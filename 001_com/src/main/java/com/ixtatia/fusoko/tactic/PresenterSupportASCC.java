/*
 * Base Swing presenter that runs a subclass task behind an indeterminate progress screen and then
 * shows either an error screen or the subclass's own GUI. present() is the entry point: on its
 * first call it creates the Utility from the session and calls init(), then queues one of three
 * screens on the Swing event thread according to the bError, bShowError and bShowProgress flags.
 * presentProgress builds the wait screen, clears bShowProgress and schedules workTask; once the
 * task finishes, present() runs again and follows the flags and error fields the task left. On the
 * error screen, retry resets the flags and starts the cycle over, and cancel goes to the
 * subclass's notOkAction.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper.AsccErrorMessage;
import com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper.AsccErrorMessageMapper;
import com.ixtatia.fusoko.utility.Utility;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicProgressBarUI;

import org.jdom.JDOMException;

public abstract class PresenterSupportASCC extends PresenterSupport implements PresenterControlListener, ActionListener
{
	/**
	 * Text block ids, each resolved to display text through util.getTextBlock.
	 */
	final String TB_WAIT = "3055";
	final String TB_ERROR_ATTENTION = "5033";
	final String TB_ERROR_HEADER = "7676";
	final String TB_CANCELBUTTON = "8060";
	final String TB_RETRYBUTTON = "8061";
	final String TB_ERRORMESSAGE = "26686";
	final String TB_ERRORSOURCE = "13028";
	final String TB_ERRORCODE = "19061";
	final String TB_DEFAULTERROR = "61302";
	final String TB_ADDITIONALINFORMATIONS = "5904";
	final String TB_BUSINESSCASE = "83928";
	Dimension dButton = new Dimension(122, 32);
	JButton cancelbutton;
	BrowserPresenterControlPane controlPane;
	/**
	 * True until the progress screen has been built; the retry action sets it back to true.
	 */
	boolean bShowProgress = true;
	/**
	 * Set by the subclass in workTask; together with bShowError it selects the error screen.
	 */
	boolean bError = false;
	/**
	 * When false, a failed task is passed to presentGUI instead of the error screen.
	 */
	boolean bShowError = true;
	/**
	 * Guards init() so it runs only on the first present(), not on the re-present after work or on
	 * retry.
	 */
	boolean bInit = true;
	/**
	 * One progress label per entry; it starts with TB_WAIT and subclasses may replace it in init.
	 */
	ArrayList<String> alProgressText = new ArrayList<String>(Arrays.asList(new String[]
	{TB_WAIT}));
	/**
	 * Defaults kept unless a subclass calls the setters; ERRORCODE and ERRORSOURCE are also the
	 * lookup keys passed to AsccErrorMessageMapper.
	 */
	private String ERRORMESSAGE = "Unknown exception";
	private String ERRORSOURCE = "FuSoKo";
	private String ERRORCODE = "9999";
	Utility util;
	protected void present()
	{
		// Created once, on the first call, from the session available at that time; every text
		// block lookup below depends on it.
		if (null == util)
		{
			this.util = new Utility(getSession());
		}
		if (this.bInit)
		{
			// The flag is cleared before init runs, so later calls skip it and keep the progress
			// texts it set.
			this.bInit = false;
			init();
		}
		Runnable runProgress = new Runnable()
		{
			public void run()
			{
				presentProgress();
			};
		};
		Runnable runGUI = new Runnable()
		{
			public void run()
			{
				presentGUI();
			};
		};
		Runnable runError = new Runnable()
		{
			@Override
			public void run()
			{
				presentError();
			};
		};
		// Example: on the first call bError is false and bShowProgress is true, so the progress
		// screen is queued. After workTask sets bError, the error screen is queued. If the task
		// succeeded, bShowProgress is already false, so presentGUI is queued.
		if (this.bError && this.bShowError)
		{
			SwingUtilities.invokeLater(runError);
		}
		else
		{
			if (this.bShowProgress)
			{
				SwingUtilities.invokeLater(runProgress);
			}
			else
			{
				SwingUtilities.invokeLater(runGUI);
			}
		}
	}
	protected void presentProgress()
	{
		// Any earlier screen is removed before the new control pane is built.
		removeContent();
		this.controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);
		// OK stays disabled while the task is pending.
		this.controlPane.setOkEnabled(false);
		this.controlPane.addPresenterControlListener(this);
		// The pane's own content and children are cleared so that only the panel built here is
		// shown.
		this.controlPane.removeContent();
		this.controlPane.removeAll();
		this.controlPane.setLayout(new BoxLayout(this.controlPane, BoxLayout.PAGE_AXIS));
		this.controlPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		this.controlPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		this.controlPane.setAlignmentY(JPanel.TOP_ALIGNMENT);
		this.controlPane.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JPanel presenterPanel = new JPanel();
		presenterPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		presenterPanel.setLayout(new BoxLayout(presenterPanel, BoxLayout.PAGE_AXIS));
		presenterPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		presenterPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		// Each text block id becomes a label with a 6 pixel filler above it.
		for (String strText : alProgressText)
		{
			presenterPanel.add(new Box.Filler(new Dimension(0, 0), new Dimension(6, 6), new Dimension(6, 6)));
			JLabel jt = new JLabel();
			jt.setText(util.getTextBlock(strText));
			jt.setFont(SwingDeliveryUI.getStandardFont());
			jt.setFocusable(false);
			jt.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jt.setAlignmentY(JLabel.TOP_ALIGNMENT);
			jt.setAlignmentX(JLabel.LEFT_ALIGNMENT);
			presenterPanel.add(jt);
		}
		JLabel jlSpacer = new JLabel();
		jlSpacer.setText(" ");
		jlSpacer.setFont(SwingDeliveryUI.getStandardFont());
		jlSpacer.setFocusable(false);
		jlSpacer.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		jlSpacer.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		jlSpacer.setAlignmentY(JLabel.TOP_ALIGNMENT);
		presenterPanel.add(jlSpacer);
		JProgressBar jp = new JProgressBar();
		// An indeterminate bar with an empty string shows activity without a percentage.
		jp.setIndeterminate(true);
		jp.setString("");
		jp.setForeground(SwingDeliveryUI.getProgressBarForeground());
		jp.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jp.setUI(new BasicProgressBarUI());
		jp.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, SwingDeliveryUI.getBorderColor()));
		jp.setAlignmentY(JProgressBar.TOP_ALIGNMENT);
		jp.setAlignmentX(JProgressBar.LEFT_ALIGNMENT);
		JPanel progressPanel = new JPanel();
		progressPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		progressPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.PAGE_AXIS));
		progressPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		progressPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		progressPanel.add(jp);
		presenterPanel.add(progressPanel);
		controlPane.add(presenterPanel);
		addContent(controlPane);
		// Cleared before the task is scheduled, so the present() call after workTask chooses the
		// error or GUI screen rather than building this screen again in a loop.
		this.bShowProgress = false;
		// workTask runs later through WorkUtilities.runLater. After it finishes, the progress
		// screen is removed and present() dispatches on the flags the task set.
		WorkUtilities.runLater(new Runnable()
		{
			public void run()
			{
				workTask();
				removeContent();
				present();
			}
		});
	}
	protected void presentError()
	{
		AsccErrorMessage errorMessage = null;
		try
		{
			// The lookup uses the current error code and source under the "default" key. If it
			// fails with an IO or JDOM exception, errorMessage stays null, the default error text
			// is shown and retry stays enabled.
			errorMessage = AsccErrorMessageMapper.parseXml("default", ERRORCODE, ERRORSOURCE, util);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JDOMException e)
		{
			e.printStackTrace();
		}
		removeContent();
		controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);
		controlPane.setOkVisible(-1);
		controlPane.setOkEnabled(false);
		// Of the pane's buttons, only cancel is enabled. Its listener callback is the subclass's
		// notOkAction.
		controlPane.setNotOkEnabled(true, util.getTextBlock(TB_CANCELBUTTON));
		controlPane.addPresenterControlListener(this);
		controlPane.setBackVisible(-1);
		controlPane.setBackEnabled(false);
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		// The cast requires the factory to return a BrowserPresenterControlPaneInDia; any other
		// pane class throws ClassCastException here.
		BrowserPresenterControlPaneInDia bpcpi = (BrowserPresenterControlPaneInDia) controlPane;
		AbstractAction retryAction = new AbstractAction(util.getTextBlock(TB_RETRYBUTTON))
		{
			private static final long serialVersionUID = 6054788356509085334L;
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				// Retry clears the error and re-enters present(), which shows the progress screen
				// and runs workTask again. init is not repeated, and the error fields keep their
				// values until a later failure overwrites them.
				PresenterSupportASCC.this.bError = false;
				PresenterSupportASCC.this.bShowProgress = true;
				present();
			}
		};
		bpcpi.add(retryAction);
		// The resource is resolved relative to the runtime subclass's package. If it is missing,
		// getResource returns null and the ImageIcon constructor throws.
		ImageIcon rescanIcon = new ImageIcon(this.getClass().getResource("rescan.gif"));
		// The same icon is stored under four keys of the action.
		retryAction.putValue("selectedIcon", rescanIcon);
		retryAction.putValue("largeIcon", rescanIcon);
		retryAction.putValue("mediumIcon", rescanIcon);
		retryAction.putValue("SmallIcon", rescanIcon);
		JPanel presenterPanel = new JPanel();
		presenterPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		presenterPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		presenterPanel.setLayout(new BoxLayout(presenterPanel, BoxLayout.PAGE_AXIS));
		presenterPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		presenterPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		// top
		JLabel jlAttention = new JLabel();
		jlAttention.setForeground(SwingDeliveryUI.getNotOkColor());
		jlAttention.setFont(SwingDeliveryUI.getHeaderFont());
		jlAttention.setText(util.getTextBlock(TB_ERROR_ATTENTION));
		JLabel jlHeader = new JLabel();
		jlHeader.setFont(SwingDeliveryUI.getHeaderFont());
		jlHeader.setText(util.getTextBlock(TB_ERROR_HEADER));
		presenterPanel.add(jlAttention);
		presenterPanel.add(jlHeader);
		presenterPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		presenterPanel.add(Box.createHorizontalGlue());
		// error message box
		JPanel jpError = new JPanel();
		jpError.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jpError.setLayout(new BoxLayout(jpError, BoxLayout.PAGE_AXIS));
		jpError.setAlignmentY(JPanel.TOP_ALIGNMENT);
		jpError.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JLabel jlError = new JLabel();
		jlError.setFont(SwingDeliveryUI.getHeaderFont());
		jlError.setText(util.getTextBlock(TB_ERRORMESSAGE));
		jlError.setAlignmentY(JLabel.TOP_ALIGNMENT);
		jlError.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		JTextArea jtaErrorMessage = new JTextArea();
		jtaErrorMessage.setFont(SwingDeliveryUI.getStandardFont());
		jtaErrorMessage.setLineWrap(true);
		jtaErrorMessage.setWrapStyleWord(true);
		jtaErrorMessage.setFocusable(false);
		jtaErrorMessage.setEditable(false);
		// The default text is shown unless the mapper returned a message. In that case the mapped
		// text replaces it, and the mapping decides whether retry is enabled.
		jtaErrorMessage.setText(util.getTextBlock(TB_DEFAULTERROR));
		jtaErrorMessage.setAlignmentY(JTextArea.TOP_ALIGNMENT);
		jtaErrorMessage.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
		if (null != errorMessage)
		{
			jtaErrorMessage.setText(errorMessage.getText());
			retryAction.setEnabled(errorMessage.getRetry());
		}
		jpError.add(jlError);
		jpError.add(jtaErrorMessage);
		// additional informations box
		JLabel jlAdditionalInformations = new JLabel();
		jlAdditionalInformations.setFont(SwingDeliveryUI.getHeaderFont());
		jlAdditionalInformations.setText(util.getTextBlock(TB_ADDITIONALINFORMATIONS));
		// message code box
		JPanel jpMessageCode = new JPanel();
		jpMessageCode.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jpMessageCode.setLayout(new BoxLayout(jpMessageCode, BoxLayout.LINE_AXIS));
		jpMessageCode.setAlignmentY(JPanel.TOP_ALIGNMENT);
		jpMessageCode.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JLabel jlMessageCode = new JLabel();
		jlMessageCode.setFont(SwingDeliveryUI.getStandardFont());
		jlMessageCode.setText(util.getTextBlock(TB_ERRORCODE) + ": ");
		JLabel jlMessageCodeText = new JLabel();
		jlMessageCodeText.setFont(SwingDeliveryUI.getStandardFont());
		// The raw code is shown next to its translated label, and the source row below does the
		// same.
		jlMessageCodeText.setText(ERRORCODE);
		jpMessageCode.add(jlMessageCode);
		jpMessageCode.add(jlMessageCodeText);
		// message source box
		JPanel jpMessageSource = new JPanel();
		jpMessageSource.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jpMessageSource.setLayout(new BoxLayout(jpMessageSource, BoxLayout.LINE_AXIS));
		jpMessageSource.setAlignmentY(JPanel.TOP_ALIGNMENT);
		jpMessageSource.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JLabel jlMessageSource = new JLabel();
		jlMessageSource.setFont(SwingDeliveryUI.getStandardFont());
		jlMessageSource.setText(util.getTextBlock(TB_ERRORSOURCE) + ": ");
		JLabel jlMessageSourceText = new JLabel();
		jlMessageSourceText.setFont(SwingDeliveryUI.getStandardFont());
		jlMessageSourceText.setText(ERRORSOURCE);
		jpMessageSource.add(jlMessageSource);
		jpMessageSource.add(jlMessageSourceText);
		// message box
		JPanel jpMessage = new JPanel();
		jpMessage.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jpMessage.setLayout(new BoxLayout(jpMessage, BoxLayout.LINE_AXIS));
		jpMessage.setAlignmentY(JPanel.TOP_ALIGNMENT);
		jpMessage.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JLabel jlMessage = new JLabel();
		jlMessage.setFont(SwingDeliveryUI.getStandardFont());
		jlMessage.setText(util.getTextBlock(TB_ERRORMESSAGE) + ": ");
		jlMessage.setAlignmentY(JLabel.TOP_ALIGNMENT);
		jlMessage.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		JTextArea jlMessageText = new JTextArea();
		jlMessageText.setLineWrap(true);
		jlMessageText.setWrapStyleWord(true);
		jlMessageText.setFont(SwingDeliveryUI.getStandardFont());
		jlMessageText.setAlignmentY(JTextArea.TOP_ALIGNMENT);
		jlMessageText.setAlignmentX(JTextArea.LEFT_ALIGNMENT);
		// Shows the message the subclass set, or "Unknown exception" if none was set.
		jlMessageText.setText(ERRORMESSAGE);
		jpMessage.add(jlMessage);
		jpMessage.add(jlMessageText);
		// business case box
		JPanel jpBusinessCase = new JPanel();
		jpBusinessCase.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		jpBusinessCase.setLayout(new BoxLayout(jpBusinessCase, BoxLayout.LINE_AXIS));
		jpBusinessCase.setAlignmentY(JPanel.TOP_ALIGNMENT);
		jpBusinessCase.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		JLabel jlBusinessCase = new JLabel();
		jlBusinessCase.setFont(SwingDeliveryUI.getStandardFont());
		jlBusinessCase.setText(util.getTextBlock(TB_BUSINESSCASE) + ": ");
		JLabel jlBusinessCaseText = new JLabel();
		jlBusinessCaseText.setFont(SwingDeliveryUI.getStandardFont());
		// Each subclass supplies its own value here.
		jlBusinessCaseText.setText(getBusinessCase());
		jpBusinessCase.add(jlBusinessCase);
		jpBusinessCase.add(jlBusinessCaseText);
		// add components to view
		presenterPanel.add(jpError);
		presenterPanel.add(jlAdditionalInformations);
		// The extra VeDoc EDU row appears only when the model is a ContainerTacticSupportASCC with
		// bUseVeDocEDU set.
		if ((model instanceof ContainerTacticSupportASCC))
		{
			if (((ContainerTacticSupportASCC) model).bUseVeDocEDU == true)
			{
				JLabel jlVeDocEDU = new JLabel();
				jlVeDocEDU.setFont(SwingDeliveryUI.getStandardFont());
				jlVeDocEDU.setForeground(SwingDeliveryUI.getNotOkColor());
				jlVeDocEDU.setText("VeDoc EDU");
				JPanel jpVeDocEDU = new JPanel();
				jpVeDocEDU.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
				jpVeDocEDU.setLayout(new BoxLayout(jpVeDocEDU, BoxLayout.LINE_AXIS));
				jpVeDocEDU.setAlignmentY(JPanel.TOP_ALIGNMENT);
				jpVeDocEDU.setAlignmentX(JPanel.LEFT_ALIGNMENT);
				jpVeDocEDU.add(jlVeDocEDU);
				presenterPanel.add(jpVeDocEDU);
			}
		}
		// The detail rows are added in a fixed order: business case, code, source, message.
		presenterPanel.add(jpBusinessCase);
		presenterPanel.add(jpMessageCode);
		presenterPanel.add(jpMessageSource);
		presenterPanel.add(jpMessage);
		controlPane.add(presenterPanel);
		// Revalidate and repaint apply the new layout before the pane is handed to addContent.
		controlPane.revalidate();
		controlPane.repaint();
		addContent(controlPane);
	}
	/**
	 * Retry uses its own AbstractAction, so this listener method has nothing to do.
	 */
	public void actionPerformed(ActionEvent event)
	{
	}
	/**
	 * Called once per attempt after the progress screen is shown; it must set bError and the error
	 * fields for present() to route correctly.
	 */
	protected abstract void workTask();
	/**
	 * Queued on the event thread once the task has finished without an error being shown.
	 */
	protected abstract void presentGUI();
	/**
	 * Called once, on the first present(), before any screen is built; it may refill
	 * alProgressText.
	 */
	protected abstract void init();
	protected abstract String getBusinessCase();
	/**
	 * These setters overwrite the values shown on the error screen, and the code and source also
	 * drive the mapper lookup.
	 */
	public void setErrorMessage(String strErrorMessage)
	{
		ERRORMESSAGE = strErrorMessage;
	}
	public void setErrorCode(String strErrorCode)
	{
		ERRORCODE = strErrorCode;
	}
	public void setErrorSource(String strErrorSource)
	{
		ERRORSOURCE = strErrorSource;
	}
	@Override
	public void abort(AbortException exception)
	{
		// Removes the current screen before the superclass handles the abort.
		removeContent();
		super.abort(exception);
	}
}
