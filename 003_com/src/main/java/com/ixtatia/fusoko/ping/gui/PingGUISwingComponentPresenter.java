/*
 * Shows ping progress in Swing and keeps it current by acting as the PingProgressListener of the
 * provider reached through the PingGUI model. setObject must supply the model before getContent,
 * which builds the panel with a status line and a header row and registers this presenter. Channel
 * rows are then created on the first mention of a channel name and updated by the callbacks.
 * Callbacks arriving while no panel exists make no UI changes, and both pingFinished and dispose
 * unregister the listener by setting it to null.
 */
package com.ixtatia.fusoko.ping.gui;

import com.ixtatia.fusoko.ping.PingProgressProvider;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.util.Disposable;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingGUISwingComponentPresenter extends AbstractSwingComponentPresenter implements Disposable, PingProgressListener {

	private static final Logger LOGGER = LogManager.getLogger(PingGUISwingComponentPresenter.class);

	private PingGUI model;
	private JPanel pingPanel;
	private PingStatusPanel pingStatusPanel;
	/**
	 * Rows by channel name; emptied whenever a new panel is built, so rows always belong to the
	 * current pingPanel.
	 */
	private final Map<String, PingChannelItem> channelItems = new HashMap<>();

	/**
	 * Builds a new panel on every call, dropping the rows of any earlier one.
	 */
	public JComponent getContent(final TacticModel tacticModel) {

		pingPanel = new JPanel();
		channelItems.clear();
		pingPanel.setLayout(new BoxLayout(pingPanel, BoxLayout.Y_AXIS));
		pingPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		pingStatusPanel = new PingStatusPanel("Ping status:");
		pingPanel.add(pingStatusPanel);

		final PingChannelItem header = new PingChannelItem("<html><b>ECU Group");
		header.setStatusText("<html><b>Status</b></html>");
		header.addFoundEcu("<html><b>Detected ECU(s)</b></html>");
		header.setTimeJobResult("<html><b>SetTimeJob Status</b></html>");
		header.setAlignmentY(Component.TOP_ALIGNMENT);
		pingPanel.add(header);

		// Without a model nothing is registered, and the panel shows only the status line and the
		// header.
		if (model != null) {
			final PingProgressProvider progressProvider = model.getProgressProvider();
			if (progressProvider != null) {
				progressProvider.setProgressListener(this);
			}
		} else {
			LOGGER.error("No Ping found");
		}

		return pingPanel;
	}

	public void dispose() {
		if (model != null) {
			final PingProgressProvider progressProvider = model.getProgressProvider();
			if (progressProvider != null) {
				progressProvider.setProgressListener(null);
			}
		}
		// After dispose the callbacks find pingPanel or pingStatusPanel null and make no UI
		// changes until getContent runs again.
		model = null;
		pingPanel = null;
		pingStatusPanel = null;
		channelItems.clear();
		LOGGER.info("Disposed");
	}

	public void setObject(Object object) {
		// Other object types are ignored, leaving any earlier model in place.
		if (object instanceof PingGUI) {
			model = (PingGUI) object;
		}
	}


	@Override
	public void pingStarted() {
		LOGGER.info("Ping started");
		if (pingStatusPanel != null) {
			pingStatusPanel.setText("Ping status: STARTED");
		}
	}

	@Override
	public void numberOfChannels(final int channels) {
		LOGGER.info("Ping channels: " + channels);
		if (pingPanel == null) {
			LOGGER.info("Not yet initialized");
			return;
		}
		// pingStatusPanel is set together with pingPanel in getContent, so the check above covers
		// it.
		pingStatusPanel.setText("Ping status running with " + channels + " Threads");
	}

	/**
	 * Requires pingPanel to exist; every caller checks that first.
	 */
	private PingChannelItem addChannelItem(final String channelName) {
		final PingChannelItem item = new PingChannelItem(channelName);
		item.setAlignmentY(Component.TOP_ALIGNMENT);
		channelItems.put(channelName, item);
		pingPanel.add(item);
		return item;
	}



	private PingChannelItem getChannelItem(final String channelName) {
		PingChannelItem channelItem = channelItems.get(channelName);
		if (channelItem == null) {
			channelItem = addChannelItem(channelName);
		}
		return channelItem;
	}

	@Override
	public void ecuGroupStarted(final String channelName) {
		LOGGER.info("Channel: " + channelName);
		if (pingPanel != null) {
			final PingChannelItem item = getChannelItem(channelName);
			item.setStatusText("SEARCHING");
		}
	}

	@Override
	public void ecuGroupFinished(final String channelName, final String foundEcu) {
		LOGGER.info("Channel: " + channelName + " - DetailedFoundEcu: " + foundEcu);
		if (pingPanel != null){
			// A null result neither changes a row nor creates one.
			if (foundEcu != null) {
				final PingChannelItem item = getChannelItem(channelName);
				item.addFoundEcu(foundEcu);
				item.setStatusText("FINISHED");
			}
		}
	}

	@Override
	public void pingFinished() {
		LOGGER.info("Ping stopped");
		if (pingStatusPanel != null) {
			pingStatusPanel.setText("Ping status: STOPPED");
		}
		// remove this from the Listener of PingProgressProvider
		if (model != null) {
			final PingProgressProvider progressProvider = model.getProgressProvider();
			if (progressProvider != null) {
				LOGGER.info("Removing Progress Listener");
				progressProvider.setProgressListener(null);
			}
		} else {
			LOGGER.error("No Ping found");
		}
	}


	private class PingStatusPanel extends JPanel {

		private final JLabel label;

		public PingStatusPanel(String text) {
			// The label starts with the fixed text Ping status: and is changed only through
			// setText, and the glue keeps it at the left edge.
			label =AbstractBrowserFactoryProvider.getFactory().createBrowserLabel("Ping status: ");
			this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			this.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
			this.add(label);
			add(Box.createHorizontalGlue());
		}

		public void setText(final String text) {
			label.setText(text);
		}
	}

	@Override
	public void ecuGroupSetTimeJobResult(String channelName, String result) {
		if (pingPanel == null) {
			return;
		}
		// Same lookup-or-create as getChannelItem, so a SetTimeJob result can arrive before the
		// channel's start event.
		PingChannelItem channelItem = this.channelItems.get(channelName);
		if (channelItem == null) {
			channelItem = addChannelItem(channelName);
		}
		channelItem.setTimeJobResult(result);
	}
}
