// Stand-in for the Google Play services helper the code calls, which can't be had here.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class zzahn {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
