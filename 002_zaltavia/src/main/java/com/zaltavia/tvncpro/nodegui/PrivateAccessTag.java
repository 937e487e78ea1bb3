package com.zaltavia.tvncpro.nodegui;

// Tag class used to reach the private constructor
// of MenuSelectionListener

class PrivateAccessTag { }
