/*
 * Runs as a task over one ActionHost: it first takes over the host's pending state, then picks by
 * result code which message to show through ErrorReporter and which of the host's two fields gets
 * the focus back, or completes the host on success.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Copies the owner's pending state, then shows the message that belongs to
 * the stored result code and moves the focus back to the matching field.
 */
class FocusRefreshTask implements Runnable
{
	final ActionHost target;
	private static final String detailText;

	static
	{
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 54;
				break;
			case 1:
				key = 44;
				break;
			case 2:
				key = 114;
				break;
			case 3:
				key = 45;
				break;
			default:
				key = 38;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		detailText = new String(chars).intern();
	}

	FocusRefreshTask(ActionHost target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{
		// Read once, so every check in this run sees the same value.
		int flag = ErrorReporter.controlFlag;
		final ActionHost host = this.target;

		// Done before the switch, so the state is updated for every result code, including
		// success.
		ActionHost.setState(host, ActionHost.getPendingState(host));

		// A case only falls through into the next one when the control flag is set.
		switch (ActionHost.getResultCode(host)) {
		case -4900:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4900());
			if (flag == 0) return;
		case -4500:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4500());
			if (flag == 0) return;
		case -4505:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4505());
			if (flag == 0) return;
		case -4520:
		// These three codes share one message; for example -4515 reports messageFor4510 with -4515
		// as its code.
		case -4515:
		case -4510:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4510());
			if (flag == 0) return;
		case -4525:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4525());
			if (flag == 0) return;
		case -4530:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4530());
			if (flag == 0) return;
		case -4535:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4535());
			// With no main field the method ends here whatever the flag holds.
			if (ActionHost.getMainField(host) == null) return;
			ActionHost.getMainField(host).requestFocus();
			if (flag == 0) return;
		case -4540:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4540());
			if (flag == 0) return;
		case -4545:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4545());
			if (flag == 0) return;
		case -4565:
		case -4555:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4555());
			if (flag == 0) return;
		case -4560:
			ErrorReporter.reportError(ActionHost.getResultCode(host), ActionHost.messageFor4560());
			if (flag == 0) return;
		case -4570:
			// Unlike the cases above, this one passes the code with the fixed detailText instead
			// of a per-code message.
			ErrorReporter.showCodedMessage(ActionHost.getResultCode(host), detailText);
			if (flag == 0) return;
		case -4595:
			// From here the messages carry no result code.
			ErrorReporter.showMessage(ActionHost.messageFor4595());
			if (ActionHost.getMainField(host) == null) return;
			ActionHost.getMainField(host).requestFocus();
			if (flag == 0) return;
		case -4600:
			ErrorReporter.showMessage(ActionHost.messageFor4600());
			if (ActionHost.getMainField(host) == null) return;
			ActionHost.getMainField(host).requestFocus();
			if (flag == 0) return;
		case -4610:
			ErrorReporter.showMessage(ActionHost.messageFor4610());
			// Only this case moves the focus to the other field rather than the main one.
			if (ActionHost.getOtherField(host) == null) return;
			ActionHost.getOtherField(host).requestFocus();
			if (flag == 0) return;
		case -1:
			ErrorReporter.showMessage(ActionHost.messageForMinusOne());
			if (ActionHost.getMainField(host) == null) return;
			ActionHost.getMainField(host).requestFocus();
			if (flag == 0) return;
		// Zero shows no message at all; the host is told to complete.
		case 0:
			host.complete();
			if (flag == 0) return;
		default:
			// Unknown codes pass true along with the code; the focus request is skipped, not
			// ended, when no main field exists.
			ErrorReporter.reportErrorWithFlag(ActionHost.getResultCode(host), true, ActionHost.defaultMessage());
			if (ActionHost.getMainField(host) != null) {
				ActionHost.getMainField(host).requestFocus();
			}
		}
	}
}
