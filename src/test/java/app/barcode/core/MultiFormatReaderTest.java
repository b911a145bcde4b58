/*
 * Tests the barcode reader and its luminance sources on small images built in memory: a QR code
 * drawn into a padded grey buffer, and a flat grey image with no code in it. The decode tests call
 * MultiFormatReader directly and through decodeWithHints, showing how POSSIBLE_FORMATS, TRY_HARDER
 * and ALSO_INVERTED change which readers run and what they find, and that an already interrupted
 * thread stops with InterruptedSignal. The last three tests check CroppedLuminanceSource and
 * InvertedLuminanceSource byte by byte on arrays small enough to work out by hand.
 */
package app.barcode.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import bitmap.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.List;
import java.util.Map;

import oned.OneDReader;
import qrcode.QRCodeReader;

import org.junit.Test;

public class MultiFormatReaderTest {
    private static final String TEXT = "https://ujian.example/";
    /**
     * Side of the QR code in pixels; QRCodeWriter gets it as both width and height.
     */
    private static final int SIZE = 120;

    /** A QR code of TEXT in the top-left SIZE x SIZE corner of a wider, taller white image. */
    private static BinaryBitmap qrCode(boolean lightOnDark) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // Rows are 30 pixels wider and the image 10 rows taller than the code, so the crop has to
        // skip padding at the end of every row; with SIZE 120 the buffer is 150 by 130.
        int dataWidth = SIZE + 30;
        byte[] pixels = new byte[dataWidth * (SIZE + 10)];
        // 255 as a byte is white, so the padding and every light module start out white.
        java.util.Arrays.fill(pixels, (byte) 255);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // code.get is true for a dark module; comparing with lightOnDark makes dark
                // modules 0 and light ones 255 when lightOnDark is false, and swaps them when it
                // is true.
                pixels[y * dataWidth + x] = (byte) (code.get(x, y) != lightOnDark ? 0 : 255);
            }
        }
        // Only the top-left SIZE x SIZE corner of the 150 by 130 buffer is exposed to the reader.
        return new BinaryBitmap(new CroppedLuminanceSource(pixels, dataWidth, SIZE + 10, SIZE, SIZE));
    }

    private static BinaryBitmap blank() {
        byte[] pixels = new byte[SIZE * SIZE];
        // A flat level of 200 has no edges at all, so no reader can find a code in it.
        java.util.Arrays.fill(pixels, (byte) 200);
        return new BinaryBitmap(new CroppedLuminanceSource(pixels, SIZE, SIZE, SIZE, SIZE));
    }

    @Test
    public void decodesAQrCodeAndSignalsNotFoundWithoutOne() throws Exception {
        Result result = new MultiFormatReader().decode(qrCode(false));
        assertEquals(TEXT, result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());

        // Finding nothing is signalled by NotFoundSignal, not by a null result.
        assertThrows(NotFoundSignal.class, () -> new MultiFormatReader().decode(blank()));
    }

    @Test
    public void possibleFormatsLimitTheReaders() throws Exception {
        Map<DecodeHintType, ?> only128 = Map.of(DecodeHintType.POSSIBLE_FORMATS,
                List.of(BarcodeFormat.CODE_128));
        // With only CODE_128 allowed the QR reader never runs, so a perfectly readable QR image
        // still gives NotFoundSignal.
        assertThrows(NotFoundSignal.class,
                () -> new MultiFormatReader().decodeWithHints(qrCode(false), only128));
        Map<DecodeHintType, ?> onlyQr = Map.of(DecodeHintType.POSSIBLE_FORMATS,
                List.of(BarcodeFormat.QR_CODE));
        assertEquals(TEXT, new MultiFormatReader().decodeWithHints(qrCode(false), onlyQr).getText());
    }

    @Test
    public void tryHarderMovesTheOneDReaderLast() {
        MultiFormatReader reader = new MultiFormatReader();
        // Null hints give the default order, with the one-dimensional reader first.
        reader.setHints(null);
        assertTrue(reader.readers[0] instanceof OneDReader);
        // TRY_HARDER puts the QR reader first and the one-dimensional reader last.
        reader.setHints(Map.of(DecodeHintType.TRY_HARDER, true));
        assertTrue(reader.readers[0] instanceof QRCodeReader);
        assertTrue(reader.readers[reader.readers.length - 1] instanceof OneDReader);
        // Two formats give exactly two readers, and with TRY_HARDER the one-dimensional reader
        // still comes after the QR reader.
        reader.setHints(Map.of(DecodeHintType.TRY_HARDER, true, DecodeHintType.POSSIBLE_FORMATS,
                List.of(BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE)));
        assertEquals(2, reader.readers.length);
        assertTrue(reader.readers[1] instanceof OneDReader);
    }

    @Test
    public void alsoInvertedFindsALightOnDarkCode() throws Exception {
        // Without ALSO_INVERTED the light-on-dark code is not found; the same image decodes once
        // the hint is given.
        assertThrows(NotFoundSignal.class, () -> new MultiFormatReader().decode(qrCode(true)));
        Result result = new MultiFormatReader().decodeWithHints(qrCode(true),
                Map.of(DecodeHintType.ALSO_INVERTED, true));
        assertEquals(TEXT, result.getText());
    }

    @Test
    public void anInterruptedThreadStops() throws Exception {
        BinaryBitmap image = qrCode(false);
        // The interrupt flag is set before decoding starts; Thread.interrupted in the finally
        // block clears it so later tests on this thread run normally.
        Thread.currentThread().interrupt();
        try {
            assertThrows(InterruptedSignal.class, () -> new MultiFormatReader().decode(image));
        } finally {
            Thread.interrupted();
        }
    }

    /**
     * Takes ints so that values above 127 can be written unsigned; 255 becomes the byte -1.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void croppedSourceReadsTheTopLeftCorner() {
        byte[] data = bytes(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        // Data 4 wide and 3 high, cropped to 2 by 2 from the top left: the rows are 0,1 and 4,5.
        CroppedLuminanceSource corner = new CroppedLuminanceSource(data, 4, 3, 2, 2);
        assertArrayEquals(bytes(4, 5), corner.getRow(1, null));
        // A row array longer than the width is reused: its first two bytes are overwritten and the
        // third, 99, is left.
        assertArrayEquals(bytes(4, 5, 99), corner.getRow(1, bytes(0, 0, 99)));
        // The matrix is gathered row by row: 0,1 from row 0 and 4,5 from row 1.
        assertArrayEquals(bytes(0, 1, 4, 5), corner.getMatrix());
        // A crop as wide as the data is one contiguous run, here its first 8 bytes.
        assertArrayEquals(bytes(0, 1, 2, 3, 4, 5, 6, 7),
                new CroppedLuminanceSource(data, 4, 3, 4, 2).getMatrix());
        // A crop that covers the whole data returns the same array, not a copy.
        assertSame(data, new CroppedLuminanceSource(data, 4, 3, 4, 3).getMatrix());

        // Row 2 lies outside a height of 2, and a crop 5 wide does not fit data 4 wide; both
        // throw.
        assertThrows(IllegalArgumentException.class, () -> corner.getRow(2, null));
        assertThrows(IllegalArgumentException.class,
                () -> new CroppedLuminanceSource(data, 4, 3, 5, 3));
    }

    @Test
    public void invertedSourceInvertsRowsAndMatrix() {
        byte[] data = bytes(0, 1, 2, 255);
        InvertedLuminanceSource inverted =
                new InvertedLuminanceSource(new CroppedLuminanceSource(data, 2, 2, 2, 2));
        // Each value becomes 255 minus itself: row 1 holds 2 and 255, giving 253 and 0.
        assertArrayEquals(bytes(253, 0), inverted.getRow(1, null));
        byte[] matrix = inverted.getMatrix();
        assertArrayEquals(bytes(255, 254, 253, 0), matrix);
        // getMatrix returns a new array and leaves the source bytes untouched.
        assertNotSame(data, matrix);
        assertArrayEquals(bytes(0, 1, 2, 255), data);
    }

    @Test
    public void toStringDrawsFourBands() {
        byte[] data = bytes(0x3F, 0x40, 0x7F, 0x80, 0xBF, 0xC0, 0, 0, 0, 0, 0, 0xFF);
        // Each pixel becomes one of four characters by luminance, with edges at 64, 128 and 192:
        // 0x3F gives '#', 0x40 and 0x7F give '+', 0x80 and 0xBF give '.', 0xC0 and 0xFF give a
        // space; every row ends with a newline.
        assertEquals("#++.. \n##### \n",
                new CroppedLuminanceSource(data, 6, 2, 6, 2).toString());
    }
}
