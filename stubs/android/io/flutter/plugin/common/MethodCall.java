// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall: a call from the Dart side of a
// MethodChannel.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
