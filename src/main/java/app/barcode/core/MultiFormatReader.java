/*
 * Decodes a BinaryBitmap by trying a list of format-specific readers in turn and returning the
 * first result. setHints builds that list from the POSSIBLE_FORMATS and TRY_HARDER hints and
 * stores the hints, which decodeInternal passes to every reader. decode clears the hints first, so
 * it always uses the full default list. If every reader fails and ALSO_INVERTED is present, the
 * black matrix is inverted and all readers run again.
 */
package app.barcode.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import bitmap.BinaryBitmap;
import matrix.BitMatrix;
import oned.OneDReader;
import qrcode.QRCodeReader;
import datamatrix.DataMatrixReader;
import aztec.AztecReader;
import pdf417.PDF417Reader;
import maxicode.MaxiCodeReader;

public final class MultiFormatReader implements Reader {

  public static final Reader[] EMPTY_READER_ARRAY = new Reader[0];

  public Map<DecodeHintType,?> hints;
  /**
   * Null until setHints runs; in that state decodeInternal throws NotFoundSignal without trying
   * anything.
   */
  public Reader[] readers;

  @Override
  public Result decode(BinaryBitmap image) throws ReaderException {
    setHints(null);
    return decodeInternal(image);
  }

  @Override
  public Result decodeWithHints(BinaryBitmap image,
                                Map<DecodeHintType,?> hints) throws ReaderException {
    setHints(hints);
    return decodeInternal(image);
  }

  public void setHints(Map<DecodeHintType,?> hints) {

    this.hints = hints;
    // TRY_HARDER counts by the presence of its key alone; its value is never read.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> formats =
        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    Collection<Reader> readers = new ArrayList<>();
    if (formats != null) {
      boolean addOneDReader =
          formats.contains(BarcodeFormat.UPC_A) ||
          formats.contains(BarcodeFormat.UPC_E) ||
          formats.contains(BarcodeFormat.EAN_13) ||
          formats.contains(BarcodeFormat.EAN_8) ||
          formats.contains(BarcodeFormat.CODABAR) ||
          formats.contains(BarcodeFormat.CODE_39) ||
          formats.contains(BarcodeFormat.CODE_93) ||
          formats.contains(BarcodeFormat.CODE_128) ||
          formats.contains(BarcodeFormat.ITF) ||
          formats.contains(BarcodeFormat.RSS_14) ||
          formats.contains(BarcodeFormat.RSS_EXPANDED);
      // Under TRY_HARDER the one-dimensional reader moves to the end of the list. For formats
      // {QR_CODE, EAN_13} the order is OneD then QR without it, and QR then OneD with it.
      if (addOneDReader && !tryHarder) {
        readers.add(new OneDReader(hints));
      }
      if (formats.contains(BarcodeFormat.QR_CODE)) {
        readers.add(new QRCodeReader());
      }
      if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
        readers.add(new DataMatrixReader());
      }
      if (formats.contains(BarcodeFormat.AZTEC)) {
        readers.add(new AztecReader());
      }
      if (formats.contains(BarcodeFormat.PDF_417)) {
        readers.add(new PDF417Reader());
      }
      if (formats.contains(BarcodeFormat.MAXICODE)) {
        readers.add(new MaxiCodeReader());
      }
      if (addOneDReader && tryHarder) {
        readers.add(new OneDReader(hints));
      }
    }
    // Also reached when formats were given but none of them matched a reader, so the default list
    // is used.
    if (readers.isEmpty()) {
      if (!tryHarder) {
        readers.add(new OneDReader(hints));
      }
      readers.add(new QRCodeReader());
      readers.add(new DataMatrixReader());
      readers.add(new AztecReader());
      readers.add(new PDF417Reader());
      readers.add(new MaxiCodeReader());
      if (tryHarder) {
        readers.add(new OneDReader(hints));
      }
    }
    this.readers = readers.toArray(EMPTY_READER_ARRAY);
  }

  @Override
  public void reset() {
    // Does nothing until setHints has built a list.
    if (readers != null) {
      for (Reader reader : readers) {
        reader.reset();
      }
    }
  }

  public Result decodeInternal(BinaryBitmap image) throws ReaderException {
    if (readers != null) {
      for (Reader reader : readers) {
        // Checked before each attempt, so an interrupted thread stops between readers with
        // InterruptedSignal instead of starting another decode.
        if (Thread.currentThread().isInterrupted()) {
          throw InterruptedSignal.getInstance();
        }
        try {
          // The first reader that returns wins; a ReaderException only moves on to the next
          // reader.
          return reader.decodeWithHints(image, hints);
        } catch (ReaderException re) {
          // try the next reader
        }
      }
      if (hints != null && hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
        // Invert the black matrix and try every reader once more
        BitMatrix blackMatrix = image.getBlackMatrix();
        int length = blackMatrix.bits.length;
        for (int i = 0; i < length; i++) {
          // XOR with all ones flips every bit in each word of the black matrix, so set bits become
          // clear and clear bits become set.
          blackMatrix.bits[i] ^= 0xffffffff;
        }
        for (Reader reader : readers) {
          if (Thread.currentThread().isInterrupted()) {
            throw InterruptedSignal.getInstance();
          }
          try {
            return reader.decodeWithHints(image, hints);
          } catch (ReaderException re) {
            // try the next reader
          }
        }
      }
    }
    // Reached when no reader succeeded, and also when readers is null.
    throw NotFoundSignal.getInstance();
  }

}
