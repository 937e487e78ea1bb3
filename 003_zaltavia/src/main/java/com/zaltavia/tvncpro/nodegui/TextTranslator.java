/*
 * TextConverter whose translate passes each string to StringHelper.translate and returns the
 * result. It also keeps a reference to its ConnectionManager3 owner.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.text.StringHelper;
import com.zaltavia.tvncpro.text.TextConverter;

class TextTranslator implements TextConverter {
    final ConnectionManager3 owner;

    TextTranslator(ConnectionManager3 connectionManager31) {
        owner = connectionManager31;
    }

    @Override
    public String translate(String s) {
        return StringHelper.translate(s);
    }

}
