/*
 * Shows an error dialog through BuildInfo.showErrorDialog. It passes the message objects given at
 * construction, a title fixed once when the class loads, the dialog owner from AppContext and
 * environment information. Only the array reference is kept, so changes the caller makes to it
 * before run shows up in the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

///  Task that shows an error dialog with the given message objects
final
class ErrorDialogTask implements Runnable
{
    final
    Object[] args;

    ErrorDialogTask(Object[] dialogMsgObjects)
    {
        args = dialogMsgObjects;
    }

    private static final String title;
    static {
        char[] chars = "".toCharArray();
        // i counts up while n counts down from chars.length, so the loop stops after one pass over
        // the array; each character is XORed with one of five keys chosen by i modulo 5.
        for ( int c, i = 0, n = chars.length; ; i++, n-- ) {
            if (n <= 0) break;
            c = chars[i];
            switch(i%5) {
                case 3: c ^= 86; break;
                case 2: c ^= 50; break;
                case 0: c ^= 37; break;
                case 4: c ^= 64; break;
                case 1: c ^= 6; break;
            }
            chars[i] = (char) c;
        } // For... each char in array
        // The interned title is shared by every instance.
        title = (new String(chars)).intern();
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        BuildInfo.showErrorDialog(null,
                                        AppContext.getDialogOwner(),
                                        title,
                                        args,
                                        Environment.getInfo());
    }

}
