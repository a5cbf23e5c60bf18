/*
 * Callback fired by ActorShakeManager.check once a shake has run its full duration.
 */
package com.zaldelio.paintthewall.managers;

public interface ActorShakeManagerListener {
    void didFinishShaking();
}
