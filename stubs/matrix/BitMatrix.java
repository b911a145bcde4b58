/*
 * Stand-in for a barcode library's BitMatrix: a black-and-white image whose set bits are black.
 * bits is public, rowSize ints a row, 32 pixels an int, lowest bit first, as ZXing lays them out.
 */
package matrix;

public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(com.google.zxing.common.BitMatrix source) {
        width = source.getWidth();
        height = source.getHeight();
        rowSize = source.getRowSize();
        bits = new int[rowSize * height];
        com.google.zxing.common.BitArray row = null;
        for (int y = 0; y < height; y++) {
            row = source.getRow(y, row);
            System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
        }
    }

    /** A ZXing copy of the bits as they are now. */
    public com.google.zxing.common.BitMatrix toZxing() {
        com.google.zxing.common.BitMatrix copy = new com.google.zxing.common.BitMatrix(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((bits[y * rowSize + x / 32] >>> (x & 0x1f) & 1) != 0) {
                    copy.set(x, y);
                }
            }
        }
        return copy;
    }
}
