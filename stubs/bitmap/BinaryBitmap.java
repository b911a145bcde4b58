/*
 * Stand-in for a barcode library's BinaryBitmap: a LuminanceSource binarized once by ZXing's
 * HybridBinarizer; getBlackMatrix returns that same BitMatrix each time.
 */
package bitmap;

import app.barcode.core.LuminanceSource;
import app.barcode.core.NotFoundSignal;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import matrix.BitMatrix;

public final class BinaryBitmap {
    public final LuminanceSource source;
    private BitMatrix matrix;

    public BinaryBitmap(LuminanceSource source) {
        this.source = source;
    }

    public BitMatrix getBlackMatrix() throws NotFoundSignal {
        if (matrix == null) {
            try {
                matrix = new BitMatrix(new HybridBinarizer(zxingSource()).getBlackMatrix());
            } catch (NotFoundException e) {
                throw NotFoundSignal.getInstance();
            }
        }
        return matrix;
    }

    /** The source as ZXing reads it. */
    com.google.zxing.LuminanceSource zxingSource() {
        return new com.google.zxing.LuminanceSource(source.width, source.height) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                return source.getRow(y, row);
            }

            @Override
            public byte[] getMatrix() {
                return source.getMatrix();
            }
        };
    }
}
