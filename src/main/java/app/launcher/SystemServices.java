/*
 * Static helpers that fetch a typed system service and wrap AppOpsManager calls that map a
 * permission to its op name and note proxy ops.
 */
package app.launcher;

import android.app.AppOpsManager;
import android.content.Context;

public final class SystemServices {

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return (T) context.getSystemService(serviceClass);
    }

    /**
     * Notes the proxy op and returns its mode rather than throwing.
     */
    public static int checkOpNoThrow(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOpNoThrow(op, packageName);
    }

    public static String sanitizeName(String name) {
        return AppOpsManager.permissionToOp(name);
    }

    public static int noteOp(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOp(op, packageName);
    }
}
