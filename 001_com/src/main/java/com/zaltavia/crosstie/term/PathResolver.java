package com.zaltavia.crosstie.term;

import java.io.File;

/**
 * Resolves the paths the help viewer uses from the configuration: 2 is the
 * help directory, 3 the browser program.
 */
public final class PathResolver {

	public static String getPath(int kind) {
		ConfigMgr config = ConfigMgr.getInstance();
		if (config == null) {
			return null;
		}
		if (kind == 2) {
			String directory = config.getBaseDirectory();
			return directory == null ? null : directory + File.separator;
		}
		if (kind == 3) {
			return config.getBrowserCommand();
		}
		return null;
	}
}
