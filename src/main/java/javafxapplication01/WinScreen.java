/*
 * Dims the 1280 by 720 window over what is already shown, centres a title, plays a note, and
 * rebinds the scene's presses to reload the current screen.
 */
package javafxapplication01;

import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.media.AudioClip;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

/**
 * Shown over the level that was won. A mouse press or a key goes back to the screen the level
 * was opened from.
 */
public class WinScreen {

    public static void loadScreen() {
        Rectangle dim = new Rectangle(1280, 720, Color.rgb(0, 0, 0, 0.6));
        // A wrapping width of 1280 with a centred origin at y 360 puts the title in the middle of
        // the window.
        Text title = new Text(0, 360, "Puzzle solved");
        title.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), FontWeight.BOLD, 72));
        title.setFill(Color.LIME);
        title.setWrappingWidth(1280);
        title.setTextAlignment(TextAlignment.CENTER);
        title.setTextOrigin(VPos.CENTER);
        JavaPuzzleBall.root.getChildren().addAll(dim, title);
        new AudioClip(WinScreen.class.getResource("Audio/Note4.wav").toString()).play();

        Scene scene = JavaPuzzleBall.getPrimaryStage().getScene();
        // These setters replace any handlers the scene held, and the screen is looked up only when
        // the press arrives.
        scene.setOnMousePressed(event -> GameScreenEnum.getCurrentScreenEnum().loadScreen());
        scene.setOnKeyPressed(event -> GameScreenEnum.getCurrentScreenEnum().loadScreen());
    }
}
