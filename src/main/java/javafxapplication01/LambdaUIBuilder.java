/*
 * Shows a stream expression over the level's blocks as lines of lime text, with a ComboBox in each
 * blank. Every ComboBox re-runs the expression whenever its value changes. The constructor writes
 * the lines in reading order and, as it goes, adds one predicate per filter line. run then
 * deselects every block and selects those that pass all the predicates and the forEach test.
 */
package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * The panel of a lambda level: a stream over the level's blocks, written out with a ComboBox in
 * each blank. Only the parts whose flag is set appear. Each choice runs the expression on the
 * blocks: all are deselected, then the chosen ones selected. A blank not chosen matches nothing.
 */
public class LambdaUIBuilder {

    private final VBox code = new VBox(8);
    /**
     * A block is chosen only if every predicate holds, and each predicate reads its ComboBox's
     * value when tested. With no filter flags set, the list is empty and every block is chosen.
     */
    private final List<Predicate<LambdaCollectable>> filters = new ArrayList<>();
    private final boolean direction;
    private final boolean forEachBlock;
    /**
     * Both boxes are built before the constructor body runs. They are added to the panel only if a
     * line shows them.
     */
    private final ComboBox<Integer> numberBox = box(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    private final ComboBox<Direction> directionBox = box(Direction.N, Direction.E, Direction.S, Direction.W);

    public LambdaUIBuilder(boolean direction, boolean filter1, boolean filter2, boolean forEachBlock, boolean or, boolean twoFilters) {
        this.direction = direction;
        this.forEachBlock = forEachBlock;
        line("blocks.stream()");
        if (filter1) {
            filters.add(colorFilter());
        }
        if (filter2) {
            filters.add(shapeFilter());
        }
        if (or) {
            ComboBox<String> first = box("RED", "GREEN", "BLUE", "YELLOW");
            ComboBox<String> second = box("RED", "GREEN", "BLUE", "YELLOW");
            // The alternatives stay joined in a single predicate. With only the first box set to
            // RED, red blocks pass and the unset second box adds none.
            line(".filter(b -> b.getColor() ==", first, "|| b.getColor() ==", second, ")");
            filters.add(colorIs(first).or(colorIs(second)));
        }
        if (twoFilters) {
            filters.add(colorFilter());
            filters.add(shapeFilter());
        }
        // The action is an array, so line spreads it in place; it is shared by both forEach forms.
        Object[] action = direction ? new Object[]{"b.setDirection(", directionBox, ")"} : new Object[]{"b.collect()"};
        if (forEachBlock) {
            line(".forEach(b -> {");
            line("  if (b.getNumber() >", numberBox, ")");
            line("   ", action, ";");
            line("});");
        } else {
            line(".forEach(b ->", action, ");");
        }
        code.setLayoutX(915);
        code.setLayoutY(90);
        JavaPuzzleBall.root.getChildren().add(code);
    }

    /**
     * Runs the expression on the level's blocks.
     */
    public void run() {
        // Collected blocks have been removed from the game objects, so they are skipped and stay
        // gone.
        List<LambdaCollectable> blocks = new ArrayList<>();
        for (GameObject gameObject : Level.game.getGameObjects()) {
            if (gameObject instanceof LambdaCollectable) {
                blocks.add((LambdaCollectable) gameObject);
            }
        }
        // Deselecting first clears blocks chosen by an earlier value that no longer match.
        blocks.forEach(LambdaCollectable::deselect);
        // Starting from an always-true predicate and chaining and lets any number of filters, zero
        // included, combine.
        Predicate<LambdaCollectable> chosen = b -> true;
        for (Predicate<LambdaCollectable> filter : filters) {
            chosen = chosen.and(filter);
        }
        blocks.stream().filter(chosen).forEach(b -> {
            // In the if form a block acts only when a number is chosen and its own number is
            // greater. With 3 chosen, block 5 is selected and block 3 is not. In direction mode a
            // missing direction leaves every block deselected.
            if (!forEachBlock || numberBox.getValue() != null && b.getNumber() > numberBox.getValue()) {
                if (!direction) {
                    b.collect();
                } else if (directionBox.getValue() != null) {
                    b.setDirection(directionBox.getValue());
                }
            }
        });
    }

    private Predicate<LambdaCollectable> colorFilter() {
        ComboBox<String> box = box("RED", "GREEN", "BLUE", "YELLOW");
        line(".filter(b -> b.getColor() ==", box, ")");
        return colorIs(box);
    }

    private Predicate<LambdaCollectable> shapeFilter() {
        ComboBox<String> box = box("RECT", "STAR");
        line(".filter(b -> b.getShape() ==", box, ")");
        // This is a substring test, the same one LambdaCollectable uses to decide whether to draw
        // a star.
        return b -> box.getValue() != null && b.getShape().contains(box.getValue());
    }

    private static Predicate<LambdaCollectable> colorIs(ComboBox<String> box) {
        // Color.valueOf turns the name into a named colour, so a block passes only if its colour
        // equals that one exactly.
        return b -> box.getValue() != null && b.getColor().equals(Color.valueOf(box.getValue()));
    }

    @SafeVarargs
    private final <T> ComboBox<T> box(T... items) {
        ComboBox<T> box = new ComboBox<>();
        box.getItems().addAll(items);
        // Listens to the value itself, which changes however the choice is made.
        box.valueProperty().addListener((observable, oldValue, newValue) -> run());
        return box;
    }

    private static Text text(String s) {
        Text text = new Text(s);
        text.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), 15));
        text.setFill(Color.LIME);
        return text;
    }

    /**
     * One line of the expression: strings become text, nodes stay as they are, and arrays are
     * spread.
     */
    private void line(Object... parts) {
        FlowPane line = new FlowPane(4, 4);
        // Parts beyond 355 pixels wrap onto further rows of the same line.
        line.setPrefWrapLength(355);
        addParts(line, parts);
        code.getChildren().add(line);
    }

    private static void addParts(FlowPane line, Object[] parts) {
        for (Object part : parts) {
            // Nested arrays are flattened recursively, so their parts sit on this line in order.
            if (part instanceof Object[]) {
                addParts(line, (Object[]) part);
            } else {
                line.getChildren().add(part instanceof Node ? (Node) part : text(part.toString()));
            }
        }
    }
}
