package com.zaltavia.tvncpro.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
   This class is used to carry the values of an item in an array
   of attributes.
*/
public class Attribute extends RfbMessage {

    /**
      The item kind is extracted from the flags field and represents
      the basic element type held by the item. An item always contains
      either an array of entries or a single element. The
      ITEM_ARRAY kind determines whether the item consists of an
      array of entries or a single element.
     */
    public final static int
        ITEM_INTEGER	= 0x00000001,
        ITEM_LONG      	= 0x00000002,
        ITEM_REAL      	= 0x00000004,
        ITEM_DOUBLE    	= 0x00000008,
        ITEM_BOOL      	= 0x00000010,
        ITEM_ARRAY     	= 0x00000020,
        ITEM_STRING    	= 0x00000040,
        ITEM_VALUE     	= 0x20000000,

        AMASK_ITEM_STATUS = 0xf0000000,
        AMASK_ITEM_KIND = 0x0fffffff;

    /** Flags contain the status of the item in its high
      order 4 bits as well as its kind in the low order 28 bits.
    */

    protected int flags;

    /**
       <p> The name of the attribute.</p>
    */
    protected String name;

    /**
       <p> Human readable description of the attribute. </p>
    */
    protected String description;

    /**
       <p> The value of the attribute; its presence is marked by
           the ITEM_VALUE status bit. </p>
    */
    protected String value;
    //--------------------------------------------------------------------------
    /**
       The number of entries held when the item is of the
       ITEM_ARRAY kind.
    */
    protected int size;
    protected Vector entries;
    //--------------------------------------------------------------------------

    private static final String[]
       labels = loadLabels();

    private static final String[] loadLabels() {
	final String[] encoded = {
	    "", "", "", "", "", "", "", "", "", "", ""
	};

	final String[] labels = new String[encoded.length];

	for( int index=0; index < encoded.length; index++) {
	    char data[] = encoded[index].toCharArray();

	    for( int position=0; position < data.length; position++) {
		int mask;

		switch( position % 5) {
		    case 0:
			mask = 74;
			break;
		    case 1:
			mask = 57;
			break;
		    case 2:
			mask = 52;
			break;
		    case 3:
			mask = 65;
			break;
		    default:
			mask = 81;
			break;
		}

		data[position] = (char)(data[position] ^ mask);
	    }

	    labels[index] = (new String(data)).intern();
	}

	return labels;
    }

    /**
       <code>read</code> is used to read an attribute item from an
       input stream. The given length is the size of the item body
       including its flags.

       @param in the input stream from which to read the message
       @param length the size of the message body

       @exception java.io.IOException is thrown if a read error occurs

       @return the message built based on the data from the input stream.
    */
    public static RfbMessage read( final DataInputStream in,
                                   final int length) throws IOException {
	Attribute result = null;

	result = new Attribute();

	result.flags = in.readInt();	// item flags

	if(( result.flags & ITEM_ARRAY) != 0) {
	    if( length > 4) {
		result = readEntries( result, in, (length - 4));
	    }
	} else {
	    if( length > 4) {
		byte[] data = new byte[( length - 4)];

		in.readFully( data);

		int offset = 0;

		/*
		 All optional values of an item have an extra delimiter
		 as terminator in case the corresponding value is set.
		 For text values we use the ASCII NUL to delimit.
		 A missing terminator ends the parsing.
		 */

		// ------------------------------------------------------------------
		if( 0 != (result.flags & ( ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING))) {
		    int end = indexOfZero( data, offset ); // terminator NUL

		    if( end != -1) {
			result.name = new String( data, offset, ( end - offset));

			offset = end + 1;
		    } else {
			return result;
		    }
		}

		// ------------------------------------------------------------------
		if( 0 != (result.flags & ( ITEM_LONG|ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING))) {
		    int end = indexOfZero( data, offset ); // terminator NUL

		    if( end != -1) {
			result.description = new String( data, offset, ( end - offset));

			offset = end + 1;
		    } else {
			return result;
		    }
		}

		// ------------------------------------------------------------------
		if( 0 != (result.flags & ITEM_VALUE)) {
		    int end = indexOfZero( data, offset ); // terminator NUL

		    if( end != -1) {
			result.value = new String( data, offset, ( end - offset));
		    } else {
			return result;
		    }
		}
	    }
	}

	result.computeLength();

	return result;
    }

    /**
       Reads the entry count as decimal text followed by the
       NUL-terminated entries. On malformed data the size is
       reset to zero.
    */
    private static Attribute readEntries( final Attribute result,
                                          final DataInputStream in,
                                          final int length) throws IOException {
	if( length <= 0) {
	    result.size = 0;
	    return result;
	}

	byte[] data = new byte[ length];

	in.readFully( data);

	int offset = 0;
	int end = indexOfZero( data, offset ); // entry count terminator NUL

	if( end == -1) {
	    result.size = 0;
	    return result;
	}

	String text = new String( data, offset, ( end - offset));

	offset = end + 1;

	int count;

	try {
	    count = Integer.parseInt( text);
	} catch( NumberFormatException e) {
	    result.size = 0;
	    return result;
	}

	// every entry takes at least its terminator NUL
	if( count < 0 || count > ( data.length - offset)) {
	    result.size = 0;
	    return result;
	}

	result.setSize( count);

	for( int index=0; index < count; index++) {
	    end = indexOfZero( data, offset ); // entry terminator NUL

	    if( end == -1) {
		result.size = 0;
		return result;
	    }

	    result.setEntry( index, new String( data, offset, ( end - offset)));

	    offset = end + 1;
	}

	return result;
    }

    /**
       Creates a new empty attribute item.
    */
    public Attribute() {
	super();
	type = 2;
	flags = 0;
	name = null;
	description = null;
	value = null;
	size = 0;
	entries = null;
    }

    /**
      Returns the kind of the item held in the low order 28 bits of the flags.
    */
    public int getKind() { return ( flags & AMASK_ITEM_KIND); }

    /**
      Sets the kind of the item; only the single-bit kinds are accepted.
    */
    public void setKind( int value) {
	value &= AMASK_ITEM_KIND;

	switch( value) {
	   case ITEM_INTEGER:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_INTEGER;
	     break;
	   case ITEM_LONG:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_LONG;
	     break;
	   case ITEM_REAL:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_REAL;
	     break;
	   case ITEM_DOUBLE:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_DOUBLE;
	     break;
	   case ITEM_BOOL:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_BOOL;
	     break;
	   case ITEM_ARRAY:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_ARRAY;
	     break;
	   case ITEM_STRING:
	     flags &= AMASK_ITEM_STATUS;
	     flags |= ITEM_STRING;
	     break;
	   default:
	     throw new IllegalArgumentException( labels[10] );
	}
    }
    //--------------------------------------------------------------------------

    /**
       The state of availability of the item is represented by the status flags of the given item.
    */
    public int getStatus() { return ( flags & AMASK_ITEM_STATUS); }

    /**
       Sets the status bits held in the high order 4 bits of the flags.
    */
    public void setStatus( int value) {
	value &= AMASK_ITEM_STATUS;

	flags &= AMASK_ITEM_KIND;
	flags |= value;
    }
    //--------------------------------------------------------------------------

    /**
       <p>This is an optional description of the item to provide further information.</p>
    */
    public String getDescription() { return description; }

    public void setDescription( String value) { description = value; }
    //--------------------------------------------------------------------------

    /**
       <p>The name of the item is stored as a NUL-terminated string.</p>
    */
    public String getName() { return name; }

    public void setName( String value) { name = value; }
    //--------------------------------------------------------------------------

    /**
       <p> The value of the item; setting it marks its presence in the status.</p>
    */
    public String getValue() { return value; }

    public void setValue( String value) {
	int state = getStatus();

	this.value = value;

	if( null != this.value) {
	    state |= ITEM_VALUE;
	    setStatus( state);
	} else {
	    setStatus( state & ~ITEM_VALUE);
	}
    }
    //--------------------------------------------------------------------------

    /**
       contains the number of elements saved in the array
    */
    public int  getSize() { return size; }

    public void setSize( int value) {
	size = value;

	if( null != entries) {
	    entries.setSize( size);
	} else {
	    entries = new Vector( size);
	    entries.setSize( size);
	}
    }
    //--------------------------------------------------------------------------

    /**
       Returns the entry at the given index, or null if there is
       no string stored there.
   */
    public String getEntry( int index) {
	String result = null;

	if( null != entries) {
	    Object object = entries.elementAt( index);

	    if( object instanceof String) {
		result = (String)object;
	    }
	}

	return result;
    }

    /**
       Stores an entry; the list of entries is created on first use.

       @param index the number of the field in the list
    */
    public void setEntry( int index, String value) {
	if( null == entries) {
	    entries = new Vector(( index * 2 + 5));
	    entries.setSize(( index * 2 + 5));
	}

	entries.setElementAt( value, index);
    }

    private int computeEntriesSize() {
	if(( flags & ITEM_ARRAY) == 0) {
	    length = 4; // flags
	} else {
	    int count = getSize();
	    String entry;

	    length = 4; // flags
	    length += ( ( String.valueOf( count )).length() + 1 ); // entry size + separator

	    for( int index=0; index < count; index++) {
		entry = getEntry( index );

		if( null != entry) {
		    length += ( entry.length() + 1 ); // text + separator
		} else {
		    length++; // separator
		}

		if( verbose) break;
	    }
	}

	return length;
    }

    /**
       Computes and stores the <em>length</em> field value
       of this item.

       @see <em>length</em>
    */
    @Override
    public int computeLength() {
	length = 4; // flags

	if(( flags & ITEM_ARRAY) != 0) {
	    length = computeEntriesSize();
	} else {
	    if(( flags & ( ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING)) != 0) {
		if( name != null) {
		    length += name.length();
		}
		length++; // separator
	    }

	    if(( flags & ( ITEM_LONG|ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING)) != 0) {
		if( description != null) {
		    length += description.length();
		}
		length++; // separator
	    }

	    if(( flags & ITEM_VALUE) != 0) {
		if( value != null) {
		    length += value.length();
		}
		length++; // separator
	    }
	}

	return length;
    }

    private void writeEntries( final DataOutputStream out) throws IOException {
	/*
	 The number of entries is written as decimal text terminated
	 by the ASCII NUL, followed by every entry terminated by the
	 ASCII NUL as well.
	*/
	    if(( flags & ITEM_ARRAY) != 0) {
		int count = getSize();
		String entry;

		out.writeBytes( String.valueOf( count )); // item entries size
		out.writeByte( 0 );

		for( int index=0; index < count; index++) {
		    entry = getEntry( index );

		    if( null != entry) {
			out.writeBytes( entry );
		    }

		    out.writeByte( 0 );

		    if( verbose) break;
		}
	    }
    }

    /**
       <code>write</code> is used to write a message to an output
       stream.

       @param out the output stream to write the message to

       @exception java.io.IOException is thrown if a I/O error occurs
    */
    @Override
    public void write(DataOutputStream out) throws IOException {
        computeLength();

	out.writeInt( type ); // item type
	out.writeInt( length ); // item length

	out.writeInt( flags ); // item flags

	if(( flags & ITEM_ARRAY) != 0) {
	    writeEntries( out );
	} else {
	    if(( flags & ( ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING)) != 0) {
		if( null != name) {
		    out.writeBytes( name );
		}

		out.writeByte( 0 );
	    }

	    if(( flags & ( ITEM_LONG|ITEM_REAL|ITEM_DOUBLE|ITEM_BOOL|ITEM_STRING)) != 0) {
		if( null != description) {
		    out.writeBytes( description );
		}

		out.writeByte( 0 );
	    }

	    if(( flags & ITEM_VALUE) != 0) {
		if( null != value) {
		    out.writeBytes( value );
		}

		out.writeByte( 0 );
	    }
	}
    }

    //--------------------------------------------------------------------------

    /**
       Returns a human readable text representation of this message.

       @return the text representation
    */
    @Override
    public String toString() {
       	String result = labels[7] +
                        super.toString() + "\n";

        result += labels[0] + Integer.toHexString( flags ) + labels[3] +
		  Integer.toBinaryString( flags ) + "" + "\n";

        // an array of entries or a single element
        if(( flags & ITEM_ARRAY) != 0) {
            int count = getSize();

            result += labels[2] + count + "\n";
            for( int index=0; index < count; index++) {
                result += labels[4] + index + labels[5] + getEntry( index );

                if( verbose) break;
            }

           result += "\n";
	} else {
	    result += labels[9] + name;
	    result += labels[1];
	    result += labels[6] + value + "\n";
	}

	result += labels[8];

        return result;
    }
}
