// Stand-in for Flutter's Android embedding, which no registry here serves.
package io.flutter

import io.flutter.embedding.engine.loader.FlutterLoader

class FlutterInjector private constructor() {
    private val loader = FlutterLoader()

    fun flutterLoader() = loader

    companion object {
        private val injector = FlutterInjector()

        fun instance() = injector
    }
}
