/*
 * Keeps settings as values in an Object array indexed by fixed slot numbers: each setter boxes or
 * passes its value to the private store method at its own slot, and getters read back through
 * load, returning null or -1 when the slot is empty or holds another type. The default constructor
 * writes defaults through the same setters, while the array constructor adopts a caller's array
 * directly, and getValues hands that array back.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Holds settings values in a fixed array of slots. The default constructor
 * fills every slot with its default value; the array constructor uses the
 * given array as it is.
 */
public class SettingsStore2 {
	/**
	 * Slots 18, 19 and 27 to 31 are never written here and stay null, and slot 4 gets 3 only if
	 * ErrorReasons.isKnownReason(3) holds.
	 */
	public SettingsStore2() {
		values = new Object[CAPACITY];
		setKind(3);
		setIndex(-1);
		setEnabled(false);
		setMode(0);
		setReason(3);
		setTitle("");
		setDescription("");
		setName("");
		setPath("");
		setPort(-1);
		setActive(false);
		setHost("");
		setUser("");
		setTimeout(-1);
		setPassword("");
		setRetries(-1);
		setVisible(false);
		setSecret("");
		setCompressed(false);
		setLevel(0);
		setShared(false);
		setLocked(false);
		setHidden(false);
		setDirty(false);
		setNote("");
	}

	/**
	 * Constructs a store whose slots are the given array itself; no defaults are
	 * filled in.
	 *
	 * @param subscription the slot array. Its elements may be null.
	 */
	public SettingsStore2(Object[] subscription) {
		this.values = subscription;
	}

	/**
	 * Invalid indexes and a missing array are silently ignored.
	 */
	private void store(int index, Object ptr) {
		// Example: a store built from a 10-element array drops setNote's write to slot 26, and one
		// built from null drops every write.
		try {
			values[index] = ptr;
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Mirrors store: an out-of-range index or a null array reads as null rather than throwing.
	 */
	private Object load(int index) {
		try {
			return values[index];
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		} catch (NullPointerException e) {
		}
		return null;
	}

	/**
	 * Slots 0 to 31 are used, so an array adopted by the other constructor needs 32 elements for
	 * every setter to take effect.
	 */
	public final static int CAPACITY = 32;       // fixed length of the slot array

	/**
	 * @param kind value from 1 to 3, otherwise ignored
	 */
	public void setKind(int kind) {
		try {
			switch (kind) {
				case 1:
				case 2:
				case 3:
					// Values outside 1 to 3 leave the slot's earlier value in place.
					store(0, new Integer(kind));
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

	}

	/**
	 * @param index values 1 to 24 and 26 are stored, any other value is stored as -1
	 */
	public void setIndex(int index) {
		try {
			switch (index) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 26:
					store(1, new Integer(index));
					// A nonzero ErrorReporter.mode overwrites the value just stored with -1, so
					// setIndex(5) leaves 5 only when that mode is zero, and setIndex(25) always
					// gives -1.
					if (ErrorReporter.mode != 0) {
						store(1, new Integer(-1));
					}
					break;
				default:
					store(1, new Integer(-1));
					break;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

	}

	public void setEnabled(boolean yesNo) {
		store(2, new Boolean(yesNo));
	}

	/**
	 * Accepts 0 to 2; other values are ignored.
	 */
	public void setMode(int code) {
		try {
			switch (code) {
				case 0:
				case 1:
				case 2:
					store(3, new Integer(code));
					break;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

	}

	/**
	 * Stored only if ErrorReasons accepts the value.
	 */
	public void setReason(int failCode) {
		try {
			if (ErrorReasons.isKnownReason(failCode)) {
				store(4, new Integer(failCode));
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

	}

	public void setTitle(String title) {
		store(5, title);
	}

	public String getTitle() {
		Object ptr = load(5);
		try {
			if (ptr == null) {
				return null;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

		// A slot holding a non-String, possible through the array constructor, reads as null.
		try {
			if (ptr instanceof String) {
				return (String) ptr;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

		return null;
	}

	public void setDescription(String description) {
		store(6, description);
	}

	public String getDescription() {
		Object ptr = load(6);
		try {
			if (ptr == null) {
				return null;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		try {
			if (ptr instanceof String) {
				return (String) ptr;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

		return null;
	}

	public void setName(String fileName) {
		store(7, fileName);
	}

	public void setPath(String ip) {
		store(8, ip);
	}

	public String getPath() {
		Object ptr = load(8);
		try {
			if (ptr == null) {
				return null;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		try {
			if (ptr instanceof String) {
				return (String) ptr;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		return null;
	}

	public void setPort(int port) {
		store(9, new Integer(port));
	}

	public int getPort() {
		Object ptr = load(9);
		try {
			if (ptr == null) {
				return -1; // invalid port
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
		// Non-Integer content, for example a String placed through getValues, returns -1 just like
		// an empty slot.
		if (ptr instanceof Integer) {
			return ((Integer) ptr).intValue();
		}
		return -1; // invalid port
	}

	public void setActive(boolean yesNo) {
		store(10, new Boolean(yesNo));
	}

	public void setHost(String url) {
		store(11, url);
	}

	public void setUser(String browserRef) {
		store(12, browserRef);
	}

	public void setTimeout(int damageIndex) {
		// Slot numbers do not follow method order: setTimeout writes 14, setPassword 13, and
		// setVisible 16 between setRetries at 15 and setSecret at 17.
		store(14, new Integer(damageIndex));
	}

	public void setPassword(String version) {
		store(13, version);
	}

	public void setRetries(int redirectId) {
		store(15, new Integer(redirectId));
	}

	public void setSecret(String securityToken) {
		store(17, securityToken);
	}

	public void setWidth(int requestedWidth) {
		store(18, new Integer(requestedWidth));
	}

	public void setHeight(int requestedHeight) {
		store(19, new Integer(requestedHeight));
	}

	public void setVisible(boolean on) {
		store(16, new Boolean(on));
	}

	public void setCompressed(boolean compression) {
		store(20, new Boolean(compression));
	}

	public void setLevel(int compressLevel) {
		store(21, new Integer(compressLevel));
	}

	public void setShared(boolean enabled) {
		store(22, new Boolean(enabled));
	}

	public void setLocked(boolean lockIt) {
		store(23, new Boolean(lockIt));
	}

	public void setHidden(boolean viewOnly) {
		store(24, new Boolean(viewOnly));
	}

	public void setDirty(boolean cursorShape) {
		store(25, new Boolean(cursorShape));
	}

	public void setNote(String src) {
		store(26, src);
	}


	public void setLabel(String src) {
		store(27, src);
	}

	public void setTag(String src) {
		store(28, src);
	}

	public void setOwnerName(String src) {
		store(29, src);
	}

	public void setComment(String src) {
		store(30, src);
	}

	public void setProfile(Profile src) {
		store(31, src);
	}


	/**
	 * Returns the live array, not a copy, so writes through it change this store and bypass the
	 * setters' checks.
	 */
	public Object[] getValues() {
		return values;
	}

	/**
	 * Stays null only if the array constructor is given null.
	 */
	private Object[] values = null;

}
