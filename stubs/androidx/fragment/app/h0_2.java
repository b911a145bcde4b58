/*
 * Stand-in for the scan ActivityResultContract: createIntent opens the scanner screen that the
 * launcher's ScanOptions name, and parseResult turns the scanner's answer into a ScanResult.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.journeyapps.barcodescanner.ScanOptions;

import app.barcode.core.ScanResult;

public final class h0_2 {
    // kind is the shrunk contract's case number; only the scan contract exists.
    public h0_2(int kind) {
    }

    public Intent createIntent(Context context, Object input) {
        return ((ScanOptions) input).createScanIntent(context);
    }

    public ScanResult parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return new ScanResult(null);
        }
        return new ScanResult(data.getStringExtra("SCAN_RESULT"));
    }
}
