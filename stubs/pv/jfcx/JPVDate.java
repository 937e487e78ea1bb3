package pv.jfcx;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Stand-in for ProtoView's date field of pv.jfcx, a commercial library that no registry
 * serves: shows a date, steps it by its delta in days when spun and then tells its action
 * listeners. Written from the console's callers, not from the maker's code.
 */
public class JPVDate extends JTextField {

    private Date date;
    private int delta = 1;
    private int localeFormat = DateFormat.DEFAULT;
    private boolean useLocale;

    public JPVDate(Date date) {
        setDate(date);
    }

    public void setDate(Date date) {
        this.date = date;
        DateFormat format = useLocale ? DateFormat.getDateInstance(localeFormat) : DateFormat.getDateInstance();
        setText(date == null ? "" : format.format(date));
    }

    public Date getDate() {
        return date;
    }

    public void setDelta(int days) {
        delta = days;
    }

    public void setLocaleFormat(int style) {
        localeFormat = style;
        setDate(date);
    }

    public void setUseLocale(boolean flag) {
        useLocale = flag;
        setDate(date);
    }

    void spin(int direction) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date == null ? new Date() : date);
        cal.add(Calendar.DATE, direction * delta);
        setDate(cal.getTime());
        fireActionPerformed();
    }
}
