/*
 * Defines an authoring element carrying a background colour and three references: heading text,
 * heading icon and a diagnostic tree. Its values live in the BackgroundMenuItemNucleus supplied by
 * createNucleus. Each setter stores the new value there, gets the previous value back and fires a
 * property change under the matching PROPERTY_ constant with the old and new values. The AsText,
 * AsImage and AsTree getters resolve the stored references through getRefObject into the
 * referenced message, image or tree.
 */
package com.ixtatia.fusoko.xdmopf.home;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.tree.AbstractTree;
import com.teradyne.ds.gradex.authoring.PresenterTacticChild;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.message.MessageModel;

import java.awt.Color;

public class BackgroundMenuItem extends GrAtom implements ComponentChild, PresenterTacticChild
{
  /**
   * These names are also the property names given to the descriptors in
   * BackgroundMenuItemBeanInfo, so renaming one means changing both places.
   */
  public static final String PROPERTY_BACKGROUNDCOLOR = "backgroundColor";
  public static final String PROPERTY_HEADINGTEXT = "headingText";
  public static final String PROPERTY_HEADINGICON = "headingIcon";
  public static final String PROPERTY_DIAGTREE = "diagTree";

  @Override
  protected Nucleus createNucleus()
  {
    return new BackgroundMenuItemNucleus();
  }

  @Override
  public String getXmlTag()
  {
    return "BackgroundMenuItem";
  }

  public Color getBackgroundColor()
  {
    // The cast relies on the nucleus being the one made by createNucleus.
    return ((BackgroundMenuItemNucleus) getNucleus()).getBackgroundColor();
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    Color old = ((BackgroundMenuItemNucleus) getNucleus()).setBackgroundColor(backgroundColor);
    firePropertyChange(PROPERTY_BACKGROUNDCOLOR, old, backgroundColor);
  }

  public Object getHeadingText()
  {
    return ((BackgroundMenuItemNucleus) getNucleus()).getHeadingText();
  }

  public void setHeadingText(Object headingText)
  {
    Object old = ((BackgroundMenuItemNucleus) getNucleus()).setHeadingText(headingText);
    firePropertyChange(PROPERTY_HEADINGTEXT, old, headingText);
  }

  public String getHeadingTextAsText()
  {
    MessageModel message = getRefObject(getHeadingText(), MessageModel.class);
    if (message != null)
    {
      return message.getLocalisedString();
    }
    // Returns an empty string, not null, when the heading text does not resolve to a message.
    return "";
  }

  public Object getHeadingIcon()
  {
    return ((BackgroundMenuItemNucleus) getNucleus()).getHeadingIcon();
  }

  public void setHeadingIcon(Object headingIcon)
  {
    Object old = ((BackgroundMenuItemNucleus) getNucleus()).setHeadingIcon(headingIcon);
    firePropertyChange(PROPERTY_HEADINGICON, old, headingIcon);
  }

  public Object getDiagTree()
  {
    return ((BackgroundMenuItemNucleus) getNucleus()).getDiagTree();
  }

  public void setDiagTree(Object diagTree)
  {
    Object old = ((BackgroundMenuItemNucleus) getNucleus()).setDiagTree(diagTree);
    firePropertyChange(PROPERTY_DIAGTREE, old, diagTree);
  }

  public ImageObject getHeadingIconAsImage()
  {
    return getRefObject(getHeadingIcon(), ImageObject.class);
  }

  public AbstractTree getDiagTreeAsTree()
  {
    return getRefObject(getDiagTree(), AbstractTree.class);
  }
}
