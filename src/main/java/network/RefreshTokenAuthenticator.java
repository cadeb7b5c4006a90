package network;

import com.evvonia.android.data.models.UserTokenInfo;

import app.remote.AuthDataManager;
import events.EventBus;
import events.LogoutEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.ErrorLogger;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.HttpException;

/**
 * On a 401 from the charging host: refreshes once with the stored refresh token, saves the new
 * token and retries the request with it. A request that was already retried, no stored token or
 * a failed refresh give up (null), and the 401 reaches the caller. When the login host refuses
 * the refresh, the stored token is dropped and the user is logged out on the main thread.
 */
public final class RefreshTokenAuthenticator implements Authenticator {
    private final AuthDataManager authDataManager;

    public RefreshTokenAuthenticator(AuthDataManager authDataManager) {
        this.authDataManager = authDataManager;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) {
        UserTokenInfo token = this.authDataManager.getToken();
        // A prior response means this request was already retried once, which stops a refresh
        // loop.
        if (response.priorResponse() != null || token == null) {
            return null;
        }
        UserTokenInfo refreshed;
        try {
            // blockingFirst waits on this OkHttp thread and rethrows the refresh's error as a
            // RuntimeException.
            refreshed = this.authDataManager.refreshToken(token.getRefresh_token()).blockingFirst();
        } catch (RuntimeException e) {
            ErrorLogger.INSTANCE.logError("Token refresh failed " + e.getMessage());
            // an unreachable host (no network) keeps the token
            if (e instanceof HttpException) {
                this.authDataManager.clearToken();
                AndroidSchedulers.mainThread().scheduleDirect(() -> EventBus.INSTANCE.post(new LogoutEvent("Refresh token refused - Logout User")));
            }
            return null;
        }
        // saveToken also hands the new access token to EPowerInterceptor for later requests;
        // this retry runs after the interceptors, so it carries the header itself.
        this.authDataManager.saveToken(refreshed);
        return response.request().newBuilder().header("Authorization", "Bearer " + refreshed.getAccess_token()).build();
    }
}
