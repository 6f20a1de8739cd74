/*
 * Each activity the current one starts is built from its own intent, extras included, until none
 * starts within waitUntil's ten seconds, and the last screen's visible text is then printed depth
 * first.
 */
package com.vallador.sports.footballlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Starts the program: the backend stand-in on its data (-Ddata=FILE, else the default), then the
 * app from its launcher intent under Robolectric, following each activity it starts, and prints
 * the screen it ends on. Left out of the test run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * A field instead of a local, because the waitUntil lambda reads it while the loop keeps
     * reassigning it, and a reassigned local cannot be captured.
     */
    private Activity activity;

    @Test
    public void start() throws Exception {
        // Without the data property, BackendServer's default data set is served.
        HttpServer server = BackendServer.start(System.getProperty("data", BackendServer.DEFAULT_DATA));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplahActivity.class);
        activity = Robolectric.buildActivity(SplahActivity.class, intent).setup().get();
        // The loop ends only once an activity starts nothing within ten seconds.
        while (JobsTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The class named in the intent is loaded and checked to be an Activity, and the
            // intent is passed on so the extras reach the next screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // Only AppCompatActivity has a support action bar, so other screens print no title.
        if (activity instanceof AppCompatActivity) {
            System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        print(activity.getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View view) {
        // Only shown TextViews with text are printed, which also covers buttons since they extend
        // TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so text prints in the order the hierarchy holds
            // it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
