/*
 * Builds a collapsible group of ECU entry panels stacked vertically under a dark green title row.
 * The constructor adds the title row first, so it stays above every panel later passed to
 * addEcuItem, which both adds the panel to this container and records it in ecuItems. A mouse
 * click on the title row calls clicked, which switches between collapse and expand by setting the
 * visibility of each recorded panel. It then swaps the title icon to plus or minus to match the
 * new state. Groups start expanded.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GroupPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private static final ImageIcon IMAGE_COLLAPSED = new ImageIcon(IconUtilities.loadIcon(GroupPanel.class, "PlusIcon.gif"));
  private static final ImageIcon IMAGE_EXPANDED = new ImageIcon(IconUtilities.loadIcon(GroupPanel.class, "MinusIcon.gif"));

  /**
   * Holds only the panels passed to addEcuItem; the title row is never in this list, so collapsing
   * never hides it.
   */
  private final List<JPanel> ecuItems = new ArrayList<>();
  
  private boolean collapsed = false;
  
  private final JLabel titleLabel;
  
  public GroupPanel(AbstractBrowserFactoryProvider factory, String groupName)
  {
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    this.setAlignmentY(Component.TOP_ALIGNMENT);
    this.setAlignmentX(Component.LEFT_ALIGNMENT);

    final JPanel titlePanel = new JPanel();
    titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
    titlePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    titleLabel = factory.createBrowserLabel(groupName);
    titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    titleLabel.setForeground(Color.BLACK);
    
    titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    titlePanel.add(titleLabel, BorderLayout.CENTER);
    titlePanel.setBackground(XDMopfUtil.DARKGREEN);
    titleLabel.setBackground(XDMopfUtil.DARKGREEN);
    titleLabel.setFont(SwingDeliveryUI.getHeaderFont());
    // Keeps the title row at least 26 pixels tall, and the glue after it pushes the label to the
    // left edge.
    titlePanel.add(Box.createVerticalStrut(26));
    titlePanel.add(Box.createHorizontalGlue());
    titlePanel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        GroupPanel.this.clicked();
      }
    });

    titleLabel.setIcon(collapsed ? IMAGE_COLLAPSED : IMAGE_EXPANDED);
    
    this.add(titlePanel);

  }
  
  private void clicked()
  {
    if (collapsed)
      expand();
    else
      collapse();
    // Reads collapsed after collapse or expand has updated it, so the icon shows the new state.
    titleLabel.setIcon(collapsed ? IMAGE_COLLAPSED : IMAGE_EXPANDED);
  }

  public void addEcuItem(JPanel ecuItem)
  {
    this.add(ecuItem);
    ecuItems.add(ecuItem);
  }

  private void collapse()
  {
    ecuItems.forEach(item -> item.setVisible(false));
    collapsed = true;
  }

  private void expand()
  {
    ecuItems.forEach(item -> item.setVisible(true));
    collapsed = false;
  }
}
