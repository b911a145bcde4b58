/*
 * Stand-in for the Google Mobile Ads AdRequest.Builder. It holds no options.
 */
package l2;

public final class e_2 {
}
