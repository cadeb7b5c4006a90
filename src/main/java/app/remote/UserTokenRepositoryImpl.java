/*
 * Implements AuthDataManager over three collaborators: AuthApi for network requests, the database
 * for the stored token, and EPowerInterceptor, which receives the access token. saveToken is the
 * step that keeps the stored token and the interceptor in step. The request methods only return
 * the server's response and save nothing themselves.
 */
package app.remote;

import network.AuthApi;
import network.EPowerInterceptor;

import com.evvonia.android.data.models.UserTokenInfo;

import database.RealmDatabase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public final class UserTokenRepositoryImpl implements AuthDataManager {
    private final AuthApi authService;
    private final EPowerInterceptor ePowerInterceptor;
    private final RealmDatabase realmDatabase;

    public UserTokenRepositoryImpl(AuthApi authService, EPowerInterceptor ePowerInterceptor, RealmDatabase realmDatabase) {
        this.authService = authService;
        this.ePowerInterceptor = ePowerInterceptor;
        this.realmDatabase = realmDatabase;
    }

    // The remaining request parameters keep their declared defaults
    @Override
    public Observable<ResponseBody> requestPassword(String email) {
        return AuthApi.DefaultImpls.requestPassword$default(this.authService, email, null, null, 6, null);
    }

    @Override
    public UserTokenInfo saveToken(UserTokenInfo userToken) {
        // Deleting first leaves only the new UserTokenInfo stored, so getToken reads back this
        // one.
        this.clearToken();
        this.realmDatabase.saveObject(userToken);
        // The interceptor gets the new access token only after the database write, and the same
        // object is returned to the caller.
        this.storeAccessToken(userToken);
        return userToken;
    }

    @Override
    public void storeAccessToken(UserTokenInfo userAccessToken) {
        String accessToken = userAccessToken.getAccess_token();
        this.ePowerInterceptor.setAccessToken(accessToken);
    }

    @Override
    public void clearToken() {
        this.realmDatabase.deleteObjects(UserTokenInfo.class);
    }

    @Override
    public Observable<UserTokenInfo> refreshToken(String refreshToken) {
        return AuthApi.DefaultImpls.refreshToken$default(this.authService, refreshToken, null, null, 6, null);
    }

    @Override
    public Observable<UserTokenInfo> login(String username, String password) {
        return AuthApi.DefaultImpls.login$default(this.authService, username, password, null, null, null, 28, null);
    }

    @Override
    public UserTokenInfo getToken() {
        return this.realmDatabase.getObject(UserTokenInfo.class);
    }

    @Override
    public void clearSession() {
        // Clears the whole database, which also removes the saved token, while the interceptor's
        // access token is not touched here.
        this.realmDatabase.clearDatabase();
    }
}
