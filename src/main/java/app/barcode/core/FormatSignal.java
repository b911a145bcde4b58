/*
 * ReaderException signal whose getInstance returns one shared stackless instance, or a fresh one
 * when isStackTrace is true.
 */
package app.barcode.core;

public final class FormatSignal extends ReaderException {
  public static final FormatSignal INSTANCE = new FormatSignal();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  protected FormatSignal() {
    super(null);
  }

  public static FormatSignal getInstance() {
    return isStackTrace ? new FormatSignal() : INSTANCE;
  }

}
