package app.barcode.core;

/**
 * What a scan returned. contents is null when nothing was scanned.
 */
public final class ScanResult {
    public final String contents;

    public ScanResult(String contents) {
        this.contents = contents;
    }
}
