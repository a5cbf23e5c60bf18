package com.zaldelio.paintthewall.domain.model;

/**
 * The logged user as stored locally; every value is fixed at construction.
 */
public class User {
    private final int id;
    private final String name;
    private final String imageURL;

    public User(int id, String name, String imageURL) {
        this.id = id;
        this.name = name;
        this.imageURL = imageURL;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }
}
