/*
 * Wraps one animation so that the parent's view transition for the child ends only after the
 * animation finishes or stops being drawn. Each run either ends the transition or clears
 * needsRedraw and posts itself again to the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View child;
    public boolean ended;
    public boolean finished;
    public boolean needsRedraw = true;

    public DelayedAnimationSet(Animation animation, ViewGroup parent, View child) {
        // Passing false keeps the added animation's own interpolator instead of sharing the set's.
        super(false);
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.needsRedraw = true;
        // After finishing, this keeps asking for frames until run has ended the transition.
        if (finished) {
            return !ended;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            finished = true;
            androidx.core.view.ViewCompat.postOnAnimation(parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        // Drawn frames set needsRedraw between runs, so a full post cycle with no frame means the
        // child is no longer being animated.
        if (finished || !needsRedraw) {
            parent.endViewTransition(child);
            ended = true;
            return;
        }
        needsRedraw = false;
        parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        needsRedraw = true;
        if (finished) {
            return !ended;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            finished = true;
            androidx.core.view.ViewCompat.postOnAnimation(parent, this);
        }
        return true;
    }
}
