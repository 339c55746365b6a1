/*
 * A shortcut whose design description is a text cached in its nucleus rather than worked out on
 * each call. The cache is filled when it is null on read or on attach. It is also refreshed
 * through a delayed task after the target changes, but only if there was a previous target. A
 * refresh writes only at design time, on an attached and writable shortcut, and only when the text
 * has changed, firing a cachedDesignName property change.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.beans.IconSet;
import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.awt.Image;
import java.beans.Beans;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class DesignCachedShortcut extends GrShortcut {

	private static final Logger LOGGER = LogManager.getLogger(DesignCachedShortcut.class);
	private static final Image smallIcon = IconUtilities.loadIcon(DesignCachedShortcut.class,
			"SmallDesignCachedShortcut.gif");
	private static final Image largeIcon = IconUtilities.loadIcon(DesignCachedShortcut.class,
			"LargeDesignCachedShortcut.gif");
	private static IconSet icons = new IconSet(smallIcon, largeIcon);
	public static final String PROPERTY_CACHEDDESIGNNAME = "cachedDesignName";

	protected Image doGetShortcutIcon(Image image) {
		return icons.getOverlayedIcon(image);
	}

	protected Nucleus createNucleus() {
		return new DesignCachedShortcutNucleus();
	}

	public String getXmlTag() {
		return "DesignCachedShortcut";
	}

	/**
	 * descriptionType is ignored; every type returns the cached text.
	 */
	public String getDesignDescription(final int descriptionType) {
		return getCachedDesignName();
	}

	public void setSelected(boolean selected) {
		LOGGER.info("ID: " + getIdentifier() + " selected: " + selected);
		super.setSelected(selected);
	}

	public boolean isHighlighted() {
		boolean highlighted = super.isHighlighted();
		LOGGER.info("ID: " + getIdentifier() + " highlighted: " + highlighted);
		return highlighted;
	}

	public void setTargetValue(Object target) {
		Object old = getTargetValue();
		super.setTargetValue(target);
		// Skipped when there was no previous target, as on the first assignment, so only a real
		// change of target schedules a refresh.
		if (old != null) {			
			WorkUtilities.runLater(() -> updateCachedDesignName(), 2, false);
		}
		LOGGER.info("ID: " + getIdentifier() + " target set");
	}

	public String getCachedDesignName() {
		String designName = ((DesignCachedShortcutNucleus) getNucleus()).getCachedDesignName();
		// A null cache triggers a refresh and a re-read. The result can still be null outside
		// design time or when the shortcut is detached or read-only.
		if (designName == null) {
			updateCachedDesignName();
			return ((DesignCachedShortcutNucleus) getNucleus()).getCachedDesignName();
		}
		return designName;
	}

	@Override
	public boolean setAttached() {
		boolean result = super.setAttached();
		String designName = ((DesignCachedShortcutNucleus) getNucleus()).getCachedDesignName();
		if (designName == null) {
			updateCachedDesignName();
		}
		return result;
	}

	void updateCachedDesignName() {
		if (Beans.isDesignTime()) {
			if (isAttached() && !isReadOnly()) {
				String oldDesignName = ((DesignCachedShortcutNucleus) getNucleus()).getCachedDesignName();
				// Calls the superclass with description type 2, bypassing this class's cached
				// override.
				String newDesignName = super.getDesignDescription(2);
				// Equal text is not rewritten, so no property change fires for it.
				if (oldDesignName == null || !oldDesignName.equals(newDesignName)) {
					setCachedDesignName(newDesignName);
					LOGGER.info("Updated designName: " + newDesignName + " URL: " + getUrlString());
				}
			}
		}
	}

	public void setCachedDesignName(String cachedDesignName) {
		String old = ((DesignCachedShortcutNucleus) getNucleus()).setCachedDesignName(cachedDesignName);
		firePropertyChange(PROPERTY_CACHEDDESIGNNAME, old, cachedDesignName);
	}
}
