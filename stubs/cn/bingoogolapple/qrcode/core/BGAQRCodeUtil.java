// Stand-in for the QR scanner library's utility class: only keeps the debug switch.
package cn.bingoogolapple.qrcode.core;

public class BGAQRCodeUtil {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
