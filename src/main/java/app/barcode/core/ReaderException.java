package app.barcode.core;

import errors.ReaderCause;

/**
 * Base for decode failures. Subclasses reuse one instance unless isStackTrace is set.
 */
public abstract class ReaderException extends Exception {

  // Stack traces are only created when running under the Surefire test runner
  public static final boolean isStackTrace = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] EMPTY_STACK_TRACE = {};

  public ReaderException(ReaderCause cause) {
    super(cause);
  }


  /**
   * Returns without capturing a stack. A trace exists only when setStackTrace supplies one.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
