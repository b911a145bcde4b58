/*
 * Stand-in for the scanner's ScanIntentResult: what a scan intent returned; m is its contents.
 * The format, bytes, orientation, error correction level, image path and intent are not kept,
 * since nothing reads them.
 */
package androidx.appcompat.widget;

import android.content.Intent;

public final class y3_2 {
    public final Object m;

    public y3_2(String contents, String formatName, byte[] rawBytes, Integer orientation,
                String errorCorrectionLevel, String barcodeImagePath, Intent originalIntent,
                int defaults) {
        this.m = contents;
    }

    public y3_2(Intent originalIntent) {
        this.m = null;
    }
}
