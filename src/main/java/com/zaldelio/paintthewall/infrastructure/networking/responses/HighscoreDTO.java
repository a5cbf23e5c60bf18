/*
 * Holds one highscore entry: the entry id, the creation date string, the player name and id, the
 * time, and the flag read from is_own.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

public class HighscoreDTO {
    @SerializedName("id")
    private int id;

    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("time")
    private long time;

    @SerializedName("is_own")
    private boolean isOwn;

    /**
     * No constructor is declared, so the default one leaves every field at zero, null or false
     * until deserialization sets it.
     */
    public int getId() {
        return id;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public long getTime() {
        return time;
    }
}
