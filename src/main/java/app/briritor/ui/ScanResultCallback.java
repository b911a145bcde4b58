package app.briritor.ui;

import android.content.Intent;

import app.barcode.core.ResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import id.sch.manbulungan.briritor.DepanActivity;
import id.sch.manbulungan.briritor.MainActivity;

/**
 * Receives the front screen's scan: scanned contents open the exam screen with them as the
 * "barcode" extra; no contents open nothing.
 */
public final class ScanResultCallback implements ResultCallback {

    public final DepanActivity activity;

    public ScanResultCallback(DepanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(ScanIntentResult result) {
        if (result.getContents() != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("barcode", result.getContents());
            activity.startActivity(intent);
        }
    }
}
