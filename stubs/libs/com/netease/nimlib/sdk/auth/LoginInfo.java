// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.LoginInfo), written from the program's use.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * An IM account and the token that lets it log in.
 */
public class LoginInfo implements Serializable {

    private String account;
    private String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
