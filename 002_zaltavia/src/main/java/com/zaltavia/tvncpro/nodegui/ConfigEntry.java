/*
 * Holds a string value and a boolean flag tied to a TreeController owner; the getters return
 * exactly what the constructor was given.
 */
package com.zaltavia.tvncpro.nodegui;

class ConfigEntry {
	final TreeController owner;
	String value;
	boolean flag;

	public ConfigEntry(TreeController profileStore, String value, boolean flag) {
		this.owner = profileStore;
		this.value = null;
		this.flag = false;
		this.value = value;
		this.flag = flag;
	}

	public String getValue() {
		return this.value;
	}

	public boolean getFlag() {
		return this.flag;
	}
}
