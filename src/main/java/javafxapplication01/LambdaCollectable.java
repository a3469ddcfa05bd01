package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * A block of a lambda level: a rectangle or a star in its colour with its number on it. The
 * level's lambda selects blocks, with a direction or none. The ball collects a selected block,
 * taking its direction if it has one, and bounces back off any other.
 */
public class LambdaCollectable extends GameObject {

    private final Color color;
    private final String shape;
    private final int number;
    private boolean selected;
    private Direction direction;

    public LambdaCollectable(int x, int y, Color color, String shape, int number) {
        this.color = color;
        this.shape = shape;
        this.number = number;
        Node body;
        if (shape.contains("STAR")) {
            Polygon star = new Polygon();
            for (int i = 0; i < 10; i++) {
                double radius = i % 2 == 0 ? 28 : 12;
                star.getPoints().addAll(28 + radius * Math.sin(Math.PI * i / 5), 28 - radius * Math.cos(Math.PI * i / 5));
            }
            star.setFill(color);
            body = star;
        } else {
            body = new Rectangle(48, 48, color);
        }
        Text label = new Text(String.valueOf(number));
        label.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), FontWeight.BOLD, 20));
        label.setFill(color.getBrightness() > 0.6 ? Color.BLACK : Color.WHITE);
        label.setX(body.getBoundsInLocal().getCenterX() - label.getLayoutBounds().getWidth() / 2);
        label.setY(body.getBoundsInLocal().getCenterY() + 7);
        SnapshotParameters parameters = new SnapshotParameters();
        parameters.setFill(Color.TRANSPARENT);
        imageView = new ImageView(new Group(body, label).snapshot(parameters, null));
        imageView.setX(x);
        imageView.setY(y);
    }

    public Color getColor() {
        return color;
    }

    public String getShape() {
        return shape;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Selects the block to be collected, turning the ball that collects it to direction.
     */
    public void setDirection(Direction direction) {
        select(true, direction);
    }

    /**
     * Selects the block to be collected.
     */
    public void collect() {
        select(true, null);
    }

    public void deselect() {
        select(false, null);
    }

    private void select(boolean selected, Direction direction) {
        this.selected = selected;
        this.direction = direction;
        imageView.setEffect(selected ? new DropShadow(20, Color.WHITE) : null);
    }

    @Override
    public void hit(Ball ball) {
        if (!selected) {
            ball.turn(4);
        } else {
            Level.game.removeGameObject(this);
            if (direction != null) {
                ball.setDirection(direction);
            }
        }
    }
}
