package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Holds the single <code>ConnectionManager</code> dialog and shows it
 * on request.
 */
public final class DialogManager implements ErrorCodes {

	private static final String TEXT = decode("");

	/**
	 * Reverses the XOR encoding of the string constant.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			final int key;
			switch (j % 5) {
				case 0:
					key = 107;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 54;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	private DialogManager() {}

	private static ConnectionManager dialog = null;
	private static SessionStatus provider = null;

	/**
	 * Shows the dialog, creating it on first use.
	 * @param parentComponent  passed to the dialog constructor.
	 * @param color  passed to the dialog constructor.
	 * @return  <code>false</code> if the provider says the dialog is not
	 *          required, otherwise the result of opening the dialog.
	 */
	public static boolean show(final Component parentComponent,
			final Color color) {
		try {
			if (!provider.isRequired()) {
				return false;
			}
		} catch (final NullPointerException npe) {
			// No provider set: the dialog is shown.
		}

		if (dialog == null) {
			dialog =
			new ConnectionManager(parentComponent,
					color, SessionRegistry.getController());
			dialog.setReusable(true);
			dialog.setStandalone(false);
			dialog.setDisplayConfig(DisplayConfig.current());

			final TreeController c = SessionRegistry.getController();
			if (c != null) {
				dialog.setController(c);
			}

			if (AppContext.isExtended()) {
				final CacheManager ccache = AppController.getCacheManager();
				if (ccache != null) {
					ccache.register(dialog);
				}

				final LineReader reader = AppController.getLineReader();
				if (reader != null) {
					dialog.setHandle(reader.getHandle());
				}
			}
		}

		dialog.setStateHandler(new DialogStateHandler());

		final NodeChangeListener c = getDialogAsPanel();
		if (c != null) {
			final TreeController controller =
				SessionRegistry.getController();
			if (controller != null) {
				controller.addNodeChangeListener(c);
			}
		}

		return dialog.open();
	}

	/**
	 * Tells whether the dialog has not been created yet or is open.
	 * @return  <code>true</code> if no dialog has been created or
	 *          it is open, <code>false</code> otherwise.
	 */
	public static boolean isShowing() {
		return (dialog == null) ||
			dialog.isOpen();
	}

	/**
	 * Sets the <code>SessionStatus</code> that decides whether
	 * <code>show</code> opens the dialog.
	 * @param informer  the status provider.
	 */
	public static void setProvider(final SessionStatus informer) {
		DialogManager.provider = informer;
	}

	/**
	 * Returns the <code>SessionStatus</code> instance which has been set here.
	 * @return  the status provider.
	 */
	public static SessionStatus getProvider() {
		return provider;
	}

	/**
	 * @return  the dialog as a <code>NodeChangeListener</code>
	 *          if one has been created and its class implements
	 *          the <code>NodeChangeListener</code> interface,
	 *          <code>null</code> otherwise.
	 */
	public static NodeChangeListener getDialogAsPanel() {
		try {
			if (dialog == null) {
				return null;
			}
		} catch (final NullPointerException npe) {
			throw npe;
		}

		try {
			if (!(dialog instanceof NodeChangeListener)) {
				return null;
			}
		} catch (final NullPointerException npe) {
			throw npe;
		}

		return dialog;
	}
}
