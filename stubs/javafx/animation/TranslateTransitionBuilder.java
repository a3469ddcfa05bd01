// Stands in for JavaFX 8's TranslateTransitionBuilder, gone since JavaFX 9: only the calls that
// GameScreenEnum makes, each setting the real TranslateTransition.
package javafx.animation;

import javafx.scene.Node;
import javafx.util.Duration;

public final class TranslateTransitionBuilder {
    private final TranslateTransition transition = new TranslateTransition();

    public static TranslateTransitionBuilder create() {
        return new TranslateTransitionBuilder();
    }

    public TranslateTransitionBuilder duration(Duration duration) {
        transition.setDuration(duration);
        return this;
    }

    public TranslateTransitionBuilder interpolator(Interpolator interpolator) {
        transition.setInterpolator(interpolator);
        return this;
    }

    public TranslateTransitionBuilder node(Node node) {
        transition.setNode(node);
        return this;
    }

    public TranslateTransitionBuilder toY(double y) {
        transition.setToY(y);
        return this;
    }

    public TranslateTransition build() {
        return transition;
    }
}
