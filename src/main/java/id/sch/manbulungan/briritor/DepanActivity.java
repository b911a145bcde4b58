/*
 * Start screen that pins the task with lock task mode, shows an AdMob banner and wires the exit
 * button. It then checks three other packages in turn. The first one found installed is launched
 * and this activity finishes. Only when none of the three is installed are the keluar and kembali
 * buttons and the URL field set up. Scan results come back through launcher to ScanResultCallback.
 */
package id.sch.manbulungan.briritor;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import app.briritor.ui.DepanClickListener;
import app.briritor.ui.IdRes;
import app.briritor.ui.LayoutRes;
import app.briritor.ui.ScanClickListener;
import app.briritor.ui.ScanResultCallback;

public class DepanActivity extends AppCompatActivity {
    public AdView adView;
    public EditText inputUrl;
    /**
     * Registered during construction, before the activity starts. The key takes the next local
     * request code, so each registration is unique.
     */
    public final ActivityResultLauncher<ScanOptions> launcher = mActivityResultRegistry.register(
            "activity_rq#" + mNextLocalRequestCode.getAndIncrement(), this,
            new ScanContract(), new ScanResultCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_depan);

        // From API 31 other apps' overlay windows are hidden. Older versions set FLAG_SECURE, which
        // keeps the screen out of screenshots and recordings.
        if(Build.VERSION.SDK_INT >= 31) {
            getWindow().setHideOverlayWindows(true);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Load AdMob Ads
        adView = findViewById(IdRes.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Built from a fresh builder with nothing set on it, so the request carries no extras.
        adView.loadAd(new AdRequest(adRequest));

        // Find the Exit button by its ID
        Button keluarBtn = findViewById(IdRes.exit);
        // This button uses mode 0 of DepanClickListener. The keluar button further down uses mode
        // 1.
        keluarBtn.setOnClickListener(new DepanClickListener(this,0));

        // Start Lock Task automatically
        ActivityManager am = getSystemService(ActivityManager.class);
        // startLockTask is called only from the NONE state, so a task that is already locked or
        // pinned is left as it is.
        if (am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_NONE) {
            startLockTask();
        }

        // Check for the apps
        PackageManager pm = getPackageManager();
        boolean isAppInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed. The returned info is discarded.
            pm.getPackageInfo("com.lwi.android.flapps", PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // App not installed
        }

        if (isAppInstalled) {
            Intent launchIntent = getPackageManager()
                    .getLaunchIntentForPackage("com.lwi.android.flapps");
            // An installed package can lack a launch intent. In that case nothing further runs,
            // because the other checks sit in the else branch.
            if (launchIntent != null) {
                startActivity(launchIntent);
                // finish removes this activity once the other app has been started.
                finish();
            }
        } else {
            // Checked only when the first package is absent. It uses the same pattern and the same
            // null-intent handling as above.
            PackageManager pmBubble = getPackageManager();
            boolean isBubbleAppInstalled = false;
            try {
                pmBubble.getPackageInfo("com.alexmanzana.bubbleall", PackageManager.GET_ACTIVITIES);
                isBubbleAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // App not installed
            }
            if (isBubbleAppInstalled) {
                Intent launchBubbleIntent = getPackageManager()
                        .getLaunchIntentForPackage("com.alexmanzana.bubbleall");
                if (launchBubbleIntent != null) {
                    startActivity(launchBubbleIntent);
                    finish();
                }
            } else {
                // Checked only when neither earlier package is installed.
                PackageManager pmOverlay = getPackageManager();
                boolean isOverlayAppInstalled = false;
                try {
                    pmOverlay.getPackageInfo("com.applay.overlay", PackageManager.GET_ACTIVITIES);
                    isOverlayAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // App not installed
                }
                if (isOverlayAppInstalled) {
                    Intent launchOverlayIntent = getPackageManager()
                            .getLaunchIntentForPackage("com.applay.overlay");
                    if (launchOverlayIntent != null) {
                        startActivity(launchOverlayIntent);
                        finish();
                    }
                } else {
                    // Find the Keluar, Kembali button & URL Input EditText by its ID
                    Button keluarPilihanBtn = findViewById(IdRes.keluar);
                    Button kembaliPilihanBtn = findViewById(IdRes.kembali);
                    // inputUrl is assigned only on this path, so it stays null whenever one of the
                    // three packages was found.
                    inputUrl = findViewById(IdRes.inputurl);

                    keluarPilihanBtn.setOnClickListener(new DepanClickListener(this,1));

                    kembaliPilihanBtn.setOnClickListener(new ScanClickListener(this));
                }
            }
        }
    }

    @Override
    public final void onDestroy () {
        // Guards against adView being null, which happens if the activity is destroyed before
        // onCreate reached the findViewById call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
