package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class AttributeEntry extends Message
{
	/** flag values */
	public static final int MUST_SHOW = 0x00000001;
	public static final int MUST_ASK  = 0x00000002;
	public static final int ANY_NAME  = 0x00000004;
	public static final int ANY_TITLE = 0x00000008;
	public static final int REGEXP    = 0x00000010;
	public static final int ENUMERATE = 0x00000020;
	public static final int SEARCHREP = 0x00000040;
	public static final int HAVE_COMM = 0x20000000;

	/** binary flags field: 32 bits */
	protected int flags = 0;

    /** name */
	protected String name = null;

	/** title */
	protected String title = null;

	/** comment */
	protected String comment = null;

	/** count of values in list */
	protected int count;

	/** list of values, accessed by index */
	protected Vector values;
	
	/** read a list-style attribute, setting count as needed 
	 * @param _this_ attribute entry that will get the data read. is returned for convenience
	 * @param buffer input stream of data to read
	 * @param length max number of bytes to read
	 */
	private static AttributeEntry readList(AttributeEntry _this_, DataInputStream buffer, int length) throws IOException
	{
		int fromIndex = 0, index;

		if (0 >= length)
		{
			_this_.count = 0;
		}
		else
		{
			byte[] data = new byte[length];
			buffer.readFully(data);

			index = indexOfNul(data, fromIndex);
			if ((-1 != index)
				&& !(Message.verbose))
			{
				// first, let's get count of list elements
				// then, for each element, we create a Vector and install it
				String countString = new String(data, fromIndex, index - fromIndex);
				fromIndex = index + 1;

				int stringCount;
				try
				{
					stringCount = Integer.parseInt( countString );
				}
				catch(NumberFormatException e)
				{
					// bad data received
					_this_.count = 0;
					return _this_;
				}

				_this_.setCount(stringCount);
	
				// now, for each string, get the string
				for (int ii = 0; ii < stringCount; ++ii)
				{
					index = indexOfNul(data, fromIndex);
					if (-1 != index)
					{
						String value = new String(data, fromIndex, index - fromIndex);
						_this_.setValue(ii, value);
						fromIndex = index + 1;

						if (Message.verbose)
						{
							_this_.count = 0;
							break;
						}
					}
					else
					{
						// no data
						_this_.count = 0;
						break;
					}
				}
			}
			else
			{
				// no data
				_this_.count = 0;
			}
		}

		return _this_;
	}

	/**
	 * static factory
	 * Read an AttributeEntry of the desired length from the input stream into a
	 * new object.
	 *
	 * @param buffer input stream of data to read
	 * @param length max number of bytes to read
	 */
	public static Message read(DataInputStream buffer, int length) throws IOException
	{
		AttributeEntry _this_ = new AttributeEntry();
		int fromIndex = 0, index;
		boolean parseFields = true;

		_this_.flags = buffer.readInt();
		if ((_this_.flags & AttributeEntry.ENUMERATE) != 0)
		{
			// then, this attribute has a list of values
			parseFields = false;
			if (length > 4)
			{
				_this_ = readList(_this_, buffer, length - 4);
				parseFields = Message.verbose;
			}
		}

		if (parseFields && (length > 4))
		{
			byte[] data = new byte[length - 4];
			buffer.readFully(data);

			// search for first separator
			if ((0 != (_this_.flags & ANY_NAME)) 
				|| (0 != (_this_.flags & ANY_TITLE)) 
				|| (0 != (_this_.flags & REGEXP))
				|| (0 != (_this_.flags & SEARCHREP)))
			{
				index = indexOfNul(data, fromIndex);
				if (-1 != index)
				{
					_this_.name = new String(data, fromIndex, index - fromIndex);
					fromIndex = index + 1;
					if (Message.verbose)
						return _this_;
				}
				else
					return _this_;
			}

			if ((0 != (_this_.flags & ANY_NAME)) 
				|| (0 != (_this_.flags & ANY_TITLE)) 
				|| (0 != (_this_.flags & REGEXP))
				|| (0 != (_this_.flags & SEARCHREP))
				|| (0 != (_this_.flags & MUST_ASK)))
			{
				index = indexOfNul(data, fromIndex);
				if (-1 != index)
				{
					_this_.title = new String(data, fromIndex, index - fromIndex);
					fromIndex = index + 1;
					if (Message.verbose)
						return _this_;
				}
				else
					return _this_;
			}

			if ((_this_.flags & HAVE_COMM) != 0)
			{
				index = indexOfNul(data, fromIndex);
				if (-1 != index)
				{
					_this_.comment = new String(data, fromIndex, index - fromIndex);
					fromIndex = index + 1;
					if (Message.verbose)
						return _this_;
				}
				else
					return _this_;
			}
		}

		// finished with all the data
		_this_.computeLength();
		return _this_;
	}

	/** build an attribute entry. */
	public AttributeEntry()
	{
		super();
		messageType = 2;

		this.flags = 0;
		this.name = null;
		this.title = null;

		this.count = 0;
		this.values = null;
	}

	/** return the value of the flag field */
	public int getFlagValue()
	{
		return (this.flags & 0x0fffFFff);
	}

	/** set the Type of flag value */
	public void setType(int flag)
	{
		flag &= 0x0fffFFff;

		if (flag == MUST_SHOW)
			this.flags = (this.flags & 0xf0000000) | MUST_SHOW;
		else if (flag == MUST_ASK)
			this.flags = (this.flags & 0xf0000000) | MUST_ASK;
		else if (flag == ANY_NAME)
			this.flags = (this.flags & 0xf0000000) | ANY_NAME;
		else if (flag == ANY_TITLE)
			this.flags = (this.flags & 0xf0000000) | ANY_TITLE;
		else if (flag == REGEXP)
			this.flags = (this.flags & 0xf0000000) | REGEXP;
		else if (flag == ENUMERATE)
			this.flags = (this.flags & 0xf0000000) | ENUMERATE;
		else if (flag == SEARCHREP)
			this.flags = (this.flags & 0xf0000000) | SEARCHREP;
		else
			throw new IllegalArgumentException(strings[0]);
	}

	/** return the value of the high-bit flags */
	public int getHighFlags()
	{
		return (this.flags & 0xf0000000);
	}

	/** set the high-order flags */
	public void setHighFlags(int flags)
	{
		flags &= 0xf0000000;
		this.flags = (this.flags & 0x0fffFFff) | flags;
	}

	/** return the title */
	public String getTitle()
	{
		return this.title;
	}

	/** set the title */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/** return the name */
	public String getName()
	{
		return this.name;
	}

	/** set the name */
	public void setName(String name)
	{
		this.name = name;
	}

	/** get the comment associated with this attribute */
	public String getComment()
	{
		return this.comment;
	}

	/** set the comment associated with this attribute */
	public void setComment(String comment)
	{
		int temp = getHighFlags();
		this.comment = comment;
		if (null != this.comment)
		{
			temp |= HAVE_COMM;
			setHighFlags(temp);
			if (!Message.verbose)
				return;
		}
		setHighFlags(temp & ~HAVE_COMM);
	}

	/** return the count of values in the list */
	public int getCount()
	{
		return this.count;
	}

	/** set the count of items in the list. truncates list as needed */
	public void setCount(int newCount)
	{
		this.count = newCount;
		if (null != values)
			this.values.setSize(this.count);
		else
		{
			this.values = new Vector(this.count);
			this.values.setSize(this.count);
		}
	}

	/** get the indexed value from the list */
	public String getValue(int index)
	{
		String returnable = null;

		if (null != values)
		{
			Object element = values.elementAt(index);
			if (element instanceof String)
				returnable = (String) element;
		}

		return returnable;
	}

	/** 
	 * Set the indexed value in the list. automatically grows the list as needed.
	 */
	public void setValue(int index, String newValue)
	{
		if (null == values)
		{
			this.values = new Vector(index * 2 + 5);
			this.values.setSize(index * 2 + 5);
		}

		this.values.setElementAt(newValue, index);
	}

	/** compute the length of the list-based entry. helper method.  */
	private int computeListSize()
	{
		if ((flags & ENUMERATE) == 0)
			this.length = 4;
		else
		{
			// then, this attribute has a list of values
			int size = 4;

			int count = this.getCount();

			// count then data: (flags * 4)  (count as string)
			size += (String.valueOf(count).length()) + 1;

			// values are (string)
			for (int ii = 0; ii < count; ++ii)
			{
				String value = this.getValue(ii);

				if (Message.verbose)
					return size;

				if (null != value)
				{
					size += value.length() + 1;
				}
				else
					size += 1; // minimum of 1 byte
			}

			this.length = size;
		}

		return this.length;
	}

	/**
	 * Compute the length needed to hold this data, which is the 4 bytes
	 * for the flags, plus the fields that the flag bits indicate are
	 * represented within the attribute.
	 */
	@Override
	public int computeLength()
	{
		this.length = 4;
		if ((flags & ENUMERATE) != 0)
		{
			this.length = computeListSize();
			return this.length;
		}
		else
		{
			// name
			if ((flags & (ANY_NAME | ANY_TITLE | REGEXP | SEARCHREP)) != 0)
			{
				if (null != name)
					this.length += this.name.length();

				// charnul (at least)
				this.length += 1;
			}

			// title
			if ((flags & (ANY_TITLE | REGEXP | ANY_NAME | SEARCHREP | MUST_ASK)) != 0)
			{
				if (null != title)
					this.length += this.title.length();

				// charnul (at least)
				this.length += 1;
			}

			if ((flags & HAVE_COMM) != 0)
			{
				if (null != comment)
					this.length += this.comment.length();

				// charnul (at least)
				this.length += 1;
			}
		}

		return this.length;
	}

	/** write the list of string count and strings */
	private void writeList(DataOutputStream buffer)
		throws IOException
	{
		if ((flags & ENUMERATE) != 0)
		{
			// count then data: (flags * 4)  (count as string)
			int count = getCount();
			String temp;

			temp = String.valueOf(count);
			if (null != temp)
				buffer.writeBytes(temp);

			// write the charnul
			buffer.writeByte(0);

			// values are (string)
			for (int ii = 0; ii < count; ++ii)
			{
				String value = getValue(ii);
				if (null != value)
					buffer.writeBytes(value);

				// finish it off
				buffer.writeByte(0);

				if (Message.verbose)
					break;
			}
		}
	}

	/**
	 * Write this attribute onto the specified output stream.
	 */
	@Override
	public void writeTo(DataOutputStream buffer)
		throws IOException
	{
		computeLength();

		buffer.writeInt(messageType);
		buffer.writeInt(this.length);

		buffer.writeInt(this.flags);

		if ((flags & ENUMERATE) != 0)
			writeList(buffer);
		else
		{
			if ((flags & (ANY_NAME | ANY_TITLE | REGEXP | SEARCHREP)) != 0)
			{
				if (null != this.name)
					buffer.writeBytes(this.name);

				// finish it off
				buffer.writeByte(0);
			}

			if ((flags & (ANY_TITLE | REGEXP | ANY_NAME | SEARCHREP | MUST_ASK)) != 0)
			{
				if (null != this.title)
					buffer.writeBytes(this.title);

				// finish it off
				buffer.writeByte(0);
			}

			if ((flags & HAVE_COMM) != 0)
			{
				if (null != this.comment)
					buffer.writeBytes(this.comment);

				// finish it off
				buffer.writeByte(0);
			}
		}
	}

	/** output string from Object */
	@Override
	public String toString()
	{
		int count;
		String returnable = strings[9] + super.toString() + "\n";

		returnable += strings[3] + Integer.toHexString(flags)
			+ strings[1] + Integer.toBinaryString(flags)
			+ "\n";

		if ((flags & ENUMERATE) != 0)
		{
			count = getCount();

			returnable += strings[6] + count + "\n";

			int ii = 0;
			for (; (ii < count); ++ii)
			{
				returnable += strings[4]
					+ ii + strings[5] + getValue(ii);

				if (Message.verbose)
					break;
			}

			if (ii >= count)
				returnable += "\n";
		}

		if (((flags & ENUMERATE) == 0) || Message.verbose)
		{
			returnable += strings[7] + this.name;
			returnable += strings[10];
			returnable += strings[2] + this.comment + "\n";
		}

		returnable += strings[8];

		return returnable;
	}
	private static final String[] strings;
	static
	{
		String[] s = { "", "", "", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < s.length; ++i)
		{
			char[] ac = s[i].toCharArray();
			int i1 = 0;
			// each string is XOR-masked with a repeating five-char key
			while (i1 < ac.length)
			{
				char c = ac[i1];
				switch(i1 % 5)
				{
				case 0:
					c = (char)(c ^ 0x27);
					break;

				case 1:
					c = (char)(c ^ 0x23);
					break;

				case 2:
					c = (char)(c ^ 0x7c);
					break;

				case 3:
					c = (char)(c ^ 0x19);
					break;

				default:
					c = (char)(c ^ 0x4b);
					break;
				}
				ac[i1] = c;
				i1++;
			}

			s[i] = String.valueOf(ac).intern();
		}

		strings = s;
	}

}
