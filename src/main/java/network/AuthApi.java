/*
 * Declares the login host's calls for Retrofit as form-encoded POSTs, each returning an RxJava
 * Observable. A holder class fills the trailing fields: for each field it uses either the caller's
 * value or a default, as the bit mask picks. login and refreshToken post to the same token path
 * and differ only in the fields they send. requestPassword hands back the raw response body.
 */
package network;

import com.evvonia.android.data.models.UserTokenInfo;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The login host: OAuth-style token requests and the password request by e-mail. The callers
 * leave the trailing fields to DefaultImpls, which fills them as Kotlin's default arguments would.
 */
public interface AuthApi {
    /**
     * These are the defaults for client_id in all three calls and for scope in login; as interface
     * fields they are public, static and final.
     */
    String CLIENT_ID = "evvonia-android";
    String SCOPE = "charging";

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<UserTokenInfo> login(@Field("username") String username, @Field("password") String password,
                                    @Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("scope") String scope);

    /**
     * Posts to the same path as login, with the refresh token in place of username and password,
     * and without a scope field.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<UserTokenInfo> refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType,
                                           @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("password/request")
    Observable<ResponseBody> requestPassword(@Field("email") String email, @Field("client_id") String clientId,
                                            @Field("language") String language);

    /**
     * Bit i of mask set: argument i (counted from 0, the api excluded) takes its default.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Bits 1 and 2 (username, password) are never tested, so those two always pass through.
         * Example: mask 28 = 4|8|16 sends grant_type "password", CLIENT_ID and SCOPE, whatever the
         * last three arguments hold.
         */
        public static Observable<UserTokenInfo> login$default(AuthApi api, String username, String password, String grantType,
                                                              String clientId, String scope, int mask, Object marker) {
            return api.login(username, password, (mask & 4) != 0 ? "password" : grantType,
                    (mask & 8) != 0 ? CLIENT_ID : clientId, (mask & 16) != 0 ? SCOPE : scope);
        }

        public static Observable<UserTokenInfo> refreshToken$default(AuthApi api, String refreshToken, String grantType,
                                                                     String clientId, int mask, Object marker) {
            // Mask 6 defaults both the grant type and the client id; bit 1 (the refresh token
            // itself) is never tested.
            return api.refreshToken(refreshToken, (mask & 2) != 0 ? "refresh_token" : grantType, (mask & 4) != 0 ? CLIENT_ID : clientId);
        }

        public static Observable<ResponseBody> requestPassword$default(AuthApi api, String email, String clientId, String language,
                                                                      int mask, Object marker) {
            return api.requestPassword(email, (mask & 2) != 0 ? CLIENT_ID : clientId,
                    (mask & 4) != 0 ? java.util.Locale.getDefault().getLanguage() : language);
        }
    }
}
