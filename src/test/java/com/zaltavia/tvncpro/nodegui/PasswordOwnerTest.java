package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PasswordOwnerTest
{
	/** PasswordVerifier: leaving the field hands its text to the owner on the event thread; once the owner is closing, nothing is taken. */
	@Test
	void verifierHandsPasswordToOwnerUnlessClosing() throws Exception
	{
		PasswordOwner owner = new PasswordOwner(15, 15);
		PasswordField field = owner.getField();
		SwingUtilities.invokeAndWait(() -> field.setText("s3cret"));
		assertTrue(field.getInputVerifier().verify(field));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("s3cret", owner.getPassword());

		owner.close();
		SwingUtilities.invokeAndWait(() -> field.setText("other"));
		assertTrue(field.getInputVerifier().verify(field));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("s3cret", owner.getPassword());
	}
}
