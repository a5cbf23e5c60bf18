/*
 * Listener type for the challenges router; it declares no methods.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface ChallengesRouterListener extends RouterListener {
}
