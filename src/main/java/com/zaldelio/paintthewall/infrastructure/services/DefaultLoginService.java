/*
 * Signs a user in through one of three provider SDKs and exchanges the provider result for a
 * server session. On SDK success, the token, or for Apple the full sign-in data, is posted through
 * APIClient. The server response then goes to saveSessionAndUser, which stores it in the session
 * and current-user repositories before the caller's listener hears success. Provider or server
 * failures are reported to the same listener. Logout ends the server, SDK and local state in one
 * sequence and then notifies its own listener.
 */
package com.zaldelio.paintthewall.infrastructure.services;

import com.badlogic.gdx.Gdx;
import com.zaldelio.paintthewall.domain.model.LoginType;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.SessionRepository;
import com.zaldelio.paintthewall.domain.services.LoginService;
import com.zaldelio.paintthewall.domain.services.LoginServiceListener;
import com.zaldelio.paintthewall.domain.services.LoginServiceLogoutListener;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostAppleLoginRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostFacebookLoginRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostGoogleLoginRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostLoginResponse;

public class DefaultLoginService implements LoginService {

    /**
     * Tag for the Gdx.app.log lines written by the Google and Facebook flows.
     */
    private static final String TAG = "DefaultLoginService";
    private final CoreFacebookSDK coreFacebookSDK;
    private final APIClient apiClient;
    private final SessionRepository sessionRepository;
    private final CurrentUserRepository currentUserRepository;
    private final CoreAppleSignInSDK coreAppleSignInSDK;
    private final CoreGoogleLoginSDK coreGoogleLoginSDK;

    public DefaultLoginService(CoreFacebookSDK coreFacebookSDK, APIClient apiClient, SessionRepository sessionRepository, CurrentUserRepository currentUserRepository, CoreAppleSignInSDK coreAppleSignInSDK, CoreGoogleLoginSDK coreGoogleLoginSDK) {
        this.coreFacebookSDK = coreFacebookSDK;
        this.apiClient = apiClient;
        this.sessionRepository = sessionRepository;
        this.currentUserRepository = currentUserRepository;
        this.coreAppleSignInSDK = coreAppleSignInSDK;
        this.coreGoogleLoginSDK = coreGoogleLoginSDK;
    }

    @Override
    public void loginWithLoginType(LoginType loginType, final LoginServiceListener listener) {
        // A null loginType throws NullPointerException from the enum switch. A value not listed
        // matches no case, so the listener is never called.
        switch (loginType) {
            case FACEBOOK:
                loginWithFacebook(listener);
                break;
            case APPLE:
                loginWithApple(listener);
                break;
            case GOOGLE:
                loginWithGoogle(listener);
                break;
        }
    }

    /**
     * The listener gets didSuccess only after the server accepts the Google token and the response
     * is stored. SDK error, SDK cancel and server failure all map to didFailure, so a Google
     * cancel is not reported as didCancel.
     */
    private void loginWithGoogle(final LoginServiceListener listener) {
        coreGoogleLoginSDK.login(new CoreGoogleLoginSDKListener() {

            @Override
            public void onSuccess(String token) {
                Gdx.app.log(TAG, "google success");
                apiClient.postLogin(new PostGoogleLoginRequest(token), new RepositoryHandler<PostLoginResponse>() {
                    @Override
                    public void didSuccess(PostLoginResponse postLoginResponse) {
                        saveSessionAndUser(postLoginResponse, listener);
                    }

                    @Override
                    public void didFailure() {
                        listener.didFailure();
                    }
                });
            }

            @Override
            public void onError() {
                Gdx.app.log(TAG, "google error");
                listener.didFailure();
            }

            @Override
            public void onCancel() {
                Gdx.app.log(TAG, "google cancel");
                listener.didFailure();
            }
        });
    }

    /**
     * Unlike the other flows, this one sends the whole AppleSignInData rather than a token string.
     * Both didFailed and didCancel are reported to the caller as didFailure.
     */
    private void loginWithApple(final LoginServiceListener listener) {
        coreAppleSignInSDK.login(new CoreAppleSignInSDKListener() {
            @Override
            public void didSuccess(AppleSignInData appleSignInData) {
                // The name is stored before the server call, so it stays saved even if postLogin
                // then fails.
                saveAppleName(appleSignInData.getGivenName(), appleSignInData.getFamilyName());
                apiClient.postLogin(new PostAppleLoginRequest(appleSignInData), new RepositoryHandler<PostLoginResponse>() {
                    @Override
                    public void didSuccess(PostLoginResponse postLoginResponse) {
                        saveSessionAndUser(postLoginResponse, listener);
                    }

                    @Override
                    public void didFailure() {
                        listener.didFailure();
                    }
                });
            }

            @Override
            public void didFailed() {
                listener.didFailure();
            }

            @Override
            public void didCancel() {
                listener.didFailure();
            }
        });
    }

    /**
     * Joins the two parts with one space, so "A" and "B" give "A B". If either part is null,
     * nothing is saved.
     */
    private void saveAppleName(String givenName, String familyName) {
        if (givenName != null && familyName != null) {
            currentUserRepository.saveCurrentUserName(givenName + " " + familyName);
        }
    }

    /**
     * Shared success path for all three providers, and it expects a response with both session and
     * user set. The access token is saved first, then user id, name and image URL. Only after both
     * writes does the listener get didSuccess.
     */
    private void saveSessionAndUser(PostLoginResponse postLoginResponse, LoginServiceListener listener) {
        String accessToken = postLoginResponse.getSession().getAccessToken();

        sessionRepository.saveSessionWithAccessToken(accessToken);

        int currentUserId = postLoginResponse.getUser().getId();
        String currentUserName = postLoginResponse.getUser().getName();
        String currentUserImageURL = postLoginResponse.getUser().getImageURL();

        currentUserRepository.saveCurrentUserWithIdNameAndImageURL(currentUserId, currentUserName, currentUserImageURL);

        listener.didSuccess();
    }

    /**
     * This flow uses the same token-for-session exchange as Google, except that a user cancel is
     * forwarded as didCancel instead of didFailure.
     */
    private void loginWithFacebook(final LoginServiceListener listener) {
        coreFacebookSDK.login(new CoreFacebookSDKListener() {
            @Override
            public void onSuccess(String token) {
                Gdx.app.log(TAG, "facebook success");
                apiClient.postLogin(new PostFacebookLoginRequest(token), new RepositoryHandler<PostLoginResponse>() {
                    @Override
                    public void didSuccess(PostLoginResponse postLoginResponse) {
                        saveSessionAndUser(postLoginResponse, listener);
                    }

                    @Override
                    public void didFailure() {
                        listener.didFailure();
                    }
                });
            }

            @Override
            public void onError() {
                Gdx.app.log(TAG, "facebook error");
                listener.didFailure();
            }

            @Override
            public void onCancel() {
                Gdx.app.log(TAG, "facebook cancel");
                listener.didCancel();
            }
        });
    }

    /**
     * postLogout takes no callback, so nothing here waits for or depends on a server reply. The
     * Facebook and Google SDK sessions are ended next; CoreAppleSignInSDK has no logout. Then the
     * stored session and current user are deleted, and only after that is the listener told.
     */
    @Override
    public void logout(LoginServiceLogoutListener listener) {
        apiClient.postLogout();
        coreFacebookSDK.logout();
        coreGoogleLoginSDK.logout();

        sessionRepository.deleteCurrentSession();
        currentUserRepository.deleteCurrentUser();

        listener.didLogout();
    }

}
