/*
 * Drives the level-select screens: progress marks on the buttons, opening a level from a button's
 * overlay, stepping from set to set, stopping animations when a screen is left, and deleting one
 * set's saved progress. Each test works on the JavaFX thread through Fx.run. Saved progress is
 * reset wherever unsolved marks are counted, because other tests may have saved wins.
 */
package javafxapplication01;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LevelSelectTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    @Test
    void levelButtonsShowProgressAndOpenTheirLevelFromTheOverlay() throws Exception {
        Fx.run(() -> {
            SaveData.deleteSaveData(UIButtonEnum.BASICLEVEL);
            // With only level 3 of the basic set beaten, eleven buttons still show Unsolved and
            // one shows the image fitted to width 30.
            SaveData.setLevelBeaten(UIButtonEnum.BASICLEVEL, 3);
            UIButtonActionsEnum.BASICMENU.onClick("Basic");
            assertEquals(11, Fx.texts("Unsolved").size());
            long dukes = JavaPuzzleBall.root.getChildren().stream()
                    .filter(n -> n instanceof ImageView && ((ImageView) n).getFitWidth() == 30).count();
            assertEquals(1, dukes);

            // The second overlay belongs to level 02, so pressing and releasing at its own point
            // opens that level and sets the basic type.
            Text overlay = Fx.texts("Unsolved").get(1);
            Fx.mouse(overlay, MouseEvent.MOUSE_PRESSED, overlay.getX(), overlay.getY());
            Fx.mouse(overlay, MouseEvent.MOUSE_RELEASED, overlay.getX(), overlay.getY());
            assertEquals("02", Level.game.getLabel());
            assertEquals(UIButtonEnum.BASICLEVEL, Level.getLevelType());
            // The level's title joins the set name and the label.
            assertTrue(Fx.texts("Basic02").size() == 1);
        });
    }

    @Test
    void levelSelectGoesToTheNextSetAndSetsItsType() throws Exception {
        Fx.run(() -> {
            GameScreenEnum.CREDITS.loadScreen();
            // Key T on the credits screen is expected to open the tutorial levels and set their
            // type.
            Fx.key(KeyCode.T);
            assertEquals(GameScreenEnum.TUTORIALLEVELS, GameScreenEnum.getCurrentScreenEnum());
            assertEquals(UIButtonEnum.TUTORIALLEVEL, Level.getLevelType());
            GameScreenEnum[] next = {GameScreenEnum.BASICLEVELS, GameScreenEnum.INHERITANCELEVELS, GameScreenEnum.LAMBDALEVELS, GameScreenEnum.BASICLEVELS};
            UIButtonEnum[] types = {UIButtonEnum.BASICLEVEL, UIButtonEnum.INHERITANCELEVEL, UIButtonEnum.LAMBDALEVEL, UIButtonEnum.BASICLEVEL};
            String[] labels = {"Basic Puzzles", "Inheritance Puzzles", "Lambda Puzzles", "Basic Puzzles"};
            // Each step clicks the button with that label and expects the screen and type at the
            // same index, so four clicks go round the sets and back to basic.
            for (int i = 0; i < next.length; i++) {
                Fx.click(labels[i]);
                assertEquals(next[i], GameScreenEnum.getCurrentScreenEnum());
                assertEquals(types[i], Level.getLevelType());
            }
        });
    }

    @Test
    void leavingAScreenStopsItsEndlessAnimations() throws Exception {
        List<Node> moving = new ArrayList<>();
        Fx.run(() -> {
            GameScreenEnum.TUTORIALLEVELS.loadScreen();
            moving.add(JavaPuzzleBall.root.getChildren().stream()
                    .filter(n -> n instanceof ImageView && ((ImageView) n).getY() == 290).findFirst().get());
        });
        // Waiting for a translation shows that the tutorial screen's image at y 290 is animating
        // before the level opens.
        Fx.waitFor(() -> moving.get(0).getTranslateY() > 0);
        Fx.run(() -> UIButtonActionsEnum.TUTORIALLEVEL.onClick("01"));
        Fx.run(() -> {
            for (Node n : JavaPuzzleBall.root.getChildren()) {
                // && binds tighter than ||, so this keeps each 900-wide rectangle and each clipped
                // group, whose first child is the moving node.
                if (n instanceof Rectangle && ((Rectangle) n).getWidth() == 900 || n instanceof Group && n.getClip() != null) {
                    moving.add(n instanceof Group ? ((Group) n).getChildren().get(0) : n);
                }
            }
            assertEquals(3, moving.size());
        });
        Thread.sleep(300);
        // After the main menu loads, each node must have stopped where it was rather than reset to
        // zero, and must stay there for another 300 ms.
        Fx.run(() -> GameScreenEnum.MAINMENU.loadScreen());
        double[] y = new double[3];
        Fx.run(() -> {
            for (int i = 0; i < 3; i++) {
                y[i] = moving.get(i).getTranslateY();
                assertNotEquals(0, y[i]);
            }
        });
        Thread.sleep(300);
        Fx.run(() -> {
            for (int i = 0; i < 3; i++) {
                assertEquals(y[i], moving.get(i).getTranslateY());
            }
        });
    }

    @Test
    void deleteForgetsThatSetOnlyAndRedrawsAndProgressIsKeptOnDisk() throws Exception {
        Fx.run(() -> {
            SaveData.deleteSaveData(UIButtonEnum.INHERITANCELEVEL);
            SaveData.setLevelBeaten(UIButtonEnum.INHERITANCELEVEL, 2);
            SaveData.setLevelBeaten(UIButtonEnum.LAMBDALEVEL, 2);
            UIButtonActionsEnum.INHERITANCEMENU.onClick("Inheritance");
            assertEquals(3, Fx.texts("Unsolved").size());
            // Delete on this screen clears the inheritance set only: its beaten level 2 turns back
            // to Unsolved, the screen stays, and the lambda win is kept.
            Fx.key(KeyCode.DELETE);
            assertEquals(GameScreenEnum.INHERITANCELEVELS, GameScreenEnum.getCurrentScreenEnum());
            assertEquals(4, Fx.texts("Unsolved").size());
            assertFalse(SaveData.getInheritanceLevelBeaten(2));
            assertTrue(SaveData.getLambdaLevelBeaten(2));
        });
        // The path is built from the java.util.prefs.userRoot property, so the lambda entry is
        // read back from the prefs file on disk.
        Path saved = Path.of(System.getProperty("java.util.prefs.userRoot"), ".java/.userPrefs/javafxapplication01/LAMBDALEVEL/prefs.xml");
        assertTrue(Files.readString(saved).contains("<entry key=\"2\" value=\"true\"/>"));
    }

    @Test
    void creditsKeysOpenTheTwoExtraLambdaLevels() throws Exception {
        Fx.run(() -> {
            // Credits is reloaded before each key: 4 opens lambda level 204 and numpad 6 opens
            // 206.
            for (KeyCode key : new KeyCode[]{KeyCode.DIGIT4, KeyCode.NUMPAD6}) {
                GameScreenEnum.CREDITS.loadScreen();
                Fx.key(key);
                assertEquals(key == KeyCode.DIGIT4 ? "204" : "206", Level.game.getLabel());
                assertEquals(UIButtonEnum.LAMBDALEVEL, Level.getLevelType());
            }
        });
    }
}
