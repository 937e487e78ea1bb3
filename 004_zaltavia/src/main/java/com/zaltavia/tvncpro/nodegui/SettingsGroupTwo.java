/*
 * A BaseNode subclass built with its static setting name, which is then put in mode 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class SettingsGroupTwo extends BaseNode
{
	public static final String settingNameTwo = "".intern();

	/**
	 * Constructor
	 */
    public SettingsGroupTwo()
	{
        super( settingNameTwo );
		setMode( 2 );
    }

    /**
     * Return the name of this element
     */
    public static String getSettingName()
    {
        // Returns the same interned string that the constructor passes to BaseNode.
        return SettingsGroupTwo.settingNameTwo;
    }
}
