// Stand-in for Flutter's Android embedding, which no registry here serves.
// The real one draws the Dart UI; this one draws nothing.
package io.flutter.embedding.android

open class FlutterActivity : android.app.Activity()
