/*
 * An ordered list of ServerEntry objects matched one at a time against an incoming byte stream.
 * currentIndex points at the entry being waited for, and its user bytes are cached as delimiter
 * and lastDelimiterByte. A caller can screen each byte with matchesDelimiter and then call
 * consumeMatch to check the full delimiter ending at that position. On a match the entry's text is
 * returned and the index advances; past the last entry, delimiter is null and nothing more
 * matches. Entries with port 1 or 2 answer with the stored user or password plus CRLF when those
 * are set.
 */
package com.zaltavia.crosstie.term;

import java.util.Vector;

/**
 * A vector of Strings, with special precedence
 * in getting through to the host (find this string
 * in the incoming byte stream, then send me this string
 * immediately afterwards)
 */

public class MatchBuffer extends Vector implements Endpoint, Cloneable {
	private String prefix = null;
	private String suffix = null;
	/**
	 * Holds -1 before the first entry is loaded and equals size() once every entry has been
	 * consumed.
	 */
	protected int currentIndex = -1;
	protected byte[] delimiter = null;
	protected byte lastDelimiterByte = 0; 

	public MatchBuffer() {
		super(20);
	}

  @Override
  public synchronized Object clone()
  {
      MatchBuffer res = null;
      res = (MatchBuffer)super.clone();
      // The clone rewinds to its first entry instead of keeping the original's position.
      res.reset();
      return res;
  }
  
	public synchronized void append2(ServerEntry se) {
		addElement(se);
		// The first element starts matching at once; if the index had already run past the end
		// (equal to the old size, now size()-1), the new entry becomes current and its delimiter
		// is loaded.
		if (size() == 1) {
			currentIndex = -1;
			advance();
		} else if (currentIndex == size()-1) {
			loadDelimiter();
		}
	}

	public synchronized void reset() {
		currentIndex = -1;
		// An empty buffer keeps currentIndex at -1.
		if (size() >= 1) advance();
	}

	public void setPassword(String str) {
		this.suffix = str;
        }

        public String getPassword() {
		return this.suffix;
	}

	public void setUser(String str) {
		this.prefix = str;
        }

        public String getUser() {
		return this.prefix;
	}
        
        public synchronized boolean requires(int dataType) {
            boolean extTypePresent = false;

            // True if any entry with the given port has null host text.
            for (int n = 0; n < size() && !extTypePresent; n++) {
                ServerEntry se = (ServerEntry) elementAt(n);
                if (se.getPort() == dataType && se.getHost() == null)
                    extTypePresent = true;
            }
            return extTypePresent;
        }

	public final boolean hasCurrent() {
		return currentIndex < size();
	}

	public final boolean matchesDelimiter(byte b) {
		return b == lastDelimiterByte;
	}

	/**
	 * Compares the current delimiter with the bytes of b ending at index end.
	 * On a match, returns the current entry's text and advances, otherwise returns null.
	 */
	public synchronized String consumeMatch(byte[] b, int end) {
		// Needs end inside b and enough bytes before it to hold the whole delimiter, and compares
		// backwards from the last delimiter byte. Example: delimiter "ab", b = {x,a,b}, end 2
		// checks b[2] then b[1], both match, so the text is returned and the buffer advances.
		if ((delimiter != null) && (end >= (delimiter.length - 1)) && (end < b.length)) {
			int i = delimiter.length - 1;
			int j = end;
			boolean stillFrozen = true;
			while (stillFrozen && (i >= 0)) {
				if (b[j] != delimiter[i]) {
					stillFrozen = false;
				} else {
					i--;
					j--;
				}
			}
			if (stillFrozen) {
				String s = currentText();
				advance();
				return s;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	protected void loadDelimiter() {
		if (hasCurrent()) {
			ServerEntry se = (ServerEntry) elementAt(currentIndex);
			// The last delimiter byte is kept so matchesDelimiter can screen bytes cheaply.
			delimiter = se.getUserBytes();
			lastDelimiterByte = delimiter[delimiter.length-1];
		} else {
			delimiter = null;
			lastDelimiterByte = 0;
		}
	}
		
	protected String currentText() {
		if (hasCurrent()) {
			ServerEntry se = (ServerEntry) elementAt(currentIndex);
			String s = se.getHost(); 
			// Port 1 answers with the user and port 2 with the password, each only when set;
			// otherwise the host text is returned, even if null.
			if(se.getPort() != 0) {
                                if(se.getPort() == 1) {
					if(prefix != null)
						s = prefix + "\r" + "\n";
				}
                                if(se.getPort() == 2) {
					if(suffix != null)
						s = suffix + "\r" + "\n";
				}
			}
			return s;
		} else {
			return null;
		}
	}

	protected void advance() {
		if (hasCurrent()) {
			// Once currentIndex reaches size(), hasCurrent is false and further advances do
			// nothing.
			currentIndex++;
			loadDelimiter();
		}
	}

}
