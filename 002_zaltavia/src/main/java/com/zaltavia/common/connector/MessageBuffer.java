/*
 * Wraps a ByteBuffer that alternates between writing and reading, and tells the two phases apart
 * by its limit. A limit equal to capacity means write mode, where position counts the bytes
 * written. A smaller limit means read mode after a flip. The complete flag marks a buffer filled
 * to capacity. Writers call clear, beginWrite, put through getBuffer, then endWrite; readers call
 * beginRead, get, then resetToMark.
 */
package com.zaltavia.common.connector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageBuffer {
	private static final boolean DEBUG_ENABLED = false;

	ByteBuffer buffer;
    boolean complete = false, writing, marked;
    int writeStart, readMark;
    
    MessageBuffer(int capacity)
    {
        buffer = ByteBuffer.allocate(capacity);
        buffer.order(ByteOrder.BIG_ENDIAN);
        init();
    }
    
    /**
     * Keeps the supplied buffer's byte order, position and limit; init resets only the flags.
     */
    MessageBuffer(ByteBuffer buffer)
    {
        this.buffer = buffer;
        init();
    }
    
    private void init()
    {
        complete = false;
        writeStart = 0;
        writing = false;
        readMark = 0;
        marked = false;
    }
    
    public ByteBuffer getBuffer()
    {
        return buffer;
    }
    
    public boolean isComplete()
    {
        return complete;
    }
    
    /**
     * Setting true exposes the whole backing array from index 0, however many bytes were put.
     */
    public void setComplete(boolean completed)
    {
        try
        {
            complete = completed;
            if(complete)
            {
            	buffer.limit(buffer.capacity());
            	buffer.position(0);
            }
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    /**
     * Example with capacity 10: after writing 4 bytes it returns 4; after beginRead flips the
     * buffer to limit 4 and one byte is read, it returns 3.
     */
    public int available()
    {
        try
        {
            if(complete)
            {
                if(buffer.limit() == buffer.capacity())
                    return buffer.capacity();
            }
            if(buffer.limit() == buffer.capacity())
            {
                return buffer.position();
            }
            else
            {
                return buffer.limit() - buffer.position();
            }
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    public void clear()
    {
        buffer.clear();
        init();
    }
    
    public int getPosition()
    {
        return buffer.position();
    }
    
    public MessageBuffer setPosition(int p) throws IllegalArgumentException
    {
        buffer.position(p);
        return this;
    }
    
    public int getLimit()
    {
        return buffer.limit();
    }
    
    public MessageBuffer setLimit(int l) throws IllegalArgumentException
    {
        try
        {
            buffer.limit(l);
            if(l == buffer.capacity())
            {
                if(0 == buffer.position())
                    complete = true;
            }
            else if(l < buffer.capacity())
            {
                complete = false;
            }
            return this;
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    public int getCapacity()
    {
        return buffer.capacity();
    }
    
    
    /**
     * In read mode only the bytes past the limit count, so capacity 10 with limit 4 gives 6
     * however much has been read.
     */
    public int remainingSpace()
    {
        try
        {
            if(complete)
                return 0;
            if(buffer.limit() == buffer.capacity())
            {
                return buffer.capacity() - buffer.position();
            }
            else
            {
                return buffer.capacity() - buffer.limit();
            }
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    /**
     * A complete buffer refuses writes. From read mode, compact moves the unread bytes to the
     * front and returns to write mode after them, so new data is appended rather than overwriting
     * them.
     */
    public boolean beginWrite()
    {
        try
        {
            if(complete)
                return false;
            if(buffer.limit() < buffer.capacity())
                buffer.compact();
            writeStart = buffer.position();
            writing = true;
            return true;
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    public void endWrite()
    {
        try
        {
            if(buffer.position() == buffer.capacity())
                complete = true;
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
        writing = false;
    }
    
    /**
     * A full buffer flipped for reading also has limit equal to capacity, so position 0 is what
     * keeps it from being flipped again.
     */
    public boolean beginRead()
    {
        try
        {
            if(!complete)
            {
                if((0 == buffer.position()) && 
                    (buffer.limit() == buffer.capacity()))
                {    // nothing has been written yet
                    return false;
                }
            }
            if(buffer.limit() == buffer.capacity())
            {   // still in write mode, switch to reading
                if(buffer.position() > 0)
                {
                    buffer.flip();
                }
            }
            readMark = buffer.position();
            marked = true;
            return true;
        }       
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
    
    /**
     * Position is not moved back to readMark. Once bytes have been consumed, a full buffer still
     * at limit capacity is compacted into write mode. When every readable byte is gone, the buffer
     * is cleared to an empty write state.
     */
    public void resetToMark()
    {
        try
        {
            if(buffer.position() > readMark)
            {
                complete = false;
                if(buffer.limit() == buffer.capacity())
                    buffer.compact();
            }
            marked = false;
            if(buffer.position() == buffer.limit())
            {
                this.clear();
            }
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
    }
}
