package javafxapplication01;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.util.Duration;

/**
 * The main menu's background: Video/MainMenu.mp4, muted, added to the root and looping back to
 * the start when it reaches the given second.
 */
public class Video {

    private static MediaPlayer mediaPlayer;

    public Video(double seconds) {
        mediaPlayer = new MediaPlayer(new Media(getClass().getResource("Video/MainMenu.mp4").toString()));
        mediaPlayer.setMute(true);
        mediaPlayer.setStopTime(Duration.seconds(seconds));
        mediaPlayer.setCycleCount(MediaPlayer.INDEFINITE);
        JavaPuzzleBall.root.getChildren().add(new MediaView(mediaPlayer));
        mediaPlayer.play();
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public static void clearMediaPlayer() {
        mediaPlayer = null;
    }
}
