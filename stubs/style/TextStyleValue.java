// Stand-in for HtmlSpanner's StyleValue (net.nightwhistler.htmlspanner, not served by Maven Central):
// a length or colour value of a style rule, handed to the stand-in's TextStyle as it is.
package style;

public final class TextStyleValue {
}
