/*
 * Connects a Flutter method channel named "game_audio" to a SoundPoolManager. Attaching to the
 * engine creates the manager and registers this handler. Each call is dispatched by method name.
 * Detaching unregisters the handler and releases the sound pools, so no call reaches the manager
 * after it is released.
 */
package digital.dong.game_audio

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class GameAudioPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private lateinit var soundPoolManager: SoundPoolManager

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    soundPoolManager = SoundPoolManager(flutterPluginBinding.applicationContext)
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "game_audio")
    channel.setMethodCallHandler(this)
  }

  /**
   * Any exception thrown while dispatching, including a missing required argument, is logged and
   * sent back as an error result, so every call gets an answer.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
      handleMethodCall(call, result)
    } catch (e: Exception) {
      Log.e("AudioPlugin", "Error", e)
      result.error("Error", e.message, null)
    }
  }

  private fun handleMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "load" -> {
        // The "load" call expects two lists of the same length; the flag at index i picks the pool
        // for the file at index i.
        val files = call.argument<List<String>>("files")!!
        val isInterface = call.argument<List<Boolean>>("isInterface")!!
        soundPoolManager.load(files, isInterface)
      }
      "play" -> {
        val file = call.argument<String>("file")!!
        // Reading the value as Number accepts a Dart int or a double, so 1 becomes 1.0.
        val volume = call.argument<Number>("volume")!!.toDouble()
        soundPoolManager.play(file, volume)
      }
      else -> {
        result.notImplemented()
        return
      }
    }
    // Both known methods reply true as soon as the manager returns; play only queues its work, so
    // this reply does not wait for playback.
    result.success(true)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    soundPoolManager.release()
  }
}
