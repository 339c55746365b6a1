/*
 * Base for error matrices. Subclasses fill lhrDataMap in their constructors, keyed first by error
 * block number and then by element index, and getLHRData reads it back, returning null for any
 * unknown pair.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class ErrorMatrix implements EVA {
	
	/**
	 * Map {@code <ErrorBlockNo <BlockElementIdx, LHRData>> }
	 */
	protected Map<Integer, Map<Integer, LHRData>> lhrDataMap = new LinkedHashMap<>();
	
	protected enum VariantType {
		
		/**
		 * Each constant carries the display text that LHRData stores as its variant.
		 */
		_2WD_4WD ("2WD+4WD"), 
		_2WD_ONLY ("2WD only"), 
		_4WD_ONLY ("4WD only"), 
		_4WD_DCU ("4WD DCU");
		
		private String variant;

		private VariantType(final String variant) {
			this.variant = variant;
		}
		
		public String variant() {
			return variant;
		}
	}
	
	protected ErrorMatrix() { }

	@Override
	public LHRData getLHRData(final int errorBlockNo, final int blockElementIdx) {
		LHRData result;
		
		// Both levels are checked with containsKey, so a missing block gives null rather than a
		// NullPointerException from the inner lookup.
		if (lhrDataMap.containsKey(errorBlockNo)) {
			
			final Map<Integer, LHRData> ebMap = lhrDataMap.get(errorBlockNo);
			if (ebMap.containsKey(blockElementIdx)) {
				
				result = ebMap.get(blockElementIdx);
			} else {
				
				result = null;
			}
		} else {
			
			result = null;
		}
		
		return result;
	}
	
}
