/*
 * Receives taps on blocks that are not marked as blockers.
 */
package com.zaldelio.paintthewall.actors;

public interface BlockActorListener {
    void didTapOnBlock(BlockActor actor);
}
