/*
 * Groups the EVA15 matrices under ErrorMatrix and adds no data or behavior.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

public abstract class ErrorMatrixEVA15 extends ErrorMatrix {
	 
	protected ErrorMatrixEVA15() { }
}
