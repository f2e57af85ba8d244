package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The Manchester Baby: a store of 32 lines of 32 bits, the accumulator A and the control
 * instruction CI, running one of three sample programs and showing its store as green dots.
 */
public class SsemCanvas extends Canvas {

    /** The program to run, the index on the Choose Program list. */
    public int programIndex;
    /** The number whose highest factor is sought. */
    public int number;
    /** The instructions that the last getElapsed() run executed; each took the Baby 1.2 ms. */
    public long instructionCount;

    // Function numbers, held in bits 13-15 of an instruction; the line is in bits 0-4.
    private static final int JMP = 0 << 13;
    private static final int JRP = 1 << 13;
    private static final int LDN = 2 << 13;
    private static final int STO = 3 << 13;
    /**
     * Function 5 is also a subtraction; see the default branch in execute().
     */
    private static final int SUB = 4 << 13;
    private static final int CMP = 6 << 13;
    /**
     * With all three function bits set, STP also serves as the mask that execute() uses to pick
     * the function.
     */
    private static final int STP = 7 << 13;

    /**
     * Noodle Timer: counts line 9 down from 37498 to -1, four instructions a count, so it stops
     * after 150,001 instructions, three minutes of the Baby's time.
     */
    private static final int[] NOODLE_TIMER = {
        0,
        LDN | 7,    // 1: A = 37499
        SUB | 8,    // 2: A = A - 1
        STO | 9,    // 3: the count
        CMP,        // 4: count below 0: skip the jump
        JMP | 8,    // 5: CI = 1, back to line 2
        STP,        // 6
        -37499,     // 7
        1,          // 8
        0           // 9: the count
    };

    /**
     * Curve: draws a parabola in lines 26 to 31, a lit bit in column 30 - k * k on line 31 - k.
     * Each line's value is doubled from the one before until a marker subtracted from it, 2^23
     * and then four times more each line, has been shifted out of the word; the value left is
     * the next line.
     */
    private static final int[] CURVE = {
        1,          // 0: one; also the jump target of line 1
        1 << 23,    // 1: the marker; at the start it runs as JMP 0, on to line 2
        LDN | 31,   // 2: y in line 31: A = -y
        SUB | 31,   // 3: A = -2y
        STO | 31,   // 4
        LDN | 31,   // 5: A = 2y
        STO | 31,   // 6: y = 2y
        CMP,        // 7: marker still in y: skip to the jump back
        JRP | 0,    // 8: marker gone: on to line 10
        JMP | 0,    // 9: back to line 2
        STO | 26,   // 10: draws the line; its line number counts up below
        SUB | 1,    // 11: next y = line - marker
        STO | 31,   // 12
        LDN | 10,   // 13: line 10 = line 10 + 1
        SUB | 0,    // 14
        STO | 10,   // 15
        LDN | 10,   // 16
        STO | 10,   // 17
        LDN | 1,    // 18: A = -marker
        CMP,        // 19: no marker left: stop
        STP,        // 20
        SUB | 1,    // 21: marker = 4 * marker
        STO | 1,    // 22
        LDN | 1,    // 23
        SUB | 1,    // 24
        STO | 1,    // 25: falls into line 26, the first line drawn, which runs as JMP 0
        0, 0, 0, 0, 0,
        1 - (1 << 27) // 31: y, shifted five times to the first line, 2^5
    };

    /**
     * Highest Factor: tries each divisor from N - 1 down, subtracting it from N until the rest
     * is below 0, and stops at the first that leaves no rest, in line 18.
     */
    private static final int[] HIGHEST_FACTOR = {
        0,          // 0: jump target of line 15
        LDN | 18,   // 1: A = -divisor
        SUB | 22,   // 2: A = -(divisor - 1)
        STO | 19,   // 3
        CMP,        // 4: divisor - 1 above 0: go on
        STP,        // 5: no divisor left (N is 0 or 1)
        LDN | 19,   // 6
        STO | 18,   // 7: divisor = divisor - 1
        LDN | 17,   // 8: A = N
        SUB | 18,   // 9: A = A - divisor
        CMP,        // 10: below 0: skip the jump
        JMP | 20,   // 11: back to line 9
        SUB | 19,   // 12: A = rest
        SUB | 21,   // 13: A = rest - 1
        CMP,        // 14: no rest: skip the jump
        JMP | 0,    // 15: back to line 1
        STP,        // 16: line 18 holds the highest factor
        0,          // 17: -N
        0,          // 18: the divisor, N at the start
        0,          // 19: -divisor
        8,          // 20
        1,          // 21
        -1          // 22
    };

    /**
     * The order must match the Choose Program list: 0 Noodle Timer, 1 Curve, 2 Highest Factor.
     */
    private static final int[][] PROGRAMS = {NOODLE_TIMER, CURVE, HIGHEST_FACTOR};

    private int[] store = new int[32];
    private int accumulator;
    private int controlInstruction;
    private boolean running;

    /**
     * Loads the chosen program and runs it to its stop.
     * @return the milliseconds the run took
     */
    public long getElapsed() {
        // The program is loaded before the clock starts, so only the run itself is timed.
        start();
        long started = System.currentTimeMillis();
        instructionCount = execute();
        return System.currentTimeMillis() - started;
    }

    /**
     * Loads the chosen program, and the number for Highest Factor, into the store and clears CI
     * and A.
     */
    public void start() {
        // A programIndex outside 0-2 throws here, before anything is loaded.
        int[] program = PROGRAMS[programIndex];
        for (int line = 0; line < 32; line++) {
            // Lines past the program are zeroed, so nothing from an earlier run is left in the
            // store.
            store[line] = line < program.length ? program[line] : 0;
        }
        // This compares array identity, so it matches only the HIGHEST_FACTOR table itself.
        if (program == HIGHEST_FACTOR) {
            store[17] = -number;
            store[18] = number;
        }
        accumulator = 0;
        controlInstruction = 0;
    }

    /**
     * Runs the loaded program to its stop, then shows the store.
     */
    public void run() {
        // This carries on from the current CI without reloading, so start() must come first.
        execute();
        repaint();
    }

    /**
     * Halts the machine.
     */
    public void stop() {
        running = false;
    }

    /**
     * Runs the store from CI until a stop.
     * @return the instructions executed
     */
    private long execute() {
        long executed = 0;
        // stop() only ends a run already going, because a new run sets this back to true.
        running = true;
        while (running) {
            // CI counts up before the fetch, so a jump's target is the line before the one that
            // runs next.
            controlInstruction++;
            int instruction = store[controlInstruction & 31];
            // Only bits 0-4 address a line and only bits 13-15 pick the function. The rest of a
            // word is ignored, so a data word such as Curve's 1 << 23 runs as JMP 0.
            int line = instruction & 31;
            executed++;
            switch (instruction & STP) {
                case JMP:
                    controlInstruction = store[line];
                    break;
                case JRP:
                    // A relative jump adds the stored value to CI, so the next line run is CI +
                    // value + 1.
                    controlInstruction += store[line];
                    break;
                case LDN:
                    accumulator = -store[line];
                    break;
                case STO:
                    store[line] = accumulator;
                    break;
                case CMP:
                    if (accumulator < 0) {
                        // The extra count skips the next line.
                        controlInstruction++;
                    }
                    break;
                case STP:
                    running = false;
                    break;
                // Function 5 has no constant and lands here with 4, as a subtraction.
                default: // both SUB functions
                    accumulator -= store[line];
            }
        }
        return executed;
    }

    /**
     * Shows the store as 32 rows of 32 dots, bit 0 on the left: bright green for a 1, dim for a 0.
     */
    protected void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        // Each dot is one pixel narrower than its cell to leave a gap, and at least one pixel on
        // screens under 64 wide. At width 240 a cell is 7 pixels and a dot is 6.
        int dotWidth = Math.max(1, width / 32 - 1);
        int dotHeight = Math.max(1, height / 32 - 1);
        for (int line = 0; line < 32; line++) {
            for (int bit = 0; bit < 32; bit++) {
                g.setColor((store[line] >>> bit & 1) == 1 ? 0x00FF00 : 0x004000);
                // Multiplying before dividing spreads the rounding over the row. At width 240, bit
                // 1 starts at 7 and bit 2 at 15.
                g.fillArc(bit * width / 32, line * height / 32, dotWidth, dotHeight, 0, 360);
            }
        }
    }
}
