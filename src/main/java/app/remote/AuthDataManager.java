/*
 * Declares login, token refresh and password reset requests, plus local handling of the token:
 * saving it, reading it back, clearing it and clearing the whole session.
 */
package app.remote;

import com.evvonia.android.data.models.UserTokenInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface AuthDataManager {
    Observable<ResponseBody> requestPassword(String email);
    UserTokenInfo saveToken(UserTokenInfo userToken);
    void storeAccessToken(UserTokenInfo userAccessToken);
    void clearToken();

    Observable<UserTokenInfo> refreshToken(String refreshToken);
    Observable<UserTokenInfo> login(String username, String password);
    UserTokenInfo getToken();
    void clearSession();
}
