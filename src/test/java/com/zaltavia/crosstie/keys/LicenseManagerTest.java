package com.zaltavia.crosstie.keys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseManagerTest
{
	@TempDir
	Path storeDir;

	private final LicenseManager manager = new LicenseManager();

	@BeforeEach
	void pointStoresAtTempDir()
	{
		System.setProperty(LicenseStore.dirProperty, storeDir.toString());
	}

	@AfterEach
	void clearProperty()
	{
		System.clearProperty(LicenseStore.dirProperty);
	}

	@Test
	void firstRunStartsTrialThatExtendsOnce()
	{
		assertEquals(0, manager.getStatus());
		assertEquals(0, manager.checkLicense());
		assertEquals(2, manager.getStatus());
		assertEquals(30, manager.getDaysRemaining(), 1);
		assertEquals("Trial", manager.getActivationData());
		assertFalse(manager.isBlocked());

		String machineKey = manager.getLicenseKey();
		assertTrue(ProductKey.isValid(machineKey));
		assertFalse(ProductKey.isValid(machineKey.substring(0, 22) + (machineKey.charAt(22) == '0' ? '1' : '0')));

		assertEquals(0, manager.extendTrial());
		assertTrue(manager.isBlocked());
		assertEquals(10, manager.getDaysRemaining(), 1);
		assertEquals(-16, manager.extendTrial());
		assertEquals(0, manager.checkLicense());
	}

	@Test
	void removedTrialStoreIsTamperingAndReactivationGivesExpiredTrial()
	{
		assertEquals(0, manager.checkLicense());
		assertTrue(TrialStore.deleteFile());
		assertEquals(-7, manager.checkLicense());

		assertEquals(0, manager.activate(new StringBuffer()));
		assertEquals(-10, manager.checkLicense());
		assertEquals(-1, manager.getDaysRemaining());
		assertEquals(-16, manager.extendTrial());
	}

	@Test
	void badKeysAreRefusedAndTrialStays()
	{
		assertEquals(0, manager.checkLicense());
		assertEquals(-12, manager.activateWithKey("123456789012", "0000"));
		assertEquals(-12, manager.activateWithKey(manager.getLicenseKey(), "0000"));
		assertEquals(-1, manager.activateWithKey(null, null));
		assertEquals(2, manager.getStatus());
	}
}
