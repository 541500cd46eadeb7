// Stand-in for the device's sound loader, absent under Robolectric: each load gets the next id of
// its pool, as on the device, and each play is kept for the example and the tests to read.
package device

import android.media.SoundPool
import java.io.FileDescriptor
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

@Implements(SoundPool::class)
class DeviceSoundPool : ShadowSoundPool() {
    private var lastId = 0

    @Implementation
    protected fun _load(fd: FileDescriptor, offset: Long, length: Long, priority: Int) = ++lastId

    @Implementation
    override fun _play(soundId: Int, left: Float, right: Float, priority: Int, loop: Int, rate: Float, playerIId: Int): Int {
        plays.add(Play(soundId, left, right))
        return super._play(soundId, left, right, priority, loop, rate, playerIId)
    }

    data class Play(val soundId: Int, val leftVolume: Float, val rightVolume: Float)

    companion object {
        val plays = LinkedBlockingQueue<Play>()
    }
}
