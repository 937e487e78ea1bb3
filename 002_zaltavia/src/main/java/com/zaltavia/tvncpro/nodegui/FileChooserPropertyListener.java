package com.zaltavia.tvncpro.nodegui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * <code>PropertyChangeListener</code> that sets the file chooser
 * accessory of a <code>ButtonRenderer</code> to a preview of the
 * newly chosen file.
 */
class FileChooserPropertyListener implements PropertyChangeListener {

	/**
	 * Reference to the owner of this <code>FileChooserPropertyListener</code>
	 * instance.
	 */
	final ChooserAccessoryHandler owner2;

	/**
	 * Reference to the <code>ButtonRenderer</code> given on construction.
	 */
	final ButtonRenderer owner;

	private static final String PROPERTY_NAME = decode("");

	/**
	 * Reverses the XOR encoding of the string constant.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			final int key;
			switch (j % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 65;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 102;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	FileChooserPropertyListener(final ChooserAccessoryHandler owner2, final ButtonRenderer owner) {
		this.owner2 = owner2;
		this.owner = owner;
	}

	public void propertyChange(final PropertyChangeEvent evt) {
		if (evt == null) {
			return;
		}

		if (!evt.getPropertyName().equals(PROPERTY_NAME)) {
			return;
		}

		if ((evt.getNewValue() == null) ||
		    !(evt.getNewValue() instanceof File)) {
			// Do nothing if there is no new file.
			return;
		}

		final File file = (File)evt.getNewValue();

		if (ButtonRenderer.matchesPrimary(owner2.renderer, file)) {
			if ((ButtonRenderer.getPrimaryPreview(owner2.renderer) == null)
					|| (ButtonRenderer.getChooser(owner2.renderer) == null)) {
				return;
			}
			ButtonRenderer.getChooser(owner2.renderer)
			.setAccessory(
					ButtonRenderer.getPrimaryPreview(owner2.renderer).getComponent());
			ButtonRenderer.getPrimaryPreview(owner2.renderer).getViewer().show(file);
		} else if (ButtonRenderer.matchesSecondary(owner2.renderer, file)) {
			if ((ButtonRenderer.getSecondaryPreview(owner2.renderer) == null)
					|| (ButtonRenderer.getChooser(owner2.renderer) == null)) {
				return;
			}
			ButtonRenderer.getChooser(owner2.renderer)
				.setAccessory(
						ButtonRenderer.getSecondaryPreview(owner2.renderer).getComponent());
			ButtonRenderer.getSecondaryPreview(owner2.renderer).getViewer().show(file);
		}
	}
}
