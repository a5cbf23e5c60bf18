/*
 * Listener type the login router is parameterized with; it declares no callbacks of its own.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface LoginRouterListener extends RouterListener {
}
