// Stand-in for the host runtime (atom tree): an atom with ordered children ("contents").
// Children are found by identifier (findChild(String)) or type; the "enabled" variants skip
// disabled children. The tree root may carry a document URL (the URL of the program file); the
// atoms' URLs are that URL + "#" + their path.
package com.teradyne.ds.gradex.atom;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ContainerAtom extends GrAtom implements Iterable<GrAtom>
{
	private final List<GrAtom> contents = new ArrayList<>();
	private URL baseUrl;

	@Override
	protected Nucleus createNucleus()
	{
		return new ContainerNucleus();
	}

	/** Sets the document URL of this atom when it is the root of a tree (its descendants' URLs are it + "#path"). */
	public void setBaseUrl(URL baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	public URL getBaseUrl()
	{
		return baseUrl;
	}

	// ---- changing ----

	public void addContent(GrAtom atom)
	{
		addContent(atom, contents.size());
	}

	public void addContent(GrAtom atom, int index)
	{
		if (atom.getParent() != null)
		{
			atom.getParent().removeContent(atom);
		}
		synchronized (contents)
		{
			contents.add(Math.max(0, Math.min(index, contents.size())), atom);
		}
		atom.setParent(this);
		firePropertyChange("contents", null, atom);
	}

	/** Adds the atom as last child. @return true */
	public boolean add(Object atom)
	{
		addContent((GrAtom) atom);
		return true;
	}

	/** Adds the atom as child at the position. */
	public void add(int index, Object atom)
	{
		addContent((GrAtom) atom, index);
	}

	public boolean addAll(Collection<?> atoms)
	{
		for (Object a : atoms)
		{
			add(a);
		}
		return !atoms.isEmpty();
	}

	/** Removes those of the atoms that are children. */
	public void removeAll(Collection<? extends GrAtom> atoms)
	{
		for (GrAtom a : new ArrayList<>(atoms))
		{
			removeContent(a);
		}
	}

	/** Removes the child. @return whether it was one */
	public boolean remove(Object atom)
	{
		return atom instanceof GrAtom && removeContent((GrAtom) atom);
	}

	/** Removes every child. */
	public void clear()
	{
		removeAllContents();
	}

	public boolean contains(Object atom)
	{
		synchronized (contents)
		{
			return contents.contains(atom);
		}
	}

	public int size()
	{
		return getContentCount();
	}

	public boolean isEmpty()
	{
		return getContentCount() == 0;
	}

	public int childrenCount()
	{
		return getContentCount();
	}

	public List<GrAtom> children()
	{
		return getContents();
	}

	/** Tells listeners that the children changed. */
	public void notifyUpdate()
	{
		firePropertyChange("contents", null, getContents());
	}

	/** Children are always loaded here (the whole program is read at once): nothing to do. */
	public void loadContents()
	{
	}

	/** @return true: children are always loaded here */
	public boolean isChildrenLoaded()
	{
		return true;
	}

	/** Nothing is loaded lazily here: nothing to update. */
	public void updateChildren()
	{
	}

	/** Nothing is loaded lazily here: the children stay. */
	public void unloadAllChildren()
	{
	}

	/** Moves the child to the position. */
	public void repositionChild(int index, GrAtom atom)
	{
		synchronized (contents)
		{
			if (!contents.remove(atom))
			{
				return;
			}
			contents.add(Math.max(0, Math.min(index, contents.size())), atom);
		}
		firePropertyChange("contents", null, atom);
	}

	@Override
	public java.util.Iterator<GrAtom> iterator()
	{
		return getContents().iterator();
	}

	public boolean removeContent(GrAtom atom)
	{
		boolean removed;
		synchronized (contents)
		{
			removed = contents.remove(atom);
		}
		if (removed)
		{
			atom.setParent(null);
			firePropertyChange("contents", atom, null);
		}
		return removed;
	}

	public void removeAllContents()
	{
		for (GrAtom a : getContents())
		{
			removeContent(a);
		}
	}

	// ---- reading ----

	/** @return a copy of the children, in order */
	public List<GrAtom> getContents()
	{
		synchronized (contents)
		{
			return new ArrayList<>(contents);
		}
	}

	/** @return the children that are instances of the type (a shortcut child as its target when that is of the type) */
	public <T> List<T> getContents(Class<? extends T> type)
	{
		List<T> out = new ArrayList<>();
		for (GrAtom a : getContents())
		{
			Object o = through(a, type);
			if (type.isInstance(o))
			{
				out.add(type.cast(o));
			}
		}
		return out;
	}

	/** @return the target of a shortcut that is not itself of the type, else the atom */
	private static Object through(GrAtom a, Class<?> type)
	{
		return a instanceof GrShortcut && !type.isInstance(a) ? ((GrShortcut) a).getTarget() : a;
	}

	public List<GrAtom> getChildren()
	{
		return getContents();
	}

	public <T> List<T> getChildren(Class<T> type)
	{
		return getContents(type);
	}

	public int getContentCount()
	{
		synchronized (contents)
		{
			return contents.size();
		}
	}

	public List<GrAtom> getEnabledContents()
	{
		List<GrAtom> out = new ArrayList<>();
		for (GrAtom a : getContents())
		{
			if (a.isEnabled())
			{
				out.add(a);
			}
		}
		return out;
	}

	/** @return the enabled children that are instances of the type */
	public <T, F extends T> List<T> getEnabledContents(Class<F> type)
	{
		return this.<T, F> getEnabledContents(null, type);
	}

	/** @return the enabled children that are instances of the type (shortcuts as in getContents(Class)) and that the match context accepts */
	@SuppressWarnings("unchecked")
	public <T, F extends T> List<T> getEnabledContents(InternalFolder.MatchContext<T> matchContext, Class<F> type)
	{
		List<T> out = new ArrayList<>();
		for (GrAtom a : getEnabledContents())
		{
			Object o = through(a, type);
			if (type.isInstance(o) && (matchContext == null || matchContext.matches((T) o)))
			{
				out.add((T) o);
			}
		}
		return out;
	}

	/** @return the first enabled child of the type that the match context accepts, or null */
	public <T> T getEnabledContentItem(InternalFolder.MatchContext<T> matchContext, Class<T> type)
	{
		List<T> list = this.<T, T> getEnabledContents(matchContext, type);
		return list.isEmpty() ? null : list.get(0);
	}

	/** @return the enabled children that are instances of the type (as getEnabledContents) */
	public <T, F extends T> Collection<T> getActiveChildren(Class<F> type)
	{
		return this.<T, F> getEnabledContents(type);
	}

	public <T, F extends T> Collection<T> getActiveChildren(InternalFolder.MatchContext<T> matchContext, Class<F> type)
	{
		return this.<T, F> getEnabledContents(matchContext, type);
	}

	public <T> T getActiveChild(InternalFolder.MatchContext<T> matchContext, Class<T> type)
	{
		return getEnabledContentItem(matchContext, type);
	}

	/** @return the first enabled child of the type, or null */
	public <T> T getEnabledContentItem(Class<T> type)
	{
		List<T> list = this.<T, T> getEnabledContents(type);
		return list.isEmpty() ? null : list.get(0);
	}

	/** @return the enabled child with the identifier (searching enabled sub-folders too when asked), or null */
	public GrAtom getEnabledContentItem(String identifier, boolean searchFolders)
	{
		return findEnabled(identifier, searchFolders);
	}

	/**
	 * @return the enabled child with the identifier (searching enabled sub-folders too when asked), or null
	 * @throws AtomException when that child is not of the type
	 */
	public <T> T getEnabledContentItem(String identifier, Class<T> type, boolean searchFolders) throws AtomException
	{
		GrAtom a = findEnabled(identifier, searchFolders);
		if (a == null)
		{
			return null;
		}
		if (!type.isInstance(a))
		{
			throw new AtomException("Item " + identifier + " of " + getUrlString() + " is a " + a.getClass().getName() + ", not a " + type.getName());
		}
		return type.cast(a);
	}

	/**
	 * @return the enabled child with the identifier (searching enabled sub-folders too when asked)
	 *         when it is of the type, else null (the last flag, whether the host reports a miss,
	 *         changes nothing here)
	 */
	public <T> T getEnabledContentItem(String identifier, Class<T> type, boolean searchFolders, boolean reportMissing)
	{
		GrAtom a = findEnabled(identifier, searchFolders);
		return type.isInstance(a) ? type.cast(a) : null;
	}

	private GrAtom findEnabled(String identifier, boolean searchFolders)
	{
		List<GrAtom> enabled = getEnabledContents();
		for (GrAtom a : enabled)
		{
			if (matches(a, identifier))
			{
				return a;
			}
		}
		if (searchFolders)
		{
			for (GrAtom a : enabled)
			{
				if (a instanceof InternalFolder && a instanceof ContainerAtom)
				{
					GrAtom t = ((ContainerAtom) a).findEnabled(identifier, true);
					if (t != null)
					{
						return t;
					}
				}
			}
		}
		return null;
	}

	/** @return the child with the identifier (or, failing that, the name), or null; typed as the caller takes it (GrShortcut s = findChild("x")) */
	@SuppressWarnings("unchecked")
	public <T extends GrAtom> T findChild(String identifier)
	{
		List<GrAtom> all = getContents();
		for (GrAtom a : all)
		{
			if (Objects.equals(a.getIdentifier(), identifier))
			{
				return (T) a;
			}
		}
		for (GrAtom a : all)
		{
			if (identifier != null && identifier.equals(a.getNucleus().getName()))
			{
				return (T) a;
			}
		}
		return null;
	}

	/** @return the first child of the type, or null */
	public <T> T findChild(Class<T> type)
	{
		for (GrAtom a : getContents())
		{
			if (type.isInstance(a))
			{
				return type.cast(a);
			}
		}
		return null;
	}

	/** @return the child with the identifier when it is of the type, or null */
	public <T> T findChild(String identifier, Class<T> type)
	{
		GrAtom a = findChild(identifier);
		return type.isInstance(a) ? type.cast(a) : null;
	}

	private static boolean matches(GrAtom a, String identifier)
	{
		return Objects.equals(a.getIdentifier(), identifier) || identifier != null && identifier.equals(a.getNucleus().getName());
	}

	/** @return every atom below this one, depth first, in order */
	public List<GrAtom> getAllDescendants()
	{
		List<GrAtom> out = new ArrayList<>();
		for (GrAtom a : getContents())
		{
			out.add(a);
			if (a instanceof ContainerAtom)
			{
				out.addAll(((ContainerAtom) a).getAllDescendants());
			}
		}
		return Collections.unmodifiableList(out);
	}

}
