package javafxapplication01;

/**
 * The kinds of button; each names its image, whose size is the button's size. The four level
 * kinds also name a set of levels.
 */
public enum UIButtonEnum {
    BIG("Images/ButtonBig.png"),
    MED("Images/ButtonMed.png"),
    TUTORIALLEVEL("Images/ButtonTutorial.png"),
    BASICLEVEL("Images/ButtonBasic.png"),
    INHERITANCELEVEL("Images/ButtonInheritance.png"),
    LAMBDALEVEL("Images/ButtonLambda.png");

    private final String imagePath;

    UIButtonEnum(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
