package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;

public final class ErrorMatrixFactory {
	
	private ErrorMatrixFactory() { }
	
	/**
	 * Factory method to create an instance of a concrete {@link EVA}. 
	 * @param errorMatrixType	matrix type
	 * @return	{@link EVA} implementation, or null, if no implementation was found.
	 */
	public static EVA newInstance(final ErrorMatrixType errorMatrixType) {
		
		// A new matrix, with its whole table, is built on each call. A null type throws
		// NullPointerException at the switch. The default branch returning null is reached only by
		// a constant without a case.
		switch (errorMatrixType) {
		case EVA15_EDR54:
			return new ErrorMatrixEVA15EDR54();
		case EVA15_EDR64:
			return new ErrorMatrixEVA15EDR64();
		case EVA15_EDR73:
			return new ErrorMatrixEVA15EDR73();
			
		case EVA2_EDR13:
			return new ErrorMatrixEVA2EDR13();
		case EVA2_EDR14:
			return new ErrorMatrixEVA2EDR14();
		case EVA2_EDR16:
			return new ErrorMatrixEVA2EDR16();
		case EVA2_EDR17:
			return new ErrorMatrixEVA2EDR17();
		case EVA2_EDR18:
			return new ErrorMatrixEVA2EDR18();
		default:
			return null;
		}
	}
	
}
