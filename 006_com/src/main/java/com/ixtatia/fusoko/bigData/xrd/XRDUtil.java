package com.ixtatia.fusoko.bigData.xrd;

/**
 * Utility class for the need in the component.
 */
public final class XRDUtil {
	
	/**
	 * Wrap text in html body. Enables linebreaks in swing components. 
	 */
	public static String asHTML(String text){
		// The text is not escaped, so "<" or "&" in it is read as HTML. A null text becomes
		// "null".
		return "<HTML><BODY>" + text + "</BODY></HTML>";
	}
}
