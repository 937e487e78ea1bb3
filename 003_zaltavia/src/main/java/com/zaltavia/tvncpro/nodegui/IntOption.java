package com.zaltavia.tvncpro.nodegui;

class IntOption {

	final String node;
	final String name;
	final int defaultValue;
	final IntCheckHandler handler;

	IntOption(String node, String name, int defaultValue, IntCheckHandler handler) {
		this.node = node;
		this.name = name;
		this.defaultValue = defaultValue;
		this.handler = handler;
	}

	boolean load() {
		SettingsStore.reset();
		int stored = SettingsStore.getInt(2, node, name, defaultValue);
		handler.setValue(SettingsStore.getInt(1, node, name, stored));
		return !SettingsStore.isFailed();
	}

	boolean save() {
		SettingsStore.reset();
		return SettingsStore.setInt(1, node, name, handler.getValue());
	}
}
