/*
 * Stand-in for a barcode library's MaxiCodeReader: ZXing's over the black matrix.
 */
package maxicode;

import bitmap.ZXingReader;

public final class MaxiCodeReader extends ZXingReader {
    public MaxiCodeReader() {
        super(new com.google.zxing.maxicode.MaxiCodeReader());
    }
}
