/*
 * Tree node that carries a label, a leaf flag and a count of seconds. It orders itself first by
 * the base ordering, then by label, then by leaf flag. Leaves render as label, base text and an
 * elapsed time; branches render as label and base text.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * A <code>TreeNode</code> displaying a label and duration information.
 */
public class DurationTreeNode extends TreeNode {

	static final long serialVersionUID = 7905067714061817294L;

	static {
		// Index 0 and index 3 wrap the base text for a leaf, index 1 follows the day count, and
		// index 2 joins label and base text for a branch.
		final String[] results = new String[4];
		results[0] = " (";
		results[1] = "d ";
		results[2] = " on ";
		results[3] = ") ";
		formatParts = results;
	}

	/**
	 * Reverses the XOR encoding of the string constants.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			final int key;
			switch (j % 5) {
				case 0:
					key = 45;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 106;
					break;
				default:
					key = 79;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	/**
	 * Tells whether the given entry type is one of the timed types.
	 * @param      entryType  the entry type.
	 * @return     <code>true</code> for a timed type,
	 *             <code>false</code> otherwise.
	 */
	public static boolean isTimedType(final int entryType) {
		// Only the four types 2, 5, 6 and 24 count as timed; any other value returns false.
		if ((entryType == 2) ||
		    (entryType == 6) ||
		    (entryType == 24) ||
		    (entryType == 5)) {
			return true;
		}

		return false;
	}

	final static String[] formatParts;

	private int seconds;
	private boolean leaf;
	private String label;

	public DurationTreeNode(final NodeState nodeMeta,
			final boolean leaf,
			final String label,
			final int seconds) {
		super(nodeMeta);
		setLabel(label);
		setLeaf(leaf);
		setSeconds(seconds);
	}

	public DurationTreeNode(final NodeState nodeMeta,
			final boolean leaf,
			final String label) {
		this(nodeMeta, leaf, label, 0);
	}
	public DurationTreeNode(final NodeState nodeMeta,
			final boolean leaf) {
		this(nodeMeta, leaf, "");
	}

	@Override
	public int compareTo(final TreeNode o) {
		// Any node that is not a DurationTreeNode is compared by the base ordering alone.
		if (!(o instanceof DurationTreeNode)) {
			return super.compareTo(o);
		}

		final DurationTreeNode t = (DurationTreeNode)o;
		int result = super.compareTo(o);
		if (result != 0) {
			return result;
		}

		// A non-null label sorts before a null one; two null labels fall through to the leaf
		// check.
		if (t.label == null) {
			if (label != null) {
				return -1;
			}
		} else {
			if (label == null) {
				return 1;
			} else {
				result = label.compareTo(t.label);
				if (result != 0) {
					return result;
				}
			}
		}

		// A branch sorts before a leaf, so this returns -1 when this node is a branch and the
		// other is a leaf.
		if (t.leaf) {
			if (!leaf) {
				return -1;
			}
		} else {
			if (leaf) {
				return 1;
			}
		}

		return 0;
	}

	public void setLeaf(final boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isLeafFlag() {
		return leaf;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setSeconds(final int seconds) {
		this.seconds = seconds;
	}

	public int getSeconds() {
		return seconds;
	}

	@Override
	public String toString() {
		if (!isLeafFlag()) {
			return getLabel() + formatParts[2] +
			super.toString();
		}

		// For 90061 seconds this gives s=1, m=1, h=1, d=1 and renders as "1d 1:01:01". Seconds and
		// minutes are always two digits; hours and days are unpadded and left out when zero.
		final int s = getSeconds() % 60;
		final int m = (getSeconds() / 60) % 60;
		final int h = (getSeconds() / 3600) % 24;
		final int d = getSeconds() / 86400;

		String e;
		if (s < 10) {
			e = "0" + s + "";
		} else {
			e = s + "";
		}
		if (m < 10) {
			e = "0" + m + ":" + e;
		} else {
			e = m + ":" + e;
		}
		if (h > 0) {
			e = h + ":" + e;
		}
		if (d > 0) {
			e = d + formatParts[1] + e;
		}
		return getLabel() + formatParts[0] + super.toString() + formatParts[3] + e;
	}

	/**
	 * The leaf status comes from the stored flag set in the constructor, not from any children.
	 */
	@Override
	public boolean isLeaf() {
		return isLeafFlag();
	}

	@Override
	public Object clone() {
		// The three fields are copied under this node's lock so they are read together; a null
		// from the base clone is passed through unchanged.
		final DurationTreeNode node = (DurationTreeNode)super.clone();

		if (node == null) {
			return null;
		}
		synchronized(this) {
			node.label = label;
			node.seconds = seconds;
			node.leaf = leaf;
		}
		
		return node;
	}	
}
