/*
 * Callback fired when a color swatch actor is tapped, passing that actor.
 */
package com.zaldelio.paintthewall.actors;

public interface ColorSelectorBlockActorListener {
    public void didTapOnColorSelectorBlock(ColorSelectorBlockActor actor);
}
