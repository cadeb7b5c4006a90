// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger: what a MethodChannel talks
// through (the engine's DartExecutor).
package io.flutter.plugin.common;

/**
 * Declares no send or setMessageHandler, unlike Flutter's BinaryMessenger.
 */
public interface BinaryMessenger {
}
