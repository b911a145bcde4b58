/*
 * Stand-in for a barcode library's PDF417Reader: ZXing's over the black matrix.
 */
package pdf417;

import bitmap.ZXingReader;

public final class PDF417Reader extends ZXingReader {
    public PDF417Reader() {
        super(new com.google.zxing.pdf417.PDF417Reader());
    }
}
