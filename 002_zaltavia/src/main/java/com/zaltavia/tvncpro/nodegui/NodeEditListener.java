/*
 * Callback with a setter for the value of a successful edit and a hook for failure.
 */
package com.zaltavia.tvncpro.nodegui;

public interface NodeEditListener {
	  void setValue(String aValue);
	  void onFailure();
}
