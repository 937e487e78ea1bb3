package com.zaltavia.tvncpro.nodegui;

class StringCheck {

	final ValidationGroup owner;
	final String name;
	final String defaultValue;
	final StringValue value;

	StringCheck(ValidationGroup owner, String name, String defaultValue, StringValue value) {
		this.owner = owner;
		this.name = name;
		this.defaultValue = defaultValue;
		this.value = value;
	}

	boolean load() {
		SettingsStore.reset();
		String stored = SettingsStore.getString(2, owner.name, name, defaultValue);
		value.setValue(SettingsStore.getString(1, owner.name, name, stored));
		return !SettingsStore.isFailed();
	}

	boolean save() {
		SettingsStore.reset();
		return SettingsStore.setString(1, owner.name, name, value.getValue());
	}
}
