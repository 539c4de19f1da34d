// Stand-in for HtmlSpanner's spanner settings (net.nightwhistler.htmlspanner, not served by Maven
// Central): the two the tag handlers read.
package htmlrender;

public class RenderState {

    /** Whether a tag's style="..." attribute is applied. */
    public boolean parseInlineStyles = true;

    /** Whether a border is drawn in the colour the tag's style gives (else in the text's colour). */
    public boolean borderMode;
}
