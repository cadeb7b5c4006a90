// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter module's build generates to
// register its plugins with an engine. The module has no plugins here.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
