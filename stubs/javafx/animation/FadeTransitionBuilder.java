// Stands in for JavaFX 8's FadeTransitionBuilder, gone since JavaFX 9: only the calls that
// GameScreenEnum makes, each setting the real FadeTransition.
package javafx.animation;

import javafx.scene.Node;
import javafx.util.Duration;

public final class FadeTransitionBuilder {
    private final FadeTransition transition = new FadeTransition();

    public static FadeTransitionBuilder create() {
        return new FadeTransitionBuilder();
    }

    public FadeTransitionBuilder duration(Duration duration) {
        transition.setDuration(duration);
        return this;
    }

    public FadeTransitionBuilder node(Node node) {
        transition.setNode(node);
        return this;
    }

    public FadeTransitionBuilder fromValue(double value) {
        transition.setFromValue(value);
        return this;
    }

    public FadeTransitionBuilder toValue(double value) {
        transition.setToValue(value);
        return this;
    }

    public FadeTransition build() {
        return transition;
    }
}
