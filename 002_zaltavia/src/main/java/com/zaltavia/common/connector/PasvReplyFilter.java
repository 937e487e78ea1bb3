/*
 * Accumulates incoming bytes through BufferedConnector and splits them into CRLF-terminated lines.
 * For each line starting with RESPONSE_PREFIX, it overwrites the parenthesised field in the
 * caller's buffer with the endpoint from fetchEntry(5). The replacement is six comma-separated
 * decimals: four address bytes, then the port's high and low bytes. The new text is right-aligned
 * against the original closing parenthesis. A partial line is kept in the internal buffer until a
 * later call completes it.
 */
package com.zaltavia.common.connector;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PasvReplyFilter
    extends BufferedConnector
    implements Packet
{
	private static final boolean DEBUG_ENABLED = false;

	static final String RESPONSE_PREFIX;
    static final byte SPACE = (byte)' ';
    static final byte OPEN_PAREN = (byte)'(';
    static final byte CLOSE_PAREN = (byte)')';

    static
    {
        // decoded with a rolling five-value XOR key
        char[] chars = "".toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        RESPONSE_PREFIX = new String(chars).intern();
    }
    
    public PasvReplyFilter(int capacity, ConnectionContext context)
    {
        super(capacity, context);
    }
    
    /**
     * Returns the index of the '\r' in the first CRLF pair, or -1; stopping at limit - 1 keeps the
     * get(i + 1) in range. Example: "OK\r\n" scanned from 0 gives 2.
     */
    protected int findLineEnd(ByteBuffer buffer, int start, int limit)
    {
        int end = -1;
        boolean guard = Connection.controlFlag;
        int i = start;
        byte theByte;
        while(i < (limit - 1))
        {
        	theByte = buffer.get(i);
            if(guard) return theByte;
        	if(theByte == (byte)'\r' &&
        			buffer.get(i + 1) == (byte)'\n')
        	{
        		end = i;
        		if(!guard) break;
        	}
        	i++;
        	if(guard) break;
        }
        
        return end;
    }
    
    /**
     * Returns the first index of theByte in [start, limit), or -1 when absent.
     */
    protected int indexOfByte(ByteBuffer buffer, byte theByte, int start, int limit)
    {
        int found = -1;
        boolean guard = Connection.controlFlag;
        int i = start;
        byte theNext;
        while(i < limit)
        {
        	theNext = buffer.get(i);
            if(guard) return theNext;
        	if(theNext == theByte)
        	{
        		found = i;
        		if(!guard) break;
        	}
        	i++;
            if(guard) break;
        }
        
        return found;
    }
    
    /**
     * Uses absolute puts, so the buffer's position never moves. Copying stops at the end of
     * source, after maxBytes, or at the buffer limit, and the count copied is returned.
     */
    protected int copyBytesInto(byte[] source, ByteBuffer buffer, int start, int maxBytes)
    {
        int totalCopied = 0;
        boolean guard = Connection.controlFlag;
        int i = start; int s = 0;
        while(i < buffer.limit())
        {
        	if(guard) return s;
        	if((s >= source.length) || (totalCopied >= (maxBytes))) break;
            buffer.put(i, source[s]);
            i++; s++; totalCopied++;
            if(guard) break;
        }

        return totalCopied;
    }
    
    protected void rewriteAddress(ByteBuffer buffer, int start, int limit)
    {
        PeerEndpoint pe = fetchEntry(5);
        if(null == pe) return;
        int qI, cQI, length;
        // Both searches begin at start, so a ')' before the '(' makes length negative, and the
        // check below then leaves the line untouched.
        qI = indexOfByte(buffer, OPEN_PAREN, start, limit);
        cQI = indexOfByte(buffer, CLOSE_PAREN, start, limit);
        length = cQI - qI + 1;
        if((qI < 0) || (cQI < 0) || (length < 14)) return;
        int port = pe.getPort();
        int a1, a2, a3, a4;
        // Example: port 50000 gives p1 = 195 and p2 = 80, since 195 * 256 + 80 = 50000.
        int p1 = (port & 0xff00) >> 8;
        int p2 = (port & 0x00ff) >> 0;
        byte[] fullAddress = pe.getInetAddress().getAddress();
        a1 = fullAddress[0] & 0xff;
        a2 = fullAddress[1] & 0xff;
        a3 = fullAddress[2] & 0xff;
        a4 = fullAddress[3] & 0xff;
        
        String addressString;
        addressString = "(" + a1 + "," + a2 + "," + a3 + "," +
                a4 + "," + p1 + "," + p2 + ")";
        
        byte[] addressBytes;
        int addressLength = addressString.length();
        addressBytes = addressString.getBytes();
        
        // When the new text is shorter, the whole old span is blanked with spaces first. Example:
        // the 17-character "(10,0,0,5,195,80)" in a 24-byte span leaves 7 leading spaces.
        if(addressLength < (length))
        {
            byte[] tBytes = new byte[length];
            Arrays.fill(tBytes, SPACE);
            copyBytesInto(tBytes, buffer, qI, length);
        }
        
        copyBytesInto(addressBytes, buffer, cQI - addressLength + 1, addressLength);
    }

    /**
     * Appends the incoming data to the internal buffer and scans it line by
     * line, rewriting the address of matching replies in the given buffer.
     */
    @Override
    public void handle(ByteBuffer buffer, int offset, int length)
    {
    	boolean guard = Connection.controlFlag;
        if(null == buffer) return;
        if(!appendBuffer(buffer, offset, length)) return;
        
        // A buffer still in write mode is flipped so the scan reads from its start.
        if(this.buffer.limit() == this.buffer.capacity())
            this.buffer.flip();
        
        // delta is the number of carried-over bytes in front of the new chunk; subtracting it maps
        // internal indexes back to the caller's buffer.
        int delta = this.buffer.limit() - length;
        int position = this.buffer.position();
        int eI = 0;
        while(position <= (this.buffer.limit()))
        {
            eI = findLineEnd(this.buffer, position, this.buffer.limit());
            // Example: 5 carried bytes plus a 20-byte chunk give limit 25 and delta 5, so internal
            // position 5 maps to offset + 0. Lines that began in carried bytes are clamped to
            // offset.
            int pasvResponsePos = offset + Math.max(position - delta, 0);   
            if(guard) break;
            if((eI >= 0) || guard)
            {
                ByteBuffer theCopy = this.buffer.duplicate();

                // The copy includes the '\r' but not the '\n'. Reading through a duplicate leaves
                // this.buffer's position where it was.
                byte[] lineBytes = new byte[eI - position + 1];
                theCopy.get(lineBytes, 0, lineBytes.length);
                String line;
                line = new String(lineBytes);
                if(line.startsWith(RESPONSE_PREFIX))
                    this.rewriteAddress(buffer, pasvResponsePos, offset + eI + 1 - delta);
                
                // Steps past the CRLF pair to the next line.
                position = eI + 2;
                this.buffer.position(position);
            }
            else
            {
                eI = this.buffer.limit();
                break;
            }
        }
        
        // The loop ends in the else branch, so eI equals limit. Compaction then keeps an
        // unfinished line at the front for the next call, unless the limit already equals
        // capacity.
        if(eI < this.buffer.capacity())
            this.buffer.compact();
    }
}
