// Stand-in for AndEngine Box2D extension's PhysicsWorld: steps a gdx-box2d World, then moves the connected entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	// Connectors may unregister themselves (and destroy their bodies) while they run.
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectors)) connector.onUpdate(pSecondsElapsed);
	}

	protected void step(final float pSeconds) {
		// Position iterations are fixed at 3 here, unlike AndEngine's PhysicsWorld, whose default
		// is 8 for velocity and position alike.
		mWorld.step(pSeconds, 8, 3);
	}

	public void setContactListener(final ContactListener pContactListener) { mWorld.setContactListener(pContactListener); }

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { mPhysicsConnectors.add(pPhysicsConnector); }

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) { mPhysicsConnectors.remove(pPhysicsConnector); }

	public Body createBody(final BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }

	public void destroyBody(final Body pBody) { mWorld.destroyBody(pBody); }
}
