package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProxyGateTest {

    @Test
    void gateRefusesUntilAProxyIsSet() {
        String saved = System.getProperty("http.proxyHost");
        System.clearProperty("http.proxyHost");
        try {
            if (!Boolean.getBoolean("java.net.useSystemProxies")) {
                assertFalse(NodeCheck.isAvailable());
            }
            System.setProperty("http.proxyHost", "localhost");
            assertTrue(NodeCheck.isAvailable());
        } finally {
            if (saved == null) {
                System.clearProperty("http.proxyHost");
            } else {
                System.setProperty("http.proxyHost", saved);
            }
        }
    }
}
