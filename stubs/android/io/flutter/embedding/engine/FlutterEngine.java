// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (an engine running a Dart
// program; not served by Maven Central). Only the members the app calls; it runs no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
