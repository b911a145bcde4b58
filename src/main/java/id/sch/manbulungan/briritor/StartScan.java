/*
 * Reuses the scanner library's CaptureActivity unchanged, under this app's own class.
 */
package id.sch.manbulungan.briritor;

import com.journeyapps.barcodescanner.CaptureActivity;

public class StartScan extends CaptureActivity {
}
