/*
 * Submits a report with a reason string for a challenge id, and passes a StatusResponse or a
 * failure to the handler.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.infrastructure.networking.responses.StatusResponse;

public interface ReportedChallengesRepository {
    void createReportedChallenge(int challengeId, String reason, RepositoryHandler<StatusResponse> handler);
}
