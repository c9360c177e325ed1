// Stand-in for an IDE's debug-log hook (adrt.ADRTLogCatReader): the app calls it at start-up; here it does nothing.
package adrt;

import android.content.Context;

public final class ADRTLogCatReader {
    private ADRTLogCatReader() {}

    public static void onContext(Context context, String idePackage) {}
}
