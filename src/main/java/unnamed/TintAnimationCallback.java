/*
 * Keeps an animated drawable's tint in step with a shared TintHolder. At animation start it
 * applies the single color the tint list resolves for the stored state set. At animation end it
 * restores the full ColorStateList, so later state changes resolve normally. A null tint leaves
 * the drawable untouched.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {

    public final TintHolder state;

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList tint = state.tintState.tint;
        if (tint != null) {
            drawable.setTintList(tint);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintState tintState = state.tintState;
        ColorStateList tint = tintState.tint;
        if (tint != null) {
            int[] stateSet = tintState.stateSet;
            // Uses the list's default color when no entry matches the state set.
            int color = tint.getColorForState(stateSet, tint.getDefaultColor());
            drawable.setTint(color);
        }
    }

    public TintAnimationCallback(TintHolder state) {
        this.state = state;
    }
}
