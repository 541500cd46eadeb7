/*
 * A Flutter host activity whose hardware volume keys adjust the music stream while it is shown.
 */
package net.quatenia.brick.activities.start

import android.media.AudioManager
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity

class StartActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        volumeControlStream = AudioManager.STREAM_MUSIC
    }
}
