package hello;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.SsemCanvas;

public class BabySimulator extends MIDlet implements
	CommandListener, ItemCommandListener {

    private boolean midletPaused = false;
    /**
     * Elapsed and baseline are copied from the canvas before each run and used only to compute
     * speedRatio.
     */
    public long elapsed = 0;
    public long baseline = 0;
    /**
     * 0 means too fast to measure; otherwise it is the figure shown and encoded on the results
     * screen.
     */
    public double speedRatio;

    // <editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:|fields|0|
    private Command helpCommand;
    private Command backCommand1;
    private Command backCommand2;
    private Command exitCommand;
    private Command doneCommand;
    private Command runCommand;
    private Command runAgainCommand;
    private Command moreInfoCommand;
    private Command welcomeHelpCommand;
    private Command infoHelpCommand;
    private Command pickProgramCommand;
    private Command chooseProgramCommand;
    private Command moreInfoResultsCommand;
    private Command backCommand;
    private Command okCommand;
    private Form resultsForm;
    private StringItem showResultsItem;
    private StringItem sendResultsItem;
    private StringItem approximationItem;
    private Form welcomeForm;
    private ImageItem imageItem;
    private SsemCanvas ssemCanvas;
    private Form instructionsForm;
    private StringItem instructionsItem;
    private Form pickBenchmarkForm;
    private ChoiceGroup benchmarkChoice;
    private StringItem startBabyItem;
    private StringItem waitItem;
    private Form informationForm;
    private StringItem introItem;
    private StringItem cuttingEdgeItem;
    private StringItem programsItem;
    private StringItem accuracyItem;
    private Form chooseInputForm;
    private StringItem okItem;
    private StringItem originalProgramItem;
    private TextField numberField;
    private Image logoImage;
    //</editor-fold>//GEN-END:|fields|0|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: startMIDlet ">//GEN-BEGIN:|3-startMIDlet|0|3-preAction
    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {//GEN-END:|3-startMIDlet|0|3-preAction
        // write pre-action user code here
        switchDisplayable(null, getWelcomeForm());//GEN-LINE:|3-startMIDlet|1|3-postAction
        // write post-action user code here
    }//GEN-BEGIN:|3-startMIDlet|2|
    //</editor-fold>//GEN-END:|3-startMIDlet|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: resumeMIDlet ">//GEN-BEGIN:|4-resumeMIDlet|0|4-preAction
    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {//GEN-END:|4-resumeMIDlet|0|4-preAction
        // write pre-action user code here
//GEN-LINE:|4-resumeMIDlet|1|4-postAction
        // write post-action user code here
    }//GEN-BEGIN:|4-resumeMIDlet|2|
    //</editor-fold>//GEN-END:|4-resumeMIDlet|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: switchDisplayable ">//GEN-BEGIN:|5-switchDisplayable|0|5-preSwitch
    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {//GEN-END:|5-switchDisplayable|0|5-preSwitch
        // write pre-switch user code here
        Display display = getDisplay();//GEN-BEGIN:|5-switchDisplayable|1|5-postSwitch
        // Records the screen whose command led here under the screen being entered, so goBack can
        // return to it; entering a screen again overwrites its earlier entry. getCurrent() is not
        // used: it may still return a screen that is going, such as the phone's command menu.
        if (commandDisplayable != null && nextDisplayable != null) {
            // Hashtable rejects null keys and values, which the null checks above avoid.
            previousDisplayables.put(nextDisplayable, commandDisplayable);
        }
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }//GEN-END:|5-switchDisplayable|1|5-postSwitch
        // write post-switch user code here
    }//GEN-BEGIN:|5-switchDisplayable|2|
    //</editor-fold>//GEN-END:|5-switchDisplayable|2|

    private Hashtable previousDisplayables = new Hashtable();
    private Displayable commandDisplayable;

    /**
     * Returns to whichever screen last led to the one whose Back was pressed; does nothing when
     * there is no such screen or no recorded predecessor.
     */
    private void goBack() {
        Display display = getDisplay();
        if (commandDisplayable == null) {
            return;
        }
        Displayable returnToDisplayable = (Displayable) previousDisplayables.get(commandDisplayable);
        if (returnToDisplayable != null) {
            // Set directly, not through switchDisplayable, so no reverse link is recorded and the
            // next Back goes one screen further back.
            display.setCurrent(returnToDisplayable);
        }
    }

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: commandAction for Displayables ">//GEN-BEGIN:|7-commandAction|0|7-preCommandAction
    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {//GEN-END:|7-commandAction|0|7-preCommandAction
        // write pre-action user code here
        commandDisplayable = displayable;
        if (displayable == informationForm) {//GEN-BEGIN:|7-commandAction|1|30-preAction
            if (command == backCommand1) {//GEN-END:|7-commandAction|1|30-preAction
                // write pre-action user code here
                goBack();//GEN-LINE:|7-commandAction|2|30-postAction
            // write post-action user code here
            } else if (command == infoHelpCommand) {//GEN-LINE:|7-commandAction|3|32-preAction
                // write pre-action user code here
                switchDisplayable(null, getInstructionsForm());//GEN-LINE:|7-commandAction|4|32-postAction
            // write post-action user code here
            } else if (command == chooseProgramCommand) {//GEN-LINE:|7-commandAction|5|36-preAction
                // write pre-action user code here
                switchDisplayable(null, getPickBenchmarkform());//GEN-LINE:|7-commandAction|6|36-postAction
            // write post-action user code here
            }
        } else if (displayable == chooseInputForm) {//GEN-LINE:|7-commandAction|7|24-preAction
            if (command == backCommand2) {//GEN-END:|7-commandAction|7|24-preAction
                // write pre-action user code here
                goBack();//GEN-LINE:|7-commandAction|8|24-postAction
            // write post-action user code here
            } else if (command == okCommand) {//GEN-LINE:|7-commandAction|9|62-preAction
                // write pre-action user code here
                getSsemCanvas();
                // An empty field holds no number, so the screen stays as it is; NUMERIC allows a
                // leading minus, which the next step folds to positive.
                int userInput;
                try {
                    userInput = Integer.parseInt(numberField.getString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Number needs to be positive.
                ssemCanvas.number = (userInput > 0 ?
                    userInput :
                    - userInput);
                // The selected choice index, 0 to 2, is passed to the canvas.
                ssemCanvas.programIndex =
                        benchmarkChoice.getSelectedIndex();
                // Elapsed and the instruction count are read from the canvas after the number and
                // the program index are set, and before it starts.
                elapsed = ssemCanvas.getElapsed();
                baseline = ssemCanvas.instructionCount;
                // Runs shorter than 1000 time units give a ratio of 0 as a too-fast marker rather
                // than an unreliable figure.
                if (elapsed<1000) {
                    speedRatio = 0;
                } else {
                    // The ratio is 1.2 divided by elapsed over baseline; with elapsed 2000 and
                    // baseline 1000 it is 1.2 / 2 = 0.6.
                    speedRatio = 1.2 / ((double) elapsed / baseline);
                }
                // The canvas is started before and after it becomes current, then run() is called
                // directly on this thread.
                ssemCanvas.start();
                switchDisplayable(null, getSsemCanvas());
                ssemCanvas.start();
                ssemCanvas.run();
            }//GEN-LINE:|7-commandAction|10|62-postAction
            // write post-action user code here
        } else if (displayable == instructionsForm) {//GEN-LINE:|7-commandAction|11|11-preAction
            if (command == pickProgramCommand) {//GEN-END:|7-commandAction|11|11-preAction
                // write pre-action user code here
                switchDisplayable(null, getPickBenchmarkform());//GEN-LINE:|7-commandAction|12|11-postAction
            // write post-action user code here
            }
        } else if (displayable == pickBenchmarkForm) {//GEN-LINE:|7-commandAction|13|17-preAction
            if (command == backCommand) {//GEN-END:|7-commandAction|13|17-preAction
                // write pre-action user code here
                goBack();//GEN-LINE:|7-commandAction|14|17-postAction
            // write post-action user code here
            } else if (command == runCommand) {//GEN-LINE:|7-commandAction|15|20-preAction
                // write pre-action user code here
                //GEN-LINE:|7-commandAction|16|20-postAction
                needsInput();
                // write post-action user code here
            }
        } else if (displayable == resultsForm) {//GEN-LINE:|7-commandAction|17|64-preAction
            if (command == exitCommand) {//GEN-END:|7-commandAction|17|64-preAction
                // write pre-action user code here
                exitMIDlet();//GEN-LINE:|7-commandAction|18|64-postAction
            // write post-action user code here
            } else if (command == moreInfoResultsCommand) {//GEN-LINE:|7-commandAction|19|66-preAction
                // write pre-action user code here
                switchDisplayable(null, getInformationform());//GEN-LINE:|7-commandAction|20|66-postAction
            // write post-action user code here
            } else if (command == runAgainCommand) {//GEN-LINE:|7-commandAction|21|81-preAction
                // write pre-action user code here
                switchDisplayable(null, getPickBenchmarkform());//GEN-LINE:|7-commandAction|22|81-postAction
            // write post-action user code here
            }
        } else if (displayable == ssemCanvas) {//GEN-LINE:|7-commandAction|23|49-preAction
            if (command == helpCommand) {//GEN-END:|7-commandAction|23|49-preAction
                // write pre-action user code here
                switchDisplayable(null, getInformationform());//GEN-LINE:|7-commandAction|24|51-postAction
            // write post-action user code here
            } else if (command == doneCommand) {//GEN-LINE:|7-commandAction|25|57-preAction
                // write pre-action user code here
                ssemCanvas.stop();
                // The results form is shown before its text is filled in, so the labels below
                // update the form already on screen.
                switchDisplayable(null, getResultsForm());//GEN-LINE:|7-commandAction|26|57-postAction
                // A ratio of 0 marks a run judged too short to measure, set when elapsed was below
                // 1000; the message is shown instead of a figure and the encoder is skipped.
                if (speedRatio == 0) {
                    getShowResultsStringItem()
                        .setLabel("Wow! That's fast!");
                    getShowResultsStringItem().setText(
                            "Your phone is too fast to measure properly! " +
                            "Try a different program then we can measure " +
                            "it properly. If you're still having problems " +
                            "contact us. Details are at babyrace.example");
                    return;
                }
                // Keep at most two decimal places
                String speedString =( "" + speedRatio).substring(0, Math.min(("" + speedRatio).length(), ("" + speedRatio).indexOf(".")+3));
                getShowResultsStringItem().setLabel(
                        speedString
                        + " times faster!");
                getShowResultsStringItem().setText(
                    "The computer in your phone is at least "+speedString+" times faster than the first stored program computer. Visit babyrace.example/"+encode4Web(speedRatio)+" to submit it");
                // write post-action user code here
            }
        } else if (displayable == welcomeForm) {//GEN-LINE:|7-commandAction|27|43-preAction
            if (command == welcomeHelpCommand) {//GEN-END:|7-commandAction|27|43-preAction
                // write pre-action user code here
                switchDisplayable(null, getInstructionsForm());//GEN-LINE:|7-commandAction|28|43-postAction
            // write post-action user code here
            } else if (command == moreInfoCommand) {//GEN-LINE:|7-commandAction|29|45-preAction
                // write pre-action user code here
                switchDisplayable(null, getInformationform());//GEN-LINE:|7-commandAction|30|45-postAction
            // write post-action user code here
            }
        }//GEN-BEGIN:|7-commandAction|31|
        //</editor-fold>//GEN-END:|7-commandAction|31|
    }

//<editor-fold defaultstate="collapsed" desc=" Generated Method: exitCommand ">//GEN-BEGIN:|12-getter|0|12-preInit
    /**
     * Returns an initialized instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {//GEN-END:|12-getter|0|12-preInit
            // write pre-init user code here
            exitCommand = new Command("Exit", Command.EXIT, 0);//GEN-BEGIN:|12-getter|1|12-postInit
        }//GEN-END:|12-getter|1|12-postInit
        // write post-init user code here
        return exitCommand;//GEN-BEGIN:|12-getter|2|
    }
    //</editor-fold>//GEN-END:|12-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: resultsForm ">//GEN-BEGIN:|13-getter|0|13-preInit
    /**
     * Returns an initialized instance of resultsForm component.
     * @return the initialized component instance
     */
    public Form getResultsForm() {
        if (resultsForm == null) {//GEN-END:|13-getter|0|13-preInit
            // write pre-init user code here
            resultsForm = new Form("Results", new Item[]{//GEN-BEGIN:|13-getter|1|13-postInit
                getShowResultsStringItem(),
                getSendResultsItem(),
                getApproximationItem()
            });
            resultsForm.addCommand(getExitCommand());
            resultsForm.addCommand(getRunAgainCommand());
            resultsForm.addCommand(getMoreInforesultsCommand());
            resultsForm.setCommandListener(this);//GEN-END:|13-getter|1|13-postInit
            // write post-init user code here
        }//GEN-BEGIN:|13-getter|2|
        return resultsForm;
    }
    //</editor-fold>//GEN-END:|13-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: showResultsItem ">//GEN-BEGIN:|18-getter|0|18-preInit
    /**
     * Returns an initialized instance of showResultsItem component.
     * @return the initialized component instance
     */
    public StringItem getShowResultsStringItem() {
        if (showResultsItem == null) {//GEN-END:|18-getter|0|18-preInit
            // write pre-init user code here
            showResultsItem = new StringItem("", "", Item.PLAIN);//GEN-LINE:|18-getter|1|18-postInit
        // write post-init user code here
        }//GEN-BEGIN:|18-getter|2|
        return showResultsItem;
    }
    //</editor-fold>//GEN-END:|18-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: logoImage ">//GEN-BEGIN:|37-getter|0|37-preInit
    /**
     * Returns an initialized instance of logoImage component.
     * @return the initialized component instance
     */
    public Image getLogoImage() {
        if (logoImage == null) {//GEN-END:|37-getter|0|37-preInit
            // write pre-init user code here
            try {//GEN-BEGIN:|37-getter|1|37-@java.io.IOException
                // On a load failure the image stays null and the stack trace is printed; the
                // getter returns null, and the load is tried again on the next call.
                logoImage = Image.createImage("/logo.gif");
            } catch (IOException e) {//GEN-END:|37-getter|1|37-@java.io.IOException
                e.printStackTrace();
            }//GEN-BEGIN:|37-getter|2|37-postInit
        }//GEN-END:|37-getter|2|37-postInit
        // write post-init user code here
        return logoImage;//GEN-BEGIN:|37-getter|3|
    }
    //</editor-fold>//GEN-END:|37-getter|3|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: welcomeForm ">//GEN-BEGIN:|40-getter|0|40-preInit
    /**
     * Returns an initialized instance of welcomeForm component.
     * @return the initialized component instance
     */
    public Form getWelcomeForm() {
        if (welcomeForm == null) {//GEN-END:|40-getter|0|40-preInit
            // write pre-init user code here
            welcomeForm = new Form("ssemdemo", new Item[]{//GEN-BEGIN:|40-getter|1|40-postInit
                getImageItem()
            });
            welcomeForm.addCommand(getWelcomeHelpCommand());
            welcomeForm.addCommand(getMoreInfoCommand());
            welcomeForm.setCommandListener(this);//GEN-END:|40-getter|1|40-postInit
            // write post-init user code here
        }//GEN-BEGIN:|40-getter|2|
        return welcomeForm;
    }
    //</editor-fold>//GEN-END:|40-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: doneCommand ">//GEN-BEGIN:|47-getter|0|47-preInit
    /**
     * Returns an initialized instance of doneCommand component.
     * @return the initialized component instance
     */
    public Command getStopCommand() {
        if (doneCommand == null) {//GEN-END:|47-getter|0|47-preInit
            // write pre-init user code here
            doneCommand = new Command("Done", Command.STOP, 0);//GEN-LINE:|47-getter|1|47-postInit
        // write post-init user code here
        }//GEN-BEGIN:|47-getter|2|
        return doneCommand;
    }
    //</editor-fold>//GEN-END:|47-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: ssemCanvas ">//GEN-BEGIN:|48-getter|0|48-preInit
    /**
     * Returns an initialized instance of ssemCanvas component.
     * @return the initialized component instance
     */
    public SsemCanvas getSsemCanvas() {
        if (ssemCanvas == null) {//GEN-END:|48-getter|0|48-preInit
            // write pre-init user code here
            ssemCanvas = new SsemCanvas();//GEN-BEGIN:|48-getter|1|48-postInit
            ssemCanvas.setTitle("ssemdemo.example");
            ssemCanvas.addCommand(getStopCommand());
            ssemCanvas.addCommand(getHelpCommand());
            ssemCanvas.setCommandListener(this);//GEN-END:|48-getter|1|48-postInit
            // write post-init user code here
        }//GEN-BEGIN:|48-getter|2|
        return ssemCanvas;
    }
    //</editor-fold>//GEN-END:|48-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: runCommand ">//GEN-BEGIN:|50-getter|0|50-preInit
    /**
     * Returns an initialized instance of runCommand component.
     * @return the initialized component instance
     */
    public Command getRunBabyCommand() {
        if (runCommand == null) {//GEN-END:|50-getter|0|50-preInit
            // write pre-init user code here
            runCommand = new Command("Run Program", Command.OK, 0);//GEN-LINE:|50-getter|1|50-postInit
        // write post-init user code here
        }//GEN-BEGIN:|50-getter|2|
        return runCommand;
    }
    //</editor-fold>//GEN-END:|50-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: instructionsForm ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of instructionsForm component.
     * @return the initialized component instance
     */
    public Form getInstructionsForm() {
        if (instructionsForm == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            instructionsForm = new Form("Instructions", new Item[]{//GEN-BEGIN:|0-getter|1|0-postInit
                getInstructionsItem()
            });
            instructionsForm.addCommand(getPickProgramCommand());
            instructionsForm.setCommandListener(this);//GEN-END:|0-getter|1|0-postInit
            // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return instructionsForm;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: pickBenchmarkForm ">//GEN-BEGIN:|10-getter|0|10-preInit
    /**
     * Returns an initialized instance of pickBenchmarkForm component.
     * @return the initialized component instance
     */
    public Form getPickBenchmarkform() {
        if (pickBenchmarkForm == null) {//GEN-END:|10-getter|0|10-preInit
            // write pre-init user code here
            pickBenchmarkForm = new Form("Choose Program", new Item[]{//GEN-BEGIN:|10-getter|1|10-postInit
                getBenchmarkChoiceGroup(),
                getStartBabyLabel(),
                getWaitItem()
            });
            pickBenchmarkForm.addCommand(getRunBabyCommand());
            pickBenchmarkForm.addCommand(getBackCommand());
            pickBenchmarkForm.setCommandListener(this);//GEN-END:|10-getter|1|10-postInit
            // write post-init user code here
        }//GEN-BEGIN:|10-getter|2|
        return pickBenchmarkForm;
    }
    //</editor-fold>//GEN-END:|10-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: informationform ">//GEN-BEGIN:|22-getter|0|22-preInit
    /**
     * Returns an initialized instance of informationform component.
     * @return the initialized component instance
     */
    public Form getInformationform() {
        if (informationForm == null) {//GEN-END:|22-getter|0|22-preInit
            // write pre-init user code here
            informationForm = new Form("Information", new Item[]{//GEN-BEGIN:|22-getter|1|22-postInit
                getIntroItem(),
                getCuttingEdgeItem(),
                getProgramsItem(),
                getAccuracyItem()
            });
            informationForm.addCommand(getInfoHelpCommand());
            informationForm.addCommand(getInfoPickBenchmarkCommand());
            informationForm.addCommand(getBackCommand1());
            informationForm.setCommandListener(this);//GEN-END:|22-getter|1|22-postInit
            // write post-init user code here
        }//GEN-BEGIN:|22-getter|2|
        return informationForm;
    }
    //</editor-fold>//GEN-END:|22-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: introItem ">//GEN-BEGIN:|23-getter|0|23-preInit
    /**
     * Returns an initialized instance of introItem component.
     * @return the initialized component instance
     */
    public StringItem getIntroItem() {
        if (introItem == null) {//GEN-END:|23-getter|0|23-preInit
            // write pre-init user code here
            introItem = new StringItem("Pitch your phone against the baby.","This application compares the speed of the computer in your phone with the ‘Baby’. In 60 years, computers have come a long way. They’re now small enough to be carried around in your pocket. In fact, you might not have realised that you were using a computer now, they’re in all mobile phones and many gadgets like mp3 players, cameras, sat-navs, etc. Not only are computers smaller, but they’re a lot more efficient using less electricity and running faster.", Item.PLAIN);//GEN-LINE:|23-getter|1|23-postInit
        // write post-init user code here
        }//GEN-BEGIN:|23-getter|2|
        return introItem;
    }
    //</editor-fold>//GEN-END:|23-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: cuttingEdgeItem ">//GEN-BEGIN:|31-getter|0|31-preInit
    /**
     * Returns an initialized instance of cuttingEdgeItem component.
     * @return the initialized component instance
     */
    public StringItem getCuttingEdgeItem() {
        if (cuttingEdgeItem == null) {//GEN-END:|31-getter|0|31-preInit
            // write pre-init user code here
            cuttingEdgeItem = new StringItem("Cutting Edge", "Research continues today at the University of Manchester to produce computers that are even more efficient, allowing devices to have a longer battery life and perform more features. For more information visit www.ssemdemo.example.");//GEN-LINE:|31-getter|1|31-postInit
        // write post-init user code here
        }//GEN-BEGIN:|31-getter|2|
        return cuttingEdgeItem;
    }
    //</editor-fold>//GEN-END:|31-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: runAgainCommand ">//GEN-BEGIN:|78-getter|0|78-preInit
    /**
     * Returns an initialized instance of runAgainCommand component.
     * @return the initialized component instance
     */
    public Command getRunAgainCommand() {
        if (runAgainCommand == null) {//GEN-END:|78-getter|0|78-preInit
            // write pre-init user code here
            runAgainCommand = new Command("Run again", Command.ITEM, 0);//GEN-LINE:|78-getter|1|78-postInit
        // write post-init user code here
        }//GEN-BEGIN:|78-getter|2|
        return runAgainCommand;
    }
    //</editor-fold>//GEN-END:|78-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: benchmarkChoice ">//GEN-BEGIN:|52-getter|0|52-preInit
    /**
     * Returns an initialized instance of benchmarkChoice component.
     * @return the initialized component instance
     */
    public ChoiceGroup getBenchmarkChoiceGroup() {
        if (benchmarkChoice == null) {//GEN-END:|52-getter|0|52-preInit
            // write pre-init user code here
            benchmarkChoice = new ChoiceGroup("Select Program", Choice.EXCLUSIVE);//GEN-BEGIN:|52-getter|1|52-postInit
            benchmarkChoice.append("Noodle Timer", null);
            benchmarkChoice.append("Curve", null);
            benchmarkChoice.append("Highest Factor. The Original Program", null);
            // The third entry, "Highest Factor", is selected by default, so Run leads to the
            // number-entry form unless another entry is chosen.
            benchmarkChoice.setSelectedFlags(new boolean[]{false, false, true});
            benchmarkChoice.setFont(0, Font.getDefaultFont());
            benchmarkChoice.setFont(1, Font.getDefaultFont());
            benchmarkChoice.setFont(2, Font.getDefaultFont());//GEN-END:|52-getter|1|52-postInit
            // write post-init user code here
        }//GEN-BEGIN:|52-getter|2|
        return benchmarkChoice;
    }
    //</editor-fold>//GEN-END:|52-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: imageItem ">//GEN-BEGIN:|41-getter|0|41-preInit
    /**
     * Returns an initialized instance of imageItem component.
     * @return the initialized component instance
     */
    public ImageItem getImageItem() {
        if (imageItem == null) {//GEN-END:|41-getter|0|41-preInit
            // write pre-init user code here
            imageItem = new ImageItem("", getLogoImage(), ImageItem.LAYOUT_CENTER | Item.LAYOUT_VCENTER, "<Missing Image>");//GEN-LINE:|41-getter|1|41-postInit
        // write post-init user code here
        }//GEN-BEGIN:|41-getter|2|
        return imageItem;
    }
    //</editor-fold>//GEN-END:|41-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: welcomeHelpCommand ">//GEN-BEGIN:|44-getter|0|44-preInit
    /**
     * Returns an initialized instance of welcomeHelpCommand component.
     * @return the initialized component instance
     */
    public Command getWelcomeHelpCommand() {
        if (welcomeHelpCommand == null) {//GEN-END:|44-getter|0|44-preInit
            // write pre-init user code here
            welcomeHelpCommand = new Command("Help", Command.HELP, 0);//GEN-LINE:|44-getter|1|44-postInit
        // write post-init user code here
        }//GEN-BEGIN:|44-getter|2|
        return welcomeHelpCommand;
    }
    //</editor-fold>//GEN-END:|44-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: moreInfoCommand ">//GEN-BEGIN:|46-getter|0|46-preInit
    /**
     * Returns an initialized instance of moreInfoCommand component.
     * @return the initialized component instance
     */
    public Command getMoreInfoCommand() {
        if (moreInfoCommand == null) {//GEN-END:|46-getter|0|46-preInit
            // write pre-init user code here
            moreInfoCommand = new Command("More Information", "Read more about comparing your phone with the baby", Command.ITEM, 0);//GEN-LINE:|46-getter|1|46-postInit
        // write post-init user code here
        }//GEN-BEGIN:|46-getter|2|
        return moreInfoCommand;
    }
    //</editor-fold>//GEN-END:|46-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: instructionsItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of instructionsItem component.
     * @return the initialized component instance
     */
    public StringItem getInstructionsItem() {
        if (instructionsItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            instructionsItem = new StringItem("Race the Baby!", "Select the sample program to run. After a couple of seconds you will see a grid of green dots, just as would be seen on the original display. After the program finishes you will be told how fast your phone is, compared with the first computer. Enter the results at babyrace.example to compare your phone with others’ mobiles.");//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return instructionsItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: pickProgramCommand ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of pickProgramCommand component.
     * @return the initialized component instance
     */
    public Command getPickProgramCommand() {
        if (pickProgramCommand == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            pickProgramCommand = new Command("Pick program to run", Command.ITEM, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return pickProgramCommand;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: infoHelpCommand ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of infoHelpCommand component.
     * @return the initialized component instance
     */
    public Command getInfoHelpCommand() {
        if (infoHelpCommand == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            infoHelpCommand = new Command("Help", Command.HELP, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return infoHelpCommand;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: chooseProgramCommand ">//GEN-BEGIN:|34-getter|0|34-preInit
    /**
     * Returns an initialized instance of chooseProgramCommand component.
     * @return the initialized component instance
     */
    public Command getInfoPickBenchmarkCommand() {
        if (chooseProgramCommand == null) {//GEN-END:|34-getter|0|34-preInit
            // write pre-init user code here
            chooseProgramCommand = new Command("Choose program to run", Command.ITEM, 0);//GEN-LINE:|34-getter|1|34-postInit
        // write post-init user code here
        }//GEN-BEGIN:|34-getter|2|
        return chooseProgramCommand;
    }
    //</editor-fold>//GEN-END:|34-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendResultsItem ">//GEN-BEGIN:|70-getter|0|70-preInit
    /**
     * Returns an initialized instance of sendResultsItem component.
     * @return the initialized component instance
     */
    public StringItem getSendResultsItem() {
        if (sendResultsItem == null) {//GEN-END:|70-getter|0|70-preInit
            // write pre-init user code here
            sendResultsItem = new StringItem("Send results to babyrace.example", "to see if you can top our table and find out how your phone compares with others. We’d like to get results from a range of mobiles and can only do it with your help!");//GEN-LINE:|70-getter|1|70-postInit
        // write post-init user code here
        }//GEN-BEGIN:|70-getter|2|
        return sendResultsItem;
    }
    //</editor-fold>//GEN-END:|70-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: StartBabyLabel ">//GEN-BEGIN:|55-getter|0|55-preInit
    /**
     * Returns an initialized instance of StartBabyLabel component.
     * @return the initialized component instance
     */
    public StringItem getStartBabyLabel() {
        if (startBabyItem == null) {//GEN-END:|55-getter|0|55-preInit
            // write pre-init user code here
            startBabyItem = new StringItem("Start the baby!", "Run", Item.BUTTON);//GEN-BEGIN:|55-getter|1|55-postInit
            // The Run button raises runCommand through the item listener, which hands it on to
            // this form's handler, so it reaches needsInput like the form's own Run command.
            startBabyItem.addCommand(getRunBabyCommand());
            startBabyItem.setItemCommandListener(this);//GEN-END:|55-getter|1|55-postInit
        // write post-init user code here
        }//GEN-BEGIN:|55-getter|2|
        return startBabyItem;
    }
    //</editor-fold>//GEN-END:|55-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: moreInforesultsCommand ">//GEN-BEGIN:|65-getter|0|65-preInit
    /**
     * Returns an initialized instance of moreInforesultsCommand component.
     * @return the initialized component instance
     */
    public Command getMoreInforesultsCommand() {
        if (moreInfoResultsCommand == null) {//GEN-END:|65-getter|0|65-preInit
            // write pre-init user code here
            moreInfoResultsCommand = new Command("More Information", Command.ITEM, 0);//GEN-LINE:|65-getter|1|65-postInit
        // write post-init user code here
        }//GEN-BEGIN:|65-getter|2|
        return moreInfoResultsCommand;
    }
    //</editor-fold>//GEN-END:|65-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: commandAction for Items ">//GEN-BEGIN:|7-commandAction|33|
public void commandAction(Command command, Item item) {
        // An item's command does what the same command does on the form showing the item.
        commandAction(command, getDisplay().getCurrent());
    }//GEN-END:|7-commandAction|33|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: waitItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of waitItem component.
     * @return the initialized component instance
     */
    public StringItem getWaitItem() {
        if (waitItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            waitItem = new StringItem("You may have to wait a few seconds before it runs", null);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return waitItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: approximationItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of approximationItem component.
     * @return the initialized component instance
     */
    public StringItem getApproximationItem() {
        if (approximationItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            approximationItem = new StringItem("[*]", "This number is an approximation; the actual speed of the computer in your phone will be faster than this number as it performs other tasks such as talking to the phone network. To learn more visit the website.");//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return approximationItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: backCommand ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            backCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return backCommand;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    /**
     * If the user chooses the "Highest Factor"
     * benchmark, needsInput() doesn't go straight to the canvas
     * but asks for the number first.
     */
    public void needsInput() {
        // Index 2 is the "Highest Factor" entry, the third item appended to the choice group;
        // reordering the entries changes which program asks for input.
        if (benchmarkChoice.getSelectedIndex() == 2) {
            // Highest factor program, go to ChooseInputForm
            switchDisplayable(null, getChooseInputForm());
        } else {
            // The getter is called for its side effect of creating the canvas, since the field is
            // used directly afterwards.
            getSsemCanvas();
            ssemCanvas.programIndex = benchmarkChoice.getSelectedIndex();
            elapsed = ssemCanvas.getElapsed();
            baseline = ssemCanvas.instructionCount;
            // As in the highest-factor branch, a run under 1000 ms gives the too-fast marker 0.
            speedRatio = elapsed < 1000 ? 0 : 1.2/ ((double) elapsed / baseline);
            ssemCanvas.start();
            switchDisplayable(null, getSsemCanvas());
            ssemCanvas.start();
            ssemCanvas.run();
        }
    }
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: okCommand ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            okCommand = new Command("Ok", Command.OK, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return okCommand;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: chooseInputForm ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of chooseInputForm component.
     * @return the initialized component instance
     */
    public Form getChooseInputForm() {
        if (chooseInputForm == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            chooseInputForm = new Form("Choose Value", new Item[]{//GEN-BEGIN:|0-getter|1|0-postInit
                getOriginalProgramItem(),
                getUserNumberTextField(),
                getOkItem()
            });
            chooseInputForm.addCommand(getOkCommand());
            chooseInputForm.addCommand(getBackCommand2());
            chooseInputForm.setCommandListener(this);//GEN-END:|0-getter|1|0-postInit
            // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return chooseInputForm;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: numberField ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of numberField component.
     * @return the initialized component instance
     */
    public TextField getUserNumberTextField() {
        if (numberField == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            numberField = new TextField("Choose number", "989", 32, TextField.NUMERIC);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return numberField;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: originalProgramItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of originalProgramItem component.
     * @return the initialized component instance
     */
    public StringItem getOriginalProgramItem() {
        if (originalProgramItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            originalProgramItem = new StringItem("Original Program", "Find the highest factor of...");//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return originalProgramItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: okItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of okItem component.
     * @return the initialized component instance
     */
    public StringItem getOkItem() {
        if (okItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            okItem = new StringItem("", "Run" , Item.BUTTON);//GEN-BEGIN:|0-getter|1|0-postInit
            // Like the Run button on the program list, this item's Ok goes to the item handler,
            // which hands it on to this form's handler.
            okItem.addCommand(getOkCommand());
            okItem.setItemCommandListener(this);//GEN-END:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return okItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: helpCommand ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of helpCommand component.
     * @return the initialized component instance
     */
    public Command getHelpCommand() {
        if (helpCommand == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            helpCommand = new Command("Help", Command.HELP, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return helpCommand;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: backCommand1 ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of backCommand1 component.
     * @return the initialized component instance
     */
    public Command getBackCommand1() {
        if (backCommand1 == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            backCommand1 = new Command("Back", Command.BACK, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return backCommand1;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: backCommand2 ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of backCommand2 component.
     * @return the initialized component instance
     */
    public Command getBackCommand2() {
        if (backCommand2 == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            backCommand2 = new Command("Back", Command.BACK, 0);//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return backCommand2;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: programsItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of programsItem component.
     * @return the initialized component instance
     */
    public StringItem getProgramsItem() {
        if (programsItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            programsItem = new StringItem("The Programs", "The Highest Factor finds the highest factor and is the original program that ran 60 years ago. The noodle timer was written by Kenji Tanaka from Japan and times about 3 minutes to cook noodles. The curve program was written by Erik Lindqvist from Sweden to draw a parabola. For more info see the website.");//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return programsItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Getter: accuracyItem ">//GEN-BEGIN:|0-getter|0|0-preInit
    /**
     * Returns an initialized instance of accuracyItem component.
     * @return the initialized component instance
     */
    public StringItem getAccuracyItem() {
        if (accuracyItem == null) {//GEN-END:|0-getter|0|0-preInit
            // write pre-init user code here
            accuracyItem = new StringItem("Accuracy", "The results are only an approximation; the actual speed of the computer in your phone will be faster than this number as it performs other tasks such as talking to the phone network. To learn more visit the website.");//GEN-LINE:|0-getter|1|0-postInit
        // write post-init user code here
        }//GEN-BEGIN:|0-getter|2|
        return accuracyItem;
    }
    //</editor-fold>//GEN-END:|0-getter|2|

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

	/**
     * Exits MIDlet.
	 */
    public void exitMIDlet() {
        // Clearing the current screen passes a null next screen; the null check in
        // switchDisplayable keeps that out of the history table.
        switchDisplayable (null, null);
        destroyApp(true);
        notifyDestroyed();
	}

    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // The first start shows the welcome screen; a start after pauseApp resumes without
        // resetting the screens.
        if (midletPaused) {
            resumeMIDlet ();
        } else {
            startMIDlet ();
        }
        // Cleared after either branch, so only a pause that comes before a start leads to the
        // resume path.
        midletPaused = false;
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Encodes the speed (in hundredths) as a base-34 string of
     * letters a-z followed by digits 2-9.
     */
    public String encode4Web(double speed) {
        // Truncates to whole hundredths before encoding, so 12.345 becomes 1234 and any fraction
        // below 0.01 is dropped.
        int encode = (int)(speed*100);
        String encoded = "";
        // Emits base-34 digits from least to most significant, each prepended, until one digit
        // remains. Example: 1234 = 36*34 + 10, then 36 = 1*34 + 2, leaving 1, giving "bck".
        while (encode > 33) {
            int rest = encode % 34;
            encode = encode / 34;
            // Digit values 0-25 map to 'a'-'z' and 26-33 map to '2'-'9', so the output never
            // contains '0' or '1'.
            if (rest < 26) {
                encoded = (char)('a' + rest) + encoded;
            } else {
                encoded = (char)('2' + (rest - 26)) + encoded;
            }
        }
        // The last remaining value is always below 34 here and is written as the leading digit; an
        // input of 0 encodes as "a".
        if (encode < 26) {
            encoded = (char)('a' + encode) + encoded;
        } else {
            encoded = (char)('2' + (encode - 26)) + encoded;
        }
        return encoded;
    }
}
