/*
 * Checks game rules in two groups run by the Enclosed runner. WithoutApp builds a Level and a
 * DefaultRatingService directly under plain JUnit. InStartedApp runs under Robolectric and calls
 * Device.start() at the top of each test. Its tests share one LevelManager through
 * Dependency.shared, so each test sets up the level state it reads.
 */
package com.zaldelio.paintthewall;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.actors.BlockActor;
import com.zaldelio.paintthewall.domain.model.Rating;
import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.flows.game.GameBoard;
import com.zaldelio.paintthewall.flows.game.GameBoardListener;
import com.zaldelio.paintthewall.infrastructure.platform.VersionsMigrator;
import com.zaldelio.paintthewall.infrastructure.services.DefaultRatingService;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;
import com.zaldelio.paintthewall.managers.GameBoardAnimationsManager;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.models.Level;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.host.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(Enclosed.class)
public class RulesTest {

    public static class WithoutApp {

        @Test
        public void levelTextIsReadBottomUpWithBlockersAndAnyLineEnding() {
            // The first text line is the move limit and the rest are rows. Row 0 of the matrix is
            // the last text row, so "210" becomes {2, 1, 0}, and 'x' becomes -1. Colours 0 to 2
            // appear, hence 3.
            Level level = new Level("7\r\n01x\r\n210\r\n");
            assertEquals(7, level.getMaxNumberOfMovements());
            assertEquals(2, level.getNumberOfRows());
            assertEquals(3, level.getNumberOfCols());
            assertArrayEquals(new int[]{2, 1, 0}, level.getColorsMatrix()[0]);
            assertArrayEquals(new int[]{0, 1, -1}, level.getColorsMatrix()[1]);
            assertEquals(3, level.getNumberOfColors());
            // The same rows with plain newlines and no trailing line break must give an identical
            // matrix.
            Level sameLevelWithNewlines = new Level("7\n01x\n210");
            assertArrayEquals(level.getColorsMatrix(), sameLevelWithNewlines.getColorsMatrix());
        }

        @Test
        public void ratingDropsAStarAtThreeAndAtTenSeconds() {
            // A one-slot array lets the anonymous TimeRepository read the time the loop writes,
            // since a captured local must be effectively final.
            long[] elapsed = new long[1];
            DefaultRatingService ratingService = new DefaultRatingService(new TimeRepository() {
                public void startCount() { }
                public void endCount() { }
                public long currentTime() { return elapsed[0]; }
                public String getCurrentFormattedTime() { return ""; }
            });
            // The times probe each side of both limits: 2999 ms is still three stars and 3000 ms
            // is two, 9999 ms is two and 10000 ms is one.
            long[] times = {0, 2999, 3000, 9999, 10000, 60000};
            Rating[] ratings = {Rating.THREE_STARS, Rating.THREE_STARS, Rating.TWO_STARS, Rating.TWO_STARS,
                    Rating.ONE_STAR, Rating.ONE_STAR};
            for (int i = 0; i < times.length; i++) {
                elapsed[0] = times[i];
                assertEquals("at " + times[i] + " ms", ratings[i], ratingService.ratingForCurrentTime());
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class InStartedApp {

        @Test
        public void levelAvailabilityCountsUpToTheFirstLockedLevelAndResetStopsAtAGap() {
            Device.start();
            LevelManager levelManager = Dependency.shared.getLevelManager();
            assertTrue(levelManager.levelIsAvailable(1));
            // On a fresh start only level 1 is open, and the result is 2, the first level that is
            // not open.
            assertEquals(2, levelManager.getLastAvailableLevelNumber());
            for (int level = 2; level <= 3; level++) {
                levelManager.setLevelAsAvailable(level);
                levelManager.setLevelAsWon(level);
            }
            levelManager.setLevelAsAvailable(5);
            // Level 4 stays locked, so with 1 to 3 and 5 open the count stops at 4.
            // percentageCompleted counts the 3 levels before it: 3 of 60 is 5 percent.
            assertEquals(4, levelManager.getLastAvailableLevelNumber());
            assertEquals(5f, levelManager.percentageCompleted(), 0.001f);

            // After the reset, levels 2 and 3 are neither open nor won, but level 5, past the
            // locked level 4, stays open. The count stops at 2, so 1 of 60 gives 100/60 percent.
            levelManager.resetAllLevels();
            assertTrue(levelManager.levelIsAvailable(1));
            assertFalse(levelManager.levelIsAvailable(3));
            assertFalse(levelManager.levelWasWon(3));
            assertTrue(levelManager.levelIsAvailable(5));
            assertEquals(100f / 60, levelManager.percentageCompleted(), 0.001f);

            for (int level = 1; level <= LevelManager.LAST_LEVEL_NUMBER; level++) {
                levelManager.setLevelAsAvailable(level);
            }
            // With every level open the result is capped at 60 rather than 61, giving 59 of 60,
            // about 98.33 percent. These values hold only while LAST_LEVEL_NUMBER is 60.
            assertEquals(60, levelManager.getLastAvailableLevelNumber());
            assertEquals(98.33f, levelManager.percentageCompleted(), 0.01f);
        }

        @Test
        public void levelsResetOnlyWhenTheStoredVersionIsAnOlderOneBelow1_3() {
            Device.start();
            // A reset needs a stored version older than the app's and below 1.3. Equal versions, a
            // newer stored version, or one at or above 1.3 keep the levels. 1.10 counts as above
            // 1.3, so versions are not compared as decimals.
            assertTrue(resetsLevels("1.2.5", "1.3"));
            assertTrue(resetsLevels("1.0", "2.0"));
            assertFalse(resetsLevels("1.2", "1.2"));
            assertFalse(resetsLevels("1.10", "1.11"));
            assertFalse(resetsLevels("1.4", "1.3"));
            assertFalse(resetsLevels("2.0", "2.1"));
        }

        @Test
        public void fillInTrianglesModeCrossesOnlyTheSharedEdges() {
            Device device = Device.start();
            Color a = Color.RED, c = Color.GREEN, fill = Color.BLUE;
            Color[][] wall = {{a, a, a, a}, {c, a, c, c}};
            List<BlockActor> blocks = new ArrayList<>();
            GameBoard board = new GameBoard(2, 4, true, 400, 200, 0, 0, wall, fill,
                    new GameBoardAnimationsManager().getRandomAnimation());
            // blocks is filled only through didAddBlock, so the listener is set before setup(),
            // and blocks.get(1) relies on blocks added by then.
            board.setGameBoardListener(new GameBoardListener() {
                public void didAddBlock(Actor block) { blocks.add((BlockActor) block); }
                public void didFillSection() { }
                public void didFillAllBlocksWithSameColor() { }
                public void didTryToFillSameColor() { }
                public void didShowDeleteBoardAnimation() { }
            });
            board.setBlockedColor(Color.BLACK);
            board.setup();
            board.setFillManyBlocksMode(true);

            // Only the two middle cells of row 0 and the second cell of row 1 take the fill. The
            // end cells of row 0, also colour a, keep it, so the fill spreads only across shared
            // edges.
            board.didTapOnBlock(blocks.get(1));
            device.framesFor(300);
            Color[][] expected = {{a, fill, fill, a}, {c, fill, c, c}};
            assertArrayEquals(expected, board.currentColorMatrix());
        }

        /**
         * Reopens level 2 on each call, since the LevelManager is shared and an earlier reset must
         * not decide the next result. It reports a reset as level 2 being locked again after
         * migration.
         */
        private static boolean resetsLevels(String storedVersion, String appVersion) {
            AppPreferences preferences = new AppPreferences();
            LevelManager levelManager = Dependency.shared.getLevelManager();
            levelManager.setLevelAsAvailable(2);
            preferences.setStringForKey(storedVersion, "LastAppVersionKey");
            VersionsMigrator.migrateVersion(() -> appVersion, levelManager);
            assertEquals(appVersion, preferences.getStringForKey("LastAppVersionKey"));
            return !levelManager.levelIsAvailable(2);
        }
    }
}
