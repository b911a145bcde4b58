/*
 * Base for grayscale images of fixed width and height, read one row at a time or as one matrix of
 * unsigned bytes. Rotation is off unless a subclass overrides both isRotateSupported and
 * rotateCounterClockwise. toString draws the image as text, making one getRow call per row and
 * reusing a single buffer.
 */
package app.barcode.core;

public abstract class LuminanceSource {

  public final int width;
  public final int height;

  public LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public abstract byte[] getRow(int y, byte[] row);

  public abstract byte[] getMatrix();


  public boolean isRotateSupported() {
    return false;
  }

  public LuminanceSource rotateCounterClockwise() {
    throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
  }

  @Override
  public final String toString() {
    int width = this.width;
    byte[] row = new byte[width];
    int height = this.height;
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        int luminance = row[x] & 0xFF;
        char c;
        // Luminance falls into four bands of 64, so a value of 80 lands in the second band and
        // prints '+'.
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }

}
