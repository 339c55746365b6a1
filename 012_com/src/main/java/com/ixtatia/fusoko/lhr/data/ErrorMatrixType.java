/*
 * Names each error matrix variant; ErrorMatrixFactory maps every constant to one class.
 */
package com.ixtatia.fusoko.lhr.data;

public enum ErrorMatrixType {
	
	EVA15_EDR54,
	EVA15_EDR64,
	EVA15_EDR73,
	
	EVA2_EDR13,
	EVA2_EDR14,
	EVA2_EDR16,
	EVA2_EDR17,
	EVA2_EDR18
	
}
