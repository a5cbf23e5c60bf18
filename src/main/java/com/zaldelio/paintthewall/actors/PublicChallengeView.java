/*
 * Group showing a challenge's picture fetched from its image URL. A white placeholder is shown
 * until the download arrives. Once the texture region is stored, updatePositions swaps the
 * placeholder for a centred vertical crop that matches the view's aspect ratio. A white outline
 * drawn last frames the picture. Position changes, size changes and the download callback all run
 * the same layout routine, so whichever happens last applies the current size.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloader;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloaderListener;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

public class PublicChallengeView extends Group {
    /**
     * Log tag used when the download reports failure.
     */
    private static final String TAG = "PublicChallengeView";
    private float borderWidth = .1f;
    private BorderedRectangle borderedRectangle;
    private Image backgroundImage;
    private Image textureImage;
    private TextureRegion textureRegion;

    /**
     * The picture is added before the border so the outline draws above it.
     */
    public PublicChallengeView(Challenge challenge) {
        downloadAndSetupImageURL(challenge.getImageURL());
        setupBorder();
    }

    private void setupBorder() {
        Color color = ColorFactory.white();
        // The outline uses its own 0.05 thickness, independent of the borderWidth field.
        float borderWidth = .05f;
        borderedRectangle = new BorderedRectangle(color, borderWidth);
        addActor(borderedRectangle);
    }

    private void setupBackground() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.white()));
        addActor(backgroundImage);
    }

    private void downloadAndSetupImageURL(String imageURL) {
        // White placeholder shown while the download is pending. It also stays in place if the
        // download fails.
        TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(TexturesProvider.createMinimumTexture(ColorFactory.white()));
        textureImage = new Image(textureRegionDrawable, Scaling.fill, Align.center);
        addActor(textureImage);
        // On success the region is stored and layout reruns. On failure only a log line is
        // written.
        new ImageURLDownloader().getTextureRegionFromURL(imageURL, new ImageURLDownloaderListener() {
            @Override
            public void didSuccess(TextureRegion textureRegion) {
                setupUserImage(textureRegion);
            }

            @Override
            public void didFail() {
                Gdx.app.log(TAG, "didFail()");
            }
        });
    }

    private void setupUserImage(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
        updatePositions();
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        updatePositions();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        borderWidth = borderWidth * getWidth() / 2f;
        updatePositions();
    }

    private void updatePositions() {

        // Before the first sizing the width is 0, and the aspect ratio would divide by it later,
        // so layout waits.
        if(getWidth() == 0) {
            return;
        }


        if(textureImage != null) {
            textureImage.setBounds(0, 0, getWidth(), getHeight());
            if(this.textureRegion != null) {
                // Crop the downloaded image vertically around its center to match this view's aspect ratio
                float aspect = getWidth() / getHeight();
                // The crop keeps the full region width and takes the height that matches the view.
                // For example, a 200x100 view has aspect 2; an 800x1000 region then gives a height
                // of 400 and an offset of 500-200=300, so rows 300 to 700 are shown.
                float newHeightCalculated = textureRegion.getRegionWidth() / aspect;
                float offset = (textureRegion.getRegionHeight() / 2f) - (newHeightCalculated / 2);
                // Crops a copy, so the downloaded region keeps its full height for the next layout.
                TextureRegion croppedRegion = new TextureRegion(textureRegion, 0, (int)offset, textureRegion.getRegionWidth(), (int) newHeightCalculated);
                TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(croppedRegion);
                textureImage.setDrawable(textureRegionDrawable);
            }
        }

        if(backgroundImage != null) {
            backgroundImage.setBounds(borderWidth, borderWidth, getWidth() - borderWidth * 2, getHeight() - borderWidth * 2);
        }

        if(borderedRectangle != null) {
            // The outline always spans the whole view.
            borderedRectangle.setBounds(0, 0, getWidth(), getHeight());
        }
    }

}
