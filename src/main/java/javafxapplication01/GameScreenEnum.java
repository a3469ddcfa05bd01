/*
 * Builds and swaps the game's screens, one enum constant per screen, each drawing its nodes into
 * the shared JavaPuzzleBall.root. Every constant except WIN starts loadScreen by calling
 * unloadPrevious, which stops any Video and any animation registered through playScreenAnimation,
 * then installs a new clipped Group root in a new Scene; only then does the screen record itself
 * in currentScreen and add its nodes. Because each load makes a new Scene, key and mouse handlers
 * set on the old scene stop applying once the next screen appears. Level screens lay out
 * LevelButton grids, and Delete on them erases saved progress for that level type and reloads the
 * screen.
 */
package javafxapplication01;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.animation.FadeTransitionBuilder;
import javafx.animation.Interpolator;
import javafx.animation.ParallelTransition;
import javafx.animation.ParallelTransitionBuilder;
import javafx.animation.SequentialTransition;
import javafx.animation.SequentialTransitionBuilder;
import javafx.animation.TranslateTransition;
import javafx.animation.TranslateTransitionBuilder;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.VPos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.GaussianBlur;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.media.AudioClip;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

/**
 * Each constant overrides loadScreen, and the shared static helpers below draw the common parts:
 * the black edge bands, the LCD title and the falling-ball animation.
 */
public enum GameScreenEnum {
    LEGAL {
        @Override
        public void loadScreen() {
            // The scene whose handlers are set at the end of this method is the one unloadPrevious
            // installs here, so this call has to come before those handlers are registered.
            unloadPrevious();
            currentScreen = LEGAL;
            addOutsideEdge();

            // Relative resource names resolve against this class's package, so the images are
            // looked up under javafxapplication01/Images.
            final Image image01 = new Image(getClass().getResourceAsStream("Images/LegalScreen01.png"));
            final ImageView imageView01 = new ImageView(image01);
            imageView01.setPreserveRatio(true);
            imageView01.setSmooth(true);
            // Preserving the ratio with a fit width of 1280 makes the image span the full logical
            // width, while its height follows from the image's own proportions.
            imageView01.setFitWidth(1280);

            GaussianBlur gaussianBlur = new GaussianBlur();
            gaussianBlur.setRadius(4);
            imageView01.setEffect(gaussianBlur);

            final Image image02 = new Image(getClass().getResourceAsStream("Images/LegalScreen02.png"));
            final ImageView imageView02 = new ImageView(image02);
            imageView02.setPreserveRatio(true);
            imageView02.setSmooth(true);
            imageView02.setFitWidth(1280);

            // A 100 by 200 bar with its top-left corner at (200,150), which the translate
            // transition below slides to the right.
            final Rectangle rect1 = new Rectangle(200, 150, 100, 200);
            // Proportional coordinates from (0,0) to (1,0) run the gradient left to right across
            // the bar's width: black at the left, red at 90 percent and white at the right edge.
            LinearGradient gradient1 = new LinearGradient(0, 0, 1, 0, true, CycleMethod.NO_CYCLE, new Stop[]{
                new Stop(0, Color.BLACK),
                new Stop(0.9, Color.rgb(255, 0, 0)),
                new Stop(1, Color.WHITE)});
            rect1.setFill(gradient1);

            // No fill is set, so the rectangle keeps the Rectangle default of black and covers the
            // whole 1280x720 area until it fades out.
            final Rectangle rect2 = new Rectangle(0, 0, 1280, 720);

            //Fade-out transition for rect2
            final FadeTransition ft = new FadeTransition();
            ft.setDuration(Duration.seconds(2));
            ft.setNode(rect2);
            ft.setFromValue(1.0);
            ft.setToValue(0.0);
            // This first handler runs after rect2 has faded, then reuses the same transition for a
            // second fade on imageView02.
            ft.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent eh) {
                    // A two-second hold keeps imageView02 on screen before it starts to fade.
                    ft.setDelay(Duration.seconds(2));
                    ft.setDuration(Duration.seconds(2));
                    ft.setNode(imageView02);
                    ft.setFromValue(1.0);
                    ft.setToValue(0.0);
                    ft.play();
                    // Replacing the handler after play() still takes effect, because onFinished is
                    // read when the run ends. The second fade therefore ends the chain and loads
                    // the main menu, rather than running the reconfiguration again.
                    ft.setOnFinished(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent eh) {
                            unloadPrevious();
                            MAINMENU.loadScreen();
                        }
                    });
                }
            });

            //Horizontal translation transition for rect1
            final TranslateTransition tt = new TranslateTransition();
            // Total time before the main menu appears on its own: 0.25 s delay, 4 s slide, 2 s
            // fade of rect2, 2 s hold and 2 s fade of imageView02, which is 10.25 s.
            tt.setDelay(Duration.seconds(0.25));
            tt.setDuration(Duration.seconds(4));
            tt.setInterpolator(Interpolator.LINEAR);
            tt.setNode(rect1);
            // There is no fromX, so the slide starts at translateX 0 and ends at 780, which moves
            // the bar from x 200 to 980 (right edge 1080).
            tt.setToX(1280 - 500);
            tt.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent eh) {
                    // Hiding the top image and the bar when the fade starts uncovers rect2, whose
                    // fade-out then reveals imageView02 underneath.
                    ft.play();
                    imageView01.setVisible(false);
                    rect1.setVisible(false);
                }
            });
            tt.play();

            // Later children are drawn on top, so imageView01 is the top layer, then rect1, then
            // rect2, with imageView02 at the bottom.
            JavaPuzzleBall.root.getChildren().addAll(imageView02, rect2, rect1, imageView01);

            // Any click skips the sequence. Both transitions are stopped first because stop() does
            // not fire onFinished, so the timed chain cannot load the main menu a second time.
            JavaPuzzleBall.getPrimaryStage().getScene().setOnMousePressed(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent me) {
                    tt.stop();
                    ft.stop();
                    unloadPrevious();
                    MAINMENU.loadScreen();
                }
            });

            // Any key press skips the sequence in the same way as a mouse press.
            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    tt.stop();
                    ft.stop();
                    unloadPrevious();
                    MAINMENU.loadScreen();
                }
            });
        }
    },

    MAINMENU {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = MAINMENU;

            addOutsideEdge();
            try {
                // If the video cannot be created, the exception is logged at SEVERE and the menu
                // is still built without it.
                new Video(38.5);
            } catch (Exception ex) {
                Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
            // The five buttons share x 880 and each carries the action its click will run. The gap
            // between Lambda (410) and Credits (520) is larger than the 80-pixel step used above
            // it.
            UIButton basic = new UIButton(880, 250, "Basic", UIButtonEnum.BIG, UIButtonActionsEnum.BASICMENU);
            UIButton inheritance = new UIButton(880, 330, "Inheritance", UIButtonEnum.BIG, UIButtonActionsEnum.INHERITANCEMENU);
            UIButton lambda = new UIButton(880, 410, "Lambda", UIButtonEnum.BIG, UIButtonActionsEnum.LAMBDAMENU);
            UIButton credits = new UIButton(880, 520, "Credits", UIButtonEnum.BIG, UIButtonActionsEnum.CREDITS);
            UIButton quit = new UIButton(880, 600, "Quit", UIButtonEnum.BIG, UIButtonActionsEnum.QUITGAME);
            JavaPuzzleBall.root.getChildren().addAll(basic.getImageView(), basic.getLabel(),
                    inheritance.getImageView(), inheritance.getLabel(),
                    lambda.getImageView(), lambda.getLabel(),
                    credits.getImageView(), credits.getLabel(),
                    quit.getImageView(), quit.getLabel());

            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            // The newline in the label makes the title two lines, which stay centered inside the
            // title's 720-pixel wrapping width.
            addScreenTitle(48, Color.LIME, "Java Puzzle Ball\n(Version 2.6)", lcdImage);
        }
    },
    CREDITS {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = CREDITS;

            addOutsideEdge();
            UIButton mainMenu = new UIButton(25, 600, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
            // Two scrolling text panels are fed from text resources, one at (30,240) and one at
            // (660,360).
            new ScrollingLCD(30, 240, "Text/Names.txt").drawObject();
            new ScrollingLCD(660, 360, "Text/Legal.txt").drawObject();
            JavaPuzzleBall.root.getChildren().addAll(mainMenu.getImageView(), mainMenu.getLabel());

            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            addScreenTitle(48, Color.LIME, "Credits", lcdImage);

            // Credits-only shortcuts: T or F1 opens the tutorial levels, and 4 or 6 jumps straight
            // to a lambda level. Any other key does nothing.
            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    if (t.getCode().equals(KeyCode.T) || t.getCode().equals(KeyCode.F1)) {
                        // This anonymous handler also lives in the javafxapplication01 package, so
                        // the relative audio path resolves against the same package as the images.
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        unloadPrevious();
                        TUTORIALLEVELS.loadScreen();
                        // The level type is set after the tutorial screen has loaded; the screen's
                        // own setup does not set it.
                        Level.setLevelType(UIButtonEnum.TUTORIALLEVEL);
                    } else if (t.getCode().equals(KeyCode.DIGIT4) || t.getCode().equals(KeyCode.NUMPAD4)) {
                        //Play happy sound
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Go to level 204
                        UIButtonActionsEnum.LAMBDALEVEL.onClick("204");
                    } else if (t.getCode().equals(KeyCode.DIGIT6) || t.getCode().equals(KeyCode.NUMPAD6)) {
                        //Play happy sound
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Go to level 206
                        UIButtonActionsEnum.LAMBDALEVEL.onClick("206");
                    }
                }
            });
        }
    },
    /**
     * The tutorial screen shows five level buttons in one row, the falling-ball decoration and a
     * button leading to the basic puzzles.
     */
    TUTORIALLEVELS {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = TUTORIALLEVELS;

            addOutsideEdge();
            UIButton mainMenu = new UIButton(25, 600, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
            JavaPuzzleBall.root.getChildren().addAll(mainMenu.getImageView(), mainMenu.getLabel());
            final Image dukeImage = new Image(getClass().getResourceAsStream("Images/Duke.png"));
            final Image gloveImage = new Image(getClass().getResourceAsStream("Images/Glove.png"));
            final Image ballImage = new Image(getClass().getResourceAsStream("Images/Ball.png"));
            addDukeTutorialImage(dukeImage, gloveImage, ballImage);
            UIButton basic = new UIButton(905, 600, "Basic Puzzles", UIButtonEnum.MED, UIButtonActionsEnum.LEVELSELECT);
            JavaPuzzleBall.root.getChildren().addAll(basic.getImageView(), basic.getLabel());

            // Level buttons step 250 pixels to the right, starting at x 40, so five fit in one
            // row: 40, 290, 540, 790 and 1040.
            LevelButton.createLevelButton(40, 225, "01", UIButtonEnum.TUTORIALLEVEL, UIButtonActionsEnum.TUTORIALLEVEL);
            LevelButton.createLevelButton(290, 225, "02", UIButtonEnum.TUTORIALLEVEL, UIButtonActionsEnum.TUTORIALLEVEL);
            LevelButton.createLevelButton(540, 225, "03", UIButtonEnum.TUTORIALLEVEL, UIButtonActionsEnum.TUTORIALLEVEL);
            LevelButton.createLevelButton(790, 225, "04", UIButtonEnum.TUTORIALLEVEL, UIButtonActionsEnum.TUTORIALLEVEL);
            LevelButton.createLevelButton(1040, 225, "05", UIButtonEnum.TUTORIALLEVEL, UIButtonActionsEnum.TUTORIALLEVEL);
            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            addScreenTitle(48, Color.KHAKI, "Tutorial Puzzles", lcdImage);

            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    // Only Delete is handled. Rebuilding the screen after wiping the save data
                    // lets the level buttons redraw from the now-empty progress.
                    if (t.getCode().equals(KeyCode.DELETE)) {
                        //Delete saved data for these levels
                        SaveData.deleteSaveData(UIButtonEnum.TUTORIALLEVEL);
                        //Play noise
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Recall the level select so the progress is updated
                        unloadPrevious();
                        // Reloading installs a new scene and registers a fresh copy of this
                        // handler on it, so Delete keeps working after the reload.
                        TUTORIALLEVELS.loadScreen();
                    }
                }
            });
        }
    },
    /**
     * The basic screen lays out twelve level buttons in rows of five on a 250 by 125 pixel grid
     * starting at (40,225).
     */
    BASICLEVELS {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = BASICLEVELS;

            addOutsideEdge();
            UIButton mainMenu = new UIButton(25, 600, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
            // The right-hand button of all four level screens passes
            // UIButtonActionsEnum.LEVELSELECT; only its label differs between screens.
            UIButton inheritance = new UIButton(905, 600, "Inheritance Puzzles", UIButtonEnum.MED, UIButtonActionsEnum.LEVELSELECT);

            LevelButton.createLevelButton(40, 225, "01", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(290, 225, "02", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(540, 225, "03", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);

            LevelButton.createLevelButton(790, 225, "04", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(1040, 225, "05", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            // The sixth button wraps to the second row: x returns to 40 and y grows by 125 to 350.
            LevelButton.createLevelButton(40, 350, "06", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);

            LevelButton.createLevelButton(290, 350, "07", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(540, 350, "08", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(790, 350, "09", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);

            LevelButton.createLevelButton(1040, 350, "10", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(40, 475, "11", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            LevelButton.createLevelButton(290, 475, "12", UIButtonEnum.BASICLEVEL, UIButtonActionsEnum.BASICLEVEL);
            JavaPuzzleBall.root.getChildren().addAll(mainMenu.getImageView(), mainMenu.getLabel(), inheritance.getImageView(), inheritance.getLabel());
            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            addScreenTitle(48, Color.VIOLET, "Basic Puzzles", lcdImage);

            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    if (t.getCode().equals(KeyCode.DELETE)) {
                        //Delete saved data for these levels
                        SaveData.deleteSaveData(UIButtonEnum.BASICLEVEL);
                        //Play noise
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Recall the level select so the progress is updated
                        unloadPrevious();
                        BASICLEVELS.loadScreen();
                    }
                }
            });
        }
    },
    /**
     * The inheritance screen has only four level buttons, shifted to start at x 165 instead of 40,
     * and it also shows the falling-ball decoration.
     */
    INHERITANCELEVELS {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = INHERITANCELEVELS;

            addOutsideEdge();
            UIButton mainMenu = new UIButton(25, 600, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
            UIButton lambda = new UIButton(905, 600, "Lambda Puzzles", UIButtonEnum.MED, UIButtonActionsEnum.LEVELSELECT);
            LevelButton.createLevelButton(165, 225, "01", UIButtonEnum.INHERITANCELEVEL, UIButtonActionsEnum.INHERITANCELEVEL);
            LevelButton.createLevelButton(415, 225, "02", UIButtonEnum.INHERITANCELEVEL, UIButtonActionsEnum.INHERITANCELEVEL);
            LevelButton.createLevelButton(665, 225, "03", UIButtonEnum.INHERITANCELEVEL, UIButtonActionsEnum.INHERITANCELEVEL);
            LevelButton.createLevelButton(915, 225, "04", UIButtonEnum.INHERITANCELEVEL, UIButtonActionsEnum.INHERITANCELEVEL);
            final Image dukeImage = new Image(getClass().getResourceAsStream("Images/Duke.png"));
            final Image gloveImage = new Image(getClass().getResourceAsStream("Images/Glove.png"));
            final Image ballImage = new Image(getClass().getResourceAsStream("Images/Ball.png"));
            addDukeTutorialImage(dukeImage, gloveImage, ballImage);

            JavaPuzzleBall.root.getChildren().addAll(mainMenu.getImageView(), mainMenu.getLabel(), lambda.getImageView(), lambda.getLabel());

            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            addScreenTitle(48, Color.TURQUOISE, "Inheritance Puzzles", lcdImage);

            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    if (t.getCode().equals(KeyCode.DELETE)) {
                        //Delete saved data for these levels
                        SaveData.deleteSaveData(UIButtonEnum.INHERITANCELEVEL);
                        //Play noise
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Recall the level select so the progress is updated
                        unloadPrevious();
                        INHERITANCELEVELS.loadScreen();
                    }
                }
            });
        }
    },
    /**
     * The lambda screen fills three full rows of five buttons, numbered 01 to 15.
     */
    LAMBDALEVELS {
        @Override
        public void loadScreen() {
            unloadPrevious();
            currentScreen = LAMBDALEVELS;

            addOutsideEdge();
            UIButton mainMenu = new UIButton(25, 600, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
            UIButton basic = new UIButton(905, 600, "Basic Puzzles", UIButtonEnum.MED, UIButtonActionsEnum.LEVELSELECT);
            LevelButton.createLevelButton(40, 225, "01", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(290, 225, "02", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(540, 225, "03", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(790, 225, "04", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(1040, 225, "05", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(40, 350, "06", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(290, 350, "07", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(540, 350, "08", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(790, 350, "09", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(1040, 350, "10", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(40, 475, "11", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(290, 475, "12", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(540, 475, "13", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(790, 475, "14", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);
            LevelButton.createLevelButton(1040, 475, "15", UIButtonEnum.LAMBDALEVEL, UIButtonActionsEnum.LAMBDALEVEL);

            JavaPuzzleBall.root.getChildren().addAll(mainMenu.getImageView(), mainMenu.getLabel(), basic.getImageView(), basic.getLabel());

            final Image lcdImage = new Image(getClass().getResourceAsStream("Images/LCD.png"));
            addScreenTitle(48, Color.ORANGE, "Lambda Puzzles", lcdImage);

            JavaPuzzleBall.getPrimaryStage().getScene().setOnKeyPressed(new EventHandler<KeyEvent>() {
                @Override
                public void handle(KeyEvent t) {
                    if (t.getCode().equals(KeyCode.DELETE)) {
                        //Delete saved data for these levels
                        SaveData.deleteSaveData(UIButtonEnum.LAMBDALEVEL);
                        //Play noise
                        new AudioClip(this.getClass().getResource("Audio/Note4.wav").toString()).play();
                        //Recall the level select so the progress is updated
                        unloadPrevious();
                        LAMBDALEVELS.loadScreen();
                    }
                }
            });
        }
    },
    /**
     * WIN hands off to WinScreen. It neither calls unloadPrevious nor updates currentScreen here,
     * so both depend on WinScreen's own code.
     */
    WIN {
        @Override
        public void loadScreen() {
            WinScreen.loadScreen();
        }
    };

    /**
     * This is null until the first screen loads. It is updated by every constant except WIN, and
     * read through getCurrentScreenEnum.
     */
    private static GameScreenEnum currentScreen;

    /**
     * The endless animations of the screen showing, stopped by unloadPrevious.
     */
    private static final List<Animation> screenAnimations = new ArrayList<>();

    public static GameScreenEnum getCurrentScreenEnum() {
        return currentScreen;
    }

    /**
     * Each screen implementation is expected to clear the previous screen itself before drawing,
     * as every constant here except WIN does by calling unloadPrevious.
     */
    public abstract void loadScreen();

    /**
     * Plays an endless animation of the screen being built until unloadPrevious tears it down.
     */
    public static void playScreenAnimation(Animation animation) {
        // The animation is registered before it plays, so any animation started through here is in
        // the list that the next unloadPrevious stops.
        screenAnimations.add(animation);
        animation.play();
    }

    /**
     * Tears down whatever screen is showing and installs an empty 1280x720 root. Any playing Video
     * and the screen's endless animations are stopped first so they cannot keep running under the
     * next screen.
     */
    public static void unloadPrevious() {
        // The player is stopped before it is cleared, so its audio ends with the screen instead of
        // running on under the next one.
        if (Video.getMediaPlayer() != null) {
            Video.getMediaPlayer().stop();
            Video.clearMediaPlayer();
        }
        for (Animation animation : screenAnimations) {
            animation.stop();
        }
        // Clearing the list after stopping keeps stopped animations from piling up across screen
        // changes.
        screenAnimations.clear();

        // A new Group replaces the shared root, so nodes from the old screen are dropped rather
        // than removed one by one.
        JavaPuzzleBall.root = new Group();
        final Rectangle clippingRect = new Rectangle(1280, 720);
        // The 1280x720 clip hides anything drawn outside the logical screen, such as the title
        // image set at y -35.
        JavaPuzzleBall.root.setClip(clippingRect);
        // The new scene copies the current scene's width and height, so the window keeps its size.
        // The stage must already hold a scene, since its size is read here.
        JavaPuzzleBall.getPrimaryStage().setScene(new Scene(JavaPuzzleBall.root, JavaPuzzleBall.getPrimaryStage().getScene().getWidth(), JavaPuzzleBall.getPrimaryStage().getScene().getHeight(), Color.BLACK));
        JavaPuzzleBall.centerRoot();
        JavaPuzzleBall.scaleRoot();
        // This only requests a garbage collection after dropping the old root; the JVM decides
        // whether to run one.
        System.gc();
    }

    public static void addOutsideEdge() {
        // The four black bands sit entirely outside the 0 to 1280 by 0 to 720 area: 200 pixels
        // above and below, and 100 pixels to the left and right.
        final Rectangle topRect = new Rectangle(0, -200, 1280, 200);
        final Rectangle bottomRect = new Rectangle(0, 720, 1280, 200);
        final Rectangle leftRect = new Rectangle(-100, 0, 100, 720);
        final Rectangle rightRect = new Rectangle(1280, 0, 100, 720);
        topRect.setFill(Color.BLACK);
        bottomRect.setFill(Color.BLACK);
        leftRect.setFill(Color.BLACK);
        rightRect.setFill(Color.BLACK);
        JavaPuzzleBall.root.getChildren().addAll(topRect, bottomRect, leftRect, rightRect);
    }

    private static void addScreenTitle(final int fontSize, Color labelColor, String label, Image lcdImage) {

        final ImageView lcdImageView = new ImageView(lcdImage);
        lcdImageView.setPreserveRatio(true);
        lcdImageView.setFitHeight(220);
        // With the height fixed at 220 and the ratio kept, the shown width is 220 times width over
        // height. For a 1000x400 image that is 550, so x is (1280 - 550) / 2 = 365, which centers
        // the image.
        lcdImageView.setX((1280 - (lcdImageView.getFitHeight() * lcdImage.getWidth()) / lcdImage.getHeight()) / 2);
        lcdImageView.setY(-35);

        final Text title = new Text();
        title.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), FontWeight.BOLD, fontSize));
        // Starting at x 280 with a 720-pixel wrapping width, the text spans 280 to 1000, and
        // centered lines sit on 640, the horizontal middle of the screen.
        title.setX(280);
        title.setY(75);
        title.setFill(labelColor);
        title.setWrappingWidth(720);
        title.setTextAlignment(TextAlignment.CENTER);
        // A centered text origin makes y 75 the vertical middle of the text block rather than its
        // baseline.
        title.setTextOrigin(VPos.CENTER);
        title.setText(label);

        JavaPuzzleBall.root.getChildren().addAll(lcdImageView, title);
    }

    /**
     * Draws a figure, a glove and a ball, and drops the ball toward the glove on an endless loop
     * registered with playScreenAnimation.
     */
    private static void addDukeTutorialImage(final Image dukeImage, final Image gloveImage, final Image ballImage) {
        final ImageView dukeImageView = new ImageView(dukeImage);
        dukeImageView.setPreserveRatio(true);
        dukeImageView.setFitWidth(60);
        // The formula scales the fit width by height over width and then adds half the fit width.
        // For a square image this is (1280 - 60) / 2 + 30 = 640, so the figure's left edge sits on
        // the screen's center line.
        dukeImageView.setX((1280 - (dukeImageView.getFitWidth() * dukeImage.getHeight()) / dukeImage.getWidth()) / 2 + dukeImageView.getFitWidth() / 2);
        dukeImageView.setY(550);

        final ImageView gloveImageView = new ImageView(gloveImage);
        gloveImageView.setPreserveRatio(true);
        gloveImageView.setFitWidth(50);
        // The glove sits 20 pixels right of and 10 pixels above the figure's top-left corner, at y
        // 540.
        gloveImageView.setX(dukeImageView.getX() + 20);
        gloveImageView.setY(dukeImageView.getY() - 10);

        final ImageView ballImageView = new ImageView(ballImage);
        ballImageView.setPreserveRatio(true);
        ballImageView.setFitWidth(25);
        ballImageView.setX(gloveImageView.getX() + 20);
        // The ball starts 250 pixels above the glove, at y 290. The 260-pixel drop below brings it
        // to y 550, level with the top of the figure.
        ballImageView.setY(gloveImageView.getY() - 250);

        DropShadow dropShadow = new DropShadow();
        dropShadow.setRadius(2.0);
        dropShadow.setColor(Color.rgb(255, 253, 153));
        dukeImageView.setEffect(dropShadow);

        //Parallel translation and fade-in transition for ballImageView
        ParallelTransition pt = ParallelTransitionBuilder.create()
                .node(ballImageView)
                .children(
                        FadeTransitionBuilder.create()
                        .duration(Duration.seconds(0.4))
                        .fromValue(0.0)
                        .toValue(1.0)
                        .build(),
                        TranslateTransitionBuilder.create()
                        .duration(Duration.seconds(3.5))
                        .interpolator(Interpolator.EASE_OUT)
                        .node(ballImageView)
                        .toY(260)
                        .build()).build();

        FadeTransition fadeOut = FadeTransitionBuilder.create()
                .duration(Duration.seconds(0.4))
                .node(ballImageView)
                .fromValue(1.0)
                .toValue(0.0)
                .build();

        // One cycle is 3.5 s of fall plus a 0.4 s fade-out, so 3.9 s, repeated until
        // unloadPrevious stops it.
        SequentialTransition st = SequentialTransitionBuilder.create()
                .node(ballImageView)
                .children(pt, fadeOut)
                .cycleCount(Animation.INDEFINITE)
                .build();

        // Routing the loop through playScreenAnimation is what lets unloadPrevious stop it. If it
        // were played directly, it would never be stopped when the screen changes.
        playScreenAnimation(st);

        // The ball is added last, so it is drawn over the figure and the glove.
        JavaPuzzleBall.root.getChildren().addAll(dukeImageView, gloveImageView, ballImageView);
    }
}
