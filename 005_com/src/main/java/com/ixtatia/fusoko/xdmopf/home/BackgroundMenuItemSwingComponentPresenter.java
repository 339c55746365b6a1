/*
 * Renders a BackgroundMenuItem as a clickable status-bar style panel that starts its diagnostic
 * tree. setObject must run before getContent, which builds the panel only when an item is set and
 * otherwise returns a zero-size panel. A click is accepted only while armed: it disarms and
 * schedules callTree through WorkUtilities.runLater. callTree runs the tree with a listener that
 * re-arms when the tree completes or reports an exception. The armed flag is therefore shared
 * between the click handler and the tree listener, and it keeps a second run from starting before
 * the first has ended.
 */
package com.ixtatia.fusoko.xdmopf.home;

import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.atom.tree.AbstractTree;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.AbortStepException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUIIndia;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BackgroundMenuItemSwingComponentPresenter extends AbstractSwingComponentPresenter
{
  static final Logger LOGGER = LogManager.getLogger(BackgroundMenuItemSwingComponentPresenter.class);

  /**
   * Zero width and the status bar height; it serves both as a rigid spacer and as the label's
   * preferred size, so the row keeps that height.
   */
  private static final Dimension STATUS_BAR_SIZE = new Dimension(0, SwingDeliveryUIIndia.getXdStatusBarHeight());

  private BackgroundMenuItem item;
  /**
   * Volatile, and read or written only in the synchronized methods below; it starts true so the
   * first click is accepted.
   */
  private volatile boolean armed = true;

  @Override
  public void setObject(Object bean)
  {
    item = (BackgroundMenuItem) bean;
  }

  private Image getStatusBarIcon()
  {
    if (item != null)
    {
      ImageObject imageObject = item.getHeadingIconAsImage();
      if (imageObject != null)
      {
        Image imageIcon = imageObject.getImage();
        if (imageIcon != null)
          return imageIcon;
      }
    }
    LOGGER.info("Using default Icon");
    // Reached when there is no item, no heading icon reference, or a null image; the fallback is a
    // bundled resource.
    return IconUtilities.loadIcon(getClass(), "XRD_Statusbar_Icon.png");
  }

  @Override
  public JComponent getContent(TacticModel model)
  {
    if (item != null)
    {
      return getContentIntern(model);
    }
    return getEmptyContent();
  }

  private JComponent getContentIntern(TacticModel model)
  {
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    Color backgroundColor;
    if (item.getBackgroundColor() != null)
    {
      backgroundColor = item.getBackgroundColor();
    }
    else
    {
      // White is used when the item has no colour set.
      backgroundColor = Color.WHITE;
    }

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new BorderLayout());
    labelPanel.setBackground(backgroundColor);

    JPanel iconsPanel = new JPanel();
    iconsPanel.setLayout(new BoxLayout(iconsPanel, BoxLayout.X_AXIS));
    iconsPanel.setBackground(backgroundColor);
    iconsPanel.setOpaque(false);
    iconsPanel.add(Box.createRigidArea(STATUS_BAR_SIZE));

    Image img = getStatusBarIcon();
    if (img != null)
    {
      // Scales whichever image was found, heading or fallback, to 32 by 32 pixels.
      JLabel iconLabel = new JLabel(new ImageIcon(img.getScaledInstance(32, 32, Image.SCALE_DEFAULT)));
      iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      iconLabel.setBackground(backgroundColor);
      iconLabel.setOpaque(false);
      iconsPanel.add(iconLabel);
    }

    labelPanel.add(iconsPanel, BorderLayout.WEST);

    String text = item.getHeadingTextAsText();

    JLabel label = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel(text);
    label.setBackground(backgroundColor);
    label.setOpaque(false);
    label.setPreferredSize(STATUS_BAR_SIZE);
    labelPanel.add(label, BorderLayout.CENTER);

    mainPanel.add(labelPanel, BorderLayout.CENTER);

    mainPanel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Clicks while a tree is running are logged and ignored instead of starting another run.
        if (isArmed())
        {
          disarm();
          WorkUtilities.runLater(() -> callTree(), 7, false);
        }
        else
          LOGGER.info("Tree not called as button is unarmed - URL: " + item.getUrlString());
      }
    });

    return mainPanel;
  }

  synchronized void arm()
  {
    armed = true;
    LOGGER.info("Button armed - URL: " + (item != null ? item.getUrlString() : "null"));
  }

  synchronized void disarm()
  {
    // Logs only on the change from armed to disarmed, so the second call from callTree stays
    // silent.
    if (armed)
    {
      armed = false;
      LOGGER.info("Button disarmed - URL: " + (item != null ? item.getUrlString() : "null"));
    }
  }

  synchronized boolean isArmed()
  {
    return armed;
  }

  private JComponent getEmptyContent()
  {
    JComponent emptyPanel = new JPanel(new BorderLayout());
    emptyPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    emptyPanel.setSize(0, 0);
    emptyPanel.setPreferredSize(emptyPanel.getSize());

    return emptyPanel;
  }

  void callTree()
  {
    if (item != null)
    {
      AbstractTree tree = item.getDiagTreeAsTree();
      if (tree != null)
      {
        try
        {
          // Disarming here as well keeps a direct call of callTree, made without going through the
          // click handler, from overlapping another run.
          disarm();
          LOGGER.info("Calling tree: " + tree.getUrlString());
          tree.execute(getPresenterContext().getTacticContext(), new TacticListener() {

            @Override
            public void tacticComplete(TacticResult result)
            {
              LOGGER.info("Tree finished: " + tree.getUrlString());
              arm();
            }

            @Override
            public void tacticException(ExceptionEvent event)
            {
              // An abort is forwarded to the parent presenter, and any other exception is only
              // logged; both paths re-arm afterwards.
              if (event.getException() instanceof AbortStepException)
              {
                LOGGER.info("Tree aborted: " + tree.getUrlString());
                getParentSwingPresenter().presenterException(event);
              }
              else
              {
                LOGGER.error("Tree failed: " + tree.getUrlString());
              }
              arm();
            }

          });
        }
        catch (Exception e)
        {
          // A failure thrown by execute itself is caught here and re-arms the panel, just as the
          // listener does for failures reported later.
          LOGGER.error("Calling tree failed: " + tree.getUrlString(), e);
          arm();
        }
      }
    }
  }
}
