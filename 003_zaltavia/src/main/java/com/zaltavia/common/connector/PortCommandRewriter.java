package com.zaltavia.common.connector;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Rewrites the address and port between the parentheses of lines that start
 * with the command token, using the address and port of the local channel.
 * 
 */
public class PortCommandRewriter extends StreamFilter implements ConnectorComponent {
    private static final boolean VERBOSE = false;
	final static String commandToken = "227";
	final static byte SPACE = (byte)0x20;
	final static byte OPEN_PAREN = (byte)0x28;
	final static byte CLOSE_PAREN = (byte)0x29;

    /** 
     * @param bufsize to be used for translation
     * @param route passed on to the base filter
     * 
     */
    public PortCommandRewriter(final int bufsize, final FilterRoute route) {
        super(bufsize, route);
	}

    /**
     * Look for \r\n end-of-line
     * we will need to change this to look at the field contents
     * @param a_buffer
     * @param pos
     * @param lim
     * @return -1 or index of the \r
     */
    protected int indexOfCrLf(final ByteBuffer a_buffer, int pos, int lim){
        int rtn = -1;
        for(lim --; pos < lim; pos ++)
            if (a_buffer.get(pos) == /*'\r'*/ 13 && a_buffer.get(pos + 1)== 10) //\n ==10
                return pos;
        return rtn;
    }

	protected int indexOfByte(final ByteBuffer a_buffer, byte a_byte, int pos, int lim){
        int rtn = -1;
        for(; pos < lim; pos ++)
            if (a_buffer.get(pos) == a_byte)
                return pos;
        return rtn;
    }
	
    protected int copyBytes(final byte[] bytearray, final ByteBuffer a_buffer, int pos, int size) {
    	int d, s;
    	for (d = pos, s = 0; d < a_buffer.limit() && s < bytearray.length && s < size; d++, s++)
	    	a_buffer.put(d, bytearray[s]);
    	return s;
    }
    
    protected void rewritePortReply(final ByteBuffer a_buffer, int startPos, int endPos) {
    	ChannelInfo c = null;
        if (null == (c = getChannel(5))) return;
    	final int parenStrPos = indexOfByte(a_buffer, OPEN_PAREN, startPos, endPos);
    	final int parenEndPos = indexOfByte(a_buffer, CLOSE_PAREN, startPos, endPos);
    	final int parenLen = parenEndPos - parenStrPos + 1;
    	if (parenStrPos < 0 || parenEndPos < 0 || parenLen < 14) return;
    	final int portnum = c.getPort();
    	final byte[] ia = c.getInetAddress().getAddress();
    	String labelString = "(" + (ia[0] & 0xff) + "," + (ia[1] & 0xff) + "," + (ia[2] & 0xff) + "," + (ia[3] & 0xff) + "," 
    					+ ((portnum & 0xff00) >> 8) + "," + ((portnum & 0x00ff) >> 0) + ")";
    	final int replyLabelSize = labelString.length();
    	final byte[] replyLabel = labelString.getBytes();
    	if (replyLabelSize < parenLen) {
    		final byte[] spaces = new byte[parenLen];
    		Arrays.fill(spaces, SPACE);
    		copyBytes(spaces, a_buffer, parenStrPos, parenLen);
    	}
    	copyBytes(replyLabel, a_buffer, (parenEndPos - replyLabelSize + 1), replyLabelSize);
    }
	
	/**
     * Rewrites every complete line of the input that starts with the command token
     * @param a_buffer
     * @param br
     * @param ofs
     */
    @Override
    public void filterInput(final ByteBuffer a_buffer, final int br, final int ofs){
        if (null == a_buffer) return;
        if (!appendInput(a_buffer, br, ofs)) return;
		if (inputBuffer.limit() == inputBuffer.capacity())
			inputBuffer.flip();
		int prev_eol = inputBuffer.limit() - ofs;
		int crlf_pos, len;
		do {
		    int p = inputBuffer.position(), l = inputBuffer.limit();
		    crlf_pos = indexOfCrLf(inputBuffer, p, l);
		    int chunk_pos = br + Math.max(p - prev_eol, 0);
		    
		    if (crlf_pos >= 0) {
    		    ByteBuffer a_dup = inputBuffer.duplicate();
                len = crlf_pos - p + 1;
    		    byte[] chunk = new byte[len];
    			a_dup.get(chunk, 0, len);
                String chunk_str = new String(chunk);
                if (chunk_str.startsWith(commandToken)) {
                	rewritePortReply(a_buffer, chunk_pos, br + crlf_pos + 1 - prev_eol);
                }
                p=crlf_pos + 2;
                inputBuffer.position(p);
    		}
		} while (crlf_pos >= 0);
		if ((len = inputBuffer.limit()) < inputBuffer.capacity())
			inputBuffer.compact();
	}

	// each character is XORed with a repeating five-value key
	private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x3e;
					break;
				case 1:
					key = 0x67;
					break;
				case 2:
					key = 0x34;
					break;
				case 3:
					key = 0x57;
					break;
				default:
					key = 0x72;
					break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
	
}
