/*
 * Preference whose d() override returns the public id field and whose m() override turns off
 * allowDivider on the holder.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class TimePreference extends Preference {
    public long id;

    @Override // androidx.preference.Preference
    public final long d() {
        return this.id;
    }

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.preference.Preference
    public final void m(PreferenceRowHolder preferenceViewHolder) {
        super.m(preferenceViewHolder);
        // This is set after the parent's binding, so this value is the one left on the holder.
        preferenceViewHolder.allowDivider = false;
    }
}
