/*
 * Handles a tap on a radar zoom option. It stores the matching entry of the activity's zoomValues
 * list, as a string, under "radar_zoom_key" in SharedPreferences. A zoomLevel of zero or below
 * does nothing, and apply() commits the edit without waiting for disk.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.zenlanix.weatherstation.MainActivity;

import java.util.List;

public final class ZoomClickListener implements View.OnClickListener {
    public final int zoomLevel;
    public final SharedPreferences preferences;
    public final MainActivity activity;

    public ZoomClickListener(int zoomLevel, SharedPreferences preferences, MainActivity activity) {
        this.zoomLevel = zoomLevel;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.zoomLevel > 0) {
            SharedPreferences.Editor editor = this.preferences.edit();
            List zoomValues = this.activity.zoomValues;

            // A null list means the activity's late-initialized property was never set, so the
            // Kotlin intrinsic throws for "zoomValues".
            if (zoomValues == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("zoomValues");
                throw null;
            }
            // Zoom levels start at 1, so level 1 reads index 0 and level 3 reads index 2. A level
            // past the list's end makes List.get throw IndexOutOfBoundsException.
            int index = this.zoomLevel - 1;

            editor.putString("radar_zoom_key", String.valueOf(((Number) zoomValues.get(index)).intValue()));
            editor.apply();
        }
    }
}
