package app.briritor.ui;

import android.view.View;

import com.journeyapps.barcodescanner.ScanOptions;

import id.sch.manbulungan.briritor.DepanActivity;
import id.sch.manbulungan.briritor.StartScan;

/**
 * The front screen's kembali button: opens StartScan for a result through the activity's launcher.
 */
public final class ScanClickListener implements View.OnClickListener {

    public final DepanActivity activity;

    public ScanClickListener(DepanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launcher.launch(new ScanOptions().setCaptureActivity(StartScan.class));
    }
}
