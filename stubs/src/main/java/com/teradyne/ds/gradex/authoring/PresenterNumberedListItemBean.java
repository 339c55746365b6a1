// Stand-in for the host runtime (authoring): a numbered list item of a presenter tactic's page.
package com.teradyne.ds.gradex.authoring;

public class PresenterNumberedListItemBean extends PresenterListItemBean {

}
