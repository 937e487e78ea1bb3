package com.zaltavia.tvncpro.nodegui;

public final class DefaultSettingsFactory
{
	public static SecureKeyStore createDefaultSettings() {
	    SecureKeyStore store = new SecureKeyStore();
	    store.configure(
	        Settings.getStoreName(),
	        Settings.getStoreType(),
	        Settings.getStoreLocation(),
	        Settings.getStoreOwner(),
	        Settings.getStoreOptions()
	    );
	    return store;
	}
}
