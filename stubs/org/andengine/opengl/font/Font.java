// Stand-in for AndEngine's Font: measures and draws each new letter into its own bitmap; no texture upload.
package org.andengine.opengl.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;

public class Font {
	// Margin around each letter's bounds; the fill is drawn at it, and subclasses draw their extras at the same offset.
	protected static final int LETTER_PADDING = 1;

	private final ITexture mTexture;
	private final HashMap<Character, Bitmap> mLetters = new HashMap<Character, Bitmap>();
	protected final Paint mPaint = new Paint();
	protected final Canvas mCanvas = new Canvas();
	protected final Rect mTextBounds = new Rect();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColorARGBPackedInt);
	}

	public void load() {
		mTexture.load();
	}

	// The letter's bitmap, measured and drawn the first time the letter is asked for.
	public Bitmap getLetter(final char pCharacter) {
		Bitmap letter = mLetters.get(pCharacter);
		if (letter == null) {
			final String character = String.valueOf(pCharacter);
			updateTextBounds(character);
			letter = Bitmap.createBitmap(mTextBounds.width() + 2 * LETTER_PADDING, mTextBounds.height() + 2 * LETTER_PADDING, Bitmap.Config.ARGB_8888);
			mCanvas.setBitmap(letter);
			drawLetter(character, -mTextBounds.left, -mTextBounds.top);
			mLetters.put(pCharacter, letter);
		}
		return letter;
	}

	protected void updateTextBounds(final String pCharacterAsString) {
		mPaint.getTextBounds(pCharacterAsString, 0, 1, mTextBounds);
	}

	protected void drawLetter(final String pCharacterAsString, final float pLeft, final float pTop) {
		mCanvas.drawText(pCharacterAsString, pLeft + LETTER_PADDING, pTop + LETTER_PADDING, mPaint);
	}
}
