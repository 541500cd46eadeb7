/*
 * Runs the preference migration each time the application process starts.
 */
package net.quatenia.brick.application

import android.app.Application

class BrickManiaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        SharedPrefsMigrator(this).migrate()
    }
}
