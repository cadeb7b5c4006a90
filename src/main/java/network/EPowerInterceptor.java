package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the bearer token last given to setAccessToken to every charging request; without a token
 * the request goes out unchanged. Set on the main thread, read on OkHttp's threads.
 */
public final class EPowerInterceptor implements Interceptor {
    private volatile String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The volatile field is read once so the null check and the header use the same token.
        String token = this.accessToken;
        Request request = chain.request();
        if (token == null) {
            return chain.proceed(request);
        }
        // header replaces any Authorization header already on the request.
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
