/*
 * Releases a TelnetSelect through ColorUtils when its session reports a state that ends it.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.TelnetSelect;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

final class TelnetSelectListener implements SessionListener
{
    final TelnetSelect owner;

    TelnetSelectListener(TelnetSelect owner)
    {
        this.owner = owner;
    }

    /**
     * التعامل مع حدث تغيير الحالة الجديد
     */
    @Override
    public void handleEvent(ValueChangedEvent evt)
    {
        if (evt == null) return;
        int state = evt.getValue();

        // States 4 to 8 show the state through ColorUtils and then release. States 9 to 11 release
        // without showing it while ErrorReporter.flag is zero. All other states are ignored.
        switch( state )
        {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            case 9:
            case 10:
            case 11:
                ColorUtils.releaseSelect(owner);
                if (ErrorReporter.flag != 0)
                    break;
                return;
            default:
                return;
        }
        ColorUtils.showState(state);
        ColorUtils.releaseSelect(owner);
    }
}
