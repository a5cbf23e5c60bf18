/*
 * Immutable body for uploading a created level. It carries the matrix string, palette id and
 * movement count, which Gson writes under the keys matrix, palette_id and movements.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

import com.google.gson.annotations.SerializedName;

public class PostLevelRequest {
    @SerializedName("matrix")
    private final String matrix;

    @SerializedName("palette_id")
    private final int paletteId;

    @SerializedName("movements")
    private final int movements;

    public PostLevelRequest(String matrix, int paletteId, int movements) {
        this.matrix = matrix;
        this.paletteId = paletteId;
        this.movements = movements;
    }
}
