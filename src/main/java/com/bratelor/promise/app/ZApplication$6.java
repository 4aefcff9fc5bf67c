/*
 * Maps RongIMClient ConnectionStatus constants to small case numbers for switch lookups, using
 * each constant's ordinal as the array index.
 */
package com.bratelor.promise.app;

import io.rong.imlib.RongIMClient;

class ZApplication$6 {
    /**
     * Sized to the number of enum values, so every ordinal is a valid index; slots not set below
     * keep 0, which matches no case.
     */
    static final int[] $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus = new int[RongIMClient.ConnectionStatusListener.ConnectionStatus.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant missing from the library on the
        // classpath raises NoSuchFieldError only for itself. Its slot stays 0 while the others
        // still fill; for example, CONNECTED's slot gets 1 and NETWORK_UNAVAILABLE's gets 4.
        try {
            $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus[RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus[RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus[RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus[RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$io$rong$imlib$RongIMClient$ConnectionStatusListener$ConnectionStatus[RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
