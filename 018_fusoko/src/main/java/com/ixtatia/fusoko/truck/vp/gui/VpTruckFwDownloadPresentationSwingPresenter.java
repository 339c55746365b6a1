/*
 * Shows a progress page, asks SWRT for download URLs of the mandatory flashware, adds optional
 * flashware when the mandatory total is small, then downloads each URL over HTTP into the target
 * directory and unpacks zip files there. createGui builds the page and starts a background
 * availability check; that check fills the shared urls list and calls startNewDownloadTask, which
 * loops over the list through downloadTaskSwrt and startDownloadThread. Progress percentages
 * combine lastProgress, the zip sizes of finished files, with the byte count of the current file.
 * The volatile abortDownload flag, set by the abort button, stops both the copy loop and the file
 * loop, and the tactic ends through closeThisGui or runEvalRes.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.Proxy;
import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.io.ProgressInputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.ProxyAuthenticationStrategy;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Presenter for the Flashware download: downloads the mandatory and optional
 * Flashware via SWRT into the target directory
 */
public class VpTruckFwDownloadPresentationSwingPresenter extends PresenterSupport implements VpTruckConstantsIfc {

	/**
	 * Phases recorded through setStep: CHECK_FIRMWARE_AVAILABILITY before the SWRT request,
	 * DOWNLOADING when a file request starts and EXTRACTING after its copy loop, whether or not
	 * the file is a zip.
	 */
	enum ProgressStep {
		CHECK_FIRMWARE_AVAILABILITY, DOWNLOADING, EXTRACTING, DONE, UNKNOWN
	}

	private final static TruckEventLogger logger = TruckEventLogger.getInstance();
	/**
	 * Cached properties that map text numbers to text-block IDs; createGui replaces them with the
	 * model's properties, and getVpTruckPropsFile reloads them from the data store while they are
	 * null.
	 */
	private Properties vpTruckProps = null;
	/**
	 * Middle part of the property keys for this page, giving keys like "vp.tbid.FwDownload.text3".
	 */
	final private String propUseCase = "FwDownload";
	private VpTruckFwDownloadPresentation vpTruckFwDownloadPresentation;
	private BrowserProgressBarInDia progressBar;

	/**
	 * Taken from the model in createGui; the optional list is later rebuilt by reduceOptFwList so
	 * it holds no part number already in the mandatory list.
	 */
	private ArrayList<VpTruckSachnummerData> mustFwList;
	private ArrayList<VpTruckSachnummerData> optionalFwList;
	private ArrayList<String> fwExtensions;
	private File destDir;
	private ProgressStep step = ProgressStep.UNKNOWN;

	/**
	 * Shared by the availability check, the download loop, the progress text and
	 * getTotalDownloadSize; stays null until prepareSwrtDownload returns.
	 */
	private ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> urls = null;
	/**
	 * 1-based position of the file being downloaded, shown as "[n/total]" in the progress text
	 * together with downloadPartnumber.
	 */
	private int downloadFileCounter = 0;
	private String downloadPartnumber = "";

	private boolean downloadRunning = false;
	/**
	 * Volatile because the Swing listener writes it while background tasks read it between chunks
	 * and between files.
	 */
	private volatile boolean abortDownload = false;

	/**
	 * Start time and duration in milliseconds of the mandatory availability request; the duration
	 * is logged in whole seconds.
	 */
	private long msStartDownload = 0L;
	private long msDelta = 0L;
	/**
	 * Sum of the zip sizes of the files already finished, used as the base of each progress
	 * percentage.
	 */
	private long lastProgress = 0L;
	/**
	 * Written by unzipFile and read by startDownloadThread right after the call.
	 */
	private boolean unzipFailed = false;

	/**
	 * present GUI
	 */
	@Override
	protected void present() {
		// The Swing components must be built on the event dispatch thread, so construction is
		// posted there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createGui();
			}
		});
	}

	/**
	 * Einlesen der Properties-Datei fuer die TB-IDs aus den zentralen Daten
	 */
	private Boolean getVpTruckPropsFile() {
		// Loads at most once per null state; when the data store also returns null the caller
		// falls back to its error text.
		if (vpTruckProps == null) {
			vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
			if (vpTruckProps == null) {
				logger.warn(this.getClass(), "Vp truck properties file cant be read");
				return false;
			}
		}
		return true;
	}

	/*
	 * Nimmt sLocalisedText und ersetzt das Muster aus sLocalisedText: "{0}" durch
	 * das uebergebene sArgLocalisedText und gibt das Ergebnis zurueck. Ist das
	 * Muster "{0}" nicht vorhanden, wird sLocalisedText unveraendert zurueckgegeben
	 */
	private String addMsgArg0(String sLocalisedText, String sArgLocalisedText) {
		// The limit -1 keeps trailing empty parts, so a placeholder at the very end still yields
		// two parts; for example "Call {0}" with "hotline" gives ["Call ", ""] and then "Call
		// hotline".
		String[] sSplit = sLocalisedText.split("\\{0\\}", -1);
		String sErgebnis = sLocalisedText;

		// A single part means the text has no "{0}", and it is returned as it was.
		if (sSplit.length > 1)
			sErgebnis = sSplit[0] + sArgLocalisedText + sSplit[1];

		return sErgebnis;
	}

	/**
	 * Vom Entwickler defininierte Text-Bloecke, Hinweistexte usw. aus dem TB
	 * auslesen und uebergeben.
	 *
	 * @param useCase (Anwendungsfall-Name aus Property-Datei)
	 * @param textNr  (lfd Nr. des Textes aus Property-Datei)
	 * @return String Text Block
	 */
	private String getTBIDtext(String useCase, String textNr) {
		String sTextBlock;
		// Returned unchanged when no properties can be loaded, so callers get a visible error text
		// instead of null.
		String sLocalisedText = "ERROR: Vp truck properties file cant be read";

		if (getVpTruckPropsFile()) {
			// For useCase "allgemein" and textNr "warten" the key is "vp.tbid.allgemein.warten";
			// its value is a text-block ID that the mapper turns into localised text.
			String sPropName = "vp.tbid." + useCase + "." + textNr;
			String sPropText = vpTruckProps.getProperty(sPropName);

			sTextBlock = sPropText;

			/*
			 * Text-Id vom Entwickler ueber die Property-Datei definiert aufbereiten und
			 * durch den Lokalisierten Text ersetzen
			 */
			VpTruckTextBlockMapper mapper = VpTruckTextBlockMapper.getInstance();
			sLocalisedText = mapper.getLocalisedStringAtTbId(sTextBlock);
		}

		return sLocalisedText;
	}

	/**
	 * create content gui begin
	 */
	private void createGui() {
		// Get model
		vpTruckFwDownloadPresentation = (VpTruckFwDownloadPresentation) this.model;
		// The lists, extensions and properties are read from the model once, before any text
		// lookup, so getTBIDtext below works on the model's properties.
		mustFwList = vpTruckFwDownloadPresentation.getNewFwList();
		optionalFwList = vpTruckFwDownloadPresentation.getOptionalFwList();
		fwExtensions = vpTruckFwDownloadPresentation.getExtensions();
		vpTruckProps = vpTruckFwDownloadPresentation.getVpTruckProps();

		logger.debug(this.getClass(), "Start of create GUI for FwDownloadPresentation...");

		String sSpaceToRim = "   ";

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(2, 1));

		BrowserScrollPaneInDia scrollPane[] = new BrowserScrollPaneInDia[1];

		GridBagLayout gblControlPane = new GridBagLayout();

		JPanel contentsPanel = new JPanel();
		contentsPanel.setBackground(Color.WHITE);
		contentsPanel.setLayout(gblControlPane);

		// Row counter for the grid; each add uses the next row, so components stack in the order
		// they are added.
		int iy = 0;
		boolean bItec = vpTruckFwDownloadPresentation.isItecMethode();

		// Header TextBlock
		String sHeader = vpTruckFwDownloadPresentation.getHeader();
		// The header row appears only when the model supplies a header text.
		if(sHeader != null) {
			BrowserTextAreaInDia headerTextArea = VpTruck_GuiLayout
					.createVpTruckBrowserAreaInDia(sHeader);
			headerTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
			Font font = headerTextArea.getFont();
			font = font.deriveFont(Font.BOLD);
			headerTextArea.setFont(font);
			headerTextArea.setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, headerTextArea, 0, iy++, 2, 1, 0, 0);
		}

		String sHinweisText = getTBIDtext(propUseCase, "text1");
		String sTextHinweisXsf = getTBIDtext("allgemein","xsffehlerart");
		sTextHinweisXsf = addMsgArg0(sTextHinweisXsf,getTBIDtext("allgemein", "steuergeraeteprogrammierung"));
		String sSupportHotlinePhrase = getTBIDtext("allgemein", "support");
		String sEreignisProt = getTBIDtext("allgemein","ereignisprotokoll");
		sSupportHotlinePhrase = addMsgArg0(sSupportHotlinePhrase, sEreignisProt);

		// Erste Textzeile (Abstand zum Rand)
		BrowserTextAreaInDia firstTextArea;
		firstTextArea = VpTruck_GuiLayout
				.createVpTruckBrowserAreaInDia(sSpaceToRim);

		Font standartFont = firstTextArea.getFont();
		// This row holds only spaces; the bold font 15 points larger than normal makes it a tall
		// blank gap above the texts.
		firstTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize() + 15));

		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, firstTextArea, 0, iy++, 2, 1, 0, 0);

		sHinweisText = getTBIDtext(propUseCase, "text3");
		BrowserTextAreaInDia secondTextArea;
		secondTextArea = VpTruck_GuiLayout
				.createVpTruckBrowserAreaInDia(sHinweisText);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, secondTextArea, 0, iy++, 2, 1, 0, 0);

		// Progress status text
		String sDlStatusText = getTBIDtext("FwDownload", "text2");
		String sWarten = getTBIDtext("allgemein", "warten");
		// The range 0..100 matches the whole-number percentage that updateProgressValue sets; the
		// text2 string shows until the first progress update.
		progressBar = new BrowserProgressBarInDia(0, 100);
		progressBar.setString(sDlStatusText);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setVisible(true);
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		progressBar.setBackground(Color.white);
		progressBar.setIndeterminate(false);

		BrowserTextAreaInDia thirdTextArea;
		thirdTextArea = VpTruck_GuiLayout
				.createVpTruckBrowserAreaInDia(sWarten);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, thirdTextArea, 0, iy++, 2, 1, 0, 0);

		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, progressBar, 0, iy++, 2, 1, 0, 0);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy++, 2, 1, 1, 1);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy++, 2, 1, 1, 1);

		scrollPane[0] = new BrowserScrollPaneInDia(contentsPanel);
		scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane[0].setViewportView(contentsPanel);

		// Control pane
		BrowserPresenterControlPane controlPane = AbstractBrowserFactoryProvider.getFactory()
				.createBrowserPresenterControlPane(this);
		controlPane.add(scrollPane[0]);
		// The control pane's own buttons are disabled; the actions on this page come from the
		// button panel added below.
		controlPane.setButtonsEnable(false);

		// Bottom - Evelog + Abbruch
		JPanel buttonPanel = createButtonPanel(vpTruckProps);
		controlPane.add(buttonPanel, BorderLayout.SOUTH);

		// The page is shown before the checks below, so it is already on screen when a check ends
		// the tactic at once.
		this.addContent(controlPane);

		// Lets go for downloading FW

		/* Verzeichnis ermitteln, wohin die Daten heruntergeladen werden sollen */
		String strCffPathFbv = vpTruckFwDownloadPresentation.getCffPathFbv();
		// Without a target path nothing is downloaded and the tactic ends straight away.
		if (strCffPathFbv == null) {
			logger.error(this.getClass(), "Cant get Sink path for FW downloading from GSS!");
			closeThisGui(false);
			return;
		}

		// An absent or empty extension list also ends the page before any server contact.
		if ((fwExtensions == null) || (fwExtensions.size() < 1)) {
			logger.error(this.getClass(), "Defintions of FW extensions are empty.");
			closeThisGui(false);
			return;
		}

		destDir = new File(strCffPathFbv);

		// The availability check contacts the server, so it runs off the event dispatch thread.
		WorkUtilities.runLater(new Runnable() {
			public void run() {
		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		VpTruckAsccAccess asccAccess = new VpTruckAsccAccess();
		// Timing starts here, so msDelta below measures only the mandatory availability request.
		msStartDownload = System.currentTimeMillis();
		setStep(ProgressStep.CHECK_FIRMWARE_AVAILABILITY);

		urls = asccAccess.prepareSwrtDownload(mustFwList, true);

		// Null or empty means no mandatory flashware is available in SWRT; the NOK items are
		// logged and the flow moves on without requesting the optional list.
		if ((urls == null) || (urls.size() <= 0)) {
			aquaLogger.logFwCopyItem("XUS_STATUS", "SWRT");
			aquaLogger.logFwCopyItem("RDS_ACCESS", "SWRT-NOK");
			aquaLogger.logFwCopyItem("RDS_SearchOverall", "NOK");
			logger.debug(this.getClass(), "FW is not in SWRT available. Go to the next state...");
			closeThisGui(true); // Move on ...
			return;
		}

		// Integer division later turns, for example, 2500 ms into a logged "2".
		msDelta = System.currentTimeMillis() - msStartDownload;
		logger.info(this.getClass(), "The size of mandatory flashware for downloading is: " + Long.toString(getTotalDownloadSize()) + " bytes");

		// optional flashware only if the mandatory download is small enough
		if (getTotalDownloadSize() < 10000000L) {
			// Duplicates are removed before the request so a part number already mandatory is not
			// downloaded twice.
			reduceOptFwList();
			ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> tmp = asccAccess.prepareSwrtDownload(optionalFwList, false);
			if ((tmp != null) && (tmp.size() > 0)) {
				// Optional URLs are appended after the mandatory ones, so the mandatory files
				// download first.
				urls.addAll(tmp);
			}
		}

		aquaLogger.logFwCopyItem("XUS_STATUS", "SWRT");
		aquaLogger.logFwCopyItem("RDS_ACCESS", "SWRT-OK");
		aquaLogger.logFwCopyItem("RDS_SearchOverall", "OK");
		aquaLogger.logFwCopyItem("RDS_DurationFilesStatusRequest", Long.toString(msDelta / 1000));

		logger.debug(this.getClass(), "SWRT is available. Start now the FW download...");

		// The download runs in a further background task, and this task ends here.
		startNewDownloadTask();
			}
		});

	}

	private JPanel createButtonPanel(Properties vpTruckProps) {
		// Both buttons get the same fixed 122x32 size.
		Dimension d = new Dimension(122, 32);

		// Ereignisprotokoll
		String sButtonTitle = getTBIDtext("allgemein","ereignisprotokoll");
		BrowserButton btnEventlog = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnEventlog.setPreferredSize(d);
		btnEventlog.setMaximumSize(d);
		btnEventlog.setMinimumSize(d);
		btnEventlog.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnEventlog.setFont(SwingDeliveryUI.getButtonFont());

		addListenerEventlogButton(btnEventlog); // Ereignisprotokoll oeffnen

		// Abbruch
		sButtonTitle = getTBIDtext("allgemein","abbrechen");
		BrowserButton btnAbort = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnAbort.setPreferredSize(d);
		btnAbort.setMaximumSize(d);
		btnAbort.setMinimumSize(d);
		btnAbort.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnAbort.setFont(SwingDeliveryUI.getButtonFont());

		addListenerAbortButton(btnAbort); // Abbrechen

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(SwingDeliveryUI.getPanelBackground());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		Dimension minSize = new Dimension(122, 32);
		Dimension prefSize = new Dimension(122, 32);
		Dimension maxSize = new Dimension(127, 32);
		// A filler of 122 to 127 pixels keeps space at the left edge of the button row.
		buttonPanel.add(new Box.Filler(minSize, prefSize, maxSize));

		String sLogPath = VpTruckDataStoreImpl.getInstance().getEventLogPath();
		// The event-log button is added only when the data store knows an event-log path; the
		// abort button is always added.
		if (sLogPath != null)
			buttonPanel.add(btnEventlog);

		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		// The glue pushes the abort button to the right end of the row.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnAbort);

		return buttonPanel;
	}

	/***** Button Action-Listeners ********************************************/

	/**
	 * Click of the button "Abbrechen"
	 *
	 */
	private void addListenerAbortButton(BrowserButton button) {
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// download herunterladen abbrechen
				setAbortDownload(true);
				// The flag is set first, on the event thread, so the copy loop and the file loop
				// stop at their next check; the fail result is then sent from a background task.
				WorkUtilities.runLater(new Runnable() {
					public void run() {
						logger.error(this.getClass(),
								"Click on abort bottun! Aborting FW download and get to the next state...");
						// Because the flag is set, startNewDownloadTask skips closeThisGui, so
						// this fail result is the one notified after an abort.
						runEvalRes(false);
					}
				});
			}
		});
	}

	/**
	 * Button action listener for Ereignisprotokol.
	 *
	 */
	private void addListenerEventlogButton(BrowserButton button) {
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				showEvetLog();
			}
		});
	}

	public void showEvetLog() {
		// Runs in the background because it may create a log file and start an external process.
		WorkUtilities.runLater(new Runnable() {
			public void run() {
				showLogFileName();
			}
		});
	}

	/**
	 * Opens the event log with the file's associated application via the Windows "rundll32
	 * url.dll,FileProtocolHandler" command; an IOException from exec is only printed.
	 */
	public void showLogFileName() {
		try {
			logger.info(this.getClass(), "EventLog-Button pressed. Break this EventLog and Show this.");
			File finlog = logger.getLogFullName();
			// When the logger has no file yet, one is created from the FIN log file of the data
			// store and the name is queried again.
			if (finlog == null) {
				logger.createEventLogFile(VpTruckDataStoreImpl.getInstance().getFinlogFile(), false);
			}
			finlog = logger.getLogFullName();
			// If the logger still has no file, the FIN log file is opened directly instead.
			if (finlog == null)
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "
						+ VpTruckDataStoreImpl.getInstance().getFinlogFile().getAbsolutePath());// Open the FIN.log
			else
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + finlog.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closes this GUI and completes the current tactic.
	 *
	 */
	public void closeThisGui(boolean resultType) {
		logger.debug(this.getClass(), "Entry to closing of this GUI");
		// An error string of at most one character counts as no error.
		String sErr = vpTruckFwDownloadPresentation.getErrors();
		if ((sErr != null) && (sErr.length() > 1)) {
			String sHeaderText = getTBIDtext("allgemein", "fehler");
			sHeaderText += "\n" +  getTBIDtext("FwDownload", "text4");
			sHeaderText += "\n\n" + getTBIDtext("allgemein", "hotline");
			sHeaderText += "\n\n" + getTBIDtext("allgemein", "achtung");
			sHeaderText += "\n" +  getTBIDtext("allgemein", "supportpaket");
			sHeaderText += "\n\n ************************** \n" + sErr.replaceAll("<br>","\n");
		}

		// The result is notified from a background task, so this method returns before the tactic
		// finishes.
		WorkUtilities.runLater(new Runnable() {
			public void run() {
				logger.debug(this.getClass(), "GUI closing...");
				notifyResult(new SimpleTacticResult(PassResultType.passResultType));
			}
		});
	}

	/**
	 * Both branches set the abort flag to stop a running download; a pass result is notified
	 * before the flag is set, a fail result after it.
	 */
	public void runEvalRes(boolean resultType) {
		if (resultType) {
			notifyResult(new SimpleTacticResult(PassResultType.passResultType));
			setAbortDownload(true);
		} else {
			setAbortDownload(true);
			notifyResult(new SimpleTacticResult(FailResultType.failResultType));
		}
	}

	/**
	 * reduce optional fw list from duplicate entries of mandatory fw list.
	 */
	private void reduceOptFwList() {
		// Builds a new list instead of editing in place; a null optional list becomes an empty
		// one, so optionalFwList is not null afterwards.
		ArrayList<VpTruckSachnummerData> list = new ArrayList<>();
		if (this.optionalFwList != null) {
			for (VpTruckSachnummerData oSnr : optionalFwList) {
				// For example with mandatory "ABC" and optional "abc" and "XYZ", only "XYZ" is
				// kept because matching ignores case.
				if (!isSnrInList(mustFwList, oSnr)) {
					list.add(oSnr);
				}
			}
		}
		this.optionalFwList = list;
	}

	/**
	 * check if a fw item in this list.
	 *
	 * @param list
	 * @param snr
	 * @return
	 */
	private boolean isSnrInList(ArrayList<VpTruckSachnummerData> list, VpTruckSachnummerData snr) {

		// A null list or item gives false, and entries whose part numbers with ZGS are null never
		// match.
		if ((list != null) && (snr != null)) {
			for (VpTruckSachnummerData lSnr : list) {

				if ((lSnr != null) && (lSnr.getSachnummerMitZGS() != null) && (snr.getSachnummerMitZGS() != null) && (lSnr.getSachnummerMitZGS().equalsIgnoreCase(snr.getSachnummerMitZGS()))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Called for each read by the ProgressInputStream listener; total is that file's content
	 * length, but the percentage is measured against the sum of all zip sizes. It returns true on
	 * every call.
	 */
	public boolean updateProgressValue(long count, long total) {
		boolean abbruch = true;
		String value = "";

		long fortschritt = 0;

		if ((urls != null) && (urls.size() > 0) && (getTotalDownloadSize() > 0)) {
			// Multiplying before dividing keeps the long result exact enough: finished 3,000,000
			// plus current 1,000,000 of a 8,000,000 total gives 100*4,000,000/8,000,000 = 50.
			fortschritt = 100 * (count + lastProgress) / getTotalDownloadSize();
		}
		int prozent = (int) (fortschritt);
		// Produces text such as "[2/5]  PN-ZGS  :  50 %" from the counter, the list size and the
		// current part number.
		value = "[" + Integer.toString(downloadFileCounter) + "/" + Integer.toString(urls.size()) + "] " + " " + downloadPartnumber + "  :  " +
				Integer.toString(prozent) + " %";

		if (progressBar != null) {
			final String shownValue = value;
			// Called from the download thread, so the bar is updated on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (shownValue != null) {
						progressBar.setString(shownValue);
					}
					progressBar.setValue(prozent);
				}
			});
		}

		return abbruch;
	}

	public File getDestDir() {
		return destDir;
	}

	/**
	 * Update progress state
	 */
	public void setStep(ProgressStep newStep) {
		// A null step is ignored and the previous step is kept.
		if (newStep != null) {
			step = newStep;
		}
	}

	public void setLastProgress(long progress) {
		lastProgress = progress;
	}

	/**
	 * Download der Flashware ueber SWRT.
	 */
	public void startNewDownloadTask() {
		// Runs the whole file loop on one background thread, resetting the counter, the progress
		// base and the abort flag before the first file.
		WorkUtilities.runLater(new Runnable() {
			public void run() {
				int counter = 0;
				setDownloadCounter(counter);
				// This local sum of zip sizes is copied into the field after each file, so the
				// next file's percentage starts from it; with sizes 2,000,000 and 3,000,000 the
				// second file starts at 40 percent.
				long lastProgress = 0;
				setLastProgress(lastProgress);
				setAbortDownload(false);
				boolean ergebnis = true;

				// This local start time shadows the field, so the logged duration covers only the
				// download loop.
				Long msStartDownload = System.currentTimeMillis();

				File destDir = getDestDir();
				// With no target directory or no URL list the loop is skipped, but the outcome is
				// still logged and the page closed.
				if ((destDir != null) && (getUris() != null)) {
					setDownloadRunning(true);
					for (SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray uri : getUris()) {
						counter++;
						setDownloadCounter(counter);
						setDownloadPartnumber(uri.getPartNumber() + "-" + uri.getZgs());
						logger.debug(this.getClass(), "download start for '" + uri.getPartNumber() + "-" + uri.getZgs() + "'");
						// A failed file marks the overall result as failed, but the loop goes on
						// with the remaining files.
						if (downloadTaskSwrt(uri.getUrl(), destDir.getAbsolutePath())) {
							logger.debug(this.getClass(), "download successful '" + uri.getPartNumber() + "-" + uri.getZgs() + "'");
						} else {
							ergebnis = false;
							logger.debug(this.getClass(), "download failed '" + uri.getPartNumber() + "-" + uri.getZgs() + "'");
						}

						// The abort check comes before adding the file's size, so an aborted file
						// is not counted in the logged total.
						if (isAbortDownload()) {
							break;
						}
						// A URL without a zip size adds nothing to the progress base.
						if (uri.getZipFileSize() != null) {
							lastProgress += uri.getZipFileSize();
						}
						setLastProgress(lastProgress);
					}
					setDownloadRunning(false);
				}

				Long msDelta = System.currentTimeMillis() - msStartDownload;
				VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();

				// Duration is logged in seconds and the size divided by 1000; only the overall
				// status differs between the branches.
				if (ergebnis) {
					aquaLogger.logFwCopyItem("RDS_DownloadOverall", "SWRT-OK");
					aquaLogger.logFwCopyItem("RDS_DurationFileDLRequest", Long.toString(msDelta / 1000));
					aquaLogger.logFwCopyItem("RDS_TotalSizeOfFilesLoadedToClient", Long.toString(lastProgress / 1000));
				} else {
					aquaLogger.logFwCopyItem("RDS_DownloadOverall", "SWRT-NOK");
					aquaLogger.logFwCopyItem("RDS_DurationFileDLRequest", Long.toString(msDelta / 1000));
					aquaLogger.logFwCopyItem("RDS_TotalSizeOfFilesLoadedToClient", Long.toString(lastProgress / 1000));
				}

				// The download outcome reaches only the logging above. Closing notifies a pass
				// result; after an abort the abort button has notified the fail result.
				if (!isAbortDownload()) {
					closeThisGui(false); // Move on with VP-Truck ...
				}
			}
		});
	}

	/**
	 * Builds a client from system properties plus any proxy found for the URL's host, then
	 * downloads synchronously; a URL that does not parse returns false without a request.
	 */
	public boolean downloadTaskSwrt(String urlString, String targetPath) {

		boolean ergebnis = true;

		URI uri;
		try {
			uri = new URI(urlString);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}

		HttpClientBuilder httpClientBuilder = HttpClientBuilder.create().useSystemProperties();

		// Proxy
		String proxyHost = null;
		int proxyPort = 3128; // default proxy port: 3128
		String proxyUser = null;
		String proxyPwd = null;
		String strHost = "http://" + uri.getHost();
		Proxy proxyCfg = NetworkAPI.getProxy(strHost);
		if (proxyCfg != null) {
			proxyHost = proxyCfg.getAddress();
			proxyPort = proxyCfg.getPort();
			proxyUser = proxyCfg.getUserName();
			proxyPwd = proxyCfg.getPassword();
		}
		// A proxy is set only when its host is non-empty; authentication is added only when a user
		// name is given.
		if ((proxyHost != null) && (proxyHost.length() > 0)) {
			httpClientBuilder.setProxy(new HttpHost(proxyHost, proxyPort));
			if ((proxyUser != null) && (proxyUser.length() > 0)) // authentication specified
			{
				int idx = proxyUser.indexOf('\\');
				if (idx > 0) // NTLM authentication
				{
					String domain = proxyUser.substring(0, idx);
					String user = proxyUser.substring(idx + 1);
					httpClientBuilder.setProxyAuthenticationStrategy(ProxyAuthenticationStrategy.INSTANCE);
					Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
							.register(AuthSchemes.NTLM, new NTLMSchemeFactory()).build();
					BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
					// NTLM credentials apply to any scope and have no workstation name; the basic
					// credentials below are limited to the proxy host and port.
					credsProvider.setCredentials(AuthScope.ANY, new NTCredentials(user, proxyPwd, null, domain));
					httpClientBuilder.setDefaultAuthSchemeRegistry(authSchemeRegistry)
							.setDefaultCredentialsProvider(credsProvider);
				} else // basic authentication
				{
					httpClientBuilder.setProxyAuthenticationStrategy(ProxyAuthenticationStrategy.INSTANCE);
					BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
					credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUser, proxyPwd));
					httpClientBuilder.setDefaultCredentialsProvider(credsProvider);
				}
				// The user name is logged, the password is not.
				logger.debug(this.getClass(), "Using proxy: " + proxyHost + ":" + proxyPort + " with user " + proxyUser);
			} else
				logger.debug(this.getClass(), "Using proxy: " + proxyHost + ":" + proxyPort);
		}

		// create pooling connection manager
		PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
		// Increase max total connection to 4
		cm.setMaxTotal(4);
		// Increase default max connection per route to 4
		cm.setDefaultMaxPerRoute(4);
		// Each call creates a new pool of up to four connections; the client built from it is
		// closed in startDownloadThread.
		httpClientBuilder.setConnectionManager(cm);

		// Waiting for a pooled connection is limited to 30000 ms; no connect or socket timeout is
		// set here.
		RequestConfig defaultReqConfig = RequestConfig.custom().setConnectionRequestTimeout(30000)
				.setCookieSpec(CookieSpecs.STANDARD).build();
		httpClientBuilder.setDefaultRequestConfig(defaultReqConfig);

		ergebnis = startDownloadThread(httpClientBuilder, uri, targetPath);

		return ergebnis;
	}

	/**
	 * Runs on the calling thread and returns true only when the file was fully written and, for a
	 * zip, unpacked without error.
	 */
	public boolean startDownloadThread(HttpClientBuilder httpClientBuilder, URI uri, String targetPath) {
		boolean ergebnis = false;
		HttpGet request = new HttpGet(uri);
		setStep(ProgressStep.DOWNLOADING);

		// Try-with-resources closes the response and then the client, also on the early return for
		// a bad status.
		try (CloseableHttpClient httpClient = httpClientBuilder.build();
				CloseableHttpResponse response = httpClient.execute(request)) {

			StatusLine statusLine = response.getStatusLine();
			logger.debug(this.getClass(), "Status-Line: " + statusLine);
			// Only 2xx statuses continue; any other status is logged and returns false before the
			// body is read.
			if ((statusLine.getStatusCode() >= 200) && (statusLine.getStatusCode() <= 299)) {
				// HTTP-OK
			} else {
				logger.error(this.getClass(), "SWRT Download of " + uri + " failed: " + statusLine);
				return false;
			}

			// grab the stream
			HttpEntity entity = response.getEntity();
			// The listener forwards each read count to updateProgressValue, which drives the
			// progress bar.
			try (ProgressInputStream is = new ProgressInputStream(entity.getContent(), entity.getContentLength());) {
				is.addProgressListener((contentLength, bytesRead) -> {
					return updateProgressValue(bytesRead, contentLength);
				});
				// create an output stream to store the file in the file system
				Path path = Paths.get(uri.getPath());
				// The file is named after the last segment of the URL path, so "/fw/abc.zip" is
				// written as "abc.zip" in targetPath, replacing an existing file of that name.
				String strFilename = path.getFileName().toString();
				Path dest = Paths.get(targetPath + "/" + strFilename);
				try (OutputStream os = Files.newOutputStream(dest, StandardOpenOption.CREATE,
						StandardOpenOption.TRUNCATE_EXISTING)) {
					// allocate a byte buffer to use to transfer the data
					byte[] data = new byte[100 * 1024];
					@SuppressWarnings("unused")
					long msLastUpdate = System.currentTimeMillis();
					int n;
					// loop read bytes from the input stream until none are left
					while ((n = is.read(data)) >= 0) {
						// Each chunk is written before the abort check, so the last chunk read is
						// kept in the partial file.
						os.write(data, 0, n);
						if (isAbortDownload()) {
							// download abgebrochen
							logger.debug(this.getClass(),
									"User triggered abort of download!");
							break;
						}
					}
					// An abort makes the result false even though the partial file stays on disk.
					ergebnis = !isAbortDownload();
				}
				setStep(ProgressStep.EXTRACTING);
				// if zip file unzip it
				if (ergebnis && path.toString().toLowerCase().endsWith(".zip")) {
					// The archive is unpacked into the directory of the downloaded file, and the
					// zip itself is left in place.
					unzipFile(dest);
					ergebnis = !unzipFailed;
				}
			}

		} catch (ClientProtocolException ex1) {
			// Protocol and I/O errors, including those from the unzip path, end with a false
			// result after logging.
			logger.error(this.getClass(), "SWRT download :: ClientProtocolException!", ex1);
			ergebnis = false;
		} catch (IOException ex2) {
			logger.error(this.getClass(), "SWRT download :: IOException!", ex2);
			ergebnis = false;
		}

		return ergebnis;
	}

	/**
	 * Extracts each entry into the zip's directory, creating directories as needed and overwriting
	 * files. The first I/O error sets unzipFailed and stops extraction; entries written before it
	 * remain.
	 */
	public void unzipFile(Path zipFile) {

		unzipFailed = false;
		String fileZip = zipFile.toString();
		File fZipFile = new File(zipFile.getParent().toString());
		byte[] buffer = new byte[1024];

		ZipInputStream zis = null;
		try {
			// get the zip file content
			zis = new ZipInputStream(new FileInputStream(fileZip));
			// get the zipped file list entry
			ZipEntry zipEntry = zis.getNextEntry();
			while (zipEntry != null) {
				File newFile = newFile(fZipFile, zipEntry);
				if (zipEntry.isDirectory()) {
					// An existing directory is accepted; mkdirs also creates missing parent
					// directories.
					if (!newFile.isDirectory() && !newFile.mkdirs()) {
						zis.close();
						throw new IOException("Failed to create directory " + newFile);
					}
				} else {
					// create parent directory if missing
					File parent = newFile.getParentFile();
					if (!parent.isDirectory() && !parent.mkdirs()) {
						zis.close();
						throw new IOException("Failed to create directory " + parent);
					}

					// write file content
					try (FileOutputStream fos = new FileOutputStream(newFile)) {
						int len;
						// read returns only the current entry's bytes and -1 at its end, so this
						// loop copies one entry.
						while ((len = zis.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					}
				}
				zipEntry = zis.getNextEntry();
			}
		} catch (FileNotFoundException e) {
			unzipFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			unzipFailed = true;
			e.printStackTrace();
		} finally {
			try {
				if (zis != null) {
					// The current entry is closed before the stream, also after an error.
					zis.closeEntry();
					zis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links, so with target "C:\dl" an entry "sub/a.bin" is
	 * accepted while "../a.bin" resolves to "C:\a.bin" and is rejected; an entry resolving to the
	 * target itself is rejected too.
	 */
	public File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
		File destFile = new File(destinationDir, zipEntry.getName());

		String destDirPath = destinationDir.getCanonicalPath();
		String destFilePath = destFile.getCanonicalPath();

		if (!destFilePath.startsWith(destDirPath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
		}

		return destFile;
	}

	/**
	 * Get download url's
	 *
	 */
	public ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> getUris() {
		// Returns the live list, so changes by a caller affect the download loop and the size sum.
		return this.urls;
	}

	/**
	 * Add download url's
	 *
	 */
	public void addUri(SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray uri) {
		// Creates the list on first use, so adding works before any SWRT request.
		if (this.urls == null) {
			this.urls = new ArrayList<>();
		}
		this.urls.add(uri);
	}

	/**
	 * Set download url's
	 *
	 */
	public void setUris(ArrayList<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> uris) {
		this.urls = uris;
	}

	/**
	 * Get total download size
	 *
	 */
	public long getTotalDownloadSize() {
		// Recomputed on every call; null entries and null sizes are skipped, so 2,000,000, null
		// and 3,000,000 sum to 5,000,000.
		if (this.urls == null) {
			return 0L;
		}
		long erg = 0L;
		for (SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray uri : this.urls) {
			if ((uri != null) && (uri.getZipFileSize() != null)) {
				erg += uri.getZipFileSize();
			}
		}
		return erg;
	}

	/**
	 * Get download file counter
	 */
	public int getDownloasCounter() {
		return this.downloadFileCounter;
	}

	/**
	 * Set download file counter
	 *
	 */
	public void setDownloadCounter(int counter) {
		this.downloadFileCounter = counter;
	}

	/**
	 * Get download file part number
	 *
	 */
	public String getDownloadPartnumber() {
		return this.downloadPartnumber;
	}

	/**
	 * Set download file part number
	 *
	 */
	public void setDownloadPartnumber(String downloadPartnumber) {
		this.downloadPartnumber = downloadPartnumber;
	}

	/**
	 * Is download running
	 *
	 */
	public boolean isDownloadRunning() {
		// True only while startNewDownloadTask is inside its file loop.
		return downloadRunning;
	}

	/**
	 * Set download running
	 *
	 */
	public void setDownloadRunning(boolean downloadRunning) {
		this.downloadRunning = downloadRunning;
	}

	/**
	 * Is download aborted
	 *
	 */
	public boolean isAbortDownload() {
		return abortDownload;
	}

	/**
	 * Set download aborted
	 *
	 */
	public void setAbortDownload(boolean abortDownload) {
		this.abortDownload = abortDownload;
	}
}
