/*
 * Files a report against a challenge by posting its id and a reason to the API, and relays the
 * server's StatusResponse to the caller. The inner handler does no mapping, so the outcome reaches
 * the caller in the same form the API client produced it.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.ReportedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostReportedChallengeRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.StatusResponse;

public class DefaultReportedChallengesRepository implements ReportedChallengesRepository {

    private final APIClient apiClient;

    public DefaultReportedChallengesRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void createReportedChallenge(int challengeId, String reason, final RepositoryHandler<StatusResponse> handler) {

        PostReportedChallengeRequest request = new PostReportedChallengeRequest(challengeId, reason);

        // The response is forwarded unchanged, a null one included. Unlike the other repositories,
        // a null here is not turned into didFailure.
        apiClient.postReportedChallenge(request, new RepositoryHandler<StatusResponse>() {
            @Override
            public void didSuccess(StatusResponse response) {
                handler.didSuccess(response);
            }

            @Override
            public void didFailure() {
                handler.didFailure();
            }
        });
    }
}
