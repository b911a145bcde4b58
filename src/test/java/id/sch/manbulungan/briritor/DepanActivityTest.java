package id.sch.manbulungan.briritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import app.briritor.ui.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepanActivityTest {

    @Test
    public void opensWithUrlFieldAndButtons() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
        DepanActivity activity = Robolectric.buildActivity(DepanActivity.class).setup().get();
        assertNotNull(activity.inputUrl);
        assertEquals("Exit", ((Button) activity.findViewById(IdRes.exit)).getText().toString());
    }
}
