// Stand-in for the host runtime (authoring): a part of a presenter tactic's page.
package com.teradyne.ds.gradex.authoring;

public interface PresenterTacticChild {

}
