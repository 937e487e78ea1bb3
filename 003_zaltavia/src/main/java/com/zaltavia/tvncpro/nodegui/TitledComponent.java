package com.zaltavia.tvncpro.nodegui;

/**
 * A {@link BaseDialog2} with a fixed title.
 */
public final class TitledComponent extends BaseDialog2 {

	/**
	 * The title passed to the base class.
	 */
	public static final String title = "";

	/**
	 * Creates the component with its title and mode 1.
	 */
	public TitledComponent() {
		super(title);

		setMode(1);
	}

	/**
	 * Retrieves the title for this component.
	 *
	 * @return
	 *     The title which will be used.
	 */
	public static String getTitle() {
		return title;
	}
}
