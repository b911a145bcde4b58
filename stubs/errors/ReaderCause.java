/*
 * Stand-in for the cause that a barcode ReaderException may carry: a plain Throwable.
 */
package errors;

public class ReaderCause extends Throwable {
}
