/*
 * One literal raw resource id, held as a reassignable static int.
 */
package app.briritor.ui;

public abstract class RawRes {

    public static int suara = 2131886080;
}
