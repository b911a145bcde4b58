/*
 * Stand-in for a barcode library's AztecReader: ZXing's over the black matrix.
 */
package aztec;

import bitmap.ZXingReader;

public final class AztecReader extends ZXingReader {
    public AztecReader() {
        super(new com.google.zxing.aztec.AztecReader());
    }
}
