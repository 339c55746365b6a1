// Stand-in for the host runtime (components): an atom that may be a child of a Component.
package com.teradyne.ds.gradex.component;

public interface ComponentChild
{
}
