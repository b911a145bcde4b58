package id.sch.manbulungan.briritor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.ScanIntentResult;

import app.briritor.ui.ConnectionCheckTask;
import app.briritor.ui.DrawableRes;
import app.briritor.ui.ExamWebViewClient;
import app.briritor.ui.IdRes;
import app.briritor.ui.LayoutRes;
import app.briritor.ui.MainActivityTask;
import app.briritor.ui.PinDialogListener;
import app.briritor.ui.RawRes;
import app.briritor.ui.WebRefreshTouchListener;

/**
 * Exam screen. Almost every lifecycle callback wipes WebView state and reapplies window, volume or
 * lock task settings.
 */
public class MainActivity extends AppCompatActivity {
    public WebView webView;
    public MediaPlayer mediaPlayer;
    /**
     * Counts back presses made while the WebView cannot go back. It is never reset.
     */
    public int tekanKeluar = 0;
    public final Handler volumeHandler = new Handler();
    public boolean musicPlaying = false;
    public MainActivityTask pauseRunnable;
    public boolean urlBarcode = false;
    /**
     * Stays on the bundled error page unless the starting intent carries a "barcode" extra.
     */
    public String currentUrl = "file:///android_asset/error.html"; // URL loaded via intent
    public ImageView signalIcon;
    public boolean isGoodConnection = false;
    public Handler handler;
    public boolean isBackHeld = false;
    public boolean isAppSwitchHeld = false;
    public long backTime = 0;
    public long appSwitchTime = 0;
    /**
     * Posted once in onCreate and removed from handler in onDestroy.
     */
    public final ConnectionCheckTask cekKoneksi = new ConnectionCheckTask(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parse the result of the barcode scanner. Only IntentIntegrator.REQUEST_CODE gives a scan
        // result. Any other code leaves it null and reaches super below.
        ScanIntentResult scanResult = null;
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            scanResult = ScanIntentResult.parseActivityResult(resultCode, data);
        }
        if (scanResult != null) {
            String scannedUrl = scanResult.getContents();
            // A null value leaves the current page as it is.
            if (scannedUrl != null) {
                webView.loadUrl(scannedUrl);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main);

        Window window = getWindow();

        // kode ini akan memaksa layar tetap menyala
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // anti screen capture
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // FLAG_SECURE is applied here and again below through setFlags.
        params.flags |= WindowManager.LayoutParams.FLAG_SECURE; // Enable FLAG_SECURE
        getWindow().setAttributes(params);

        // A later setSystemUiVisibility call replaces these flags, leaving only immersive sticky
        // and hidden navigation.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Set the window flags to prevent screen capture
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if(Build.VERSION.SDK_INT >= 31) {
            window.setHideOverlayWindows(true);
        }

        // Find the Refresh image by its ID
        ImageView imageView = findViewById(IdRes.imagerefresh);

        // Set the OnTouchListener
        imageView.setOnTouchListener(new WebRefreshTouchListener(this,imageView));

        // Enable immersive sticky mode
        getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        signalIcon = findViewById(IdRes.imageView2);

        handler = new Handler();
        // Starts cekKoneksi on this handler. onDestroy removes it from the same field, so handler
        // must stay assigned.
        handler.post(cekKoneksi);

        // Check initial connection speed :start
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
        Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

        // capabilities is null when there is no active network, which keeps isGoodConnection false
        // and shows signal2. A downstream rate of 4 Kbps also shows signal2, while 5 shows signal.
        if (capabilities != null) {
            int downSpeed = capabilities.getLinkDownstreamBandwidthKbps();
            isGoodConnection = downSpeed >= 5; // Check if download speed is greater than or equal to 5 Kbps
        }

        if (isGoodConnection) {
            signalIcon.setImageResource(DrawableRes.signal); // Good connection
        } else {
            signalIcon.setImageResource(DrawableRes.signal2); // Poor connection
        }

        // Check initial connection speed :end

        // Set maximum volume :start
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        // The stream chosen just above is replaced by STREAM_ALARM further down. That is the
        // stream the volume keys control on this screen.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Flag 0 raises the music stream to its maximum without showing the volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
        // Set maximum volume :end

        // Start Lock Task automatically :start
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            if (am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_NONE) {
                startLockTask();
                // The 60000 ms (one minute) task is posted only on the launch that started lock
                // task. onDestroy removes it if it is still pending.
                volumeHandler.postDelayed(new MainActivityTask(this, 2), 60000);
            }
        } else {
            Log.e("MainActivity", "ActivityManager is null");
        }
        // Start Lock Task automatically :end

        setVolumeControlStream(AudioManager.STREAM_ALARM);

        // Prepare background music
        mediaPlayer = MediaPlayer.create(this,RawRes.suara);

        // Set up the WebView and clear its stored data
        webView = findViewById(IdRes.webView);
        // All WebView storage is wiped before the first load, so cookies, cache and form data from
        // an earlier session do not carry over.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webView.getSettings().getMixedContentMode();
        webView.clearSslPreferences();

        // Get intent and URL
        Intent intent = getIntent();
        String receivedURL = intent.getStringExtra("barcode");
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setAllowFileAccess(false); // Disable file access
        webSettings.setAllowContentAccess(false); // Disable content provider access
        webSettings.setAllowFileAccessFromFileURLs(false); // Disable file access from file URLs
        webSettings.setAllowUniversalAccessFromFileURLs(false); // Disable universal access from file URLs
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString("cbt-F661074A9E7699FB8F91BB85C6078E0C");
        webView.setVerticalScrollBarEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webView.setSaveEnabled(false);

        webView.setWebViewClient(new ExamWebViewClient());

        // kode ini akan memuat URL dari QR Code yang di scan
        if (receivedURL != null) {
            // onResume loads currentUrl only when this flag is set. Without the extra, currentUrl
            // stays on error.html and that page is loaded twice below.
            urlBarcode = true;
            currentUrl = receivedURL;
        }

        // Load the initial error page
        webView.loadUrl("file:///android_asset/error.html");
        // Load the URL received via intent
        webView.loadUrl(currentUrl);

        if (Build.VERSION.SDK_INT >= 29) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
        }

        requestPermissions(new String[]{Manifest.permission.CLEAR_APP_CACHE}, 1);

        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Make the navigation bar translucent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Keep the app in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Show the activity in fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onResume () {
        super.onResume();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        ActivityManager am = getSystemService(ActivityManager.class);
        // The dialog cannot be cancelled, so only its OK button dismisses it while no lock task is
        // active.
        if (am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_NONE) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setMessage("SILAHKAN PIN APLIKASI")
                    .setPositiveButton("OK", new PinDialogListener(this));
            AlertDialog dialog = alertbox.create();
            dialog.setCancelable(false);
            dialog.show();
        }
        // Set maximum volume :start
        AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager2 != null) {
            int maxVolume = audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }

        // Set maximum volume :end

        setVolumeControlStream(AudioManager.STREAM_ALARM);

        // Start background music :start
        mediaPlayer.start();
        // The player keeps running at zero volume rather than being stopped.
        mediaPlayer.setVolume(0.0f, 0.0f);
        // Start background music :end
        if (currentapiVersion >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clear the WebView cache and history
        webView.clearCache(true);
        // Repeated on every resume, so state from before the pause is gone before the page
        // reloads.
        webView.clearHistory();
        webView.clearFormData();
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webView.getSettings().getMixedContentMode();
        webView.clearSslPreferences();
        CookieManager.getInstance().removeAllCookies(null);

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isConnected = true;
            }
        }
        // The scanned URL loads only when connected. Otherwise, or when no barcode was received,
        // the error page is shown.
        if (isConnected && urlBarcode == true) {
            webView.loadUrl(currentUrl);
        } else {
            webView.loadUrl("file:///android_asset/error.html");
        }
    }

    /**
     * The public (View) signature lets a layout onClick attribute call this. The fragment is added
     * into android.R.id.content, the activity's root content view.
     */
    public void openFragmentExit(View view) {
        // Create a new instance of the fragment
        FragmentExit fragmentExit = new FragmentExit();

        // Get the FragmentManager and start a new FragmentTransaction :start
        FragmentManager fragmentManager = mFragments.mHost.mFragmentManager;

        // Start a new FragmentTransaction
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Add the FragmentExit to the container view
        transaction.doAddOp(android.R.id.content, fragmentExit, null, 2);

        // Add the transaction to the back stack
        if (!transaction.mAllowAddToBackStack) {
            // Nothing is committed when this is thrown.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.mAddToBackStack = true;
        transaction.mName = null;

        // Commit the transaction
        transaction.commitInternal(false);
        // Get the FragmentManager and start a new FragmentTransaction :end
    }

    /**
     * Gaining focus mutes playback and cancels the pending 7000 ms task. Losing focus starts
     * looping playback and posts tasks at 7000 and 10000 ms. Only the 7000 ms task is kept in
     * pauseRunnable, so regaining focus does not cancel the 10000 ms one.
     */
    public final void updateMusic(boolean hasFocus) {
        if (hasFocus) {
            musicPlaying = false;
            mediaPlayer.setVolume(0.0f, 0.0f);
            if (pauseRunnable != null) {
                volumeHandler.removeCallbacks(pauseRunnable);
                pauseRunnable = null;
            }
        } else {
            mediaPlayer.start();
            pauseRunnable = new MainActivityTask(this, 0);
            volumeHandler.postDelayed(pauseRunnable, 7000);
            mediaPlayer.setLooping(true);
            musicPlaying = true;
            volumeHandler.postDelayed(new MainActivityTask(this, 1), 10000);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Runs before the WebView check below, so music changes even when focus moved into the
        // WebView.
        updateMusic(hasFocus);

        // Get the root view
        View rootView = getWindow().getDecorView().getRootView();

        if (!hasFocus) {
            // Check if the WebView has focus
            View focusedView = rootView.findFocus();
            if (focusedView instanceof WebView) {
                // Ignore focus loss if it's related to the WebView
                return;
            }

            // Handle Lock Task Mode when focus is truly lost
            getWindow().getDecorView().bringToFront();
            // Lock task is requested again on every focus loss that the WebView does not explain.
            startLockTask();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses are only counted when the WebView cannot go back
        if (!webView.canGoBack()) {
            // The first press shows a toast, presses 2 to 19 do nothing visible, and the 20th
            // stops the music and leaves. When the WebView can go back, the press is consumed
            // without navigating.
            tekanKeluar++;

            // First press of the back button
            if (tekanKeluar == 1) {
                Toast.makeText(this, "Tekan tombol Kembali lagi untuk keluar", Toast.LENGTH_SHORT).show();
            }

            // Twentieth press of the back button
            else if (tekanKeluar == 20) {
                mediaPlayer.stop();
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(Build.VERSION.SDK_INT >= 29) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        mediaPlayer.stop();
        mediaPlayer.release();
        if(Build.VERSION.SDK_INT >= 29) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        webView.clearCache(true);
        webView.destroy();

        // Remove the pending callbacks
        handler.removeCallbacks(cekKoneksi);
        volumeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(Build.VERSION.SDK_INT >= 29) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        mediaPlayer.pause();
        // Allow system volume controls
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        if(Build.VERSION.SDK_INT >= 29) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key's last press time is kept, so a press of either key while the other is held
        // is consumed when the two presses are less than 1000 ms apart, in either order.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBackHeld = true;
            backTime = event.getEventTime();
        }
        if (keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
            isAppSwitchHeld = true;
            appSwitchTime = event.getEventTime();
        }

        if (isBackHeld && isAppSwitchHeld) {
            // Check if the key events were held within 1 second of each other
            if (Math.abs(backTime - appSwitchTime) < 1000) {
                // Handle both buttons held
                return true; // Consume the event
            }

        }

        // Ignore other keys
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consume Back (KEYCODE_BACK) and App Switch (KEYCODE_APP_SWITCH) long presses to disable them
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
            return true; // Return true to consume the event
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Releasing either key clears its flag, so a press is consumed only while the other
            // key is still down.
            isBackHeld = false;
        }
        if (keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
            isAppSwitchHeld = false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Lower the volume on each touch
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Only touches that no child view handled reach here. Each one lowers the volume one
            // step and plays a sound.
            audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
        }
        return super.onTouchEvent(event);
    }
}
