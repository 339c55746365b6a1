/*
 * A Swing button whose whole look is drawn by hand, picked by a type fixed at construction.
 * paintComponent sends each paint to one private painter per type, and most painters read live
 * state at paint time: the shared settings, the parent bus or the parent ECU. A repaint after that
 * state changes is enough to flip a glyph, for example from plus to minus or from a right arrow to
 * a down arrow. Which parent field is filled depends on the constructor used, so a painter that
 * reads parentBus or parentEcu only works when the button was built with the matching constructor.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.ixtatia.fusoko.base.TopologyUtilityButtonType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Each instance stands for one utility action in the topology view. Its look comes from the
 * painters below, not from the look-and-feel content painting.
 */
public class TopologyUtilityButton extends JButton{
    /**
     * Chooses the painter in paintComponent and can never change after construction.
     */
    private final TopologyUtilityButtonType type;
    
    /**
     * Set only by the bus constructor and read by the bus painters: detail toggle, focus toggle
     * and minimize bus overlay. It stays null for the other two constructors.
     */
    public TopologyDataElementBus parentBus;
    /**
     * Set only by the ECU constructor and read by the error, LIN and bus overlay toggles for their
     * counts. It stays null otherwise.
     */
    public TopologyDataElementEcu parentEcu;
    /**
     * Shared settings object read at paint time for toggle states, font scale, display type and
     * base font name.
     */
    public TopologyViewSettings settings;
    
    //Buttons without a parent element:
    public TopologyUtilityButton(String text, TopologyUtilityButtonType type, TopologyViewSettings settings){
        super(text);
        // Turns off the look-and-feel background fill, since every painter fills its own
        // background. Without this, the default button face could show around a painter's
        // fixed-size drawing.
        setContentAreaFilled(false);
        this.type = type;
        this.settings = settings;
    }
    //Buttons specific to ECUs:
    public TopologyUtilityButton(String text, TopologyUtilityButtonType type, TopologyDataElementEcu parent, TopologyViewSettings settings){
        super(text);
        // Same as the other constructors: the painters supply the background.
        setContentAreaFilled(false);
        this.type = type;
        this.parentEcu = parent;
        this.settings = settings;
    }
    //Buttons specific to Busses:
    public TopologyUtilityButton(String text, TopologyUtilityButtonType type, TopologyDataElementBus parent, TopologyViewSettings settings){
        super(text);
        // Same as the other constructors: the painters supply the background.
        setContentAreaFilled(false);
        this.type = type;
        this.parentBus = parent;
        this.settings = settings;
    }
    
    /**
     * Overrides painting without calling super.paintComponent. The button text only appears where
     * a painter draws getText() itself.
     */
    @Override
    public void paintComponent(Graphics g){
        // Works on a copy of the Graphics, so the antialiasing hint, colours and fonts set here do
        // not leak into the caller's Graphics. The copy is released at the end.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // An if/else chain over the type. MinimizeEcuOverlay, and any type not listed, paints
        // nothing here, which leaves the area unfilled because of setContentAreaFilled(false).
        if(type.equals(TopologyUtilityButtonType.BusDetailToggle)){
            this.paintBusDetailToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.BusFocusToggle)){
            this.paintBusFocusToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.MinimizeEcuOverlay)){
            //Nothing is painted for this type
        }
        else if(type.equals(TopologyUtilityButtonType.MinimizeBusOverlay)){
            this.paintMinimizeBusOverlay(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.MinimizeLegendOverlay)){
            this.paintMinimizeLegendOverlay(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.Legende)){
            this.paintLegende(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.IncreaseTextSize)){
            this.paintIncreaseTextSize(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.DecreaseTextSize)){
            this.paintDecreaseTextSize(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.TextSizeSlider)){
            this.paintTextSizeSlider(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.JumpToEcu)){
            this.paintJumpToEcu(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.LongCrossConnectionToggle)){
            this.paintLongCrossConnectionToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.OverlayBusToggle)){
            this.paintOverlayBusToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.OverlayLinToggle)){
            this.paintOverlayLinToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.OverlayErrorToggle)){
            this.paintOverlayErrorToggle(g2d);
        }
        else if(type.equals(TopologyUtilityButtonType.CompleteBussesToggle)){
            this.paintCompleteBussesToggle(g2d);
        }
        // Releases the copy made at the start. It runs after every branch, including the ones that
        // paint nothing.
        g2d.dispose();
    }
    
    /**
     * Draws a gray frame around a black face with a glyph of a narrowing wedge feeding a box.
     * Traced for a 40x40 button: triangleWidth 11, right edge x=16, box 17 wide from y=9 to y=31,
     * middle y=20. The horizontal white bar is always drawn, and the vertical bar is added only
     * while not all busses are expanded. The result is a plus when collapsed and a minus when
     * expanded.
     */
    private void paintCompleteBussesToggle(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.BLACK);
        g2d.fillRect(3, 3, width-6, height-6);
        
        //GLYPH BASED ON EXTEND/MINIMIZE
        int triangleWidth = (width-6)/3;
        int triangleRightX = 5+triangleWidth;
        int triangleHeight = height-18;
        int triangleBottomY = 9+triangleHeight;
        int triangleMiddleY = 9+triangleHeight/2;
        int[] xPointsForPara = {5,triangleRightX,triangleRightX, 5};
        int[] yPointsForPara = {triangleMiddleY-1, 9,triangleBottomY, triangleMiddleY+1};
        g2d.setColor(Color.GRAY);
        g2d.fillPolygon(xPointsForPara, yPointsForPara, 4);
        int rectangleWidth = width-12-triangleWidth;
        g2d.fillRect(triangleRightX, 9, rectangleWidth, triangleHeight);
        // Darkens the gray just used for the wedge and box outline, so the inner face reads as an
        // inset panel.
        g2d.setColor(g2d.getColor().darker());
        g2d.fillRect(triangleRightX+1, 10, rectangleWidth-3, triangleHeight-3);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(triangleRightX+1, 10, rectangleWidth-3, triangleHeight-3);
        g2d.setColor(Color.WHITE);
        if(!settings.isExpandAllBusses()){
            // Vertical stroke of the plus, centred on the box. It starts at y=15 and spans
            // triangleHeight-11 pixels, so it stays inside the inset face.
            g2d.fillRect(triangleRightX+rectangleWidth/2-1, 15, 3, triangleHeight-6-5);
        }
        g2d.fillRect(triangleRightX+3+1, triangleMiddleY-1, rectangleWidth-6-2, 3);
    }
    
    /**
     * Full-width gray row with dark separator lines at top and bottom. It is left-aligned text: a
     * looked-up text block followed by the parent ECU's error count in parentheses. It needs the
     * ECU constructor.
     */
    private void paintOverlayErrorToggle(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.DARK_GRAY);
        g2d.drawLine(0, 0, width-1, 0);
        g2d.drawLine(0, height-1, width-1, height-1);
        String s = FuSoKoCommon.getTextBlockAsString("111455")+"  ( "+parentEcu.getErrors().size()+" )";
        g2d.setFont(new Font(this.getFont().getName(), Font.PLAIN, 12));
        FontMetrics fm = g2d.getFontMetrics();
        // Puts the baseline so that the font's full height is centred vertically. For example,
        // height 20, font height 15 and ascent 12 give (20-15)/2+12 = 14.
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        g2d.drawString(s, 10, fy);
    }
    
    /**
     * Gray row that shows a white arrow pointing right while the LIN overlay panel is hidden, and
     * pointing down while it is shown. The label gives the LIN count from the parent ECU's
     * associated CAN group.
     */
    private void paintOverlayLinToggle(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.DARK_GRAY);
        g2d.drawLine(0, 0, width-1, 0);
        g2d.drawLine(0, height-1, width-1, height-1);
        //CHANGE ARROW DEPENDING ON PANEL VISIBILITY
        if(!settings.getShowOverlayLinPanel()){
            //SHOW ARROW POINTING RIGHT
            g2d.setColor(Color.WHITE);
            int[] xPoints = {10,16,10};
            int[] yPoints = {4,10,16};
            g2d.fillPolygon(xPoints, yPoints, 3);
        }
        else{
            //SHOW ARROW POINTING DOWN
            g2d.setColor(Color.WHITE);
            // The down arrow spans x 6 to 19 and the right arrow x 10 to 16. This is why the label
            // starts at x=25, clear of either arrow.
            int[] xPoints = {6,19,12};
            int[] yPoints = {8,8,14};
            g2d.fillPolygon(xPoints, yPoints, 3);
        }
        
        String s = FuSoKoCommon.getTextBlockAsString("18736")+"  ( "+parentEcu.associatedCanGroup.getNumberOfAssociatedLins()+" )";
        g2d.setFont(new Font(this.getFont().getName(), Font.PLAIN, 12));
        FontMetrics fm = g2d.getFontMetrics();
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        g2d.drawString(s, 25, fy);
    }
    
    /**
     * Same row layout and arrow logic as the LIN toggle, but driven by the bus panel visibility
     * flag.
     */
    private void paintOverlayBusToggle(Graphics2D g2d) {
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.DARK_GRAY);
        g2d.drawLine(0, 0, width-1, 0);
        g2d.drawLine(0, height-1, width-1, height-1);
        //CHANGE ARROW DEPENDING ON PANEL VISIBILITY
        if(!settings.getShowOverlayBusPanel()){
            //SHOW ARROW POINTING RIGHT
            g2d.setColor(Color.WHITE);
            int[] xPoints = {10,16,10};
            int[] yPoints = {4,10,16};
            g2d.fillPolygon(xPoints, yPoints, 3);
        }
        else{
            //SHOW ARROW POINTING DOWN
            g2d.setColor(Color.WHITE);
            int[] xPoints = {6,19,12};
            int[] yPoints = {8,8,14};
            g2d.fillPolygon(xPoints, yPoints, 3);
        }
        // Counts only the parent ECU's busses that are not empty under the current display type.
        // Empty busses do not add to the number shown in parentheses.
        int counter = 0;
        for(TopologyDataElementBus bus : parentEcu.associatedBuses){
            if(!bus.isEmptyBus(settings.getTopologyDisplayType())){
                counter++;
            }
        }
        String s = FuSoKoCommon.getTextBlockAsString("112671")+"  ( "+counter+" )";
        g2d.setFont(new Font(this.getFont().getName(), Font.PLAIN, 12));
        FontMetrics fm = g2d.getFontMetrics();
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        g2d.drawString(s, 25, fy);
    }
    /**
     * Draws at fixed 40x40 coordinates whatever the actual size. The white glyph is one block at
     * top left joined by thin lines to three blocks along the bottom. In the corner, a minus is
     * shown while long cross connections are displayed, and a plus while they are hidden.
     */
    private void paintLongCrossConnectionToggle(Graphics2D g2d){
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, 40, 40);
        g2d.setColor(Color.BLACK);
        g2d.fillRect(3, 3, 33, 33);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(3, 3, 33, 33);
        g2d.setColor(Color.WHITE);
        g2d.fillRect(7, 13, 7, 4);
        g2d.fillRect(7, 28, 7, 4);
        g2d.fillRect(16, 28, 7, 4);
        g2d.fillRect(25, 28, 7, 4);
        g2d.fillRect(10, 17, 1, 11);
        g2d.fillRect(10, 22, 19, 1);
        g2d.fillRect(19, 23, 1, 5);
        g2d.fillRect(28, 23, 1, 5);
        if(settings.showLongCrossConnections()){
            g2d.setColor(Color.WHITE);
            g2d.fillRect(22, 11, 12,2);
        }
        else{
            g2d.setColor(Color.WHITE);
            // The vertical bar crossing the horizontal one at x 27 to 29 turns the minus into a
            // plus.
            g2d.fillRect(27, 6, 2,12);
            g2d.fillRect(22, 11, 12,2);
        }
    }
    /**
     * Dark gray face with a black outline and the button text in bold 12, centred on both axes.
     * When the text is wider than the button, fx goes negative and the text is clipped on both
     * sides.
     */
    private void paintJumpToEcu(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.DARK_GRAY);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(0, 0, width-1, height-1);
        String s = this.getText();
        g2d.setFont(new Font(this.getFont().getName(), Font.BOLD, 12));
        FontMetrics fm = g2d.getFontMetrics();
        int fx=(this.getWidth() - fm.stringWidth(s)) / 2;
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        g2d.drawString(s, fx, fy);
    }
    /**
     * Draws a large "Aa" above a horizontal track, with a pointed handle placed by the settings
     * font scale. (width-20)/4 splits the track into four steps, and the handle tip sits at
     * 10+(scale-1)*steps. Traced for width 60: steps 10, so scale 1 puts the tip at x=10 and scale
     * 5 at x=50.
     */
    private void paintTextSizeSlider(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        int sliderPos = settings.getFontScale();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width,height);
        g2d.setFont(new Font("Times New Roman", Font.BOLD, 20));
        FontMetrics fm = g2d.getFontMetrics();
        int fx=(this.getWidth() - fm.stringWidth("Aa")) / 2;
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        // Raised 6 pixels above centre so the text clears the track and handle, which occupy the
        // bottom 15 pixels.
        g2d.drawString("Aa", fx, fy-6);
        g2d.setColor(Color.DARK_GRAY);
        g2d.fillRect(5, height-12, width-11, 4);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(5, height-12, width-11, 4);
        int steps = (width-20)/4;
        // Subtracting 4 shifts the polygon's left edge so its tip, at sliderXPos+4, lands exactly
        // on the step position.
        int sliderXPos = (10+(sliderPos-1)*steps)-4;
        int[] xPoints = {sliderXPos,sliderXPos+7,sliderXPos+7,sliderXPos+4,sliderXPos};
        int[] yPoints = {height-15,height-15,height-8,height-4,height-8};
        g2d.setColor(Color.LIGHT_GRAY);
        g2d.fillPolygon(xPoints, yPoints, 5);
        g2d.setColor(Color.DARK_GRAY);
        g2d.drawPolygon(xPoints, yPoints, 5);
    }
    
    /**
     * Gray frame and black face with a white horizontal bar at fixed coordinates, a minus sign.
     * The sign is not scaled to the button size.
     */
    private void paintDecreaseTextSize(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width,height);
        g2d.setColor(Color.BLACK);
        g2d.fillRect(3, 3, width-6-1,height-6-1);
        g2d.setColor(Color.WHITE);
        g2d.fillRect(7, 19, 9, 2);
    }
    
    /**
     * Same frame as the decrease button, with a crossing vertical bar added to make a plus. Both
     * bars are at fixed coordinates, centred near (12, 20).
     */
    private void paintIncreaseTextSize(Graphics2D g2d){
        int width = this.getWidth();
        int height = this.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, width,height);
        g2d.setColor(Color.BLACK);
        g2d.fillRect(3, 3, width-6-1,height-6-1);
        g2d.setColor(Color.WHITE);
        g2d.fillRect(11, 15, 2, 10);
        g2d.fillRect(7, 19, 10, 2);
    }
    
    /**
     * Uses the width for both dimensions, so it draws correctly only on a square button. A bold
     * 30-point "?" in the settings base font is centred, then nudged 1 pixel right and 2 up.
     */
    private void paintLegende(Graphics2D g2d){
        int size=this.getWidth();
        g2d.setColor(Color.GRAY);
        g2d.fillRect(0, 0, size,size);
        g2d.setColor(Color.BLACK);
        g2d.fillRect(3, 3, size-6-1,size-6-1);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(3, 3, size-6-1,size-6-1);
        g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 30));
        FontMetrics fm = g2d.getFontMetrics();
        int fx=(this.getWidth() - fm.stringWidth("?")) / 2;
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.WHITE);
        g2d.drawString("?", fx+1, fy-2);
    }
    
    /**
     * Light gray face with a twice-darkened outline and the button text centred in dark gray,
     * shifted 1 pixel right.
     */
    private void paintMinimizeLegendOverlay(Graphics2D g2d){
        g2d.setColor(Color.LIGHT_GRAY);
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
        g2d.setColor(Color.LIGHT_GRAY.darker().darker());
        g2d.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
        g2d.setFont(new Font(this.getFont().getName(), Font.BOLD, 12));
        FontMetrics fm = g2d.getFontMetrics();
        int fx=(this.getWidth() - fm.stringWidth(this.getText())) / 2;
        int fy = (this.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g2d.setColor(Color.DARK_GRAY);
        g2d.drawString(this.getText(), fx+1, fy);
    }
    
    /**
     * Fills the button with a darker shade of the parent bus colour and draws a white X in a 14x14
     * box centred on the button. It needs the bus constructor.
     */
    private void paintMinimizeBusOverlay(Graphics2D g2d){
        g2d.setColor(parentBus.getElementColor().darker());
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
        g2d.setColor(parentBus.getElementColor().darker().darker());
        g2d.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
        int bwidth = this.getWidth();
        int bheight = this.getHeight();
        // Top-left of the glyph box. For a 20x20 button this is (3,3), so the first bar runs from
        // (5..8, 6) down to (12..15, 14).
        int glyphX = bwidth/2-7;
        int glyphY = bheight/2-7;
        //Cross glyph made of two slanted bars
        int[] xPoints = new int[]{glyphX+2,glyphX+5,glyphX+14-2,glyphX+14-5};
        int[] yPoints = new int[]{glyphY+3,glyphY+3,glyphY+14-3,glyphY+14-3};
        g2d.setColor(Color.WHITE);
        g2d.fillPolygon(xPoints, yPoints, 4);
        // Mirror of the first bar, with the top and bottom x ranges swapped, so the two bars
        // cross.
        int[] xPoints2 = new int[]{glyphX+14-5,glyphX+14-2,glyphX+5,glyphX+2};
        int[] yPoints2 = new int[]{glyphY+3,glyphY+3,glyphY+14-3,glyphY+14-3};
        g2d.setColor(Color.WHITE);
        g2d.fillPolygon(xPoints2, yPoints2, 4);
    }
    
    /**
     * Draws a bus-coloured junction on the bus line. The bus's getY() sets the line height and
     * half the square size. For y=12: paintHeight 27, square from x=12 to 39, left wedge from the
     * 3-pixel line at y 12..15 out to the full 27-pixel height. The plus and minus bars use fixed
     * offsets that centre them in a 27-pixel square, which happens only when getY() is 12. Display
     * types other than Overview and Function paint nothing.
     */
    private void paintBusFocusToggle(Graphics2D g2d){
        int yInContainer = parentBus.getY();
        int spaceAboveAndBelowLine = yInContainer;
        int paintHeight = spaceAboveAndBelowLine*2+3;
        //LINE POINT
        int breakOne = (spaceAboveAndBelowLine);
        int breakTwo = (spaceAboveAndBelowLine+paintHeight);
        if(settings.getTopologyDisplayType().equals(TopologyDisplayType.Overview)){
            //Figure out if no focus is needed
            if(!parentBus.hasNonGatewayCanGroups()){
                //Draw A small line of elements
                int[] xPoints = new int[]{2,6,6,2,};
                int[] yPoints = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.setColor(parentBus.getElementColor());
                g2d.fillPolygon(xPoints, yPoints, 4);
                int[] xPoints2 = new int[]{8,12,12,8,};
                int[] yPoints2 = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.fillPolygon(xPoints2, yPoints2, 4);
                int[] xPoints3 = new int[]{14,18,18,14,};
                int[] yPoints3 = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.fillPolygon(xPoints3, yPoints3, 4);
            }
            else{
                // Unfocused: left wedge and square with a plus. The line is not continued to the
                // right.
                if(!parentBus.isFocused()){
                    int[] xPoints = new int[]{0,breakOne,breakOne,0};
                    int[] yPoints = new int[]{yInContainer,0,paintHeight,yInContainer+3};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints, yPoints, 4);
                    g2d.fillRect(breakOne, 0, paintHeight, paintHeight);
                    g2d.setColor(parentBus.getElementColor().darker());
                    g2d.fillRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(parentBus.getElementColor().darker().darker());
                    g2d.drawRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(this.getForeground());
                    g2d.fillRect(breakOne+12,7, 3, 13);
                    g2d.fillRect(breakOne+7,12, 13, 3);
                }
                else if(parentBus.isFocused()){
                    int[] xPoints = new int[]{0,breakOne,breakOne,0};
                    int[] yPoints = new int[]{yInContainer,0,paintHeight,yInContainer+3};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints, yPoints, 4);
                    g2d.fillRect(breakOne, 0, paintHeight, paintHeight);
                    g2d.setColor(parentBus.getElementColor().darker());
                    g2d.fillRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(parentBus.getElementColor().darker().darker());
                    g2d.drawRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    //RightSide
                    int[] xPoints2 = new int[]{breakTwo,breakTwo+(spaceAboveAndBelowLine),breakTwo+(spaceAboveAndBelowLine),breakTwo,};
                    int[] yPoints2 = new int[]{0,yInContainer,yInContainer+3,paintHeight};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints2, yPoints2, 4);
                    g2d.setColor(this.getForeground());
                    g2d.fillRect(breakOne+7,12, 13, 3);
                }
            }
        }
        else if(settings.getTopologyDisplayType().equals(TopologyDisplayType.Function)){
            //Figure out if no focus is needed
            if(!parentBus.hasFilterValidCanGroupsThatAreNotGateways()){
                //Draw A small line of elements
                int[] xPoints = new int[]{2,6,6,2,};
                int[] yPoints = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.setColor(parentBus.getElementColor());
                g2d.fillPolygon(xPoints, yPoints, 4);
                int[] xPoints2 = new int[]{8,12,12,8,};
                int[] yPoints2 = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.fillPolygon(xPoints2, yPoints2, 4);
                int[] xPoints3 = new int[]{14,18,18,14,};
                int[] yPoints3 = new int[]{yInContainer,yInContainer,yInContainer+3,yInContainer+3};
                g2d.fillPolygon(xPoints3, yPoints3, 4);
            }
            else{
                if(!parentBus.isFocused()){
                    int[] xPoints = new int[]{0,breakOne,breakOne,0};
                    int[] yPoints = new int[]{yInContainer,0,paintHeight,yInContainer+3};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints, yPoints, 4);
                    g2d.fillRect(breakOne, 0, paintHeight, paintHeight);
                    g2d.setColor(parentBus.getElementColor().darker());
                    g2d.fillRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(parentBus.getElementColor().darker().darker());
                    g2d.drawRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(this.getForeground());
                    g2d.fillRect(breakOne+12,7, 3, 13);
                    g2d.fillRect(breakOne+7,12, 13, 3);
                }
                else if(parentBus.isFocused()){
                    int[] xPoints = new int[]{0,breakOne,breakOne,0};
                    int[] yPoints = new int[]{yInContainer,0,paintHeight,yInContainer+3};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints, yPoints, 4);
                    g2d.fillRect(breakOne, 0, paintHeight, paintHeight);
                    g2d.setColor(parentBus.getElementColor().darker());
                    g2d.fillRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    g2d.setColor(parentBus.getElementColor().darker().darker());
                    g2d.drawRect(breakOne+2, 2, paintHeight-5, paintHeight-5);
                    //RightSide
                    int[] xPoints2 = new int[]{breakTwo,breakTwo+(spaceAboveAndBelowLine),breakTwo+(spaceAboveAndBelowLine),breakTwo,};
                    int[] yPoints2 = new int[]{0,yInContainer,yInContainer+3,paintHeight};
                    g2d.setColor(parentBus.getElementColor());
                    g2d.fillPolygon(xPoints2, yPoints2, 4);
                    g2d.setColor(this.getForeground());
                    g2d.fillRect(breakOne+7,12, 13, 3);
                }
            }
        }
    }
    
    /**
     * Three nested layers of the parent bus colour, each darker, under a white glyph at fixed
     * coordinates: a small square at y 5 to 9 over a taller bar at y 11 to 22, both at x 13 to 17.
     * It needs the bus constructor.
     */
    private void paintBusDetailToggle(Graphics2D g2d){
        g2d.setColor(parentBus.getElementColor());
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
        g2d.setColor(parentBus.getElementColor().darker());
        g2d.fillRect(2, 2, this.getWidth()-5, this.getHeight()-5);
        g2d.setColor(parentBus.getElementColor().darker().darker().darker());
        g2d.drawRect(2, 2, this.getWidth()-5, this.getHeight()-5);
        g2d.setColor(Color.WHITE);
        int[] xPoints = new int[]{13,17,17,13};
        int[] yPoints = new int[]{5,5,9,9};
        g2d.fillPolygon(xPoints, yPoints, 4);
        int[] xPoints2 = new int[]{13,17,17,13};
        int[] yPoints2 = new int[]{11,11,22,22};
        g2d.fillPolygon(xPoints2, yPoints2, 4);
    }
    
    /**
     * The only read access to the private, final type chosen at construction.
     */
    public TopologyUtilityButtonType getType(){
        return this.type;
    }
}
