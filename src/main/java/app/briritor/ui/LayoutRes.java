/*
 * Literal layout resource ids, held as reassignable public static ints.
 */
package app.briritor.ui;

public abstract class LayoutRes {

    public static int activity_depan = 2131558428;

    public static int activity_main = 2131558429;

    public static int fragment_exit = 2131558449;
}
