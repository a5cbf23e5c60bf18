/*
 * Lists every translatable string in the game and maps each constant to its key in the i18n
 * bundle, so callers get translated text through stringValue() rather than through raw key
 * strings. The mapping in keyValue is written out by hand instead of being derived from the
 * constant name, because the keys mix camelCase (PlayNow becomes playNow) with snake_case
 * (LoginText becomes login_text).
 */
package com.zaldelio.paintthewall.localization;

/**
 * A new constant needs a matching case in keyValue and an entry in the bundle files. Without a
 * case it falls to the default branch and yields an empty key instead of a real one.
 */
public enum LocalizationKey {
    PlayNow, Play, Locked, RateAlertTitle, RateAlertMessage,
    RateAlertRate, RateAlertLater, RateAlertNo, ShareBody, Difficulty,
    Hard, Medium, Easy, Completed, SoundFX, Music, Settings,
    GameInfo, HelpText, LevelCompleted, Error, Ok, UnavailableErrorMessage,
    Challenges, Login, LoginText, ContinueWithFacebook, ContinueWithApple,
    ContinueWithGoogle, PrivacyPolicy, TermsAndConditions, Logout,
    Profile, CreateLevel, SelectPalette, Confirm, SelectPaletteError,
    ErrorCreatingLevel, PublicChallengesError, PreviewChallenge, PlayChallenge,
    ErrorUploadingResults, Author, Movements,
    TimeRecord, TimesPlayed, CreatedOn, ReportAlertMessage, ReportAlertAction,
    ReportAlertConfirmationMessage, ReportAlertErrorMessage, DiscardLevelAlertMessage,
    DiscardLevelAlertTitle, DiscardLevelAlertPositiveAnswer, DiscardLevelAlertNegativeAnswer,
    ProfileStatsLevelsCompleted, StatsErrorMessage, ProfileOtherStatsCompleted, Highscores,
    HighscoresErrorMessage, MostRecent, MostPopular;

    /**
     * Package-private, so only code in the localization package, such as LocalizationHelper, can
     * turn a constant into its raw bundle key.
     */
    String keyValue() {
        // Case order does not have to follow declaration order; for example, ContinueWithGoogle is
        // declared after ContinueWithFacebook but is handled before it here.
        switch (this) {
            case PlayNow: return "playNow";
            case Play: return "play";
            case Locked: return "locked";
            case RateAlertTitle: return "rateAlertTitle";
            case RateAlertMessage: return "rateAlertMessage";
            case RateAlertRate: return "rateAlertRate";
            case RateAlertLater: return "rateAlertLater";
            case RateAlertNo: return "rateAlertNo";
            case ShareBody: return "shareBody";
            case Difficulty: return "difficulty";
            case Hard: return "hard";
            case Medium: return "medium";
            case Easy: return "easy";
            case Completed: return "completed";
            case SoundFX: return "soundFX";
            case Music: return "music";
            case Settings: return "settings";
            case GameInfo: return "gameInfo";
            case HelpText: return "helpText";
            case LevelCompleted: return "levelCompleted";
            case Error: return "error";
            case Ok: return "ok";
            // From here on, most keys are snake_case; for example, UnavailableErrorMessage maps to
            // unavailable_error_message. The text must match the bundle file exactly, including
            // underscores and case.
            case UnavailableErrorMessage: return "unavailable_error_message";
            case Challenges: return "challenges";
            case Login: return "login";
            case LoginText: return "login_text";
            case ContinueWithGoogle: return "continue_with_google";
            case ContinueWithFacebook: return "continue_with_facebook";
            case ContinueWithApple: return "continue_with_apple";
            case PrivacyPolicy: return "privacy_policy";
            case TermsAndConditions: return "terms_and_conditions";
            case Logout: return "logout";
            case Profile: return "profile";
            case CreateLevel: return "create_level";
            case SelectPalette: return "select_palette";
            case Confirm: return "confirm";
            case SelectPaletteError: return "select_palette_error";
            case ErrorCreatingLevel: return "error_creating_level";
            case PublicChallengesError: return "public_challenges_error";
            case PreviewChallenge: return "preview_challenge";
            case PlayChallenge: return "play_challenge";
            case ErrorUploadingResults: return "error_uploading_results";
            case Author: return "author";
            case Movements: return "movements";
            case TimeRecord: return "time_record";
            case TimesPlayed: return "times_played";
            case CreatedOn: return "created_on";
            case ReportAlertMessage: return "report_alert_message";
            case ReportAlertAction: return "report_alert_action";
            case ReportAlertConfirmationMessage: return "report_alert_confirmation_message";
            case ReportAlertErrorMessage: return "report_alert_error_message";
            case DiscardLevelAlertMessage: return "discard_level_alert_message";
            case DiscardLevelAlertTitle: return "discard_level_alert_title";
            case DiscardLevelAlertNegativeAnswer: return "discard_level_alert_negative_answer";
            case DiscardLevelAlertPositiveAnswer: return "discard_level_alert_positive_answer";
            case ProfileStatsLevelsCompleted: return "profile_stats_levels_completed";
            case StatsErrorMessage: return "stats_error_message";
            case ProfileOtherStatsCompleted: return "profile_other_stats_completed";
            case Highscores: return"highscores";
            case HighscoresErrorMessage: return "highscores_error_message";
            case MostRecent: return "most_recent";
            case MostPopular: return "most_popular";
            // Reached only by a constant that has no case above; it returns an empty key rather
            // than throwing.
            default: return "";
        }
    }

    /**
     * Delegates to LocalizationHelper, which loads the bundle on first use, so this works even
     * before initLocalization has been called explicitly.
     */
    public String stringValue() {
        return LocalizationHelper.valueForKey(this);
    }

}
