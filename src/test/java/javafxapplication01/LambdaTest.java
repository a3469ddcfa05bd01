/*
 * Checks the lambda levels: what a level file builds, which blocks the ComboBox choices mark, and
 * a launched ball that collects the marked blocks and wins. The game is started once through
 * Fx.start, and all work on it runs inside Fx.run on the JavaFX thread. The tests share one stage
 * and root, so each opens its own level before asserting.
 */
package javafxapplication01;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ComboBox;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LambdaTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    /**
     * Walks the graph depth first, so boxes come in the order their nodes appear, nested ones
     * included.
     */
    private static List<ComboBox<Object>> boxes(Parent parent, List<ComboBox<Object>> found) {
        for (Node node : parent.getChildrenUnmodifiable()) {
            if (node instanceof ComboBox) {
                found.add((ComboBox<Object>) node);
            } else if (node instanceof Parent) {
                boxes((Parent) node, found);
            }
        }
        return found;
    }

    /**
     * Opens a lambda level, makes the choices in its ComboBoxes, and returns which blocks are
     * drawn selected, as S or - in file order.
     */
    private static String choose(String level, String... values) {
        // A level of 09 loads Levels/Lambda09.txt, after the level type is set to lambda.
        UIButtonActionsEnum.LAMBDALEVEL.onClick(level);
        List<ComboBox<Object>> boxes = boxes(JavaPuzzleBall.root, new ArrayList<>());
        // The i-th value goes to the i-th box by matching an item's toString; a value that no item
        // matches leaves that box unchanged.
        for (int i = 0; i < values.length; i++) {
            for (Object item : boxes.get(i).getItems()) {
                if (item.toString().equals(values[i])) {
                    boxes.get(i).setValue(item);
                }
            }
        }
        StringBuilder selected = new StringBuilder();
        for (GameObject gameObject : Level.game.getGameObjects()) {
            // A block counts as selected when its image carries any effect.
            selected.append(gameObject.getImageView().getEffect() != null ? "S" : "-");
        }
        return selected.toString();
    }

    @Test
    void aLambdaLevelBuildsItsBlocksAndOnlyTheFlaggedParts() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.LAMBDALEVEL.onClick("05");
            assertEquals(4, Level.game.getGameObjects().size());
            LambdaCollectable first = (LambdaCollectable) Level.game.getGameObjects().get(0);
            assertEquals(Color.RED, first.getColor());
            assertEquals("RECT", first.getShape());
            assertEquals(1, first.getNumber());
            assertEquals(2, boxes(JavaPuzzleBall.root, new ArrayList<>()).size());
            assertTrue(Fx.texts("Launch").size() == 1);
            assertFalse(JavaPuzzleBall.root.getChildren().stream().anyMatch(n -> n instanceof javafx.scene.control.Label));
        });
    }

    @Test
    void theFiltersSelectWhatTheExpressionSays() throws Exception {
        Fx.run(() -> {
            assertEquals("----", choose("01"));
            assertEquals("SS--", choose("01", "RED"));
            assertEquals("SS--", choose("03", "STAR"));
            assertEquals("-S--", choose("08", "RED", "3"));
            assertEquals("S---", choose("10", "RED"));
            assertEquals("SS--", choose("10", "RED", "BLUE"));
            assertEquals("-S-", choose("12", "BLUE", "STAR"));
            // The two 206 cases differ only in the fifth box, so leaving it unset is expected to
            // mark nothing.
            assertEquals("-S-", choose("206", "RED", "BLUE", "RED", "STAR", "W"));
            assertEquals("---", choose("206", "RED", "BLUE", "RED", "STAR"));
        });
    }

    @Test
    void theBallCollectsSelectedBlocksTakesTheirDirectionAndWins() throws Exception {
        Fx.run(() -> {
            SaveData.deleteSaveData(UIButtonEnum.LAMBDALEVEL);
            assertEquals("-SS", choose("09", "2", "E"));
            Fx.click("Launch");
        });
        // The wait runs outside Fx.run, so the JavaFX thread stays free to move the ball.
        Fx.waitFor(() -> Fx.texts("Puzzle solved").size() == 1);
        Fx.run(() -> {
            assertTrue(SaveData.getLambdaLevelBeaten(9));
            // Of the three blocks, the two marked S are expected gone, leaving one.
            assertEquals(1, Level.game.getGameObjects().size());
        });
    }
}
