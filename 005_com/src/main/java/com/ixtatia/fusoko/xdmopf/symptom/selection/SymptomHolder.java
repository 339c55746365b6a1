/*
 * Wraps a HierarchicalSymptomModel together with a display name, computed once at construction as
 * the path of ancestor names joined by " > ". Equality, hashing and ordering use only that name,
 * so two distinct models with the same path count as equal. Static helpers walk the model's parent
 * chain: one builds the display name, one the full path array, and one finds the nearest function
 * URL of a symptom ref.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container to encapsulate {@link HierarchicalSymptomModel}s.
 */
public class SymptomHolder implements Comparable<SymptomHolder>
{
	/**
	 * Name of {@link HierarchicalSymptomModel}.
	 */
	private final String name;

	/**
	 * Symptom model.
	 */
	private final HierarchicalSymptomModel symptomModel;

	/**
	 * Flag if symptom has been suggested.
	 */
	private final boolean suggested;

	/**
	 * Creates a holder that is not marked as suggested.
	 */
	public SymptomHolder(final HierarchicalSymptomModel symptomModel)
	{
		name = getSymptomName(symptomModel);
		this.symptomModel = symptomModel;
		this.suggested = false;
	}

	public SymptomHolder(final HierarchicalSymptomModel symptomModel, final boolean suggested)
	{
		name = getSymptomName(symptomModel);
		this.symptomModel = symptomModel;
		this.suggested = suggested;
	}

	public String getName()
	{
		return name;
	}

	public HierarchicalSymptomModel getSymptomModel()
	{
		return symptomModel;
	}

	public String getIdentifier()
	{
		return symptomModel.getIdentifier();
	}

	public boolean isSuggested()
	{
		return suggested;
	}

	/**
	 * Returns the hierarchy level or -1 in case of standard {@link HierarchicalSymptomModel}s.
	 */
	public int getLevel()
	{
		if (symptomModel instanceof HierarchicalSymptomRef)
		{
			return ((HierarchicalSymptomRef) symptomModel).getLevel();
		}
		else
		{
			return -1;
		}
	}

	@Override
	public int compareTo(final SymptomHolder other)
	{
		// Compares display names only, which matches equals and hashCode.
		return name.compareTo(other.getName());
	}

	@Override
	public boolean equals(final Object otherSymptomHolder)
	{
		if (otherSymptomHolder instanceof SymptomHolder)
		{
			return name.equals(((SymptomHolder) otherSymptomHolder).name);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	/**
	 * Returns the localised names of the symptom and its parents joined by " > ". The root symptom is left out.
	 */
	public static String getSymptomName(final HierarchicalSymptomModel symptom)
	{
		// Requires the symptom to be a GrAtom; any other implementation throws ClassCastException.
		// The recursion ends at the first ancestor with no HierarchicalSymptomModel parent, which
		// returns an empty string, so that root never appears. For a root R with child A and
		// grandchild B: B asks A, A asks R and gets "", A returns "A", and B returns "A > B".
		HierarchicalSymptomModel parentSymptom = ((GrAtom) symptom)
				.getParent(HierarchicalSymptomModel.class);
		if (parentSymptom != null)
		{
			String parentSymptomName = getSymptomName(parentSymptom);
			String symptomName = symptom.getName().getLocalisedString();
			if (parentSymptomName.length() == 0)
			{
				return symptomName;
			}
			return parentSymptomName + " > " + symptomName;
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns the symptom's full name as path array.
	 */
	public static String[] getSymptomPath(final HierarchicalSymptomModel symptom)
	{
		// Unlike getSymptomName, this includes the root: for R > A > B the list is built as B, A,
		// R and then reversed to R, A, B.
		List<String> paths = new ArrayList<String>();
		paths.add(symptom.getName().getLocalisedString());
		HierarchicalSymptomModel parent = ((GrAtom) symptom)
				.getParent(HierarchicalSymptomModel.class);
		while (parent != null)
		{
			paths.add(parent.getName().getLocalisedString());
			parent = ((GrAtom) parent).getParent(HierarchicalSymptomModel.class);
		}
		Collections.reverse(paths);
		return paths.toArray(new String[paths.size()]);
	}

	/**
	 * Returns the {@link URL} of the function that defined the {@link HierarchicalSymptomModel}.
	 */
	public static URL getFunctionURL(final HierarchicalSymptomRef symptom)
	{
		// Uses the symptom's own function if it has one, otherwise the function of the nearest
		// HierarchicalSymptomRef ancestor that has one. Returns null when none does.
		HierarchicalSymptom function = symptom.getFunction();
		if (function != null)
		{
			return function.getUrl();
		}
		else
		{
			HierarchicalSymptomRef parent = symptom.getParent(HierarchicalSymptomRef.class);
			while (parent != null)
			{
				function = parent.getFunction();
				if (function != null)
				{
					return function.getUrl();
				}
				else
				{
					parent = parent.getParent(HierarchicalSymptomRef.class);
				}
			}
		}
		return null;
	}

	/**
	 * Checks if the wrapped symptom is empty.
	 */
	public boolean isEmpty()
	{
		return symptomModel.isEmpty();
	}
}
