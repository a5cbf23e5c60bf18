/*
 * Draws the options screen as two skinned text buttons on the inherited stage and forwards their
 * clicks to the listener. loadScreen must run before updateTrianglesModeWithValue, because the
 * triangles button field is assigned only during that setup.
 */
package com.zaldelio.paintthewall.flows.options;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.managers.SkinManager;

class OptionsScreen extends ParentScreen<OptionsScreenListener> {
    private static final String TAG = "OptionsScreen";

    private TextButton allowTrianglesButton;
    private SkinManager skinManager;

    public OptionsScreen(UIUtilsProvider uiUtilsProvider, SkinManager manager) {
        super(uiUtilsProvider);

        this.skinManager = manager;
    }

    @Override
    public void loadScreen() {
        super.loadScreen();

        setupInterface();
    }

    // Private

    private void setupInterface() {
        setupAllowTrianglesModeButton();
        setupBackButton();
    }

    private void setupBackButton() {
        float viewHeight = unitY * 100;
        float viewWidth = unit * 100;

        TextButton backButton = new TextButton("Back", skinManager.getSkin(), "default");
        // The back button is one sixth of the view width and a fixed 50 tall. A Y of viewHeight -
        // 50 puts its top edge at the top of the view, because stage positions measure from the
        // bottom-left.
        backButton.setSize(viewWidth / 6, 50);
        backButton.setPosition(0, viewHeight - 50);

        backButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectGoBack();
            }
        });

        stage.addActor(backButton);
    }

    private void setupAllowTrianglesModeButton() {
        float viewHeight = unitY * 100;
        float viewWidth = unit * 100;

        allowTrianglesButton = new TextButton("Allow triangles", skinManager.getSkin(), "default");
        allowTrianglesButton.setSize(viewWidth / 2, 50);
        // Half the width, placed a quarter in, centres the button horizontally. For example, a
        // 400-wide view gives a 200-wide button at x=100, with its bottom edge at mid height.
        allowTrianglesButton.setPosition(viewWidth / 4, viewHeight / 2);

        allowTrianglesButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectAllowTriangles();
            }
        });

        stage.addActor(allowTrianglesButton);
    }

    /**
     * The label offers the opposite of the current state: "Disable" when triangles are allowed,
     * "Enable" otherwise. The initial "Allow triangles" text remains until the first call.
     */
    public void updateTrianglesModeWithValue(boolean isAllowed) {
        if (isAllowed) {
            allowTrianglesButton.setText("Disable triangles");
        } else {
            allowTrianglesButton.setText("Enable triangles");
        }
    }
}
