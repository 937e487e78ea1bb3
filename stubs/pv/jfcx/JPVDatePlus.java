package pv.jfcx;

import java.util.Date;

/**
 * Stand-in for ProtoView's extended date field of pv.jfcx, a commercial library that no
 * registry serves: the date field. Written from the console's callers, not from the maker's code.
 */
public class JPVDatePlus extends JPVDate {

    public JPVDatePlus(Date date) {
        super(date);
    }
}
