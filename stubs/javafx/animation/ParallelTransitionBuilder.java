// Stands in for JavaFX 8's ParallelTransitionBuilder, gone since JavaFX 9: only the calls that
// GameScreenEnum makes, each setting the real ParallelTransition.
package javafx.animation;

import javafx.scene.Node;

public final class ParallelTransitionBuilder {
    private final ParallelTransition transition = new ParallelTransition();

    public static ParallelTransitionBuilder create() {
        return new ParallelTransitionBuilder();
    }

    public ParallelTransitionBuilder node(Node node) {
        transition.setNode(node);
        return this;
    }

    public ParallelTransitionBuilder children(Animation... children) {
        transition.getChildren().setAll(children);
        return this;
    }

    public ParallelTransition build() {
        return transition;
    }
}
