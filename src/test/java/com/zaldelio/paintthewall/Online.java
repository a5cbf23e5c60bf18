package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldelio.paintthewall.actors.LoadingAnimatedImage;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the online jobs: seeds the stand-in server through its HTTP API and logs in
 * through the app's screens.
 */
final class Online {

    private Online() {
    }

    /** Logs in at the server as the Facebook user of this provider token and returns the access token. */
    static String accessToken(GameServer server, String facebookToken) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("type", "facebook");
        login.addProperty("token", facebookToken);
        return call(server, "POST", "/v1/login", null, login).getAsJsonObject("session").get("access_token").getAsString();
    }

    static void createChallenge(GameServer server, String accessToken, String matrix, int movements) throws IOException {
        JsonObject level = new JsonObject();
        level.addProperty("matrix", matrix);
        level.addProperty("palette_id", 0);
        level.addProperty("movements", movements);
        call(server, "POST", "/v1/level", accessToken, level);
    }

    static void play(GameServer server, String accessToken, int challengeId, long time) throws IOException {
        JsonObject played = new JsonObject();
        played.addProperty("challenge_id", challengeId);
        played.addProperty("movements", 1);
        played.addProperty("time", time);
        call(server, "POST", "/v1/played_challenges", accessToken, played);
    }

    /** The server's most recent challenges, newest first. */
    static JsonArray challenges(GameServer server, String accessToken) throws IOException {
        return call(server, "GET", "/v1/challenges/most_recent", accessToken, null).getAsJsonArray("challenges");
    }

    private static JsonObject call(GameServer server, String method, String path, String accessToken, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseURL() + path).openConnection();
        connection.setRequestMethod(method);
        if (accessToken != null) {
            connection.setRequestProperty("X-ACCESS-TOKEN", accessToken);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream answer = connection.getInputStream()) {
            return JsonParser.parseString(new String(answer.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Home, Challenges, Login, then Facebook answered with this provider token; ends on the loaded Challenges list. */
    static void logInWithFacebook(Ui ui, String facebookToken) {
        ui.tap(ui.withText(LocalizationKey.Challenges.stringValue()));
        assertTrue(ui.shows("LoginScreen"));
        ui.tap(ui.withText(LocalizationKey.ContinueWithFacebook.stringValue()));
        answerSignIn(ui, Activity.RESULT_OK, new Intent().putExtra("accessToken", facebookToken));
        assertTrue(ui.shows("ChallengesScreen"));
        untilLoaded(ui);
    }

    /**
     * Renders until the screen's loading overlay, which takes every tap, is gone and every request
     * the app sent has been answered, then once more to hand the last answer to the screen. A
     * screen that shows a cached list at once rebuilds it when the fresh one comes, and a rebuild
     * under a pressed button drops the tap.
     */
    static void untilLoaded(Ui ui) {
        Object net;
        ObjectMap<?, ?> unanswered;
        try {
            net = Ui.field(Gdx.net, "netJavaImpl");
            unanswered = (ObjectMap<?, ?>) Ui.field(net, "connections");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(ui.device.framesUntil(() -> {
            synchronized (net) {
                if (unanswered.size > 0) {
                    return false;
                }
            }
            return ui.all(LoadingAnimatedImage.class).isEmpty();
        }, 5000));
        ui.device.frame();
    }

    /** Answers the sign-in activity the app started, as the provider's screen would. */
    static void answerSignIn(Ui ui, int resultCode, Intent result) {
        ShadowActivity activity = shadowOf(ui.device.activity);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, result);
    }
}
