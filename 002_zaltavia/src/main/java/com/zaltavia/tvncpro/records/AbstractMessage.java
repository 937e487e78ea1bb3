package com.zaltavia.tvncpro.records;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AbstractMessage extends Message
{

    protected int                type   = -1;

    protected int                x      = -1;

    protected int                y      = -1;

    protected int                width  = -1;

    protected int                height = -1;

    protected String             name   = null;

    protected String             title  = null;

    protected String             author = null;

    protected String             tag    = null;

    protected String             path   = null;

    protected String             host   = null;

    protected String             user   = null;

    protected String             comment= null;

    protected String             extra  = null;

    public AbstractMessage()
    {
        type = -1;
        x = -1;
        y = -1;
        width = -1;
        height = -1;
        name = null;
        title = null;
        author = null;
        tag = null;
        path = null;
        host = null;
        user = null;
        comment = null;
        extra = null;
    }

    public int getType()
    {
        return type;
    }

    public void setType( int type )
    {
        this.type = type;
    }

    public int getX()
    {
        return x;
    }

    public void setX( int x )
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY( int y )
    {
        this.y = y;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth( int width )
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight( int height )
    {
        this.height = height;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor( String author )
    {
        this.author = author;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag( String tag )
    {
        this.tag = tag;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath( String path )
    {
        this.path = path;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost( String host )
    {
        this.host = host;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser( String user )
    {
        this.user = user;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra( String extra )
    {
        this.extra = extra;
    }

    @Override
    public int computeLength()
    {
        length = 20;
        if( name != null )
        {
            length += name.length();
        }
        length += 1;

        if( title != null )
        {
            length += title.length();
        }
        length += 1;

        if( author != null )
        {
            length += author.length();
        }
        length += 1;

        if( tag != null )
        {
            length += tag.length();
        }
        length += 1;

        if( path != null )
        {
            length += path.length();
        }
        length += 1;

        if( host != null )
        {
            length += host.length();
        }
        length += 1;

        if( user != null )
        {
            length += user.length();
        }
        length += 1;

        if( comment != null )
        {
            length += comment.length();
        }
        length += 1;

        if( extra != null )
        {
            length += extra.length();
        }
        length += 1;

        return length;
    }

    @Override
    public void writeTo( DataOutputStream stream ) throws IOException
    {
        try
        {
            computeLength();
            stream.writeInt( type );
            stream.writeInt( x );
            stream.writeInt( y );
            stream.writeInt( width );
            stream.writeInt( height );
        }
        catch( IOException ioe )
        {
            throw ioe;
        }
        try
        {
            if( name != null )
            {
                stream.writeBytes( name );
            }
            stream.writeByte( 0 );
            if( title != null )
            {
                stream.writeBytes( title );
            }
            stream.writeByte( 0 );
            if( author != null )
            {
                stream.writeBytes( author );
            }
            stream.writeByte( 0 );
            if( tag != null )
            {
                stream.writeBytes( tag );
            }
            stream.writeByte( 0 );
            if( path != null )
            {
                stream.writeBytes( path );
            }
            stream.writeByte( 0 );
            if( host != null )
            {
                stream.writeBytes( host );
            }
            stream.writeByte( 0 );
            if( user != null )
            {
                stream.writeBytes( user );
            }
            stream.writeByte( 0 );
            if( comment != null )
            {
                stream.writeBytes( comment );
            }
            stream.writeByte( 0 );
            if( extra != null )
            {
                stream.writeBytes( extra );
            }
            stream.writeByte( 0 );
        }
        catch( IOException ioe )
        {
            throw ioe;
        }
    }

    @Override
    public String toString()
    {
        String s = new StringBuilder().append(STRINGS[7]).append(super.toString()).append("\n").append(STRINGS[0]).append(type).toString();
        s += STRINGS[3] + x;
        s = new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(s).append(STRINGS[5]).append(name).append("\n").toString()).append(STRINGS[6]).append(title).append("\n").toString()).append("\n").toString();
        s += STRINGS[4] + author;
        s += STRINGS[9] + tag;
        s += STRINGS[8] + path + "\n";
        s += STRINGS[2] + host;
        s += STRINGS[1];
        return s;
    }

    private static final String[] STRINGS;

    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
        String[] strings = new String[encoded.length];
        for( int i = 0; i < encoded.length; i++ )
        {
            strings[i] = decode( encoded[i] );
        }
        STRINGS = strings;
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while( i < chars.length )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
            i++;
        }
        return new String( chars ).intern();
    }

}
