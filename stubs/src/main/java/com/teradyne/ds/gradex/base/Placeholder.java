// Stand-in for the host runtime (templates): an atom that stands for one still to be supplied.
package com.teradyne.ds.gradex.base;

public interface Placeholder
{
}
