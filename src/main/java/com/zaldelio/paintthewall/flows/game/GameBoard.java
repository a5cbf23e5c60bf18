/*
 * Runs a flood-fill puzzle board: a grid of BlockActor cells colored from an initial matrix, where
 * a tap repaints a cell with the current fill color and, in fill-many mode, spreads that color
 * through connected cells that shared its old color. setup builds the cells row by row, reports
 * each to the GameBoardListener and hands the list to the animation manager, which calls back
 * through didFinishAnimation. Cells painted in the blocked color are blockers: they never join a
 * fill and are skipped when checking whether the board is one color. Animated spread steps wait on
 * worker threads and run on the render thread, and gameIsFinished keeps the finished board from
 * being reported again by later steps.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.BlockActor;
import com.zaldelio.paintthewall.actors.BlockActorListener;
import com.zaldelio.paintthewall.managers.animations.GameBoardAnimationManagerListener;
import com.zaldelio.paintthewall.managers.animations.ParentGameBoardAnimationManager;

import java.util.ArrayList;

public class GameBoard implements BlockActorListener, GameBoardAnimationManagerListener {
    private static final String TAG = "GameBoard";
    private final int width;
    private final float height;
    private final int x;
    private final float y;
    /**
     * Count of blocks across one row, so it is the column count; blocksByColumn is the row count,
     * which is why the outer loops run over blocksByColumn.
     */
    private int blocksByRow;
    private int blocksByColumn;
    private GameBoardListener gameBoardListener;
    private ArrayList<BlockActor> blockActors;
    private boolean isTrianglesMode;
    /**
     * Initial colors indexed [row][column], read by setup and again by reset to restore the board.
     */
    private final Color[][] colorMatrix;
    private Color fillColor;
    private boolean fillManyBlocksEnabled;
    /**
     * Read only when blocks are created, so it must be set before setup to mark any blockers.
     */
    private Color blockedColor;
    private boolean boardIsBlocked = false;
    private ParentGameBoardAnimationManager gameBoardAnimationManager;
    /**
     * Milliseconds before the first ring of neighbours fills; each further ring waits half as
     * long, truncated to a long: 25, 12, 6, 3, 1, then 0.
     */
    private long startFillingDelay = 25;
    private boolean allowFillAnimation = true;
    private boolean finishedGameAnimationEnabled = false;
    private boolean gameIsFinished = false;

    public GameBoard(int blocksByColumn, int blocksByRow, boolean isTrianglesMode, int width, float height, int x, float y, Color[][] colorsMatrix, Color fillColor, ParentGameBoardAnimationManager gameBoardAnimationManager) {
        this.blocksByColumn = blocksByColumn;
        this.blocksByRow = blocksByRow;
        this.isTrianglesMode = isTrianglesMode;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.colorMatrix = colorsMatrix;
        this.fillColor = fillColor;
        this.gameBoardAnimationManager = gameBoardAnimationManager;
        // Lets the animation manager reach didFinishAnimation on this board.
        gameBoardAnimationManager.setGameBoardAnimationManagerListener(this);
    }

    public void setGameBoardListener(GameBoardListener gameBoardListener) {
        this.gameBoardListener = gameBoardListener;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public void setBoardIsBlocked(boolean boardIsBlocked) {
        this.boardIsBlocked = boardIsBlocked;
    }

    public void setup() {
        // The GameBoardListener must be set before this runs, since createBlock reports every new
        // block to it.
        blockActors = new ArrayList<>();
        for (int blockRow = 0; blockRow < blocksByColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksByRow; blockColumn++) {
                createBlock(blockRow, blockColumn);
            }
        }

        this.gameBoardAnimationManager.setBlocksByColumn(blocksByColumn);
        this.gameBoardAnimationManager.setBlocksByRow(blocksByRow);
        this.gameBoardAnimationManager.setBlockActors(blockActors);

    }


    /**
     * Relies on setup's row-major order, so the list index is row * blocksByRow + column: with 4
     * columns, cell [1][2] is block 6.
     */
    public void reset(){
        int index = 0;
        for (int blockRow = 0; blockRow < blocksByColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksByRow; blockColumn++) {
                Color color = colorMatrix[blockRow][blockColumn];
                BlockActor block = blockActors.get(index);
                block.setBackgroundColor(color);
                index++;
            }
        }
    }

    public void showDeleteBoardAnimation() {
        this.gameBoardAnimationManager.showDeleteBoardAnimation();
    }

    /**
     * True when every non-blocker cell matches the reference color from getFirstNoBlockerColor;
     * blockers pass whatever their color.
     */
    private boolean allBlocksAreFromSameColor() {
        for (BlockActor blockActor : blockActors) {
            if (!blockActor.getBackgroundColor().equals(getFirstNoBlockerColor()) && !blockActor.isBlocker())
                return false;
        }
        return true;
    }

    private Color getFirstNoBlockerColor() {
        for (BlockActor blockActor : blockActors) {
            if (blockActor.getBackgroundColor().equals(blockedColor))
                continue;
            return blockActor.getBackgroundColor();
        }
        // Reached only when every cell has the blocked color.
        return blockActors.get(0).getBackgroundColor();
    }

    private void createBlock(int row, int column) {
        float blockX = getBlockX(column);
        float blockY = getBlockY(row);
        BlockActor block = new BlockActor(blockX, blockY, blockWidth(), blockHeight(), row, column, isTrianglesMode);
        Color blockColor = colorMatrix[row][column];
        block.setBackgroundColor(blockColor);
        if (blockColor.equals(blockedColor))
            block.setBlocker(true);
        block.setBlockActorListener(this);
        blockActors.add(block);
        gameBoardListener.didAddBlock(block);
    }

    private float getBlockX(int column) {
        return (column * blockWidth()) + x;
    }

    /**
     * In triangles mode the rows shift up by half a block: height 400 over 5 rows gives 100 each,
     * so row 0 starts at y - 50 and row 4 at y + 350.
     */
    private float getBlockY(int row) {
        float offsetY;
        if (isTrianglesMode) {
            offsetY = (row * blockHeight()) - (blockHeight() / 2);
        } else {
            offsetY = (row * blockHeight());
        }

        return offsetY + y;
    }

    private float blockWidth() {
        // width and blocksByRow are both ints, so the quotient is truncated before it becomes a
        // float: width 100 over 3 columns gives 33.
        return width / blocksByRow;
    }

    private float blockHeight() {
        if (isTrianglesMode) {
            // Triangles mode divides the height by one fewer than the row count, which is where
            // 100 per row for 5 rows over 400 comes from.
            return height / (blocksByColumn - 1);
        } else {
            return height / blocksByColumn;
        }
    }

    private void fillBlockWithColor(BlockActor block, Color fillColor, long startDelay) {
        Color originColor = block.getBackgroundColor();
        // This return is what ends the spread: a filled cell no longer matches originColor, and
        // any repeat visit stops here.
        if (originColor.equals(fillColor))
            return;

        block.setBackgroundColor(fillColor);
        // Without fill-many mode only the tapped cell changes.
        if (!fillManyBlocksEnabled) {
            return;
        }

        fillAdyacentBlocks(block, fillColor, startDelay, originColor);

    }

    private void fillAdyacentBlocks(BlockActor block, Color fillColor, long startDelay, Color originColor) {
        ArrayList<BlockActor> blocksSharingColor = getAdyacentsBlocksWithColor(block, originColor);
        for (BlockActor blockActorToCheck : blocksSharingColor) {
            // With animation, each neighbour waits startDelay on its own thread, then its fill and
            // the finish check are posted to the render thread, where it spreads further with half
            // the delay.
            if(allowFillAnimation) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(startDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                fillBlockWithColor(blockActorToCheck, fillColor, (long) (startDelay * 0.5f));

                                // The check runs after every posted step, since any of them may
                                // paint the last cell; finishedGameAnimationEnabled picks which
                                // listener call announces the finish.
                                if (allBlocksAreFromSameColor()) {
                                    if (!gameIsFinished) {
                                        gameIsFinished = true;
                                        if (finishedGameAnimationEnabled)
                                            gameBoardListener.didFillAllBlocksWithSameColor();
                                        else
                                            gameBoardListener.didShowDeleteBoardAnimation();
                                    }

                                }
                            }
                        });

                    }
                }).start();
            } else {
                // Without animation the spread recurses directly on the caller's thread, checking
                // for a finished board after each neighbour.
                fillBlockWithColor(blockActorToCheck, fillColor, 0);
                if(allBlocksAreFromSameColor())
                    gameBoardListener.didFillAllBlocksWithSameColor();
            }
        }
    }

    /**
     * Scans the whole board for the grid neighbours of the given block that still have originColor
     * and are not blockers.
     */
    private ArrayList<BlockActor> getAdyacentsBlocksWithColor(BlockActor eachBlockActor, Color originColor) {
        ArrayList<BlockActor> adyacentBlocksArray = new ArrayList<>();
        for (BlockActor blockToCheck : blockActors) {
            boolean blockIsDownPosition = blockToCheck.getRow() == eachBlockActor.getRow() + 1 && blockToCheck.getColumn() == eachBlockActor.getColumn();
            boolean blockIsUpPosition = blockToCheck.getRow() == eachBlockActor.getRow() - 1 && blockToCheck.getColumn() == eachBlockActor.getColumn();
            boolean blockIsLeftPosition = blockToCheck.getColumn() == eachBlockActor.getColumn() - 1 && blockToCheck.getRow() == eachBlockActor.getRow();
            boolean blockIsRightPosition = blockToCheck.getColumn() == eachBlockActor.getColumn() + 1 && blockToCheck.getRow() == eachBlockActor.getRow();
            // In triangles mode only one horizontal neighbour is shared, depending on the block's orientation
            if (isTrianglesMode) {
                // The parity is the candidate's: (0,0) and (0,1) lose both links, while (0,1) and
                // (0,2) link both ways, so row 0 pairs columns 1-2, 3-4 and row 1 pairs columns
                // 0-1, 2-3.
                if ((blockToCheck.getRow() + blockToCheck.getColumn()) % 2 == 0) {
                    blockIsLeftPosition = false;
                } else {
                    blockIsRightPosition = false;
                }
            }
            boolean blockAdyacent = false;
            if (blockIsDownPosition || blockIsUpPosition || blockIsLeftPosition || blockIsRightPosition) {
                blockAdyacent = true;
            }
            if (blockAdyacent && blockToCheck.getBackgroundColor().equals(originColor) && !blockToCheck.isBlocker())
                adyacentBlocksArray.add(blockToCheck);
        }
        return adyacentBlocksArray;
    }

    @Override
    public void didTapOnBlock(BlockActor block) {
        // This log compares by reference, while the check below uses equals, so two distinct Color
        // objects with equal components count as the same color.
        Gdx.app.log(TAG, "block.getBackgroundColor()==fillColor: " + (block.getBackgroundColor() == fillColor));
        Gdx.app.log(TAG, "block.getBackgroundColor(): " + block.getBackgroundColor().toString());
        Gdx.app.log(TAG, "fillColor: " + fillColor.toString());
        // A tap is refused when the cell already has the fill color or the board is blocked.
        if (block.getBackgroundColor().equals(fillColor) || boardIsBlocked) {
            gameBoardListener.didTryToFillSameColor();
        } else {
            fillBlockWithColor(block, fillColor, startFillingDelay);
            // With animation on, neighbours change only after the delay, so right after a tap this
            // check normally sees just the tapped cell repainted.
            if (!allBlocksAreFromSameColor()) {
                gameBoardListener.didFillSection();
            } else if (!gameIsFinished) {
                // A lone block has no neighbour fill to report the finished board, so it is
                // reported here.
                gameIsFinished = true;
                gameBoardListener.didShowDeleteBoardAnimation();
            }
        }

    }

    @Override
    public void didFinishAnimation() {
        gameBoardListener.didShowDeleteBoardAnimation();
    }

    public void setBlockedColor(Color blockedColor) {
        this.blockedColor = blockedColor;
    }

    public void setFillManyBlocksMode(boolean fill) {
        fillManyBlocksEnabled = fill;
    }

    /**
     * The snapshot has blocksByColumn rows of blocksByRow cells, and each cell costs a scan of the
     * board through getColorForBlock.
     */
    public Color[][] currentColorMatrix() {
        Color[][] blockActorsMatrix = new Color[blocksByColumn][blocksByRow];
        for (int row = 0; row < blocksByColumn; row++) {
            for (int column = 0; column < blocksByRow; column++) {
                Color color = getColorForBlock(row, column);
                blockActorsMatrix[row][column] = color;
            }
        }
        return blockActorsMatrix;
    }

    /**
     * Linear search by position; returns null when no block has that row and column.
     */
    public Color getColorForBlock(int row, int column) {
        for (BlockActor block : blockActors) {
            if(block.getRow() == row && block.getColumn() == column)
                return block.getBackgroundColor();
        }
        return null;
    }
}
