/*
 * Shows a cycle log header as a titled box of nine label and value rows. The constructor places
 * the box in a two-column table with a 10 margin on the left. createHeaderDataPanel reads each
 * header field, turns it into text with String.valueOf and lays out the label and value pairs on a
 * grid with gaps. The outer panel is non-opaque, while the inner box paints a white background.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.ixtatia.fusoko.lhr.parser.CycleLog100HeaderLHR;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class LhrHeaderDataPanel extends DataPanel {

  private static final String TEXT_HEADER = "Header";

  public LhrHeaderDataPanel(final CycleLog100HeaderLHR lhrHeader) {

    setBackground(Color.WHITE);
    setOpaque(false);

    // Column 0 is a fixed 10 margin and column 1 fills the rest; row 0 takes the header box's
    // preferred height and row 1 adds a fixed 10 gap below it, so the box goes in cell "1, 0".
    final double lhrPanelTen = 10;
    final double lhrPanelCol1 = lhrPanelTen;
    final double lhrPanelCol2 = -1.0;
    final double lhrPanelRow1 = lhrPanelTen;

    final double[][] size = {{lhrPanelCol1, lhrPanelCol2}, // cols
        {-2.0, lhrPanelRow1}}; // rows
    setLayout(new TableLayout(size));

    add(createHeaderDataPanel(lhrHeader), "1, 0");
  }

  private JPanel createHeaderDataPanel(final CycleLog100HeaderLHR lhrHeader) {

    // Every value goes through String.valueOf, so any getter type becomes text. The one-argument
    // createLabel makes labels and values bold alike and repeats the text as the tooltip.
    final JLabel clvLabel = createLabel("Current layout version");
    final JLabel clvValue = createLabel(String.valueOf(lhrHeader.getCurrentLayoutVersion()));
    final JLabel tneslcLabel = createLabel("Total no. entries since last clear");
    final JLabel tneslcValue = createLabel(String.valueOf(lhrHeader.getTotalNoEntriesSinceLastClear()));
    final JLabel acoleLabel = createLabel("Actual counter 'n' of latest entry");
    final JLabel acoleValue = createLabel(String.valueOf(lhrHeader.getActualCounterOfLatestEntry()));
    final JLabel otaleLabel = createLabel("Odo trunc at latest entry");
    final JLabel otaleValue = createLabel(String.valueOf(lhrHeader.getOdoTruncAtLatestEntry()));
    final JLabel orLabel = createLabel("Odo resolution");
    final JLabel orValue = createLabel(String.valueOf(lhrHeader.getOdoResolution()));
    final JLabel dplpeLabel = createLabel("Data package length 'k' per entry");
    final JLabel dplpeValue = createLabel(String.valueOf(lhrHeader.getDataPackageLengthPerEntry()));
    final JLabel oraleLabel = createLabel("Odo remainder at latest entry");
    final JLabel oraleValue = createLabel(String.valueOf(lhrHeader.getOdoRemainderAtLatestEntry()));
    final JLabel tbd1Label = createLabel("Tbd1");
    final JLabel tbd1Value = createLabel(String.valueOf(lhrHeader.getTbd1()));
    final JLabel tbd2Label = createLabel("Tbd2");
    final JLabel tbd2Value = createLabel(String.valueOf(lhrHeader.getTbd2()));

    final JPanel header = new JPanel();
    header.setBackground(Color.WHITE);
    // The "Header" title uses the bold 18 title font instead of the border's default font.
    final TitledBorder headerTitledBorder = BorderFactory.createTitledBorder(TEXT_HEADER);
    headerTitledBorder.setTitleFont(Fonts.titleFont());
    header.setBorder(headerTitledBorder);

    // Five columns: a 10 gap, a preferred-width label column, a 10 gap, a value column that fills
    // the remaining width, and a closing 10 gap. Nineteen rows alternate fixed 10 gaps at even
    // indexes 0 to 18 with preferred-height rows at odd indexes 1 to 17, which gives exactly nine
    // content rows.
    final double headerTen = 10;
    final double headerCol1 = headerTen;
    final double headerCol2 = -2.0;
    final double headerCol3 = headerTen;
    final double headerCol4 = -1.0;
    final double headerCol5 = headerTen;
    final double headerRow1 = headerTen;
    final double headerRow2 = -2.0;
    final double headerRow3 = headerTen;
    final double headerRow4 = -2.0;
    final double headerRow5 = headerTen;
    final double headerRow6 = -2.0;
    final double headerRow7 = headerTen;
    final double headerRow8 = -2.0;
    final double headerRow9 = headerTen;
    final double headerRow10 = -2.0;
    final double headerRow11 = headerTen;
    final double headerRow12 = -2.0;
    final double headerRow13 = headerTen;
    final double headerRow14 = -2.0;
    final double headerRow15 = headerTen;
    final double headerRow16 = -2.0;
    final double headerRow17 = headerTen;
    final double headerRow18 = -2.0;
    final double headerRow19 = headerTen;

    final double[][] sizeHeader = {{headerCol1, headerCol2, headerCol3, headerCol4, headerCol5}, // cols
        {headerRow1, headerRow2, headerRow3, headerRow4, headerRow5, headerRow6, headerRow7, headerRow8, headerRow9,
            headerRow10, headerRow11, headerRow12, headerRow13, headerRow14, headerRow15, headerRow16, headerRow17,
            headerRow18, headerRow19}}; // rows

    header.setLayout(new TableLayout(sizeHeader));

    // Pair i, counting from 0, goes to row 2i + 1, with its label in column 1 and its value in
    // column 3, so the ninth pair, Tbd2, lands on row 17. Another field would need two more
    // entries in sizeHeader, a preferred row and a gap, before it could be placed at row 19.
    header.add(clvLabel, "1, 1");
    header.add(clvValue, "3, 1");
    header.add(tneslcLabel, "1, 3");
    header.add(tneslcValue, "3, 3");
    header.add(acoleLabel, "1, 5");
    header.add(acoleValue, "3, 5");
    header.add(otaleLabel, "1, 7");
    header.add(otaleValue, "3, 7");
    header.add(orLabel, "1, 9");
    header.add(orValue, "3, 9");
    header.add(dplpeLabel, "1, 11");
    header.add(dplpeValue, "3, 11");
    header.add(oraleLabel, "1, 13");
    header.add(oraleValue, "3, 13");
    header.add(tbd1Label, "1, 15");
    header.add(tbd1Value, "3, 15");
    header.add(tbd2Label, "1, 17");
    header.add(tbd2Value, "3, 17");

    return header;
  }
}
