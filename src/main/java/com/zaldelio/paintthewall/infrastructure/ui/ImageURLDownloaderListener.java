/*
 * Callback pair by which ImageURLDownloader reports a loaded region or a failure.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface ImageURLDownloaderListener {

    void didSuccess(TextureRegion textureRegion);

    void didFail();
}
