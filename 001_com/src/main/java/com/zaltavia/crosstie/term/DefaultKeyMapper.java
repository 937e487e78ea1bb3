package com.zaltavia.crosstie.term;

import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Key mapper that sends the typed character unless a key has a sequence of
 * its own; the cursor keys send the ANSI cursor sequences. Properties bind keys as <code>&lt;key code&gt;.&lt;modifiers&gt;=sequence</code>.
 */
public class DefaultKeyMapper implements KeyMapper, Cloneable {

	protected Hashtable sequences = new Hashtable();
	protected Hashtable keypadSequences = new Hashtable();

	public DefaultKeyMapper() {
		bind(KeyEvent.VK_UP, 0, "\033[A");
		bind(KeyEvent.VK_DOWN, 0, "\033[B");
		bind(KeyEvent.VK_RIGHT, 0, "\033[C");
		bind(KeyEvent.VK_LEFT, 0, "\033[D");
	}

	private static String key(int vk, int mod) {
		return vk + "." + mod;
	}

	@Override
	public void clear() {
		sequences.clear();
		keypadSequences.clear();
	}

	@Override
	public KeyMapper load(Properties properties) {
		if (properties != null) {
			for (Enumeration names = properties.propertyNames(); names.hasMoreElements();) {
				String name = (String) names.nextElement();
				putProperty(name, properties.getProperty(name));
			}
		}
		return this;
	}

	@Override
	public KeyMapper copyFrom(KeyMapper mapper) {
		if (mapper instanceof DefaultKeyMapper) {
			sequences.putAll(((DefaultKeyMapper) mapper).sequences);
			keypadSequences.putAll(((DefaultKeyMapper) mapper).keypadSequences);
		}
		return this;
	}

	@Override
	public String getSequence(KeyEvent evt) {
		String sequence = getSequence(evt.getKeyCode(), evt.getModifiers());
		if (sequence == null && evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
			sequence = String.valueOf(evt.getKeyChar());
		}
		return sequence;
	}

	@Override
	public String getSequence(int vk, int mod) {
		return (String) sequences.get(key(vk, mod));
	}

	@Override
	public String getKeypadSequence(int vk, int mod, boolean numLock) {
		return (String) keypadSequences.get(key(vk, mod) + (numLock ? ".1" : ".0"));
	}

	@Override
	public void bind(KeyEvent evt, String sequence) {
		bind(evt.getKeyCode(), evt.getModifiers(), sequence);
	}

	@Override
	public void bind(int vk, int mod, String sequence) {
		if (sequence == null) {
			sequences.remove(key(vk, mod));
		} else {
			sequences.put(key(vk, mod), sequence);
		}
	}

	@Override
	public void bindKeypad(int vk, int mod, boolean isDefault, String sequence) {
		keypadSequences.put(key(vk, mod) + (isDefault ? ".1" : ".0"), sequence);
	}

	@Override
	public void putProperty(String key, String value) {
		int dot = key.indexOf('.');
		try {
			int vk = Integer.parseInt(dot < 0 ? key : key.substring(0, dot));
			int mod = dot < 0 ? 0 : Integer.parseInt(key.substring(dot + 1));
			bind(vk, mod, value);
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public Object clone() {
		DefaultKeyMapper copy = new DefaultKeyMapper();
		copy.copyFrom(this);
		return copy;
	}
}
