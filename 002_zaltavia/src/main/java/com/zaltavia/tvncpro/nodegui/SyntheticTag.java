/*
 * Empty type with no state; CheckBoxListModel's two-argument constructor takes one.
 */
package com.zaltavia.tvncpro.nodegui;

class SyntheticTag {

	SyntheticTag() {
	}

}
