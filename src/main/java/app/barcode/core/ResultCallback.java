/*
 * Single-method callback that receives a ScanIntentResult, so a lambda can implement it.
 */
package app.barcode.core;

import com.journeyapps.barcodescanner.ScanIntentResult;

public interface ResultCallback {
    void accept(ScanIntentResult result);
}
