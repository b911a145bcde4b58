/*
 * Stand-in for a barcode library's QRCodeReader: ZXing's over the black matrix.
 */
package qrcode;

import bitmap.ZXingReader;

public final class QRCodeReader extends ZXingReader {
    public QRCodeReader() {
        super(new com.google.zxing.qrcode.QRCodeReader());
    }
}
