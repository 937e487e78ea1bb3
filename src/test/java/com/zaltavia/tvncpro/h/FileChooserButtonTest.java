package com.zaltavia.tvncpro.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Drives the file dialog of FileChooserButton as a user would: pick a file, then approve or cancel. */
class FileChooserButtonTest
{
	private static JFileChooser openChooser() throws Exception
	{
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
			Thread.sleep(100);
		}
		throw new AssertionError("no file dialog");
	}

	private static boolean choose(FileChooserButton button, Consumer<JFileChooser> user) throws Exception
	{
		CompletableFuture<Boolean> shown = CompletableFuture.supplyAsync(
			() -> button.showDialog(FileChooserButton.SELECT_FILES, "Choose a picture"));
		JFileChooser chooser = openChooser();
		SwingUtilities.invokeAndWait(() -> user.accept(chooser));
		return shown.get();
	}

	@Test
	void choosesAFileOfTheFiltersType() throws Exception
	{
		File dir = Files.createTempDirectory("choose").toFile();
		File picture = new File(dir, "beach.jpg"), notes = new File(dir, "notes.TXT");
		picture.createNewFile();
		notes.createNewFile();
		FileChooserButton button = new FileChooserButton("Choose...");
		button.setFileFilter(new PrimaryFileFilter());

		assertTrue(choose(button, c -> {
			assertEquals("JPEG image", c.getDescription(picture));
			assertEquals("Text file", c.getTypeDescription(notes));
			assertTrue(c.getFileFilter().accept(dir));
			assertFalse(c.getFileFilter().accept(notes));
			c.setSelectedFile(picture);
			c.approveSelection();
		}));
		assertEquals(picture.getPath(), button.getSelectedPath());

		assertFalse(choose(button, JFileChooser::cancelSelection));
		assertNull(button.getSelectedPath());
	}
}
