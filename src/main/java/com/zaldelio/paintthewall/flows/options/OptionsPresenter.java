/*
 * Connects the options screen to the stored game configuration. Activation shows the saved
 * triangles flag, the toggle click flips it, and a back click is handed to the router as a request
 * for the home screen.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.managers.GameConfigurationManager;
import com.zaldelio.paintthewall.managers.LevelManager;

class OptionsPresenter extends Presenter<OptionsPresenterListener, OptionsScreen> implements OptionsScreenListener {
    private static final String TAG = "OptionsViewModel";
    private LevelManager levelManager;
    private GameConfigurationManager gameConfigurationManager;

    public OptionsPresenter(OptionsScreen screen, GameConfigurationManager gameConfig) {
        super(screen);

        this.gameConfigurationManager = gameConfig;
    }

    // - Presenter

    @Override
    public void activate() {
        super.activate();

        screen.updateTrianglesModeWithValue(this.gameConfigurationManager.isTrianglesMode());
    }

    // - Screen Listener

    @Override
    public void didSelectGoBack() {
        listener.showHome();
    }

    @Override
    public void didSelectAllowTriangles() {
        // The flag is read back after it is written, so the label shows what the manager actually
        // holds.
        this.gameConfigurationManager.setTrianglesMode(!this.gameConfigurationManager.isTrianglesMode());
        screen.updateTrianglesModeWithValue(this.gameConfigurationManager.isTrianglesMode());
    }
}
