/*
 * Loads audio assets into one of two SoundPools and plays them by file name. Effects share a pool
 * of up to 12 streams, and interface sounds use a pool with a single stream. Two maps keyed by
 * file name hold each sound's ID and its pool. Play reads both maps, so a file must be loaded
 * before it can sound. Playback and release run on a background executor.
 */
package digital.dong.game_audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.SoundPool
import io.flutter.FlutterInjector
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SoundPoolManager(private val context: Context) {
    /**
     * The queue is unbounded, so the executor never starts threads beyond its one core thread, and
     * queued tasks run one at a time in submission order.
     */
    private var threadPool: ExecutorService = ThreadPoolExecutor(1, 5, 1L, TimeUnit.SECONDS, LinkedBlockingDeque())
    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    private val effectsSoundPool: SoundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(12)
            .build()
    private val interfaceSoundPool: SoundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(1)
            .build()
    private val soundIds: MutableMap<String, Int> = mutableMapOf()
    private val soundPoolMap: MutableMap<String, SoundPool> = mutableMapOf()

    private inline fun runInBackground(crossinline block: () -> Unit) {
        threadPool.execute { block() }
    }

    fun load(files: List<String>, isInterface: List<Boolean>) {
        files.forEachIndexed { i, file ->
            val soundPool = if (isInterface[i]) interfaceSoundPool else effectsSoundPool
            soundPoolMap[file] = soundPool
            // The descriptor is closed after SoundPool.load takes it. Loading the same file again
            // overwrites both map entries.
            soundIds[file] = asset(file).use { soundPool.load(it, 1) }
        }
    }

    fun play(file: String, volume: Double) {
        // A volume of zero or less returns before any work is queued.
        if (volume <= 0)
            return
        // A file that was never loaded gives 0, and the check below skips it.
        val id = soundIds[file] ?: 0
        if (id > 0)
            // The volume is used for both the left and right channels, with priority 1, no loop
            // and normal rate 1.0.
            soundPoolMap[file].also { soundPool -> runInBackground { soundPool?.play(id, volume.toFloat(), volume.toFloat(), 1, 0, 1.0f) } }
    }

    fun release() {
        // Release is queued behind any pending plays. Shutdown lets those queued tasks finish but
        // refuses new ones.
        runInBackground {
            effectsSoundPool.release()
            interfaceSoundPool.release()
        }
        threadPool.shutdown()
    }

    private fun asset(file: String): AssetFileDescriptor {
        // "assets/audio/" is prepended, and the Flutter loader maps that asset path to the key
        // under which the asset is stored in the app's assets.
        val fullFile = FlutterInjector.instance().flutterLoader().getLookupKeyForAsset("assets/audio/$file")
        return context.assets.openFd(fullFile)
    }
}
