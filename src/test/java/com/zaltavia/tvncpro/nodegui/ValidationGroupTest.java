package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ValidationGroupTest
{
	static class Values implements ActivityControl, IntCheckHandler
	{
		boolean flag;
		int number;
		String text;

		public boolean isActive() { return flag; }
		public void setActive(boolean active) { flag = active; }
		public int getValue() { return number; }
		public void setValue(int value) { number = value; }
	}

	static ValidationGroup group(Values v)
	{
		ValidationGroup g = new ValidationGroup();
		g.setName(AppContext.settingsNode());
		g.addCheck("Flag", false, v);
		g.addIntCheck("Number", 7, v);
		g.addStringCheck("Text", "none", new StringValue() {
			public void setValue(String s) { v.text = s; }
			public String getValue() { return v.text; }
		});
		return g;
	}

	/** The secondary checks write each option's value; a new group's primary checks read them back over its defaults. */
	@Test
	void optionsAreSavedAndLoadedBack() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		Values saved = new Values();
		saved.flag = true;
		saved.number = 42;
		saved.text = "host";
		assertTrue(group(saved).runAllSecondaryChecks());
		Values loaded = new Values();
		assertTrue(group(loaded).runAllPrimaryChecks());
		assertTrue(loaded.flag);
		assertEquals(42, loaded.number);
		assertEquals("host", loaded.text);
	}

	/** A group of number checks alone (no switches) saves its numbers without a failure. */
	@Test
	void groupWithoutSwitchesRunsItsOtherChecks() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		Values saved = new Values();
		saved.number = 42;
		ValidationGroup g = new ValidationGroup();
		g.setName(AppContext.settingsNode());
		g.addIntCheck("Number", 7, saved);
		assertTrue(g.runAllSecondaryChecks());
	}

	/** When the store cannot be written, the group reports the failure through the settings store. */
	@Test
	void failedSaveIsReported() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempFile("imanager", ".blocked").toString());
		assertTrue(SettingsStore.initialize());
		assertFalse(group(new Values()).runAllSecondaryChecks());
		assertTrue(SettingsStore.isFailed());
	}
}
