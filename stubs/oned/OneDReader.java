/*
 * Stand-in for a barcode library's 1D reader: ZXing's MultiFormatOneDReader over the black matrix.
 */
package oned;

import bitmap.ZXingReader;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public final class OneDReader extends ZXingReader {
    public OneDReader(Map<DecodeHintType,?> hints) {
        super(new com.google.zxing.oned.MultiFormatOneDReader(hints));
    }
}
