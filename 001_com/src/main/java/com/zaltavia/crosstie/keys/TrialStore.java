/*
 * Keeps trial data in its own record file, with the same life cycle as the licence store.
 * openStore opens the file or builds a new one of 512 seeded random ints stamped with magicValue
 * at magicSlot, and rebuilds it when that magic does not read back. matchesRecord writes a name,
 * two ints and a timestamp at fixed offsets, and the read methods fetch them one at a time. The
 * folder comes from os.name unless LicenseStore's directory property is set, in which case both
 * stores share that folder.
 */
package com.zaltavia.crosstie.keys;

import java.io.File;
import java.io.IOException;
import java.util.Random;

// Trial store on disk.
public final class TrialStore extends RecordFile {

	// payload size
	public static final int payloadSize = 2048;
	// magic value written at creation
	public static final long magicValue = 537786321L;

	// slot offset (long)
	public static final long magicSlot = 547L;

	// slot offset (string)
	public static final long nameSlot = 134L;

	// slot offset (long)
	public static final long longSlot = 235L;

	// slot offsets (int)
	public static final long intSlot = 111L;
	/**
	 * matchesRecord writes the version here and the count at intSlot, and readVersion and
	 * readCount read them back.
	 */
	public static final long intSlotB = 653L;

	// String table.
	private static final String[] stringTable;

	// Does file exist
	public static boolean fileExists() {
		return new File(storePath()).exists();
	}

	public static boolean hasFile() {
		// Gives the same answer as fileExists, to which it only delegates.
		return fileExists();
	}

	// Delete
	public static boolean deleteFile() {
		return new File(storePath()).delete();
	}

	public static TrialStore openStore() throws IOException {
		TrialStore store;
		// A missing file is built by createStore, and an existing one is opened by the constructor
		// before the magic check.
		if (!fileExists()) {
			store = createStore();
		} else {
			store = new TrialStore();
		}
		// A wrong magic causes the file to be deleted and rebuilt. IOException is thrown only if
		// the rebuilt store also fails, and a null from createStore is returned as null.
		if (store != null && !store.isMagicValid()) {
			deleteFile();
			store = createStore();
			if (store != null && !store.isMagicValid()) {
				throw new IOException();
			}
		}
		return store;
	}

	public int readVersion() throws IOException {
		return readIntAt((long) 653L);
	}

	public int readCount() throws IOException {
		return readIntAt((long) 111L);
	}

	public long readTimestamp() throws IOException {
		return readLongAt((long) 235L);
	}

	public String readName() throws IOException {
		return readStringAt((long) 134L);
	}

	public boolean matchesRecord(String name, int version, int count, long timestamp) {
		// Writes rather than compares, in the order name, version, count, timestamp; the chain
		// stops at the first failed write and keeps the earlier values.
		if (name == null) {
			return false;
		}
		return writeStringAt(nameSlot, name)
				&& writeIntAt((long) 653L, version)
				&& writeIntAt(intSlot, count)
				&& writeLongAt(longSlot, timestamp);
	}

	// Constructor
	private TrialStore() throws IOException {
		// Table entry 0, rw, goes to RecordFile along with the path.
		super(storePath(), stringTable[0]);
	}

	// Magic check.
	private boolean isMagicValid() {
		// Any read error counts as invalid, so openStore rebuilds the file.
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
	private static TrialStore createStore() throws IOException {
		// The generator is seeded from memoryFingerprint, and the parent directory is created
		// before the file is opened.
		Random random = new Random(memoryFingerprint());
		File file = new File(storePath());
		File parent = new File(file.getParent());
		parent.mkdirs();
		TrialStore store = new TrialStore();
		if (store != null) {
			try {
				// Stepping 2048 by 4 writes 512 random ints before the magic goes to offset 547.
				for (int written = 0; written < payloadSize; written += 4) {
					store.writeInt(random.nextInt());
				}
				// A failed magic write or any exception closes the store and deletes the file, so
				// the result is null.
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

	// Full store path.
	private static String storePath() {
		String separator = File.separator;
		StringBuffer path = new StringBuffer();
		// Example: an os.name containing Windows and NT gives separator, entry 3, separator, entry
		// 2. Any other Windows name, XP or not, gives separator and entry 7; Mac gives entry 1,
		// and anything else gives entry 8.
		String property = System.getProperty(stringTable[10]);
		String directory;
		if (property.indexOf(stringTable[5]) != -1) {
			if (property.indexOf(stringTable[9]) != -1) {
				directory = separator + stringTable[3] + separator
						+ stringTable[2];
			} else if (property.indexOf(stringTable[6]) != -1) {
				directory = separator + stringTable[7];
			} else {
				directory = separator + stringTable[7];
			}
		} else if (property.indexOf(stringTable[4]) != -1) {
			directory = separator + stringTable[1];
		} else {
			directory = separator + stringTable[8];
		}
		// Setting LicenseStore's directory property overrides everything above and places this
		// file in the same folder as the licence file.
		if (System.getProperty(LicenseStore.dirProperty) != null) {
			directory = System.getProperty(LicenseStore.dirProperty);
		}
		path.append(directory).append(separator);
		// The assembled file name begins with a dot, which Unix-like systems hide from default
		// listings.
		path.append(".");
		path.append("ct");
		path.append("sys");
		path.append("in");
		path.append("fo");
		path.append(".");
		path.append("b");
		path.append("in");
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
					key = 11;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 22;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	static {
		// Fills the table whose indices storePath and the constructor rely on.
		String[] table = new String[11];
		table[0] = "rw";
		table[1] = "Library";
		table[2] = "system32";
		table[3] = "WINNT";
		table[4] = "Mac";
		table[5] = "Windows";
		table[6] = "XP";
		table[7] = "Windows";
		table[8] = "etc";
		table[9] = "NT";
		table[10] = "os.name";
		stringTable = table;
	}
}
