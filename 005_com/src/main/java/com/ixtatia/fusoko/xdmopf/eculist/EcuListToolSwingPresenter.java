/*
 * Presents the ECU list in phases. present looks up the ECU helper and ping services and schedules
 * a wait screen on the GUI thread. The wait screen schedules loading on a work thread, which fills
 * ecuUrls from the short-test tool, groups ECUs per ping ID into ktGroupsByPingID, then schedules
 * showGUI back on the GUI thread. showGUI builds one GroupPanel per group with clickable rows. A
 * click navigates to that row's active ECU through the helper service on a work thread. Both maps
 * are written during loading and read only afterwards.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.ping.PingID;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.DtcGroupItem;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.EcuGroupingFolder;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the Swing based Presenter for the {@link EcuListTool}. <br>
 */
@SuppressWarnings("serial")
public class EcuListToolSwingPresenter extends PresenterSupport {
	private static final Logger LOGGER = LogManager.getLogger(EcuListToolSwingPresenter.class);

	/**
	 * Both services must be found in present before anything else runs; later steps call them
	 * without null checks.
	 */
	private ECUHelperService ecuHelperService;
	private PingService			pingService;
	/**
	 * Short-test ECUs keyed by repository-relative URL; addToEcuUrls keeps the first entry for
	 * each URL.
	 */
	private final Map<String, ListEcu>	ecuUrls = new HashMap<>(200);
	/**
	 * Maps a group name to its rows, one PingIDEcu per ping ID; groups are shown in this HashMap's
	 * iteration order.
	 */
	private final Map<String, List<PingIDEcu>> ktGroupsByPingID = new HashMap<>();
	
	public EcuListToolSwingPresenter() {
	}

	@Override
	protected void present() {
		ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class).orElse(null);
		pingService = FuSoKoCommon.getDiagSessionService(getSession(), PingService.SERVICE_SELECTOR, PingService.class).orElse(null); 

		// If either service is missing, the presenter reports an exception to its listener and no
		// screen is built.
		if ((ecuHelperService == null) || (pingService == null)) {
			LOGGER.error("Couldn't get required services- pingService: " + pingService + " ecuHelperService: " + ecuHelperService);
			listener.presenterException(
					new ExceptionEvent(getModel(), new ApplicationDataException(getModel(), "Required Services not found")));
			return;
		}
		
		// Show the wait screen on the GUI thread after this call returns.
		SwingUtilities.invokeLater(() -> {showWaitScreen();});
	}
	
	private void presentAfterWaitscreen() {
		// Runs on a work thread, so the short-test traversal and the service calls do not block
		// the GUI.
		final EcuListTool tool = (EcuListTool) model;

		final ShortTestTool stt = tool.getShortTestAsShortTest();
		// mapShorttestEcus must run first because groupByPingID looks up each ECU's URL in
		// ecuUrls.
		mapShorttestEcus(stt);
		groupByPingID();
		FuSoKoCommon.logManually("USAGE", "ECU_LIST_PROTOTYPE", "Shown");
		SwingUtilities.invokeLater(() -> {showGUI();});
	}

	private void showWaitScreen() {
		// Replaces the current content with a heading, a loading text and a 26-pixel gap.
		removeContent();

		final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
		final BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia) 
				factory.createBrowserPresenterControlPane(this);		
		controlPane.setOkVisible(-1);
		// Build the screen.
		final JPanel	ecusPanel = new JPanel();
		ecusPanel.setLayout(new BoxLayout(ecusPanel, BoxLayout.Y_AXIS));
		ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		ecusPanel.setAlignmentX(0);
		ecusPanel.setAlignmentY(0);

		// Heading 
		final JPanel headingPanel = XDMopfUtil.buildTableHeader(factory,FuSoKoCommon.getTextBlockAsString("90611", "Steuerger\u00e4te-Aktualisierung"));
		ecusPanel.add(headingPanel);
		final JPanel instructionPanel = XDMopfUtil.buildTextHeader(factory, FuSoKoCommon.getTextBlockAsString("7462", "Die Daten werden geladen."));
		ecusPanel.add(instructionPanel);
		ecusPanel.add(Box.createVerticalStrut(26));
		
		// Main panel wrapped in a scroll pane
		final JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(ecusPanel, BorderLayout.PAGE_START);
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		final JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.add(scrollPane, BorderLayout.CENTER);
		addContent(controlPane);

		// Load the data on a work thread while the wait screen is shown.
		WorkUtilities.runLater(() -> {presentAfterWaitscreen();}, 0x7);
	}
	
	/**
	 * Builds the GUI from the ECUs grouped before this is called.
	 * Called from the GUI thread.
	 */
	private void showGUI() {
		removeContent();

		final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
		final BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia) 
				factory.createBrowserPresenterControlPane(this);		
		controlPane.setOkVisible(-1);
		// Build the screen.
		
		// The column with all groups and their ECUs
		final JPanel	groupsPanel = new JPanel();
		groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
		groupsPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		groupsPanel.setAlignmentX(0);
		groupsPanel.setAlignmentY(0);
		
		// Group by group and item by item
		for (final Map.Entry<String, List<PingIDEcu>> group : ktGroupsByPingID.entrySet()) {
			final GroupPanel groupPanel = new GroupPanel(factory, group.getKey());
			final List<PingIDEcu>	ecuList = group.getValue(); 
			// Counting from 1 makes each group's first row odd and its second even; the stripes
			// restart in every group.
			int count = 1;
			for (final PingIDEcu pingIdEcu : ecuList) {
				groupPanel.addEcuItem(buildEcuItemPanel(factory, pingIdEcu, count %2 == 0));
				count++;
			}
			groupsPanel.add(groupPanel);
		}
		
		// Main panel wrapped in a scroll pane
		final JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(groupsPanel, BorderLayout.PAGE_START);
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		final JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.add(scrollPane, BorderLayout.CENTER);
		addContent(controlPane);
	}
	
	/**
	 * Builds a panel for a single ECU; clicking it navigates to the ECU.
	 * @param factory The factory for GUI components.
	 * @param listEcu The ECU for which the panel s built.
	 * @param even boolean that indicated whether the background color should be adapted to indicate odd/even rows.
	 * @return A panel ready for displaying. 
	 */
	private JPanel buildEcuItemPanel(final AbstractBrowserFactoryProvider factory, 
											 final PingIDEcu listEcu, final boolean even) {
		final JPanel	textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
		textPanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));

		final JLabel			textLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(listEcu.getEcuName()));
		textLabel.setAlignmentX(0f);
		textPanel.setAlignmentX(0f);
		textPanel.add(textLabel, BorderLayout.CENTER);
		
		final Color backgroundColor = even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();
		textPanel.setBackground(backgroundColor);
		textLabel.setBackground(backgroundColor);
		textLabel.setFont(SwingDeliveryUI.getStandardFont());
		textLabel.setForeground(Color.BLACK);
		
		// The 26-pixel strut sets the row's minimum height, and the glue takes the spare width so
		// the label stays at the left.
		textPanel.add(Box.createVerticalStrut(26));
		textPanel.add(Box.createHorizontalGlue());
		// Clicks arrive on the GUI thread, so navigateToInternal hands the work to a work thread.
		textPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				navigateToInternal(listEcu);
			}
		});
		return textPanel;
	}
	
	/**
	 * Internal function for navigating to ECU or LIN ECU. In essence executes the navigation in a Worker Thread.
	 * @param pingIdEcu The ECU to navigate to.
	 */
	private void navigateToInternal(final PingIDEcu pingIdEcu)
	{
		final Runnable runnable = () -> {
			// A row whose ping ID has no active ECU ignores the click.
			if (pingIdEcu.hasActiveEcu()) {
				final ListEcu listEcu = pingIdEcu.getActiveEcu();
				final ECU ecu = ecuHelperService.getECUFromURL(listEcu.ecuURL);
				// The stored URL is turned back into an ECU, and the LIN flag set during mapping
				// picks the navigation type.
				ecuHelperService.navigateTo(ecu, listEcu.isLin ? ECU.Type.LIN : ECU.Type.ECU, getPresentation());
			}
		};
		// A call that is already on a work thread runs at once; a call from any other thread, such
		// as the GUI thread after a click, is scheduled.
		if (WorkUtilities.isWorkThread()) {
			runnable.run();
		} else {
			WorkUtilities.runLater(runnable, 6, false);
		}
	}

	private void mapShorttestEcus(final ShortTestTool stt) {
		final ExecTimer timer = new ExecTimer();
		// A null tool leaves ecuUrls empty, so every ping ID built later lands under UNKNOWN with
		// no matched rows.
		if (stt != null) {
			// Only enabled grouping folders are read, and each folder's localized name becomes the
			// group of every ECU found under it.
			final List<EcuGroupingFolder> sttGroups = stt.getEnabledContents(EcuGroupingFolder.class);
			LOGGER.info("Reading groups: " + sttGroups.size() + " took[ms]: " + timer.currentExecTimeMillis());
			for (final EcuGroupingFolder sttGroup : sttGroups)
			{
				final String	groupName = sttGroup.getName().getLocalisedString();
				final List<DtcGroupItem> sttEcus = sttGroup.getContents(DtcGroupItem.class);
				LOGGER.info("Reading group items: " + sttEcus.size() + " took[ms]: " + timer.currentExecTimeMillis());
				if (sttEcus.size() == 0) {
					LOGGER.info("Skipping empty group: " + groupName);
					continue;
				}
				// Top-level items are stored as normal ECUs and their nested items as LIN ECUs
				// under the same group. For example, folder A holding item X at u1 with nested
				// item Y at u2 yields u1 -> (A, X, u1, false) and u2 -> (A, Y, u2, true).
				for (final DtcGroupItem item : sttEcus) {
					final GrAtom comp = item.getNavigateComponent();
					if (comp != null)
					{
					final String ecuUrl = FuSoKoCommon.getRepoRelativeURL(comp);
					addToEcuUrls(new ListEcu(groupName, item.getName().getLocalisedString(), ecuUrl, false));
					final List<DtcGroupItem> linEcus = item.getContents(DtcGroupItem.class);
					for (final DtcGroupItem linItem : linEcus)
					{
						final GrAtom linComp= linItem.getNavigateComponent();
						if (linComp != null) {
							final String linEcuUrl = FuSoKoCommon.getRepoRelativeURL(linComp);
							addToEcuUrls(new ListEcu(groupName, linItem.getName().getLocalisedString(), linEcuUrl, true));
						} 
						else
						{
							LOGGER.error("Skipping lin item with no nav component: " + linItem.getUrlString());
						}
					}
					}
					else
					{
						// An item without a navigation component is skipped together with its
						// nested LIN items, which are only read in the branch above.
						LOGGER.error("Skipping item with no nav component: " + item.getUrlString());
					}
				}
			}
		}
		else
		{
			LOGGER.error("No Shorttest Tool available");
		}
	}

	private void groupByPingID() {

		// For each ping ID, the diog names of its topology ECUs are expanded into all matching
		// ECUs. Those whose runtime URL is in ecuUrls become its rows, and the last match sets the
		// group name.
		final VehicleInfos	vehicleInfos = pingService.getVehicleInfos();
		final Collection<PingID> pingIds = vehicleInfos.getPingIDs();
		for (final PingID pingID : pingIds) {
			final List<com.ixtatia.fusoko.ping.ECU> pingEcus = pingID.getEcusForTopo();
			final List<String> diogNames = pingEcus.stream().map(ecu -> ecu.getEcuName()).collect(Collectors.toList());
			final List<ListEcu> listEcus = new ArrayList<>();
			String activeEcuURL = null;
			String groupName = "UNKNOWN";
			for (final String diogName : diogNames) {
				final List<ECU> ecus = ecuHelperService.getAllEcusForDiogName(diogName);
				for (final ECU ecu : ecus) {
					final String ecuUrl = ecuHelperService.getRuntimeEcuURL(ecu);
					// The last enabled ECU seen becomes the active one, whether or not its URL was
					// collected from the short-test tool.
					if  (ecuHelperService.isECUEnabled(ecu)) {
						activeEcuURL = ecuUrl;
					}
					// Matching needs getRuntimeEcuURL to return the same string as the
					// repository-relative URL stored by mapShorttestEcus.
					if (ecuUrls.containsKey(ecuUrl)) {
					final ListEcu listEcu = ecuUrls.get(ecuUrl);
					listEcus.add(listEcu);
					groupName = listEcu.ecuGroup;
					}
				}
			}
			// Example: e1 at u1 (in ecuUrls, group A) and e2 at u3 (enabled, not in ecuUrls) give
			// rows [u1], group A and an empty active ECU, so clicking that row does nothing.
			final ListEcu activeEcu = activeEcuURL != null ? ecuUrls.get(activeEcuURL) : null;
			final PingIDEcu pingIDEcu = new PingIDEcu(diogNames, listEcus, Optional.ofNullable(activeEcu));
			final List<PingIDEcu> pingIdEcus;
			// Ping IDs that resolve to the same group name share one list, in the order the ping
			// IDs are returned.
			if (ktGroupsByPingID.containsKey(groupName)) {
				pingIdEcus = ktGroupsByPingID.get(groupName);
			} else {
				pingIdEcus = new ArrayList<>();
				ktGroupsByPingID.put(groupName, pingIdEcus);
			}
			pingIdEcus.add(pingIDEcu);
		}
	}
	
	private void addToEcuUrls(final ListEcu listEcu) {
		// A URL that is already present keeps its first entry, so an ECU listed in several folders
		// stays in the first folder read, with that entry's LIN flag.
		if (ecuUrls.containsKey(listEcu.ecuURL)) {
			LOGGER.info("Skipping already collected URL: " + listEcu.ecuURL);
			return;
		}
		ecuUrls.put(listEcu.ecuURL, listEcu);
	}
}
