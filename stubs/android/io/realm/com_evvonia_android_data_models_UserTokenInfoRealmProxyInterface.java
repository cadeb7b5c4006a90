// Stand-in for the interface Realm's annotation processor generates for UserTokenInfo, with the
// accessors UserTokenInfo calls.
package io.realm;

public interface com_evvonia_android_data_models_UserTokenInfoRealmProxyInterface {
    String realmGet$access_token();

    String realmGet$refresh_token();

    void realmSet$access_token(String accessToken);

    void realmSet$refresh_token(String refreshToken);

    Integer realmGet$expires_in();

    void realmSet$expires_in(Integer expiresIn);

    String realmGet$jti();

    void realmSet$jti(String jti);

    String realmGet$scope();

    void realmSet$scope(String scope);

    String realmGet$token_type();

    void realmSet$token_type(String tokenType);
}
