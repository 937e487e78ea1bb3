package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Stand-in for ProtoView's spinner of pv.jfcx, a commercial library that no registry serves:
 * the date field it is given with an up and a down arrow that spin it. Written from the
 * console's callers, not from the maker's code.
 */
public class JPVSpin extends JPanel implements ActionListener {

    private final int columns;
    private final BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
    private final BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
    private JPVDate object;

    public JPVSpin(int columns) {
        super(new BorderLayout());
        this.columns = columns;
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(up);
        arrows.add(down);
        add(arrows, BorderLayout.EAST);
        up.addActionListener(this);
        down.addActionListener(this);
    }

    public void setObject(JPVDate field) {
        if (object != null) {
            remove(object);
        }
        object = field;
        field.setColumns(columns);
        add(field, BorderLayout.CENTER);
        revalidate();
    }

    public void actionPerformed(ActionEvent e) {
        if (object != null) {
            object.spin(e.getSource() == up ? 1 : -1);
        }
    }
}
