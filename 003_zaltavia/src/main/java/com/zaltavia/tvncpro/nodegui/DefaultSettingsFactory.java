/*
 * Builds a new SecureKeyStore, configures it with the store name, type, location, owner and
 * options from AppContext, and returns it.
 */
package com.zaltavia.tvncpro.nodegui;

public final class DefaultSettingsFactory
{
	public static SecureKeyStore createDefaultSettings() {
	    SecureKeyStore store = new SecureKeyStore();
	    store.configure(
	        AppContext.getStoreName(),
	        AppContext.getStoreType(),
	        AppContext.getStoreLocation(),
	        AppContext.getStoreOwner(),
	        AppContext.getStoreOptions()
	    );
	    return store;
	}
}
