/*
 * Connects libGDX network callbacks to a RepositoryHandler. A reply body is parsed with Gson into
 * the given class, and the success or failure is posted to the render thread, where the handler
 * receives it. Failure and cancellation both end in didFailure.
 */
package com.zaldelio.paintthewall.infrastructure.networking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;

class HttpResponseListenerAdapter<T> implements Net.HttpResponseListener {

    private static final String TAG = "HttpResponseListenerAdapter";

    private final RepositoryHandler<T> handler;
    /**
     * This raw Class comes from the caller and must match T, because the parsed object is cast to
     * T without a check.
     */
    private final Class classType;

    public HttpResponseListenerAdapter(RepositoryHandler<T> handler, Class classType) {
        this.handler = handler;
        this.classType = classType;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // The HTTP status code is not read, so any body that parses reaches didSuccess.
        String resultAsString = httpResponse.getResultAsString();

        Gson gson = new GsonBuilder().create();
        //noinspection unchecked
        final T response = (T) gson.fromJson(resultAsString, classType);

        // Deliver the result on the main (render) thread
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A null handler, such as the one postLogout passes, drops the result.
                if (handler != null) handler.didSuccess(response);
            }
        });
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.log(TAG, "Failed request");

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.didFailure();
            }
        });
    }

    @Override
    public void cancelled() {
        Gdx.app.log(TAG, "Canceled request");

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.didFailure();
            }
        });
    }

}
