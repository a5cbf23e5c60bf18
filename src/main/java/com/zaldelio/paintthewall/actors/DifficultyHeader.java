/*
 * Shows a difficulty picker: a title, an image and a colored label for the current level, and
 * arrows that step between EASY, MEDIUM and HARD. Every change, including the initial EASY set in
 * the constructor, is reported to the listener; the image and label are then rebuilt and
 * positioned again. Arrows are added and removed so that only moves that exist are offered. All
 * positions are fixed multiples of the shared screen units.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

public class DifficultyHeader extends Group {
    /**
     * Called from the constructor, so the listener must be ready before this header is built.
     */
    private final DifficultyHeaderListener listener;
    private Image backgroundImage;
    private Label titleLabel;
    /**
     * Read once at construction; later changes to the screen configuration do not move this
     * header.
     */
    private final float unit;
    private final float unitY;
    private ImageButton arrowLeftImageButton, arrowRightImageButton;
    private Label difficultyLabel;
    private Image difficultyImage;
    /**
     * Current level; only the arrow click handlers change it after construction.
     */
    private LevelDifficulty levelDifficulty;

    public DifficultyHeader(DifficultyHeaderListener listener) {
        this.listener = listener;
        unit = Dependency.shared.getGameScreenConfiguration().unit();
        unitY = Dependency.shared.getGameScreenConfiguration().unitY();

        setupBackground();
        setupTitle();
        levelDifficulty = LevelDifficulty.EASY;
        setupDifficulty();
        // EASY is the lowest, so only the right arrow is there at first.
        setupRightArrowButton();
    }

    private void setupDifficulty() {
        // The listener hears the new level before the new image and label exist.
        listener.didChangeToDifficulty(levelDifficulty);

        setupDifficultyImage();
        setupDifficultyLabel();
    }

    private void setupDifficultyLabel() {

        // The old label is detached first, so each level change leaves one label in the group.
        if (difficultyLabel != null) {
            difficultyLabel.remove();
        }

        String difficulty = "";
        Label.LabelStyle style = null;
        // Each level has its own text and color: red for EASY, green for MEDIUM, purple for HARD.
        switch (levelDifficulty) {
            case EASY:
                difficulty = LocalizationKey.Easy.stringValue().toUpperCase();
                style = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.red());
                break;
            case MEDIUM:
                difficulty = LocalizationKey.Medium.stringValue().toUpperCase();
                style = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.green());
                break;
            case HARD:
                difficulty = LocalizationKey.Hard.stringValue().toUpperCase();
                style = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.purple());
                break;
        }
        difficultyLabel = new Label(difficulty, style);

        difficultyLabel.setAlignment(Align.center);
        addActor(difficultyLabel);
    }

    private void setupDifficultyImage() {

        // Same replace-then-add pattern as the label, applied to the level's picture.
        if (difficultyImage != null) {
            difficultyImage.remove();
        }

        Texture difficultyTexture = null;
        switch (levelDifficulty) {
            case EASY:
                difficultyTexture = TexturesProvider.difficultyEasy();
                break;
            case MEDIUM:
                difficultyTexture = TexturesProvider.difficultyMedium();
                break;
            case HARD:
                difficultyTexture = TexturesProvider.difficultyHard();
                break;
        }
        difficultyImage = new Image(difficultyTexture);
        addActor(difficultyImage);
    }

    private void setupLeftArrowButton() {
        arrowLeftImageButton = new ImageButton(
                StylesFactory.imageButtonFromTexture(TexturesProvider.arrowLeft()));
        arrowLeftImageButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The left arrow steps down. MEDIUM to EASY removes this arrow, since nothing is
                // lower. HARD to MEDIUM brings back a right arrow and positions it. EASY needs no
                // case because no left arrow exists then.
                switch (levelDifficulty) {
                    case MEDIUM:
                        levelDifficulty = LevelDifficulty.EASY;
                        arrowLeftImageButton.remove();
                        break;
                    case HARD:
                        levelDifficulty = LevelDifficulty.MEDIUM;
                        setupRightArrowButton();
                        updateArrowsBounds();
                        break;
                }

                // The new image and label start without bounds, so they are placed straight after
                // being rebuilt.
                setupDifficulty();
                updateDifficultyBounds();
            }
        });
        addActor(arrowLeftImageButton);
    }



    private void setupRightArrowButton() {
        this.arrowRightImageButton = new ImageButton(
                StylesFactory.imageButtonFromTexture(TexturesProvider.arrowRight()));
        arrowRightImageButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The right arrow steps up. EASY to MEDIUM creates a fresh left arrow and
                // positions it. MEDIUM to HARD removes this arrow, since nothing is higher.
                switch (levelDifficulty) {
                    case EASY:
                        levelDifficulty = LevelDifficulty.MEDIUM;
                        setupLeftArrowButton();
                        updateArrowsBounds();
                        break;
                    case MEDIUM:
                        levelDifficulty = LevelDifficulty.HARD;
                        arrowRightImageButton.remove();
                        break;
                }

                setupDifficulty();
                updateDifficultyBounds();
            }
        });
        addActor(arrowRightImageButton);
    }

    private void setupTitle() {
        Label.LabelStyle titleStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 96,
                ColorFactory.gray());
        titleLabel = new Label(LocalizationKey.Difficulty.stringValue()
                .toUpperCase(), titleStyle);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);
    }

    private void setupBackground() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.white2()));
        addActor(backgroundImage);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        backgroundImage.setBounds(0,0,width, height);
        // The title fills a strip 10 vertical units tall at the top, 40 units wide, starting 30
        // units in.
        titleLabel.setBounds(30 * unit, height - 10 * unitY, unit * 40, 10 * unitY);

        // The arrows and the level display are first placed here; until then they keep default
        // bounds.
        updateArrowsBounds();
        updateDifficultyBounds();
    }

    private void updateDifficultyBounds() {
        // The image is a 20-unit square at 40 units in and 5 vertical units up; the label shares
        // its x and width, starting 2 vertical units up.
        difficultyImage.setBounds(unit * 40, unitY * 5, 20 * unit, 20 * unit);
        difficultyLabel.setBounds(unit * 40, unitY * 2, 20 * unit, 5 * unit);
    }

    private void updateArrowsBounds() {
        // Arrows are 12 units square, and the right one ends at 90 units; with unit 10 it spans
        // 780 to 900, while the left one starts at 100.
        float arrowSize = 12 * unit;
        // The null checks cover arrows that have never been created, such as the left one while
        // still at EASY.
        if (arrowLeftImageButton != null) {
            arrowLeftImageButton.setBounds(10 * unit, 7 * unitY, arrowSize, arrowSize);
        }
        if (arrowRightImageButton != null) {
            arrowRightImageButton.setBounds((90 * unit) - arrowSize, 7 * unitY, arrowSize, arrowSize);
        }
    }
}
