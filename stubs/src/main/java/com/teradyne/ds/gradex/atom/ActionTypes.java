// Stand-in for the host runtime (authoring): which actions the authoring UI offers (value of the
// property "actionTypesProperty").
package com.teradyne.ds.gradex.atom;

public enum ActionTypes
{
	NONE,
	AUTHORING_ACTION_RESPECTING_SELECTORS_SETTINGS
}
