package com.zaltavia.crosstie.term;

import java.awt.event.KeyEvent;
import java.util.Properties;

/**
 * The <code>KeyMapper</code> interface converts keyboard input into the
 * sequences to be sent to the host.
 */
public interface KeyMapper {

	/**
	 * Clears this of any contents.
	 */
	public abstract void clear();

	/**
	 * Loads a list of mappings from the property list specified into this.
	 * 
	 * @param properties
	 *            the list of mappings.
	 * @returns this for chaining.
	 */
	public abstract KeyMapper addProperties(Properties properties);

	/**
	 * Copies the contents of the other object onto this instance.
	 * 
	 * @param mapper
	 *            the other key mapper.
	 * @returns this for chaining.
	 */
	public abstract KeyMapper addMappings(KeyMapper mapper);

	/**
	 * Returns the sequence mapped for the event specified.
	 * 
	 * @param evt
	 *            the key event.
	 * @return the sequence mapped or null if no mapping exists.
	 */
	public abstract String getSequence(KeyEvent evt);

	/**
	 * Returns the sequence mapped for the virtual key and modifier specified.
	 * 
	 * @param vk
	 *            the virtual key.
	 * @param mod
	 *            the modifier settings.
	 * @return the sequence mapped or null if no mapping exists.
	 */
	public abstract String getSequence(int vk, int mod);

	/**
	 * Returns the keypad sequence mapped for the virtual key and modifier
	 * specified.
	 * 
	 * @param vk
	 *            the virtual key.
	 * @param mod
	 *            the modifier settings.
	 * @param numLock
	 *            the num lock state.
	 * @return the sequence mapped or null if no mapping exists.
	 */
	public abstract String getKeypadSequence(int vk, int mod, boolean numLock);

	/**
	 * Associates the key event specified with the sequence specified.
	 * 
	 * @param evt
	 *            the key event.
	 * @param sequence
	 *            the sequence.
	 */
	public abstract void setSequence(KeyEvent evt, String sequence);

	/**
	 * Maps the virtual key and modifier specified onto the sequence specified.
	 * 
	 * @param vk
	 *            the virtual key.
	 * @param mod
	 *            the modifier settings.
	 * @param sequence
	 *            the sequence.
	 */
	public abstract void setSequence(int vk, int mod, String sequence);

	/**
	 * Maps the sequence specified to the keypad key defined by the virtual key
	 * and the modifier.
	 * 
	 * @param vk
	 *            the virtual key.
	 * @param mod
	 *            the modifier settings.
	 * @param isDefault
	 *            the keypad state the sequence is bound to.
	 * @param sequence
	 *            the sequence.
	 */
	public abstract void setKeypadSequence(int vk, int mod, boolean isDefault,
			String sequence);
	
	
	public abstract void loadProperty(String key, String value);
	

	/**
	 * Returns a copy of this.
	 * 
	 * @returns a copy.
	 */
	public abstract Object clone();

}
