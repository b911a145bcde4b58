/*
 * Wraps another LuminanceSource and maps every luminance value to 255 minus itself, so dark and
 * light swap. Rotation support and rotation are delegated to the wrapped source, and the rotated
 * result is wrapped again.
 */
package app.barcode.core;

public final class InvertedLuminanceSource extends LuminanceSource {

  public final LuminanceSource source;

  public InvertedLuminanceSource(LuminanceSource source) {
    super(source.width, source.height);
    this.source = source;
  }

  @Override
  public boolean isRotateSupported() {
    return source.isRotateSupported();
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    row = source.getRow(y, row);
    int width = this.width;
    for (int i = 0; i < width; i++) {
      // The mask reads the signed byte as 0 to 255, so byte -56 is read as 200 and becomes 55.
      row[i] = (byte) (255 - (row[i] & 0xFF));
    }
    return row;
  }

  @Override
  public byte[] getMatrix() {
    byte[] matrix = source.getMatrix();
    int length = width * height;
    byte[] invertedMatrix = new byte[length];
    for (int i = 0; i < length; i++) {
      invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
    }
    return invertedMatrix;
  }

  @Override
  public LuminanceSource rotateCounterClockwise() {
    return new InvertedLuminanceSource(source.rotateCounterClockwise());
  }

}
