package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberFieldTest
{
	/** A field for the pattern "###" takes digits up to three and refuses letters and a fourth digit. */
	@Test
	void patternFieldTakesOnlyNumbersOfThePatternsLength() throws Exception
	{
		PatternTextField field = new PatternTextField(0, 3);
		javax.swing.text.Document document = field.getDocument();
		field.setText("12");
		document.insertString(2, "x", null);
		assertEquals("12", field.getText());
		document.insertString(2, "3", null);
		document.insertString(3, "4", null);
		assertEquals("123", field.getText());
		assertEquals(123L, field.getLong().longValue());
	}
}
