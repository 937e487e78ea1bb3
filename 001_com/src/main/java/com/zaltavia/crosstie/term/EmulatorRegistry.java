package com.zaltavia.crosstie.term;

/**
 * Finds the emulator class an emulation name stands for: the name with
 * "Emul" appended in this package (for example "Generic" for GenericEmul), or
 * a full class name. The class must extend GenericEmul.
 */
public class EmulatorRegistry {

	public static final String suffix = "Emul";

	public static Class getDriverClass(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		String[] candidates = { EmulatorRegistry.class.getPackage().getName() + "." + name + suffix, name };
		for (int i = 0; i < candidates.length; i++) {
			try {
				Class found = Class.forName(candidates[i]);
				if (GenericEmul.class.isAssignableFrom(found)) {
					return found;
				}
			} catch (ClassNotFoundException | LinkageError e) {
			}
		}
		return null;
	}

	public boolean hasEmulator(String name) {
		return getDriverClass(name) != null;
	}

	public Class findEmulatorClass(String name) {
		return getDriverClass(name);
	}
}
