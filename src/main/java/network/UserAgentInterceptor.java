package network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the app, its version and the Android release in the User-Agent of every request.
 */
public final class UserAgentInterceptor implements Interceptor {
    private static final String USER_AGENT = "Evvonia-Android/5.5.9 (Android " + Build.VERSION.RELEASE + ")";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any User-Agent already set on the request.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", USER_AGENT).build());
    }
}
