/*
 * Draws the highscores screen: a title and back button are built on load, and showHighscores later
 * adds one row of rank, name and time labels per entry straight onto the stage. Rows are placed by
 * list position, starting 70 unitY up and moving 4 down per entry, and the player's own entries
 * are tinted yellow. Back clicks go to the listener, and a failed load shows a localized alert.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.domain.model.Highscore;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import java.util.ArrayList;

class HighscoresScreen extends ParentScreen<HighscoresScreenListener> {

    private Label titleLabel;
    private ImageButton backButton;

    public HighscoresScreen(UIUtilsProvider provider) {
        super(provider);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        this.setupInterface();
    }

    private void setupInterface() {
        this.setupTitle();
        this.setupBackButton();
    }

    private void setupTitle() {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 100, ColorFactory.white());
        this.titleLabel = new Label(LocalizationKey.Highscores.stringValue().toUpperCase(), style);
        // x 20 and width 60 centre the title; y is the stage height in unitY steps minus 15, so
        // with height 10 its top sits 5 steps below the stage top.
        ActorsUtils.setRelativeBounds(this.titleLabel, 20, this.stage.getHeight() / this.unitY - 15, 60, 10);
        this.titleLabel.setAlignment(Align.center);
        this.stage.addActor(this.titleLabel);
    }


    @Override
    public void setupBackground() {
        this.stage.addActor(AnimatedBackground.getShared());
    }

    private void setupBackButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.backButton());
        this.backButton = new ImageButton(style);
        float size = this.unit * 10;
        // Top-left corner with a 4-unit margin: for unit 10 and unitY 19.2, size is 100, x is 40
        // and y is 1920 − 40 − 100 = 1780.
        this.backButton.setBounds(this.unit * 4, this.unitY * 100 - this.unit * 4 - size, size, size);
        this.backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // listener is the presenter set by the builder, which turns this into navigation
                // back to the challenge preview.
                listener.didSelectBack();
            }
        });
        this.stage.addActor(backButton);
    }

    public void showErrorWithHighscores() {
        // Only an alert is shown; no rows are added on failure.
        this.showAlert(LocalizationKey.HighscoresErrorMessage.stringValue());
    }

    public void showHighscores(ArrayList<Highscore> highscores) {
        // i is the zero-based list position and sets both the row's height and the shown rank, so
        // the list's order decides the displayed ranks; an empty list adds no rows.
        int i = 0;
        for (Highscore highscore : highscores) {
            setupHighscore(i, highscore);
            i++;
        }
    }

    private void setupHighscore(int i, Highscore highscore) {
        Color color;
        // Entries flagged as the player's own use yellow2 in all three labels, so the whole row
        // stands out.
        if (highscore.isOwn()) {
            color = ColorFactory.yellow2();
        } else {
            color = ColorFactory.white();
        }
        // Columns: rank at x 10 (width 10), name at 22 (width 48), time at 72 (width 28); row i
        // sits at y 70 − 4i with height 4, so row 0 is at 70, row 5 at 50, and rows touch.
        setupIndexLabel(i, color);
        setupNameLabel(i, color, highscore.getUserName());
        setupTimeLabel(i, color, highscore.getTime());
    }

    private void setupTimeLabel(int i, Color color, String time) {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.markProBook, 40, color);
        Label label = new Label(time, style);
        ActorsUtils.setRelativeBounds(label, 72, 70 - i * 4, 28, 4);
        label.setAlignment(Align.left);
        this.stage.addActor(label);
    }

    private void setupNameLabel(int i, Color color, String name) {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.markProBook, 40, color);
        Label label = new Label(name, style);
        ActorsUtils.setRelativeBounds(label, 22, 70 - i * 4, 48, 4);
        label.setAlignment(Align.left);
        this.stage.addActor(label);
    }

    private void setupIndexLabel(int i, Color color) {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.markProBook, 40, color);
        // Displayed rank is one-based: i 0 shows "1", i 4 shows "5".
        String indexText = (i + 1) + "";
        Label label = new Label(indexText, style);
        ActorsUtils.setRelativeBounds(label, 10, 70 - i * 4, 10, 4);
        label.setAlignment(Align.left);
        this.stage.addActor(label);
    }
}
