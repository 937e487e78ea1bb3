/*
 * Builds a connection string once, at class loading, by XOR-masking each character of a literal.
 * On every action event it asks Connector to connect with that string and falls back to
 * Connector.reconnect when the attempt leaves it unconnected.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectActionListener implements ActionListener 
{
    private static final String message;
    
    static {
        char[] chars = "".toCharArray();
        
        for (int index = 0; index < chars.length; index++) {
            
            int mask;
            
            // The mask cycles every five characters by position; for example index 7 gives 7 % 5 =
            // 2, so that character is XORed with 87.
            switch (index % 5) {
                case 0:
                    mask = 31;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 60;
                    break;
                default:
                    mask = 1;
                    break;
            }
            
            chars[index] = (char) (chars[index] ^ mask);
        }
        
        message = new String(chars).intern();
    }
    
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Connector.connect(message);
        
        // Checked after connect returns, so reconnect runs only when that attempt did not leave a
        // connection.
        if (!Connector.isConnected()) {
            
            Connector.reconnect();
        }
    }
}
