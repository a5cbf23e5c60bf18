/*
 * Group that draws one level tile whose look depends on a LevelStatus. setupStatus must be called
 * first: it adds the background, border, images and labels for that status. setBounds then lays
 * those children out relative to the tile size. Won and available tiles show the level's picture
 * under a white border with a white number badge. Won tiles also get a white "completed" strip
 * across the middle. Unavailable tiles get a black border, a black badge, a white number and a
 * faint lock.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;
import com.zaldelio.paintthewall.models.LevelStatus;

public class LevelButton extends Group {

    /**
     * Shared by every tile; passed to BorderedRectangle and also used in setBounds as a fraction
     * of the width.
     */
    private static float borderWidth = .1f;
    private BorderedRectangle borderedRectangle;
    private Image backgroundImage;
    private Image lockImage;
    private Image levelImage;
    private Image numberImage;
    private Label numberLabel;
    private Label completedLabel;
    private Image completedImage;

    private void setupWhiteBorder() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.black()));
        addActor(backgroundImage);
        borderedRectangle = new BorderedRectangle(ColorFactory.white2(), borderWidth);
        addActor(borderedRectangle);
    }

    private void setupBlackBorder() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.black()));
        addActor(backgroundImage);
        borderedRectangle = new BorderedRectangle(ColorFactory.black2(), borderWidth);
        addActor(borderedRectangle);
    }

    /**
     * Labels from an earlier call are removed first, so calling again for the same tile does not
     * stack number or completed labels.
     */
    public void setupStatus(LevelStatus status, int levelNumber) {
        if(numberLabel != null) {
            numberLabel.remove();
        }

        if(completedLabel != null) {
            completedLabel.remove();
        }

        switch (status) {
            case WON:
                setupWhiteBorder();
                setupLevelImageFromNumber(levelNumber);
                setupNumberImageWhite();
                setupNumberLabel(levelNumber, StylesFactory.labelStyle(PTWFont.markProBook, 30, ColorFactory.black2()));
                setupCompletedLabel();
                break;
            case AVAILABLE:
                setupWhiteBorder();
                setupLevelImageFromNumber(levelNumber);
                setupNumberImageWhite();
                setupNumberLabel(levelNumber, StylesFactory.labelStyle(PTWFont.markProBook, 30, ColorFactory.black2()));
                break;
            case UNAVAILABLE:
                setupBlackBorder();
                setupNumberImageBlack();
                setupNumberLabel(levelNumber, StylesFactory.labelStyle(PTWFont.markProBook, 30, ColorFactory.white()));
                setupLock();
                break;
                default:
                    break;
        }
    }

    private void setupLevelImageFromNumber(int levelNumber) {
        // levelNumber is 1-based, so level 1 uses levels()[0]; it must lie between 1 and the array
        // length.
        levelImage = new Image(TexturesProvider.levels()[levelNumber - 1]);
        // Inserted just below the border so the picture is framed by it. This relies on
        // borderedRectangle already being set by setupWhiteBorder.
        addActorBefore(borderedRectangle, levelImage);

    }

    private void setupLock() {
        lockImage = new Image(TexturesProvider.levelLock());
        // Sets the lock to 25% opacity, so the dark tile shows through it.
        lockImage.getColor().a = .25f;
        addActor(lockImage);
    }

    private void setupNumberImageBlack() {
        numberImage = new Image(TexturesProvider.levelNumberBlack());
        addActor(numberImage);
    }

    private void setupNumberImageWhite() {
        numberImage = new Image(TexturesProvider.levelNumberWhite());
        addActor(numberImage);
    }

    private void setupCompletedLabel() {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 30, ColorFactory.black2());
        completedLabel = new Label(LocalizationKey.Completed.stringValue().toUpperCase(), labelStyle);
        completedImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.white2()));
        completedLabel.setAlignment(Align.center);
        // The white strip is added before the label so the text draws on top of it.
        addActor(completedImage);
        addActor(completedLabel);
    }

    private void setupNumberLabel(int levelNumber, Label.LabelStyle labelStyle) {
        numberLabel = new Label(levelNumber + "", labelStyle);
        numberLabel.setAlignment(Align.center);
        addActor(numberLabel);

    }


    /**
     * backgroundImage and borderedRectangle are used without null checks, so setupStatus must run
     * before this.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        backgroundImage.setBounds(0, 0, width, height);
        borderedRectangle.setBounds(0, 0,  width, height);

        // Half the border fraction of the width. For example, a width of 200 gives 10, so the
        // number label sits 15 up from the bottom.
        float borderUnit = borderWidth * width / 2f;


        // The completed strip is 20% of the height and starts at 40%, so it covers the middle
        // band. For example, a height of 200 gives y=80 and h=40.
        float stripHeight = 0.2f * height;
        if(completedLabel != null) {
            completedLabel.setBounds(0, stripHeight * 2, width, stripHeight);
        }

        if(completedImage != null) {
            completedImage.setBounds(0, stripHeight * 2, width, stripHeight);
        }

        if(numberLabel != null) {
            // A square of two screen units, centred horizontally.
            float wh = unit() * 2;
            numberLabel.setBounds(width / 2 - wh / 2, borderUnit * 1.5f, wh, wh);
        }

        if(numberImage != null) {
            // The badge is 40% of the width, with height nw/1.72. For example, a width of 200
            // gives 80 by about 46.5, sitting on the bottom edge.
            float nw = 0.4f * width;
            numberImage.setBounds(width / 2 - nw / 2, 0, nw, nw / 1.72f);
        }

        // The lock is a third of the width and 1.13 times as tall. For example, a width of 300
        // gives 100 by 113, centred in the tile.
        float lw = width / 3;
        float lh = lw * 1.13f;
        if(lockImage != null) {
            lockImage.setBounds(width /2 - lw / 2, height /2 - lh / 2, lw, lh);
        }

        if(levelImage != null) {
            levelImage.setBounds(0, 0, width, height);
        }


    }


    /**
     * Size unit taken from the shared game screen configuration, so number labels scale with the
     * screen rather than with the tile.
     */
    private float unit() {
        return Dependency.shared.getGameScreenConfiguration().unit();
    }
    
}
