/*
 * Helpers for authoring repository content at design time: looking up typed atoms by URL relative
 * to the repository, creating persistent child atoms, reordering a container's children, and
 * building wiki URLs from a system setting. The lookup methods work only when Beans.isDesignTime()
 * is true and take the repository from the development environment session. At runtime they log an
 * error with a stack trace and return null. The reordering methods move children with
 * repositionChild and return a boolean: sorting reports whether every moved child was writable,
 * positioning whether the position existed.
 */
package com.ixtatia.fusoko.common;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.net.UrlUtilities;

import java.beans.Beans;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FuSoKoCommonAuthoring {

	private static final Logger LOGGER = LogManager.getLogger(FuSoKoCommonAuthoring.class);

	/**
	 * Takes the repository from the development session and delegates; the delegate checks design
	 * time again.
	 */
	public static final <T> T getContent(String relativeURL, Class<T> clazz) {
		if (Beans.isDesignTime()) {
			Session session = Base.getDevelopmentEnvironment();
			GrFolder repository = (GrFolder)session.getRepository();
			return getContent(repository, relativeURL, clazz);
		} else {
			// The exception is created only to carry the stack trace, so the log shows who called
			// at runtime.
			LOGGER.error("Called in runtime!!!", new Exception("TRACE"));
			return null;
		}
	}

	/**
	 * clazz needs a no-argument constructor reachable by reflection; any reflection failure is
	 * logged and gives null with nothing added. The atom is marked persistent before it is added,
	 * and errors from container.add are not caught here.
	 */
	public static final <T extends GrAtom> T addToContainer(ContainerAtom container, Class<T> clazz, String id) {
		try {
			T atom = clazz.getDeclaredConstructor().newInstance();
			atom.setIdentifier(id);
			atom.setPersistent(true);
			container.add(atom);
			return atom;
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			LOGGER.error("Failed to instantiate class: " + clazz.getCanonicalName(), e);
			return null;
		}

	}

	/**
	 * The type check uses isAssignableFrom, so instances of subclasses of clazz are returned; a
	 * wrong type, a missing target or a malformed URL all give null without logging.
	 */
	public static final <T> T getContent(GrFolder repository, String relativeURL, Class<T> clazz) {
		if (Beans.isDesignTime()) {
			Session session = Base.getDevelopmentEnvironment();
			try {
				Object atom = Base.getContent(session, repository.getChildUrl(repository, relativeURL));
				if (atom != null && clazz.isAssignableFrom(atom.getClass())) {
					return clazz.cast(atom);
				} else {
					return null;
				}
			} catch (TargetNotFoundException | MalformedURLException e) {
				return null; // not found, no error is logged
			}
		} else {
			LOGGER.error("Called in runtime!!!", new Exception("TRACE"));
			return null;
		}
	}

	public static final GrFolder getRepository() {
		if (Beans.isDesignTime()) {
			Session session = Base.getDevelopmentEnvironment();
			GrFolder repository = (GrFolder)session.getRepository();
			return repository;
		} else {
			LOGGER.error("Called in runtime!!!", new Exception("TRACE"));
			return null;
		}
	}

	/**
	 * Moves atom to index pos only when a different identifier sits there, and returns true even
	 * when no move was needed. pos must be non-negative; a pos at or past the child count logs and
	 * returns false. Example: with three children, pos 3 fails and pos 2 succeeds.
	 */
	public static boolean ensurePositionInContainer(ContainerAtom container, GrAtom atom, int pos) {
		List<String> ids = getIdentifiers(container);
		if (ids.size() > pos) {
			String id = atom.getIdentifier();
			if (!ids.get(pos).equals(id)) { // another child is at position pos
				container.repositionChild(pos, atom);
			}
			return true;
		} else {
			LOGGER.error("Not enough children for pos: " + pos + " in Container: " + container.getUrlString());
		}
		return false;
	}

	// sorts the container by the identifiers of its children;
	// children that are not instances of clazz are placed before the instances of clazz
	public static <T> boolean sortContainer(ContainerAtom container, Class<T> clazz) {
		List<String> ids = new ArrayList<String>();
		List<String> toDownIds = new ArrayList<String>();
		for (Object child : container) {
			if (!clazz.isAssignableFrom(child.getClass())) {
				toDownIds.add(Base.getIdentifier(child));
			}
			ids.add(Base.getIdentifier(child));
		}
		Collections.sort(ids);
		boolean writeable = true;
		// idx is the number of non-clazz children, the first index after them, where clazz
		// children are placed.
		int idx = toDownIds.size();
		// iterate in the reverse order
		for (int i=ids.size()-1; i>=0; i--) {
			String id = ids.get(i);
			GrAtom child = container.findChild(id);
			if (child != null) {
				// Walking the sorted ids backwards and inserting each group at a fixed index puts
				// the smallest id of each group last, so it ends up first. Example: ids a, b, c
				// with only b outside clazz give idx 1; repositionChild is called with c at 1, b
				// at 0, a at 1.
				if (toDownIds.contains(id)) {
					// the child must be positioned at the begin of the sorted container
					container.repositionChild(0, child);
				} else {
					container.repositionChild(idx, child);
				}
				// writeable turns false at the first read-only child and stays false; ids that
				// findChild cannot resolve are skipped and do not affect it.
				if (writeable) {
			    	if (child.isReadOnly()) {
			    		writeable = false;
			    	}
				}
			}
		}
		return writeable;
	}

	/**
	 * Sorts all children ascending by identifier, whatever their type: moving each id to index 0
	 * while walking the sorted list backwards leaves the smallest id first.
	 */
	public static <T> boolean sortContainer(ContainerAtom container) {
		List<String> ids = getIdentifiers(container);
		Collections.sort(ids);
		boolean writeable = true;
		// iterate in the reverse order
		for (int i=ids.size()-1; i>=0; i--) {
			String id = ids.get(i);
			GrAtom child = container.findChild(id);
			if (child != null) {
				container.repositionChild(0, child);
		    	if (writeable && child.isReadOnly()) {
		    		writeable = false;
		    	}
			}
		}
		return writeable;
	}

	/**
	 * Identifiers in the container's current iteration order; the reordering methods take this
	 * snapshot before moving children.
	 */
	public static List<String> getIdentifiers(ContainerAtom container) {
		List<String> ids = new ArrayList<String>();
		for (Object child : container) {
			ids.add(Base.getIdentifier(child));
		}
		return ids;
	}

	/**
	 * Trims the configured base and appends a slash when it is missing, so the page and search
	 * builders can append their paths directly.
	 */
	private static final String getWikiURL() {
		String wikiURL = FuSoKoCommon.getSystemSetting("system.wiki.url", "https://wiki.example/XDWikiMedia/").trim();
		return wikiURL.endsWith("/") ? wikiURL : wikiURL + "/";
	}

	/**
	 * pageName is URL-encoded with UrlUtilities and appended to the title query parameter.
	 */
	public static String buildWikiPageURL(String pageName) {
		String wikiURL = getWikiURL();
		String pageURL = wikiURL + "index.php?title=Special:MyLanguage/" + UrlUtilities.encode(pageName);
		LOGGER.debug("Page URL: " + pageURL);
		return pageURL;
	}

	/**
	 * The search URL is the base followed by ?search= and the encoded search string.
	 */
	public static String buildWikiSearchURL(String searchString) {
		String wikiURL = getWikiURL();
		String searchURL = wikiURL + "?search=" + UrlUtilities.encode(searchString);
		LOGGER.debug("Search URL: " + searchURL);
		return searchURL;
	}
}
