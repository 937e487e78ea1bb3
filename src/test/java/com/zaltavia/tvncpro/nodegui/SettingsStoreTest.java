package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.net.CookieHandler;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SettingsStoreTest
{
	/** A value written for the user (type 1) is read back there and leaves the machine defaults (type 2) alone. */
	@Test
	void userValuesStaySeparateFromMachineDefaults() throws Exception
	{
		Path dir = Files.createTempDirectory("imanager");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());
		SettingsStore.reset();
		assertTrue(SettingsStore.setString(1, AppContext.settingsNode(), "Host", "127.0.0.1"));
		assertTrue(SettingsStore.setBoolean(1, AppContext.settingsNode(), "Debug", true));
		assertTrue(SettingsStore.initialize());
		assertEquals("127.0.0.1", SettingsStore.getString(1, AppContext.settingsNode(), "Host", "none"));
		assertTrue(SettingsStore.getBoolean(1, AppContext.settingsNode(), "Debug", false));
		assertEquals("none", SettingsStore.getString(2, AppContext.settingsNode(), "Host", "none"));
		assertFalse(SettingsStore.isFailed());
	}

	/** In an applet a user value goes to a cookie on the document base and is read back; a key with no cookie gives the applet's parameter. */
	@Test
	void appletUserValuesAreCookiesOverTheParameters() throws Exception
	{
		URL page = Files.createTempDirectory("page").toUri().toURL();
		AppContext.applet = new Applet() {
			@Override
			public URL getDocumentBase() {
				return page;
			}

			@Override
			public String getParameter(String name) {
				return name.endsWith("\\User") ? "admin" : null;
			}
		};
		AppContext.isApplet = true;
		try {
			assertTrue(SettingsStore.initialize());
			assertEquals("admin", SettingsStore.getString(1, AppContext.settingsNode(), "User", "none"));
			assertTrue(SettingsStore.setString(1, AppContext.settingsNode(), "Host", "127.0.0.1"));
			assertEquals("127.0.0.1", SettingsStore.getString(1, AppContext.settingsNode(), "Host", "none"));
		} finally {
			AppContext.isApplet = false;
			AppContext.applet = null;
			CookieHandler.setDefault(null);
		}
	}

	/** A settings event starts disabled in restricted mode. */
	@Test
	void settingsEventStartsDisabledInRestrictedMode() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		assertTrue(new SettingsEvent(this, 3).isEnabled());
		assertTrue(SettingsStore.setBoolean(1, AppContext.settingsNode(), "RestrictedMode", true));
		try {
			SettingsEvent event = new SettingsEvent(this, 3);
			assertFalse(event.isEnabled());
			assertTrue(event.isAutoSave());
		} finally {
			SettingsStore.setBoolean(1, AppContext.settingsNode(), "RestrictedMode", false);
		}
	}

	/** A store that cannot be written reports the failure and its message until the next reset. */
	@Test
	void failedWriteIsReported() throws Exception
	{
		Path blocked = Files.createTempFile("imanager", ".blocked");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, blocked.toString());
		assertTrue(SettingsStore.initialize());
		SettingsStore.reset();
		assertFalse(SettingsStore.setInt(1, AppContext.settingsNode(), "Count", 3));
		assertTrue(SettingsStore.isFailed());
		assertNotNull(SettingsStore.getLastMessage());
		SettingsStore.reset();
		assertFalse(SettingsStore.isFailed());
	}
}
