// Stand-in for the host runtime (atom tree): helpers on atoms.
package com.teradyne.ds.gradex.atom;

import java.util.ArrayList;
import java.util.List;

public final class AtomUtilities
{
	private AtomUtilities()
	{
	}

	/** @return the chain of bases of the atom (its base, that one's base, ...), nearest first */
	public static List<GrAtom> getBases(GrAtom atom)
	{
		List<GrAtom> out = new ArrayList<>();
		for (GrAtom b = atom.getBase(); b != null && !out.contains(b) && b != atom; b = b.getBase())
		{
			out.add(b);
		}
		return out;
	}
}
