package app.remote;

import com.evvonia.android.data.models.UserTokenInfo;

import reactive.AsyncResult;

public interface AuthDataManager {
    AsyncResult loginWithEmail(String email);
    /**
     * Returns the token it was given.
     */
    UserTokenInfo saveToken(UserTokenInfo userToken);
    void storeAccessToken(UserTokenInfo userAccessToken);
    void clearToken();

    AsyncResult refreshToken(String refreshToken);
    AsyncResult login(String username, String password);
    UserTokenInfo getToken();
    void clearSession();
}
