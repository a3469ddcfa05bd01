package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * A bumper that obeys the blue wheel. Its sides are the wheel's slots: A top, B right, C bottom,
 * D left. The ball meets the side it moves into, and the piece in that slot acts on it.
 */
public class BlueBumper extends GameObject {

    public BlueBumper(int x, int y) {
        this(x, y, "Images/BlueBumper.png");
    }

    protected BlueBumper(int x, int y, String imagePath) {
        imageView = new ImageView(new Image(getClass().getResourceAsStream(imagePath)));
        imageView.setX(x);
        imageView.setY(y);
    }

    /**
     * The colour of the wheel this bumper obeys.
     */
    public String getWheel() {
        return "BLUE";
    }

    /**
     * The piece in slot 0 to 3 (A to D) of this bumper's wheel, or null.
     */
    protected String getPiece(int slot) {
        return UIBuilder.getPiece(getWheel(), slot);
    }

    @Override
    public void hit(Ball ball) {
        int slot;
        switch (ball.getDirection()) {
            case S: case SE: case SW:
                slot = 0;
                break;
            case N: case NE: case NW:
                slot = 2;
                break;
            case E:
                slot = 3;
                break;
            default:
                slot = 1;
        }
        String piece = getPiece(slot);
        if ("SimpleWall".equals(piece)) {
            ball.turn(4);
        } else if ("TriangleWall".equals(piece)) {
            ball.turn(2);
        } else if ("RotationWall".equals(piece)) {
            ball.turn(-2);
        } else if ("Fan".equals(piece)) {
            // Blows the ball out the way the side faces: A north, B east, C south, D west.
            ball.setDirection(Direction.values()[slot * 2]);
        } else if ("Blade".equals(piece)) {
            Level.game.removeGameObject(this);
        }
    }
}
