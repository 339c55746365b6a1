/*
 * Paints a plot model's bars, axes and x-axis title, without a legend, through an off-screen image
 * that is rebuilt only when the panel size or zoom factor changes. A rebuild fills the image
 * white, paints the axes and records the area they leave free. The next paint clips to that area
 * and paints bars, axes and title into the image once; after that, each repaint only copies the
 * image to the screen. A model change clears the cached size so the next paint rebuilds
 * everything, and dispose detaches from the model and drops the caches.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.XAxisTitleInBarPainter;
import com.beltefen.plots.AxisPainter;
import com.beltefen.plots.BarPainter;
import com.beltefen.plots.Painter;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotModelChangedListener;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.util.Disposable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class NoLegendPlotPanel extends JPanel implements PlotModelChangedListener, Disposable {

	private static final Logger LOGGER = LogManager.getLogger(PlotPanel.class);
	private static final boolean TRACE = LOGGER.isTraceEnabled();

	private float zoomFactor = 1.0f;

	private final transient PlotModel model;
	private final transient BarPainter barPainter;

	private Dimension cachedPanelSize;
	private float cachedZoomFactor;
	private transient BufferedImage cachedScalesImage;
	private transient Rectangle2D cachedSpaceRect;
	/**
	 * Reset on every rebuild and set by the first paint after it, so bars and titles are drawn
	 * into the cached image once per rebuild.
	 */
	private boolean alreadyPainted = false;

	public NoLegendPlotPanel(PlotModel model) {

		this.model = model;
		barPainter = new BarPainter(model);

		model.addPlotModelChangedListener(this);

		LOGGER.info("PlotPanel erzeugt. Nummer des PlotModel: " + model.getNr());
	}

	public void setZoomFactor(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);

		if (TRACE) {
			LOGGER.trace("Start");
		}

		Graphics2D g2d = (Graphics2D) g;
		final Map<?, ?> desktopHints = (Map<?, ?>) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		if (desktopHints != null) {
			g2d.setRenderingHints(desktopHints);
		}

		// A null cached size never equals the current size, which is how plotModelChanged and
		// dispose force a rebuild on the next paint.
		if (!getSize().equals(cachedPanelSize) || (zoomFactor != cachedZoomFactor)) {

			cachedPanelSize = getSize();
			alreadyPainted = false;
			cachedZoomFactor = zoomFactor;

			try {
				updateCachedScalesImage();
			} catch (ApplicationDataException e) {
				LOGGER.error("Could not paint PlotPanel.", e);
			}
		}

		Graphics2D offG = (Graphics2D) cachedScalesImage.getGraphics();
		if (desktopHints != null) {
			offG.setRenderingHints(desktopHints);
		}
		// Each paint gets fresh graphics from the image, so scale and clip must be set again here.
		offG.scale(cachedZoomFactor, cachedZoomFactor);
		offG.setClip(cachedSpaceRect);

		// The bars and axis title are painted into the cached image only once per rebuild of the
		// cached image.
		if (!alreadyPainted) {
			alreadyPainted = true;
			try {
				Rectangle2D barRect = barPainter.paintAndOccupy(offG, cachedSpaceRect);

				// The axis area is inset 10 pixels left and right and 4 at the top, and divided by
				// the zoom because offG is scaled: a 400 by 200 panel at zoom 2 gives 10, 4, 190,
				// 98.
				Rectangle2D space = new Rectangle2D.Float(10, 4, (cachedPanelSize.width - 20) / zoomFactor,
						(cachedPanelSize.height - 4) / zoomFactor);
				Painter ap = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
				ap.paintAndOccupy(offG, space);

				Painter atp = new XAxisTitleInBarPainter(model.getAxisTitleData());
				// The title is placed inside the rectangle the bar painter returned.
				atp.paintAndOccupy(offG, barRect);

			} catch (ApplicationDataException e) {
				LOGGER.error("Could not paint PlotPanel.", e);
			}

		}

		offG.dispose();
		g2d.scale(1, 1);
		g2d.drawImage(cachedScalesImage, 0, 0, null);
		g2d.scale(cachedZoomFactor, cachedZoomFactor);

		if (TRACE) {
			LOGGER.trace("End");
		}
	}

	private void updateCachedScalesImage() throws ApplicationDataException {

		// TYPE_INT_RGB has no alpha channel, so the white fill below is what shows outside the
		// painted areas.
		cachedScalesImage = new BufferedImage(cachedPanelSize.width, cachedPanelSize.height, BufferedImage.TYPE_INT_RGB);

		Graphics2D offG = (Graphics2D) cachedScalesImage.getGraphics();
		offG.setColor(Color.WHITE);
		offG.fillRect(0, 0, cachedPanelSize.width, cachedPanelSize.height);
		offG.scale(cachedZoomFactor, cachedZoomFactor);
		offG.setColor(Color.BLACK);

		Rectangle2D space = new Rectangle2D.Float(10, 4, (cachedPanelSize.width - 20) / zoomFactor,
				(cachedPanelSize.height - 4) / zoomFactor);

		Painter ap = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
		// The rectangle returned by the axis painter becomes the clip for the bars in
		// paintComponent.
		cachedSpaceRect = ap.paintAndOccupy(offG, space);
		offG.dispose();
	}

	@Override
	public void plotModelValueAdded() {

	}

	@Override
	public void plotModelChanged() {

		// The cache is reset and the repaint requested on the event dispatch thread, where
		// paintComponent also reads the cache.
		SwingUtilities.invokeLater(() -> {
			cachedPanelSize = null;
			repaint();
		});

	}

	@Override
	public void dispose() {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("PlotPanel = " + this + " dispose(). Nr. des model: " + model.getNr());
		}

		model.removePlotModelChangedListener(this);
		model.dispose();

		cachedScalesImage = null;
		cachedPanelSize = null;
		cachedSpaceRect = null;
		// Together with the null size, this makes any later paint rebuild the image.
		cachedZoomFactor = 0.0f;
	}

}
