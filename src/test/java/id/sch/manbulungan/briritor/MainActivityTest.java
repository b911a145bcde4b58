/*
 * Robolectric tests of the exam screen, MainActivity: the locked WebView and window set up in
 * onCreate, the error page, the WebView client, the refresh and signal icons, pinning, the alarm
 * on focus loss, key and back handling, scan results and the exit form. Timed behaviour is driven
 * by idling the main looper for a given number of milliseconds, so the one-second signal check and
 * the longer timed tasks run without real waiting. Network speed, lock task state and media length
 * are faked through Robolectric shadows, set before the activity is built or between steps, and
 * each test builds its own activity with its URL as the "barcode" extra.
 */
package id.sch.manbulungan.briritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.briritor.ui.DrawableRes;
import app.briritor.ui.ExamWebViewClient;
import app.briritor.ui.IdRes;
import app.briritor.ui.PasswordExitListener;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String URL = "https://ujian.example/tes";
    /**
     * Loaded by onCreate when there is no URL or no network, and by ExamWebViewClient when the
     * main frame fails.
     */
    private static final String ERROR_PAGE = "file:///android_asset/error.html";

    @Before
    public void host() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        // Robolectric's MediaPlayer plays nothing unless it is told the media's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** MainActivity as DepanActivity starts it, with url as the "barcode" extra when not null. */
    private static ActivityController<MainActivity> build(String url) {
        // The extra is added only for a non-null url, so the null case gets an intent without any
        // "barcode" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (url != null) {
            intent.putExtra("barcode", url);
        }
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    private static MainActivity start(String url) {
        return build(url).setup().get();
    }

    private static String page(MainActivity activity) {
        // The last URL handed to the WebView, whether from loadUrl in onCreate or from the
        // client's error handling.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static void idle(long millis) {
        // Moves the fake clock forward and runs every task that falls due, including any task that
        // posts itself again inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ActivityManager activityManager() {
        return RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
    }

    /**
     * Changes the state the activity reads, so a test can act as if the user had left lock task.
     */
    private static void setLockTask(int state) {
        shadowOf(activityManager()).setLockTaskModeState(state);
    }

    private static int lockTask() {
        return activityManager().getLockTaskModeState();
    }

    private static void setDownstreamKbps(Integer kbps) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // Null capabilities stand for no usable network, which ConnectionCheckTask treats as a
        // poor connection.
        NetworkCapabilities capabilities = null;
        if (kbps != null) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).setLinkDownstreamBandwidthKbps(kbps);
        }
        // Set on the active network, the one ConnectionCheckTask asks about.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was created from, so icons compare directly with
        // DrawableRes values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onCreateSetsUpTheLockedWebViewAndLoadsTheUrl() {
        MainActivity activity = start(URL);
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getSafeBrowsingEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals("cbt-F661074A9E7699FB8F91BB85C6078E0C", settings.getUserAgentString());
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof ExamWebViewClient);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Being locked right after setup is the precondition for the one-minute task checked
        // below.
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockTask());
        assertEquals(URL, page(activity));

        // The one-minute task posted with the lock task mutes the music through updateMusic(true).
        activity.musicPlaying = true;
        idle(60000);
        assertFalse(activity.musicPlaying);
    }

    @Test
    public void noOneMinuteTaskWhenLockTaskIsAlreadyActive() {
        // Already pinned before start, so no one-minute task is posted and musicPlaying stays true
        // after a full minute.
        setLockTask(ActivityManager.LOCK_TASK_MODE_PINNED);
        MainActivity activity = start(URL);
        activity.musicPlaying = true;
        idle(60000);
        assertTrue(activity.musicPlaying);
    }

    @Test
    public void showsTheErrorPageWithoutUrlOrConnection() {
        assertEquals(ERROR_PAGE, page(start(null)));

        // With no active network the error page loads even though a URL was given.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertEquals(ERROR_PAGE, page(start(URL)));
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // A hand-made request in which only isForMainFrame matters to the client.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://ujian.example/soal"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void webViewClientKeepsLinksInsideAndShowsTheErrorPageOnlyForTheMainFrame() {
        MainActivity activity = start(URL);
        WebView webView = activity.webView;
        ExamWebViewClient client = (ExamWebViewClient) shadowOf(webView).getWebViewClient();
        // False means the WebView loads the link itself rather than handing it elsewhere.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(true)));

        // A failed sub-resource leaves the page as it was; a failed main frame replaces it with
        // the error page; the error argument is never looked at.
        client.onReceivedError(webView, request(false), null);
        assertEquals(URL, page(activity));
        client.onReceivedError(webView, request(true), null);
        assertEquals(ERROR_PAGE, page(activity));
    }

    private static boolean touch(View view, int action) {
        // An event at 0,0 sent through dispatchTouchEvent, so it reaches the icon's touch
        // listener.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        return view.dispatchTouchEvent(event);
    }

    @Test
    public void refreshIconShowsThePressAndReloadsOnRelease() {
        MainActivity activity = start(URL);
        ImageView refresh = activity.findViewById(IdRes.imagerefresh);
        // The reload count is read after start, so only reloads caused by the touch are counted.
        int reloads = shadowOf(activity.webView).getReloadInvocations();

        // Pressing only swaps in refresh2 and does not reload; releasing restores the icon, clears
        // the cache and reloads exactly once.
        touch(refresh, MotionEvent.ACTION_DOWN);
        assertEquals(DrawableRes.refresh2, imageOf(refresh));
        assertEquals(reloads, shadowOf(activity.webView).getReloadInvocations());

        touch(refresh, MotionEvent.ACTION_UP);
        assertEquals(DrawableRes.refresh, imageOf(refresh));
        assertTrue(shadowOf(activity.webView).wasClearCacheCalled());
        assertEquals(reloads + 1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void signalIconFollowsTheDownstreamRateEachSecondUntilDestroyed() {
        // 5 Kbps sits exactly on the limit and counts as good because the check is >= 5; 4 counts
        // as poor.
        setDownstreamKbps(5);
        ActivityController<MainActivity> controller = build(URL).setup();
        MainActivity activity = controller.get();
        ImageView signal = activity.findViewById(IdRes.imageView2);
        assertEquals(DrawableRes.signal, imageOf(signal));
        assertTrue(activity.isGoodConnection);

        // Each idle of 1000 ms runs ConnectionCheckTask once more, since it posts itself again one
        // second later.
        setDownstreamKbps(4);
        idle(1000);
        assertEquals(DrawableRes.signal2, imageOf(signal));
        assertFalse(activity.isGoodConnection);

        setDownstreamKbps(5);
        idle(1000);
        assertEquals(DrawableRes.signal, imageOf(signal));

        // No capabilities at all also shows signal2.
        setDownstreamKbps(null);
        idle(1000);
        assertEquals(DrawableRes.signal2, imageOf(signal));

        // After destroy the check no longer runs: 5 Kbps and two idle seconds leave signal2 in
        // place, so destroy must take the task off the handler.
        controller.pause().stop().destroy();
        setDownstreamKbps(5);
        idle(2000);
        assertEquals(DrawableRes.signal2, imageOf(signal));
    }

    @Test
    public void slowNetworkAtStartShowsPoorSignal() {
        setDownstreamKbps(4);
        // Only create runs here, so the slow speed must already be picked up by the check in
        // onCreate.
        MainActivity activity = build(URL).create().get();
        assertEquals(DrawableRes.signal2, imageOf(activity.findViewById(IdRes.imageView2)));
        assertFalse(activity.isGoodConnection);
    }

    @Test
    public void resumeWithoutLockTaskAsksToPinAndOkPins() {
        // Stopping before resume lets the test clear lock task so that onResume finds the app
        // unpinned.
        ActivityController<MainActivity> controller = build(URL).create().start();
        setLockTask(ActivityManager.LOCK_TASK_MODE_NONE);
        controller.resume();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SILAHKAN PIN APLIKASI", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so OK is the only way out of it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts, after which OK has called startLockTask.
        idle(0);
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockTask());
    }

    @Test
    public void losingFocusPlaysTheAlarmAndPinsAgain() {
        MainActivity activity = start(URL);
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        setLockTask(ActivityManager.LOCK_TASK_MODE_NONE);

        // Losing focus while unpinned starts the looping alarm and pins the app again at once.
        activity.onWindowFocusChanged(false);
        assertTrue(activity.musicPlaying);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockTask());

        // Seven seconds later a timed step has raised the left volume to full.
        idle(7000);
        assertEquals(1.0f, player.getLeftVolume(), 0f);

        // At ten seconds the activity resumes and pins itself again while the music plays.
        setLockTask(ActivityManager.LOCK_TASK_MODE_NONE);
        idle(3000);
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockTask());
    }

    @Test
    public void regainingFocusMutesAndCancelsTheTimedTasks() {
        MainActivity activity = start(URL);
        // Regaining focus mutes the player to volume 0 and cancels the timed tasks.
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        assertFalse(activity.musicPlaying);
        assertEquals(0f, shadowOf(activity.mediaPlayer).getLeftVolume(), 0f);

        setLockTask(ActivityManager.LOCK_TASK_MODE_NONE);
        // Ten seconds later neither the volume has risen nor lock task come back, so the tasks
        // were removed.
        idle(10000);
        assertEquals(0f, shadowOf(activity.mediaPlayer).getLeftVolume(), 0f);
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, lockTask());
    }

    @Test
    public void twentiethBackPressLeaves() {
        ActivityController<MainActivity> controller = build(URL).setup();
        MainActivity activity = controller.get();
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With history the back press goes back in the WebView and the exit count stays 0.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(0, activity.tekanKeluar);

        shadowOf(activity.webView).setCanGoBack(false);
        // The first press without history shows the toast and starts the count.
        activity.onBackPressed();
        assertEquals("Tekan tombol Kembali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        // Presses 2 to 19 are 18 more, 19 in all; the activity must still be running, and only the
        // 20th finishes it.
        for (int press = 2; press < 20; press++) {
            activity.onBackPressed();
        }
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The player is released only at destroy, which also removes the timed tasks.
        controller.pause().stop().destroy();
        // A full minute of idling after destroy ends with the player in END, so it was released
        // and no timed task touched it afterwards.
        idle(60000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    private static KeyEvent key(int keyCode) {
        // A key-down with down time 0 and event time 50000; only the key code changes between
        // calls.
        return new KeyEvent(0, 50000, KeyEvent.ACTION_DOWN, keyCode, 0);
    }

    @Test
    public void keysAreConsumedAsWritten() {
        MainActivity activity = start(URL);
        // Long presses of Back and App Switch are consumed; any other key, such as A, is passed
        // on.
        assertTrue(activity.onKeyLongPress(KeyEvent.KEYCODE_BACK, key(KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyLongPress(KeyEvent.KEYCODE_APP_SWITCH,
                key(KeyEvent.KEYCODE_APP_SWITCH)));
        assertFalse(activity.onKeyLongPress(KeyEvent.KEYCODE_A, key(KeyEvent.KEYCODE_A)));

        // App Switch alone passes on; pressed while Back is held it is consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_APP_SWITCH, key(KeyEvent.KEYCODE_APP_SWITCH)));
        activity.onKeyUp(KeyEvent.KEYCODE_APP_SWITCH, key(KeyEvent.KEYCODE_APP_SWITCH));
        // Holding Back makes the next App Switch press consumed; once Back is released, App Switch
        // passes on again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.KEYCODE_BACK));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_APP_SWITCH, key(KeyEvent.KEYCODE_APP_SWITCH)));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, key(KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_APP_SWITCH, key(KeyEvent.KEYCODE_APP_SWITCH));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_APP_SWITCH, key(KeyEvent.KEYCODE_APP_SWITCH)));

        // A touch that no view takes lowers the volume (Robolectric's host does not record the
        // step) and passes on.
        assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void scanResultLoadsItsUrl() {
        MainActivity activity = start(URL);
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "https://ujian.example/qr");
        // A cancelled result and a result under another request code are both ignored, so the page
        // stays at URL.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, scanned);
        activity.onActivityResult(1, Activity.RESULT_OK, scanned);
        assertEquals(URL, page(activity));

        // Only REQUEST_CODE with RESULT_OK loads the scanned contents.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        assertEquals("https://ujian.example/qr", page(activity));
    }

    private static Button exitFormButton(ViewGroup group) {
        // Depth-first search for the first Button whose text is "Keluar"; a group that holds one
        // is searched twice, once to test and once to return.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && "Keluar".contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && exitFormButton((ViewGroup) child) != null) {
                return exitFormButton((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * A SecurityException so that it escapes System.exit through checkExit and carries the
     * requested status back to the test.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    public void exitFormEndsTheAppOnlyForTheExitWord() throws IOException {
        MainActivity activity = start(URL);
        ViewGroup content = activity.findViewById(android.R.id.content);
        exitFormButton(content).performClick();
        EditText password = activity.findViewById(IdRes.inputpass);
        Button keluar = (Button) ((View) password.getParent()).findViewById(IdRes.keluar);

        password.setText("salah");
        keluar.performClick();
        assertEquals("Password tidak valid", ShadowToast.getTextOfLatestToast());

        try (InputStream code = PasswordExitListener.class
                .getResourceAsStream("PasswordExitListener.class")) {
            String bytes = new String(code.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertFalse("the app holds the exit word", bytes.contains("SELESAI"));
        }
        // The exit word typed in lower case with spaces around it is still accepted, which ends
        // the app with System.exit(0).
        password.setText("  selesai ");
        // Allows every permission but turns exit into an exception, so the JVM keeps running and
        // the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            keluar.performClick();
            // Reached only when the click returned without calling System.exit.
            throw new AssertionError("the exit word did not end the app");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // Removing the manager in finally keeps the exit trap from reaching later tests.
            System.setSecurityManager(null);
        }
    }

    /** Fails when view, after layout, lies under the window's action bar, which takes its touches. */
    private static void assertNotUnderActionBar(Activity activity, View view) {
        ActionBar bar = activity.getActionBar();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The view's top on screen must be at or below the bar's bottom, unless there is no bar or
        // it is hidden.
        assertTrue(bar == null || !bar.isShowing() || at[1] >= bar.getHeight());
    }

    @Test
    public void exitFormKembaliClosesTheForm() {
        MainActivity activity = start(URL);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        assertNotUnderActionBar(activity, exitFormButton(content));
        exitFormButton(content).performClick();
        // Opening the exit form adds exactly one child to the content view.
        assertEquals(children + 1, content.getChildCount());

        View form = activity.findViewById(IdRes.inputpass);
        // Runs pending main-looper work so the form is laid out before its position is read.
        idle(0);
        assertNotUnderActionBar(activity, form);
        ((View) form.getParent()).findViewById(IdRes.kembali).performClick();
        // kembali removes the form and restores the child count, while the activity keeps running
        // and the exam page is unchanged.
        assertEquals(children, content.getChildCount());
        assertNull(activity.findViewById(IdRes.inputpass));
        assertFalse(activity.isFinishing());
        assertEquals(URL, page(activity));
    }
}
