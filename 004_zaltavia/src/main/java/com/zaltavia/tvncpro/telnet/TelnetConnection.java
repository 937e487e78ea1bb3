/*
 * Telnet client built on Apache Commons Net that chooses a terminal type, registers terminal-type,
 * echo and suppress-go-ahead option handlers, starts the session on its socket, and then receives
 * negotiation callbacks on itself. Each negotiation is written to DebugLog behind logPrefix, and
 * while Settings.active holds it also raises the shared TelnetFlags.counter. Once that counter is
 * nonzero, later connect calls ignore the configured terminal type and use strings[0]. Because
 * connect calls _connectAction_ directly, the socket given to setSocket is the one the session
 * runs over.
 */
package com.zaltavia.tvncpro.telnet;

import com.zaltavia.tvncpro.nodegui.Settings;

import java.io.IOException;
import java.net.Socket;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetNotificationHandler;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;

public class TelnetConnection extends TelnetClient
    implements TelnetNotificationHandler, ConnectionHandler {

    /** The default prefix to put before every logger string. */
    protected static String logPrefix;

    /** The terminal type. */
    protected String terminalType = strings[0];

	/**
	 * Constructor for TelnetConnection.
		 */
	public TelnetConnection() {
        super();
        // The field initializer already set strings[0]; this assignment sets it to the same value
        // after TelnetClient is built.
        terminalType = strings[0];
    }

    public TelnetConnection(String terminalType) {
        super(terminalType);
        this.terminalType = terminalType;
    }

    public void setSocket(Socket socket) {
        // Writes the inherited socket field directly, without any connect step, so connect works
        // on whatever socket is set here.
        _socket_ = socket;
    }

    public Socket getSocket() {
        return _socket_;
    }

    /** Registers the option handlers and connects to the host. */
    public void connect() {
        String terminalType;
        // Falls back to strings[0] for a null or empty type, or whenever a negotiation has already
        // been counted.
        if (this.terminalType == null || this.terminalType.length() <= 0 || TelnetFlags.counter != 0)
            terminalType = strings[0];
        else
            terminalType = this.terminalType;

        // The flags ask for no terminal-type offer from either side, accept a server request for
        // our type, and refuse to let the server send its type.
        TerminalTypeOptionHandler termHandler = new TerminalTypeOptionHandler(terminalType, false, false, true, false);
        EchoOptionHandler echoHandler = new EchoOptionHandler(true, true, true, true);
        SuppressGAOptionHandler gaHandler = new SuppressGAOptionHandler(true, true, true, true);
        try
        {
            addOptionHandler(termHandler);
            addOptionHandler(echoHandler);
            addOptionHandler(gaHandler);
        }
        catch (InvalidTelnetOptionException e)
        {
            log(strings[7] + e.getMessage());
        }
        try
        {
            // An IOException here is only logged, so the caller gets no sign that the session
            // failed to start.
            _connectAction_();
        }
        catch (IOException e)
        {
            log(strings[8] + e);
        }
        // The handler is registered even when the start above failed.
        registerNotifHandler(this);
    }

    /** Handles a negotiation event. */
    public void receivedNegotiation(int negotiation_code, int option_code) {
        int counter = TelnetFlags.counter;
        String command = null;
        // Codes 1 to 4 are the library's received DO, DONT, WILL and WONT; any other code, such as
        // a plain command, leaves command null and logs it as "null".
        if(negotiation_code == 1)
            command = strings[6];
        else if(negotiation_code == 2)
            command = strings[3];
        else if(negotiation_code == 3)
            command = strings[1];
        else if(negotiation_code == 4)
            command = strings[2];

        log(strings[5] + command + strings[4] + option_code);
        // The counter moves only while Settings.active is set, and from then on it drives the
        // terminal-type fallback in connect.
        if (Settings.active) {
            counter++;
            TelnetFlags.counter = counter;
        }
    }

    /** Writes a message to the log. */
    protected void log(String message)
    {
        // Null messages are dropped; all others get logPrefix in front.
        if (message != null) com.zaltavia.tvncpro.nodegui.DebugLog.log(logPrefix + message);
    }
private static String[] strings;
static {
String[] result = new String[9];
String[] resultRef = result;
int slot = 0;
String s = "";
int state = -1;
lab1: while (true) {
int prevState = state;
char[] chars = s.toCharArray();
int length = chars.length;
int idx = 0;
int end = length;
char[] source = chars;
int loop;
if (length <= 1) {
loop = 0;
} else {
loop = 1;
}
while (true) {
if (loop == 0) {
char[] work = source;
int pos = idx;
while (true) {
char ch = work[pos];
int key;
switch (idx % 5) {
case 0:
key = 112;
break;
case 1:
key = 124;
break;
case 2:
key = 55;
break;
case 3:
key = 27;
break;
default:
key = 17;
break;
}
work[pos] = (char) (ch ^ key);
idx++;
if ((end = end) != 0) {
break;
}
work = source;
pos = end;
}
loop = 1;
continue;
}
if ((end = end) <= idx) {
String decoded = new String(source).intern();
int pos = end;
switch (prevState) {
case 0:
resultRef[slot] = decoded;
resultRef = result;
slot = 2;
s = "";
state = 1;
continue lab1;
case 1:
resultRef[slot] = decoded;
resultRef = result;
slot = 3;
s = "";
state = 2;
continue lab1;
case 2:
resultRef[slot] = decoded;
resultRef = result;
slot = 4;
s = "";
state = 3;
continue lab1;
case 3:
resultRef[slot] = decoded;
resultRef = result;
slot = 5;
s = "";
state = 4;
continue lab1;
case 4:
resultRef[slot] = decoded;
resultRef = result;
slot = 6;
s = "";
state = 5;
continue lab1;
case 5:
resultRef[slot] = decoded;
resultRef = result;
slot = 7;
s = "";
state = 6;
continue lab1;
case 6:
resultRef[slot] = decoded;
resultRef = result;
slot = 8;
s = "";
state = 7;
continue lab1;
case 7:
{
resultRef[slot] = decoded;
strings = result;
char[] chars2 = "".toCharArray();
int length2 = chars2.length;
int counter2 = 0;
int end2 = length2;
char[] source2 = chars2;
int loop2;
if (length2 <= 1) {
loop2 = 0;
} else {
loop2 = 1;
}
while (true) {
if (loop2 == 0) {
char[] work2 = source2;
int pos2 = counter2;
while (true) {
char ch2 = work2[pos2];
int key2;
switch (counter2 % 5) {
case 0:
key2 = 112;
break;
case 1:
key2 = 124;
break;
case 2:
key2 = 55;
break;
case 3:
key2 = 27;
break;
default:
key2 = 17;
break;
}
work2[pos2] = (char) (ch2 ^ key2);
counter2++;
if ((end2 = end2) != 0) {
break;
}
work2 = source2;
pos2 = end2;
}
loop2 = 1;
continue;
}
if ((end2 = end2) <= counter2) {
String decoded2 = new String(source2).intern();
int pos2 = end2;
logPrefix = decoded2;
break lab1;
}
loop2 = 0;
}
}
default:
resultRef[slot] = decoded;
resultRef = result;
slot = 1;
s = "";
state = 0;
continue lab1;
}
}
loop = 0;
}
}
}
}
