/*
 * Token record stored by Realm: access and refresh tokens, scope, token type, a jti string and an
 * Integer expires_in. The public getters and setters route through the realmGet$/realmSet$ pair
 * that the proxy interface declares. An instance managed by Realm is a generated proxy subclass
 * that overrides each pair to read and write the database. An unmanaged instance uses the plain
 * fields below.
 */
package com.evvonia.android.data.models;

import io.realm.RealmObject;
import io.realm.com_evvonia_android_data_models_UserTokenInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm object; every field goes through its realmGet$ and realmSet$ accessors.
 */
public class UserTokenInfo extends RealmObject implements com_evvonia_android_data_models_UserTokenInfoRealmProxyInterface {
    /**
     * These backing fields hold values only while the object is unmanaged; a managed proxy keeps
     * them in the Realm instead.
     */
    private String access_token;
    /**
     * Boxed, so an absent value stays null rather than 0.
     */
    private Integer expires_in;
    private String jti;
    private String refresh_token;

    private String scope;

    private String token_type;

    /**
     * Calls the accessor instead of the field so that a managed proxy's override supplies the
     * stored value.
     */
    public final String getAccess_token() {
        return this.realmGet$access_token();
    }

    public final Integer getExpires_in() {
        return this.realmGet$expires_in();
    }

    public final String getJti() {
        return this.realmGet$jti();
    }

    public final String getRefresh_token() {
        return this.realmGet$refresh_token();
    }

    public final String getScope() {
        return this.realmGet$scope();
    }

    public final String getToken_type() {
        return this.realmGet$token_type();
    }

    public final void setAccess_token(String accessToken) {
        this.realmSet$access_token(accessToken);
    }

    public final void setExpires_in(Integer expiresIn) {
        this.realmSet$expires_in(expiresIn);
    }

    public final void setJti(String jti) {
        this.realmSet$jti(jti);
    }

    public final void setRefresh_token(String refreshToken) {
        this.realmSet$refresh_token(refreshToken);
    }

    public final void setScope(String scope) {
        this.realmSet$scope(scope);
    }

    public final void setToken_type(String tokenType) {
        this.realmSet$token_type(tokenType);
    }

    /**
     * The instanceof test is true only for subclasses that implement RealmObjectProxy, so a plain
     * new UserTokenInfo() skips the context injection.
     */
    public UserTokenInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

    }

    /**
     * Returns the raw field; on a managed object the proxy subclass overrides this accessor, and
     * each one below, to go to the database.
     */
    @Override
    public String realmGet$access_token() {
        return this.access_token;
    }

    @Override
    public String realmGet$refresh_token() {
        return this.refresh_token;
    }

    /**
     * Realm accessors must stay public and keep this exact name so the proxy subclass can override
     * them.
     */
    public void realmSet$access_token(String accessToken) {
        this.access_token = accessToken;
    }

    public void realmSet$refresh_token(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    @Override
    public Integer realmGet$expires_in() {
        return this.expires_in;
    }

    @Override
    public void realmSet$expires_in(Integer expiresIn) {
        this.expires_in = expiresIn;
    }

    @Override
    public String realmGet$jti() {
        return this.jti;
    }

    @Override
    public void realmSet$jti(String jti) {
        this.jti = jti;
    }

    @Override
    public String realmGet$scope() {
        return this.scope;
    }

    @Override
    public void realmSet$scope(String scope) {
        this.scope = scope;
    }

    @Override
    public String realmGet$token_type() {
        return this.token_type;
    }

    @Override
    public void realmSet$token_type(String tokenType) {
        this.token_type = tokenType;
    }
}
