/*
 * Holds one challenge as read from the server: the level matrix, movement count, palette id, image
 * URL, creation date, creator name and id, record time and play count. Each field is filled from
 * the snake_case JSON key in its annotation. The class has getters and no setters.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

public class ChallengeDTO {

    @SerializedName("id")
    private int id;

    @SerializedName("matrix")
    private String matrix;

    @SerializedName("movements")
    private int movements;

    @SerializedName("palette_id")
    private int paletteId;

    @SerializedName("image_url")
    private String imageURL;

    /**
     * Kept as the raw string received; nothing here parses it into a date.
     */
    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_id")
    private int userId;

    /**
     * Stored as a long, the same type as the time fields of the played-challenge and highscore
     * types.
     */
    @SerializedName("time_record")
    private long timeRecord;

    @SerializedName("times_played")
    private int timesPlayed;

    /**
     * The constructor is package-private, so code outside the responses package cannot call it and
     * only reads values through the getters.
     */
    ChallengeDTO(int id, String matrix, int movements, int paletteId, String imageURL, String dateCreated,
                 String userName, int userId, long timeRecord, int timesPlayed) {
        this.id = id;
        this.matrix = matrix;
        this.movements = movements;
        this.paletteId = paletteId;
        this.imageURL = imageURL;
        this.dateCreated = dateCreated;
        this.userName = userName;
        this.userId = userId;
        this.timeRecord = timeRecord;
        this.timesPlayed = timesPlayed;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getPaletteId() {
        return paletteId;
    }

    public int getMovements() {
        return movements;
    }

    public String getMatrix() {
        return matrix;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public long getTimeRecord() { return timeRecord; }

    public int getTimesPlayed() { return timesPlayed; }

    public String getDateCreated() {
        return dateCreated;
    }
}
