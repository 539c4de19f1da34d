/*
 * Holds one module's spacing as boxed, nullable values. The no-argument constructor leaves
 * spacingSetting "" and every other field null, which reads as the default-spacing case. Only
 * getSpacingSetting replaces a null, so callers must null-check each padding and the colour
 * themselves.
 */
package com.torlanix.data.model.cms.model.data;

import androidx.annotation.Nullable;

/**
 * A CMS module's spacing: with spacingSetting "custom" the paddings (dp, each may be absent) and
 * the background colour ("#RRGGBB") apply; otherwise the default spacing does.
 */
public class CmsSpaceInfo {

    /**
     * Starts as "" so a no-argument instance is never "custom". The six-argument constructor can
     * still store null here, and the getter covers that case.
     */
    private String spacingSetting = "";
    @Nullable
    private Integer paddingTop;
    @Nullable
    private Integer paddingBottom;
    @Nullable
    private Integer paddingLeft;
    @Nullable
    private Integer paddingRight;
    @Nullable
    private String backgroundColor;

    public CmsSpaceInfo() {
    }

    public CmsSpaceInfo(String spacingSetting, @Nullable Integer paddingTop, @Nullable Integer paddingBottom,
                        @Nullable Integer paddingLeft, @Nullable Integer paddingRight, @Nullable String backgroundColor) {
        this.spacingSetting = spacingSetting;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.backgroundColor = backgroundColor;
    }

    public String getSpacingSetting() {
        // A null setting reads as "", so callers can compare the result without a null check.
        return spacingSetting == null ? "" : spacingSetting;
    }

    @Nullable
    public Integer getPaddingTop() {
        return paddingTop;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    @Nullable
    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    @Nullable
    public Integer getPaddingRight() {
        return paddingRight;
    }

    @Nullable
    public String getBackgroundColor() {
        return backgroundColor;
    }
}
