/*
 * Draws a plot model's bars, axes and x-axis title into a Swing panel without a legend,
 * double-buffered through images. paintComponent rebuilds a cached white image holding only the
 * axes whenever the panel size or zoom differs from the cached values, recording the plot area the
 * axis painter leaves free. Each paint copies that image, draws bars into the recorded area,
 * repaints the axes, adds the x-axis title under the bars and puts the copy on screen. Model
 * changes clear the cached size to force a rebuild; dispose detaches from the model and disposes
 * it.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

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

/**
 * PlotPanel without the legend on the right.
 */
class NoLegendPlotPanel extends JPanel implements PlotModelChangedListener, Disposable
{
	private static final Logger LOGGER = LogManager.getLogger(PlotPanel.class);
	private static final boolean TRACE = LOGGER.isTraceEnabled();

	/**
	 * Scale applied to all drawing, 1 meaning 100 percent; the setter does not repaint, so a new
	 * factor takes effect on the next paint.
	 */
	private float zoomFactor = 1f; // = 100%

	private transient final PlotModel model;
	private transient final BarPainter barPainter;

	/**
	 * Size and zoom the cached image was built for; a null size forces a rebuild on the next
	 * paint.
	 */
	private Dimension cachedPanelSize;
	private float cachedZoomFactor;
	private transient BufferedImage cachedScalesImage;
	/**
	 * Area left free by the axes, used as the clip and as the bar area.
	 */
	private transient Rectangle2D cachedSpaceRect;

	public NoLegendPlotPanel(final PlotModel model)
	{
		super();
		this.model = model;
		this.barPainter = new BarPainter(model);

		// Registers for change events; dispose removes this listener again.
		model.addPlotModelChangedListener(this);

		LOGGER.info("PlotPanel erzeugt. Nummer des PlotModel: " + model.getNr());
	}

	public void setZoomFactor(final float zoomFactor)
	{
		this.zoomFactor = zoomFactor;
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		super.paintComponent(g);
		if (TRACE)
		{
			LOGGER.trace("Start");
		}
		final Graphics2D g2d = (Graphics2D) g;
		// Applies the desktop's text antialiasing hints when the toolkit provides them.
		final Map<?, ?> desktopHints = (Map<?, ?>) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		if (desktopHints != null)
		{
			g2d.setRenderingHints(desktopHints);
		}

		// equals against a null cached size is false, so the first paint and the first paint after
		// plotModelChanged or dispose always build the cache.
		if (!this.getSize().equals(this.cachedPanelSize) || this.zoomFactor != this.cachedZoomFactor)
		{
			this.cachedPanelSize = this.getSize();
			this.cachedZoomFactor = this.zoomFactor;

			try
			{
				updateCachedScalesImage();
			}
			catch (final ApplicationDataException e)
			{
				LOGGER.error("Could not paint PlotPanel.", e);
			}
		}

		// Bars, axes and title are drawn into a copy of the cached image, so the cached image keeps
		// only the axes.
		final BufferedImage frameImage = new BufferedImage(this.cachedScalesImage.getWidth(),
				this.cachedScalesImage.getHeight(), BufferedImage.TYPE_INT_RGB);
		final Graphics2D offG = frameImage.createGraphics();
		offG.drawImage(this.cachedScalesImage, 0, 0, null);
		if (desktopHints != null)
		{
			offG.setRenderingHints(desktopHints);
		}
		offG.scale(this.cachedZoomFactor, this.cachedZoomFactor);
		offG.setClip(this.cachedSpaceRect);

		try
		{
			// der Rückgabewert des BarPainter (Rechteck der Bars) wird für die X-Achsen-Beschriftung gebraucht
			final Rectangle2D barRect = this.barPainter.paintAndOccupy(offG, this.cachedSpaceRect);
			// Same space as in updateCachedScalesImage: inset 10 from the left and 4 from the top,
			// width minus 20 and height minus 4, divided by the zoom; a 420x204 panel at zoom 2
			// gives 200x100.
			final Rectangle2D space = new Rectangle2D.Float(10 /* new x */, 4 /* new y */,
					(this.cachedPanelSize.width - 20) / this.zoomFactor,
					(this.cachedPanelSize.height - 4) / this.zoomFactor);
			Painter ap = new AxisPainter(this.model.getAxisDataX(), this.model.getAxisDataY());
			ap.paintAndOccupy(offG, space);
			
			//ab Mitte der Bars gleich unter der X-Achse soll die X-Achse-Skalenau beschriftung angedruckt werden
			ap = new com.ixtatia.fusoko.batterydiag2.gui.XAxisTitleInBarPainter(this.model.getAxisTitleData());
			ap.paintAndOccupy(offG, barRect);

		}
		catch (final ApplicationDataException e)
		{
			LOGGER.error("Could not paint PlotPanel.", e);
		}
		offG.dispose();
		g2d.scale(1.0, 1.0);
		g2d.drawImage(frameImage, 0, 0, null);
		g2d.scale(this.cachedZoomFactor, this.cachedZoomFactor);

		if (TRACE)
		{
			LOGGER.trace("End");
		}
	}

	private void updateCachedScalesImage() throws ApplicationDataException
	{
		this.cachedScalesImage = new BufferedImage(this.cachedPanelSize.width, this.cachedPanelSize.height,
				BufferedImage.TYPE_INT_RGB);
		final Graphics2D offG = (Graphics2D) this.cachedScalesImage.getGraphics();
		offG.setColor(Color.WHITE);
		offG.fillRect(0, 0, this.cachedPanelSize.width, this.cachedPanelSize.height);
		offG.scale(this.cachedZoomFactor, this.cachedZoomFactor);
		offG.setColor(Color.BLACK);
		// Fläche für Stift und Papier (Rechteck)
		final Rectangle2D space = new Rectangle2D.Float(10, 4, (this.cachedPanelSize.width - 20) / this.zoomFactor,
				(this.cachedPanelSize.height - 4) / this.zoomFactor);
		final Painter ap = new AxisPainter(this.model.getAxisDataX(), this.model.getAxisDataY());
		// The axis painter returns the area it leaves free, which becomes the clip and bar area
		// for each later paint until the cache is rebuilt.
		this.cachedSpaceRect = ap.paintAndOccupy(offG, space);
		offG.dispose();
	}

	@Override
	public void plotModelValueAdded()
	{
	}

	@Override
	public void plotModelChanged()
	{
		// Clearing the size and repainting are queued on the event dispatch thread, so they run in
		// order with painting.
		SwingUtilities.invokeLater(() ->
		{
			this.cachedPanelSize = null;
			this.repaint();
		});
	}

	@Override
	public void dispose()
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("PlotPanel = " + this + " dispose(). Nr. des model: " + this.model.getNr());
		}
		this.model.removePlotModelChangedListener(this);
		// The model is disposed along with the panel, so it must not be used after this call.
		this.model.dispose();
		this.cachedScalesImage = null;
		this.cachedPanelSize = null;
		this.cachedSpaceRect = null;
		this.cachedZoomFactor = 0f;
	}

}
