/*
 * Runnable that prepares the captured node on its TreeController with both flags false and then
 * registers it. If registration returns false, it reports error code -3153 together with a fixed
 * message text.
 */
package com.zaltavia.tvncpro.nodegui;

final class RegisterTask
		implements Runnable
{
	final TreeController session;
	final TreeNode node;
	/**
	 * Message text that the static initializer builds once and that is passed to
	 * ErrorReporter.report when registration fails.
	 */
	private static final String decodedText;
	static {
		String string = "";
		String temp = "";
		char[] temps;
		temps = string.toCharArray();
		for (int i = 0, max = temps.length; max > i; i++) {
			char c = temps[i];
            switch (i % 5) {
			case 0:
				c ^= 0x31;
				break;
			case 1:
				c ^= 0x7c;
				break;
			case 2:
				c ^= 0xd;
				break;
			case 3:
				c ^= 0x6b;
				break;
			default:
				c ^= 0x65;
		}
		temps[i] = c;
	}
	temp = new String( temps ).intern();
		decodedText = temp;
	}

	RegisterTask( TreeController session, TreeNode node )
	{
		this.session = session;
		this.node = node;
	}

	public void run()
	{
		// A null controller or node ends the task silently through the caught
		// NullPointerException, so neither the prepare nor the report step runs.
		try {
			session.prepare( node, false, false );
			if (!(session.register( node )))
				ErrorReporter.report( -3153, decodedText );
		}
		catch (NullPointerException npe) {
			// ignored
		}
	}
}
