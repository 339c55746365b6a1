// Stand-in for the host runtime (authoring): a list item of a presenter tactic's page.
package com.teradyne.ds.gradex.authoring;

public class PresenterListItemBean extends PresenterItemBean {

}
