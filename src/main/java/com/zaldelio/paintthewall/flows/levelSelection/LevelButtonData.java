/*
 * Carries one private boolean recording whether a level was completed.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

class LevelButtonData
{
    private boolean completed;
}
