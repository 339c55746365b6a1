package com.ixtatia.fusoko.ibCamperVan.tools;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Codeleisten können miteinander verglichen werden
 * <p>
 * Dabei werden die in der <code>codeleisteInitial</code> nicht vorhandenen Code aus der
 * <code>codeleisteFertig</code> markiert.<br />
 * Bereits in der <code>codeleisteInitial</code> Leiste vorhandene
 * Code werden ebenfalls zurückgegeben<br />
 * </p>
 * <p>
 * Unterschiedet wird einzig zwischen vorhandenen Codes und den neuen,
 * bereits vorhandene Codes bleiben in der zurückgegebenen Codeleiste.
 * </p>
 *  
 *
 *	<p>
 *	Neue Codes werden mit "<font color="green">grüner</font>" Farbe markiert
 *	</p>
 * 
 *
 */
public class CodeDiffer {

	private static Logger LOGGER = Logger.getLogger(CodeDiffer.class);
	
	/**
	 * Output follows the order of codeleisteFertig, and codes found only in the initial bar are
	 * dropped. Matching is exact and case-sensitive. Comparing "A|B" with "A|C" gives "A | <span
	 * style="color: green;">C</span>|": known codes end with " | " and new codes with "|".
	 */
	public static String diffCode(String codeleisteInitial, String codeleisteFertig) {
		
		ArrayList<String> codeInitial = new ArrayList <String>();
		ArrayList<String> codeFertig = new ArrayList <String>();
		
		codeInitial.addAll(Arrays.asList(codeleisteInitial.split("\\|")));
		codeFertig.addAll(Arrays.asList(codeleisteFertig.split("\\|")));

		
		String returnValue = "";
		
		for(String codeToTest : codeFertig){
			

			LOGGER.debug("gesuchter Code: " + codeToTest);
			
			if(!codeInitial.contains(codeToTest)){
				/* neuer Code wird grün markiert*/
				returnValue += "<span style=\"color: green;\">" + codeToTest + "</span>|";
				LOGGER.debug("neuer Code: " + codeToTest);
			}else{
				LOGGER.debug("vorhandener Code: " + codeToTest);
				returnValue +=  codeToTest + " | ";
				
			}
			
			
		}
		
		
		return returnValue;
		
	}

}
