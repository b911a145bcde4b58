/*
 * Presents the top-left width-by-height corner of a row-major grayscale buffer that has dataWidth
 * bytes per row. The caller's array is kept and read in place, stepping dataWidth bytes for each
 * row.
 */
package app.barcode.core;

public final class CroppedLuminanceSource extends LuminanceSource {

  public final byte[] data;
  public final int dataWidth;
  public final int dataHeight;

  public CroppedLuminanceSource(byte[] data,
                                int dataWidth,
                                int dataHeight,
                                int width,
                                int height) {
    super(width, height);
    // The crop rectangle starts at the top-left corner of the image data
    if (width > dataWidth || height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    this.data = data;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= height) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = this.width;
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // With dataWidth 10, row 2 starts at byte 20.
    int offset = y * dataWidth;
    System.arraycopy(data, offset, row, 0, width);
    return row;
  }

  @Override
  public byte[] getMatrix() {
    int width = this.width;
    int height = this.height;
    int dataWidth = this.dataWidth;

    // With no crop, the stored array itself is returned and shared with the caller.
    if (width == dataWidth && height == dataHeight) {
      return data;
    }

    int area = width * height;
    byte[] matrix = new byte[area];
    int inputOffset = 0;

    if (width == dataWidth) {
      System.arraycopy(data, inputOffset, matrix, 0, area);
      return matrix;
    }

    byte[] rgb = data;
    // Rows are packed: with width 4 and dataWidth 10, source offsets 0, 10 and 20 land at 0, 4 and
    // 8.
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(rgb, inputOffset, matrix, outputOffset, width);
      inputOffset += dataWidth;
    }
    return matrix;
  }

}
