package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Holds lifecycle callbacks for an activity and starts activities for results.
 */
public interface ActivityCallbackHost {
    void registerCallback(String packageName, LifecycleCallback callback);

    /**
     * callbackClass is the type to look up. nameOfClassToCreate names the class used to build one.
     */
    LifecycleCallback getOrCreateCallback(Class callbackClass, String nameOfClassToCreate);

    Activity getHostActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
