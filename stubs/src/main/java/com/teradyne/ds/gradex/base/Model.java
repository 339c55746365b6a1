// Stand-in for the host runtime (models): the common type of model objects (atoms).
package com.teradyne.ds.gradex.base;

public interface Model
{
}
