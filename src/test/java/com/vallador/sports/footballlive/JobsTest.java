/*
 * Robolectric tests that drive the app's launch screens, bottom tabs, list fragments, player and
 * more page against a local HTTP server, checking what each screen shows and which intents it
 * starts. Most tests first call serve, which writes a JSON data set to a temporary file and starts
 * BackendServer on it; serveText instead answers every path with one fixed body, optionally held
 * back, to mimic a faulty backend. The server field is the one piece of state every helper shares:
 * each serve call stops the previous server, and stopServer runs after each test. The main looper
 * only moves when a helper idles it, so waitUntil, select, tap and the other helpers idle after
 * acting before anything is read.
 */
package com.vallador.sports.footballlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.vallador.sports.footballlive.Adapters.MainGridAdapter;
import com.vallador.sports.footballlive.Fragments.AllPlayListFragment;
import com.vallador.sports.footballlive.Fragments.BottomTabs;
import com.vallador.sports.footballlive.Fragments.ChannelPlayListFragment;
import com.vallador.sports.footballlive.Fragments.ChildCategoryFragment;
import com.vallador.sports.footballlive.Fragments.IndividualFragment;
import com.vallador.sports.footballlive.Fragments.MainCategoryFragment;
import com.vallador.sports.footballlive.Fragments.MoreFragment;
import com.vallador.sports.footballlive.MainCategoryData.MainCategory;
import com.vallador.sports.footballlive.MainFootBall.RssFragment;
import com.vallador.sports.footballlive.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The running server, replaced by each serve or serveText call; the appInfo test sets it to
     * null after stopping it by hand.
     */
    private HttpServer server;
    /**
     * Counted down by a held serveText handler once a request has arrived, so a test knows the
     * app's request is in flight; JUnit makes a new instance per test, so each test gets one fresh
     * latch.
     */
    private final CountDownLatch asked = new CountDownLatch(1);
    /**
     * Opened by leaveBeforeAnswer to let a held handler answer; this latch too is single use per
     * test.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @After
    public void stopServer() {
        // Null when a test started no server or cleared the field itself, which avoids stopping
        // one twice.
        if (server != null) {
            // A delay of zero closes the listener without waiting for exchanges still open.
            server.stop(0);
        }
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not the main looper's clock, because answers come from
        // real server and network threads.
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested first, so one that already holds returns without idling;
        // otherwise each pass sleeps 10 ms of real time for background threads to deliver, then
        // moves the looper's clock 10 ms so posted and delayed callbacks run.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The last check is returned rather than false, so a condition that became true on the
        // final pass still passes.
        return condition.getAsBoolean();
    }

    /**
     * Parses the default data file anew on each call, so a test may change the returned object
     * without affecting other tests.
     */
    private static JsonObject data() throws Exception {
        return JsonParser.parseReader(new FileReader(BackendServer.DEFAULT_DATA)).getAsJsonObject();
    }

    private void serve(JsonObject data) throws Exception {
        stopServer();
        // The data goes to a temporary file because BackendServer.start takes a path, which lets
        // each test serve its own changed copy.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // Only the path is handed over, so later changes to the JsonObject take effect only after
        // calling serve again.
        server = BackendServer.start(file.getPath());
    }

    /** Answers every request with the body, as a server in trouble may; when held, once released. */
    private void serveText(String body, boolean held) throws Exception {
        stopServer();
        // Host and port are taken from Constant.BaseUrl, so the app's requests reach this server
        // and the previous server on that address must be stopped first.
        URI base = URI.create(Constant.BaseUrl);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        // The root context matches every path, so whatever the app asks for gets this same body.
        server.createContext("/", exchange -> {
            try {
                // A held handler waits for release at most ten seconds and then answers anyway, so
                // a test that never releases still ends.
                if (held) {
                    asked.countDown();
                    release.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // The interrupt is wrapped in an IOException because the handler may throw only
                // that checked exception.
                throw new IOException(e);
            }
            // The declared length is the character count, which equals the byte count only for
            // ASCII bodies such as those used here.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
    }

    private static long dispatchers() {
        // Each Volley RequestQueue starts its own NetworkDispatcher threads, so this count rising
        // means the app built another queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Refreshes against answers that do not parse: the list stays, and no refresh adds a queue. */
    private void refreshWithBadAnswers(Fragment fragment, ListView list) throws Exception {
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swRefresh_main_channels);
        // A parsed answer sets a new adapter, as the good refresh in the playlist and video tests
        // shows, so finding this same object afterwards means the bad answer left the list
        // untouched.
        Object loaded = list.getAdapter();
        long dispatchers = dispatchers();
        // "{}" is valid JSON without any of the expected fields, while "Server busy" is not JSON
        // at all; the pair covers both kinds of bad answer.
        for (String body : new String[]{"{}", "Server busy"}) {
            serveText(body, false);
            // The flag is set first so that waitUntil can see the fragment clear it; left unset,
            // the check would pass at once.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            assertTrue(body, waitUntil(() -> !swipe.isRefreshing()));
            assertTrue(body, list.getAdapter() == loaded);
        }
        // The thread count is compared only after both refreshes, so a queue started by either one
        // fails the test.
        assertEquals(dispatchers, dispatchers());
        // The data server is restored so the test can go on to tap rows that need real answers.
        serve(data());
    }

    /** Leaves a list while the server holds its answer; the late answer must not throw. */
    private void leaveBeforeAnswer(BottomTabs tabs, Fragment fragment, String key, String value) throws Exception {
        // The body parses and holds empty lists, so only the late arrival, not its content, can
        // make the callback fail.
        serveText("{\"channelinfo\":{\"playlists\":[]},\"playlistvideos\":{\"videos\":[]}}", true);
        open(tabs, fragment, key, value);
        // This waits until the request has reached the server, so the fragment is replaced while
        // its answer is still pending.
        assertTrue(waitUntil(() -> asked.getCount() == 0));
        // Replacing the fragment with MoreFragment detaches the list fragment; the key and value
        // are passed only because open needs them.
        open(tabs, new MoreFragment(), key, value);
        release.countDown();
        // Fifty rounds of 20 ms give the released answer about a second to arrive; its callback
        // runs on this thread during idle, so any exception it throws fails the test.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started(Activity activity) throws Exception {
        // The peek leaves the intent in place; getNextStartedActivity then removes it, so the next
        // call sees only later starts.
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The extras have the names BottomTabs reads; the tests pass an empty splashTime where they
     * expect no popup.
     */
    private static BottomTabs tabs(String splashTime, String imageLink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomTabs.class)
                .putExtra("splashTime", splashTime).putExtra("splashHeading", "Derby day")
                .putExtra("splasTextDetail", "Every goal live tonight")
                .putExtra("splashImageLink", imageLink).putExtra("splashButtonLink", "");
        BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class, intent).setup().get();
        // The idle runs work posted during setup, such as the first fragment's creation, before
        // the test reads anything.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    private static Fragment current(BottomTabs tabs) {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static Fragment open(BottomTabs tabs, Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        // commitNow runs the replace at once, so the fragment's view exists when this returns;
        // replace removes the fragment that was there.
        tabs.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        return fragment;
    }

    private static void select(BottomTabs tabs, int item) {
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(item);
        // The idle runs the fragment change posted by the navigation listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView shownList(BottomTabs tabs, int rows) throws Exception {
        // A one-element array lets the lambda keep the list it found, which a local variable could
        // not be assigned from inside it.
        ListView[] list = new ListView[1];
        // current(tabs) is looked up on every pass, so this follows a fragment swapped in by the
        // last tap and waits until its list shows exactly the given number of rows.
        assertTrue(waitUntil(() -> (list[0] = current(tabs).getView().findViewById(R.id.recyclerView_main_channels)) != null
                && list[0].getChildCount() == rows));
        return list[0];
    }

    /** Taps the view and runs the fragment swap that the tap posts. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(View row) {
        // The cast needs the row background to be a ColorDrawable; the playlist and video rows are
        // expected to use a plain colour.
        return ((ColorDrawable) row.findViewById(R.id.background_color).getBackground()).getColor();
    }

    @Test
    public void launchStoresAdLocationsAndOpensTabsWithSplashExtras() throws Exception {
        // Expected values below, such as "5" and "admob", are those in BackendServer.DEFAULT_DATA.
        serve(data());
        SplahActivity splash = Robolectric.setupActivity(SplahActivity.class);

        Intent next = started(splash);
        assertEquals(BottomTabs.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("splashTime"));
        assertEquals("Every goal live tonight", next.getStringExtra("splasTextDetail"));
        assertEquals("https://example.com/derby", next.getStringExtra("splashImageLink"));
        assertTrue(splash.isFinishing());
        SharedPreferences preferences = splash.getSharedPreferences("ads_location", 0);
        assertEquals("admob", preferences.getString("location1", null));
        assertEquals("startapp", preferences.getString("location7", null));
        // The address is only checked for being present, since its value depends on the machine.
        assertFalse(preferences.getString("ip_address", "").isEmpty());
    }

    @Test
    public void splashAdScreenShowsProgressThenOpensTabs() throws Exception {
        serve(data());
        SplashAddActivty splash = Robolectric.setupActivity(SplashAddActivty.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be both the latest dialog and among those shown, which means it
        // opened as the screen started.
        assertTrue(progress instanceof ProgressDialog && ShadowDialog.getShownDialogs().contains(progress));

        Intent next = started(splash);
        assertFalse(progress.isShowing());
        assertEquals(BottomTabs.class.getName(), next.getComponent().getClassName());
        assertEquals("Derby day", next.getStringExtra("splashHeading"));
        // Location seven is read back through AdsLocationPreferences, which checks it was stored
        // where that class looks.
        assertEquals("startapp", new com.vallador.sports.footballlive.Utility.AdsLocationPreferences(splash).getSevenLocation());
    }

    @Test
    public void appInfoWithoutSplashOrLocationSevenOrServer() throws Exception {
        JsonObject data = data();
        // With splashinfo removed, SplahActivity is expected to pass empty strings instead of
        // failing.
        data.remove("splashinfo");
        serve(data);
        Intent next = started(Robolectric.setupActivity(SplahActivity.class));
        assertEquals("", next.getStringExtra("splashTime"));
        assertEquals("", next.getStringExtra("splashHeading"));

        // The same object is changed again, so this data set lacks both splashinfo and location7;
        // without location7 the ad screen is expected to stay and start nothing.
        data.getAsJsonObject("adlocations").remove("location7");
        serve(data);
        SplashAddActivty splash = Robolectric.setupActivity(SplashAddActivty.class);
        assertTrue(waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        stopServer();
        // The field is cleared so stopServer does not stop this server again after the test;
        // requests below find nothing listening.
        server = null;
        splash = Robolectric.setupActivity(SplashAddActivty.class);
        assertTrue(waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        SplahActivity launch = Robolectric.setupActivity(SplahActivity.class);
        // A method reference on the new activity serves as the condition; with no server the
        // launch screen is expected to finish without starting BottomTabs.
        assertTrue(waitUntil(launch::isFinishing));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchFragmentsAndTitlesAndBackReturns() {
        BottomTabs tabs = tabs("", "");
        assertEquals("Events", tabs.getSupportActionBar().getTitle());
        assertTrue(current(tabs) instanceof RssFragment);
        // An empty splashTime must show no popup at all.
        assertNull(ShadowDialog.getLatestDialog());

        select(tabs, R.id.navigation_channel);
        assertEquals("Channels", tabs.getSupportActionBar().getTitle());
        assertTrue(current(tabs) instanceof MainCategoryFragment);
        select(tabs, R.id.navigation_more);
        assertEquals("More", tabs.getSupportActionBar().getTitle());
        assertTrue(current(tabs) instanceof MoreFragment);

        // Back from More is expected to return to the Channels tab shown just before it.
        tabs.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(tabs) instanceof MainCategoryFragment);
    }

    @Test
    public void splashPopupOpensLinkAndClosesByTimerOrCross() {
        BottomTabs tabs = tabs("3", "https://example.com/derby");
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Derby day", ((TextView) popup.findViewById(R.id.splashHeading)).getText().toString());
        assertEquals("Every goal live tonight", ((TextView) popup.findViewById(R.id.splashTextDetail)).getText().toString());
        popup.findViewById(R.id.spashButtonLick).performClick();
        Intent browse = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.com/derby", browse.getDataString());
        // With a splashTime of "3", the popup is still up after 2000 ms of looper time and gone
        // after 3000 ms, so the value counts seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(popup.isShowing());

        tabs = tabs("3", "");
        popup = (AlertDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.spashButtonLick).performClick();
        // An empty link gives a toast and starts nothing.
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tabs).getNextStartedActivity());
        popup.findViewById(R.id.cross_icon_iv).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void eventsShowsScoresCollapsesEmptyTitlesAndOpensLinks() throws Exception {
        JsonObject data = data();
        // These two items are added after the default feed, so they become rows 3 and 4; the
        // second title runs scores into the team names and is expected to be split around them.
        for (String title : new String[]{"Postponed", "Paris Saint-Germain2 - 1Lyon"}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", title);
            item.addProperty("description", "");
            item.addProperty("link", "");
            data.getAsJsonArray("feed").add(item);
        }
        serve(data);
        BottomTabs tabs = tabs("", "");
        // This fragment's view is the RecyclerView itself.
        RecyclerView rows = (RecyclerView) current(tabs).getView();
        assertTrue(waitUntil(() -> rows.getChildCount() == 5));

        View first = rows.getChildAt(0);
        assertEquals("Arsenal", text(first, R.id.tvFirstTeam));
        assertEquals("2", text(first, R.id.tvFirstTeamScore));
        assertEquals("1", text(first, R.id.tvSecondTeamScore));
        assertEquals("Chelsea", text(first, R.id.tvSecondTeam));
        assertEquals("Full time", text(first, R.id.tvPubDate));
        assertEquals(View.GONE, rows.getChildAt(1).getVisibility());
        // A collapsed row must take no height as well as be hidden.
        assertEquals(0, rows.getChildAt(1).getHeight());

        // Row 2 is a default feed item whose link opens in a browser intent.
        rows.getChildAt(2).performClick();
        Intent browse = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.com/scores/lee-eve", browse.getDataString());
        assertEquals(View.GONE, rows.getChildAt(3).getVisibility());
        assertEquals("Paris Saint-Germain", text(rows.getChildAt(4), R.id.tvFirstTeam));
        assertEquals("Lyon", text(rows.getChildAt(4), R.id.tvSecondTeam));
    }

    @Test
    public void channelsOpenSubcategoriesChildrenAndChannels() throws Exception {
        serve(data());
        BottomTabs tabs = tabs("", "");
        select(tabs, R.id.navigation_channel);
        RecyclerView categories = (RecyclerView) current(tabs).getView();
        assertTrue(waitUntil(() -> categories.getChildCount() == 2));
        assertEquals("Leagues", text(categories.getChildAt(0), R.id.channel_name));

        // tap idles after clicking, so the child fragment has replaced this one before shownList
        // looks for its list.
        tap(categories.getChildAt(0));
        ListView subcategories = shownList(tabs, 2);
        assertTrue(current(tabs) instanceof ChildCategoryFragment);
        assertEquals("England", text(subcategories.getChildAt(0), R.id.channel_name));
        tap(subcategories.getChildAt(0));
        ListView children = shownList(tabs, 2);
        assertEquals("Championship", text(children.getChildAt(1), R.id.channel_name));
        tap(children.getChildAt(0));
        ListView channels = shownList(tabs, 2);
        assertTrue(current(tabs) instanceof IndividualFragment);
        assertEquals("Premier TV", text(channels.getChildAt(0), R.id.channel_name));

        tap(channels.getChildAt(0));
        // The channel's playlist screen is expected to show four rows.
        shownList(tabs, 4);
        assertTrue(current(tabs) instanceof ChannelPlayListFragment);
    }

    @Test
    public void playlistsCycleColoursRefreshAndOpenVideos() throws Exception {
        serve(data());
        BottomTabs tabs = tabs("", "");
        // The id "100" is expected to match a playlist in the default data, which gives four rows.
        ChannelPlayListFragment fragment = (ChannelPlayListFragment) open(tabs, new ChannelPlayListFragment(), "play_list_id", "100");
        ListView playlists = shownList(tabs, 4);
        assertEquals("Channel Play List", tabs.getSupportActionBar().getTitle());
        String[] colors = tabs.getResources().getStringArray(R.array.colors_grid_list);
        assertEquals("Matchday 2", text(playlists.getChildAt(1), R.id.channel_name));
        // Colours cycle by row index, so row 1 takes the second colour and row colors.length wraps
        // back to the first; this needs fewer colours than the four rows.
        assertEquals(Color.parseColor(colors[1]), color(playlists.getChildAt(1)));
        assertEquals(Color.parseColor(colors[0]), color(playlists.getChildAt(colors.length)));

        Object loaded = playlists.getAdapter();
        fragment.onRefresh();
        // A good refresh must put in a new adapter, which refreshWithBadAnswers then relies on.
        assertTrue(waitUntil(() -> playlists.getAdapter() != loaded));
        refreshWithBadAnswers(fragment, playlists);

        tap(playlists.getChildAt(0));
        ListView videos = shownList(tabs, 4);
        assertTrue(current(tabs) instanceof AllPlayListFragment);
        assertEquals("Arsenal v Chelsea", text(videos.getChildAt(0), R.id.channel_name));
        // After tapping a playlist, the test leaves a freshly opened playlist screen before its
        // held answer comes.
        leaveBeforeAnswer(tabs, new ChannelPlayListFragment(), "play_list_id", "100");
    }

    @Test
    public void adLocationSevenChoosesTheAdLayouts() throws Exception {
        // Each case gives a location7 value and the expected visibilities of the admob and
        // StartApp layouts, where 0 is View.VISIBLE and 8 is View.GONE: admob shows only the
        // first, startapp only the second, leadbolt and noad neither, and any other value both.
        String[][] cases = {{"admob", "0", "8"}, {"startapp", "8", "0"}, {"leadbolt", "8", "8"},
                {"noad", "8", "8"}, {"other", "0", "0"}};
        for (String[] adCase : cases) {
            BottomTabs tabs = tabs("", "");
            // The preference is written before the fragment is opened, so it is in place when the
            // fragment builds its view; no server runs here, and only the layouts are checked.
            tabs.getSharedPreferences("ads_location", 0).edit().putString("location7", adCase[0]).commit();
            View view = open(tabs, new ChannelPlayListFragment(), "play_list_id", "100").getView();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(adCase[0], Integer.parseInt(adCase[1]), view.findViewById(R.id.admob_ly).getVisibility());
            assertEquals(adCase[0], Integer.parseInt(adCase[2]), view.findViewById(R.id.start_add_ly).getVisibility());
        }
    }

    @Test
    public void videosCycleColoursRefreshAndOpenThePlayer() throws Exception {
        serve(data());
        BottomTabs tabs = tabs("", "");
        AllPlayListFragment fragment = (AllPlayListFragment) open(tabs, new AllPlayListFragment(), "play_list_video_id", "1000");
        ListView videos = shownList(tabs, 4);
        assertEquals("All Play List", tabs.getSupportActionBar().getTitle());
        String[] colors = tabs.getResources().getStringArray(R.array.colors_grid_list);
        // Videos use the same colour cycle as playlists, so row colors.length again takes the
        // first colour.
        assertEquals(Color.parseColor(colors[0]), color(videos.getChildAt(colors.length)));

        Object loaded = videos.getAdapter();
        fragment.onRefresh();
        assertTrue(waitUntil(() -> videos.getAdapter() != loaded));
        refreshWithBadAnswers(fragment, videos);

        // Row 1 is expected to start PlayerActivity with the video's address as the url extra.
        videos.getChildAt(1).performClick();
        Intent play = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://example.com/videos/lee-eve.mp4", play.getStringExtra("url"));
        leaveBeforeAnswer(tabs, new AllPlayListFragment(), "play_list_video_id", "1000");
    }

    @Test
    public void playerPlaysTheUrlFullScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("url", "https://example.com/videos/ars-che.mp4");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("https://example.com/videos/ars-che.mp4", video.getVideoURIString());
        // The player must hand the url to its VideoView and start it without waiting for any tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void moreRatesAndSharesTheStorePage() {
        BottomTabs tabs = tabs("", "");
        select(tabs, R.id.navigation_more);
        View more = current(tabs).getView();
        assertEquals("Rate app", text(more, R.id.rate_app));

        more.findViewById(R.id.rate_app).performClick();
        Intent rate = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.vallador.sports.footballlive", rate.getDataString());
        more.findViewById(R.id.share_app).performClick();
        // Sharing starts a wrapper intent whose EXTRA_INTENT holds the ACTION_SEND intent, so the
        // checks read the inner intent.
        Intent share = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("market://details?id=com.vallador.sports.footballlive", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mainGridAdapterBindsCategoryName() {
        // Gson fills the category list from the maincatname field, the same shape the backend
        // returns.
        MainCategory answer = new Gson().fromJson("{\"categories\":[{\"maincatname\":\"Leagues\"}]}", MainCategory.class);
        MainGridAdapter adapter = new MainGridAdapter(RuntimeEnvironment.getApplication(), R.layout.testgrid, answer.getCategories());
        // With no convertView and no parent, the adapter must inflate a fresh row from the
        // testgrid layout.
        View row = adapter.getView(0, null, null);
        assertEquals("Leagues", text(row, R.id.channel_name));
        assertTrue(row.findViewById(R.id.card_view) != null);
    }
}
