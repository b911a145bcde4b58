/*
 * Stand-in for a barcode library's DataMatrixReader: ZXing's over the black matrix.
 */
package datamatrix;

import bitmap.ZXingReader;

public final class DataMatrixReader extends ZXingReader {
    public DataMatrixReader() {
        super(new com.google.zxing.datamatrix.DataMatrixReader());
    }
}
