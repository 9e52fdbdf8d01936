/*
 * Renders font glyphs with an outline stroked on top of the inherited gradient glyph drawing.
 * Every constructor passes the fill colours to the gradient superclass and ends in one of three
 * constructors that build a stroke paint with the same typeface, size and anti-aliasing as the
 * fill. When a glyph is measured, that stroke paint and the stroke width enlarge its bounds. When
 * it is drawn, the stroke is painted over the fill.
 */
package org.andengine.opengl.gradientfont;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.adt.color.Color;

public class GradientStrokeFont extends GradientFont {
    /**
     * Kept apart from the paint so updateTextBounds can derive how far to grow each glyph's
     * bounds.
     */
    private final float mStrokeWidth;
    /**
     * Set up once per instance and reused for every glyph; it uses outline style only, so it never
     * fills the glyph interior.
     */
    private final Paint mStrokePaint;

    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final Color colorFrom, final Color colorTo, final float strokeWidth, final int strokeColorARGBPackedInt) {
        // Converts the fill colours to packed ARGB and delegates, so the stroke paint is
        // configured in one place for this two-colour form.
        this(fontManager, texture, typeface, size, antiAlias, colorFrom.getARGBPackedInt(), colorTo.getARGBPackedInt(), strokeWidth, strokeColorARGBPackedInt);
    }

    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final Color colorFrom, final Color colorTo, final float strokeWidth, final Color strokeColor) {
        this(fontManager, texture, typeface, size, antiAlias, colorFrom.getARGBPackedInt(), colorTo.getARGBPackedInt(), strokeWidth, strokeColor.getARGBPackedInt());
    }

    /**
     * Matching the fill's typeface, text size and anti-aliasing makes the stroke trace the same
     * glyph outlines the fill draws.
     */
    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final int colorFromARGBPackedInt, final int colorToARGBPackedInt, final float strokeWidth, final int strokeColorARGBPackedInt) {
        super(fontManager, texture, typeface, size, antiAlias, colorFromARGBPackedInt, colorToARGBPackedInt);

        this.mStrokeWidth = strokeWidth;
        this.mStrokePaint = new Paint();
        this.mStrokePaint.setTypeface(typeface);
        this.mStrokePaint.setStyle(Paint.Style.STROKE);
        this.mStrokePaint.setStrokeWidth(strokeWidth);
        this.mStrokePaint.setColor(strokeColorARGBPackedInt);
        this.mStrokePaint.setTextSize(size);
        this.mStrokePaint.setAntiAlias(antiAlias);
    }

    /**
     * Uses the same stroke setup as the two-colour constructor but passes a colour array to the
     * superclass.
     */
    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final Color[] colors, final float strokeWidth, final int strokeColorARGBPackedInt) {
        super(fontManager, texture, typeface, size, antiAlias, colors);

        this.mStrokeWidth = strokeWidth;
        this.mStrokePaint = new Paint();
        this.mStrokePaint.setTypeface(typeface);
        this.mStrokePaint.setStyle(Paint.Style.STROKE);
        this.mStrokePaint.setStrokeWidth(strokeWidth);
        this.mStrokePaint.setColor(strokeColorARGBPackedInt);
        this.mStrokePaint.setTextSize(size);
        this.mStrokePaint.setAntiAlias(antiAlias);
    }

    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final Color[] colors, final float strokeWidth, final Color strokeColor) {
        // Converts only the stroke colour and delegates to the Color-array constructor above.
        this(fontManager, texture, typeface, size, antiAlias, colors, strokeWidth, strokeColor.getARGBPackedInt());
    }

    /**
     * Same stroke setup as the other array form, but with packed ARGB fill colours.
     */
    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final int[] colorsFromARGBPackedInt, final float strokeWidth, final int strokeColorARGBPackedInt) {
        super(fontManager, texture, typeface, size, antiAlias, colorsFromARGBPackedInt);

        this.mStrokeWidth = strokeWidth;
        this.mStrokePaint = new Paint();
        this.mStrokePaint.setTypeface(typeface);
        this.mStrokePaint.setStyle(Paint.Style.STROKE);
        this.mStrokePaint.setStrokeWidth(strokeWidth);
        this.mStrokePaint.setColor(strokeColorARGBPackedInt);
        this.mStrokePaint.setTextSize(size);
        this.mStrokePaint.setAntiAlias(antiAlias);
    }

    public GradientStrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size, final boolean antiAlias, final int[] colorsFromARGBPackedInt, final float strokeWidth, final Color strokeColor) {
        // Converts only the stroke colour and delegates to the packed-array constructor above.
        this(fontManager, texture, typeface, size, antiAlias, colorsFromARGBPackedInt, strokeWidth, strokeColor.getARGBPackedInt());
    }

    @Override
    @SuppressLint("FloatMath")
    protected void updateTextBounds(final String pCharacterAsString) {
        // Measures only the first character, with the stroke paint rather than the fill paint,
        // writing into the shared bounds rectangle.
        this.mStrokePaint.getTextBounds(pCharacterAsString, 0, 1, this.mTextBounds);

        /* A negative inset grows the bounds by half the stroke width on each side. */
        final int strokeWidthGrow = - (int) Math.floor(this.mStrokeWidth * 0.5f);
        // For a stroke width of 3, half is 1.5, floored to 1, so the inset is -1 and each side
        // grows by one pixel. A width below 2 floors to 0 and leaves the bounds unchanged.
        this.mTextBounds.inset(strokeWidthGrow, strokeWidthGrow);
    }

    @Override
    protected void drawLetter(final String pCharacterAsString, final float pLeft, final float pTop) {
        // Runs first so the stroke drawn next lies over the inherited glyph rather than under it.
        super.drawLetter(pCharacterAsString, pLeft, pTop);

        // The outline is drawn one pixel right and one pixel down from the position given for the
        // glyph.
        this.mCanvas.drawText(pCharacterAsString, pLeft + 1, pTop + 1, this.mStrokePaint);
    }
}
