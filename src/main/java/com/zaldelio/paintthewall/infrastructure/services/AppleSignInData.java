/*
 * Holds the values an Apple sign-in returns: user id, given and family name, email and identity
 * token string. Fields are set once in the constructor and have no setters. DefaultLoginService
 * reads the two names for the local user name and passes the whole object into the server login
 * request.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public class AppleSignInData {
    private String userId;
    private String givenName;
    private String familyName;
    private String email;
    private String idTokenString;

    public AppleSignInData(String userId, String givenName, String familyName, String email, String idTokenString) {
        this.userId = userId;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.idTokenString = idTokenString;
    }

    public String getIdTokenString() {
        return idTokenString;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getUserId() {
        return userId;
    }
}
