/*
 * Tests the XMLBeans types for thesSupport documents through one inline export, DOC, shared by all
 * three tests. The first test parses and validates DOC and reads values through the generated
 * getters. The second derives an invalid copy of DOC by string replacement and also parses a
 * document with the wrong root. The third builds a document with addNew calls in a different order
 * than the schema's and reparses its xmlText.
 */
package com.ixtatia.thessupport.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.thessupport.objects.ThesSupportDocument.ThesSupport;
import com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem;
import com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine;

import org.apache.xmlbeans.XmlException;
import org.junit.jupiter.api.Test;

/** The compiled type system behind the present interfaces: parsing, validation, new documents. */
class ThesSupportDocumentTest
{
	/**
	 * Elements of the thesSupport namespace carry the o prefix, while device, text, textIds and
	 * diagId are unqualified; validate accepting this shows the schema expects them so. The item
	 * holds two lines, and only the second has count, sound and lang.
	 */
	private static final String DOC = "<o:thesSupport xmlns:o='http://ixtatia.com/thessupport/objects' createdBy='D4711'>"
			+ "<o:thesSupportItem hil='0x2003EB' selected_idx='1'><o:devices><device>IC</device></o:devices>"
			+ "<o:thesSupportItemLine hashCode='1' dashDe='a' ereignisTyp='1'/>"
			+ "<o:thesSupportItemLine hashCode='2' dashDe='b' ereignisTyp='2' count='3'>"
			+ "<o:sound var='var=1' text='Gong' xdid='12'/>"
			+ "<o:lang name='de'><text>Werkstatt</text><textIds>7</textIds><o:icon var='var=2' text1='x' xdid1='1' xdid3='3'/></o:lang>"
			+ "</o:thesSupportItemLine></o:thesSupportItem>"
			+ "<o:symptomRelation hil='0x2003EB'><o:symptom id='5' text='Getriebe'/></o:symptomRelation>"
			+ "<o:deviceMapping device='IC' diogenesName='IC213'><diagId>P1</diagId><diagId>P2</diagId></o:deviceMapping>"
			+ "</o:thesSupport>";

	@Test
	void parsesAndValidatesAnExport() throws XmlException
	{
		ThesSupportDocument doc = ThesSupportDocument.Factory.parse(DOC);
		// Parsing alone does not check the schema, so validate is asserted separately.
		assertTrue(doc.validate());
		ThesSupport ts = doc.getThesSupport();
		assertEquals("D4711", ts.getCreatedBy());
		assertFalse(ts.isSetCreationDate());

		ThesSupportItem item = ts.getThesSupportItemArray(0);
		assertEquals("0x2003EB", item.getHil());
		assertEquals(1, item.getSelectedIdx());
		// The devices wrapper is present, but the separate device value is not, so isSetDevice is
		// false.
		assertFalse(item.isSetDevice());
		assertArrayEquals(new String[] { "IC" }, item.getDevices().getDeviceArray());
		// Index 1 is the second line, the one with count 3.
		ThesSupportItemLine line = item.getThesSupportItemLineArray(1);
		assertEquals(2, line.getEreignisTyp());
		assertEquals(3, line.getCount());
		assertEquals("12", line.getSound().getXdid());
		assertArrayEquals(new String[] { "Werkstatt" }, line.getLangArray(0).getTextArray());
		assertEquals("3", line.getLangArray(0).getIcon().getXdid3());
		// The icon sets xdid1 and xdid3 only, so xdid2 reports as unset.
		assertFalse(line.getLangArray(0).getIcon().isSetXdid2());
		assertEquals("Getriebe", ts.getSymptomRelationArray(0).getSymptomArray(0).getText());
		assertArrayEquals(new String[] { "P1", "P2" }, ts.getDeviceMappingArray(0).getDiagIdArray());
	}

	@Test
	void aWrongRootOrAMissingRequiredValueIsRefused() throws XmlException
	{
		// lang is an element of the same namespace but not a thesSupport root, so the typed
		// factory throws instead of returning a document.
		assertThrows(XmlException.class, () -> ThesSupportDocument.Factory.parse("<o:lang xmlns:o='http://ixtatia.com/thessupport/objects' name='de'/>"));
		// the hil of an item is required
		assertFalse(ThesSupportDocument.Factory.parse(DOC.replace(" hil='0x2003EB' selected_idx='1'", "")).validate());
	}

	@Test
	void newDocumentsAreBuiltAndWrittenInSchemaOrder() throws XmlException
	{
		ThesSupportDocument doc = ThesSupportDocument.Factory.newInstance();
		ThesSupport ts = doc.addNewThesSupport();
		// The device mapping is added before the item, although the schema places items first.
		ts.addNewDeviceMapping().setDevice("IC");
		ThesSupportItem item = ts.addNewThesSupportItem();
		item.setHil("0x1");
		item.addNewThesSupportItemLine().addNewLang().addText("t");

		// Writing with xmlText and parsing again checks that the built values survive
		// serialization.
		ThesSupport again = ThesSupportDocument.Factory.parse(doc.xmlText()).getThesSupport();
		assertEquals("0x1", again.getThesSupportItemArray(0).getHil());
		assertEquals("t", again.getThesSupportItemArray(0).getThesSupportItemLineArray(0).getLangArray(0).getTextArray(0));
		// XMLBeans inserts each new element at its schema position, so the item is written ahead
		// of the mapping despite the order of the addNew calls.
		assertTrue(doc.xmlText().indexOf("thesSupportItem") < doc.xmlText().indexOf("deviceMapping"));
	}
}
