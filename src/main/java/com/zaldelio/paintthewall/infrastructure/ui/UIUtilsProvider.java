/*
 * Bundles the screen configuration, fonts provider and alerts provider so UI code can take them as
 * one object. The first two are fixed at construction, while the alerts provider can be replaced
 * later through setAlertsProvider.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.zaldelio.paintthewall.managers.GameScreenConfiguration;

public class UIUtilsProvider {

	private final GameScreenConfiguration gameScreenConfiguration;
	private final FontsProvider fontsProvider;
	private AlertsProvider alertsProvider;

	public UIUtilsProvider(GameScreenConfiguration gameScreenConfiguration, FontsProvider fontsProvider, AlertsProvider alertsProvider) {
		this.gameScreenConfiguration = gameScreenConfiguration;
		this.fontsProvider = fontsProvider;
		this.alertsProvider = alertsProvider;
	}

	public GameScreenConfiguration getGameScreenConfiguration() {
		return gameScreenConfiguration;
	}

	public FontsProvider getFontsProvider() {
		return fontsProvider;
	}

	public AlertsProvider getAlertsProvider() {
		return alertsProvider;
	}

	public void setAlertsProvider(AlertsProvider alertsProvider) {
		this.alertsProvider = alertsProvider;
	}
}
