package com.zaltavia.crosstie.term;

import java.util.BitSet;

/**
 * Option set of an emulator: which options are on. No option is set.
 */
public class EmulatorLog {

	protected BitSet options = new BitSet();

	public boolean isAvailable() {
		return options != null;
	}

	public boolean isEnabled(int option) {
		return options.get(option);
	}

	public boolean hasOption(int option) {
		return options.get(option);
	}

	public boolean isSet(int option) {
		return options.get(option);
	}
}
