package javafxapplication01;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Starts the game once on a Stage of its own and runs test code on the JavaFX thread.
 */
final class Fx {

    private static final AtomicBoolean STARTED = new AtomicBoolean();

    interface Action {
        void run() throws Exception;
    }

    static void start() throws Exception {
        if (STARTED.compareAndSet(false, true)) {
            Platform.startup(() -> { });
            Platform.setImplicitExit(false);
            // The intro is skipped as a player would, so its chain cannot load a screen later.
            run(() -> {
                new JavaPuzzleBall().start(new Stage());
                key(KeyCode.ESCAPE);
            });
        }
    }

    static void run(Action action) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(20, TimeUnit.SECONDS);
    }

    /**
     * Waits, without holding the JavaFX thread, until the condition holds there.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        boolean[] holds = {false};
        for (long end = System.currentTimeMillis() + 15000; !holds[0] && System.currentTimeMillis() < end; Thread.sleep(50)) {
            run(() -> holds[0] = condition.getAsBoolean());
        }
        if (!holds[0]) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * The nodes of the root showing that text.
     */
    static List<Text> texts(String text) {
        List<Text> found = new ArrayList<>();
        for (Node node : JavaPuzzleBall.root.getChildren()) {
            if (node instanceof Text && ((Text) node).getText().equals(text)) {
                found.add((Text) node);
            }
        }
        return found;
    }

    /**
     * Clicks a button through its label: press, then release at the label's own place.
     */
    static void click(String label) {
        Text text = texts(label).get(0);
        mouse(text, MouseEvent.MOUSE_PRESSED, text.getX() + 1, text.getY());
        mouse(text, MouseEvent.MOUSE_RELEASED, text.getX() + 1, text.getY());
    }

    static void key(KeyCode code) {
        JavaPuzzleBall.getPrimaryStage().getScene().getOnKeyPressed().handle(
                new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false));
    }

    /**
     * Fires a mouse event of the given type on the node, at a point of the root's coordinates.
     */
    static void mouse(Node node, EventType<MouseEvent> type, double x, double y) {
        Point2D scene = JavaPuzzleBall.root.localToScene(x, y);
        Point2D local = node.sceneToLocal(scene);
        node.fireEvent(new MouseEvent(type, local.getX(), local.getY(), scene.getX(), scene.getY(), MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
    }
}
