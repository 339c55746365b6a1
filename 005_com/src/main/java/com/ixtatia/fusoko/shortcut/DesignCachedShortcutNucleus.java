/*
 * Holds the stored state of a DesignCachedShortcut: the inherited shortcut data plus the cached
 * design name. The name is written after the superclass data and read back in the same order, so
 * the two methods must change together.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcutNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

public class DesignCachedShortcutNucleus extends GrShortcutNucleus {
	private String cachedDesignName;

	public DesignCachedShortcutNucleus() {
	}

	public String getCachedDesignName() {
		return cachedDesignName;
	}

	/**
	 * Returns the previous value so the shortcut can pass old and new to its property change
	 * event.
	 */
	public String setCachedDesignName(String cachedDesignName) {
		String old = this.cachedDesignName;
		this.cachedDesignName = cachedDesignName;
		return old;
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws java.io.IOException {
		super.writeObject(out, owner);
		out.writeString(cachedDesignName);
	}

	public void readObject(ModelInput in, GrAtom owner) throws java.io.IOException {
		super.readObject(in, owner);
		cachedDesignName = in.readString();
	}
}
