package com.zaltavia.tvncpro.nodegui;

final class CheckBoxOptionItem extends LoginSession {
	final OptionsState owner;

	public CheckBoxOptionItem(OptionsState owner, String name, boolean checked, ActivityControl checkHandler) {
		super(AppContext.settingsNode(), name, checked, checkHandler); 
		this.owner = owner;
	}

}
