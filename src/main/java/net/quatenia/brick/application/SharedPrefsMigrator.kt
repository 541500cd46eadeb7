/*
 * Copies entries from ten named preference files into the store that Flutter's shared_preferences
 * plugin reads. Each key is prefixed with "flutter.", so key "volume" in "sound" becomes
 * "flutter.volume".
 */
package net.quatenia.brick.application

import android.content.Context
import android.content.Context.MODE_PRIVATE

class SharedPrefsMigrator(private val context: Context) {
    private val flutterPrefs = context.getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)
    private val editor = flutterPrefs.edit()
    private val filesToMigrate = listOf("ui", "sound", "actions", "last_game", "progress", "premium", "achievements", "snapshots", "rating", "skins")
    fun migrate() {
        // The migration runs only while the Flutter store is completely empty, so existing Flutter
        // data is never overwritten.
        if (flutterPrefs.all.isNotEmpty()) return
        for (file in filesToMigrate) {
            migrate(file)
        }
        // Commit writes all queued entries in one synchronous step.
        editor.commit()
    }

    private fun migrate(file: String) {
        val sp = context.getSharedPreferences(file, MODE_PRIVATE)
        // Only String, Long, Int and Boolean values are copied, and Int is widened to Long; other
        // types such as Float are skipped.
        for ((key, value) in sp.all.entries) {
            if (value is String) editor.putString(prefix(key), value)
            else if (value is Long) editor.putLong(prefix(key), value)
            else if (value is Int) editor.putLong(prefix(key), value.toLong())
            else if (value is Boolean) editor.putBoolean(prefix(key), value)
        }
    }

    private fun prefix(key: String): String {
        return "flutter.$key"
    }
}
