// Stand-in for AndEngine's Text: holds up to its first text's length in characters and prepares each letter through its font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pText.length();
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters");
		for (int i = 0; i < pText.length(); i++) mFont.getLetter(pText.charAt(i));
		mText = pText;
	}
}
