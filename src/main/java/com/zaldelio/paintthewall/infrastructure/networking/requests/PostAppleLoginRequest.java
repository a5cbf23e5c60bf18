/*
 * Login request for Apple sign-in. The base request gets type "apple" and the identity token, and
 * this class adds the user id, names and email under their snake_case keys.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

import com.google.gson.annotations.SerializedName;
import com.zaldelio.paintthewall.infrastructure.services.AppleSignInData;

public class PostAppleLoginRequest extends PostLoginRequest{

    @SerializedName("apple_user_id")
    private String appleUserId;

    @SerializedName("apple_given_name")
    private String appleGivenName;

    @SerializedName("apple_family_name")
    private String appleFamilyName;

    @SerializedName("apple_email")
    private String appleEmail;

    /**
     * The argument is read in the super call, so a null argument fails before any field here is
     * assigned.
     */
    public PostAppleLoginRequest(AppleSignInData appleSignInData) {
        super("apple", appleSignInData.getIdTokenString());
        this.appleUserId = appleSignInData.getUserId();
        this.appleGivenName = appleSignInData.getGivenName();
        this.appleFamilyName = appleSignInData.getFamilyName();
        this.appleEmail = appleSignInData.getEmail();
    }
}
