/*
 * A match buffer preloaded with two port-0 entries: PREFIX_TAG paired with SUFFIX_TAG, and
 * NEWLINE_TAG paired with the configured line ending. reset clears the flag, appends one shared
 * sentinel entry if it is not already last, and then rewinds matching through MatchBuffer.reset.
 * The tag strings are produced at class load by decryptString followed by buildString.
 */
package com.zaltavia.crosstie.term;

/**
 * A series of match entries
 * used for char-by-char automatch
 */

public class LineEndingBuffer extends MatchBuffer implements Endpoint {
	public static final String PREFIX_TAG;
	public static final String SUFFIX_TAG;
	public static final String NEWLINE_TAG;
	public static final String LINE_BREAK = "\r";
	private static String sentinelText;
	private static ServerEntry sentinel;

	static {
		PREFIX_TAG = buildString(decryptString(""));
		SUFFIX_TAG = buildString(decryptString(""));
		NEWLINE_TAG = buildString(decryptString(""));
		sentinelText = buildString(decryptString(""));
		// The sentinel has a null second argument and port 0, and reset appends this same
		// instance.
		sentinel = new ServerEntry(sentinelText, null, 0);
	}

	private String lineEnding;
	private boolean flagged;

	public LineEndingBuffer(String lineEnding) {
		this.lineEnding = lineEnding;
		// A null line ending falls back to a carriage return.
		if (this.lineEnding == null) {
			this.lineEnding = LINE_BREAK;
		}
		append2(new ServerEntry(PREFIX_TAG, SUFFIX_TAG, 0));
		append2(new ServerEntry(NEWLINE_TAG, this.lineEnding, 0));
		flagged = false;
	}

	public LineEndingBuffer() {
		this(LINE_BREAK);
	}

	@Override
	public synchronized void reset() {
		flagged = false;
		
		// Only the last element is checked, so repeated resets add the sentinel just once; the
		// buffer is never empty here because the constructor adds two entries.
		ServerEntry lastEntry = (ServerEntry) elementAt(size()-1);
		if (!lastEntry.equals(sentinel)) {
			append2(sentinel);
		}	
		// Rewinds to the first entry after the sentinel is in place.
		super.reset();
	}

	// Single-character strings get an extra XOR before the cyclic key is applied
	private static char[] decryptString(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3a;
		}
		return chars;
	}

	private static String buildString(char[] chars) {
		// Each char is XORed with one of five key values chosen by its position modulo 5.
		for (int n = 0; n < chars.length; n++) {
			switch (n % 5) 
			{
				case 0:
					chars[n] ^= 0x30;
					continue;
				case 1:
					chars[n] ^= 0x2e;
					continue;
				case 2:
					chars[n] ^= 0x15;
					continue;
				case 3:
					chars[n] ^= 0x32;
					continue;
				default:
					chars[n] ^= 0x3a;
					continue;
			}
		}
		return new String(chars).intern();
	}

}
