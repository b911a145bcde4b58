/*
 * ReaderException that MultiFormatReader throws when the thread is interrupted; getInstance shares
 * one stackless instance unless isStackTrace is true.
 */
package app.barcode.core;

public final class InterruptedSignal extends ReaderException {
  public static final InterruptedSignal INSTANCE = new InterruptedSignal();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  protected InterruptedSignal() {
    super(null);
  }

  public static InterruptedSignal getInstance() {
    return isStackTrace ? new InterruptedSignal() : INSTANCE;
  }

}
