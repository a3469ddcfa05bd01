/*
 * Checks one level at a time: what opening it places in the root and in what order, a launched
 * ball winning and the win being saved, a lost ball's return and reset, how a faulty level file is
 * reported, and how pieces and triangles turn the ball. Steps run on the JavaFX thread through
 * Fx.run. Waits run outside it, with Fx.waitFor or sleeps, so that animations can advance between
 * steps.
 */
package javafxapplication01;

import static org.junit.jupiter.api.Assertions.*;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Rectangle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LevelTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    @Test
    void aLevelButtonOpensItsLevelWithEverythingInPlace() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("01");
            List<Node> nodes = JavaPuzzleBall.root.getChildren();
            // A lower index among the root's children is drawn beneath, so the 900-wide strip must
            // come before the ball, the goal, the first geometry and the first block.
            Node strip = nodes.stream().filter(n -> n instanceof Rectangle && ((Rectangle) n).getWidth() == 900).findFirst().get();
            Node ball = Ball.getSingletonBall().getImageView();
            assertTrue(nodes.indexOf(strip) < nodes.indexOf(ball));
            assertTrue(nodes.indexOf(strip) < nodes.indexOf(Goal.getSingletonGoal().getImageView()));
            assertTrue(nodes.indexOf(strip) < nodes.indexOf(LevelGeometry.getLevelGeometryList().get(0).getImage()));
            assertTrue(nodes.indexOf(strip) < nodes.indexOf(Level.game.getGameObjects().get(0).getImageView()));
            assertEquals(1, Fx.texts("Launch").size());
            assertEquals(1, Fx.texts("Main Menu").size());
            assertEquals(1, Fx.texts("Tutorial01").size());
            // A freshly opened level has the ball facing N and not out.
            assertEquals(Direction.N, Ball.getSingletonBall().getDirection());
            assertFalse(Ball.getSingletonBall().isOut());
        });
    }

    @Test
    void launchedBallReachesTheGoalAndTheWinIsSavedAndLeadsBack() throws Exception {
        Fx.run(() -> {
            SaveData.deleteSaveData(UIButtonEnum.TUTORIALLEVEL);
            GameScreenEnum.CREDITS.loadScreen();
            // Going through credits and T makes the tutorial screen current, which is where the
            // win screen's press later returns.
            Fx.key(javafx.scene.input.KeyCode.T);
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("01");
            Fx.click("Launch");
        });
        Fx.waitFor(() -> Fx.texts("Puzzle solved").size() == 1);
        Fx.run(() -> {
            assertTrue(SaveData.getTutorialLevelBeaten(1));
            // The press on the root reaches the handler that the win screen set on the scene,
            // which reloads the tutorial levels; with level 1 beaten, four stay marked Unsolved.
            Fx.mouse(JavaPuzzleBall.root, MouseEvent.MOUSE_PRESSED, 10, 10);
            assertEquals(GameScreenEnum.TUTORIALLEVELS, GameScreenEnum.getCurrentScreenEnum());
            assertEquals(4, Fx.texts("Unsolved").size());
        });
    }

    @Test
    void aLostBallComesBackLaunchResetsItAndMainMenuStopsTheLevel() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("02");
            Fx.click("Launch");
        });
        // Level 02 loses the ball, and the wait ends once it is back at its start, 585 by 600.
        Fx.waitFor(() -> !Ball.getSingletonBall().isOut());
        Fx.run(() -> {
            assertEquals(585, Ball.getSingletonBall().getImageView().getX());
            assertEquals(600, Ball.getSingletonBall().getImageView().getY());
            // Launch alternates: the first press starts the ball so one move lowers its y, and the
            // second puts it back at y 600 and not out.
            Fx.click("Launch");
            Ball.getSingletonBall().move();
            assertTrue(Ball.getSingletonBall().getImageView().getY() < 600);
            Fx.click("Launch");
            assertFalse(Ball.getSingletonBall().isOut());
            assertEquals(600, Ball.getSingletonBall().getImageView().getY());
            Fx.click("Launch");
            Fx.click("Main Menu");
        });
        // The y read 100 ms after the main menu loads must be unchanged 300 ms later, so the
        // level's motion has stopped.
        double[] y = new double[1];
        Thread.sleep(100);
        Fx.run(() -> y[0] = Ball.getSingletonBall().getImageView().getY());
        Thread.sleep(300);
        Fx.run(() -> assertEquals(y[0], Ball.getSingletonBall().getImageView().getY()));
    }

    @Test
    void aFileWithMistakesBuildsWhatItCanAndSaysWhatWasWrong() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // System.err is swapped for a buffer so the builder's messages can be checked, and finally
        // puts it back even when an assertion fails.
        System.setErr(new PrintStream(err, true));
        try {
            Fx.run(() -> {
                Level.setLevelType(UIButtonEnum.BASICLEVEL);
                new Level("Levels/Broken.txt", "01");
                // Despite the mistakes, the goal, two blocks and two geometry pieces are still
                // built.
                assertEquals(100, Goal.getSingletonGoal().getImageView().getX());
                assertEquals(2, Level.game.getGameObjects().size());
                assertEquals(2, LevelGeometry.getLevelGeometryList().size());
                new Level("Levels/Missing.txt", "01");
            });
        } finally {
            System.setErr(old);
        }
        // Each message is checked as a substring of everything written, and the assertion names
        // the message when it is missing.
        for (String message : new String[]{"Bad Y value for Ball.", "Invalid LevelGeometry type HEXAGON", "Automatically selecting NW",
                "Bad wheel value", "Bad slot value", "Invalid color for LambdaCollectable", "File 'Levels/Missing.txt' not found."}) {
            assertTrue(err.toString().contains(message), message);
        }
    }

    @Test
    void eachPieceActsOnTheSideTheBallMeetsAndGreenFallsBackToBlue() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("01");
            new UIBuilder(new String[]{"true", "BLUE", "A"}, new String[]{"true", "BLUE", "B"}, new String[]{"true", "BLUE", "C"},
                    new String[]{"true", "BLUE", "D"}, new String[]{"true", "GREEN", "A"}, "Levels/Test.txt");
            Ball ball = Ball.getSingletonBall(0, 0, Direction.N);
            BlueBumper blue = new BlueBumper(0, 0);
            // Each row holds a piece, the ball's direction on meeting it and the direction
            // expected after; a blue bumper sends SE to NW, a red one leaves E alone, and a green
            // one sends W to S.
            Object[][] cases = {
                {blue, Direction.SE, Direction.NW}, {blue, Direction.W, Direction.S}, {blue, Direction.NE, Direction.SE},
                {blue, Direction.E, Direction.W}, {new RedBumper(0, 0), Direction.E, Direction.E},
                {new GreenBumper(0, 0), Direction.W, Direction.S}};
            for (Object[] c : cases) {
                ball.setDirection((Direction) c[1]);
                ((GameObject) c[0]).hit(ball);
                assertEquals(c[2], ball.getDirection(), c[0] + " " + c[1]);
            }
            // A green bumper added to the level and met heading S leaves the ball heading S and is
            // removed from the level's objects.
            GreenBumper green = new GreenBumper(0, 0);
            Level.game.addGameObject(green);
            ball.setDirection(Direction.S);
            green.hit(ball);
            assertEquals(Direction.S, ball.getDirection());
            assertFalse(Level.game.getGameObjects().contains(green));
        });
    }

    @Test
    void theBallReflectsOffATrianglesLongSideWhicheverWayItIsTurned() throws Exception {
        Fx.run(() -> {
            UIButtonActionsEnum.TUTORIALLEVEL.onClick("01");
            Object[][] cases = {{Direction.NW, 415, 500, Direction.N, Direction.E}, {Direction.SE, 415, 100, Direction.S, Direction.W},
                {Direction.NE, 300, 315, Direction.E, Direction.S}};
            for (Object[] c : cases) {
                // Clearing the list leaves only the triangle made for this case.
                LevelGeometry.getLevelGeometryList().clear();
                new LevelGeometryTriangle(400, 300, LevelGeometryEnum.TRIANGLE, (Direction) c[0]);
                Ball ball = Ball.getSingletonBall((Integer) c[1], (Integer) c[2], (Direction) c[3]);
                ball.launch();
                // The ball moves at most 200 steps and stops at its first turn; for example, the
                // NW triangle at 400,300 turns a ball from 415,500 heading N to E.
                for (int i = 0; i < 200 && ball.getDirection() == c[3]; i++) {
                    ball.move();
                }
                assertEquals(c[4], ball.getDirection(), c[0].toString());
            }
        });
    }
}
