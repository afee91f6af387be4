/*
 * Each frame the animation selects first makes the RadarView highlight that frame's time label,
 * then the frame is drawn.
 */
package unnamed

import android.graphics.drawable.AnimationDrawable
import com.zenlanix.weatherstation.map.RadarView

/** The radar's frame animation: the frame shown highlights its time under the radar. */
class RadarAnimationDrawable(private val view: RadarView) : AnimationDrawable() {
    override fun selectDrawable(index: Int): Boolean {
        view.highlightTimeLabel(index)
        return super.selectDrawable(index)
    }
}
