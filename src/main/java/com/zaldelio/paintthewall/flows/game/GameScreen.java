/*
 * Renders the game board and its bottom control bar and relays their events to GameScreenListener.
 * The presenter first passes board size, triangle mode, colors and the blocked color through
 * setters, then calls setupInterface, which builds the GameBoard in the top 90% of the screen and
 * a GameBottomView along the bottom tenth. Board events arrive through GameBoardListener and are
 * forwarded; completing the board plays a clear animation and disables bar input before the
 * presenter is told. Methods that touch the board or bar work only after setupInterface.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.GameBottomView;
import com.zaldelio.paintthewall.actors.GameBottomViewListener;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.infrastructure.ui.YesNoAlertListener;
import com.zaldelio.paintthewall.localization.LocalizationKey;
import com.zaldelio.paintthewall.managers.GameBoardAnimationsManager;

import java.util.ArrayList;

public class GameScreen extends ParentScreen<GameScreenListener> implements GameBoardListener {

    private static final String TAG = "GameScreen";
    private int blocksByColumn;
    private int blocksByRow;
    /**
     * Share of the screen height given to the board; the remainder holds the bottom bar.
     */
    private float boardScreenRelation = 0.9f;
    private boolean trianglesMode;
    private Color[][] colorsMatrix;
    private Color blockedColor;
    private GameBoard gameBoard;
    private ArrayList<Color> colorsArray;
    /**
     * Cleared when the board is completed; home, color and reset taps are ignored afterwards, and
     * nothing in this class sets it back.
     */
    private boolean interactionEnabled = true;
    private GameBottomView gameBottomView;
    private GameBoardAnimationsManager gameBoardAnimationsManager;

    public GameScreen (UIUtilsProvider uiUtilsProvider, GameBoardAnimationsManager boardAnimationsManager){
        super(uiUtilsProvider);
        gameBoardAnimationsManager = boardAnimationsManager;
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
    }

    public void setBlocksByColumn(int blocksByColumn) {
        this.blocksByColumn = blocksByColumn;
    }

    public void setBlocksByRow(int blocksByRow) {
        this.blocksByRow = blocksByRow;
    }

    public void setTrianglesMode(boolean trianglesMode) {
        this.trianglesMode = trianglesMode;
    }

    public void setColorsMatrix(Color[][] colorsMatrix) {
        this.colorsMatrix = colorsMatrix;
    }

    public void setColorsArray(ArrayList<Color> colorsArray) {
        this.colorsArray = colorsArray;
    }

    public void setBlockedColor(Color blockedColor) {
        this.blockedColor = blockedColor;
    }

    /**
     * The board is built before the bar, and both read the values stored by the setters above, so
     * those setters must be called first.
     */
    public void setupInterface() {
        setupBoard();
        setupNewBottomBar();
    }

    private void setupNewBottomBar(){
        gameBottomView = new GameBottomView(colorsArray);
        gameBottomView.setListener(new GameBottomViewListener() {
            @Override
            public void didTapHome() {
                if(interactionEnabled) {
                    listener.didSelectBack();
                }
            }

            @Override
            public void didSelectColor(Color color) {
                if(interactionEnabled) {
                    gameBoard.setFillColor(color);
                }
            }

            @Override
            public void didTapReset() {
                if(interactionEnabled){
                    listener.didTapOnMovementsLabel();
                }
            }

            @Override
            public void didTapDone() {
                listener.didTapDone(gameBoard.currentColorMatrix());
            }
        });
        gameBottomView.setBounds(0, 0, unit * 100, unitY * 10);
        // Runs later on the render thread, after the bar has been added to the stage below, to
        // highlight the first color, which matches the board's initial fill color.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameBottomView.activeFirstColorButton();
            }
        });
        stage.addActor(gameBottomView);
    }

    private void setupBoard() {
        // With unitY at 8 the board is 720 high and starts at y 80, just above the 80-high bottom
        // bar.
        float boardHeight = unitY * 100 * boardScreenRelation;
        float boardY = unitY * 100 - boardHeight;
        // The first color is the starting fill color, so colorsArray must not be empty.
        Color fillColor = colorsArray.get(0);
        gameBoard = new GameBoard(blocksByColumn, blocksByRow, trianglesMode,
                (int)(unit * 100), boardHeight, 0, boardY, colorsMatrix,
                fillColor, gameBoardAnimationsManager.getRandomAnimation());
        gameBoard.setGameBoardListener(this);
        gameBoard.setBlockedColor(blockedColor);
        gameBoard.setup();
    }

    public void resetBoard() {
        gameBoard.reset();
        gameBottomView.setMovementsEnabled();
    }

    public void setupMovementsLabelWithText(String movementsText) {
        gameBottomView.setMovements(movementsText);
    }

    private void shakeMovementsLabel() {
        gameBottomView.shakeMovements();
    }

    /**
     * Only blocking shakes the label and disables movements; unblocking just releases the board,
     * and resetBoard re-enables movements.
     */
    public void setBoardAsBlocked(boolean boardAsBlocked) {
        this.gameBoard.setBoardIsBlocked(boardAsBlocked);
        if (boardAsBlocked){
            shakeMovementsLabel();
            gameBottomView.setMovementsDisabled();
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        gameBottomView.checkForShake();
    }

    /**
     * First half of completion: the board animates away and input stops; the presenter hears about
     * it only when the board later calls didShowDeleteBoardAnimation.
     */
    @Override
    public void didFillAllBlocksWithSameColor() {
        gameBoard.showDeleteBoardAnimation();
        gameBottomView.hideAnimation();
        interactionEnabled = false;
    }

    @Override
    public void didShowDeleteBoardAnimation() {
        listener.didFillAllBlocksWithSameColor();
    }

    @Override
    public void didTryToFillSameColor() {
        listener.didTryToFillSameColor();
    }

    /**
     * Blocks created by the board are added straight to this screen's stage.
     */
    @Override
    public void didAddBlock(Actor block) {
        stage.addActor(block);
    }

    @Override
    public void didFillSection() {
        listener.didFillSection();
    }

    public void setFillMode(boolean fillMode) {
        gameBoard.setFillManyBlocksMode(fillMode);
    }

    public void setupDoneAction() {
        gameBottomView.setupDoneButton();
    }

    public void showErrorCreatingLevelMessage() {
        showAlert(LocalizationKey.ErrorCreatingLevel.stringValue());
    }

    public void showErrorUploadingResults() {
        showAlert(LocalizationKey.ErrorUploadingResults.stringValue());
    }

    /**
     * Only a yes answer is forwarded to the presenter; a no answer does nothing here.
     */
    public void showConfirmBackAlert() {
        showYesNoWithMessageOnScreen(
                LocalizationKey.DiscardLevelAlertMessage.stringValue(),
                LocalizationKey.DiscardLevelAlertTitle.stringValue(),
                LocalizationKey.DiscardLevelAlertPositiveAnswer.stringValue(),
                LocalizationKey.DiscardLevelAlertNegativeAnswer.stringValue(),
                new YesNoAlertListener() {
                    @Override
                    public void didTapYes() {
                        listener.didConfirmBack();
                    }

                    @Override
                    public void didTapNo() {

                    }
                });
    }
}
