// Stand-in for the vivo push SDK (com.umeng.umsdk:vivo-push, not served by the registry):
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
