/*
 * Mirrors view ids from the app's generated R.id class under the same names. Each value is copied
 * once when IdRes is initialised. The fields are not final, so reassigning one changes only this
 * copy and leaves R.id untouched, while code that reads IdRes sees the new value.
 */
package app.briritor.ui;

public abstract class IdRes {

    public static int action_refresh = id.sch.manbulungan.briritor.R.id.action_refresh;
    public static int adView = id.sch.manbulungan.briritor.R.id.adView;
    public static int adView2 = id.sch.manbulungan.briritor.R.id.adView2;
    public static int barrier2 = id.sch.manbulungan.briritor.R.id.barrier2;
    public static int exit = id.sch.manbulungan.briritor.R.id.exit;
    public static int ii = id.sch.manbulungan.briritor.R.id.ii;
    public static int imageView = id.sch.manbulungan.briritor.R.id.imageView;
    public static int imageView2 = id.sch.manbulungan.briritor.R.id.imageView2;
    public static int imageView3 = id.sch.manbulungan.briritor.R.id.imageView3;
    public static int imageView4 = id.sch.manbulungan.briritor.R.id.imageView4;
    public static int imagerefresh = id.sch.manbulungan.briritor.R.id.imagerefresh;
    public static int inputpass = id.sch.manbulungan.briritor.R.id.inputpass;
    public static int inputurl = id.sch.manbulungan.briritor.R.id.inputurl;
    public static int keluar = id.sch.manbulungan.briritor.R.id.keluar;
    public static int kembali = id.sch.manbulungan.briritor.R.id.kembali;
    public static int linearLayout = id.sch.manbulungan.briritor.R.id.linearLayout;
    public static int textInputLayout = id.sch.manbulungan.briritor.R.id.textInputLayout;
    public static int textView3 = id.sch.manbulungan.briritor.R.id.textView3;
    public static int webView = id.sch.manbulungan.briritor.R.id.webView;
}
