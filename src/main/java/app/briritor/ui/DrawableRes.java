/*
 * Holds literal drawable resource ids as public static ints that are not final, so any code can
 * reassign them and later reads see the change.
 */
package app.briritor.ui;

public abstract class DrawableRes {

    public static int bannerbawah = 2131230845;

    public static int bnnrbwah = 2131230846;

    public static int briritor = 2131230879;

    public static int ic_launcher_background = 2131230886;

    public static int ic_launcher_foreground = 2131230887;

    public static int keluar = 2131230896;

    public static int keluar2 = 2131230897;

    public static int logo = 2131230898;

    public static int manbulnewlogo = 2131230910;

    public static int mulai = 2131230958;

    /**
     * WebRefreshTouchListener shows refresh while the icon is idle and refresh2 while it is
     * pressed.
     */
    public static int refresh = 2131230974;
    public static int refresh2 = 2131230975;

    public static int signal = 2131230976;
    public static int signal2 = 2131230977;

    public static int wewe = 2131230981;
    public static int wwwww = 2131230982;
}
