// Stand-in for the host runtime (atom tree): a shortcut, an atom that stands for another atom of the
// tree (its target, stored as a reference relative to the shortcut).
package com.teradyne.ds.gradex.atom;

import java.awt.Image;

public class GrShortcut extends GrAtom
{
	public static final String PROPERTY_TARGET = "target";

	private boolean selected;
	private boolean ignoreParentEnable;
	private Object iconValue;

	/** @return a new, empty shortcut */
	public static GrShortcut create()
	{
		return new GrShortcut();
	}

	@Override
	protected Nucleus createNucleus()
	{
		return new GrShortcutNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "Shortcut";
	}

	/** @return the target as stored (a RelativeURL or an atom), or null */
	public Object getTargetValue()
	{
		return ((GrShortcutNucleus) getNucleus()).getTarget();
	}

	public void setTargetValue(Object target)
	{
		Object value = getRef(target);
		Object old = ((GrShortcutNucleus) getNucleus()).setTarget(value);
		firePropertyChange(PROPERTY_TARGET, old, value);
	}

	/** @return the atom the shortcut stands for, or null */
	public Object getTarget()
	{
		return getRefObject(getTargetValue(), Object.class);
	}

	public void setTarget(Object target)
	{
		setTargetValue(target);
	}

	/** @return the atom the shortcut stands for (as getTarget), or null */
	public Object getObject()
	{
		return getTarget();
	}

	/** @return whether the shortcut is enabled regardless of its parent's enable */
	public boolean getIgnoreParentEnable()
	{
		return ignoreParentEnable;
	}

	public void setIgnoreParentEnable(boolean ignoreParentEnable)
	{
		this.ignoreParentEnable = ignoreParentEnable;
	}

	/** @return the icon given for the shortcut, or null */
	public Object getIconValue()
	{
		return iconValue;
	}

	public void setIconValue(Object iconValue)
	{
		this.iconValue = iconValue;
	}

	/** @return the icon of the shortcut made from its target's icon (unchanged here) */
	protected Image doGetShortcutIcon(Image image)
	{
		return image;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/** @return whether the shortcut is shown highlighted: when selected */
	public boolean isHighlighted()
	{
		return selected;
	}

	/** Called when the shortcut becomes part of a session's tree. @return whether it is attached */
	public boolean setAttached()
	{
		return isAttached();
	}

	/** @return whether the target's children are shown below the shortcut */
	public boolean getShowChildren()
	{
		return false;
	}

	public boolean isLeaf()
	{
		return !getShowChildren();
	}
}
