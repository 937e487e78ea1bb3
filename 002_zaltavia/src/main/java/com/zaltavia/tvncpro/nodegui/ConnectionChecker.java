package com.zaltavia.tvncpro.nodegui;

public interface ConnectionChecker {
	boolean checkSession(Profile profile);

	boolean isReady();

	boolean checkConnection(ProfileStore profileStore, Profile profile);
}
