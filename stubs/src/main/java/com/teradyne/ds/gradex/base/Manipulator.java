// Stand-in for the host runtime (authoring): checks an atom's authored data and says which
// classes may be inserted into it. Errors found by check are collected.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.customizer.action.CheckpointAction;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.CheckError;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.service.selection.Selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Manipulator
{
	protected GrAtom atom;
	private final List<CheckError> errors = new ArrayList<>();
	private CheckContext checkContext;

	public GrAtom getAtom()
	{
		return atom;
	}

	public void setAtom(GrAtom atom)
	{
		this.atom = atom;
	}

	/** @return the object edited: the atom */
	public Object getObject()
	{
		return atom;
	}

	/** Prepares the manipulator for editing in the context. */
	public void initialise(EditContext context)
	{
	}

	/** @return a new, changeable collection of the editor actions offered for the atom */
	@SuppressWarnings("rawtypes")
	public Collection getActions(EditContext context)
	{
		Collection<Object> actions = new ArrayList<>();
		Object go = createGoToAction(context);
		if (go != null)
		{
			actions.add(go);
		}
		return actions;
	}

	/** @return the action that goes to what the atom refers to, or null */
	protected CheckpointAction createGoToAction(EditContext context)
	{
		return null;
	}

	/** Checks the atom; errors are added with addError. */
	protected void check()
	{
	}

	/** Checks the atom within a check run; errors go to the run's context too. */
	public void check(CheckContext context)
	{
		this.checkContext = context;
		check();
	}

	/** @return the context of the running check, or null */
	public CheckContext getCheckContext()
	{
		return checkContext;
	}

	/** Adds an error about the atom (e.g. a DefaultCheckError). */
	public void addError(CheckError error)
	{
		errors.add(error);
		if (checkContext != null)
		{
			checkContext.addError(error);
		}
	}

	/** Adds an error about the atom, given by its code and message. */
	public void addError(String code, String message)
	{
		addError(DefaultCheckError.createError(code, atom, message, 0));
	}

	/** Adds an error about another atom. */
	public void addError(Object about, CheckError error)
	{
		addError(error);
	}

	public List<CheckError> getErrors()
	{
		return new ArrayList<>(errors);
	}

	/** @return the session of the atom, else the current one */
	public Session getSession()
	{
		return atom != null ? atom.getSession() : AbstractSession.getCurrentSession();
	}

	/** @return the editor's selection: the session's Selection service, else an empty one */
	public Selection getSelection()
	{
		Session s = getSession();
		Object sel = s == null ? null : s.getService(Selection.class);
		return sel instanceof Selection ? (Selection) sel : new Selection();
	}

	/** @return a new, changeable set of the classes that may be inserted as shortcuts */
	@SuppressWarnings("rawtypes")
	public Set getShortcutClasses(EditContext context)
	{
		return new LinkedHashSet<Class<?>>();
	}

	/** @return whether an object of the type may be dropped on the atom: yes */
	@SuppressWarnings("rawtypes")
	public boolean canAcceptType(Class type)
	{
		return true;
	}

	/** @return a new, changeable collection of the objects to paste into the atom (none here) */
	@SuppressWarnings("rawtypes")
	public Collection getObjectsToPaste(EditContext context)
	{
		return new ArrayList<Object>();
	}

	/** @return a new, changeable set of the classes that may be inserted into the atom */
	@SuppressWarnings("rawtypes")
	public Set getInsertClasses(EditContext context)
	{
		return new LinkedHashSet<Class<?>>();
	}
}
