package javafxapplication01;

import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.media.AudioClip;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * An image with a label on it that runs its action when the mouse is released over the image.
 * Callers add getImageView() and getLabel() to the root.
 */
public class UIButton {

    protected ImageView imageView;
    protected double width;
    protected double height;

    private final Text label = new Text();
    private final UIButtonActionsEnum action;

    public UIButton(double x, double y, String label, UIButtonEnum bt, UIButtonActionsEnum ba) {
        action = ba;
        Image image = new Image(getClass().getResourceAsStream(bt.getImagePath()));
        width = image.getWidth();
        height = image.getHeight();
        imageView = new ImageView(image);
        imageView.setX(x);
        imageView.setY(y);

        this.label.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), FontWeight.BOLD, 24));
        this.label.setFill(Color.WHITE);
        this.label.setX(x + 20);
        this.label.setY(y + height / 2);
        this.label.setTextOrigin(VPos.CENTER);
        this.label.setText(label);

        addInteractions(imageView);
        addInteractions(this.label);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Text getLabel() {
        return label;
    }

    public void highlight() {
        imageView.setEffect(new ColorAdjust(0, 0, 0.3, 0));
    }

    public void unhighlight() {
        imageView.setEffect(null);
    }

    public void pressedHighlight() {
        imageView.setEffect(new ColorAdjust(0, 0, -0.3, 0));
    }

    public void onClicked() {
        new AudioClip(getClass().getResource("Audio/Note4.wav").toString()).play();
        action.onClick(label.getText());
    }

    /**
     * Both nodes lie in the root's coordinates, so a release counts as a click when its point is
     * inside the image's bounds.
     */
    private void addInteractions(Node n) {
        n.setOnMouseEntered(event -> highlight());
        n.setOnMouseExited(event -> unhighlight());
        n.setOnMousePressed(event -> pressedHighlight());
        n.setOnMouseReleased(event -> {
            if (imageView.getBoundsInLocal().contains(event.getX(), event.getY())) {
                onClicked();
                highlight();
            } else {
                unhighlight();
            }
        });
    }
}
