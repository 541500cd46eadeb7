/*
 * Plays the part of Dart against the audio plugin, checking its text replies and which plays reach
 * the stubbed sound pool.
 */
package digital.dong.game_audio

import device.DeviceSoundPool.Companion.plays
import device.DeviceSoundPool.Play
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class GameAudioPluginTest {
    private val messenger = BinaryMessenger()
    private val plugin = GameAudioPlugin()
    private val binding = FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger)

    @Before
    fun attach() {
        // The queue is shared by every test through the companion object, so plays left by an
        // earlier test would be read here.
        plays.clear()
        plugin.onAttachedToEngine(binding)
    }

    @Test
    fun playsOnlyLoadedSoundsAtAPositiveVolume() {
        assertEquals("success true", messenger.call("load", "files" to listOf("click.wav", "brick.wav"), "isInterface" to listOf(true, false)))
        for ((file, volume) in listOf("never.wav" to 1, "brick.wav" to 0, "brick.wav" to 0.5, "click.wav" to 1))
            assertEquals("success true", messenger.call("play", "file" to file, "volume" to volume))
        // Only the half-volume brick play and the full-volume click play arrive. Both carry id 1,
        // which the stub's numbering (each pool counts its own loads from 1) gives only if the two
        // files sit in separate pools.
        assertEquals(Play(1, 0.5f, 0.5f), plays.poll(5, SECONDS))
        assertEquals(Play(1, 1f, 1f), plays.poll(5, SECONDS))
        assertTrue(plays.isEmpty())
    }

    @Test
    fun badCallsAreAnswered() {
        assertEquals("error Error null", messenger.call("play", "file" to "click.wav"))
        // The message is the loader's lookup key, so the plugin asked for assets/audio/ plus the
        // file name.
        assertEquals("error Error flutter_assets/assets/audio/none.wav", messenger.call("load", "files" to listOf("none.wav"), "isInterface" to listOf(true)))
        assertEquals("notImplemented", messenger.call("stop"))
    }

    @Test
    fun detachingClearsTheChannel() {
        plugin.onDetachedFromEngine(binding)
        // No handler is left on the channel, so the messenger's own fallback answers.
        assertEquals("notImplemented", messenger.call("load", "files" to listOf("click.wav"), "isInterface" to listOf(true)))
    }
}
