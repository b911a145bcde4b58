/*
 * Stand-in adapter shared by the barcode readers (oned, qrcode, datamatrix, aztec, pdf417,
 * maxicode): it runs the matching ZXing reader over the BinaryBitmap's black matrix as it is now,
 * and turns ZXing's not-found into NotFoundSignal and its format and checksum errors into
 * FormatSignal.
 */
package bitmap;

import app.barcode.core.FormatSignal;
import app.barcode.core.NotFoundSignal;
import app.barcode.core.Reader;
import app.barcode.core.ReaderException;

import com.google.zxing.Binarizer;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public abstract class ZXingReader implements Reader {
    private final com.google.zxing.Reader reader;

    protected ZXingReader(com.google.zxing.Reader reader) {
        this.reader = reader;
    }

    @Override
    public Result decode(BinaryBitmap image) throws ReaderException {
        return decodeWithHints(image, null);
    }

    @Override
    public Result decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ReaderException {
        BitMatrix black = image.getBlackMatrix().toZxing();
        Binarizer binarizer = new Binarizer(image.zxingSource()) {
            @Override
            public BitArray getBlackRow(int y, BitArray row) {
                return black.getRow(y, row);
            }

            @Override
            public BitMatrix getBlackMatrix() {
                return black;
            }

            @Override
            public Binarizer createBinarizer(com.google.zxing.LuminanceSource source) {
                return new HybridBinarizer(source);
            }
        };
        try {
            return reader.decode(new com.google.zxing.BinaryBitmap(binarizer), hints);
        } catch (NotFoundException e) {
            throw NotFoundSignal.getInstance();
        } catch (FormatException | ChecksumException e) {
            throw FormatSignal.getInstance();
        }
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
