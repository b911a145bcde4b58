/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity with the activity-result
 * registry, its request counter and the fragment controller that the app's screens use. The
 * screens reach these members directly, where AndroidX keeps them private.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry();
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
