package pv.jfcx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;

/**
 * Stand-in for ProtoView's month calendar of pv.jfcx, a commercial library that no registry
 * serves: a month of days, Monday first, under a heading whose arrows change the month; a click
 * on a day selects it. Written from the console's callers, not from the maker's code.
 */
public class JPVCalendar extends JComponent {

    private final Calendar month = Calendar.getInstance();
    private Date selDate;

    public JPVCalendar() {
        setOpaque(true);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(350, 240));
        setSelDate(new Date());
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                click(e.getX() * 7 / getWidth(), e.getY() * 8 / getHeight());
            }
        });
    }

    public Date getSelDate() {
        return selDate;
    }

    public void setSelDate(Date date) {
        selDate = date;
        if (date != null) {
            month.setTime(date);
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        repaint();
    }

    private int offset() {
        return (month.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
    }

    void click(int column, int row) {
        if (row == 0 && (column == 0 || column == 6)) {
            month.add(Calendar.MONTH, column == 0 ? -1 : 1);
            repaint();
            return;
        }
        int day = (row - 2) * 7 + column - offset() + 1;
        if (row >= 2 && day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            Calendar cal = (Calendar) month.clone();
            cal.set(Calendar.DAY_OF_MONTH, day);
            selDate = cal.getTime();
            repaint();
        }
    }

    protected void paintComponent(Graphics g) {
        int cw = getWidth() / 7;
        int ch = getHeight() / 8;
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.BLACK);
        String title = new SimpleDateFormat("MMMM yyyy").format(month.getTime());
        g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, (ch + fm.getAscent()) / 2);
        g.drawString("<", (cw - fm.stringWidth("<")) / 2, (ch + fm.getAscent()) / 2);
        g.drawString(">", 6 * cw + (cw - fm.stringWidth(">")) / 2, (ch + fm.getAscent()) / 2);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            String name = names[(i + 1) % 7 + 1];
            g.drawString(name, i * cw + (cw - fm.stringWidth(name)) / 2, ch + (ch + fm.getAscent()) / 2);
        }
        Calendar sel = Calendar.getInstance();
        if (selDate != null) {
            sel.setTime(selDate);
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = day - 1 + offset();
            int x = cell % 7 * cw;
            int y = (cell / 7 + 2) * ch;
            boolean selected = selDate != null && sel.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                    && sel.get(Calendar.MONTH) == month.get(Calendar.MONTH) && sel.get(Calendar.DAY_OF_MONTH) == day;
            if (selected) {
                g.setColor(new Color(0xC8DCFF));
                g.fillRect(x + 1, y + 1, cw - 2, ch - 2);
            }
            g.setColor(Color.BLACK);
            String text = Integer.toString(day);
            g.drawString(text, x + (cw - fm.stringWidth(text)) / 2, y + (ch + fm.getAscent()) / 2);
        }
    }
}
