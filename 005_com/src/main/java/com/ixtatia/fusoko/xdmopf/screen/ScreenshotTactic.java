/*
 * When executed, this tactic saves a PNG screenshot of the running InDiaBrowser's window and then
 * reports completion with its default result. The fullScreen flag lives in ScreenshotTacticNucleus
 * and is reached through a getter and a setter that fires a property change. It selects either a
 * Robot capture of a rectangle sized to the whole display or a paint of the window alone. IO,
 * headless and AWT errors are logged rather than thrown.
 */
package com.ixtatia.fusoko.xdmopf.screen;

import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.browser.india.InDiaBrowser;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.awt.AWTException;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScreenshotTactic extends ContainerTacticSupport
		implements
		ComponentChild
{
	private static final Logger LOGGER = LogManager.getLogger( ScreenshotTactic.class);

	/**
	 * This name must match the getFullScreen/setFullScreen pair, because ScreenshotTacticBeanInfo
	 * builds its descriptor from it and setFullScreen fires changes under it.
	 */
	public static final String PROPERTY_FULLSCREEN = "fullScreen";

	@Override
	protected Nucleus createNucleus()
	{
		return new ScreenshotTacticNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "DAI-ScreenshotTactic";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		boolean fs = getFullScreen();

		screenShot(fs);

		// This is reached once screenShot returns, whether or not a file was written, because
		// capture errors are logged inside it.
		listener.tacticComplete( defaultResult);
	}

	public void screenShot(final boolean fullScreen)
	{
		final String timeStamp = DateTimeFormatter.ofPattern( "yyyyMMddHHmmss")
				.withZone( ZoneId.systemDefault())
				.format( Instant.now());

		final String vin = StdValuesUtil.getVIN( "UNKNOWN_VIN");

		// The directory is the logging.root system property if set, otherwise the TEMP environment
		// variable. The file is named vin_timestamp_screenshot.png, and a second-resolution
		// timestamp in the system zone means two shots in the same second share one name.
		final Path screenshot = Paths.get( System.getProperty("logging.root", System.getenv( "TEMP")))
				.resolve( vin + "_" + timeStamp + "_screenshot.png");

		final InDiaBrowser runningInstance = InDiaBrowser.getRunningInstance();

		if (runningInstance != null)
		{
			try
			{
				if (fullScreen)
				{
					final Rectangle screenShotRectangle = getFullScreenRectangleForWindow(SwingUtilities.windowForComponent( runningInstance));

					// Robot copies real screen pixels, so anything covering the area appears in
					// the image.
					BufferedImage bufferedImage = new Robot().createScreenCapture( screenShotRectangle);
					ImageIO.write( bufferedImage, "png", screenshot.toFile());

					LOGGER.info( "Screenshot saved to " + screenshot + " with rectangle: " + screenShotRectangle + " fullScreen: " + fullScreen);
				}
				else
				{
					final Window xentryWindow = SwingUtilities.windowForComponent( runningInstance);
					// Painting into an offscreen image of the window's own size renders only the
					// window's contents, not what lies over it on screen.
					BufferedImage image = new BufferedImage( xentryWindow.getWidth(), xentryWindow.getHeight(), BufferedImage.TYPE_INT_RGB);
					xentryWindow.paint( image.getGraphics());
					ImageIO.write( image, "png", screenshot.toFile());

					LOGGER.info( "Screenshot saved to " + screenshot);
				}
			}
			catch ( IOException | HeadlessException | AWTException e)
			{
				LOGGER.error( e, e);
			}
		}
		else
		{
			LOGGER.error( "Something went completly wrong. No running Xentry found - URL: " + getUrlString(), new Exception("TRACE"));
		}
	}

	private static Rectangle getFullScreenRectangleForWindow(Window window) {
		GraphicsConfiguration gc = window.getGraphicsConfiguration();
		Rectangle gcBounds = gc.getBounds();       // doesn't "work" if being scaled
		DisplayMode mode = gc.getDevice().getDisplayMode();

		LOGGER.info("gc.getBounds(): " + gcBounds + " display mode: " + mode);

		// Move the screen origin in the opposite direction of the normalizing transform
		Point src = new Point( gcBounds.getLocation());
		Point dest = new Point();

		AffineTransform normalizingTransform = gc.getNormalizingTransform();
		LOGGER.info("Normalizing transform: " + normalizingTransform);

		try {
			normalizingTransform.inverseTransform(src, dest);
		} catch (Exception e) {
			LOGGER.error( e, e);
		}
		LOGGER.info("After transform src: " + src + " dest: " + dest);

		// The point is pushed past src by the distance the inverse transform moved it, in the
		// direction of dest's sign. For src.x = -1920 and dest.x = -1536 the result is -1920 - 384
		// = -2304. For src.x = 1920 and dest.x = 1536 it is 1920 + 384 = 2304.
		if (dest.x < 0) {
			dest.x = src.x - Math.abs(dest.x - src.x); // move "a bit far"
		} else {
			dest.x = src.x + Math.abs(dest.x - src.x); // move "a bit far"
		}


		if (dest.y < 0) {
			dest.y = src.y - Math.abs(dest.y - src.y); // move "a bit far"
		} else {
			dest.y = src.y + Math.abs(dest.y - src.y); // move "a bit far"
		}

		LOGGER.info("After moving point in the opposite direction src: " + src + " dest: " + dest);

		// Width and height come from the display mode, not from gcBounds.
		Rectangle bounds = new Rectangle(dest.x, dest.y, mode.getWidth(), mode.getHeight());

		LOGGER.info("Calculated bounds: " + bounds);

		return bounds;
	}

	public boolean getFullScreen()
	{
		return ((ScreenshotTacticNucleus)getNucleus()).getFullScreen();
	}

	public void setFullScreen(boolean fullScreen)
	{
		boolean old = ((ScreenshotTacticNucleus)getNucleus()).setFullScreen(fullScreen);

		firePropertyChange( PROPERTY_FULLSCREEN, old, fullScreen);
	}
}
