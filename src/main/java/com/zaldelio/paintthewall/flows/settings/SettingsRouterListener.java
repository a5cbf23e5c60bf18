/*
 * Listener type for the settings router; it declares no methods.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface SettingsRouterListener extends RouterListener {
}
