/*
 * An event that carries a settings request of a given kind, plus mutable options (choices,
 * selected indices, flags, title and message) that handlers read and change through plain
 * accessors. The constructor fixes the kind and takes its starting flags from AppContext.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class SettingsEvent extends EventObject {
	static final long serialVersionUID = 1009209506208135417L;
	
	private int kind = 3;
	private String[] choices = null;
	private int[] selectedIndices = null;
	private boolean enabled = true;
	private boolean checked = false;
	private boolean editable = true;
	private boolean autoSave = true;
	private String title = null;
	private String message = null;
	
	public SettingsEvent(Object source, int kind) {
		super(source);
		
		this.kind = kind;
		
		this.choices = null;
		this.selectedIndices = null;
		
		// enabled starts from the application-wide default rather than the field's initial true.
		this.enabled = AppContext.defaultEnabled();
		this.checked = false;
		this.editable = true;
		
		// If this lookup throws NullPointerException, for example when AppContext.settings is
		// null, the exception is swallowed and autoSave keeps its initial true.
		try {
			this.autoSave = AppContext.settings.isAutoSave();
		} catch (NullPointerException exc) {
		}
	}
	
	public int getKind() {
		return this.kind;
	}
	
	/**
	 * The array reference itself is stored, so the caller's later changes to it show through
	 * getChoices.
	 */
	public void setChoices(String[] choices) {
		this.choices = choices;
	}
	
	public String[] getChoices() {
		return this.choices;
	}
	
	public void setSelectedIndices(int[] selectedIndices) {
		this.selectedIndices = selectedIndices;
	}
	
	public int[] getSelectedIndices() {
		return this.selectedIndices;
	}
	
	public void setEnabled(boolean state) {
		this.enabled = state;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setChecked(boolean state) {
		this.checked = state;
	}
	
	public boolean isChecked() {
		return this.checked;
	}
	
	public void setEditable(boolean state) {
		this.editable = state;
	}
	
	public boolean isEditable() {
		return this.editable;
	}
	
	public void setAutoSave(boolean state) {
		this.autoSave = state;
	}
	
	public boolean isAutoSave() {
		return this.autoSave;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return this.message;
	}
	
}
