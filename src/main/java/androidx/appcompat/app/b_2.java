package androidx.appcompat.app;

import android.view.View;

import com.journeyapps.barcodescanner.ScanOptions;

import id.sch.manbulungan.briritor.DepanActivity;
import id.sch.manbulungan.briritor.StartScan;

/**
 * The front screen's kembali button: opens StartScan for a result through the activity's launcher.
 */
public final class b_2 implements View.OnClickListener {

    public final DepanActivity activity;

    // The first argument is the listener's case number; only the scan case exists.
    public b_2(int i, DepanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launcher.launch(new ScanOptions().setCaptureActivity(StartScan.class));
    }
}
