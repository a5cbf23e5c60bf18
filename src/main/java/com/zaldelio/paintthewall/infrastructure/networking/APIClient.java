/*
 * Builds the game's backend calls, sends them through libGDX networking and hands the parsed JSON
 * replies to repository callbacks. Each public method pairs a request from the inner request
 * provider with a listener adapter that parses the reply body into a given response class. The
 * request provider takes its URLs from the path provider, which appends versioned paths to a base
 * URL chosen once in the constructor. It adds headers built from the installation id, the current
 * session and a public IP looked up once. prepare must run before any request method, because it
 * creates the providers those methods use.
 */
package com.zaldelio.paintthewall.infrastructure.networking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaldelio.paintthewall.domain.repositories.CurrentInstallationRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.SessionRepository;
import com.zaldelio.paintthewall.infrastructure.networking.requests.GetHighscoresRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostLevelRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostLoginRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostPlayedChallengeRequest;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostReportedChallengeRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetChallengesResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetHighscoresResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetStatsResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostLevelResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostLoginResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostPlayedChallengeResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.StatusResponse;

public class APIClient {

    private static final String TAG = "APIClient";

    /**
     * Root of every endpoint path. It is read once in the constructor, so changing the system
     * property later does not affect an existing client.
     */
    private String baseURL;
    private APIIPProvider apiipProvider;
    private APIPathProvider apiPathProvider;
    private APIRequestProvider apiRequestProvider;

    public APIClient() {
        baseURL = System.getProperty("paintthewall.api", APIEnvironment.productionURL);
    }

    /**
     * Call this once before any request method; until then apiRequestProvider is null and every
     * request method throws NullPointerException. The public IP is looked up here only, and every
     * later request reuses that value, so it is not refreshed while the client lives. A second
     * call replaces all three providers and looks the IP up again.
     */
    public void prepare(SessionRepository sessionRepository, CurrentInstallationRepository currentInstallationRepository) {
        apiipProvider = new APIIPProvider();
        apiipProvider.obtain();
        apiPathProvider = new APIPathProvider();
        apiRequestProvider = new APIRequestProvider(apiipProvider, sessionRepository, currentInstallationRepository);
    }

    /**
     * Every request method follows the same steps: it builds the request, wraps the handler with
     * the class Gson should parse the reply into, and sends the request. The method returns before
     * any reply arrives, and the handler runs later on the render thread.
     */
    public void postLogin(PostLoginRequest request, RepositoryHandler<PostLoginResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, PostLoginResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.postLogin(request), listenerAdapter);
    }

    public void postLevel(PostLevelRequest request, RepositoryHandler<PostLevelResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, PostLevelResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.postLevel(request), listenerAdapter);
    }

    /**
     * The adapter gets a null handler, so the reply is parsed and then dropped, and a failure is
     * only logged.
     */
    public void postLogout() {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(null, StatusResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.postLogout(), listenerAdapter);
    }

    public void getChallenges(RepositoryHandler<GetChallengesResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, GetChallengesResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.getChallenges(), listenerAdapter);
    }

    public void postPlayedChallenge(PostPlayedChallengeRequest request, RepositoryHandler<PostPlayedChallengeResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, PostPlayedChallengeResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.postPlayedChallenge(request), listenerAdapter);
    }

    public void postReportedChallenge(PostReportedChallengeRequest request, RepositoryHandler<StatusResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, StatusResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.postReportedChallenge(request), listenerAdapter);
    }

    public void getStats(RepositoryHandler<GetStatsResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, GetStatsResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.getStats(), listenerAdapter);
    }

    /**
     * Only the challenge id is taken from the request object, and it becomes a path segment, not a
     * body.
     */
    public void getHighscores(GetHighscoresRequest request, RepositoryHandler<GetHighscoresResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, GetHighscoresResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.getHighscores(request), listenerAdapter);
    }

    public void getMostPopularChallenges(RepositoryHandler<GetChallengesResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, GetChallengesResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.getMostPopularChallenges(), listenerAdapter);
    }

    public void getMostRecentChallenges(RepositoryHandler<GetChallengesResponse> handler) {
        HttpResponseListenerAdapter listenerAdapter = new HttpResponseListenerAdapter<>(handler, GetChallengesResponse.class);
        Gdx.net.sendHttpRequest(apiRequestProvider.getMostRecentChallenges(), listenerAdapter);
    }

    /**
     * Turns each API call into a libGDX HttpRequest with a method, a URL, an optional JSON body
     * and headers. The session token and installation id are read while each request is built, so
     * a request carries the values that are current at that moment.
     */
    private class APIRequestProvider {

        private APIIPProvider apiipProvider;
        private SessionRepository sessionRepository;
        private CurrentInstallationRepository currentInstallationRepository;

        private APIRequestProvider(APIIPProvider apiipProvider, SessionRepository sessionRepository, CurrentInstallationRepository currentInstallationRepository) {
            this.apiipProvider = apiipProvider;
            this.sessionRepository = sessionRepository;
            this.currentInstallationRepository = currentInstallationRepository;
        }

        private HttpRequestBuilder defaultBuilder() {
            // Each request starts from a fresh builder with a 10000 ms timeout, which is 10
            // seconds per call.
            return new HttpRequestBuilder().newRequest().timeout(10000);
        }

        public Net.HttpRequest postLogin(PostLoginRequest request) {
            // Requests are serialized with Gson's default settings, so null fields are left out of
            // the JSON. The Gson text is sent as it is: jsonContent would encode it again as one JSON
            // string. setCommonHeaders sets the JSON content type.
            Gson gson = new GsonBuilder().create();
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.POST)
                    .url(apiPathProvider.login())
                    .content(gson.toJson(request))
                    .build();
            setCommonHeaders(httpRequest);
            return httpRequest;
        }

        /**
         * Builds the JSON body the same way as postLogin, but this call also gets the access-token
         * header.
         */
        public Net.HttpRequest postLevel(PostLevelRequest request) {
            Gson gson = new GsonBuilder().create();
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.POST)
                    .url(apiPathProvider.level())
                    .content(gson.toJson(request))
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        private String installationId() {
            return currentInstallationRepository.installationId();
        }

        /**
         * A current session must exist before any authenticated request is built, because the
         * result of getCurrentSession is dereferenced without a check.
         */
        private String accessToken() {
            return sessionRepository.getCurrentSession().getAccessToken();
        }

        /**
         * These headers go on every call, including login: the JSON content type, the installation
         * id and the public IP captured in prepare.
         */
        private void setCommonHeaders(Net.HttpRequest httpRequest) {
            httpRequest.setHeader("Content-Type", "application/json");
            httpRequest.setHeader("X-INSTALLATION-ID", installationId());
            httpRequest.setHeader("X-INSTALLATION-IP", apiipProvider.getPublicIP());
        }

        private void setAccessTokenHeader(Net.HttpRequest httpRequest) {
            httpRequest.setHeader("X-ACCESS-TOKEN", accessToken());
        }

        /**
         * Logout sends no body; the request carries only the method, the URL and the authenticated
         * headers.
         */
        public Net.HttpRequest postLogout() {
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.POST)
                    .url(apiPathProvider.logout())
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        /**
         * Every request except login uses this, so login is the only call sent without
         * X-ACCESS-TOKEN. The common headers are set first, and then the token is added.
         */
        private void setCommonHeadersWithAccessToken(Net.HttpRequest httpRequest) {
            setCommonHeaders(httpRequest);
            setAccessTokenHeader(httpRequest);
        }

        public Net.HttpRequest getChallenges() {
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.GET)
                    .url(apiPathProvider.challenges())
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        /**
         * The played-challenge object is sent as the JSON body, serialized like the other POST
         * bodies.
         */
        public Net.HttpRequest postPlayedChallenge(PostPlayedChallengeRequest request) {
            Gson gson = new GsonBuilder().create();
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.POST)
                    .url(apiPathProvider.playedChallenges())
                    .content(gson.toJson(request))
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        /**
         * The report object is sent as the JSON body to the reported-challenges path, with
         * authenticated headers.
         */
        public Net.HttpRequest postReportedChallenge(PostReportedChallengeRequest request) {
            Gson gson = new GsonBuilder().create();
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.POST)
                    .url(apiPathProvider.reportedChallenges())
                    .content(gson.toJson(request))
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        public Net.HttpRequest getStats() {
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.GET)
                    .url(apiPathProvider.stats())
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        public Net.HttpRequest getHighscores(GetHighscoresRequest request) {
            // This is a GET with the challenge id in the path; for example, id 42 gives
            // <baseURL>/v1/highscores/42, and no other part of the request object is sent.
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.GET)
                    .url(apiPathProvider.highscores(request.getChallengeId()))
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        public Net.HttpRequest getMostRecentChallenges() {
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.GET)
                    .url(apiPathProvider.mostRecentChallenges())
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

        public Net.HttpRequest getMostPopularChallenges() {
            Net.HttpRequest httpRequest = defaultBuilder()
                    .method(Net.HttpMethods.GET)
                    .url(apiPathProvider.mostPopularChallenges())
                    .build();
            setCommonHeadersWithAccessToken(httpRequest);
            return httpRequest;
        }

    }

    /**
     * Holds the result of one PublicIP.get() call made in obtain. getPublicIP returns null until
     * obtain has run.
     */
    private class APIIPProvider {

        private String publicIP;

        public void obtain() {
            publicIP = PublicIP.get();
        }

        public String getPublicIP() {
            return publicIP;
        }
    }

    /**
     * Possible roots for baseURL; the constructor uses productionURL unless the system property is
     * set.
     */
    private static class APIEnvironment {
        static String localURL = "http://localhost:5000";
        static String productionURL = "https://paintthewall-api.example";
    }

    /**
     * This is a non-static inner class, so each path reads the enclosing client's baseURL when it
     * is called. Paths are plain string joins with no encoding or slash handling, so a baseURL
     * that ends in "/" gives a double slash, as in <baseURL>//v1/stats.
     */
    private class APIPathProvider {

        String login() {
            return baseURL + "/v1/login";
        }

        public String logout() {
            return baseURL + "/v1/logout";
        }

        public String level() {
            return baseURL + "/v1/level";
        }

        public String challenges() {
            return baseURL + "/v1/challenges";
        }

        public String playedChallenges() {
            return baseURL + "/v1/played_challenges";
        }

        public String reportedChallenges() {
            return baseURL + "/v1/reported_challenges";
        }

        public String stats() {
            return baseURL + "/v1/stats";
        }

        /**
         * The challenge id becomes the last path segment, written in decimal; for example, 7 gives
         * <baseURL>/v1/highscores/7.
         */
        public String highscores(int challengeId) {
            return baseURL + "/v1/highscores/" + challengeId;
        }

        /**
         * Both list variants are sub-paths of challenges() and differ only in their final segment.
         */
        public String mostPopularChallenges() {
            return baseURL + "/v1/challenges/most_popular";
        }

        public String mostRecentChallenges() {
            return baseURL + "/v1/challenges/most_recent";
        }

    }
}
