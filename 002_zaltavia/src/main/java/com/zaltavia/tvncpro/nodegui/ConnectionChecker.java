/*
 * Contract for checking a session or connection and reporting readiness.
 */
package com.zaltavia.tvncpro.nodegui;

public interface ConnectionChecker {
	boolean checkSession(TreeNode profile);

	boolean isReady();

	boolean checkConnection(TreeController profileStore, TreeNode profile);
}
