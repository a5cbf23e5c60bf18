/*
 * Loads every level through the app's LevelManager, checks its colour count, and runs a bounded
 * search that must find a win within the level's move limit. The Solver works on regions rather
 * than cells. It first merges cells into same-colour regions with one adjacency bitmask per
 * region, then searches over region colourings. Each search state regroups touching same-colour
 * regions, is pruned by a lower bound and by a memo of budgets that already failed, and tries
 * first the moves that absorb the most neighbours.
 */
package com.zaldelio.paintthewall;

import static org.junit.Assert.*;

import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.models.Level;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Device;

/**
 * Every data/level_N.matrix, loaded by the app's LevelManager, must be winnable within its move
 * limit under GameBoard's rules (triangles mode). A move recolours the tapped cell's connected
 * same-colour region.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void everyLevelIsWinnableWithinItsMoveLimit() {
        Device.start();
        LevelManager levelManager = Dependency.shared.getLevelManager();
        for (int n = 1; n <= LevelManager.LAST_LEVEL_NUMBER; n++) {
            Level level = levelManager.loadLevel(n);
            // Levels 1 to 36 must have three colours, and every later level four.
            assertEquals("colours of level " + n, n <= 36 ? 3 : 4, level.getNumberOfColors());
            Solver solver = new Solver(level.getColorsMatrix(), level.getNumberOfColors());
            int limit = level.getMaxNumberOfMovements();
            assertTrue("level " + n + " is not winnable in " + limit + " moves", solver.solvable(solver.start, limit));
        }
    }

    /** Works on the level's initial same-colour regions (at most 64), as bit masks. */
    private static final class Solver {
        /**
         * Entry i of adj has one bit set for each region touching region i. Entry i of size is
         * that region's cell count.
         */
        final List<Long> adj = new ArrayList<>();
        final List<Integer> size = new ArrayList<>();
        /**
         * Maps a colouring, encoded as a Latin-1 string of region colours, to the largest budget
         * it has already failed with.
         */
        final HashMap<String, Integer> failed = new HashMap<>();
        final byte[] start;
        final int colors;

        Solver(int[][] m, int colors) {
            int rows = m.length, cols = m[0].length;
            int[][] region = new int[rows][cols];
            List<Byte> regionColor = new ArrayList<>();
            for (int[] row : region) Arrays.fill(row, -1);
            for (int r = 0; r < rows; r++) for (int c = 0; c < cols; c++) {
                // Negative values (blocker cells) and cells that already belong to a region are
                // skipped.
                if (m[r][c] < 0 || region[r][c] >= 0) continue;
                int id = regionColor.size(), count = 0;
                // Flood fill with an explicit stack; each popped cell adds to the count, and
                // same-valued unclaimed neighbours are claimed and pushed.
                List<int[]> stack = new ArrayList<>(List.of(new int[]{r, c}));
                region[r][c] = id;
                while (!stack.isEmpty()) {
                    int[] p = stack.remove(stack.size() - 1); count++;
                    for (int[] q : neighbours(p[0], p[1], rows, cols))
                        if (m[q[0]][q[1]] == m[r][c] && region[q[0]][q[1]] < 0) { region[q[0]][q[1]] = id; stack.add(q); }
                }
                regionColor.add((byte) m[r][c]); size.add(count); adj.add(0L);
            }
            // Masks are longs of 64 bits, so more regions could not be represented.
            assertTrue("too many regions: " + size.size(), size.size() <= 64);
            for (int r = 0; r < rows; r++) for (int c = 0; c < cols; c++) for (int[] q : neighbours(r, c, rows, cols)) {
                int a = region[r][c], b = region[q[0]][q[1]];
                if (a >= 0 && b >= 0 && a != b) adj.set(a, adj.get(a) | 1L << b);
            }
            start = new byte[size.size()];
            for (int i = 0; i < start.length; i++) start[i] = regionColor.get(i);
            this.colors = colors;
        }
        /** Same rule as GameBoard.getAdyacentsBlocksWithColor: (r, c) and (r, c+1) touch when r + c is odd. */
        static List<int[]> neighbours(int r, int c, int rows, int cols) {
            List<int[]> l = new ArrayList<>();
            if (r > 0) l.add(new int[]{r - 1, c});
            if (r < rows - 1) l.add(new int[]{r + 1, c});
            // For example, (0,1) has an odd sum and touches (0,2), while (0,2) has an even sum and
            // touches (0,1), so the link is seen from both sides.
            if ((r + c) % 2 == 1 && c + 1 < cols) l.add(new int[]{r, c + 1});
            if ((r + c) % 2 == 0 && c > 0) l.add(new int[]{r, c - 1});
            return l;
        }
        /**
         * Ors together the neighbours of every region in mask and drops the mask's own bits. The
         * step b &= b - 1 clears the lowest set bit on each pass.
         */
        long around(long mask) {
            long a = 0;
            for (long b = mask; b != 0; b &= b - 1) a |= adj.get(Long.numberOfTrailingZeros(b));
            return a & ~mask;
        }
        /** Depth-limited search: joining moves only; failed (state, budget) pairs are remembered. */
        boolean solvable(byte[] col, int budget) {
            List<Long> groups = new ArrayList<>();
            long seen = 0;
            for (int i = 0; i < col.length; i++) {
                if ((seen >> i & 1) != 0) continue;
                long mask = 1L << i, grown;
                // Grows the group of region i by adding same-coloured neighbour regions (a & -a is
                // the lowest remaining bit) until a pass adds nothing.
                do {
                    grown = mask;
                    for (long a = around(mask); a != 0; a &= a - 1) if (col[Long.numberOfTrailingZeros(a)] == col[i]) mask |= a & -a;
                } while (mask != grown);
                seen |= mask; groups.add(mask);
            }
            String key = new String(col, StandardCharsets.ISO_8859_1);
            // Gives up when even the lower bound exceeds the budget, or when this colouring
            // already failed with at least this budget.
            if (lowerBound(col, groups) > budget || failed.getOrDefault(key, -1) >= budget) return false;
            List<long[]> moves = new ArrayList<>(); // {group, colour, neighbour regions joined}
            for (long mask : groups) {
                int[] touching = new int[colors];
                for (long a = around(mask); a != 0; a &= a - 1) touching[col[Long.numberOfTrailingZeros(a)]]++;
                for (int k = 0; k < colors; k++) if (touching[k] > 0) moves.add(new long[]{mask, k, touching[k]});
            }
            // Moves that touch more neighbour regions of the new colour are tried first.
            moves.sort((x, y) -> Long.compare(y[2], x[2]));
            for (long[] move : moves) {
                byte[] next = col.clone();
                int cells = 0;
                boolean won = true;
                // Paints every region of the group, counts the group's cells, and marks a win when
                // every region ends up with the first region's colour.
                for (long b = move[0]; b != 0; b &= b - 1) next[Long.numberOfTrailingZeros(b)] = (byte) move[1];
                for (long b = move[0]; b != 0; b &= b - 1) cells += size.get(Long.numberOfTrailingZeros(b));
                for (byte c : next) won &= c == next[0];
                // A win counts only if the painted group covers at least 2 cells. Otherwise the
                // search recurses, but only while more than one move is left.
                if (won ? cells >= 2 : budget > 1 && solvable(next, budget - 1)) return true;
            }
            // Records the failure so the same colouring at this budget or lower is not searched
            // again.
            failed.put(key, budget);
            return false;
        }
        /** A move removes at most one colour and shortens any distance between groups by at most 2. */
        int lowerBound(byte[] col, List<Long> groups) {
            int m = groups.size(), used = 0, diameter = 0;
            // used is a bit set of the colours present. For example, colours 0 and 2 give 0b101,
            // whose bitCount is 2.
            for (byte c : col) used |= 1 << c;
            long[] next = new long[m];
            // Builds the group graph: bit u of next[t] is set when group u touches group t.
            for (int t = 0; t < m; t++) for (int u = 0; u < m; u++) if ((around(groups.get(t)) & groups.get(u)) != 0) next[t] |= 1L << u;
            for (int s = 0; s < m; s++) {
                long seen = 1L << s, front = seen;
                // A breadth-first search from every group keeps the largest distance reached as
                // the diameter.
                for (int d = 0; front != 0; d++) {
                    diameter = Math.max(diameter, d);
                    long grown = 0;
                    for (long b = front; b != 0; b &= b - 1) grown |= next[Long.numberOfTrailingZeros(b)];
                    front = grown & ~seen; seen |= front;
                }
            }
            // For example, 3 colours and a diameter of 3 give max(2, (3 + 1) / 2) = 2 moves at
            // least.
            return Math.max(Integer.bitCount(used) - 1, (diameter + 1) / 2);
        }
    }
}
