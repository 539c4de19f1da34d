// Stand-in for HtmlSpanner's Style (net.nightwhistler.htmlspanner, not served by Maven Central):
// an unchanging text style; each with... call gives a changed copy.
package textstyle;

public class TextStyle {

    public enum Alignment { LEFT, CENTER, RIGHT }

    private final Alignment alignment;

    private final Integer borderColor;

    public TextStyle() {
        this(null, null);
    }

    private TextStyle(Alignment alignment, Integer borderColor) {
        this.alignment = alignment;
        this.borderColor = borderColor;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public TextStyle withAlignment(Alignment alignment) {
        return new TextStyle(alignment, borderColor);
    }

    public TextStyle withBorderColor(Integer borderColor) {
        return new TextStyle(alignment, borderColor);
    }
}
