// Stand-in for the shell: feature switches (setting feature.NAME) that IntegrationFrameManager.isFeaturePermitted checks.
package com.beltefen.indiaes.iframe.state;

public enum Feature
{
	START_LOGFILE_UPLOAD
}
