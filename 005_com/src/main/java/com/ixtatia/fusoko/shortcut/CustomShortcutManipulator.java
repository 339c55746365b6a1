/*
 * Adds shortcut conversion commands to the shortcut context menu and carries out the conversions.
 * getActions appends three conversion actions for every shortcut, plus a cached-name refresh
 * action when the manipulated atom is a DesignCachedShortcut. Each action runs as a job: it
 * gathers the selected shortcuts through getSelectedGrShortcuts, does its work, then reports the
 * collected errors, saves the messages to the log and shows a status. convert rebuilds the parent
 * container's child list, putting a freshly built shortcut of the target class in place of each
 * selected one. It then adds the whole list back, so the children keep their positions.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.DeferredEditShortcut;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.GrShortcutManipulator;
import com.teradyne.ds.gradex.atom.customizer.action.ToolsAction;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.job.JobContext;
import com.teradyne.ds.gradex.service.selection.Selection;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomShortcutManipulator extends GrShortcutManipulator {
	static final Logger LOGGER = LogManager.getLogger(NoProxyShortcut.class);

	@Override
	public Collection getActions(EditContext context) {
		Collection actions = super.getActions(context);
		actions.add(new NoProxyShortcutAction(getSession()));
		actions.add(new DeferredShortcutAction(getSession()));
		actions.add(new DesignCachedShortcutAction(getSession()));
		if (atom instanceof DesignCachedShortcut) {
			actions.add(new UpdateCacheDesignNameAction(getSession()));
		}
		return actions;
	}

	/**
	 * Collects selected shortcuts whose runtime class is exactly clazz, and requires them all to
	 * sit under one parent. Any refusal sends an error to the job and yields an empty list, which
	 * convert then reports as nothing to do.
	 */
	public <T extends GrShortcut> List<T> getSelectedGrShortcuts(JobContext jobContext, Class<T> clazz) {
		List<T> atoms = new ArrayList<T>();
		Selection selection = getSelection();
		ContainerAtom firstParent = null;
		for (Object o : selection.getSelection()) {
			// This is an exact class match, so subclasses are excluded. With GrShortcut.class, a
			// selected NoProxyShortcut or DesignCachedShortcut is skipped, which means an already
			// converted shortcut is not converted again by these actions.
			if (o.getClass().equals(clazz)) {
				GrShortcut shortcut = (GrShortcut) o;
				ContainerAtom parent = shortcut.getParent(ContainerAtom.class);
				if (firstParent == null) {
					firstParent = parent;
					// Only the first parent found is checked for read-only. Later shortcuts must
					// share its URL, so they end up in the same container.
					if (parent != null && parent.isReadOnly()) {
						jobContext.sendError("Component is not writeable - URL: " + parent.getUrlString());
						return Collections.emptyList();
					}
				} else if (parent != null && !parent.getUrlString().equals(firstParent.getUrlString())) {
					jobContext.sendError("Multiple selection not supported for different parent folders");
					return Collections.emptyList();
				}
				atoms.add(clazz.cast(shortcut));
			}
		}
		return atoms;
	}

	/* Special          : Update cached design name */

	private class UpdateCacheDesignNameAction extends ToolsAction {

		/**
		 * Registers as a context menu entry whose work runs through the job manager, so
		 * actionPerformed receives a JobContext.
		 */
		public UpdateCacheDesignNameAction(Session session) {
			super(session, DesignCachedShortcutBeanInfo.ACTION_UPDATE_CACHED_DESIGN_NAME, 550);
			setOnContextMenu();
			setUseJobManager(true);
		}

		public void actionPerformed(JobContext jobContext) {
			LOGGER.info("Started");
			List<DesignCachedShortcut> shortCuts = getSelectedGrShortcuts(jobContext, DesignCachedShortcut.class);
			// Refreshes the cached name in place on each selected shortcut; no container is
			// rebuilt, unlike the conversion actions.
			updateNames(shortCuts);
			// The report follows the work so that errors sent by getSelectedGrShortcuts and by the
			// updates are shown together.
			jobContext.reportErrors();
			jobContext.saveMessagesToLog();
			jobContext.showStatus("Finished");
			LOGGER.info("Finished");
		}

		protected Dimension getPreferredSize() {
			return new Dimension(500, 400);
		}

		private void updateNames(List<DesignCachedShortcut> shortCuts) {
			for (DesignCachedShortcut shortcut : shortCuts) {
				shortcut.updateCachedDesignName();
			}
		}
	}

	/* Special          : Convert to No Proxy Shortcut */
	private class NoProxyShortcutAction extends ToolsAction {
		public NoProxyShortcutAction(Session session) {
			super(session, NoProxyShortcutBeanInfo.ACTION_CONVERT_TO_NOPROXY_SHORTCUT, 550);
			setOnContextMenu();
			setUseJobManager(true);
		}

		public void actionPerformed(JobContext jobContext) {
			LOGGER.info("Started");
			List<GrShortcut> shortCuts = getSelectedGrShortcuts(jobContext, GrShortcut.class);
			// The converted shortcuts are marked not deprecated.
			convert(jobContext, shortCuts, NoProxyShortcut.class, false);
			jobContext.reportErrors();
			jobContext.saveMessagesToLog();
			jobContext.showStatus("Finished");
			LOGGER.info("Finished");
		}

		protected Dimension getPreferredSize() {
			return new Dimension(500, 400);
		}
	}

	/* Special          : Convert to deferred shortcut */
	private class DeferredShortcutAction extends ToolsAction {
		public DeferredShortcutAction(Session session) {
			super(session, NoProxyShortcutBeanInfo.ACTION_CONVERT_TO_DEFERRED_SHORTCUT, 550);
			setOnContextMenu();
			setUseJobManager(true);
		}

		public void actionPerformed(JobContext jobContext) {
			LOGGER.info("Started");
			List<GrShortcut> shortCuts = getSelectedGrShortcuts(jobContext, GrShortcut.class);
			// Only the conversion to a deferred edit shortcut marks the new shortcuts as
			// deprecated.
			convert(jobContext, shortCuts, DeferredEditShortcut.class, true);
			jobContext.reportErrors();
			jobContext.saveMessagesToLog();
			jobContext.showStatus("Finished");
			LOGGER.info("Finished");
		}

		protected Dimension getPreferredSize() {
			return new Dimension(500, 400);
		}
	}

	/* Special          : Convert to Design cached shortcut */

	private class DesignCachedShortcutAction extends ToolsAction {
		public DesignCachedShortcutAction(Session session) {
			super(session, NoProxyShortcutBeanInfo.ACTION_CONVERT_TO_DESIGNCACHED_SHORTCUT, 550);
			setOnContextMenu();
			setUseJobManager(true);
		}

		public void actionPerformed(JobContext jobContext) {
			LOGGER.info("Started");
			List<GrShortcut> shortCuts = getSelectedGrShortcuts(jobContext, GrShortcut.class);
			convert(jobContext, shortCuts, DesignCachedShortcut.class, false);
			jobContext.reportErrors();
			jobContext.saveMessagesToLog();
			jobContext.showStatus("Finished");
			LOGGER.info("Finished");
		}

		protected Dimension getPreferredSize() {
			return new Dimension(500, 400);
		}
	}

	/**
	 * The list must hold shortcuts from a single parent, as getSelectedGrShortcuts ensures,
	 * because only the first element's parent is used for all of them.
	 */
	static <T extends GrShortcut> void convert(JobContext jobContext, List<GrShortcut> shortCuts, Class<T> clazz,
			boolean deprecated) {
		if (shortCuts.isEmpty()) {
			jobContext.sendWarning("Nothing to do here");
			return;
		}
		ContainerAtom parent = shortCuts.get(0).getParent(ContainerAtom.class);
		if (parent == null) {
			jobContext.sendError("No parent found for: " + shortCuts.get(0).getUrlString());
			return;
		}
		// Loads the children first so the rebuilt list contains every child and not only those
		// already in memory.
		if (!parent.isChildrenLoaded()) {
			parent.loadContents();
		}
		// Copies only GrAtom children; any other child objects are not put back by the later
		// addAll.
		List<GrAtom> childs = new ArrayList<GrAtom>(parent.size());
		for (Object o : parent.children()) {
			if (o instanceof GrAtom) {
				childs.add((GrAtom) o);
			}
		}
		// Empties the container before the swaps and refills it once at the end, so each child
		// keeps its index in the list.
		parent.removeAll(childs);
		for (GrShortcut shortcut : shortCuts) {
			T newShortcut;
			try {
				// The target class needs an accessible no-argument constructor.
				newShortcut = clazz.getDeclaredConstructor().newInstance();
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException | SecurityException e) {
				LOGGER.error("Failed to create class", e);
				jobContext.sendError("Failed to create clazz: " + clazz);
				return;
			}
			// Carries over identifier, target, enable, comment, ignore-parent-enable, icon and
			// persistence; the deprecated flag comes from the caller instead.
			final String identifier = shortcut.getIdentifier();
			newShortcut.setIdentifier(identifier);
			newShortcut.setTargetValue(shortcut.getTargetValue());
			newShortcut.setEnable(shortcut.getEnable());
			newShortcut.setComment(shortcut.getComment());
			newShortcut.setIgnoreParentEnable(shortcut.getIgnoreParentEnable());
			newShortcut.setIconValue(shortcut.getIconValue());
			newShortcut.setPersistent(shortcut.isPersistent());
			newShortcut.setDeprecated(deprecated);
			// Matching is by identifier, so every child with the same identifier gets this same
			// new instance.
			replaceIf(childs, child -> identifier.equals(child.getIdentifier()), newShortcut);
			jobContext.sendMessage("Replaced GrShortcut - URL: " + newShortcut.getUrlString());
		}
		parent.addAll(childs);
	}

	/**
	 * Replaces, in place, each element the predicate accepts with the one replacement, keeping the
	 * list size. For example, [a, b, a] with a predicate matching identifier a becomes [n, b, n].
	 */
	public static <T extends GrAtom> void replaceIf(List<GrAtom> list, Predicate<GrAtom> predicate, T replacement) {
		for (int i = 0; i < list.size(); ++i) {
			if (predicate.test(list.get(i))) {
				list.set(i, replacement);
			}
		}
	}
}
