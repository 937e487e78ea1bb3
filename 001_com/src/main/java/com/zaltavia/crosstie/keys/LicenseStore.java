/*
 * Keeps licence state in a single record file whose values sit at fixed byte offsets, read and
 * written through RecordFile's offset methods. openStore is the entry point. It opens the file at
 * storePath, or builds a new one filled with seeded random ints and stamped with magicValue at
 * magicSlot, and it rebuilds the file whenever that magic check fails. The instance methods then
 * write or read the verify pair, the record fields, a kind code with its name, and three timestamp
 * ranges at these offsets. The static kind helpers map between four kind codes, their names, their
 * labels and the indices 1 to 4.
 */
package com.zaltavia.crosstie.keys;

import java.io.File;
import java.io.IOException;
import java.util.Random;

// License store on disk.
public final class LicenseStore extends RecordFile {

	// payload size
	public static final int payloadSize = 11300;
	// magic value written at creation
	public static final long magicValue = 356127313L;

	// slot offset (long)
	public static final long magicSlot = 67L;

	// slot offset (string)
	public static final long nameSlot = 611L;

	// slot offsets
	public static final long firstRangeSlot = 137L;
	/**
	 * Each range pair supplies the two offsets of one writeTimestampAt or readTimestampAt call;
	 * secondRangeSlot is the partner of firstRangeSlot in inFirstRange.
	 */
	public static final long secondRangeSlot = 149L;

	// slot offsets
	public static final long thirdRangeSlot = 561L;
	/**
	 * fourthRangeSlot is used as the second offset of the third range, not by inFourthRange.
	 */
	public static final long fourthRangeSlot = 573L;

	// slot offsets
	public static final long fifthRangeSlot = 471L;
	/**
	 * These two offsets, in this order, serve inFourthRange and fourthRangeValue.
	 */
	public static final long sixthRangeSlot = 437L;

	// slot offsets (kind code as long, kind name as string)
	public static final long seventhRangeSlot = 821L;
	/**
	 * validateKind stores the kind code at seventhRangeSlot and its name at eighthRangeSlot, and
	 * fillKindLabel checks the two against each other.
	 */
	public static final long eighthRangeSlot = 421L;

	// slot offsets (record fields)
	public static final long recordNameSlot = 253L;
	public static final long labelSlot = 307L;
	public static final long ownerSlot = 839L;
	public static final long timestampSlot = 355L;
	public static final long versionSlot = 395L;
	public static final long serialSlot = 903L;
	public static final long indexSlot = 797L;
	public static final long flagsSlot = 713L;

	// markers
	public static final long kindCodeA = 367910097L;
	/**
	 * Each kind name is assigned in the static block, and kindName returns it for the matching
	 * code.
	 */
	public static final String kindNameA;

	public static final long kindCodeB = 600247453L;
	public static final String kindNameB;

	public static final long kindCodeC = 796687739L;
	public static final String kindNameC;
	public static final long kindCodeD = 905760281L;
	public static final String kindNameD;

	// slot offset (string)
	public static final long textSlot = 942L;

	// slot offset (long)
	public static final long verifySlot = 926L;

	// verify codes
	public static final long verifyCodeB = 1456743054L;
	/**
	 * verifyWith(true) stores verifyCodeA with verifyTextA; checkVerified reads that pair as true
	 * and the B pair as false.
	 */
	public static final long verifyCodeA = 1172196988L;

	// verify texts
	public static final String verifyTextB;
	public static final String verifyTextA;

	// system property for directory override
	public static final String dirProperty;
	// String table.
	private static final String[] stringTable;

	// Kind name lookup
	public static String kindName(long code) {
		// The cast keeps the low 32 bits. All four codes fit in a positive int, so each one hits
		// its own case, and any other value, -1 included, gets table entry 2, Unknown.
		switch ((int) code) {
			case 367910097:
				return kindNameA;
			case 600247453:
				return kindNameB;
			case 796687739:
				return kindNameC;
			case 905760281:
				return kindNameD;
			default:
				return stringTable[2];
		}
	}

	// Kind label lookup
	public static String kindLabel(long code) {
		// Labels are display forms that differ from the stored names. Kind D maps to table entry
		// 1, and unknown codes get the same Unknown entry that kindName returns.
		switch ((int) code) {
			case 367910097:
				return stringTable[3];
			case 600247453:
				return stringTable[4];
			case 796687739:
				return stringTable[5];
			case 905760281:
				return stringTable[1];
			default:
				return stringTable[2];
		}
	}

	// Kind code to index
	public static int kindIndex(long code) {
		// This is the inverse of kindCode for indices 1 to 4, and -1 marks any code outside the
		// four.
		switch ((int) code) {
			case 367910097:
				return 1;
			case 600247453:
				return 2;
			case 796687739:
				return 3;
			case 905760281:
				return 4;
			default:
				return -1;
		}
	}

	// Kind index to code
	public static long kindCode(int index) {
		switch (index) {
			case 1:
				return 367910097L;
			case 2:
				return 600247453L;
			case 3:
				return 796687739L;
			case 4:
				return 905760281L;
			default:
				return -1L;
		}
	}

	// Is known kind
	public static boolean isKnownKind(long code) {
		switch ((int) code) {
			case 367910097:
			case 600247453:
			case 796687739:
			case 905760281:
				return true;
			default:
				return false;
		}
	}

	// Does file exist
	public static boolean fileExists() {
		return new File(storePath()).exists();
	}

	/**
	 * Gives the same answer as fileExists, to which it only delegates.
	 */
	public static boolean hasFile() {
		return fileExists();
	}

	// Delete
	public static boolean deleteFile() {
		// Returns false when no file is there or when it cannot be removed.
		return new File(storePath()).delete();
	}

	public static LicenseStore openStore() throws IOException {
		LicenseStore store;
		// A missing file is built by createStore, and an existing one is opened by the
		// constructor; in both cases the magic check below decides whether the content is kept.
		if (!fileExists()) {
			store = createStore();
		} else {
			store = new LicenseStore();
		}
		// A wrong or unreadable magic causes the file to be replaced. IOException is thrown only
		// if the rebuilt store also fails the check, and a null from createStore is returned as
		// null.
		if (store != null && !store.isMagicValid()) {
			deleteFile();
			store = createStore();
			if (store != null && !store.isMagicValid()) {
				throw new IOException();
			}
		}
		return store;
	}

	public boolean verifyWith(boolean useFirst) {
		if (useFirst) {
			// The text is written first; if that write fails, the code is not written, because &&
			// stops at the first false.
			if (writeStringAt(942L, verifyTextA)
					&& writeLongAt(926L, 1172196988L)) {
				return true;
			}
			return false;
		}
		if (writeStringAt(942L, verifyTextB)
				&& writeLongAt(926L, 1456743054L)) {
			return true;
		}
		return false;
	}

	// Check verify fields.
	public boolean checkVerified() throws IOException {
		String text = readStringAt(942L);
		long code = readLongAt(926L);
		// There are three outcomes: code A with text A gives true, code B with text B gives false,
		// and any other combination, such as code A with text OPEN, throws IOException.
		if (code == 1172196988L
				&& text.equals(verifyTextA)) {
			return true;
		}
		if (code == 1456743054L
				&& text.equals(verifyTextB)) {
			return false;
		}
		throw new IOException();
	}

	public int readVersion() throws IOException {
		// Reads back the int that matchesRecord or matchesFull stored at versionSlot.
		return readIntAt((long) 395L);
	}

	public long readTimestamp() throws IOException {
		return readLongAt((long) 355L);
	}

	public int readFlags() throws IOException {
		return readIntAt((long) 713L);
	}

	public int readIndex() throws IOException {
		return readIntAt((long) 797L);
	}

	public long readSerial() throws IOException {
		return readLongAt((long) 903L);
	}

	public String readLabel() throws IOException {
		return readStringAt((long) 307L);
	}

	public String readOwner() throws IOException {
		return readStringAt((long) 839L);
	}

	public String readName() throws IOException {
		return readStringAt((long) 253L);
	}

	public boolean matchesRecord(String label, int version, long timestamp) {
		// Writes rather than compares: label, version and timestamp go to labelSlot, versionSlot
		// and timestampSlot. The chain stops at the first failed write and leaves the earlier
		// writes in place.
		if (label == null) {
			return false;
		}
		return writeStringAt((long) 307L, label)
				&& writeIntAt((long) 395L, version)
				&& writeLongAt((long) 355L, timestamp);
	}

	public boolean matchesExtended(String owner, int flags, int index, long serial) {
		// Runs the same kind of write chain for the owner, flags, index and serial slots, and
		// writes nothing when owner is null.
		if (owner == null) {
			return false;
		}
		return writeStringAt((long) 839L, owner)
				&& writeIntAt((long) 713L, flags)
				&& writeIntAt((long) 797L, index)
				&& writeLongAt((long) 903L, serial);
	}

	public boolean matchesFull(String name, String label, String owner, int version, long ts, int flags, int index, long serial) {
		// A null in any of the three strings returns false before anything is written. The name
		// goes to recordNameSlot, not nameSlot.
		if (label == null || owner == null || name == null) {
			return false;
		}
		return writeStringAt((long) 253L, name)
				&& matchesRecord(label, version, ts)
				&& matchesExtended(owner, flags, index, serial);
	}

	// Validate kind and store its code and name.
	public boolean validateKind(int index) {
		// Example: index 2 gives 600247453, which is known, so that code goes to seventhRangeSlot
		// and TRIAL to eighthRangeSlot. Index 5 gives -1L and returns false with nothing written.
		long code = kindCode(index);
		if (!isKnownKind(code)) {
			return false;
		}
		String name = kindName(code);
		return writeLongAt((long) 821L, code)
				&& writeStringAt((long) 421L, name);
	}

	// Return kind index when marker matches.
	public int fillKindLabel(StringBuffer buffer) {
		if (buffer == null) {
			return -1;
		}
		try {
			long code = readLongAt((long) 821L);
			String storedName = readStringAt((long) 421L);
			String expectedName = kindName(code);
			// A stored name that differs from the name expected for the stored code returns -1 and
			// leaves the buffer untouched. For a code outside the four, the expected name is
			// Unknown, and kindIndex still yields -1 even when the names agree.
			if (!storedName.equals(expectedName)) {
				return -1;
			}
			// The buffer is cleared only after the check passes, so it ends up holding just the
			// label.
			buffer.setLength(0);
			buffer.append(kindLabel(code));
			return kindIndex(code);
		} catch (Exception e) {
			return -1;
		}
	}

	public boolean inThirdRange(long value) {
		// The two offsets go to writeTimestampAt in a fixed order, and thirdRangeValue must read
		// with the same pair in the same order.
		return writeTimestampAt(value, 561L, 573L);
	}

	public long thirdRangeValue() {
		return readTimestampAt((long) 561L,
				(long) 573L);
	}

	public boolean inFourthRange(long value) {
		// This range uses the offsets named fifthRangeSlot and sixthRangeSlot, in that order.
		return writeTimestampAt(value, 471L, 437L);
	}

	public long fourthRangeValue() {
		return readTimestampAt((long) 471L,
				(long) 437L);
	}

	public boolean inFirstRange(long value) {
		return writeTimestampAt(value, 137L, 149L);
	}

	public long firstRangeValue() {
		return readTimestampAt((long) 137L,
				(long) 149L);
	}

	public boolean writeName(String name) {
		// Writes to nameSlot, which readAltName reads; readName reads recordNameSlot instead.
		if (name == null) {
			return false;
		}
		return writeStringAt((long) 611L, name);
	}

	public String readAltName() throws IOException {
		return readStringAt((long) 611L);
	}

	// Constructor
	private LicenseStore() throws IOException {
		// Table entry 0, rw, goes to RecordFile along with the path.
		super(storePath(), stringTable[0]);
	}

	// Magic check.
	private boolean isMagicValid() {
		// Any read error counts as invalid, so openStore rebuilds the file instead of failing.
		try {
			long value = readLongAt(magicSlot);
			if (value == magicValue) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	// Create new store
	private static LicenseStore createStore() throws IOException {
		// The generator is seeded from memoryFingerprint, and the parent directory is created
		// before the constructor opens the new file.
		Random random = new Random(memoryFingerprint());
		File file = new File(storePath());
		File parent = new File(file.getParent());
		parent.mkdirs();
		LicenseStore store = new LicenseStore();
		if (store != null) {
			try {
				// The loop steps by 4 for each int, so 11300 / 4 gives 2825 random ints of filler
				// before the magic is written at offset 67.
				for (int written = 0; written < payloadSize; written += 4) {
					store.writeInt(random.nextInt());
				}
				// If the magic cannot be stored, or if any write throws, the store is closed and
				// the file removed, so createStore returns null.
				if (!store.writeLongAt(magicSlot,
						magicValue)) {
					store.close();
					store = null;
					deleteFile();
				}
			} catch (Exception e) {
				store.close();
				store = null;
				deleteFile();
			}
		}
		return store;
	}

	// Default directory
	private static String defaultDirectory() {
		String separator = File.separator;
		// os.name chooses the base folder. Example: Windows XP contains Windows but neither NT nor
		// 2000, so the result is separator, entry 9, separator, entry 12. A Mac name gives entries
		// 10 and 18, and anything else gives the three-level path of entries 15, 7 and 16.
		String property = System
				.getProperty(stringTable[11]);
		if (property.indexOf(stringTable[8]) != -1) {
			if (property.indexOf(stringTable[6]) != -1) {
				return separator + stringTable[17] + separator
						+ stringTable[18];
			}
			if (property.indexOf(stringTable[13]) != -1) {
				return separator + stringTable[17] + separator
						+ stringTable[18];
			}
			return separator + stringTable[9] + separator
					+ stringTable[12];
		}
		if (property.indexOf(stringTable[14]) != -1) {
			return separator + stringTable[10] + separator
					+ stringTable[18];
		}
		return separator + stringTable[15] + separator
				+ stringTable[7] + separator + stringTable[16];
	}

	// Full store path.
	private static String storePath() {
		String separator = File.separator;
		StringBuffer path = new StringBuffer();
		// When the property named by dirProperty is set, it replaces the default from os.name; the
		// file name is then assembled from literal fragments after a separator.
		String directory = System.getProperty(dirProperty);
		if (directory == null) {
			directory = defaultDirectory();
		}
		path.append(directory).append(separator);
		path.append("ct");
		path.append("lic");
		path.append("en");
		path.append("se");
		path.append(".");
		path.append("d");
		path.append("at");
		return path.toString();
	}

	// Decodes an obfuscated string constant.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 5) {
				case 0:
					key = 90;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 113;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	static {
		// Sets the final names, verify texts, property name and string table before any static
		// method can use them; the table indices used above depend on this order of entries.
		kindNameD = "LIMITED";
		kindNameB = "TRIAL";
		verifyTextA = "LOCKED";
		dirProperty = "crosstie.license.dir";
		kindNameA = "ACTIVATED";
		verifyTextB = "OPEN";
		kindNameC = "REGISTERED";
		String[] table = new String[19];
		table[0] = "rw";
		table[1] = "Time-limited";
		table[2] = "Unknown";
		table[3] = "Activated";
		table[4] = "Trial";
		table[5] = "Registered";
		table[6] = "NT";
		table[7] = "local";
		table[8] = "Windows";
		table[9] = "Windows";
		table[10] = "Applications";
		table[11] = "os.name";
		table[12] = "CrossTie";
		table[13] = "2000";
		table[14] = "Mac";
		table[15] = "usr";
		table[16] = "crosstie";
		table[17] = "Program Files";
		table[18] = "CrossTie";
		stringTable = table;
	}
}
