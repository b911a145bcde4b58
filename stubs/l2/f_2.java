/*
 * Stand-in for the Google Mobile Ads AdRequest, built from its builder.
 */
package l2;

public final class f_2 {
    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
