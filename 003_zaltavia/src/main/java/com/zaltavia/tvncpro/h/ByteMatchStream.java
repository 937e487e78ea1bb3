package com.zaltavia.tvncpro.h;

import java.io.OutputStream;

class ByteMatchStream extends OutputStream
{
    final ContentFilter owner;
    private final byte[] searchBytes;
    private final byte[] window;
    private int count = 0;

    ByteMatchStream( ContentFilter owner, byte[] searchBytes )
    {
        this.owner = owner;
        this.searchBytes = searchBytes;
        this.window = new byte[searchBytes.length];
    }

    @Override
    public void write( int b ) throws MatchFoundException
    {
        window[count % window.length] = (byte) b;
        ++count;
        if ( count < window.length )
            return;
        for ( int i = 0; i < window.length; ++i )
            if ( window[( count + i ) % window.length] != searchBytes[i] )
                return;
        throw new MatchFoundException();
    }
}
