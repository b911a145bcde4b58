/*
 * ReaderException that MultiFormatReader throws when no reader decodes; getInstance reuses one
 * stackless instance unless isStackTrace is true.
 */
package app.barcode.core;

public final class NotFoundSignal extends ReaderException {
  public static final NotFoundSignal INSTANCE = new NotFoundSignal();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  protected NotFoundSignal() {
    super(null);
  }

  public static NotFoundSignal getInstance() {
    return isStackTrace ? new NotFoundSignal() : INSTANCE;
  }

}
