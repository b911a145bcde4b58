/*
 * Robolectric tests of the front screen, DepanActivity: what onCreate sets up and locks, the Exit
 * button, the two ways of reaching the exam screen (a typed URL through keluar and a scanned code
 * through kembali), the launch-and-close path taken when certain packages are installed, and that
 * the scan opens the capture screen. Each test starts a fresh activity; the @Before step grants
 * HIDE_OVERLAY_WINDOWS first, since the window is expected to carry the flag that hides non-system
 * overlays.
 */
package id.sch.manbulungan.briritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.briritor.ui.IdRes;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepanActivityTest {

    @Before
    public void grantInstallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
    }

    private static DepanActivity start() {
        // setup drives the activity through create, start and resume, so lock task and the ad
        // request are already in place.
        return Robolectric.buildActivity(DepanActivity.class).setup().get();
    }

    private static Button button(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static ActivityManager activityManager(Activity activity) {
        return activity.getSystemService(ActivityManager.class);
    }

    @Test
    public void opensWithUrlFieldButtonsAdAndLockTask() {
        ActivityController<DepanActivity> controller =
                Robolectric.buildActivity(DepanActivity.class).setup();
        DepanActivity activity = controller.get();

        assertTrue(activity.inputUrl instanceof EditText);
        assertEquals("Exit", button(activity, IdRes.exit).getText().toString());
        assertTrue(button(activity, IdRes.keluar).hasOnClickListeners());
        assertTrue(button(activity, IdRes.kembali).hasOnClickListeners());
        // The ad view must have received a request during setup and must be destroyed together
        // with the activity.
        assertNotNull(activity.adView.request);
        assertTrue((activity.getWindow().getAttributes().privateFlags
                & WindowManager.LayoutParams.SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS) != 0);
        // Lock task is reached during setup without any user step.
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED,
                activityManager(activity).getLockTaskModeState());

        controller.destroy();
        assertTrue(activity.adView.destroyed);
    }

    @Test
    public void exitLeavesLockTaskAndCloses() {
        DepanActivity activity = start();
        // Exit both ends lock task and finishes the activity.
        button(activity, IdRes.exit).performClick();
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE,
                activityManager(activity).getLockTaskModeState());
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers a package plus a launcher entry for it, so a launch intent for that package
     * resolves to an activity; ".Main" is just a name for that entry.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        var packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        // The launcher entry is matched on action MAIN, category LAUNCHER and the package, as a
        // launch-intent lookup asks.
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void launchesTheFirstInstalledOverlayAppAndCloses() {
        // Each app installed on top of the last is launched in preference to those before it.
        for (String packageName : new String[] {
                "com.applay.overlay", "com.alexmanzana.bubbleall", "com.lwi.android.flapps"}) {
            // Installs build up within the test, so the third pass has all three packages present
            // and must still launch the newest one.
            install(packageName);
            DepanActivity activity = start();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(packageName, started.getPackage());
            assertTrue(activity.isFinishing());
            // inputUrl stays null because the activity finishes before it sets up the form.
            assertNull(activity.inputUrl);
        }
    }

    @Test
    public void keluarOpensTheTypedUrl() {
        DepanActivity activity = start();
        // The spaces around the URL are trimmed before it is passed on as the "barcode" extra.
        activity.inputUrl.setText("  https://ujian.example/tes  ");
        button(activity, IdRes.keluar).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ujian.example/tes", started.getStringExtra("barcode"));
    }

    @Test
    public void keluarWithABlankUrlOnlyWarns() {
        DepanActivity activity = start();
        activity.inputUrl.setText("   ");
        button(activity, IdRes.keluar).performClick();
        // Only spaces count as empty after trimming: a toast is shown and nothing is started.
        assertEquals("URL harus diisi", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void kembaliScansAndOpensTheScannedUrl() {
        DepanActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        button(activity, IdRes.kembali).performClick();
        Intent scan = shadow.getNextStartedActivity();
        assertEquals(StartScan.class.getName(), scan.getComponent().getClassName());
        // A cancelled scan carries no contents, so ScanResultCallback opens nothing.
        shadow.receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        button(activity, IdRes.kembali).performClick();
        scan = shadow.getNextStartedActivity();
        // SCAN_RESULT is the extra the scanner library reads as the scan's contents, which then
        // become the "barcode" extra.
        shadow.receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://ujian.example/qr"));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ujian.example/qr", started.getStringExtra("barcode"));
    }

    @Test
    public void startScanOpensTheCaptureScreen() {
        // Camera permission is granted so the capture screen can stay open instead of finishing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DepanActivity depan = start();
        button(depan, IdRes.kembali).performClick();
        Intent scan = shadowOf(depan).getNextStartedActivity();

        // The capture activity is built from the very intent the kembali launcher started.
        StartScan scanner = Robolectric.buildActivity(StartScan.class, scan).setup().get();
        assertNotNull(scanner.findViewById(
                com.google.zxing.client.android.R.id.zxing_barcode_scanner));
        assertTrue(scanner.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner)
                instanceof DecoratedBarcodeView);
        assertFalse(scanner.isFinishing());
    }
}
