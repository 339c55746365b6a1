/*
 * Static helpers that build Swing header rows for browser tables and text sections. Every builder
 * lays out a JPanel on a horizontal BoxLayout with 5 pixels of empty space on the left and right,
 * and aligns the panel to the left. Labels come from the supplied factory and take their fonts and
 * colours from SwingDeliveryUI. The title and text variants add a 26-pixel vertical strut and
 * trailing glue, which keeps the row 26 pixels tall with the label at the left. The two- and
 * three-column variants put glue after the first column, which pushes the fixed-width later
 * columns to the right edge.
 */
package com.ixtatia.fusoko.xdmopf.util;

import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class XDMopfUtil
{
    /**
     * RGB (0, 102, 0) is much darker than Color.GREEN, which is (0, 255, 0).
     */
    public static final Color DARKGREEN = new Color( 0, 102, 0);


    /**
     * Swing labels render text that starts with "<html>" as markup, so callers must escape any '<'
     * or '&' they want shown literally; a null argument becomes "<html><body>null</body></html>"
     * through string concatenation.
     */
    public static String asHTML( String text)
    {
        return "<html><body>" + text + "</body></html>";
    }

    
    /**
     * Convenience overload that uses black text on the column-heading background.
     */
    public static JPanel buildTableHeader( AbstractBrowserFactoryProvider factory, String title)
    {
        return buildTableHeader( factory, title, Color.BLACK, SwingDeliveryUI.getColumnHeadingBackground());
    }

    
    /**
     * The title goes to the factory as raw text, not wrapped by asHTML, unlike the column texts
     * and buildTextHeader.
     */
    public static JPanel buildTableHeader( AbstractBrowserFactoryProvider factory, String title, Color textColor, Color backgroundColor)
    {
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS));
        // The empty border adds 0 pixels top and bottom and 5 pixels left and right.
        titlePanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5));

        JLabel titleLabel = factory.createBrowserLabel( title);
        titleLabel.setAlignmentX( Component.LEFT_ALIGNMENT);
        titleLabel.setForeground( textColor);
        
        titlePanel.setAlignmentX( Component.LEFT_ALIGNMENT);
        titlePanel.add( titleLabel, BorderLayout.CENTER);
        titlePanel.setBackground( backgroundColor);
        // The label gets the same background as the panel, so the row shows one colour.
        titleLabel.setBackground( backgroundColor);
        titleLabel.setFont( SwingDeliveryUI.getHeaderFont());
        
        // In an X_AXIS box the row is as tall as its tallest child, so this invisible 26-pixel
        // strut gives the row a height of at least 26 pixels even for a short title.
        titlePanel.add( Box.createVerticalStrut( 26));
        // Trailing glue takes up any extra width, so the title stays at the left instead of being
        // spread out.
        titlePanel.add( Box.createHorizontalGlue());
        return titlePanel;
    }


    /**
     * Builds a two-column header: the first text sits at the left and the second is wrapped in
     * HTML and placed in a 280-by-26 slot at the right edge; neither label gets an explicit
     * foreground colour.
     */
    public static JPanel buildTableHeader( AbstractBrowserFactoryProvider factory, String column1Text, String column2Text)
    {
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS));
        titlePanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5));
        titlePanel.setAlignmentX( Component.LEFT_ALIGNMENT);
        titlePanel.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        
        JLabel titleLabel = factory.createBrowserLabel( column1Text);
        titleLabel.setAlignmentX( Component.LEFT_ALIGNMENT);
        titleLabel.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        titleLabel.setFont( SwingDeliveryUI.getHeaderFont());
        titlePanel.add( titleLabel, BorderLayout.CENTER);

        // The glue takes all leftover width, so the status label is pinned to the right; the
        // 10-pixel strut keeps a gap when the first column is wide.
        titlePanel.add( Box.createHorizontalGlue());
        titlePanel.add( Box.createHorizontalStrut( 10));

        JLabel statusLabel = factory.createBrowserLabel( XDMopfUtil.asHTML( column2Text));
        statusLabel.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        statusLabel.setAlignmentX( Component.RIGHT_ALIGNMENT);
        // Giving the same maximum and preferred size stops BoxLayout from stretching this label
        // past 280 pixels.
        statusLabel.setMaximumSize( new Dimension( 280, 26));
        statusLabel.setPreferredSize( new Dimension( 280, 26));
        statusLabel.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        statusLabel.setFont( SwingDeliveryUI.getHeaderFont());
        titlePanel.add( statusLabel);
        
        return titlePanel;
    }


    /**
     * Builds a three-column header; the right-hand block takes a fixed 10 + 80 + 20 + 350 = 460
     * pixels, plus the 5-pixel border, and the first column gets whatever width is left.
     */
    public static JPanel buildTableHeader( AbstractBrowserFactoryProvider factory, String column1Text, String column2Text, String column3Text)
    {
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS));
        titlePanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5));
        titlePanel.setAlignmentX( Component.LEFT_ALIGNMENT);
        titlePanel.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        
        JLabel column1Label = factory.createBrowserLabel( column1Text);
        column1Label.setAlignmentX( Component.LEFT_ALIGNMENT);
        column1Label.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        column1Label.setFont( SwingDeliveryUI.getHeaderFont());
        titlePanel.add( column1Label);

        titlePanel.add( Box.createHorizontalGlue());
        titlePanel.add( Box.createHorizontalStrut( 10));

        // Only this column is created with the extra SwingConstants.RIGHT argument, and its slot
        // is fixed at 80 by 26.
        JLabel column2Label = factory.createBrowserLabel( column2Text, SwingConstants.RIGHT);
        column2Label.setAlignmentX( Component.RIGHT_ALIGNMENT);
        column2Label.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        column2Label.setFont( SwingDeliveryUI.getHeaderFont());
        column2Label.setMaximumSize( new Dimension( 80, 26));
        column2Label.setPreferredSize( new Dimension( 80, 26));
        titlePanel.add( column2Label);
        // The 20-pixel strut separates the 80-pixel column from the 350-pixel HTML column that
        // follows.
        titlePanel.add( Box.createHorizontalStrut( 20));

        JLabel column3Label = factory.createBrowserLabel( asHTML( column3Text));
        column3Label.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        column3Label.setAlignmentX( Component.RIGHT_ALIGNMENT);
        column3Label.setMaximumSize( new Dimension( 350, 26));
        column3Label.setPreferredSize( new Dimension( 350, 26));
        column3Label.setBackground( SwingDeliveryUI.getColumnHeadingBackground());
        column3Label.setFont( SwingDeliveryUI.getHeaderFont());
        titlePanel.add( column3Label);

        return titlePanel;
    }


    /**
     * Convenience overload with black text.
     */
    public static JPanel buildTextHeader( AbstractBrowserFactoryProvider factory, String text) {
        return buildTextHeader( factory, text, Color.BLACK);
    }

    /**
     * Unlike the table headers, this wraps the text in HTML and uses the standard font on the
     * presenter background, with the same 26-pixel minimum height and left-aligning glue.
     */
    public static JPanel buildTextHeader( AbstractBrowserFactoryProvider factory, String text, Color textColor)
    {
        JPanel textPanel = new JPanel();
        textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.X_AXIS));
        textPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5));
        
        JLabel textLabel = factory.createBrowserLabel( asHTML( text));
        textLabel.setAlignmentX( Component.LEFT_ALIGNMENT);
        textPanel.setAlignmentX( Component.LEFT_ALIGNMENT);
        textPanel.add( textLabel, BorderLayout.CENTER);
        textPanel.setBackground( SwingDeliveryUI.getPresenterBackgroundColor());
        textLabel.setBackground( SwingDeliveryUI.getPresenterBackgroundColor());
        textLabel.setFont( SwingDeliveryUI.getStandardFont());
        textLabel.setForeground( textColor);
        
        textPanel.add( Box.createVerticalStrut( 26));
        textPanel.add( Box.createHorizontalGlue());
        return textPanel;
    }
}
