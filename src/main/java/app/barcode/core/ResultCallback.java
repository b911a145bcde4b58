package app.barcode.core;

/**
 * Callback that receives a scan result.
 */
public interface ResultCallback {
    void accept(ScanResult result);
}
