/*
 * Shows modal overlays on a ParentScreen's stage: a loading spinner, an error message, a text
 * prompt and a yes/no question. Each show method captures a blurred screenshot as a full-screen
 * backdrop, sizes its widgets in parentScreen.unit and unitY steps (100 of each span the
 * backdrop), stacks them in one WidgetGroup added to the stage, and keeps that group in the field
 * for its kind. The matching remove method later takes that stored group off the stage, so a
 * remove call needs its show method to have run first. In the three dialogs, a button tap closes
 * the alert and then tells the optional listener, while a backdrop tap closes it without telling
 * the listener.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.InputAlertListener;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.LoadingAnimatedImage;
import com.zaldelio.paintthewall.localization.LocalizationKey;

public class AlertsProvider {

    /**
     * Nothing is set up here; the four group fields stay null until the matching show method runs.
     */
    public AlertsProvider(){

    }

    /**
     * Latest error overlay, read only by removeError; the error alert's own handlers remove the
     * group they captured instead.
     */
    private WidgetGroup errorAlertGroup;
    /**
     * Latest input overlay; showing a second one replaces this reference without removing the
     * first group from the stage.
     */
    private WidgetGroup inputAlertGroup;
    private WidgetGroup loadingAlertGroup;
    private WidgetGroup yesNoAlertGroup;


    public void showLoadingOnScreen(ParentScreen parentScreen){

        // A second loading replaces the first, so one removeLoading always clears the screen.
        if (loadingAlertGroup != null) {
            loadingAlertGroup.remove();
        }

        Image background = getBackgroundOnScreen(parentScreen);

        LoadingAnimatedImage loadingAnimatedImage = new LoadingAnimatedImage(TexturesProvider.loading());
        // The spinner is 20 units square at x 40 units, so its center is at 50 units across; its y
        // starts 10 units below unitY*50, so it is centered on the middle height. Using unit for
        // both sides keeps it square whatever the screen's aspect ratio.
        loadingAnimatedImage.setBounds(parentScreen.unit* 40, (parentScreen.unitY * 50) - parentScreen.unit* 10, parentScreen.unit* 20, parentScreen.unit* 20);

        WidgetGroup widgetGroup = new WidgetGroup();
        widgetGroup.addActor(background);
        widgetGroup.addActor(loadingAnimatedImage);

        // Added last, the group draws above the screen's earlier actors, and its full-screen
        // backdrop is hit first by touches, so taps don't reach what lies beneath.
        parentScreen.getStage().addActor(widgetGroup);

        loadingAlertGroup = widgetGroup;

    }

    /**
     * The screenshot is saved before the shared TexturesProvider.blurredScreenshot is read, so the
     * image shows the screen as it is now and not an earlier capture.
     */
    private Image getBackgroundOnScreen(ParentScreen parentScreen){
        TexturesProvider.saveBlurredScreenshot();
        Image background = new Image(TexturesProvider.blurredScreenshot);
        background.setBounds(0, 0, parentScreen.unit * 100, parentScreen.unitY * 100);
        return background;
    }


    public void removeLoading(){
        // Throws if no loading was ever shown; a second call does nothing, since scene2d's remove
        // on an actor with no parent just returns false.
        loadingAlertGroup.remove();
    }


    public void showErrorWithMessageOnScreen(String error, ParentScreen parentScreen, ErrorAlertListener listener){

        // One unit: the black panel is inset this much on each side, so a white frame of that
        // width shows around it.
        float borderSize = parentScreen.unit * 1;

        Image background = getBackgroundOnScreen(parentScreen);
        // Each handler removes its own group, so an older alert still closes after a newer one.
        final WidgetGroup widgetGroup = new WidgetGroup();
        background.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                widgetGroup.remove();

            }

        });

        Texture whiteTexture = TexturesProvider.createMinimumTexture(ColorFactory.white());
        Image whiteImage = new Image(whiteTexture);
        // The white box spans x 10 to 90 units and is 80 units high, centered on unitY*50, so it
        // runs from unitY*50 - 40 units to unitY*50 + 40 units.
        whiteImage.setBounds(parentScreen.unit* 10, (parentScreen.unitY * 50) - (parentScreen.unit* 40), parentScreen.unit* 80, parentScreen.unit* 80);

        Texture blackTexture = TexturesProvider.createMinimumTexture(ColorFactory.black());
        Image blackImage = new Image(blackTexture);
        // With unit = 5, white spans x 50..450 and black spans 55..445, leaving a 5-pixel white
        // border on each side.
        blackImage.setBounds(whiteImage.getX() + borderSize, whiteImage.getY() + borderSize, parentScreen.unit* 80 - 2*borderSize, parentScreen.unit* 80 - 2*borderSize);

        // This is the top edge of the white box; the content below is placed downward from here in
        // unitY steps.
        float contentY = (parentScreen.unitY * 50) + (parentScreen.unit* 40);

        Label.LabelStyle errorLabelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 100, ColorFactory.white());
        Label errorLabel = new Label(LocalizationKey.Error.stringValue().toUpperCase(), errorLabelStyle);
        errorLabel.setColor(Color.WHITE);
        errorLabel.setAlignment(Align.center);
        // The title fills the top 10 unitY of the box, 40 units wide and centered at 50 units.
        errorLabel.setBounds( parentScreen.unit* 30, contentY - (parentScreen.unitY * 10),  parentScreen.unit* 40,  parentScreen.unitY * 10);

        Image errorImage = new Image(TexturesProvider.error());
        errorImage.setBounds(parentScreen.unit* 40, contentY - (parentScreen.unitY * 15),  parentScreen.unit* 20,  parentScreen.unitY * 10);

        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.white());
        Label bodyLabel = new Label(error, labelStyle);
        // The body sits 15 unitY under the image's bottom edge, so it spans contentY - 30 unitY to
        // contentY - 20 unitY and wraps at its 60-unit width.
        bodyLabel.setBounds( parentScreen.unit* 20, errorImage.getY() - (parentScreen.unitY * 15),  parentScreen.unit* 60,  parentScreen.unitY * 10);
        bodyLabel.setWrap(true);
        bodyLabel.setAlignment(Align.center);

        TextButton.TextButtonStyle okButtonStyle = StylesFactory.textButtonStyle(PTWFont.bebasNeueRegular, 80, ColorFactory.white());
        TextButton okButton = new TextButton(LocalizationKey.Ok.stringValue().toUpperCase(), okButtonStyle);
        // The OK button rests 2 unitY above the box's bottom edge and spans x 20 to 80 units.
        okButton.setBounds( parentScreen.unit* 20, ((parentScreen.unitY * 50) - (parentScreen.unit* 40)) + (parentScreen.unitY * 2), parentScreen.unit* 60, parentScreen.unit* 10);

        okButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The alert is removed before the listener runs, so a new error that the listener
                // shows stays up.
                widgetGroup.remove();

                // The listener is optional; with null, the button only closes the alert.
                if(listener != null){
                    listener.didCloseAlert();
                }

            }

        });

        widgetGroup.addActor(background);
        widgetGroup.addActor(whiteImage);
        widgetGroup.addActor(blackImage);
        widgetGroup.addActor(errorImage);
        // The title goes over the image, which reaches into its box.
        widgetGroup.addActor(errorLabel);
        widgetGroup.addActor(bodyLabel);
        widgetGroup.addActor(okButton);

        parentScreen.getStage().addActor(widgetGroup);

        // Only the newest error group is kept here for removeError.
        errorAlertGroup = widgetGroup;

    }

    public void showInputWithMessageOnScreen(String message, String button, ParentScreen parentScreen, InputAlertListener listener){

        float borderSize = parentScreen.unit * 1;

        Image background = getBackgroundOnScreen(parentScreen);
        background.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // This goes through inputAlertGroup, so it closes the most recently shown input
                // alert.
                removeInput();
            }

        });

        // Image stretches the 100x100 texture to its bounds, so the texture size does not set the
        // panel size.
        Texture whiteTexture = TexturesProvider.createTexture(100, 100, Color.WHITE);
        Image whiteImage = new Image(whiteTexture);
        whiteImage.setBounds(parentScreen.unit* 10, (parentScreen.unitY * 50) - (parentScreen.unit* 40), parentScreen.unit* 80, parentScreen.unit* 80);

        Texture blackTexture = TexturesProvider.createTexture(100, 100, Color.BLACK);
        Image blackImage = new Image(blackTexture);
        blackImage.setBounds(whiteImage.getX() + borderSize, whiteImage.getY() + borderSize, parentScreen.unit* 80 - 2*borderSize, parentScreen.unit* 80 - 2*borderSize);

        float contentY = (parentScreen.unitY * 50) + (parentScreen.unit* 40);

        Label.LabelStyle errorLabelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 100, ColorFactory.white());
        Label errorLabel = new Label(LocalizationKey.Error.stringValue().toUpperCase(), errorLabelStyle);
        errorLabel.setColor(Color.WHITE);
        errorLabel.setAlignment(Align.center);
        errorLabel.setBounds( parentScreen.unit* 30, contentY - (parentScreen.unitY * 10),  parentScreen.unit* 40,  parentScreen.unitY * 10);

        TextField.TextFieldStyle style = StylesFactory.textFieldStyle();
        TextField textField = new TextField("", style);
        textField.setAlignment(Align.center);
        textField.setBounds( parentScreen.unit* 20, contentY - (parentScreen.unitY * 15),  parentScreen.unit* 60,  parentScreen.unit * 15);

        // Enter only hides the on-screen keyboard; the text is handed over only when the button is
        // tapped.
        textField.setTextFieldListener(new TextField.TextFieldListener() {
            public void keyTyped (TextField textField, char key) {
                if (key == '\n') {
                    Gdx.input.setOnscreenKeyboardVisible(false);
                }
            }
        });

        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.white());
        Label bodyLabel = new Label(message, labelStyle);
        // The body is placed 15 unitY below the text field's bottom edge.
        bodyLabel.setBounds( parentScreen.unit* 20, textField.getY() - (parentScreen.unitY * 15),  parentScreen.unit* 60,  parentScreen.unitY * 10);
        bodyLabel.setWrap(true);
        bodyLabel.setAlignment(Align.center);

        TextButton textButton = new TextButton(button, StylesFactory.textButtonStyle(PTWFont.bebasNeueRegular, 50, ColorFactory.white()));
        textButton.setBounds( parentScreen.unit* 20, ((parentScreen.unitY * 50) - (parentScreen.unit* 40)) + (parentScreen.unitY * 2), parentScreen.unit* 60, parentScreen.unit* 10);

        textButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Removing first matters: if the listener shows another input alert, the field
                // then points at the new group, and that new alert stays up.
                removeInput();

                if(listener != null){
                    // The text is read after removal, because taking the group off the stage
                    // leaves the field's contents intact.
                    listener.didCloseAlertWithInput(textField.getText());
                }

            }

        });

        // Actors draw in the order they are added, so the backdrop is at the bottom and the button
        // is on top.
        WidgetGroup widgetGroup = new WidgetGroup();
        widgetGroup.addActor(background);
        widgetGroup.addActor(whiteImage);
        widgetGroup.addActor(blackImage);
        widgetGroup.addActor(textField);
        widgetGroup.addActor(bodyLabel);
        widgetGroup.addActor(textButton);

        parentScreen.getStage().addActor(widgetGroup);

        inputAlertGroup = widgetGroup;

    }

    public void showYesNoWithMessageOnScreen(String message, String title, String yes, String no, ParentScreen parentScreen, YesNoAlertListener listener){

        float borderSize = parentScreen.unit * 1;

        Image background = getBackgroundOnScreen(parentScreen);
        background.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // This goes through yesNoAlertGroup and closes whichever yes/no alert was shown
                // last; neither listener method is called.
                removeYesNo();

            }

        });

        Texture whiteTexture = TexturesProvider.createTexture(100, 100, Color.WHITE);
        Image whiteImage = new Image(whiteTexture);
        whiteImage.setBounds(parentScreen.unit* 10, (parentScreen.unitY * 50) - (parentScreen.unit* 40), parentScreen.unit* 80, parentScreen.unit* 80);

        Texture blackTexture = TexturesProvider.createTexture(100, 100, Color.BLACK);
        Image blackImage = new Image(blackTexture);
        blackImage.setBounds(whiteImage.getX() + borderSize, whiteImage.getY() + borderSize, parentScreen.unit* 80 - 2*borderSize, parentScreen.unit* 80 - 2*borderSize);

        float contentY = (parentScreen.unitY * 50) + (parentScreen.unit* 40);

        Label.LabelStyle titleLabelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 100, ColorFactory.white());
        Label titleLabel = new Label(title, titleLabelStyle);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds( parentScreen.unit* 30, contentY - (parentScreen.unitY * 10),  parentScreen.unit* 40,  parentScreen.unitY * 10);

        Image errorImage = new Image(TexturesProvider.error());
        errorImage.setBounds(parentScreen.unit* 40, contentY - (parentScreen.unitY * 15),  parentScreen.unit* 20,  parentScreen.unitY * 10);

        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.white());
        Label bodyLabel = new Label(message, labelStyle);
        bodyLabel.setBounds( parentScreen.unit* 20, errorImage.getY() - (parentScreen.unitY * 15),  parentScreen.unit* 60,  parentScreen.unitY * 10);
        bodyLabel.setWrap(true);
        bodyLabel.setAlignment(Align.center);

        TextButton yesButton = new TextButton(yes, StylesFactory.textButtonStyle(PTWFont.bebasNeueRegular, 50, ColorFactory.white()));
        // Yes spans x 20 to 45 units and No spans 50 to 75 units, leaving a 5-unit gap; both
        // buttons share the OK button's height and bottom offset.
        yesButton.setBounds( parentScreen.unit* 20, ((parentScreen.unitY * 50) - (parentScreen.unit* 40)) + (parentScreen.unitY * 2), parentScreen.unit* 25, parentScreen.unit* 10);

        yesButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The alert is removed before the callback, so a yes/no alert that the listener
                // opens is not the one taken down.
                removeYesNo();

                if(listener != null){
                    listener.didTapYes();
                }

            }

        });

        TextButton noButton = new TextButton(no, StylesFactory.textButtonStyle(PTWFont.bebasNeueRegular, 50, ColorFactory.white()));
        noButton.setBounds( parentScreen.unit* 50, ((parentScreen.unitY * 50) - (parentScreen.unit* 40)) + (parentScreen.unitY * 2), parentScreen.unit* 25, parentScreen.unit* 10);

        noButton.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                removeYesNo();

                if(listener != null){
                    listener.didTapNo();
                }

            }

        });

        WidgetGroup widgetGroup = new WidgetGroup();
        widgetGroup.addActor(background);
        widgetGroup.addActor(whiteImage);
        widgetGroup.addActor(blackImage);
        widgetGroup.addActor(errorImage);
        // The title goes over the image, which reaches into its box.
        widgetGroup.addActor(titleLabel);
        widgetGroup.addActor(bodyLabel);
        widgetGroup.addActor(yesButton);
        widgetGroup.addActor(noButton);

        parentScreen.getStage().addActor(widgetGroup);

        // Kept so that removeYesNo and the handlers above can close it.
        yesNoAlertGroup = widgetGroup;

    }

    public void removeInput(){
        // Throws if showInputWithMessageOnScreen never ran; a repeated call on an already removed
        // group does nothing.
        inputAlertGroup.remove();
    }

    public void removeError(){
        // Takes off the latest error group; an error alert shown before it stays up unless its own
        // backdrop or OK button is tapped.
        errorAlertGroup.remove();
    }

    public void removeYesNo(){
        // Same rule as removeInput: this throws if no yes/no alert was ever shown.
        yesNoAlertGroup.remove();
    }


}
