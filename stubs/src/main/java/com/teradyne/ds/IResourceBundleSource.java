// Stand-in for the host runtime (texts): a ClassList that names the resource bundles Res reads.
package com.teradyne.ds;

public interface IResourceBundleSource
{
	/** @return the bundles of this list for the locale */
	java.util.ResourceBundle[] getBundles(java.util.Locale locale);
}
