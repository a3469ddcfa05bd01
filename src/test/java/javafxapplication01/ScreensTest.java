/*
 * Drives screen changes and checks the result through GameScreenEnum.getCurrentScreenEnum. The
 * LEGAL intro must give way to MAINMENU on a SPACE key, on a mouse press or by itself after some
 * time. The main menu must show a MediaView with a media player, and its buttons must open their
 * screens, with Lambda also setting the level type and dropping the player. Credits must hold two
 * clipped Groups, and a press released away from a button must leave the screen unchanged.
 */
package javafxapplication01;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.Group;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.scene.media.MediaView;
import javafx.scene.text.Text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScreensTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    @Test
    void introEndsOnMainMenuByItselfOrOnAKeyOrPress() throws Exception {
        Fx.run(() -> {
            GameScreenEnum.LEGAL.loadScreen();
            Fx.key(KeyCode.SPACE);
            assertEquals(GameScreenEnum.MAINMENU, GameScreenEnum.getCurrentScreenEnum());
            GameScreenEnum.LEGAL.loadScreen();
            Fx.mouse(JavaPuzzleBall.root, MouseEvent.MOUSE_PRESSED, 10, 10);
            assertEquals(GameScreenEnum.MAINMENU, GameScreenEnum.getCurrentScreenEnum());
            // The intro is loaded a third time so that its own timer, not a key or press, is
            // tested below.
            GameScreenEnum.LEGAL.loadScreen();
        });
        // The sleep runs outside Fx.run; after 9000 ms the screen must still be LEGAL, so the
        // intro's own delay is longer than that, and waitFor then waits for the switch.
        Thread.sleep(9000);
        Fx.run(() -> assertEquals(GameScreenEnum.LEGAL, GameScreenEnum.getCurrentScreenEnum()));
        Fx.waitFor(() -> GameScreenEnum.getCurrentScreenEnum() == GameScreenEnum.MAINMENU);
    }

    @Test
    void mainMenuPlaysTheVideoAndItsButtonsOpenTheirScreens() throws Exception {
        Fx.run(() -> {
            GameScreenEnum.MAINMENU.loadScreen();
            assertTrue(JavaPuzzleBall.root.getChildren().stream().anyMatch(n -> n instanceof MediaView));
            assertNotNull(Video.getMediaPlayer());
            Fx.click("Lambda");
            assertEquals(GameScreenEnum.LAMBDALEVELS, GameScreenEnum.getCurrentScreenEnum());
            assertEquals(UIButtonEnum.LAMBDALEVEL, Level.getLevelType());
            assertNull(Video.getMediaPlayer());
            GameScreenEnum.MAINMENU.loadScreen();
            Fx.click("Credits");
            assertEquals(GameScreenEnum.CREDITS, GameScreenEnum.getCurrentScreenEnum());
        });
    }

    @Test
    void creditsScrollTwoTextsAndGoBackToTheMainMenu() throws Exception {
        Fx.run(() -> {
            GameScreenEnum.CREDITS.loadScreen();
            // Each scrolling credits text is counted as a Group with a clip set, and exactly two
            // are expected.
            long lcds = JavaPuzzleBall.root.getChildren().stream()
                    .filter(n -> n instanceof Group && ((Group) n).getClip() != null).count();
            assertEquals(2, lcds);
            Fx.click("Main Menu");
            assertEquals(GameScreenEnum.MAINMENU, GameScreenEnum.getCurrentScreenEnum());
        });
    }

    @Test
    void aReleaseOutsideTheButtonDoesNothing() throws Exception {
        Fx.run(() -> {
            GameScreenEnum.MAINMENU.loadScreen();
            Text basic = Fx.texts("Basic").get(0);
            Fx.mouse(basic, MouseEvent.MOUSE_PRESSED, basic.getX() + 1, basic.getY());
            // The release lands 100 pixels left of where the press began, outside the "Basic"
            // text, so no screen change may follow.
            Fx.mouse(basic, MouseEvent.MOUSE_RELEASED, basic.getX() - 100, basic.getY());
            assertEquals(GameScreenEnum.MAINMENU, GameScreenEnum.getCurrentScreenEnum());
        });
    }
}
