/*
 * Level-select button that shows whether its level is beaten: the private constructor adds the
 * inherited image and label to the scene root, asks SaveData about the level number named by the
 * label, and overlays either a Duke badge or an "Unsolved" text. The overlay sits on top of the
 * button, so moreInteractions gives it the same highlight and click handling and the button still
 * reacts through it. Instances come only from createLevelButton.
 */
package javafxapplication01;

import javafx.event.EventHandler;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class LevelButton extends UIButton{
    
    private double dukeWidth;
    private double dukeHeight;
    private Image dukeImage;
    private ImageView dukeImageView;
    
    private Text unsolvedLabel;
    
    private LevelButton(double x, double y, String label, UIButtonEnum bt, UIButtonActionsEnum ba){
        super(x,y,label,bt,ba);
        JavaPuzzleBall.root.getChildren().addAll(imageView, getLabel());
        // The label is parsed as the level number, e.g. "07" gives 7, so it must be numeric;
        // tutorial label "00" is never checked and always shows as unsolved.
        if(bt.equals(UIButtonEnum.TUTORIALLEVEL) 
                && !label.equals("00")
                && SaveData.getTutorialLevelBeaten(Integer.parseInt(label))){
            reflectWin();
        }else if(bt.equals(UIButtonEnum.BASICLEVEL) 
                && SaveData.getBasicLevelBeaten(Integer.parseInt(label))){
            reflectWin();
        }else if(bt.equals(UIButtonEnum.INHERITANCELEVEL) 
                && SaveData.getInheritanceLevelBeaten(Integer.parseInt(label))){
            reflectWin();
        }else if(bt.equals(UIButtonEnum.LAMBDALEVEL) 
                && SaveData.getLambdaLevelBeaten(Integer.parseInt(label))){
            reflectWin();
        } 
        else {
            reflectUnsolved();
        }
    }
    
    /**
     * Creates a level button, or returns null if bt is not a level type
     */
    public static LevelButton createLevelButton(double x, double y, String label, UIButtonEnum bt, UIButtonActionsEnum ba){
        if(bt.equals(UIButtonEnum.TUTORIALLEVEL) 
                || bt.equals(UIButtonEnum.BASICLEVEL) 
                || bt.equals(UIButtonEnum.INHERITANCELEVEL)
                || bt.equals(UIButtonEnum.LAMBDALEVEL)){ 
            return new LevelButton(x,y,label,bt,ba);
        }
        else{
            System.err.println("Bad UIButtonEnum");
            return null;
        }
    }
    
    private final void reflectWin(){
        dukeImage = new Image(getClass().getResourceAsStream("Images/Duke.png"));
        dukeWidth = 30;
        dukeHeight = dukeWidth * dukeImage.getHeight() / dukeImage.getWidth();
       
        dukeImageView = new ImageView(dukeImage);
        dukeImageView.setPreserveRatio(true);
        dukeImageView.setFitWidth(dukeWidth);
        // The 30-pixel-wide badge has its left edge 15 pixels right of the button's centre and 10
        // pixels below its top.
        dukeImageView.setX(imageView.getX()+(width/2)+(dukeWidth/2));
        dukeImageView.setY(imageView.getY()+10);
        JavaPuzzleBall.root.getChildren().add(dukeImageView);
        
        moreInteractions(dukeImageView);
    }
    
    private final void reflectUnsolved(){
        unsolvedLabel = new Text();
        unsolvedLabel.setFont(Font.font("default", FontWeight.BOLD, 20));
        unsolvedLabel.setFill(Color.DARKGRAY);
        // The text starts 30 pixels right of the button's left edge and, with a VPos.CENTER origin
        // at half the height, is centred vertically; the wrapping width equal to the button's
        // width is what lets CENTER alignment apply.
        unsolvedLabel.setX(imageView.getX()+30);
        unsolvedLabel.setY(imageView.getY()+(height/2));
        unsolvedLabel.setWrappingWidth(width);
        unsolvedLabel.setTextAlignment(TextAlignment.CENTER);
        unsolvedLabel.setTextOrigin(VPos.CENTER);
        unsolvedLabel.setText("Unsolved");
        
        JavaPuzzleBall.root.getChildren().add(unsolvedLabel);
        
        moreInteractions(unsolvedLabel);
    }
    
    private void moreInteractions(Node n){
        n.setOnMouseExited(event -> {unhighlight();});
        n.setOnMouseEntered(event -> {highlight();});
        n.setOnMousePressed((event) -> {pressedHighlight();});
        n.setOnMouseReleased(new EventHandler<MouseEvent>() 
            {
                @Override
                public void handle(MouseEvent me) 
                {
                    // onClicked fires only if the release is strictly inside the button's
                    // rectangle, so dragging off before releasing cancels the click and only
                    // unhighlights.
                    if(me.getX() > imageView.getX() 
                            && me.getX() < imageView.getX()+width
                            && me.getY() > imageView.getY()
                            && me.getY() < imageView.getY()+height){
                        onClicked();
                        highlight();
                    }
                    else{
                        unhighlight();
                    }  
                }
            });
    }
}
