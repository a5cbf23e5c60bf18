/*
 * Keeps the settings toggles in step with the sounds manager. On activation it copies the current
 * sound-effect and music flags into the check buttons, and each change the user makes plays a tap
 * sound and then stores the new flag. Pressing home plays the tap and asks the router to show the
 * home flow.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.managers.SoundsManager;

class SettingsPresenter extends Presenter<SettingsPresenterListener,SettingsScreen> implements SettingsScreenListener {

    private SoundsManager soundsManager;

    public SettingsPresenter(SettingsScreen settingsScreen, SoundsManager soundsManager)
    {
        super(settingsScreen);
        this.soundsManager = soundsManager;
    }

    @Override
    public void activate() {
        super.activate();
        screen.setSoundsAsEnabled(soundsManager.canPlaySoundEffects());
        screen.setMusicAsEnabled(soundsManager.canPlayMusic());
    }

    @Override
    public void didSelectHome() {
        soundsManager.playButtonTap();
        listener.showHome();
    }

    @Override
    public void didChangeValueForSounds(boolean value) {
        soundsManager.playButtonTap();
        soundsManager.setCanPlaySoundEffects(value);
    }

    @Override
    public void didChangeValueForMusic(boolean value) {
        soundsManager.playButtonTap();
        soundsManager.setCanPlayBackgroundMusic(value);
    }
}
