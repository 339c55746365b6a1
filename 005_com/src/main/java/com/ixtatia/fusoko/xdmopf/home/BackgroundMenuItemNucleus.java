/*
 * Stores the four values of a BackgroundMenuItem and writes and reads them in a model stream. Each
 * setter returns the value it replaced, which BackgroundMenuItem passes on in its property change
 * events.
 */
package com.ixtatia.fusoko.xdmopf.home;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.awt.Color;
import java.io.IOException;

public class BackgroundMenuItemNucleus extends Nucleus
{
  private Color backgroundColor;
  private Object headingText;
  private Object headingIcon;
  private Object diagTree;

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public Color setBackgroundColor(Color backgroundColor)
  {
    Color old = this.backgroundColor;
    this.backgroundColor = backgroundColor;
    return old;
  }

  public Object getHeadingText()
  {
    return headingText;
  }

  public Object setHeadingText(Object headingText)
  {
    Object old = this.headingText;
    this.headingText = headingText;
    return old;
  }

  public Object getHeadingIcon()
  {
    return headingIcon;
  }

  public Object setHeadingIcon(Object headingIcon)
  {
    Object old = this.headingIcon;
    this.headingIcon = headingIcon;
    return old;
  }

  public Object getDiagTree()
  {
    return diagTree;
  }

  public Object setDiagTree(Object diagTree)
  {
    Object old = this.diagTree;
    this.diagTree = diagTree;
    return old;
  }

  @Override
  public void writeObject(ModelOutput out, GrAtom owner) throws IOException
  {
    // The write order is superclass state, colour, heading text, heading icon, then tree, and
    // readObject reads them back in the same order; changing one side without the other misaligns
    // every later field.
    super.writeObject(out, owner);

    // The colour is written as a plain object, while the other three go through writeReference
    // together with the owning atom.
    out.writeObject(backgroundColor);
    writeReference(out, owner, headingText);
    writeReference(out, owner, headingIcon);
    writeReference(out, owner, diagTree);
  }

  @Override
  public void readObject(ModelInput in, GrAtom owner) throws IOException
  {
    super.readObject(in, owner);

    backgroundColor = (Color) in.readObject();
    // References are read back as plain objects of any type.
    headingText = in.readObject(Object.class);
    headingIcon = in.readObject(Object.class);
    diagTree = in.readObject(Object.class);
  }
}
