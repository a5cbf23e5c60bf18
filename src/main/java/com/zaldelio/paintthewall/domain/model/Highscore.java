/*
 * Immutable holder for one highscore entry: the constructor stores four values and the getters
 * return them unchanged, with the time and the creation date kept as strings rather than numbers.
 */
package com.zaldelio.paintthewall.domain.model;

public class Highscore {
    private String dateCreated;
    private boolean isOwn;
    private String time;
    private String userName;

    public Highscore(String dateCreated, boolean isOwn, String time, String userName) {
        this.dateCreated = dateCreated;
        this.isOwn = isOwn;
        this.time = time;
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
