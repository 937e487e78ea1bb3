package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CredentialsDialogTest
{
	private static CredentialsDialog prompt(String reason) throws Exception
	{
		CredentialsDialog[] made = new CredentialsDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			made[0] = new CredentialsDialog(null, null, null, null, "admin", "secret", true, true, true, 4, 0, true, "CORP", false);
			made[0].setExtra(reason);
		});
		return made[0];
	}

	/** A reason shorter than the minimum keeps the prompt open with the code's message; a long enough one closes it with the values typed. */
	@Test
	void okChecksTheReasonLength() throws Exception
	{
		CredentialsDialog dialog = prompt("ab");
		int errors = ErrorReporter.errorCount;
		SwingUtilities.invokeAndWait(() -> dialog.getOkButton().doClick());
		assertFalse(dialog.isBusy());
		assertEquals(errors + 1, ErrorReporter.errorCount);

		SwingUtilities.invokeAndWait(() -> { dialog.setExtra("maintenance"); dialog.getOkButton().doClick(); });
		assertTrue(dialog.isBusy());
		assertFalse(dialog.isCancelled());
		assertEquals("admin", dialog.getUsername());
		assertEquals("secret", dialog.getPassword());
		assertEquals("CORP", dialog.getDomain());
	}

	@Test
	void cancelClosesAsCancelled() throws Exception
	{
		CredentialsDialog dialog = prompt("");
		SwingUtilities.invokeAndWait(() -> dialog.getCancelButton().doClick());
		assertTrue(dialog.isBusy());
		assertTrue(dialog.isCancelled());
	}
}
