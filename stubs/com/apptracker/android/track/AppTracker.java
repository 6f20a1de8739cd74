// Stand-in for the LeadBolt SDK, which can't be had here: every load reports that no module came.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {

    private static AppModuleListener moduleListener;

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void startSession(Context context, String apiKey) {
    }

    public static void destroyModule() {
    }

    public static void loadModuleToCache(Context context, String tag) {
        failed(tag, true);
    }

    public static void loadModule(Context context, String tag) {
        failed(tag, false);
    }

    private static void failed(String tag, boolean cacheTypeRequested) {
        if (moduleListener != null) {
            moduleListener.onModuleFailed(tag, "no ad", cacheTypeRequested);
        }
    }
}
