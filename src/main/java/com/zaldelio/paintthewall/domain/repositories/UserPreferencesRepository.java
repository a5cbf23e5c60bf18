/*
 * Stores two boolean flags, isAfterFirstRun and userDidShowRate, each read and written through a
 * paired getter and setter.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface UserPreferencesRepository {
    boolean isAfterFirstRun();
    void setAfterFirstRun(boolean value);
    boolean userDidShowRate();
    void setUserDidShowRate(boolean set);
}
