/*
 * Loads the game's music and sound effects and plays each of them only when the matching on/off
 * flag in its preferences file allows it. initSounds must run before any play or dispose call,
 * because those methods use the fields without null checks; only stopBackgroundMusic guards
 * against null. On the first run it stores both music and effects as enabled, and enabling music
 * through the setter starts playback. On later runs it starts the music directly if the saved flag
 * permits.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundsManager {
    private static final String TAG = "SoundsManager";
    private static final String PREFERENCES_KEY = "SoundsPreferencesKey";
    private static final String BACKGROUND_MUSIC_KEY = "BackgroundMusicKey";
    private static final String SOUND_EFFECTS_KEY = "SoundEffectsKey";
    private static final String WAS_RUN_KEY = "WasRunKey";
    private Music backgroundMusic;
    private Sound buttonTapSound;
    private Sound paintSound;
    private Sound blockedSound;
    private Sound levelPassedSound;

    public SoundsManager() {
    }

    public void initSounds() {
        Gdx.app.log(TAG, "initSounds");

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));
        buttonTapSound = Gdx.audio.newSound(Gdx.files.internal("sounds/button_tap.wav"));
        paintSound = Gdx.audio.newSound(Gdx.files.internal("sounds/paint.wav"));
        blockedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/blocked.wav"));
        levelPassedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/level_passed.wav"));

        Gdx.app.log(TAG, "isFirstRun: " + isFirstRun());

        // Booleans default to false, so WasRunKey is absent on the first launch. There,
        // setCanPlayBackgroundMusic(true) already starts the music, which is why only the else
        // branch calls playBackgroundMusic.
        if(isFirstRun()) {
            setCanPlayBackgroundMusic(true);
            setCanPlaySoundEffects(true);
            setWasRun();
        } else {
            playBackgroundMusic();
        }
    }

    public void playBackgroundMusic() {
        if (canPlayMusic()) {
            // The isPlaying check keeps a repeated call from restarting the track.
            if (!backgroundMusic.isPlaying()) {
                backgroundMusic.play();
                backgroundMusic.setVolume(0.5f);
                backgroundMusic.setLooping(true);
            }
        }
    }

    public void stopBackgroundMusic() {
        if(backgroundMusic != null) {
            backgroundMusic.stop();
        }
    }

    public void playButtonTap() {
        if(canPlaySoundEffects()) {
            buttonTapSound.play(1f);
        }
    }

    public void playPaint() {
        if(canPlaySoundEffects()) {
            paintSound.play(1f);
        }
    }

    public void playBlocked() {
        if(canPlaySoundEffects()) {
            blockedSound.play(1f);
        }
    }

    public void playLevelPassed() {
        if(canPlaySoundEffects()) {
            levelPassedSound.play(1f);
        }
    }

    public boolean canPlayMusic() {
        return getPreferences().getBoolean(BACKGROUND_MUSIC_KEY);
    }

    public boolean canPlaySoundEffects() {
        boolean soundEffects = getPreferences().getBoolean(SOUND_EFFECTS_KEY);
        Gdx.app.log(TAG, "canPlaySoundEffects: " + soundEffects);
        return getPreferences().getBoolean(SOUND_EFFECTS_KEY);
    }

    private boolean isFirstRun() {
        // Inverted flag: this reports a first run until setWasRun stores true.
        return !getPreferences().getBoolean(WAS_RUN_KEY);
    }

    public void setCanPlayBackgroundMusic(boolean value) {
        getPreferences().putBoolean(BACKGROUND_MUSIC_KEY, value).flush();

        // Turning music off stops it at once, and turning it on starts it unless it is already
        // playing.
        if(!value) {
            stopBackgroundMusic();
        } else {
            playBackgroundMusic();
        }
    }

    public void setCanPlaySoundEffects(boolean value) {
        // Sound effects need no immediate action here, because each play method reads this flag on
        // every call.
        getPreferences().putBoolean(SOUND_EFFECTS_KEY, value).flush();
    }

    private void setWasRun() {
        getPreferences().putBoolean(WAS_RUN_KEY, true).flush();
    }

    /**
     * Releases the native audio resources; none of the sounds can be played afterwards.
     */
    public void dispose() {
        backgroundMusic.dispose();
        buttonTapSound.dispose();
        paintSound.dispose();
        blockedSound.dispose();
        levelPassedSound.dispose();
    }

    /**
     * All sound flags share this one preferences file, which is separate from the files used for
     * level progress and for the rating prompt.
     */
    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES_KEY);
    }
}
