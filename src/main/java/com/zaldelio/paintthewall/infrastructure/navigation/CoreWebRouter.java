/*
 * Declares the outside web pages the app can open and the calls that open them; the three
 * addresses are interface constants, so every implementation shares them.
 */
package com.zaldelio.paintthewall.infrastructure.navigation;

public interface CoreWebRouter {

    String facebookGroupURL = "https://www.facebook.com/groups/3503261026421336";

    String privacyPolicyURL = "https://apps-docs.example/apps/paintthewall/privacy-policy.html";

    String termsAndConditionsURL = "https://apps-docs.example/apps/paintthewall/terms-and-conditions.html";

    void openFacebookGroup();

    void openPrivacyPolicy();

    void openTermsAndConditions();

    void openURL(String url);

}
