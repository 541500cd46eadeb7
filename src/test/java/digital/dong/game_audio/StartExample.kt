/*
 * Runs the app's start screen, then wires the audio plugin to a stub messenger by hand and prints
 * each reply and each play the stubbed pool records. The call helper stands in for Dart and is
 * used by the tests as well.
 */
package digital.dong.game_audio

import device.DeviceSoundPool
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.*
import java.util.concurrent.TimeUnit.SECONDS
import net.quatenia.brick.activities.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

/** Dart's side: sends a call on `game_audio` and returns the reply as text. */
fun BinaryMessenger.call(method: String, vararg arguments: Pair<String, Any?>): String {
    // Stays as is if the handler does not answer before send returns, since the stub messenger
    // hands the call over synchronously.
    var reply = "no reply"
    // mapOf keeps the last value when an argument name is repeated.
    send("game_audio", MethodCall(method, mapOf(*arguments)), object : MethodChannel.Result {
        override fun success(result: Any?) { reply = "success $result" }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode $errorMessage" }
        override fun notImplemented() { reply = "notImplemented" }
    })
    return reply
}

/** Starts the app, then does the engine's and Dart's part. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        println("started ${activity.javaClass.simpleName} in ${activity.application.javaClass.simpleName}")
        val messenger = BinaryMessenger()
        // Attaching gives this fresh messenger a handler for the calls below; without it every
        // call would answer notImplemented.
        GameAudioPlugin().onAttachedToEngine(FlutterPluginBinding(activity.applicationContext, messenger))
        for ((file, isInterface) in listOf("click.wav" to true, "brick.wav" to false))
            println("load $file, isInterface $isInterface -> " + messenger.call("load", "files" to listOf(file), "isInterface" to listOf(isInterface)))
        for ((file, volume) in listOf("click.wav" to 1, "brick.wav" to 0.5))
            println("play $file at $volume -> " + messenger.call("play", "file" to file, "volume" to volume))
        // Each poll waits up to five seconds and prints null if no play arrived.
        repeat(2) { println("device played " + DeviceSoundPool.plays.poll(5, SECONDS)) }
    }
}
