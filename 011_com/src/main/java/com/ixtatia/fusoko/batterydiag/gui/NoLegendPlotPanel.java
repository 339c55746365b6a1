package com.ixtatia.fusoko.batterydiag.gui;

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

/**
 * JPanel that renders the axes, the bars and the x axis title of a plot model in a fixed order, without a legend. The
 * axes are cached in an image which is only recreated when the panel size or the zoom factor changes.
 */
class NoLegendPlotPanel extends JPanel implements PlotModelChangedListener, Disposable {

  /** logger for tracing. */
  private static final Logger LOGGER = LogManager.getLogger(PlotPanel.class);

  /** Flag indicating whether trace is enabled. */
  private static final boolean TRACE = LOGGER.isTraceEnabled();

  /** Zoom factor applied to the panel. */
  private float zoomFactor = 1; // 1: no zoom

  /** Data which backs this Renderer. (Constructor parameter.) */
  private final transient PlotModel model;

  /** PlotRenderer that renders the bars according to the model data. */
  private final transient BarPainter barRenderer;

  /** The size of the panel at the time of the last complete repainting (repainting the whole axes into the image). */
  private Dimension cachedPanelSize;

  /** the zoom level at the time of last complete repaint. */
  private float cachedZoomFactor;

  /** Cache for the diagram representation without bars. (non-scrolling image) */
  private transient BufferedImage cachedScalesImage;

  /** Size of scale representation in scales image. */
  private transient Rectangle2D cachedSpaceRect;

  /**
   * Constructor.
   * 
   * @param plotModel the model to be displayed
   */
  public NoLegendPlotPanel(PlotModel plotModel) {
    model = plotModel;
    barRenderer = new BarPainter(plotModel);
    // Registered here and removed only in dispose(); until then every model change schedules a
    // repaint.
    model.addPlotModelChangedListener(this);
    LOGGER.info("PlotPanel erzeugt. Nummer des PlotModel: " + model.getNr());
  }

  /**
   * Set the new zoomfactor for the enclosing JPanel. The cached image is recreated on the next paint.
   * 
   * @param zoom Factor for the JPanel. 1: no zoom.
   */
  public void setZoomFactor(float zoom) {
    // No repaint is triggered. The new zoom takes effect on the next paint, where the mismatch
    // with cachedZoomFactor rebuilds the image.
    zoomFactor = zoom;
  }

  /**
   * Renders the cached axes image, then the bars, the axes and the x axis title. The cached image is only recreated
   * when the zoom level or the size of the panel has changed.
   * 
   * @param g the Graphics context
   */
  @Override
  protected void paintComponent(final Graphics g) {
    super.paintComponent(g);
    if (TRACE) {
      LOGGER.trace("Start");
    }
    Graphics2D g2d = (Graphics2D) g;
    final Map<?, ?> desktopHints = (Map<?, ?>) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
    if (desktopHints != null) {
      g2d.setRenderingHints(desktopHints);
    }
    // If changed, the image is again repainted.
    if (!getSize().equals(cachedPanelSize) || zoomFactor != cachedZoomFactor) {
      // UI größe und/oder zoomfaktor geändert -> scales image neu plotten
      cachedPanelSize = getSize();
      cachedZoomFactor = zoomFactor;
      // Size and zoom are recorded before the rebuild. If it fails, it is not retried until one of
      // them changes again.
      try {
        updateCachedScalesImage();
      } catch (ApplicationDataException e) {
        LOGGER.error("Could not paint PlotPanel.", e);
      }
    }
    // Paint onto a copy of the cached scales image.
    BufferedImage frameImage = new BufferedImage(cachedScalesImage.getWidth(), cachedScalesImage.getHeight(),
        BufferedImage.TYPE_INT_RGB);
    Graphics2D offG = frameImage.createGraphics();
    offG.drawImage(cachedScalesImage, 0, 0, null);
    // Bars, axes and title are drawn into this copy, not onto g, so the cached image keeps only the
    // axes.
    if (desktopHints != null) {
      offG.setRenderingHints(desktopHints);
    }
    // Paints the bars.
    offG.scale(cachedZoomFactor, cachedZoomFactor);
    // The clip keeps bars inside the area the axes left free.
    offG.setClip(cachedSpaceRect);
    try {

      // The returned area occupied by the bars is reused below to place the x axis title.
      Rectangle2D barRect = barRenderer.paintAndOccupy(offG, cachedSpaceRect);
      // Paint the axes again on top of the bars.
      Rectangle2D space = new Rectangle2D.Float(10f, // x at position 10
          4f, // y at position 4
          (cachedPanelSize.width - 20f) / zoomFactor, // horizontal width = panel width
          (cachedPanelSize.height - 4f) / zoomFactor);// vertical width = panel height
      // The axes are painted again on top so the bars do not cover them.
      Painter ap = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
      ap.paintAndOccupy(offG, space);
      // The x axis title is painted inside the bar area.
      Painter atp = new XAxisTitleInBarPainter(model.getAxisTitleData());
      atp.paintAndOccupy(offG, barRect);
    } catch (ApplicationDataException e) {
      LOGGER.error("Could not paint PlotPanel.", e);
    } finally {
      offG.dispose();
    }
    // Scaling by 1.0 leaves the transform unchanged. The image is drawn at its pixel size because
    // the zoom is already applied inside it.
    g2d.scale(1.0, 1.0);
    // We draw the composed image on g here.
    g2d.drawImage(frameImage, 0, 0, null);
    g2d.scale(cachedZoomFactor, cachedZoomFactor);
    if (TRACE) {
      LOGGER.trace("End");
    }
  }

  /** Paints all scales and writes the image to cachedScalesImage, which can be used on each call of paintComponent. */
  private void updateCachedScalesImage() throws ApplicationDataException {
    // Width and height must be positive, because BufferedImage rejects a zero-sized panel with
    // IllegalArgumentException. That exception is not caught by paintComponent.
    cachedScalesImage = new BufferedImage(cachedPanelSize.width, cachedPanelSize.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D offG = (Graphics2D) cachedScalesImage.getGraphics();
    offG.setColor(Color.WHITE);
    // TYPE_INT_RGB has no alpha, so the background is filled explicitly.
    offG.fillRect(0, 0, cachedPanelSize.width, cachedPanelSize.height);
    offG.scale(cachedZoomFactor, cachedZoomFactor);
    offG.setColor(Color.BLACK);
    // For example, a 420x304 panel at zoom 2 gives x 10, y 4, width (420-20)/2 = 200 and height
    // (304-4)/2 = 150.
    Rectangle2D space = new Rectangle2D.Float(10f, 4f, (cachedPanelSize.width - 20f) / zoomFactor,
        (cachedPanelSize.height - 4f) / zoomFactor);
    Painter pr = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
    // The space left by the axes becomes the clip and bar area for every following paint.
    try {
      cachedSpaceRect = pr.paintAndOccupy(offG, space);
    } finally {
      offG.dispose();
    }
  }

  /** Reacts to values added to the PlotModel. */
  @Override
  public void plotModelValueAdded() {
    // ignored
  }

  /** Reacts to changes of the PlotModel. */
  @Override
  public void plotModelChanged() {
    SwingUtilities.invokeLater(() -> {
      // getSize() never equals null, so clearing the size forces a rebuild on the next paint.
      // invokeLater keeps this on the event dispatch thread.
      cachedPanelSize = null;
      repaint();
    });
  }

  /** Frees resources. The panel is not usable after <code>dispose()</code> is called. */
  @Override
  public void dispose() {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("PlotPanel = " + this + " dispose(). Nr. des model: " + model.getNr());
    }
    model.removePlotModelChangedListener(this);
    // The model is disposed too, so it must not be shared with another panel.
    model.dispose();
    cachedScalesImage = null;
    cachedPanelSize = null;
    cachedSpaceRect = null;
    cachedZoomFactor = 0;
  }
}
