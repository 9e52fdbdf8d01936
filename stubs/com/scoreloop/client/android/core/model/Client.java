// Stand-in for the Scoreloop client: no connection is made.
package com.scoreloop.client.android.core.model;

import android.content.Context;

public class Client {

	public Client(Context context, String gameId, String secret, Object observer) {
	}
}
