/*
 * Callbacks from ColorSelector: one as each swatch actor is created for display, one when a tap
 * selects a color.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.ColorSelectorBlockActor;

interface ColorSelectorListener {
    void didAddColorSelectorBlockActor(ColorSelectorBlockActor colorSelectorBlockActor);
    void didSelectColor(Color selectedColor);
}
