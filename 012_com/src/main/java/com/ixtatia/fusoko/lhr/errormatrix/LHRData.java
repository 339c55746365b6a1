/*
 * Immutable triple of component, variant and error case texts, returned by a matrix for one block
 * and index and fixed at construction.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

public class LHRData {
    private final String component;
    private final String variant;
    private final String errorCase;
    
    public LHRData(final String component, final String variant,
            final String errorCase) {
        super();
        this.component = component;
        this.variant = variant;
        this.errorCase = errorCase;
    }
    
    public String getErrorCase() {
		return errorCase;
	}
    public String getComponent() {
        return component;
    }
    public String getVariant() {
        return variant;
    }
}
