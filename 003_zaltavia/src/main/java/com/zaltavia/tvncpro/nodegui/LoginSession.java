package com.zaltavia.tvncpro.nodegui;

class LoginSession {

	final String node;
	final String name;
	final boolean defaultValue;
	final ActivityControl control;

	LoginSession(String node, String name, boolean defaultValue, ActivityControl control) {
		this.node = node;
		this.name = name;
		this.defaultValue = defaultValue;
		this.control = control;
	}

	boolean load() {
		SettingsStore.reset();
		boolean stored = SettingsStore.getBoolean(2, node, name, defaultValue);
		control.setActive(SettingsStore.getBoolean(1, node, name, stored));
		return !SettingsStore.isFailed();
	}

	boolean save() {
		SettingsStore.reset();
		return SettingsStore.setBoolean(1, node, name, control.isActive());
	}
}
