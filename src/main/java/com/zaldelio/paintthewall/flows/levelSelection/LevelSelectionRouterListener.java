/*
 * The level selection router's listener type, adding nothing beyond RouterListener.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface LevelSelectionRouterListener extends RouterListener
{
}
