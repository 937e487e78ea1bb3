/*
 * Renders table cells centered and chooses one of two fixed labels by whether the model's
 * connection at that row is highlighted. The constructor first makes sure a shared highlight font
 * exists on ConnectionManager3. Each render call lets the default renderer apply selection and
 * focus styling, then overrides the icon, the text and, for highlighted rows, the font.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class ItemCellRenderer extends DefaultTableCellRenderer {
    private static final String[] strings;
    final ConnectionManager3 model;

    public ItemCellRenderer(ConnectionManager3 model) {
        super();
        this.model = model;
        this.setHorizontalAlignment(SwingConstants.CENTER);
        // The highlight font lives in a static slot shared by all renderers, so only the first
        // renderer that finds it unset creates it.
        if (ConnectionManager3.getHighlightFont() == null) {
            ConnectionManager3.setHighlightFont(FontFactory.create());
        }
    }

    @Override
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int rowIndex,
        int vColIndex
    ) {
        super.getTableCellRendererComponent(
            table,
            value,
            isSelected,
            hasFocus,
            rowIndex,
            vColIndex
        );
        // One component is reused for every cell, so any icon left from an earlier row is cleared
        // here.
        setIcon(null);

        String label = strings[0];
        TreeNode conn = model.getConnectionAt(rowIndex);
        // With no connection at this row, the text set by the default renderer from value is left
        // as it is.
        if (conn != null) {
            if (conn.isHighlighted()) {
                label = strings[1];
                // The default renderer resets the font from the table on each call, so the
                // highlight font does not carry over to later rows.
                this.setFont(ConnectionManager3.getHighlightFont());
            }
            this.setText(label);
        }

        return this;
    }

    static {
        String[] result = new String[2];
        result[0] = decode("");
        result[1] = decode("");
        strings = result;
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String value) {
        char[] buf = value.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int key;
            // Each character is XORed with the key chosen by its index modulo 5, so index 7 gives
            // 7 % 5 = 2 and uses 96.
            switch (i % 5) {
                case 0: key = 115; break;
                case 1: key = 40; break;
                case 2: key = 96; break;
                case 3: key = 13; break;
                default: key = 27;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        // Interning returns the pooled instance, so equal labels share one object.
        return new String(buf).intern();
    }
}
