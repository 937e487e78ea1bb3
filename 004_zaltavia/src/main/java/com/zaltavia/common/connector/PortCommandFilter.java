package com.zaltavia.common.connector;

import java.nio.ByteBuffer;

public class PortCommandFilter extends BufferedFilter implements Connector
{
	private static final boolean DEBUG = false;
	static final String prefix;
	static final byte SPACE = (byte)' ';
	static final byte OPEN_PAREN = (byte)'(';
	static final byte CLOSE_PAREN = (byte)')';

	static
	{
		prefix = decode("");
	}

	// Restores a string literal that is stored in encoded form
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		for(int i = 0;i<cs.length;i++)
		{
			int k;
			switch(i % 5)
			{
				case 0: k = 16; break;
				case 1: k = 113; break;
				case 2: k = 69; break;
				case 3: k = 122; break;
				default: k = 91; break;
			}
			cs[i] = (char)(cs[i] ^ k);
		}
		return new String(cs).intern();
	}

	public PortCommandFilter(int bufferCapacity, FilterChain next)
	{
		super(bufferCapacity, next);
	}

	// Returns the index of the first CR LF pair in the range, or -1
	protected int findLineEnd(ByteBuffer b, int begin, int end)
	{
		int r;

		r = -1;
		for(int i = begin;i<end-1;i++)
		{
			if(b.get(i) == '\r' && b.get(i + 1) == '\n')
			{
				r = i;
				break;
			}
		}
		return r;
	}

	protected int indexOf(ByteBuffer src, byte item, int begin, int end)
	{
		int r;

		r = -1;
		for(int i = begin;i<end;i++)
		{
			if(src.get(i) == item)
			{
				r = i;
				break;
			}
		}
		return r;
	}

	// Copies up to length bytes of src into dst starting at offset
	protected int copyInto(byte[] src, ByteBuffer dst, int offset, int length)
	{
		int srci, dsti;

		srci = 0;
		dsti = offset;
		// Put src into dst
		for(int count = 0;dsti<dst.limit()&&srci<src.length&&count<length;dsti++,srci++,count++)
		{
			dst.put(dsti, src[srci]);
		}
		return srci;
	}

	protected void rewritePortCommand(ByteBuffer src, int begin, int end)
	{
		ServerReply r;

		r = reply(5);
		if(r == null) return;
		// Locate the parenthesised address "(h1,h2,h3,h4,p1,p2)"
		int open = indexOf(src, OPEN_PAREN, begin, end),
			close = indexOf(src, CLOSE_PAREN, begin, end),
			portEndRegion = close - open + 1;
		if(open < 0 || close < 0 || portEndRegion < 14) return;
		int port = r.getPort();
		byte[] addr = r.getInetAddress().getAddress();
		// Convert the local server address and port
		String loc = "("+(addr[0] & 0xff)+","+(addr[1] & 0xff)+","+(addr[2] & 0xff)+","+(addr[3] & 0xff)+","+((port & 0xff00) >> 8)+","+((port & 0xff) >> 0)+")";
		// Overwrite the source buffer up to the close paren
		// Fill the region with spaces
		if(loc.length() < portEndRegion)
		{
			byte[] fill = new byte[portEndRegion];
			java.util.Arrays.fill(fill, SPACE);
			copyInto(fill, src, open, fill.length);
		}
		// Write our address so that it ends at the close paren
		copyInto(loc.getBytes(), src, close - loc.length()+1, loc.length());
	}

	@Override
	public void filter(ByteBuffer src, int start, int limit)
	{
		int firstCR, lineBegin, sbegin, offset;
		String line;

		if(src == null) return; // Return immediately to prevent null pointer exception
		if(!prepare(src, start, limit)) return;
		if(pending.limit() == pending.capacity()) pending.flip();
		// Maps indexes in the pending buffer back into the source buffer
		offset = pending.limit() - limit;
		firstCR = 0;
		for(lineBegin = pending.position();lineBegin<=pending.limit()&&firstCR>=0; )
		{
			firstCR = findLineEnd(pending, lineBegin, pending.limit());
			sbegin = lineBegin - offset;
			if(firstCR >= 0)
			{
				/*
				 * The line is the region "lineBegin to firstCR"
				 * Rewrite it if it starts with the prefix
				 * Move the pointer beyond the entry
				 */
				ByteBuffer lb = pending.duplicate();
				int len = firstCR - lineBegin + 1;
				byte[] l = new byte[len];
				lb.get(l, 0, len);
				line = new String(l);
				if(line.startsWith(prefix))
				{
					rewritePortCommand(src, sbegin, sbegin+len);
				}
				lineBegin = firstCR+2;
				pending.position(lineBegin);
			}
		}
		/*
		 * Compact the buffer and prepare to receive more data
		 */
		if(pending.limit() < pending.capacity()) pending.compact();
	}
}
