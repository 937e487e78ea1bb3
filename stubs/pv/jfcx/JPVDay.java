package pv.jfcx;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import pv.util.Appointment;

/**
 * Stand-in for ProtoView's day schedule of pv.jfcx, a commercial library that no registry
 * serves: half-hour rows under a heading with the date, the day's appointment drawn over its
 * rows. The arrows above and below the rows (and the mouse wheel) scroll them, telling the
 * action listeners with event 4096 and the first row shown as its modifiers; the arrows beside
 * the heading step the date by a day (event 8). Written from the console's callers, not from
 * the maker's code.
 */
public class JPVDay extends JComponent {

    public static final int SCROLLED = 4096;
    public static final int DATE_CHANGED = 8;
    private static final int ROWS = 48;
    private static final int ROW_MINUTES = 30;
    private static final int ROW_HEIGHT = 18;

    public int m_first = 16;
    private Date date = new Date();
    private DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
    private final SimpleDateFormat rowFormat = new SimpleDateFormat("HH:mm");
    private boolean showRowLabels = true;
    private int rowLabelBorder = 4;
    private int spinDateHeight = 16;
    private int spinTimeHeight = 12;
    private Appointment appointment;

    public JPVDay() {
        setOpaque(true);
        setBackground(Color.WHITE);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                click(e.getX(), e.getY());
            }

            public void mouseWheelMoved(MouseWheelEvent e) {
                scroll(m_first + e.getWheelRotation());
            }
        };
        addMouseListener(mouse);
        addMouseWheelListener(mouse);
    }

    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    public void setDate(Date date) {
        this.date = date;
        repaint();
    }

    public Date getDate() {
        return date;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
        repaint();
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public void setFormat(DateFormat format) {
        this.format = format;
        repaint();
    }

    public void setBorderStyle(int style) {
        setBorder(style == 0 ? null : BorderFactory.createEtchedBorder());
    }

    public void setRowLabelBorder(int pixels) {
        rowLabelBorder = pixels;
        repaint();
    }

    public void setSpinDateHeight(int pixels) {
        spinDateHeight = pixels;
        repaint();
    }

    public void setSpinTimeHeight(int pixels) {
        spinTimeHeight = pixels;
        repaint();
    }

    public void setShowRowLabels(boolean show) {
        showRowLabels = show;
        repaint();
    }

    /** Keeps the first row shown within the rows the day has room for. */
    public void fix() {
        m_first = Math.max(0, Math.min(m_first, ROWS - visibleRows()));
    }

    private int headerHeight() {
        return Math.max(getFontMetrics(getFont()).getHeight() + 4, spinDateHeight);
    }

    private int rowsTop() {
        return getInsets().top + headerHeight() + spinTimeHeight;
    }

    private int rowsBottom() {
        return getHeight() - getInsets().bottom - spinTimeHeight;
    }

    private int visibleRows() {
        return Math.max(1, (rowsBottom() - rowsTop()) / ROW_HEIGHT);
    }

    private void fire(int id, int modifiers) {
        ActionEvent event = new ActionEvent(this, id, null, modifiers);
        for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
            listener.actionPerformed(event);
        }
    }

    void scroll(int first) {
        int old = m_first;
        m_first = first;
        fix();
        if (m_first != old) {
            repaint();
            fire(SCROLLED, m_first);
        }
    }

    void click(int x, int y) {
        Insets in = getInsets();
        if (y < in.top + headerHeight()) {
            if (spinDateHeight > 0 && (x < in.left + spinDateHeight || x > getWidth() - in.right - spinDateHeight)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DATE, x < in.left + spinDateHeight ? -1 : 1);
                setDate(cal.getTime());
                fire(DATE_CHANGED, 0);
            }
        } else if (y < rowsTop()) {
            scroll(m_first - 1);
        } else if (y >= rowsBottom()) {
            scroll(m_first + 1);
        }
    }

    private static void arrow(Graphics g, int cx, int cy, int size, int dx, int dy) {
        int[] xs = { cx + dx * size, cx - dx * size - dy * size, cx - dx * size + dy * size };
        int[] ys = { cy + dy * size, cy - dy * size - dx * size, cy - dy * size + dx * size };
        g.fillPolygon(xs, ys, 3);
    }

    protected void paintComponent(Graphics g) {
        Insets in = getInsets();
        int x = in.left;
        int w = getWidth() - in.left - in.right;
        int top = in.top;
        FontMetrics fm = g.getFontMetrics();
        int header = headerHeight();
        g.setColor(getBackground());
        g.fillRect(x, top, w, getHeight() - in.top - in.bottom);
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(x, top, w, header);
        g.setColor(Color.BLACK);
        String heading = date == null ? "" : format.format(date);
        g.drawString(heading, x + (w - fm.stringWidth(heading)) / 2, top + (header + fm.getAscent() - fm.getDescent()) / 2);
        if (spinDateHeight > 0) {
            arrow(g, x + spinDateHeight / 2, top + header / 2, 4, -1, 0);
            arrow(g, x + w - spinDateHeight / 2, top + header / 2, 4, 1, 0);
        }
        int rowsTop = rowsTop();
        int rowsBottom = rowsBottom();
        if (spinTimeHeight > 0) {
            g.setColor(Color.GRAY);
            arrow(g, x + w / 2, rowsTop - spinTimeHeight / 2, spinTimeHeight / 3, 0, -1);
            arrow(g, x + w / 2, rowsBottom + spinTimeHeight / 2, spinTimeHeight / 3, 0, 1);
        }
        fix();
        int labels = showRowLabels ? fm.stringWidth("00:00") + 2 * rowLabelBorder : 0;
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < visibleRows() && m_first + i < ROWS; i++) {
            int y = rowsTop + i * ROW_HEIGHT;
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(x, y, x + w, y);
            if (showRowLabels) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, (m_first + i) * ROW_MINUTES);
                g.setColor(Color.DARK_GRAY);
                g.drawString(rowFormat.format(cal.getTime()), x + rowLabelBorder, y + fm.getAscent() + 1);
            }
        }
        if (appointment != null && appointment.getStart() != null) {
            cal.setTime(appointment.getStart());
            int start = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE) - m_first * ROW_MINUTES;
            int y0 = rowsTop + start * ROW_HEIGHT / ROW_MINUTES;
            int h = Math.max(ROW_HEIGHT, appointment.getMinutes() * ROW_HEIGHT / ROW_MINUTES);
            Graphics c = g.create(x + labels, rowsTop, w - labels, rowsBottom - rowsTop);
            c.translate(0, -rowsTop);
            c.setColor(new Color(0xC8DCFF));
            c.fillRect(2, y0 + 1, w - labels - 4, h - 1);
            c.setColor(Color.BLUE);
            c.drawRect(2, y0 + 1, w - labels - 5, h - 2);
            c.setColor(Color.BLACK);
            c.drawString(rowFormat.format(appointment.getStart()) + " " + appointment.getText(), 5, y0 + fm.getAscent() + 2);
            c.dispose();
        }
    }
}
