/*
 * Holds every shared manager, provider, service and repository the game builds at startup, and
 * hands each one out through a getter so screens, presenters and routers use the same objects.
 * PaintTheWallGame builds one instance in create and passes it to the home flow builder. The
 * constructor also publishes itself through the static shared field, so code without a reference
 * can reach the same container. No getter creates or copies anything: each returns the exact
 * object given to the constructor, so any state those objects hold is shared across every flow
 * that reads it.
 */
package com.zaldelio.paintthewall.MVVM;

import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentInstallationRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserRepository;
import com.zaldelio.paintthewall.domain.repositories.HighscoresRepository;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;
import com.zaldelio.paintthewall.domain.repositories.PlayedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.ReportedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.SessionRepository;
import com.zaldelio.paintthewall.domain.repositories.StatsRepository;
import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.domain.repositories.UserLevelsRepository;
import com.zaldelio.paintthewall.domain.repositories.UserPreferencesRepository;
import com.zaldelio.paintthewall.domain.services.LoginService;
import com.zaldelio.paintthewall.domain.services.RatingService;
import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultPublicChallengesRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultUserLevelsRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalCurrentInstallationRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalUserPreferencesRepository;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.interfaces.IRateManager;
import com.zaldelio.paintthewall.interfaces.IShareManager;
import com.zaldelio.paintthewall.managers.GameConfigurationManager;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.managers.SkinManager;
import com.zaldelio.paintthewall.managers.SoundsManager;

public class Dependency {

    /**
     * Screen and rendering helpers (viewport sizing, skin, game settings, level data and
     * textures), shared by every screen that reads them from this container.
     */
    private GameScreenConfiguration gameScreenConfiguration;
    private SkinManager skinManager;
    private GameConfigurationManager gameConfigurationManager;
    private final LevelManager levelManager;
    private TexturesProvider texturesProvider;
    private final IShareManager shareManager;
    private final IRateManager rateManager;
    private final SoundsManager soundsManager;
    private final UIUtilsProvider uiUtilsProvider;
    /**
     * Repositories for transient play state such as time, the current level, palettes and session;
     * PaintTheWallGame passes in-memory implementations for time, current level and palettes, so
     * their contents last only while the process runs.
     */
    private TimeRepository timeRepository;
    private final RatingService ratingService;
    private CurrentLevelRepository currentLevelRepository;
    private PalettesRepository palettesRepository;
    private SessionRepository sessionRepository;
    private final LoginService loginService;
    /**
     * Declared with interface types, but the constructor accepts only the local, preference-backed
     * implementations, so supplying a different implementation also means changing the constructor
     * signature.
     */
    private final UserPreferencesRepository userPreferencesRepository;
    private final CurrentInstallationRepository currentInstallationRepository;
    private CurrentUserLevelRepository currentUserLevelRepository;
    private final UserLevelsRepository userLevelsRepository;
    /**
     * Unlike the neighbouring repositories, this field and its getter keep the concrete Default
     * type, so callers receive the implementation class rather than an abstraction.
     */
    private final DefaultPublicChallengesRepository publicChallengesRepository;
    private final CoreWebRouter coreWebRouter;
    private final CurrentChallengeRepository currentChallengeRepository;
    /**
     * Played, reported, stats and highscores repositories are built on the shared API client in
     * PaintTheWallGame, while the current challenge lives in memory and the current user in local
     * preferences.
     */
    private final PlayedChallengesRepository playedChallengesRepository;
    private final ReportedChallengesRepository reportedChallengesRepository;
    private final CurrentUserRepository currentUserRepository;
    private final StatsRepository statsRepository;
    private final HighscoresRepository highscoresRepository;
    private final AdsService adsService;

    /**
     * Points at the most recently constructed Dependency; it stays null until the first
     * constructor call, so reading it earlier in startup yields null.
     */
    public static Dependency shared;
    
    /**
     * Takes every collaborator ready-made and only stores the references; it creates, validates
     * and null-checks nothing, so a null argument shows up only later, where a getter's result is
     * used.
     */
    public Dependency(
            GameScreenConfiguration gameScreenConfiguration,
            SkinManager skinManager,
            GameConfigurationManager gameConfigurationManager,
            LevelManager levelManager,
            TexturesProvider texturesProvider,
            IShareManager shareManager,
            IRateManager rateManager,
            SoundsManager soundsManager,
            UIUtilsProvider uiUtilsProvider,
            TimeRepository timeRepository,
            RatingService ratingService,
            CurrentLevelRepository currentLevelRepository,
            PalettesRepository palettesRepository,
            SessionRepository sessionRepository,
            LoginService loginService,
            LocalUserPreferencesRepository userPreferencesRepository,
            LocalCurrentInstallationRepository currentInstallationRepository,
            CurrentUserLevelRepository currentUserLevelRepository,
            DefaultUserLevelsRepository userLevelsRepository,
            DefaultPublicChallengesRepository publicChallengesRepository,
            CoreWebRouter coreWebRouter,
            CurrentChallengeRepository currentChallengeRepository,
            PlayedChallengesRepository playedChallengesRepository,
            ReportedChallengesRepository reportedChallengesRepository,
            CurrentUserRepository currentUserRepository,
            StatsRepository statsRepository,
            HighscoresRepository highscoresRepository,
            AdsService adsService
    ) {
       this.gameScreenConfiguration = gameScreenConfiguration;
       this.gameConfigurationManager = gameConfigurationManager;
       this.skinManager = skinManager;
       this.levelManager = levelManager;
       this.texturesProvider = texturesProvider;
       this.shareManager = shareManager;
       this.rateManager = rateManager;
       this.soundsManager = soundsManager;
       this.uiUtilsProvider = uiUtilsProvider;
       this.timeRepository = timeRepository;
       this.ratingService = ratingService;
       this.currentLevelRepository = currentLevelRepository;
       this.palettesRepository = palettesRepository;
       this.sessionRepository = sessionRepository;
       this.loginService = loginService;
       this.userPreferencesRepository = userPreferencesRepository;
       this.currentInstallationRepository = currentInstallationRepository;
       this.currentUserLevelRepository = currentUserLevelRepository;
       this.userLevelsRepository = userLevelsRepository;
       this.publicChallengesRepository = publicChallengesRepository;
       this.coreWebRouter = coreWebRouter;
       this.currentChallengeRepository = currentChallengeRepository;
       this.playedChallengesRepository = playedChallengesRepository;
       this.reportedChallengesRepository = reportedChallengesRepository;
       this.currentUserRepository = currentUserRepository;
       this.statsRepository = statsRepository;
       this.highscoresRepository = highscoresRepository;
       this.adsService = adsService;

       // Assigned after every field is set, so code reading Dependency.shared on the same thread
       // sees a fully filled container; constructing another instance would replace this shared
       // reference.
       shared = this;
    }

    public GameScreenConfiguration getGameScreenConfiguration() {
        return gameScreenConfiguration;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    public GameConfigurationManager getGameConfigurationManager() {
        return gameConfigurationManager;
    }

    /**
     * The stats repository is built in PaintTheWallGame with this same LevelManager, so level data
     * read here and by stats comes from one object.
     */
    public LevelManager getLevelManager() {
        return levelManager;
    }

    public TexturesProvider getTexturesProvider() {
        return texturesProvider;
    }

    public IShareManager getShareManager() {
        return shareManager;
    }

    public IRateManager getRateManager() {
        return rateManager;
    }

    public SoundsManager getSoundsManager() {
        return soundsManager;
    }

    /**
     * Screens take this provider in their constructor to size their stage and to reach the alerts
     * provider.
     */
    public UIUtilsProvider getUIUtilsProvider() {
        return uiUtilsProvider;
    }

    public TimeRepository getTimeRepository() {
        return timeRepository;
    }

    public RatingService getRatingService() {
        return ratingService;
    }

    public CurrentLevelRepository getCurrentLevelRepository() {
        return currentLevelRepository;
    }

    public PalettesRepository getPalettesRepository() {
        return palettesRepository;
    }

    public SessionRepository getSessionRepository() {
        return sessionRepository;
    }

    /**
     * The session and current-user repositories this login service writes through are the same
     * objects returned by getSessionRepository and getCurrentUserRepository.
     */
    public LoginService getLoginService() {
        return loginService;
    }

    /**
     * Read once at startup to decide whether this launch is the first run.
     */
    public UserPreferencesRepository getUserPreferencesRepository() {
        return userPreferencesRepository;
    }

    /**
     * Holds the installation id that startup generates on the first run, or later whenever the
     * stored one is null or empty.
     */
    public CurrentInstallationRepository getCurrentInstallationRepository() {
        return currentInstallationRepository;
    }

    public CurrentUserLevelRepository getCurrentUserLevelRepository() {
        return currentUserLevelRepository;
    }

    public UserLevelsRepository getUserLevelsRepository() {
        return userLevelsRepository;
    }

    public DefaultPublicChallengesRepository getPublicChallengesRepository() {
        return publicChallengesRepository;
    }

    /**
     * Supplied by the platform when the game is constructed and passed through unchanged.
     */
    public CoreWebRouter getCoreWebRouter() {
        return coreWebRouter;
    }

    public CurrentChallengeRepository getCurrentChallengeRepository() {
        return currentChallengeRepository;
    }

    public PlayedChallengesRepository getPlayedChallengesRepository() {
        return playedChallengesRepository;
    }

    public ReportedChallengesRepository getReportedChallengesRepository() {
        return reportedChallengesRepository;
    }

    public CurrentUserRepository getCurrentUserRepository() {
        return currentUserRepository;
    }

    public StatsRepository getStatsRepository() {
        return statsRepository;
    }

    public HighscoresRepository getHighscoresRepository() {
        return highscoresRepository;
    }

    /**
     * Supplied by the platform when the game is constructed and passed through unchanged.
     */
    public AdsService getAdsService() {
        return adsService;
    }
}
