/*
 * Starts the app for inspection rather than assertions. setUpDevice, setUpPlace and the optional
 * night window all run before the launcher activity is built, so everything they set is in place
 * when it is created. run then moves the main looper forward one second per loop and prints the
 * clock. At the end it prints the window flags, the view tree and any dialog still showing, and
 * saves a screenshot. texts, dump, name and drawableName only read the view tree; screenshot only
 * draws it.
 */
package com.zenlanix.weatherstation

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as a device does, through its launcher intent, with Robolectric as the device;
 * keeps it running for launcher.seconds seconds and prints what a person sees, and writes a
 * screenshot to launcher.screenshot. The stand-in server answers the weather requests; the place
 * is a stored city (launcher.city) or the device's location (launcher.location). With
 * launcher.night=true the user has set night dimming and no updates at night, with the night
 * from an hour ago to an hour ahead. Not a test (surefire skips the name): run it with  mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class Launcher {
    /**
     * The Robolectric application; preferences and system services below all come from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        // StandInServer.ensureStarted comes first, so requests made while the app starts find a
        // server.
        StandInServer.ensureStarted()
        setUpDevice()
        setUpPlace()
        if (System.getProperty("launcher.night") == "true") {
            // Minutes since midnight: 14:25 gives 865.
            val now = java.util.Calendar.getInstance().run { get(java.util.Calendar.HOUR_OF_DAY) * 60 + get(java.util.Calendar.MINUTE) }
            // The night begins an hour before now and ends an hour after, both wrapped into 1440
            // minutes. At 00:30 (30) it runs from 1410 (23:30) to 90 (01:30).
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(PREF_DIM_SCREEN_AT_NIGHT, true).putBoolean(PREF_NO_UPDATES_AT_NIGHT, true)
                .putInt(PREF_NIGHT_BEGINNING, (now + 1380) % 1440).putInt(PREF_NIGHT_END, (now + 60) % 1440).apply()
        }
        // Resolves the app's own launcher entry, so the activity started is the one the manifest
        // declares; the !! ends the run when there is none.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        println("launcher intent -> ${info.name}")
        // The cast is unchecked because the class is known only by name at runtime.
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup()
        val activity = controller.get()
        // textClock is looked up once, and each loop prints the texts shown inside it.
        val clock = activity.findViewById<View>(R.id.textClock)
        // launcher.seconds defaults to 10 loops.
        repeat(System.getProperty("launcher.seconds", "10").toInt()) {
            // The real sleep lets wall-clock time pass. idleFor then moves the main looper's clock
            // by the same second and runs what became due, so clocks and timers advance.
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("running: clock shows " + texts(clock).joinToString(" "))
        }
        println("\n=== what the screen shows ===")
        val window = activity.window.attributes
        // The keep-screen-on state is read by masking the window flags.
        println("window: brightness=${window.screenBrightness} (-1 = the system's), keep screen on=" +
            (window.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0))
        dump(activity.window.decorView, 0)
        // Only the latest AlertDialog is checked, and only while it is showing; the screenshot
        // draws the same one on top.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null && dialog.isShowing) {
            println("\n=== dialog on top: \"${shadowOf(dialog).title}\" ===")
            dump(dialog.window!!.decorView, 0)
        }
        screenshot(activity, dialog?.takeIf { it.isShowing })
        // Runs the activity's teardown inside the test.
        controller.pause().stop().destroy()
    }

    /** What a device has before the app starts: a screen brightness, no grant to change system
     *  settings, and its battery state as a sticky broadcast. */
    private fun setUpDevice() {
        // deviceScreen is shared with MainActivityItemsTest.
        deviceScreen()
        // MODE_ERRORED for WRITE_SETTINGS means the app has no grant to change system settings.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val battery = app.getSystemService(BatteryManager::class.java)
        // getIntProperty gives Int.MIN_VALUE when the property is unavailable.
        if (battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) == Int.MIN_VALUE) {
            // Robolectric's battery has no level: take the machine's, if it has a battery.
            val level = File("/sys/class/power_supply").listFiles()
                ?.firstNotNullOfOrNull { File(it, "capacity").takeIf(File::canRead)?.readText()?.trim()?.toIntOrNull() }
            // Without a machine battery, the device shows 100% and charging; with one, it shows
            // that battery's level and is not charging.
            shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level ?: 100)
            shadowOf(battery).setIsCharging(level == null)
        }
        val level = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        println("device battery: $level%, charging=${battery.isCharging}")
        // A sticky ACTION_BATTERY_CHANGED is returned by registerReceiver with a null receiver, so
        // battery readers see this level. The status is DISCHARGING when not charging, FULL at 100
        // while charging, and CHARGING otherwise.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS,
                if (!battery.isCharging) BatteryManager.BATTERY_STATUS_DISCHARGING
                else if (level == 100) BatteryManager.BATTERY_STATUS_FULL else BatteryManager.BATTERY_STATUS_CHARGING))
    }

    /** The place to show: a city chosen earlier (launcher.city, an id in the stand-in's
     *  places.csv), or else the device's location (launcher.location=lat,lon), which Robolectric's
     *  location service reports, with the location permission granted. */
    private fun setUpPlace() {
        // A stored city takes precedence and returns early, so launcher.location is ignored when
        // both are set.
        val cityId = System.getProperty("launcher.city")
        if (cityId != null) {
            // Columns are the id, two text fields, latitude and longitude; single throws unless
            // exactly one row has this id.
            val place = File("stubs/server/places.csv").readLines().map { it.split(",") }.single { it[0] == cityId }
            val city = City(place[1], place[2], place[3].toDouble(), place[4].toDouble(), place[0])
            CityHelper.storeCity(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app), city, "")
            println("stored city: $city")
            return
        }
        // The destructuring needs at least two numbers and ignores any beyond them.
        val (lat, lon) = System.getProperty("launcher.location", "52.52,13.405").split(",").map(String::toDouble)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        }
        // Only the GPS provider gets a last known location, stamped with the current time.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        // The fine location permission is granted, so a permission check passes without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        println("device location: $lat, $lon")
    }

    /**
     * Collects texts depth-first in child order. isShown is false when the TextView or any
     * ancestor is hidden, so hidden text is left out.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()

    /**
     * Gives "#entry" for a resource id, or an empty string for NO_ID or for an id whose entry
     * lookup throws.
     */
    private fun name(id: Int): String = if (id == View.NO_ID) "" else
        try { "#" + app.resources.getResourceEntryName(id) } catch (e: Exception) { "" }

    private fun dump(view: View, depth: Int) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown) return
        // A TextView prints its quoted text, its RGB color with alpha dropped (0xFF336699 prints
        // #336699) and its size in px. An ImageView prints its picture, and a WebView prints its
        // loaded asset with the tags replaced by spaces, blank lines dropped and each line
        // indented one level deeper.
        val state = when (view) {
            is TextView -> "\"${view.text}\" " + "color=#%06X size=%.0fpx".format(view.currentTextColor and 0xFFFFFF, view.textSize)
            is ImageView -> view.drawable?.let { drawableName(it) } ?: "no picture"
            is WebView -> shadowOf(view).lastLoadedUrl?.let { url ->
                url + "\n" + app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
                    .replace(Regex("<[^>]*>"), " ").lines().map(String::trim).filter(String::isNotEmpty)
                    .joinToString("\n") { "  ".repeat(depth + 1) + it }
            } ?: ""
            else -> ""
        }
        val label = view.contentDescription?.let { " [$it]" } ?: ""
        // A view is printed only when it has an id or something to show, but its children are
        // walked either way, one indentation level deeper.
        if (view.id != View.NO_ID || state.isNotEmpty()) {
            println("  ".repeat(depth) + view.javaClass.simpleName + name(view.id) + label + " " + state)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), depth + 1) }
    }

    private fun drawableName(drawable: android.graphics.drawable.Drawable): String {
        // When createdFromResId is not positive, the drawable's class name is printed instead of a
        // resource name.
        val id = shadowOf(drawable).createdFromResId
        return if (id > 0) "picture " + app.resources.getResourceEntryName(id) else drawable.javaClass.simpleName
    }

    private fun screenshot(activity: Activity, dialog: AlertDialog?) {
        // The default path is target/launcher.png.
        val file = File(System.getProperty("launcher.screenshot", "target/launcher.png"))
        try {
            val decor = activity.window.decorView
            // The bitmap takes the decor's laid-out size; createBitmap throws on a zero size, and
            // the catch reports that.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            if (dialog != null) {
                val top = dialog.window!!.decorView
                // Half-transparent black dims the screen under the dialog, and translate centers
                // the dialog's decor: a 480x800 screen and a 400x300 dialog give an offset of (40,
                // 250).
                canvas.drawColor(Color.argb(128, 0, 0, 0))
                canvas.translate((decor.width - top.width) / 2f, (decor.height - top.height) / 2f)
                top.draw(canvas)
            }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("\nscreenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
        } catch (e: Throwable) {
            println("\nno screenshot on this machine: $e")
        }
    }
}
