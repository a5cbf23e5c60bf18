/*
 * Builds the game's bottom bar: a home button, a moves counter, the color selector row, a reset
 * button and, once added, a done button, all forwarding taps to one listener. Layout is redone in
 * updateControls whenever the group's position or size changes, using the shared screen unit, so
 * callers only set bounds on the bar. It also restyles and shakes the moves label, and it can
 * slide the whole bar down from a background thread.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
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
import com.zaldelio.paintthewall.managers.ActorShakeManager;

import java.util.ArrayList;

public class GameBottomView extends Group {
    private static final String TAG = "GameBottomView";
    private Image backgroundImage;
    private ImageButton homeButton;
    private Label movementsLabel;
    private ColorSelectorView colorSelectorView;
    private ImageButton resetButton;
    /**
     * Every tap handler calls this without a check, so it must be set before the bar receives
     * input.
     */
    private GameBottomViewListener listener;
    /**
     * Stays null until setupDoneButton runs, and updateControls skips it until then.
     */
    private ImageButton doneButton;
    /**
     * Holds the shake state for the moves label; shakeMovements starts it and checkForShake
     * forwards to its check.
     */
    private ActorShakeManager actorShakeManager = new ActorShakeManager();

    public GameBottomView(ArrayList<Color> colors) {
        setupBackground();
        setupHomeButton();
        setupMovementsLabel();
        setupColorSelector(colors);
        setupResetButton();
    }

    private void setupResetButton() {
        ImageButton.ImageButtonStyle style = StylesFactory
                .imageButtonFromTexture(TexturesProvider.resetButton());
        resetButton = new ImageButton(style);
        resetButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didTapReset();
            }
        });
        addActor(resetButton);
    }

    private void setupColorSelector(ArrayList<Color> colors) {
        Gdx.app.log(TAG, String.valueOf(colors));
        colorSelectorView = new ColorSelectorView(colors);
        colorSelectorView.setListener(new ColorSelectorButtonListener() {
            @Override
            public void didSelectColor(Color color) {
                // Relays the palette choice outward unchanged.
                listener.didSelectColor(color);
            }
        });
        addActor(colorSelectorView);
    }

    private void setupMovementsLabel() {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.gray3());
        // Shows 8 until setMovements replaces the text.
        movementsLabel = new Label("8", labelStyle);
        movementsLabel.setAlignment(Align.center);
        addActor(movementsLabel);
    }

    public void activeFirstColorButton() {
        colorSelectorView.activeFirstButton();
    }

    private float unit() {
        // Read on each call, so every relayout uses the current configuration.
        return Dependency.shared.getGameScreenConfiguration().unit();
    }

    private float unitY() {
        return Dependency.shared.getGameScreenConfiguration().unit();
    }

    private void setupHomeButton() {
        ImageButton.ImageButtonStyle style = StylesFactory
                .imageButtonFromTexture(TexturesProvider.gameHomeButton());
        homeButton = new ImageButton(style);
        homeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didTapHome();
            }
        });
        addActor(homeButton);
    }

    private void setupBackground() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.black2()));
        addActor(backgroundImage);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        // The relayout comes from the positionChanged and sizeChanged hooks that the base
        // setBounds fires, and they fire only when a value actually changes.
        super.setBounds(x, y, width, height);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Moving the bar, including each step of hideAnimation, reruns the layout of every child.
        updateControls();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        updateControls();
    }

    private void updateControls() {
        backgroundImage.setBounds(0,0,getWidth(),getHeight());

        // With unit 10 and height 120, buttons are 80 square and the home button sits at 20, 20,
        // centered vertically.
        float buttonSize = 8 * unit();

        homeButton.setBounds(2 * unit(),
                getHeight() / 2 - buttonSize / 2,
                buttonSize,
                buttonSize);

        // Columns in units: home from 2, moves label from 10 to 20, colors from 20 to 80, and
        // reset 2 units from the right edge.
        movementsLabel.setBounds(10 * unit(),
                0,
                10 * unit(),
                getHeight());

        colorSelectorView.setBounds(20 * unit(),
                0,
                60 * unit(),
                getHeight());

        resetButton.setBounds(getWidth() - 2 * unit() - buttonSize,
                getHeight() / 2 - buttonSize / 2,
                buttonSize,
                buttonSize);

        if (doneButton != null) {
            // The done button goes right after the home button, at 2 units plus one button width.
            doneButton.setBounds(2 * unit() + buttonSize,
                    getHeight() / 2 - buttonSize / 2,
                    buttonSize,
                    buttonSize);
        }
    }

    public void setListener(GameBottomViewListener listener) {
        this.listener = listener;
    }

    /**
     * Enabled and disabled differ only in color, gray versus red, with the same font and size.
     */
    public void setMovementsEnabled() {
        Label.LabelStyle active = StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.gray3());
        movementsLabel.setStyle(active);
    }

    public void setMovements(String movements) {
        movementsLabel.setText(movements);
    }

    public void setMovementsDisabled() {
        Label.LabelStyle inactive = StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.red());
        movementsLabel.setStyle(inactive);
    }

    public void shakeMovements() {
        actorShakeManager.setShakingActor(movementsLabel);
        actorShakeManager.startShaking();
    }

    public void checkForShake() {
        actorShakeManager.check();
    }

    public void hideAnimation() {
        // Runs on its own thread so the 100 ms sleeps don't block rendering, and posts each move
        // to the render thread with postRunnable, where scene2d actors are meant to be changed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Step i moves the bar down by i, so the drop speeds up: a height of 4 moves by 0,
                // 1, 2 and 3, 6 in total over about 400 ms.
                for (int i = 0; i < getHeight(); i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A copy is needed because the anonymous Runnable can only capture effectively
                    // final locals, and the loop counter changes.
                    final int finalI = i;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            moveBy(0, -finalI);
                        }
                    });
                }
            }
        });

        thread.start();
    }

    public void setupDoneButton() {
        ImageButton.ImageButtonStyle style = StylesFactory
                .imageButtonFromTexture(TexturesProvider.doneButton());
        doneButton = new ImageButton(style);
        doneButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didTapDone();
            }
        });
        addActor(doneButton);
        // Laid out at once, because no bounds change may follow to trigger updateControls.
        updateControls();
    }
}
