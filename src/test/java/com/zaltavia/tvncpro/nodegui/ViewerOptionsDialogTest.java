package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

class ViewerOptionsDialogTest
{
	/** OK saves the options; the next run's viewer options (AppContext.getAppOptions) read them back; File > Options... cancelled changes nothing. */
	@Test
	void savedOptionsAreReadInTheNextRun() throws Exception
	{
		Path dir = Files.createTempDirectory("imanager");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());
		AppContext.appOptions = null;
		ViewerOptionsDialog dialog = new ViewerOptionsDialog(AppContext.getAppOptions());
		dialog.panel.setFourthBoxSelected(true);
		dialog.boxes[0].setSelected(false);
		dialog.compressField.setText("5");
		dialog.qualityField.setText("20");
		assertNull(dialog.commit());

		assertTrue(SettingsStore.initialize());
		AppContext.appOptions = null;
		ViewerSettings next = AppContext.getAppOptions();
		assertTrue(next.getViewOnly());
		assertFalse(next.getAcceptClipboard());
		assertFalse(next.getShared());
		assertEquals(5, next.getCompressLevel());
		assertEquals(20, next.getQuality());

		AtomicReference<Boolean> saved = new AtomicReference<>();
		JDialog window = PasswordDialogTest.open(() -> saved.set(ViewerOptionsDialog.showOptions(null)), ViewerOptionsDialog.TITLE);
		SwingUtilities.invokeAndWait(() -> {
			for (JCheckBox box : PasswordDialogTest.find(window, JCheckBox.class, new ArrayList<>()))
				box.doClick();
		});
		PasswordDialogTest.click(window, UIManager.getString("OptionPane.cancelButtonText"));
		for (int i = 0; i < 50 && saved.get() == null; i++)
			Thread.sleep(100);
		assertEquals(Boolean.FALSE, saved.get());
		assertTrue(AppContext.getAppOptions().getViewOnly());
		assertTrue(SettingsStore.initialize());
		AppContext.appOptions = null;
		assertTrue(AppContext.getAppOptions().getViewOnly());
		assertFalse(AppContext.getAppOptions().getAcceptClipboard());
		AppContext.appOptions = null;
	}

	/** A level out of range or not a number is refused with its message and changes nothing; a store that cannot be written gives its message. */
	@Test
	void wrongFieldsAndFailedSaveAreReported() throws Exception
	{
		ViewerSettings options = new ViewerSettings();
		ViewerOptionsDialog dialog = new ViewerOptionsDialog(options);
		dialog.panel.setMainBoxSelected(true);
		dialog.qualityField.setText("31");
		assertEquals("The quality must be a number from 0 to 30.", dialog.commit());
		dialog.qualityField.setText("10");
		dialog.compressField.setText("fast");
		assertEquals("The compress level must be a number from 0 to 9.", dialog.commit());
		assertFalse(options.getShared());
		assertEquals(ViewerSettings.DEFAULT_QUALITY, options.getQuality());

		Path blocked = Files.createTempFile("imanager", ".blocked");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, blocked.toString());
		assertTrue(SettingsStore.initialize());
		dialog.compressField.setText("1");
		assertNotNull(dialog.commit());
		assertTrue(SettingsStore.isFailed());
	}
}
