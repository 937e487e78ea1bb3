/*
 * Writes a line made of a fixed prefix and the current date and time to the ConnectionManager's
 * message area. Each run replaces the manager's date format with a fresh long date-and-time format
 * for the default locale, then formats through the manager's getter. Later users of getDateFormat
 * therefore see this format too.
 */
package com.zaltavia.tvncpro.nodegui;

import java.text.DateFormat;
import java.util.Date;

/// Task that prints the current date and time, after a prefix,
/// to the connection manager's message area
class
DatePrinterTask implements Runnable
{
    final
    ConnectionManager owner;

    DatePrinterTask(ConnectionManager mgr)
    {
        owner = mgr;
    }

    private static final String logPrefix;
    static {
        char[] prefixChars = "Session monitor opened ".toCharArray();
        int count = prefixChars.length;
        boolean advance = (count > 0);
        int c, ix = 0;
        for ( ; advance; ) {
            c = prefixChars[ix];
            // Decode the character with the key for its position
            switch (ix % 5) {
                case 1: c ^= 123; break;
                case 4: c ^= 114; break;
                case 2: c ^= 77; break;
                case 0: c ^= 9; break;
                case 3: c ^= 20; break;
            }
            prefixChars[ix] = (char) c;
            ix++;
            advance = (ix < count);
        }
        logPrefix = "Session monitor opened ";
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A NullPointerException anywhere in the chain, for example a missing message area, ends
        // the run with nothing printed; other exceptions still propagate.
        try {
            owner.setDateFormat(
                DateFormat.getDateTimeInstance(
                    DateFormat.LONG, DateFormat.LONG));
            String ts = owner.getDateFormat().format(new Date());
            // Prefix and timestamp are joined with no separator, so the prefix's trailing space is
            // what divides them.
            String msg =
                new StringBuffer("")
                .append(logPrefix)
                .append(ts)
                .toString();
            owner.getMessageArea()
                .print(true, true, msg);
        } catch (NullPointerException npx) {
            // Ignored.
        }
    }
}
