package javafxapplication01;

/**
 * A bumper that obeys the green wheel and, where a green slot is empty, inherits the piece of the
 * blue one.
 */
public class GreenBumper extends BlueBumper {

    public GreenBumper(int x, int y) {
        super(x, y, "Images/GreenBumper.png");
    }

    @Override
    public String getWheel() {
        return "GREEN";
    }

    @Override
    protected String getPiece(int slot) {
        String piece = super.getPiece(slot);
        return piece != null ? piece : UIBuilder.getPiece("BLUE", slot);
    }
}
