package javafxapplication01;

/**
 * A bumper that obeys the red wheel alone, by BlueBumper's rules.
 */
public class RedBumper extends BlueBumper {

    public RedBumper(int x, int y) {
        super(x, y, "Images/RedBumper.png");
    }

    @Override
    public String getWheel() {
        return "RED";
    }
}
