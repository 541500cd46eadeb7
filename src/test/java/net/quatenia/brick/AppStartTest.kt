/*
 * Checks what the application does at launch: it moves old settings files into the store that
 * Flutter's shared_preferences plugin reads, and the start screen sets its volume stream.
 */
package net.quatenia.brick

import android.content.Context.MODE_PRIVATE
import android.media.AudioManager
import net.quatenia.brick.activities.start.StartActivity
import net.quatenia.brick.application.BrickManiaApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as BrickManiaApplication

    private fun prefs(name: String) = app.getSharedPreferences(name, MODE_PRIVATE)

    @Test
    fun launchMovesOldSettingsIntoTheFlutterStore() {
        prefs("ui").edit().putInt("level", 3).putString("name", "Ann").putBoolean("music", true)
            .putFloat("scale", 1.5f).putStringSet("tags", setOf("a")).commit()
        prefs("sound").edit().putLong("volume", 7L).commit()
        prefs("skins").edit().putString("name", "Bob").commit()
        // Robolectric has already created the app, so onCreate runs again here to read the prefs
        // written above.
        app.onCreate()
        // The int comes back as a Long, the float and the string set are dropped, and the skins
        // file's name wins over the ui file's.
        assertEquals(mapOf("flutter.level" to 3L, "flutter.name" to "Bob", "flutter.music" to true, "flutter.volume" to 7L),
            prefs("FlutterSharedPreferences").all)
    }

    @Test
    fun launchLeavesAFilledFlutterStoreAsItWas() {
        prefs("FlutterSharedPreferences").edit().putString("flutter.name", "Kept").commit()
        prefs("ui").edit().putInt("level", 3).commit()
        // A store that already holds a key makes launch copy nothing, so level 3 stays out.
        app.onCreate()
        assertEquals(mapOf("flutter.name" to "Kept"), prefs("FlutterSharedPreferences").all)
    }

    @Test
    fun startScreenSteersTheMusicStream() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertTrue(activity.application is BrickManiaApplication)
        assertEquals(AudioManager.STREAM_MUSIC, activity.volumeControlStream)
    }
}
