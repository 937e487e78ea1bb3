package com.zaltavia.tvncpro.nodegui;

/**
 * Integer constants naming service kinds, used by implementing or referring to this interface.
 * SERVICE_NONE is -1, and the other codes run without gaps from 1 to 16, with 15 and 16 named as
 * reserved.
 */
public interface ServiceTypes
{
    /**
     * Negative, so it cannot collide with any of the positive codes below.
     */
    public static final int SERVICE_NONE = -1;
    
    public static final int SERVICE_VNC_VIEWER = 1;
    public static final int SERVICE_FTP = 2;
    public static final int SERVICE_CHAT = 3;
    public static final int SERVICE_IAS_CONNECT = 4;
    public static final int SERVICE_TELNET = 5;
    public static final int SERVICE_TTY_AGENT = 6;
    public static final int SERVICE_TTY_RC = 7;
    public static final int SERVICE_RDP_VIEWER = 8;
    public static final int SERVICE_DIALOUT_TTY = 9;
    public static final int SERVICE_DIALOUT_PPP = 10;
    public static final int SERVICE_VIEW_ICAST = 11;
    public static final int SERVICE_LICENSE_SERVER = 12;
    public static final int SERVICE_HTTP_VIEWER = 13;
    public static final int SERVICE_SSH = 14;
    public static final int SERVICE_RESERVED_15 = 15;
    public static final int SERVICE_RESERVED_16 = 16;
}
