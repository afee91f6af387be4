package com.zenlanix.weatherstation

import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.preference.PreferenceManager

open class FullScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreenSetting()
    }

    /** full_screen_key: a missing key is written as true, so full screen is the default. */
    fun applyFullScreenSetting() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (!prefs.contains(PREF_FULL_SCREEN)) prefs.edit().putBoolean(PREF_FULL_SCREEN, true).apply()
        if (prefs.getBoolean(PREF_FULL_SCREEN, true)) switchToFullScreen() else switchToNormalScreen()
    }

    fun switchToFullScreen() {
        // Bars are changed only on API 30 and above. On older versions both methods do nothing and
        // the window keeps its default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


            // Content is drawn behind the bars so hiding them leaves no empty inset area. A swipe
            // shows the bars only briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).let { controller ->
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    fun switchToNormalScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


            WindowInsetsControllerCompat(window, window.decorView).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
            // Insets are fitted again only after the bars are shown, which reverses the order used
            // in switchToFullScreen.
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }


    }
}
