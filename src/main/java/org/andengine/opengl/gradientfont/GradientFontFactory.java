/*
 * Loads a typeface from the app assets and wraps it in a GradientStrokeFont whose glyphs are
 * filled with a gradient from one colour to another and outlined with a stroke of the given width
 * and colour.
 */
package org.andengine.opengl.gradientfont;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.adt.color.Color;

/**
 * Builds gradient fonts from font files in the assets, under one base path shared by all calls.
 */
public class GradientFontFactory {
	/**
	 * Static and prefixed to every asset path, so a change applies only to fonts created after it.
	 */
	private static String assetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static GradientStrokeFont createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final Color pColorFrom, final Color pColorTo, final float pStrokeWidth, final Color pStrokeColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, assetBasePath + pAssetPath);
		return new GradientStrokeFont(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColorFrom, pColorTo, pStrokeWidth, pStrokeColor);
	}
}
