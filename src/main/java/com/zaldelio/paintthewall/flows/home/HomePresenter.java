/*
 * Reacts to the home menu's selections by playing a tap sound and then asking the listener to open
 * another flow; the builder sets that listener to the home router. Activation starts the
 * background music and shows the banner. Choosing Play Now also stops the music. Choosing
 * Challenges opens the login flow instead when the session repository reports no logged-in user.
 */
package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.repositories.SessionRepository;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.managers.SoundsManager;

/**
 * Handles the logic behind HomeScreen, handling user inputs and migrating to other screens
 */
class HomePresenter extends Presenter<HomePresenterListener, HomeScreen> implements HomeScreenListener
{

    // Constants ===================================================================================

    private static final String TAG = "HomeViewModel";

    // Private attributes ==========================================================================

    private final SoundsManager soundsManager;
    private SessionRepository sessionRepository;
    private AdsService adsService;

    // LifeCycle ===================================================================================

    public HomePresenter(HomeScreen screen, SoundsManager soundsManager, SessionRepository sessionRepository, AdsService adsService)
    {
        super(screen);
        this.soundsManager = soundsManager;
        this.sessionRepository = sessionRepository;
        this.adsService = adsService;
    }

    // Public methods ==============================================================================

    @Override
    public void activate()
    {
        super.activate();
        soundsManager.playBackgroundMusic();
        // The banner flag passed here is true, whereas the level selection presenter passes false.
        adsService.showBanner(true);
    }

    // ScreenListener ==============================================================================

    @Override
    public void didSelectLevelSelection()
    {
        soundsManager.playButtonTap();
        listener.showLevelSelection();
        // The music is stopped on this path only, and only after the level selection flow has been
        // asked to show; the other selections leave it playing.
        soundsManager.stopBackgroundMusic();
    }

    @Override
    public void didSelectSettings()
    {
        soundsManager.playButtonTap();
        listener.showSettings();
    }

    @Override
    public void didSelectInfo() {
        soundsManager.playButtonTap();
        listener.showInfo();
    }

    @Override
    public void didSelectChallenges()
    {
        soundsManager.playButtonTap();
        // Challenges need a logged-in session, and without one the user is sent to the login flow.
        if (sessionRepository.isUserLogged()) {
            listener.showChallenges();
        } else {
            listener.showLogin();
        }
    }
}
