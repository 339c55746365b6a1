/*
 * A shortcut shown as a leaf with no children and no proxies as target, marked with its own
 * overlay icon and stored under its own XML tag. Its nucleus adds nothing to the stored shortcut
 * data.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.beans.IconSet;
import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.Nucleus;

import java.awt.Image;

@SuppressWarnings("serial")
public class NoProxyShortcut extends GrShortcut {

	private static final Image smallIcon = IconUtilities.loadIcon(NoProxyShortcut.class,
			"SmallNoProxyShortcut.gif");
	private static final Image largeIcon = IconUtilities.loadIcon(NoProxyShortcut.class,
			"LargeNoProxyShortcut.gif");
	private static IconSet icons = new IconSet(smallIcon, largeIcon);

	protected Image doGetShortcutIcon(Image image) {
		return icons.getOverlayedIcon(image);
	}

	protected Nucleus createNucleus() {
		return new NoProxyShortcutNucleus();
	}

	public String getXmlTag() {
		return "NoProxyShortcut";
	}

	/**
	 * Static and constant false, so the proxies-as-target display is off for every instance.
	 */
	public static boolean getShowProxiesAsTarget() {
		return (false);
	}

	public boolean getShowChildren() {
		return (false);
	}

	/**
	 * Together with getShowChildren returning false, this keeps the shortcut from being expanded.
	 */
	public boolean isLeaf() {
		return true;
	}

}
