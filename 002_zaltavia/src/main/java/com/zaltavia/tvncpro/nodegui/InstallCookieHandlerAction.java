package com.zaltavia.tvncpro.nodegui;

import java.net.CookieHandler;
import java.security.PrivilegedAction;

class InstallCookieHandlerAction implements PrivilegedAction {

    InstallCookieHandlerAction() {
    }

    @Override
    public Object run() {
        CookieHandler.setDefault(SettingsStore.getCookieManager());
        return null;
    }
}
