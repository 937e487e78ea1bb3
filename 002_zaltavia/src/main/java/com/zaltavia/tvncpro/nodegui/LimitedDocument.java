package com.zaltavia.tvncpro.nodegui;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * LimitedDocument -This class exist to provide a document that can be used to
 * limit the size of text entered into a JTextPane/JTextField or similar from the
 * standard text PlainDocument class that does not enforce such a limitation.
 * 
 * Once a suitable maximum length input value has been reached the class will
 * eliminate any text that is in excess of the maximum length. Maximum length
 * will default to 0.
 * 
 * Also this class allows the attachment of a StyledTextInsertHandler to this
 * document so that it may be notified when text is inserted into a given field.
 * 
 * NOTE: only one StyledTextInsertHandler can be attached to the document at a time
 * but once can be detached/remove and then another attached.
 * 
 */
public class LimitedDocument extends PlainDocument {
	static final long serialVersionUID = 6643884370209122691L;
	
	public static final int DEFAULT_LIMIT = 0;
	protected StyledTextInsertHandler listener = null;
	protected int maxLength = DEFAULT_LIMIT;
	// Encoded message texts
	private static final String[] strings = decode(new String[] { "", "", "", "" });
	
	/**
	 * Decodes the given strings by an XOR with a key that repeats every five
	 * characters.
	 * 
	 * @param encoded
	 *            -the encoded strings
	 * @return String[] -the decoded strings
	 */
	private static String[] decode(String[] encoded) {
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 56;
						break;
					case 1:
						key = 97;
						break;
					case 2:
						key = 108;
						break;
					case 3:
						key = 73;
						break;
					default:
						key = 22;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}
	
	public LimitedDocument() {
		this(DEFAULT_LIMIT);
	}
	
	public LimitedDocument(int maxLength) throws IllegalArgumentException {
		super();
		setMaxLength(maxLength);
	}
	
	public LimitedDocument(AbstractDocument.Content content, int maxLength)
			throws IllegalArgumentException {
		super(content);
		setMaxLength(maxLength);
	}
	
	/**
	 * Inserts string into text field
	 * 
	 * This is the function over where all the text passes ( external to user
	 * but inclusive of any copy/paste) so check to see if the final length is
	 * more than the Maximum Length allowed and only insert that portion that
	 * fits into the TextDocument entirely.
	 * 
	 * Overriden from the PlainDocument class.
	 * 
	 * @param offset
	 *            -place to insert new data
	 * @param str
	 *            -string to insert
	 * @param a
	 *            -attribute set
	 * 
	 */
	@Override
	public void insertString(int offset, String str, AttributeSet a)
			throws BadLocationException {
		try {
			if (str == null)
				return;
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
		// Length of Text insertion
		int insertLength = (getMaxLength() + 1) - getContent().length();
		try {
			if (getMaxLength() == DEFAULT_LIMIT || insertLength >= str.length()) {
				super.insertString(offset, str, a);
				if (ErrorReporter.mode == 0)
					return;
			}
			// If only 0 or less characters can be inserted
			if (insertLength <= 0)
				;
			// If only a PART of the text can be inserted
			else {
				String s1 = "".intern();
				try {
					s1 = str.substring(0, insertLength);
				} catch (StringIndexOutOfBoundsException e) {
					// If there is a bad values or rounding goes wrong then
					// insert nothing
					s1 = "".intern();
				}
				
				try {
					if (s1 != null)
						super.insertString(offset, s1, a);
				} catch (StringIndexOutOfBoundsException e) {
					throw e;
				}
			}
			
			// Send notice of the offered text to the listener.
			try {
				if (listener != null)
					listener.onTextInserted(this, offset, str, a);
			} catch (StringIndexOutOfBoundsException e) {
				throw e;
			}
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
	}
	
	/**
	 * setListener sets up the specified style change handler initialy as the
	 * handler for this textfield being inserted.
	 * 
	 * NOTE: can only have one listener, more than that and the Handle should
	 * handle list of handlers
	 * 
	 * @param handler
	 *            -StyledTextInsertHandler to use.
	 * 
	 * @exception IllegalArgumentException
	 *                -if a listener is already attached
	 * 
	 */
	public void setListener(StyledTextInsertHandler handler) {
		try {
			if (this.listener == null)
				this.listener = handler;
			else
				throw new IllegalArgumentException(strings[0]);
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
	}
	
	/**
	 * removeListener removes the specified style change handler from this
	 * object
	 * 
	 * @param handler
	 *            -StyledTextInsertHandler to remove. NOTE: Must match the one
	 *            previously attached
	 * 
	 */
	public void removeListener(StyledTextInsertHandler handler) {
		try {
			if (listener == handler)
				listener = null;
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
	}
	
	/**
	 * setMaxLength sets the maximum allowed length upto and including the
	 * maximum size.
	 * 
	 * @param maxLength
	 *            -maximum length allowed
	 * 
	 * @exception IllegalArgumentException
	 *                -if the current text is longer or the length is negative
	 */
	public void setMaxLength(int maxLength) throws IllegalArgumentException {
		try {
			if (getLength() > maxLength)
				throw new IllegalArgumentException(strings[3]);
		} catch (IllegalArgumentException illegalArgumentException) {
			throw illegalArgumentException;
		}
		
		try {
			if (maxLength < 0)
				throw new IllegalArgumentException(strings[1] + maxLength + strings[2]);
		} catch (IllegalArgumentException illegalArgumentException) {
			throw illegalArgumentException;
		}
		
		this.maxLength = maxLength;
	}
	
	public int getMaxLength() {
		return maxLength;
	}
}
