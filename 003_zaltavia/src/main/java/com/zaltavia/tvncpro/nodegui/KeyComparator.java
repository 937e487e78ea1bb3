/*
 * Orders TreeNode items by a text key made of the node's port followed by its toString text, with
 * port 443 ranked as if it were 81. Keys compare as strings, not numbers: "5900Host" sorts before
 * "81Host" because '5' precedes '8'.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class KeyComparator implements Comparator 
{
    @Override
    public int compare( Object current, Object next )
    {
        try {
            
            TreeNode first = (TreeNode) current;
            TreeNode last  = (TreeNode) next;
            String oneKey = first.toString();
            String otherKey = last.toString();
            
            int index = 0;
            
            // A null display text counts as empty, so such a node sorts by its port alone.
            if ( oneKey == null ) { 
                
                oneKey = "";
            }
            if ( otherKey == null ) {
                
                otherKey = "";
            }
            
            NodeState one = (NodeState) first.getConfig();
            NodeState two = (NodeState) last.getConfig();
            
            int onePort = one.getPort();
            int twoPort = two.getPort();
            
            // Example: a node on port 443 and one on port 81 with the same text get equal keys and
            // compare as 0.
            if (onePort == 443) {
                
                onePort = 81;
            }
            
            if (twoPort == 443) {
                
                twoPort = 81;
            }
            
            oneKey = onePort + oneKey;
            otherKey = twoPort + otherKey;
            
            index = oneKey.compareTo( otherKey );
            
            return index;
            
        } catch( ClassCastException CCx ) {
            
            // Reached when an argument is not a TreeNode or its config is not a NodeState.
            return -1;
        }
	catch( NullPointerException NPx ) {
            
            // Reached for a null node or a null config.
            return -1;
        }
    }
}
