// Stand-in for the chat kit's system helper: the name of the process the app runs in.
package io.rong.imkit.utils;

import android.content.Context;

public class SystemUtils {
    /**
     * Gives the app's declared process name in every process; the kit looks up the process
     * actually running.
     */
    public static String getCurProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }
}
