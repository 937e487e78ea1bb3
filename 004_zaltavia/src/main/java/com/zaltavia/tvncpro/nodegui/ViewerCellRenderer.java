/*
 * Renders table cells centred, replacing each cell's value with one of two fixed labels, chosen by
 * whether the row's TreeNode reports itself bold. Bold rows also get a bold font, which is created
 * once and shared through RowTableModel's static accessors.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class ViewerCellRenderer extends DefaultTableCellRenderer {

    /**
     * Index 0 is the label for ordinary rows and index 1 the label for bold rows.
     */
    private static final String[] labels = new String[]{decode(""), decode("")};
    final RowTableModel model;

    public ViewerCellRenderer(RowTableModel model) {
        super();
        this.model = model;
        setHorizontalAlignment(SwingConstants.CENTER);

        // Creates the shared bold font only if no other renderer has already set it.
        if (RowTableModel.getBoldFont() == null) {
            RowTableModel.setBoldFont(FontFactory.boldFont());
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int col) {
        // The superclass call sets the colours, the font and the value text, all of which the code
        // below then overrides.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, col);

        // The single renderer component is reused for every cell, so the icon is cleared each
        // time.
        setIcon(null);

        TreeNode entry = model.getRow(row);

        // With no row entry, the cell keeps the plain value text set by the superclass call.
        if (entry == null) {
            return this;
        }

        String text = labels[0];

        // The superclass call resets the font to the table's font on every call, so only bold rows
        // keep the bold font.
        if (entry.isBold()) {
            text = labels[1];
            setFont(RowTableModel.getBoldFont());
        }

        setText(text);

        return this;
    }

    // The labels are stored XOR-masked; this restores them.
    private static String decode(String masked) {
        // Same XOR scheme as the other decoders, with its own five-key cycle.
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int key;

            switch (index % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 38;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
