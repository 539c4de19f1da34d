/*
 * Static helpers that write into a caller-owned StringBuilder: appendFour adds four strings in
 * order, and finishWithList adds a list and a suffix and returns all the text built so far.
 */
package androidx.camera.core.imagecapture;

import java.util.List;

public final class StringBuilderSteps {
    public static String finishWithList(StringBuilder builder, List list, String suffix) {
        // Appended through String.valueOf, so a null list adds the text null instead of throwing.
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
