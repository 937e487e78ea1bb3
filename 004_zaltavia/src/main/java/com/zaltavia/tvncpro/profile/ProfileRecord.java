package com.zaltavia.tvncpro.profile;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Implementation for recording profile information.
 */
public class ProfileRecord extends Message {
    protected int flags = 0;
    protected int xPosition = 0;
    protected int yPosition = 0;
    protected int width = 0;
    protected int height = 0;
    protected int depth = 0;
    protected int stride = 0;
    protected int mode = 0;
    protected String title = null;
    protected String author = null;
    protected String comment = null;
    protected String url = null;
    protected String path = null;
    protected String host = null;
    protected String label = null;
	
    
	private static final String[] names;
	
	// Decodes the labels used by toString
	static {
		String[] result = new String[17];
		
		int value = -1; 
		int index = 0;
		String key = "";
		
		while (true) { 
			value++;
			
			String input = key; 
			char[] chars = input.toCharArray();
			int count = chars.length;
			
			int k = 0;
			do {
				char original = chars[k];
				char codeVal;
				switch(k % 5) {
					case 0: codeVal = 0x3f; break;
					case 1: codeVal = 0x10; break;
					case 2: codeVal = 0x03; break;
					case 3: codeVal = 0x5b; break;
					default: codeVal = 0x02; break;
				}
				chars[k] = (char)(original ^ codeVal);
				k++;
			} while (k < count);
			String name = new String(chars).intern();
			
			switch (value) {
				case 0: result[index++] = name; key = ""; break;
				case 1: result[index++] = name; key = ""; break;
				case 2: result[index++] = name; key = ""; break;
				case 3: result[index++] = name; key = ""; break;
				case 4: result[index++] = name; key = ""; break;
				case 5: result[index++] = name; key = ""; break;
				case 6: result[index++] = name; key = ""; break;
				case 7: result[index++] = name; key = ""; break;
				case 8: result[index++] = name; key = ""; break;
				case 9: result[index++] = name; key = ""; break;
				case 10: result[index++] = name; key = ""; break;
				case 11: result[index++] = name; key = ""; break;
				case 12: result[index++] = name; key = ""; break;
				case 13: result[index++] = name; key = ""; break;
				case 14: result[index++] = name; key = ""; break;
				case 15: result[index++] = name; key = ""; break;
				case 16: result[index++] = name; break;
			}
			if (value == 16) break;
		} 
		names = result;
	} 

    
    /**
     * Read in the value for this item 
     *
     * @param stream 
     *            the DataInputStream on which to read the record.
     *
     * @param blockLength 
     *            the length of the record block, needed as the length of the records
     *            can vary this specifies how far to move through the stream to get to
     *            the next record.
     *
     * @return a Message instance
     *
     * @throws IOException
     *             thrown if there are problems reading the stream.
     */
    public static Message read(DataInputStream stream, int blockLength) throws IOException {
        ProfileRecord record = new ProfileRecord();
        int used = 0;
        
        try {
            if (blockLength >= (32)) {
                record.flags = stream.readInt();
                record.xPosition = stream.readInt();
                record.yPosition = stream.readInt();
                record.width = stream.readInt();
                record.height = stream.readInt();
                record.depth = stream.readInt();
                record.stride = stream.readInt();
                record.mode = stream.readInt();
            }
        } catch (IOException e) {
            throw e;
        }

        used = blockLength - (32);
        if (used > 0) {
            int index;
            int start = 0;    
            byte[] block = readBlock(stream, used);
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.title = new String(block, start, index - start);
                start = index+1;
            }
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.author = new String(block, start, index - start);
                start = index+1;
            }
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.comment = new String(block, start, index - start);
                start = index+1;
            }
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.url = new String(block, start, index - start);
                start = index+1;
            }
            index = indexOfZero(block, start);
            if (index != -1) {
                record.path = new String(block, start, index - start);
                start = index+1;
            }
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.host = new String(block, start, index - start);
                start = index+1;
            }
            
            index = indexOfZero(block, start);
            if (index != -1) {
                record.label = new String(block, start, index - start);
                start = index+1;
            }
        }
        
        record.size();
        return record;
    }

    /**
     * Reads the given number of bytes in chunks, so that storage grows only
     * with the data actually present in the stream.
     */
    private static byte[] readBlock(DataInputStream stream, int length) throws IOException {
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int count = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (count < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, count);
            remaining -= count;
        }
        return buffer.toByteArray();
    }
   
    /** Default constructor setting the record type and clearing all items */
    public ProfileRecord() {
        super();
        
        type = 2001;
        flags = 0;
        xPosition = 0;
        yPosition = 0;
        width = 0;
        height = 0;
        depth = 0;
        stride = 0;
        mode = 0;
        title = null;
        author = null;
        comment = null;
        url = null;
        path = null;
        host = null;
        label = null;
    }
   
    /** 
     * Get the flags set for this record
     * @return the set flags
     */
    public int getFlags() {
        return flags;
    }
 
    /**
     * Set the flags for this profile
     * @param flags - the new set of flags for this profile
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Get the saved configuration XPosition
     * @return the value of the displays XPosition when saved
     */
    public int getXPosition() {
        return xPosition;
    }

    /**
     * Set the XPosition for this profile
     * @param xPosition - new X location on screen
     */
    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    /** 
     * Get the saved configuration YPosition.
     * @return the value of the displays YPosition when saved
     */
    public int getYPosition() {
        return yPosition;
    }

    /**
     * Set the Y position on the screen for the display
     * @param yPosition - new Y location on screen
     */
    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    /** 
     * Get the width of the saved display
     * @return the width of the saved display
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set the width of the display
     * @param width - the width of the display
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Get the height of the display from the profile
     * @return the height of the profiled display
     */
    public int getHeight() {
        return height;
    }

    /**
     * Set the height of the profiled display
     * @param height - the new height of the display
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Get the depth of the profile
     * @return the depth of the profile
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Set the depth value for this profile
     * @param depth - new depth value
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Get the current stride value saved in this profile
     * @return the saved stride value
     */
    public int getStride() {
        return stride;
    }

    /**
     * Set the stride value for this profile
     * @param stride - the stride value to set for this profile
     */
    public void setStride(int stride) {
        this.stride = stride;
    }

    /**
     * Get the mode value for this record
     * @return the mode value set in this record
     */
    public int getMode() {
        return mode;
    }

    /**
     * Set the mode value for this profile
     * @param mode - the new value of the mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Get the title set for this record
     * @return the title set for this profile
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set a title for this profile record
     * @param title - a descriptive title for this profile
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get the author of this record
     * @return the author of this profile
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Set the author of this profile
     * @param author - creator of this profile
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /** 
     * Get the users comment for this profile
     * @return the comment saved in this profile
     */
    public String getComment() {
        return comment;
    }

    /**
     * Set a comment for this profile
     * @param comment - saved comment for this profile
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Get the originating URL for this profile
     * @return the URL this profile was created from
     */
    public String getUrl() {
        return url;
    }

    /** 
     * Set the URL associated with this profile
     * @param url - the URL this profile was created from
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Get the path for this record
     * @return the path associated with this record if used
     */
    public String getPath() {
        return path;
    }
    
    /**
     * Set the path for this profile.
     * @param path - the associated path with this profile
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Get the host recorded with this profile
     * @return the host set for this profile
     */
    public String getHost() {
        return host;
    }

    /**
     * Set the host for the profile record
     * @param host - the host for this profile
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Get the label for this profile record
     * @return the label of this profile.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the label for this profile record
     * @param label - set to a user friendly label for finding the profile
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Implementation for returning the length of this record
     * @return 32 plus the length of each string and its terminating zero byte
     */
    @Override
    public int size() {
        length = 32;
        
        if (title != null) {
            length += title.length();
        }
        length++;

        if (author != null) {
            length += author.length();
        }
        length++;
        
        if (comment != null) {
            length += comment.length();
        }
        length++;
        
        if (url != null) {
            length += url.length();
        }
        length++;

        if (path != null) {
            length += path.length();
        }
        length++;
        
        if (host != null) {
            length += host.length();
        }
        length++;

        if (label != null) {
            length += label.length();
        }
        length++;
        
        return (length);
    }

    /**
     * Implementation of the writeTo method, fills the DataOutputStream with the
     * values of this record
     *
     * @param stream is the DataOutputStream on which to fill the values of this
     *               object.
     *
     * @throws IOException
     *             thrown if there is a problem with the DataOutputStream.
     */
    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        try {
            size();

            stream.writeInt(this.type);
            stream.writeInt(this.length);
            stream.writeInt(this.flags);
            stream.writeInt(this.xPosition);
            stream.writeInt(this.yPosition);
            stream.writeInt(this.width);
            stream.writeInt(this.height);
            stream.writeInt(this.depth);
            stream.writeInt(this.stride);
            stream.writeInt(this.mode);
            
            if (title != null) {
                stream.writeBytes(title);
            }

            try {
                stream.writeByte(0);
                if (author != null) {
                    stream.writeBytes(author);
                }
            } catch (IOException e) {
                throw e;
            }

            try {
                stream.writeByte(0);
                if (comment != null) {
                    stream.writeBytes(comment);
                }
            } catch (IOException e) {
                throw e;
            }

            try {
                stream.writeByte(0);
                if (url != null){
                    stream.writeBytes(url);
                }
            } catch (IOException e) {
                throw e;
            }

            try {
                stream.writeByte(0);
                if (path != null) {
                    stream.writeBytes(path);
                }
            } catch (IOException e) {
                throw e;
            }

            try {
                stream.writeByte(0);
                if (host != null) {
                    stream.writeBytes(host);
                }
            } catch (IOException e) {
                throw e;
            }
            
            try {
                stream.writeByte(0);
                if (label != null) {
                    stream.writeBytes(label);
                }
            } catch (IOException e) {
                throw e;
            }
            
            stream.writeByte(0);
        } catch (IOException e) {
            throw e;
        }
    }
    
    /**
     * Method for default toString behaviour
     *
     * @return the base record description followed by every field of this profile.
     */
    @Override
    public String toString() {
        String result = "";

        result += names[2] + super.toString() + "\n"; 
        result += names[9] + Integer.toHexString(this.flags) + "\n";
        result += names[5] + this.xPosition + "\n";
        result += names[16] + this.yPosition + "\n";
        result += names[7] + this.width + "\n";
        result += names[10] + this.height + "\n";
        result += names[4] + this.depth + "\n";
        result += names[8] + this.stride + "\n";
        result += names[0] + this.mode + "\n"; 
        result += names[1] + this.title + "\n";
        result += names[14] + this.author + "\n";
        result += names[6] + this.comment + "\n";
        result += names[15] + this.url + "\n";
        result += names[13] + this.path + "\n";
        result += names[12] + this.host + "\n";
        result += names[3] + this.label + "\n";
        result += names[11];
       
        return (result); 
    }
}
