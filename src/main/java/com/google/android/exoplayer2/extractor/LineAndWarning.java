/*
 * Holds two unrelated static helpers: one builds a vector path containing a single straight
 * segment from start to end, and the other logs a warning made by joining two strings.
 */
package com.google.android.exoplayer2.extractor;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.exoplayer2.util.Log;

public final class LineAndWarning {
    public static PathBuilder line(float startX, float startY, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }

    public static void warn(String first, String second, String tag) {
        Log.w(tag, new StringBuilder(first).append(second).toString());
    }
}
