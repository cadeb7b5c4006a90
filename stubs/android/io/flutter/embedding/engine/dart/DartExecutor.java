// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (starts the Dart
// program in the engine and carries the platform channels' messages). It only records the entrypoint.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        // A later call replaces the entrypoint; Flutter's DartExecutor ignores calls once it is
        // running.
        this.entrypoint = entrypoint;
    }

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
