/*
 * Starts the MIDlet in MicroEmulator's headless phone before each test, then drives it by calling
 * commandAction directly and polling until the expected screen is current. press and pickFromMenu
 * build on await, and runProgram chains press calls from the welcome form to a chosen program.
 * storeShown rebuilds the Baby's store from the pixels the canvas paints, so program results are
 * checked as the user would see them. Each test relies on startMIDlet having left the welcome form
 * showing.
 */
package hello;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless phone and drives it as the phone does.
 */
public class BabySimulatorTest {

    private BabySimulator midlet;

    @Before
    public void startMIDlet() {
        // The MIDlet class comes through the system class loader, so the cast below meets the same
        // BabySimulator class the test was compiled against; another loader would make it throw
        // ClassCastException.
        Headless.main(new String[]{"--usesystemclassloader", "hello.BabySimulator"});
        midlet = (BabySimulator) MIDletBridge.getCurrentMIDlet();
        await(midlet.getWelcomeForm());
    }

    /** Waits for the screen change that the phone shows a moment after a call. */
    private void await(Displayable expected) {
        // At most 200 tries of 10 ms, about two seconds, ending early once the expected screen
        // shows.
        for (int i = 0; i < 200 && midlet.getDisplay().getCurrent() != expected; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached after a timeout too, so a screen that never came fails here and names the one
        // showing instead.
        assertSame(expected, midlet.getDisplay().getCurrent());
    }

    /** Presses a command on the screen showing and waits for the screen it leads to. */
    private void press(Command command, Displayable expected) {
        // The source is the current screen, as the phone would pass it.
        midlet.commandAction(command, midlet.getDisplay().getCurrent());
        await(expected);
    }

    /**
     * Picks a command of the screen showing from the phone's command menu: the phone shows its
     * menu as a screen, and hands the command to the screen under it while the menu still shows.
     */
    private void pickFromMenu(Command command, Displayable expected) {
        Displayable screen = midlet.getDisplay().getCurrent();
        List menu = new List("Menu", Choice.IMPLICIT);
        midlet.getDisplay().setCurrent(menu);
        await(menu);
        // The command names the saved screen while the menu is current, so the handler must not
        // depend on which screen is showing.
        midlet.commandAction(command, screen);
        await(expected);
    }

    /** Chooses a program on Choose Program and runs it with the form's Run Program command. */
    private void runProgram(int index, Displayable expected) {
        press(midlet.getWelcomeHelpCommand(), midlet.getInstructionsForm());
        press(midlet.getPickProgramCommand(), midlet.getPickBenchmarkform());
        midlet.getBenchmarkChoiceGroup().setSelectedIndex(index, true);
        press(midlet.getRunBabyCommand(), expected);
    }

    /** Reads the Baby's store back from the dots that the canvas paints. */
    private int[] storeShown() throws Exception {
        Canvas canvas = midlet.getSsemCanvas();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // A mutable image, so paint can draw on its Graphics.
        Image image = Image.createImage(width, height);
        // paint is protected, so it is reached by reflection and opened with setAccessible.
        Method paint = canvas.getClass().getDeclaredMethod("paint",
                javax.microedition.lcdui.Graphics.class);
        paint.setAccessible(true);
        paint.invoke(canvas, image.getGraphics());
        int[] store = new int[32];
        int[] pixel = new int[1];
        for (int line = 0; line < 32; line++) {
            for (int bit = 0; bit < 32; bit++) {
                // Samples near the middle of each dot: for a width of 240, bit 3 starts at 3 * 240
                // / 32 = 22, plus 3 minus 1 gives 24, inside the dot drawn from 22 to 28.
                image.getRGB(pixel, 0, 1, bit * width / 32 + width / 64 - 1,
                        line * height / 32 + height / 64 - 1, 1, 1);
                // getRGB gives ARGB, so alpha is masked off; only bright green counts as a 1, and
                // the dim green of a 0 does not match.
                if ((pixel[0] & 0xFFFFFF) == 0x00FF00) {
                    store[line] |= 1 << bit;
                }
            }
        }
        return store;
    }

    @Test
    public void startsOnTheWelcomeScreenWithTheLogo() {
        Form welcome = midlet.getWelcomeForm();
        assertEquals("ssemdemo", welcome.getTitle());
        assertSame(midlet.getImageItem(), welcome.get(0));
        assertEquals(120, midlet.getImageItem().getImage().getWidth());
    }

    @Test
    public void noodleTimerCountsDownAndIsTooFastToMeasure() throws Exception {
        runProgram(0, midlet.getSsemCanvas());
        // 150001 is one LDN, 37499 passes of four instructions, then SUB, STO and CMP on the last
        // count and the STP.
        assertEquals(150001, midlet.baseline);
        // The count stops at -1, the first value below 0.
        assertEquals(-1, storeShown()[9]);
        press(midlet.getStopCommand(), midlet.getResultsForm());
        assertEquals("Wow! That's fast!", midlet.getShowResultsStringItem().getLabel());
    }

    @Test
    public void curveDrawsAParabola() throws Exception {
        runProgram(1, midlet.getSsemCanvas());
        int[] store = storeShown();
        for (int offset = 0; offset <= 5; offset++) {
            assertEquals(1 << (30 - offset * offset), store[31 - offset]);
        }
    }

    @Test
    public void highestFactorAsksForTheNumberAndFoldsItToPositive() throws Exception {
        // Highest Factor goes to the input form rather than the canvas, prefilled with 989.
        runProgram(2, midlet.getChooseInputForm());
        assertEquals("989", midlet.getUserNumberTextField().getString());
        midlet.getUserNumberTextField().setString("");
        // An empty entry keeps the input form showing.
        press(midlet.getOkCommand(), midlet.getChooseInputForm());
        midlet.getUserNumberTextField().setString("-989");
        press(midlet.getOkCommand(), midlet.getSsemCanvas());
        assertEquals(43, storeShown()[18]);
    }

    @Test
    public void resultsShowTheFigureAndItsWebCode() {
        runProgram(1, midlet.getSsemCanvas());
        // Set after the run, so the results form shows this figure rather than a measured one.
        midlet.speedRatio = 12.34;
        press(midlet.getStopCommand(), midlet.getResultsForm());
        assertEquals("12.34 times faster!", midlet.getShowResultsStringItem().getLabel());
        // indexOf gives -1 when the text is absent, and above 0 only when something comes before
        // it.
        assertTrue(midlet.getShowResultsStringItem().getText().indexOf("babyrace.example/bck ") > 0);
    }

    @Test
    public void resultsRunAgainMoreInformationAndExit() {
        runProgram(1, midlet.getSsemCanvas());
        press(midlet.getStopCommand(), midlet.getResultsForm());
        press(midlet.getRunAgainCommand(), midlet.getPickBenchmarkform());
        press(midlet.getRunBabyCommand(), midlet.getSsemCanvas());
        press(midlet.getStopCommand(), midlet.getResultsForm());
        press(midlet.getMoreInforesultsCommand(), midlet.getInformationform());
        press(midlet.getBackCommand1(), midlet.getResultsForm());
        midlet.commandAction(midlet.getExitCommand(), midlet.getResultsForm());
        // Exit leaves the emulator with another current MIDlet, or none.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void eachBackGoesOneScreenFurtherBack() {
        press(midlet.getMoreInfoCommand(), midlet.getInformationform());
        pickFromMenu(midlet.getInfoPickBenchmarkCommand(), midlet.getPickBenchmarkform());
        // Each Back lands one screen earlier: Information, then Welcome.
        press(midlet.getBackCommand(), midlet.getInformationform());
        pickFromMenu(midlet.getBackCommand1(), midlet.getWelcomeForm());
    }

    @Test
    public void runButtonsDoWhatTheirFormsCommandsDo() {
        press(midlet.getMoreInfoCommand(), midlet.getInformationform());
        press(midlet.getInfoPickBenchmarkCommand(), midlet.getPickBenchmarkform());
        // The command comes from an item rather than a form, and must lead to the same screen as
        // the form's command.
        midlet.commandAction(midlet.getRunBabyCommand(), midlet.getStartBabyLabel());
        await(midlet.getChooseInputForm());
        midlet.commandAction(midlet.getOkCommand(), midlet.getOkItem());
        await(midlet.getSsemCanvas());
    }

    @Test
    public void resumesOnTheScreenThatWasShowing() throws Exception {
        press(midlet.getMoreInfoCommand(), midlet.getInformationform());
        Form information = midlet.getInformationform();
        midlet.pauseApp();
        midlet.startApp();
        // Gives any screen change from startApp time to arrive before the checks.
        Thread.sleep(200);
        assertSame(information, midlet.getDisplay().getCurrent());
        // The same form object must come back, not a rebuilt one.
        assertSame(information, midlet.getInformationform());
    }
}
