// Stand-in for Flutter's Android embedding, which no registry here serves.
package io.flutter.embedding.engine.loader

class FlutterLoader {
    /** Where a Flutter build packs an app asset in the APK. */
    fun getLookupKeyForAsset(asset: String) = "flutter_assets/$asset"
}
