/*
 * Defines the integer connection state codes and static checks over them, plus a lookup from four
 * of the codes to labels kept in a static table. isConnectedState simply delegates to
 * isActiveState, so the two always agree.
 */
package com.zaltavia.tvncpro.nodegui;

public final class StateCodes
{


    public final static int STATE_ERROR      = -1;
    public final static int STATE_READY      = 0;
    public final static int STATE_CONNECTING = 2;
    public final static int STATE_ACTIVE     = 3;
    public final static int STATE_PAUSED     = 4;
    public final static int STATE_CLOSED     = 5;
    public final static int STATE_FAILED     = 6;


    /**
     * Indexed 0 to 3 by describeState, and created and filled in the static block at the end of
     * the class.
     */
    private static final String labels[];


    // Empty class constructor. Access to static information only.
    private StateCodes()
    {
    }


    /**
     * STATE_READY (0) is not listed here. It falls to the default, as does an unused code such as
     * 1, so both are reported as unknown.
     */
    public static boolean isKnownState( int state )
    {
        switch ( state )
        {
        case STATE_ERROR:
            return   true;

        case STATE_CONNECTING:
        case STATE_ACTIVE:
        case STATE_PAUSED:
        case STATE_CLOSED:
        case STATE_FAILED:
            // Return that this is a known state
            return   true;

        default:
            // This is not a known state
            return   false;
        }
    }


    /**
     * Only ERROR, CLOSED and FAILED return false. READY, CONNECTING, PAUSED and any unrecognised
     * value, such as 99, count as active.
     */
    public static boolean isActiveState( int state )
    {
        switch ( state )
        {
        case STATE_ERROR:
            return   false;
        case STATE_CLOSED:
        case STATE_FAILED:
            return   false;

        default:
            return   true;
        }
    }

    public static boolean isConnectedState( int state )
    {
        return   isActiveState( state );
    }

    /**
     * Only READY, CLOSED, ERROR and FAILED map to table slots 0 to 3. Other codes, and a null
     * table entry, yield an empty label instead of null.
     */
    public static String describeState( int state )
    {
        String         label = null;

        switch ( state )
        {
        case STATE_READY:
            label = labels[0];
            break;

        case STATE_CLOSED:
            label = labels[1];
            break;

        case STATE_ERROR:
            label = labels[2];
            break;

        case STATE_FAILED:
            label = labels[3];
            break;

        default:
            label = "";
            break;
        }

        if ( label == null )
        {
            label = "";
        }
        // Return this label description
        return   label;
    }


    /**
     * Fills the four slots in the order that describeState indexes them.
     */
    static
    {
        int n = 0;
        labels = new String[4];

        labels[n++] = "";
        labels[n++] = "";
        labels[n++] = "";
        labels[n++] = "";
    }
}
