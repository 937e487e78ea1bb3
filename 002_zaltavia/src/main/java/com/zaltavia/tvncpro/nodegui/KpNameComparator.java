package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class KpNameComparator implements Comparator {

    final ProfileStore owner;

    KpNameComparator(ProfileStore owner) {
        this.owner = owner;
    }

    public int compare(Object oa, Object ob) {
        try {
            Profile ka = (Profile) oa;
            Profile kb = (Profile) ob;
            String as = ProfileStore.displayName(owner, ka);
            String bs = ProfileStore.displayName(owner, kb);
            if (as == null || as.length() < 1) {
                as = "";
            }
            if (bs == null || bs.length() < 1) {
                bs = "";
            }
            return bs.compareToIgnoreCase(as);
        } catch (ClassCastException e) {
        } catch (NullPointerException e) {
        }
        return -1;
    }
}
//
// end of class KpNameComparator
//
