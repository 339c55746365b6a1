/*
 * Status bar bean that adds a statusBarIcon property, stored in the XRDHandoverStatusBarNucleus
 * that createNucleus supplies. The getters and the setter cast getNucleus() to that type, and the
 * setter fires a property change carrying the previous value.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.statusbar.StatusBar;

public class XRDHandoverStatusBar extends StatusBar
{
  public static final String PROPERTY_STATUSBARICON = "statusBarIcon";

  protected Nucleus createNucleus() {
    return new XRDHandoverStatusBarNucleus();
  }

  public String getXmlTag() {
    return "XRDHandoverStatusBar";
  }

  public Object getStatusBarIcon() {
    XRDHandoverStatusBarNucleus nucleus = (XRDHandoverStatusBarNucleus)getNucleus();
    return nucleus.getStatusBarIcon();
  }

  public ImageObject getStatusBarIconAsImageObject() {
    // Resolves the stored reference to an ImageObject through getRefObject.
    return getRefObject(getStatusBarIcon(), ImageObject.class);
  }

  public void setStatusBarIcon(Object statusBarIcon) {
    XRDHandoverStatusBarNucleus nucleus = (XRDHandoverStatusBarNucleus)getNucleus();
    Object old = nucleus.setStatusBarIcon(statusBarIcon);
    firePropertyChange("statusBarIcon", old, statusBarIcon);
  }
}
