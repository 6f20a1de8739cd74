// Stand-in for LeadBolt's module listener, which can't be had here.
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String tag);

    void onModuleFailed(String tag, String result, boolean cacheTypeRequested);

    void onModuleClicked(String tag);

    void onModuleCached(String tag);

    void onModuleClosed(String tag, boolean itemAdded);
}
