// Stand-in for the host runtime (atom tree): the base of every atom. An atom has a nucleus that
// holds its properties (identifier, name, enabled, persistent, description and the subclass's
// fields), a parent container, a URL (the tree root's document URL, e.g. the program file's,
// + "#" + the identifiers on the path, each URL-encoded, joined by '/') and property change
// support. References: getRef turns an atom into a
// RelativeURL from this atom, getRefObject resolves an atom, a RelativeURL, a URL or a path
// string ("#a/b/c" from the tree root) back to the atom; a shortcut resolves to its target when the
// target (not the shortcut) is of the type asked for.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.net.RelativeURL;
import com.teradyne.ds.net.UrlUtilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class GrAtom implements GrObject, Model
{
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_IDENTIFIER = "identifier";
	public static final String PROPERTY_ENABLED = "enabled";
	public static final String PROPERTY_DESCRIPTION = "description";

	private Nucleus nucleus;
	private ContainerAtom parent;
	private Session session;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	protected GrAtom()
	{
		nucleus = createNucleus();
		if (nucleus == null)
		{
			nucleus = new Nucleus();
		}
	}

	protected Nucleus createNucleus()
	{
		return new Nucleus();
	}

	public Nucleus getNucleus()
	{
		return nucleus;
	}

	public void setNucleus(Nucleus nucleus)
	{
		this.nucleus = nucleus;
	}

	/** @return the element name of this atom's class in model XML */
	public String getXmlTag()
	{
		return getClass().getSimpleName();
	}

	// ---- names ----

	/** @return the identifier: the name of this atom within its parent and in its URL (the name text when none was set) */
	public String getIdentifier()
	{
		String id = nucleus.getIdentifier();
		Object name = nucleus.getName();
		return id != null ? id : name instanceof String ? (String) name : null;
	}

	public void setIdentifier(String identifier)
	{
		String old = nucleus.setIdentifier(identifier);
		firePropertyChange(PROPERTY_IDENTIFIER, old, identifier);
	}

	/** @return the name as a message: the name given (a message, or a text), else the identifier */
	public MessageModel getName()
	{
		MessageModel name = getExplicitName();
		return name != null ? name : new SimpleMessage(getIdentifier());
	}

	/** @return the name as text */
	public String getAtomNameAsString()
	{
		return getName().getLocalisedString();
	}

	public void setName(String name)
	{
		setNameValue(name);
	}

	/** Sets the name: a text, a message or a reference to a message atom. */
	public void setNameValue(Object name)
	{
		Object value = getRef(name);
		Object old = nucleus.setName(value);
		firePropertyChange(PROPERTY_NAME, old, value);
	}

	/** @return the name given to this atom as a message (resolved), or null when it has none of its own */
	public MessageModel getExplicitName()
	{
		Object name = getRefObject(nucleus.getName(), Object.class);
		if (name == null)
		{
			return null;
		}
		return name instanceof MessageModel ? (MessageModel) name : new SimpleMessage(String.valueOf(name));
	}

	/** @return the resource (program file) holding this atom; the loaded program is not written back */
	public com.teradyne.ds.gradex.base.features.Resource getResource()
	{
		return () -> false;
	}

	/**
	 * @return the object the reference points to (see getRefObject)
	 * @throws com.teradyne.ds.gradex.base.TargetNotFoundException when a reference leads nowhere
	 */
	public Object getRefTarget(Object ref) throws com.teradyne.ds.gradex.base.TargetNotFoundException
	{
		Object target = resolveRef(ref);
		if (target == null && ref != null)
		{
			throw new com.teradyne.ds.gradex.base.TargetNotFoundException("No target for " + ref + " from " + getUrlString());
		}
		return target;
	}

	/** @return the name as stored (a text, a message or a reference), or null */
	public Object getNameValue()
	{
		return nucleus.getName();
	}

	public String getComment()
	{
		return nucleus.getComment();
	}

	public void setComment(String comment)
	{
		String old = nucleus.setComment(comment);
		firePropertyChange("comment", old, comment);
	}

	/** @return the text describing this atom to an author (the description; the kind does not matter here) */
	public String getDesignDescription(int descriptionType)
	{
		return getDescription().getLocalisedString();
	}

	/** @return the name of this atom's class */
	public String getClassName()
	{
		return getClass().getName();
	}

	/** @return the path of this atom in its tree, as "a/b/c" */
	public String getDesignPath()
	{
		return getAtomPath();
	}


	/** @return the authored description, else the default description */
	public MessageModel getDescription()
	{
		String d = nucleus.getDescription();
		return d != null ? new SimpleMessage(d) : getDefaultDescription();
	}

	/** @return the description when none is authored: the class's simple name */
	protected MessageModel getDefaultDescription()
	{
		return new SimpleMessage(getClass().getSimpleName());
	}

	public void setDescription(String description)
	{
		String old = nucleus.setDescription(description);
		firePropertyChange(PROPERTY_DESCRIPTION, old, description);
	}

	/** @return the enabled flag, and, when an enable condition is set, that condition's value */
	/** Forgets cached enable states of the session's atoms (enable conditions are evaluated on each call here: nothing is cached). */
	public static void invalidateEnableCache(Session session)
	{
	}

	public boolean isEnabled()
	{
		if (!nucleus.isEnabled())
		{
			return false;
		}
		Object enable = nucleus.getEnable();
		if (enable == null)
		{
			return true;
		}
		Object value = com.teradyne.ds.beans.BeanUtilities.plainValue(getRefObject(enable, Object.class), "getBooleanValue", "getValue");
		return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
	}

	/** @return the boolean value atom the enable condition refers to, or null */
	public BooleanValue getEnableObject()
	{
		return getRefObject(getEnable(), BooleanValue.class);
	}

	/** @return the enable condition as stored (a reference to a boolean value, or a Boolean), or null */
	public Object getEnable()
	{
		return nucleus.getEnable();
	}

	public void setEnable(Object enable)
	{
		Object value = getRef(enable);
		Object old = nucleus.setEnable(value);
		firePropertyChange("enable", old, value);
	}

	public void setEnabled(boolean enabled)
	{
		boolean old = nucleus.setEnabled(enabled);
		firePropertyChange(PROPERTY_ENABLED, old, enabled);
	}

	/** @return false: the loaded program may be changed */
	public boolean isReadOnly()
	{
		return false;
	}

	/** @return whether the atom belongs to a session's tree */
	public boolean isAttached()
	{
		GrAtom root = getTreeRoot();
		return root.session != null;
	}

	public boolean isPersistent()
	{
		return nucleus.isPersistent();
	}

	public void setPersistent(boolean persistent)
	{
		nucleus.setPersistent(persistent);
	}

	private boolean deprecated;

	/** @return whether the atom is marked as deprecated (kept for old trees, not to be used anew) */
	public boolean isDeprecated()
	{
		return deprecated;
	}

	public void setDeprecated(boolean deprecated)
	{
		boolean old = this.deprecated;
		this.deprecated = deprecated;
		firePropertyChange("deprecated", old, deprecated);
	}

	// ---- tree ----

	public ContainerAtom getParent()
	{
		return parent;
	}

	/** Set by ContainerAtom when it adds or removes this atom. */
	void setParent(ContainerAtom parent)
	{
		this.parent = parent;
	}

	/** @return the atom that owns this one: the parent */
	public GrAtom getOwner()
	{
		return parent;
	}

	// ---- base (the atom this one is derived from) ----

	/** @return the base reference as stored (a RelativeURL or an atom), or null */
	public Object getBaseValue()
	{
		return nucleus.getBase();
	}

	public void setBaseValue(Object base)
	{
		Object value = getRef(base);
		Object old = nucleus.setBase(value);
		firePropertyChange("baseValue", old, value);
	}

	/** @return the atom this one is derived from, or null */
	public GrAtom getBase()
	{
		return getRefObject(getBaseValue(), GrAtom.class);
	}

	/** @return the end of the chain of bases (this atom when it has no base) */
	public Object getRootBase()
	{
		GrAtom a = this;
		java.util.Set<GrAtom> seen = new java.util.HashSet<>();
		while (seen.add(a) && a.getBase() != null)
		{
			a = a.getBase();
		}
		return a;
	}

	/**
	 * @return a copy of this atom (its nucleus copied, without parent; a container's children copied too)
	 * @throws AtomException when the atom cannot be copied
	 */
	public GrAtom clone(com.teradyne.ds.gradex.base.features.CloneContext context) throws AtomException
	{
		try
		{
			GrAtom copy = getClass().getDeclaredConstructor().newInstance();
			copy.nucleus = nucleus.clone();
			if (this instanceof ContainerAtom)
			{
				for (GrAtom child : ((ContainerAtom) this).getContents())
				{
					((ContainerAtom) copy).addContent(child.clone(context));
				}
			}
			return copy;
		}
		catch (ReflectiveOperationException e)
		{
			throw new AtomException("Cannot copy " + getClass().getName(), e);
		}
	}

	/** @return the nearest ancestor of the type (as getAncestor), or null */
	public <T> T getParent(Class<T> type)
	{
		return getAncestor(type);
	}

	/** @return the nearest ancestor (parent, its parent, ...) of the type, or null */
	public <T> T getAncestor(Class<T> type)
	{
		for (GrAtom a = getParent(); a != null; a = a.getParent())
		{
			if (type.isInstance(a))
			{
				return type.cast(a);
			}
		}
		return null;
	}

	/** @return the topmost ancestor (this atom when it has no parent) */
	public GrAtom getTreeRoot()
	{
		GrAtom a = this;
		while (a.getParent() != null)
		{
			a = a.getParent();
		}
		return a;
	}

	/** @return the atoms from the tree root down to this atom */
	public javax.swing.tree.TreePath getTreePath()
	{
		java.util.LinkedList<Object> path = new java.util.LinkedList<>();
		for (GrAtom a = this; a != null; a = a.getParent())
		{
			path.addFirst(a);
		}
		return new javax.swing.tree.TreePath(path.toArray());
	}

	public void setSession(Session session)
	{
		this.session = session;
	}

	/** @return the session set on this atom, else the one of its tree's root, else the current one */
	public Session getSession()
	{
		if (session != null)
		{
			return session;
		}
		GrAtom root = getTreeRoot();
		if (root != this && root.session != null)
		{
			return root.session;
		}
		return AbstractSession.getCurrentSession();
	}

	/** @return the identifiers from (not including) the tree root to this atom, joined by '/' */
	public String getAtomPath()
	{
		if (parent == null)
		{
			return "";
		}
		String up = parent.getAtomPath();
		String id = String.valueOf(getIdentifier());
		return up.isEmpty() ? id : up + "/" + id;
	}

	/**
	 * @return the URL: the tree root's document URL (ContainerAtom.getBaseUrl, e.g. the program
	 *         file's URL), for any other atom followed by "#" and its path (URL-encoded
	 *         identifiers joined by '/'); null when it cannot be formed
	 */
	public URL getUrl()
	{
		GrAtom root = getTreeRoot();
		URL base = root instanceof ContainerAtom ? ((ContainerAtom) root).getBaseUrl() : null;
		try
		{
			if (base == null)
			{
				base = new URL("file:/" + UrlUtilities.encode(String.valueOf(root.getIdentifier())) + ".xml");
			}
			if (root == this)
			{
				return base;
			}
			StringBuilder sb = new StringBuilder();
			for (String part : getAtomPath().split("/"))
			{
				if (sb.length() > 0)
				{
					sb.append('/');
				}
				sb.append(UrlUtilities.encode(part));
			}
			String doc = base.toExternalForm();
			int hash = doc.indexOf('#');
			return new URL((hash >= 0 ? doc.substring(0, hash) : doc) + "#" + sb);
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	/** @return this atom's URL (the parameter is the atom asking; the URL does not depend on it) */
	public URL getUrl(Object from)
	{
		return getUrl();
	}

	public String getUrlString()
	{
		URL url = getUrl();
		return url == null ? null : url.toExternalForm();
	}

	/** @return the icon of the kind (java.beans.BeanInfo.ICON_...) that the class's BeanInfo gives, or null */
	public java.awt.Image getIcon(int kind)
	{
		try
		{
			return java.beans.Introspector.getBeanInfo(getClass()).getIcon(kind);
		}
		catch (java.beans.IntrospectionException e)
		{
			return null;
		}
	}

	// ---- references ----

	/**
	 * @return for an atom, its URL relative to this atom (or the atom when either has no URL, or
	 *         when the two are not in the same tree, e.g. a new shortcut not yet added); any other
	 *         value unchanged
	 */
	public Object getRef(Object value)
	{
		if (value instanceof GrAtom)
		{
			URL target = ((GrAtom) value).getUrl();
			URL source = getUrl();
			if (target != null && source != null && getTreeRoot() == ((GrAtom) value).getTreeRoot())
			{
				return new RelativeURL(source, target);
			}
		}
		return value;
	}

	/**
	 * Resolves a reference: an atom or any other object is taken as it is; a RelativeURL is resolved
	 * from this atom's URL, a URL absolutely, a String "#a/b" as the path from the tree root (any
	 * other String is a plain value). @return the object when it is an instance of type, else null
	 */
	public <T> T getRefObject(Object ref, Class<T> type)
	{
		Object target = resolveRef(ref);
		if (target instanceof GrShortcut && type != null && !type.isInstance(target))
		{
			// a shortcut stands for its target when the target is what is asked for
			target = ((GrShortcut) target).getTarget();
		}
		if (target != null && (type == null || type.isInstance(target)))
		{
			@SuppressWarnings("unchecked")
			T t = (T) target;
			return t;
		}
		return null;
	}

	/** @return the object a reference points to, or null */
	public Object resolveRef(Object ref)
	{
		try
		{
			if (ref instanceof RelativeURL)
			{
				URL source = getUrl();
				return source == null ? null : findByUrl(((RelativeURL) ref).resolve(source));
			}
			if (ref instanceof URL)
			{
				return findByUrl((URL) ref);
			}
			if (ref instanceof String && ((String) ref).startsWith("#"))
			{
				return findByPath(getTreeRoot(), ((String) ref).substring(1));
			}
		}
		catch (MalformedURLException e)
		{
			return null;
		}
		return ref;
	}

	/** @return the atom of this atom's tree at the URL (document URL + "#" + path), or null */
	public GrAtom findByUrl(URL url)
	{
		if (url == null)
		{
			return null;
		}
		GrAtom root = getTreeRoot();
		URL rootUrl = root.getUrl();
		if (rootUrl == null)
		{
			return null;
		}
		String doc = rootUrl.toExternalForm();
		String u = url.toExternalForm();
		int hash = u.indexOf('#');
		String uDoc = hash >= 0 ? u.substring(0, hash) : u;
		if (doc.indexOf('#') >= 0)
		{
			doc = doc.substring(0, doc.indexOf('#'));
		}
		if (!uDoc.equals(doc))
		{
			return null;
		}
		if (hash < 0)
		{
			return root;
		}
		StringBuilder path = new StringBuilder();
		// a further '#' starts the path inside a component (the host keeps a component in a
		// document of its own: "...#SG/EZS#SG/Basisdiagnose"); here it is one more '/'
		for (String part : u.substring(hash + 1).split("[/#]"))
		{
			if (!part.isEmpty())
			{
				if (path.length() > 0)
				{
					path.append('/');
				}
				path.append(UrlUtilities.decode(part).replace("/", "%2F"));
			}
		}
		return findByPath(root, path.toString());
	}

	/** @return the atom at the path ("a/b/c", identifiers below start) or null */
	public static GrAtom findByPath(GrAtom start, String path)
	{
		GrAtom a = start;
		for (String part : path.split("/"))
		{
			if (part.isEmpty() || part.equals("."))
			{
				continue;
			}
			if (part.equals(".."))
			{
				a = a.getParent();
			}
			else if (a instanceof ContainerAtom)
			{
				a = ((ContainerAtom) a).findChild(part.replace("%2F", "/"));
			}
			else
			{
				a = null;
			}
			if (a == null)
			{
				return null;
			}
		}
		return a;
	}

	// ---- property change ----

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.addPropertyChangeListener(l);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener l)
	{
		changeSupport.addPropertyChangeListener(property, l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.removePropertyChangeListener(l);
	}

	public void removePropertyChangeListener(String property, PropertyChangeListener l)
	{
		changeSupport.removePropertyChangeListener(property, l);
	}

	/** Tells the listeners that the property changed (without old and new value). */
	public void firePropertyChange(String property)
	{
		changeSupport.firePropertyChange(property, null, null);
	}

	public void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		changeSupport.firePropertyChange(property, oldValue, newValue);
	}

	public void firePropertyChange(String property, int oldValue, int newValue)
	{
		changeSupport.firePropertyChange(property, oldValue, newValue);
	}

	public void firePropertyChange(String property, boolean oldValue, boolean newValue)
	{
		changeSupport.firePropertyChange(property, oldValue, newValue);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + getAtomPath() + "]";
	}
}
