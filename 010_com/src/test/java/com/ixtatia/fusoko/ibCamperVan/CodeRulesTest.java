/*
 * Checks how CodeParser evaluates rules against a '|'-separated code line, including evaluation
 * order, validity, case and substring matching, and the HTML that CodeDiffer builds from two code
 * lines.
 */
package com.ixtatia.fusoko.ibCamperVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.ibCamperVan.tools.CodeDiffer;
import com.ixtatia.fusoko.ibCamperVan.tools.CodeParser;

import org.junit.jupiter.api.Test;

class CodeRulesTest
{
	private static boolean rule(String rule, String codes)
	{
		return new CodeParser(rule, codes).getErgebnis();
	}

	@Test
	void codeParserEvaluatesRulesLeftToRight()
	{
		String codes = "A12|B6|C56";
		assertTrue(rule("A12+(Z01/B6)", codes));
		assertFalse(rule("A12+-B6", codes));
		assertTrue(rule("!Z01&C56", codes));
		assertTrue(rule("A12+Z01/B6", codes), "(A12 and Z01) or B6");
		// Evaluated left to right: (Z01+A12)/B6 = (false and true) or true = true, whereas
		// Z01+(A12/B6) would be false.
		assertTrue(rule("Z01+A12/B6", codes), "(Z01 and A12) or B6");
		assertFalse(rule("Z01+A12", codes));
		assertTrue(rule("", codes));
		assertTrue(rule("b6", codes), "codes compare without case");
		assertTrue(rule("CDE", "ABCDEFGH"), "a long entry holds the codes it contains");

		assertFalse(new CodeParser("A12~", codes).isValid());
		assertFalse(rule("A12~", codes), "an invalid rule holds for no vehicle");
		assertTrue(new CodeParser("(A12/Z01)+C56", codes).isValid());
	}

	@Test
	void codeDifferMarksTheNewCodes()
	{
		// Codes of the new line are joined with ' | ', and those not in the old line are wrapped
		// in a green span; B, which appears only in the old line, does not appear at all.
		assertEquals("A | <span style=\"color: green;\">C</span>|", CodeDiffer.diffCode("A|B", "A|C"));
	}
}
