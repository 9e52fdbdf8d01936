/*
 * Spawns a collectible sprite that drifts left at half the horizontal rate of the other scrolling
 * objects and removes itself once it leaves the screen or is flagged. The constructor builds a
 * kinematic sensor body whose connector copies the body's position onto the sprite each physics
 * step. That same callback checks the exit conditions and tears down the connector, body, list
 * entry and scene attachment. updateSpeed must be called whenever gameScene.speed changes, because
 * otherwise the velocity is set only once, at creation.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bounty extends AnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    private Body body;
    private PhysicsConnector physicsConnector;

    public AnimatedSprite outer, inner;
    /**
     * Set by outside code to request removal; the connector acts on it on the next physics step.
     */
    public boolean destroyed;

    public Bounty(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, GameScene gameScene) {
        super(pX, pY, ResManager.bounty_texture, vbom);
        setScale(0.7f,0.9f);

        setZIndex(30);
        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;
        createPhysics(camera,physicsWorld);
    }


    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {

        // Kinematic, so gravity and contacts never move it, and a sensor (the last
        // createFixtureDef argument), so it overlaps the player without pushing it.
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0, true));
        body.setUserData("bounty");

        body.setFixedRotation(true);

        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed/2,0);

        physicsConnector = new PhysicsConnector(this, body, true, false) {

            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);

                // The -100 threshold lets the sprite move past the left edge before it is removed.
                if (getX() < -100 || destroyed) {
                    destroySelf(Bounty.this);
                }
            }
        };

        physicsWorld.registerPhysicsConnector(physicsConnector);
    }

    public void updateSpeed() {
        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed /2,0);
    }


    private void destroySelf(final AnimatedSprite sprite) {
        physicsWorld.unregisterPhysicsConnector(physicsConnector);
        physicsWorld.destroyBody(body);
        gameScene.bountyList.remove(this);
        gameScene.detachChild(this);
    }

}
