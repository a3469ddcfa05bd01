// Stands in for JavaFX 8's SequentialTransitionBuilder, gone since JavaFX 9: only the calls that
// GameScreenEnum makes, each setting the real SequentialTransition.
package javafx.animation;

import javafx.scene.Node;

public final class SequentialTransitionBuilder {
    private final SequentialTransition transition = new SequentialTransition();

    public static SequentialTransitionBuilder create() {
        return new SequentialTransitionBuilder();
    }

    public SequentialTransitionBuilder node(Node node) {
        transition.setNode(node);
        return this;
    }

    public SequentialTransitionBuilder children(Animation... children) {
        transition.getChildren().setAll(children);
        return this;
    }

    public SequentialTransitionBuilder cycleCount(int count) {
        transition.setCycleCount(count);
        return this;
    }

    public SequentialTransition build() {
        return transition;
    }
}
