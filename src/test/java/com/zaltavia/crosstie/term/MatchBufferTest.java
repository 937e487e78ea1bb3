package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The auto-login rules of an entry, read from the properties and fed the host's output as GenericEmul does. */
class MatchBufferTest {

	@Test
	void rulesAnswerTheLoginThenThePasswordPrompt() {
		Properties properties = new Properties();
		properties.setProperty("user", "me");
		properties.setProperty("userprompt", "login:");
		properties.setProperty("passwordprompt", "Password:");
		properties.setProperty("session0.name", "with-rules");
		properties.setProperty("session1.name", "no-password-rule");
		properties.setProperty("session1.passwordprompt", "");
		ConfigMgr config = new PropertiesConfig(properties);
		MatchBuffer rules = (MatchBuffer) config.getEntry(0).credentials.clone();
		assertTrue(rules.requires(1) && rules.requires(2));
		assertFalse(config.getEntry(1).credentials.requires(2));

		rules.setPassword("secret");
		assertNull(feed(rules, "Password:"));
		assertEquals("me\r\n", feed(rules, "vm login:"));
		assertNull(feed(rules, "vm login:"));
		assertEquals("secret\r\n", feed(rules, "Password:"));
		assertFalse(rules.hasCurrent());

		MatchBuffer fixed = new MatchBuffer();
		fixed.append2(new ServerEntry("Terminal type?", "ansi\r", 0));
		assertFalse(fixed.requires(1) || fixed.requires(2));
		assertEquals("ansi\r", feed(fixed, "Terminal type?"));
		// an entry is found by its texts, not by the string objects that hold them
		assertTrue(fixed.contains(new ServerEntry(new String("Terminal type?"), new String("ansi\r"), 0)));
	}

	private static String feed(MatchBuffer rules, String output) {
		byte[] bytes = output.getBytes();
		String reply = null;
		for (int i = 0; i < bytes.length; i++) {
			if (rules.hasCurrent() && rules.matchesDelimiter(bytes[i])) {
				String answer = rules.consumeMatch(bytes, i);
				reply = answer != null ? answer : reply;
			}
		}
		return reply;
	}
}
