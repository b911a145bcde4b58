/*
 * Decoder contract: both decode methods return a Result or throw ReaderException, and
 * MultiFormatReader chains implementations and forwards reset to each.
 */
package app.barcode.core;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Map;

import bitmap.BinaryBitmap;

public interface Reader {

  Result decode(BinaryBitmap image) throws ReaderException;

  Result decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ReaderException;

  void reset();

}
