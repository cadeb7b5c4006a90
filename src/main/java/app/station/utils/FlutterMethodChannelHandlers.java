package app.station.utils;

import android.content.Context;

import app.remote.AuthDataManager;

import com.evvonia.android.data.models.UserTokenInfo;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the digital precheck Flutter module's calls on its method channel: the user's contract id,
 * the precheck id and the access token. One instance for the app, so the ids set after the eligibility
 * check reach every engine it set up.
 */
public final class FlutterMethodChannelHandlers {
    private final AuthDataManager authDataManager;
    private String contractId;
    private String digitalPrecheckId;

    public FlutterMethodChannelHandlers(AuthDataManager authDataManager) {
        this.authDataManager = authDataManager;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setDigitalPrecheckId(String digitalPrecheckId) {
        this.digitalPrecheckId = digitalPrecheckId;
    }

    public void setupChannels(FlutterEngine engine, Context context) {
        new MethodChannel(engine.getDartExecutor(), "digital_precheck").setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "getContractId":
                    result.success(contractId);
                    break;
                case "getDigitalPrecheckId":
                    result.success(digitalPrecheckId);
                    break;
                case "getAccessToken":
                    UserTokenInfo token = authDataManager.getToken();
                    result.success(token != null ? token.getAccess_token() : null);
                    break;
                default:
                    result.notImplemented();
            }
        });
    }
}
