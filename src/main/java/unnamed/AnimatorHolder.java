/*
 * Picks the animation implementation by platform level: from API 30 it wraps a platform insets
 * animation, below that a legacy implementation, both built from the same three arguments.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimatorHolder {
    public AnimationImpl impl;

    public AnimatorHolder(int i, Interpolator interpolator, long j) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30AnimationImpl(ApiLevel30Helper.newInsetsAnimation(i, interpolator, j));
        } else {
            this.impl = new LegacyAnimationImpl(i, interpolator, j);
        }
    }
}
