package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** CipheredText: a text encoded under its key decodes back to the text; another key gives another code. */
class CipheredTextTest
{
	@Test
	void roundTripUnderItsKey()
	{
		CipheredText first = new CipheredText("secret host", "k3y-8byt".getBytes());
		String code = first.encodeText();
		CipheredText other = new CipheredText("secret host", "other-ke".getBytes());
		assertNotEquals(code, other.encodeText());
		first.setText(null);
		assertEquals("secret host", first.decodeText());
	}
}
