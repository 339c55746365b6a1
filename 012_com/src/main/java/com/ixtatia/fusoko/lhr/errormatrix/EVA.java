package com.ixtatia.fusoko.lhr.errormatrix;

/**
 * ErrorMatrix implements this lookup and returns null for any unmapped block or index.
 */
public interface EVA {
	
	/**
	 * Get LHR Data, containing the error case string at provided {@code errorBlockNo}
	 * and at given {@code blockElementIdx}. 
	 * 
	 * @see LHRData#getErrorCase()
	 * @param errorBlockNo
	 * @param blockElementIdx
	 * @return	{@link LHRData}
	 */
	public LHRData getLHRData(final int errorBlockNo, final int blockElementIdx);
	
}
