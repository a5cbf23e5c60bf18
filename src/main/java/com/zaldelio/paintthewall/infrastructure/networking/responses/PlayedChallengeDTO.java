/*
 * Immutable record of a single play, listed in stats responses. It holds the creation date string,
 * the movements used and the time.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

public class PlayedChallengeDTO {
    @SerializedName("date_created")
    private final String dateCreated;

    @SerializedName("movements")
    private final int movements;

    @SerializedName("time")
    private final long time;

    /**
     * The constructor is package-private, so other packages only read the values through the
     * getters.
     */
    PlayedChallengeDTO(String dateCreated, int movements, long time) {
        this.dateCreated = dateCreated;
        this.movements = movements;
        this.time = time;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public int getMovements() {
        return movements;
    }

    public long getTime() {
        return time;
    }
}
