// Stand-in for AndEngine's SimpleBaseGameActivity: loads resources and sets the scene right after the engine is made.
package org.andengine.ui.activity;

import android.os.Bundle;

import java.io.IOException;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		try {
			onCreateResources();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		getEngine().setScene(onCreateScene());
	}

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();
}
