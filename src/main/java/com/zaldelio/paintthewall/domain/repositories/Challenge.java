/*
 * Read-only data for one challenge: id, creator name, matrix string, image URL, palette id,
 * movement count, time record, play count and creation date. All nine values enter through the
 * constructor in that order, and each one has a getter but no setter.
 */
package com.zaldelio.paintthewall.domain.repositories;

public class Challenge{
    private int challengeId;
    private String userName;
    private String matrix;
    private String imageURL;
    /**
     * The palette is kept as a numeric id rather than a Palette object.
     * PalettesRepository.getPaletteForId is the lookup shown for such an id.
     */
    private int paletteId;
    private int movements;
    private long timeRecord;
    private int timesPlayed;
    private String dateCreated;


    public Challenge(int challengeId, String userName, String matrix, String imageURL, int paletteId, int movements, long timeRecord, int timesPlayed, String dateCreated) {
        this.challengeId = challengeId;
        this.userName = userName;
        this.matrix = matrix;
        this.imageURL = imageURL;
        this.paletteId = paletteId;
        this.movements = movements;
        this.timeRecord = timeRecord;
        this.timesPlayed = timesPlayed;
        this.dateCreated = dateCreated;
    }


    public int getMovements() {
        return movements;
    }

    public int getPaletteId() {
        return paletteId;
    }

    public String getMatrix() {
        return matrix;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public long getTimeRecord() {
        return timeRecord;
    }

    public int getTimesPlayed() {
        return timesPlayed;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
