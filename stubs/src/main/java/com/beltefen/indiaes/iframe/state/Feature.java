// Stand-in for the shell: licensed features that IntegrationFrameManager.isFeaturePermitted checks.
package com.beltefen.indiaes.iframe.state;

public enum Feature
{
	START_LOGFILE_UPLOAD
}
