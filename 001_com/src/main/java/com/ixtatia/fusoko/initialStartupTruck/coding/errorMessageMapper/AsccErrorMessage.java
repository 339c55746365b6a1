/*
 * Holds one resolved error message: a numeric reaction, a retry flag and display text, all of
 * which can still be changed after construction.
 */
package com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper;

/**
 * Container for an error message text together with its reaction and retry flag.
 */
public class AsccErrorMessage {
	private int iReaction;
	private boolean bRetry;
	private String strText;

	/**
	 * Package-private, so instances are created only by code in this package, such as
	 * AsccErrorMessageMapper.parseXml.
	 */
	AsccErrorMessage(final int iR, final boolean bR, final String s) {
		this.iReaction = iR;
		this.bRetry = bR;
		this.strText = s;
	}

	public void setReaction(int iReaction) {this.iReaction = iReaction;}
	public void setRetry(boolean bRetry) {this.bRetry = bRetry;}
	public void setText(String strText) {this.strText = strText;}


	public int getReaction() {return this.iReaction;}
	public boolean getRetry() {return this.bRetry;}
	public String getText() {return  this.strText;}
}
