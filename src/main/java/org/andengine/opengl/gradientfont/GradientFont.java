/*
 * Builds a font whose glyphs are filled with a vertical linear gradient rather than one flat
 * colour. Each constructor creates the base font with white, then puts a gradient shader on its
 * paint. One takes two colours, the others an array of Color objects or packed ARGB ints spread
 * evenly.
 */
package org.andengine.opengl.gradientfont;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.adt.color.Color;

public class GradientFont extends Font {
	// ===========================================================
	// Constructors
	// ===========================================================

	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color pColorFrom, final Color pColorTo) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColorFrom.getARGBPackedInt(), pColorTo.getARGBPackedInt());
	}

	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorFromARGBPackedInt, final int pColorToARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);

		// The gradient runs from y=0 to half the text size and clamps after that: at size 32 it
		// blends over 0..16, and the rest uses pColorTo.
		final LinearGradient gradient = new LinearGradient(0, 0, 0, this.mPaint.getTextSize()/2, pColorFromARGBPackedInt, pColorToARGBPackedInt, Shader.TileMode.CLAMP);
		// Dithering softens banding in the blended colours.
		this.mPaint.setDither(true);
		this.mPaint.setShader(gradient);
	}
	
	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color[] pColors) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
		// Converts each Color to a packed ARGB int for the shader.
		int[] colorsFromARGBPackedInts = new int[pColors.length];
		for(int i=0;i<pColors.length;i++){
			colorsFromARGBPackedInts[i] = pColors[i].getARGBPackedInt();
		}
		// Passing null positions spaces the colours evenly, and the end point is size - size/n:
		// size 30 with 3 colours blends over 0..20, so the last colour fills the bottom third.
		final LinearGradient gradient = new LinearGradient(0, 0, 0, this.mPaint.getTextSize()-this.mPaint.getTextSize()/colorsFromARGBPackedInts.length, colorsFromARGBPackedInts,null, Shader.TileMode.CLAMP);
		this.mPaint.setDither(true);
		this.mPaint.setShader(gradient);
	}
	
	public GradientFont(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int[] pColorsFromARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
		
		// Same span rule as the Color-array constructor, using the packed ints as given.
		final LinearGradient gradient = new LinearGradient(0, 0, 0, this.mPaint.getTextSize()-this.mPaint.getTextSize()/pColorsFromARGBPackedInt.length, pColorsFromARGBPackedInt,null, Shader.TileMode.CLAMP);
		this.mPaint.setDither(true);
		this.mPaint.setShader(gradient);
	}
}
