package javafxapplication01;

import java.util.Scanner;

import javafx.animation.Interpolator;
import javafx.animation.TranslateTransition;
import javafx.geometry.VPos;
import javafx.scene.Group;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.util.Duration;

/**
 * The text of a resource file, lime on the 400x200 LCD image. Scrolling text rises through the
 * LCD's window and starts again from its bottom. A path that does not exist throws.
 */
public class ScrollingLCD {

    private final ImageView lcdView;
    private final Group window;

    public ScrollingLCD(int x, int y, String path) {
        this(x, y, path, 16, true);
    }

    public ScrollingLCD(int x, int y, String path, int fontSize, boolean enableScrolling) {
        String content = new Scanner(getClass().getResourceAsStream(path), "UTF-8").useDelimiter("\\A").next();
        lcdView = new ImageView(new Image(getClass().getResourceAsStream("Images/LCD.png")));
        lcdView.setX(x);
        lcdView.setY(y);

        Text text = new Text(x + 25, y + 20, content);
        text.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), fontSize));
        text.setFill(Color.LIME);
        text.setTextOrigin(VPos.TOP);
        text.setWrappingWidth(350);
        // The window is clipped, not the text, so the clip stays still while the text moves.
        window = new Group(text);
        window.setClip(new Rectangle(x + 20, y + 15, 360, 170));

        if (enableScrolling) {
            double distance = 180 + text.getLayoutBounds().getHeight();
            TranslateTransition tt = new TranslateTransition(Duration.seconds(distance / 30), text);
            tt.setInterpolator(Interpolator.LINEAR);
            tt.setFromY(170);
            tt.setToY(-10 - text.getLayoutBounds().getHeight());
            tt.setCycleCount(TranslateTransition.INDEFINITE);
            GameScreenEnum.playScreenAnimation(tt);
        }
    }

    public void drawObject() {
        JavaPuzzleBall.root.getChildren().addAll(lcdView, window);
    }
}
