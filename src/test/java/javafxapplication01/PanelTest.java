/*
 * Checks the level panel through the children of JavaPuzzleBall.root: slot finds a lettered Label
 * and icons gathers the 50-wide ImageViews. One test drags an icon onto slot C and checks that the
 * first game object turns a north-facing ball east. The other clears a filled slot with a click
 * and checks that the ball keeps heading north.
 */
package javafxapplication01;

import static org.junit.jupiter.api.Assertions.*;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PanelTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    /**
     * Takes the first Label whose text equals the letter; get() throws when there is none, so a
     * missing slot fails the test.
     */
    private static Label slot(String letter) {
        return (Label) JavaPuzzleBall.root.getChildren().stream()
                .filter(n -> n instanceof Label && ((Label) n).getText().equals(letter)).findFirst().get();
    }

    private static ImageView[] icons() {
        // A fitWidth of exactly 50 is what separates panel icons from other ImageViews; their
        // order follows the root's child list.
        return JavaPuzzleBall.root.getChildren().stream().filter(n -> n instanceof ImageView && ((ImageView) n).getFitWidth() == 50)
                .toArray(ImageView[]::new);
    }

    @Test
    void aPieceDroppedOnASlotShowsThereAndTheBumpersObeyIt() throws Exception {
        Fx.run(() -> {
            // Tutorial 02 shows one icon and one "Tutorial02" text; basic level 01 then shows five
            // icons and one Circle.
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("02");
            assertEquals(1, icons().length);
            assertEquals(1, Fx.texts("Tutorial02").size());
            UIButtonActionsEnum.BASICLEVEL.onClick("01");
            assertEquals(5, icons().length);
            assertEquals(1, JavaPuzzleBall.root.getChildren().stream().filter(n -> n instanceof javafx.scene.shape.Circle).count());

            // A pulse lays the panel out before a player can reach it.
            JavaPuzzleBall.root.applyCss();
            JavaPuzzleBall.root.layout();
            // Index 2 is the third 50-wide icon in child order, so reordering the root's children
            // changes which piece is dragged.
            ImageView triangleWall = icons()[2];
            Label c = slot("C");
            // Adding 20 to the label's layout origin puts the drop point inside slot C rather than
            // on its edge.
            double x = c.getLayoutX() + 20;
            double y = c.getLayoutY() + 20;
            Fx.mouse(triangleWall, MouseEvent.MOUSE_PRESSED, triangleWall.getX() + 5, triangleWall.getY() + 5);
            Fx.mouse(triangleWall, MouseEvent.MOUSE_DRAGGED, x, y);
            Fx.mouse(triangleWall, MouseEvent.MOUSE_RELEASED, x, y);
            assertNotNull(c.getGraphic());
            Ball ball = Ball.getSingletonBall(0, 0, Direction.N);
            Level.game.getGameObjects().get(0).hit(ball);
            // A ball heading N leaves the filled slot's bumper heading E.
            assertEquals(Direction.E, ball.getDirection());
        });
    }

    @Test
    void aClickOnAFilledSlotEmptiesIt() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("01");
            Label c = slot("C");
            assertNotNull(c.getGraphic());
            Fx.mouse(c, MouseEvent.MOUSE_CLICKED, c.getLayoutX() + 20, c.getLayoutY() + 20);
            assertNull(c.getGraphic());
            Ball ball = Ball.getSingletonBall(0, 0, Direction.N);
            Level.game.getGameObjects().get(0).hit(ball);
            // With the slot emptied, the first game object leaves the ball heading N.
            assertEquals(Direction.N, ball.getDirection());
        });
    }
}
