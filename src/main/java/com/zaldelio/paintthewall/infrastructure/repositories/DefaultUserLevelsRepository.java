/*
 * Uploads a level the user built, given as a matrix string with a palette id, and reports only
 * success or failure. saveUserLevel wraps the values in a request, and the inner handler maps any
 * API success to true and any failure to didFailure.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.UserLevelsRepository;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostLevelRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostLevelResponse;

public class DefaultUserLevelsRepository implements UserLevelsRepository {

    private final APIClient apiClient;

    public DefaultUserLevelsRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void saveUserLevel(String levelMatrixString, int paletteID, final RepositoryHandler<Boolean> handler) {

        // The third request argument is the fixed value 20 for every level saved through this
        // method.
        PostLevelRequest postLevelRequest = new PostLevelRequest(levelMatrixString, paletteID, 20);

        apiClient.postLevel(postLevelRequest, new RepositoryHandler<PostLevelResponse>() {

            // The response body is not read; any success from the API client becomes true for the
            // caller.
            @Override
            public void didSuccess(PostLevelResponse response) {
                handler.didSuccess(true);
            }

            @Override
            public void didFailure() {
                handler.didFailure();
            }
        });
    }
}
