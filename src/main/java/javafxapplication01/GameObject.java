package javafxapplication01;

import javafx.scene.image.ImageView;

/**
 * Something in the play area that the ball can run into. The level calls hit once each time the
 * ball enters the bounds of its image view.
 */
public abstract class GameObject {

    protected ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public abstract void hit(Ball ball);
}
