// Stand-in for the host runtime (authoring): where a dropped object is inserted.
package com.teradyne.ds.gradex.atom.customizer;

public interface InsertPoint
{
}
