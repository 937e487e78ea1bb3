package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class NodeNameComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        try {
            Callback2 firstItem = (Callback2) first;
            Callback2 secondItem = (Callback2) second;
            String firstName = firstItem.toString();
            String secondName = secondItem.toString();
            if (firstName == null) {
                firstName = "";
            }

            if (secondName == null) {
                secondName = "";
            }

            NodeConfig firstConfig = (NodeConfig) firstItem.getConfig();
            NodeConfig secondConfig = (NodeConfig) secondItem.getConfig();
            int firstPort = firstConfig.getPort();
            int secondPort = secondConfig.getPort();
            // port 443 sorts as if it were 81
            if (firstPort == 443) {
                firstPort = 81;
            }

            if (secondPort == 443) {
                secondPort = 81;
            }

            String firstKey = firstPort + firstName;
            // descending order: the second key is compared against the first
            return (secondPort + secondName).compareToIgnoreCase(firstKey);
        } catch (ClassCastException e) {
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }
}
