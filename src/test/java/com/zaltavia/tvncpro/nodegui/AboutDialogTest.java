package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Label;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class AboutDialogTest
{
	/** Help Topics runs the browser program from the settings on the shipped help page; with none set it reports -2147. */
	@Test
	void helpRunsTheBrowserFromTheSettings() throws Exception
	{
		Path dir = Files.createTempDirectory("imanager");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());
		Path record = dir.resolve("args.txt");
		Path browser = dir.resolve("browser.sh");
		Files.writeString(browser, "#!/bin/sh\necho \"$@\" > " + record + "\n");
		assertTrue(browser.toFile().setExecutable(true));

		int errors = ErrorReporter.errorCount;
		NodeGui.runDialogCommand(NodeGui.CMD_HELP);
		assertEquals(errors + 1, ErrorReporter.errorCount);

		assertTrue(SettingsStore.setString(1, AppContext.settingsNode(), PathResolver.BROWSER_KEY, browser.toString()));
		NodeGui.runDialogCommand(NodeGui.CMD_HELP);
		for (int i = 0; i < 100 && !Files.exists(record); i++)
			Thread.sleep(50);
		String page = Files.readString(record).trim();
		assertTrue(page.endsWith("help" + File.separator + "iManager.html") || page.endsWith("help/iManager.html"), page);
		assertTrue(new File(page).isFile());
	}

	/** About shows the product lines and closes with OK. */
	@Test
	void aboutShowsProductAndClosesWithOk() throws Exception
	{
		JDialog window = PasswordDialogTest.open(() -> NodeGui.runDialogCommand(NodeGui.CMD_ABOUT), "About iTivity iManager");
		List<String> lines = new ArrayList<>();
		for (Label l : PasswordDialogTest.find(window, Label.class, new ArrayList<>()))
			lines.add(l.getText());
		assertTrue(lines.contains("iTivity iManager"), lines.toString());
		assertTrue(lines.contains("Version 1.0"), lines.toString());
		PasswordDialogTest.click(window, "OK");
		assertFalse(window.isShowing());
	}
}
