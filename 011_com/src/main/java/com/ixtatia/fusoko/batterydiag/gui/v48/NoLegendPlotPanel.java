package com.ixtatia.fusoko.batterydiag.gui.v48;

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
 * Hauptpanel für einen 'diagrammatischen Plot', also den 'Lageplan' eines 'PlotModel'.
 *
 */
@SuppressWarnings("serial")
class NoLegendPlotPanel extends JPanel implements PlotModelChangedListener, Disposable {

    private static final Logger LOGGER = LogManager.getLogger(PlotPanel.class);
    private static final boolean TRACE = LOGGER.isTraceEnabled();
    /**
     * Vergrößerungsfaktor.
     */
    private float zoomFactor = 1.0f;
    private final transient PlotModel model;
    /**
     * Für die Darstellung der Balken.
     */
    private final transient BarPainter barPainter;
    /**
     * Um zu merken, ob sich die Größe das PlotPanel geändert hat.
     */
    private Dimension cachedPanelSize;
    /**
     * Um zu merken, ob sich der Vergrößerungsfaktor geändert hat.
     */
    private float cachedZoomFactor;
    /**
     * Zur effizienten Darstellung der Achsen: Gecachtes 'BufferedImage' um wahlweise mit veränderter
     * Vergrößerung die Achsen zeichnen zu können nach dem dann trotzdem das ebenfalls gezeichnete 'BufferedImage' der
     * Balken gezeichnet wird.
     */
    private transient BufferedImage cachedScalesImage;
    /**
     * Um nach erstmaligem Zeichnen des Lageplans zu merken, mit welchen Bounds gezeichnet wurde.
     */
    private transient Rectangle2D cachedSpaceRect;

    /**
     * Wurden die Werte im Plot bereits gemalt?
     */
    private boolean alreadyPainted = false;

    /**
     * Ein PlotPanel wird erzeugt, dessen Balken aus dem PlotModel model dargestellt werden.
     * PlotPanel muss in diesem Konstruktor mit addPlotModelChangedListener als 'Listener' für ein PlotModel
     * angemeldet werden.
     *
     * @param model Das PlotModel dessen Balken vollständig mit PlotBars gefüllt sind. Also auch axisDataX und
     *            axisDataY schon vollständig ermittelt sind.
     */
    public NoLegendPlotPanel(PlotModel model) {
        // Registers this panel as a listener on the model, so the model keeps a reference to it
        // until dispose() removes it again.
        this.model = model;
        barPainter = new BarPainter(model);
        model.addPlotModelChangedListener(this);
        LOGGER.info("PlotPanel erzeugt. Nummer des PlotModel: " + model.getNr());
    }

    /**
     * Setzt der Vergrößerungsfaktor des 'diagrammatischen Plots'.
     * <p>
     * Das Voreinstellung ist 1 f.
     *
     * @param zoomFactor Vergrößerungsfaktor in Prozent als Dezimalzahl. Zum Beispiel 0,20 für 20%.
     */
    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (TRACE) {
            LOGGER.trace("Start");
        }
        Graphics2D g2d = (Graphics2D)g;
        final Map<?, ?> desktopHints = (Map<?, ?>)Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
        if (desktopHints != null) {
            g2d.setRenderingHints(desktopHints);
        }

        // The cached axes image is rebuilt only when the panel size or the zoom factor has
        // changed. Setting cachedPanelSize to null forces a rebuild, because equals(null) is
        // false. cachedZoomFactor starts at 0, so the first paint always rebuilds unless the zoom
        // is also 0.
        if (!getSize().equals(cachedPanelSize) || zoomFactor != cachedZoomFactor) {
            cachedPanelSize = getSize();
            cachedZoomFactor = zoomFactor;
            alreadyPainted = false;
            try {
                updateCachedScalesImage();
            } catch (ApplicationDataException e) {
                LOGGER.error("Could not paint PlotPanel.", e);
            }
        }
        // Each paint gets a fresh Graphics from the image. It must be scaled the same way as in
        // updateCachedScalesImage, so that cachedSpaceRect, which is in zoomed coordinates, lines
        // up as the clip.
        Graphics2D offG = (Graphics2D)cachedScalesImage.getGraphics();
        if (desktopHints != null) {
            offG.setRenderingHints(desktopHints);
        }
        offG.scale(cachedZoomFactor, cachedZoomFactor);
        // Zeichnen auf den zuvor ermittelten Bereich innerhalb der Achsen beschränken
        offG.setClip(cachedSpaceRect);
        // Bars, axes and the axis title are drawn into the cached image only on the first paint
        // after each rebuild. Later paints only copy the image to the screen.
        if (!alreadyPainted) {
            alreadyPainted = true;
            try {
                // Balken
                Rectangle2D barRect = barPainter.paintAndOccupy(offG, cachedSpaceRect);

                // Zoomed drawing area with a 10 px left and right margin and a 4 px top margin.
                // Example: a 420x204 panel at zoom 2 gives x=10, y=4, w=200, h=100, which after
                // scale(2) covers 400x200 px.
                Rectangle2D space = new Rectangle2D.Float(10.0f,
                                                          4.0f,
                                                          (cachedPanelSize.width - 20.0f) / zoomFactor,
                                                          (cachedPanelSize.height - 4.0f) / zoomFactor);

                //Achsen
                Painter ap = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
                // The axes are drawn again after the bars so that their lines lie on top of them.
                // This drawing is still limited by the clip set above.
                ap.paintAndOccupy(offG, space);

                //Achsentitel
                Painter atp = new XAxisTitleInBarPainter(model.getAxisTitleData());
                // The x-axis title is placed inside the area the bars occupied, not inside the
                // whole axis area.
                atp.paintAndOccupy(offG, barRect);

            } catch (ApplicationDataException e) {
                LOGGER.error("Could not paint PlotPanel.", e);
            }

        }
        offG.dispose();
        g2d.scale(1, 1);
        // The zoom is already in the image, so it is drawn at 0,0 without further scaling.
        g2d.drawImage(cachedScalesImage, 0, 0, null /*ImageObserver*/);
        g2d.scale(cachedZoomFactor, cachedZoomFactor);
        if (TRACE) {
            LOGGER.trace("End");
        }
    }

    /**
     * Ermittelt die Positionen der Skalen im PlotPanel neu. (cachedSpaceRect). Die so ermittelten werden in einem
     * BufferedImage als Zwischenspeicher gemerkt.
     *
     */
    private void updateCachedScalesImage() throws ApplicationDataException {
        // The image has the panel's pixel size. BufferedImage rejects a width or height of 0.
        // TYPE_INT_RGB has no alpha, so the image is filled white below as the background.
        cachedScalesImage = new BufferedImage(cachedPanelSize.width,
                                              cachedPanelSize.height,
                                              BufferedImage.TYPE_INT_RGB);
        Graphics2D offG = (Graphics2D)cachedScalesImage.getGraphics();
        offG.setColor(Color.WHITE);
        offG.fillRect(0, 0, cachedPanelSize.width, cachedPanelSize.height);
        offG.scale(cachedZoomFactor, cachedZoomFactor);
        offG.setColor(Color.BLACK);

        Rectangle2D space = new Rectangle2D.Float(10.0f,
                                                  4.0f,
                                                  (cachedPanelSize.width - 20.0f) / zoomFactor,
                                                  (cachedPanelSize.height - 4.0f) / zoomFactor);
        Painter ap = new AxisPainter(model.getAxisDataX(), model.getAxisDataY());
        // The area left inside the axes becomes cachedSpaceRect. Later bar drawing is clipped to
        // it.
        cachedSpaceRect = ap.paintAndOccupy(offG, space);
        offG.dispose();
    }

    @Override
    public void plotModelValueAdded() {
    }

    @Override
    public void plotModelChanged() {
        // The model may report changes from any thread. invokeLater moves the cache reset and the
        // repaint onto the Swing event thread, where paintComponent runs.
        SwingUtilities.invokeLater(() -> {
            cachedPanelSize = null;
            repaint();
        });
    }

    /**
     * Ruft alle Objekte auf, die vorhanden sind um 'PlotPanel' selbst dispose() durchzuführen.
     * <p>
     * Meldet 'PlotPanel' auch als Listener beim PlotModel ab.
     */
    public void dispose() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("PlotPanel = " + this + " dispose(). Nr. des model: " + model.getNr());
        }

        // Unregister before disposing the model so that the model holds no reference to this
        // panel.
        model.removePlotModelChangedListener(this);

        // The panel also disposes the model it was given, so the model must not be used elsewhere
        // afterwards.
        model.dispose();

        cachedScalesImage = null;
        cachedPanelSize = null;
        cachedSpaceRect = null;
        // With a zoom of 0, any later paint will rebuild the cache.
        cachedZoomFactor = 0;
    }

}
