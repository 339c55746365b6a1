// Stand-in for the host runtime (atom tree): a plain folder; also the root of a loaded program
// (the session's repository).
package com.teradyne.ds.gradex.atom;

public class GrFolder extends AbstractFolder
{
	public GrFolder()
	{
	}

	public GrFolder(String identifier)
	{
		setIdentifier(identifier);
	}

	/** @return the URL of the relative URL (e.g. "program.xml#a/b") seen from the folder's URL */
	public java.net.URL getChildUrl(GrFolder folder, String relativeURL) throws java.net.MalformedURLException
	{
		return new java.net.URL(folder.getUrl(), relativeURL);
	}

	@Override
	public String getXmlTag()
	{
		return "Folder";
	}
}
