/*
 * libGDX entry point that, once the framework calls create, wires every manager, repository and
 * service into one Dependency container and opens the home flow. Platform pieces (the sign-in
 * SDKs, web router, ads service and version source) arrive through the constructor; everything
 * else is built in create. Startup then loads sounds and localization, makes sure an installation
 * id exists, runs version migration, and finally shows the home router. The static shared field
 * exposes the running game so routers can switch screens.
 */
package com.zaldelio.paintthewall;

import com.badlogic.gdx.Game;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;
import com.zaldelio.paintthewall.flows.home.HomeRouter;
import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.platform.VersionsMigrator;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultHighscoresRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultPlayedChallengesRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultPublicChallengesRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultReportedChallengesRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultStatsRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.DefaultUserLevelsRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.InMemoryCurrentChallengeRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.InMemoryCurrentLevelRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.InMemoryCurrentUserLevelRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.InMemoryPalettesRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.InMemoryTimeRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalCurrentInstallationRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalCurrentUserRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalSessionRepository;
import com.zaldelio.paintthewall.infrastructure.repositories.LocalUserPreferencesRepository;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.infrastructure.services.CoreAppleSignInSDK;
import com.zaldelio.paintthewall.infrastructure.services.CoreFacebookSDK;
import com.zaldelio.paintthewall.infrastructure.services.CoreGoogleLoginSDK;
import com.zaldelio.paintthewall.infrastructure.services.DefaultLoginService;
import com.zaldelio.paintthewall.infrastructure.services.DefaultRatingService;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;
import com.zaldelio.paintthewall.infrastructure.ui.AlertsProvider;
import com.zaldelio.paintthewall.infrastructure.ui.FontsProvider;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.interfaces.BaseRateManager;
import com.zaldelio.paintthewall.interfaces.BaseShareManager;
import com.zaldelio.paintthewall.interfaces.IRateManager;
import com.zaldelio.paintthewall.interfaces.IShareManager;
import com.zaldelio.paintthewall.localization.LocalizationHelper;
import com.zaldelio.paintthewall.managers.GameConfigurationManager;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.managers.SkinManager;
import com.zaldelio.paintthewall.managers.SoundsManager;

import java.util.UUID;

public class PaintTheWallGame extends Game {

	/**
	 * Supplied through the constructor; create only passes them into the login service and the
	 * container.
	 */
	private final CoreFacebookSDK coreFacebookSDK;
	private final CoreGoogleLoginSDK coreGoogleLoginSDK;
	private final CoreAppleSignInSDK coreAppleSignInSDK;
	private final CoreWebRouter coreWebRouter;
	private final AdsService adsService;

	private final VersionInformationProvider versionInformationProvider;
	private SkinManager skinManager;
	private GameConfigurationManager gameConfigurationManager;
	private LevelManager levelManager;
	private SoundsManager soundsManager;
	private GameScreenConfiguration gameScreenConfiguration;
	private TexturesProvider texturesProvider;
	/**
	 * Default share and rate managers created with the game and placed into the container as they
	 * are.
	 */
	IShareManager shareManager = new BaseShareManager();
	IRateManager rateManager = new BaseRateManager();
	private Dependency rootDependency;
	/**
	 * Kept as a field so the home router stays referenced after create returns.
	 */
	private HomeRouter router;

	/**
	 * Set at the start of create, not in the constructor, so it stays null until the framework
	 * starts the game.
	 */
	public static PaintTheWallGame shared;

	public PaintTheWallGame(
			VersionInformationProvider versionInformationProvider,
			CoreFacebookSDK coreFacebookSDK,
			CoreGoogleLoginSDK coreGoogleLoginSDK,
			CoreAppleSignInSDK coreAppleSignInSDK,
			CoreWebRouter coreWebRouter,
			AdsService adsService
	) {
		this.versionInformationProvider = versionInformationProvider;
		this.coreFacebookSDK = coreFacebookSDK;
		this.coreGoogleLoginSDK = coreGoogleLoginSDK;
		this.coreAppleSignInSDK = coreAppleSignInSDK;
		this.coreWebRouter = coreWebRouter;
		this.adsService = adsService;
	}

	
	@Override
	public void create() {
		// Must come first: every Router reads PaintTheWallGame.shared in its field initializer,
		// and the home router is built at the end of this method.
		shared = this;
		//  Managers
		skinManager = new SkinManager();
		gameConfigurationManager = new GameConfigurationManager();
		gameScreenConfiguration = new GameScreenConfiguration();
		levelManager = new LevelManager();
		// Textures need the screen configuration, so that is created first.
		texturesProvider = new TexturesProvider(gameScreenConfiguration);
		soundsManager = new SoundsManager();
		InMemoryTimeRepository timeRepository = new InMemoryTimeRepository();
		AppPreferences appPreferences = new AppPreferences();
		LocalCurrentInstallationRepository currentInstallationRepository = new LocalCurrentInstallationRepository(appPreferences);
		// The installation, session, user preference and current-user repositories all share this
		// one AppPreferences instance.
		LocalSessionRepository sessionRepository = new LocalSessionRepository(appPreferences);
		APIClient apiClient = new APIClient();
		// The API client receives the session and installation repositories before it is handed to
		// the login service and any repository.
		apiClient.prepare(sessionRepository, currentInstallationRepository);
		LocalUserPreferencesRepository userPreferencesRepository = new LocalUserPreferencesRepository(appPreferences);
		LocalCurrentUserRepository currentUserRepository = new LocalCurrentUserRepository(appPreferences);
		// The login service gets all three platform sign-in SDKs alongside the API client and the
		// session and current-user repositories.
		DefaultLoginService loginService = new DefaultLoginService(
				coreFacebookSDK, apiClient, sessionRepository, currentUserRepository, coreAppleSignInSDK, coreGoogleLoginSDK);
		DefaultStatsRepository statsRepository = new DefaultStatsRepository(apiClient, levelManager);
		//  General setup
		rootDependency = new Dependency(
				gameScreenConfiguration,
				skinManager,
				gameConfigurationManager,
				levelManager,
				texturesProvider,
				shareManager,
				rateManager,
				soundsManager,
				new UIUtilsProvider(gameScreenConfiguration, new FontsProvider(), new AlertsProvider()),
				timeRepository,
				new DefaultRatingService(timeRepository),
				new InMemoryCurrentLevelRepository(),
				new InMemoryPalettesRepository(),
				sessionRepository,
				loginService,
				userPreferencesRepository,
				currentInstallationRepository,
				new InMemoryCurrentUserLevelRepository(),
				new DefaultUserLevelsRepository(apiClient),
				new DefaultPublicChallengesRepository(apiClient),
				coreWebRouter,
				new InMemoryCurrentChallengeRepository(),
				new DefaultPlayedChallengesRepository(apiClient),
				new DefaultReportedChallengesRepository(apiClient),
				currentUserRepository,
				statsRepository,
				new DefaultHighscoresRepository(apiClient),
				adsService
		);
		soundsManager.initSounds();

		LocalizationHelper.initLocalization();
		// Runs after the container is built because it reads and writes preferences through it.
		setupFreshInstall();

		// Set first so the migrator has the same preferences store the repositories use when
		// migrateVersion runs.
		VersionsMigrator.appPreferences = appPreferences;
		VersionsMigrator.migrateVersion(versionInformationProvider, levelManager);

		//  Start navigation
		router = new HomeBuilder(rootDependency).build();
		router.show();
	}

	/**
	 * On the first run the flag is set and a new installation id is generated; on later runs an id
	 * is generated only if the stored one is null or empty, so an existing id is kept across
	 * launches.
	 */
	private void setupFreshInstall() {
		if (!rootDependency.getUserPreferencesRepository().isAfterFirstRun()) {
			// The flag is saved before the id, so if startup stops between the two, the next
			// launch takes the check path, which still fills in a missing id.
			rootDependency.getUserPreferencesRepository().setAfterFirstRun(true);
			setupInstallationId();
		}
		else {
			checkInstallationId();
		}
	}

	private void checkInstallationId() {
		String currentInstallationId = rootDependency.getCurrentInstallationRepository().installationId();
		if (currentInstallationId == null || currentInstallationId.isEmpty()) {
			setupInstallationId();
		}
	}

	private void setupInstallationId() {
		// A random version-4 UUID, stored in its 36-character hyphenated text form.
		UUID uuid = UUID.randomUUID();
		rootDependency.getCurrentInstallationRepository().setInstallationId(uuid.toString());
	}
}
