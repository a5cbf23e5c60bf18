/*
 * Empty listener type that fixes the help router's generic listener parameter.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface HelpRouterListener extends RouterListener {
}
