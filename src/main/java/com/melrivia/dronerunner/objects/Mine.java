/*
 * Spawns an obstacle sprite that scrolls left at full scene speed on a kinematic sensor body and
 * removes itself once it passes x -100 or is flagged destroyed. The connector registered in
 * createPhysics copies the body's position to the sprite each step and performs the teardown, in
 * this order: connector, body, mineList entry, scene attachment. The pixel-perfect hitbox is only
 * stored and returned here, and this class never creates or attaches one.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.GameScene;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Mine extends AnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    private Body body;
    private PhysicsConnector physicsConnector;

    PixelPerfectSprite hitbox;
    public AnimatedSprite outer, inner;
    public boolean destroyed;

    public Mine(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, GameScene gameScene) {
        super(pX, pY, ResManager.mine_texture, vbom);
        setScale(0.7f);

        setZIndex(30);
        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;
        createPhysics(camera, physicsWorld);


    }

    public void setHitbox(PixelPerfectSprite ppSprite) {
        this.hitbox = ppSprite;
    }

    public PixelPerfectSprite getHitbox() {
        return this.hitbox;
    }

    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0, true));
        body.setUserData("mine");

        body.setFixedRotation(true);

        // Same multiplier as Coin and Platform, so mines keep pace with the ground.
        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed,0);

        physicsConnector = new PhysicsConnector(this, body, true, false) {

            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);

                if (getX() < -100 || destroyed) {
                    destroySelf(Mine.this);
                }
            }
        };

        physicsWorld.registerPhysicsConnector(physicsConnector);

    }

    /**
     * Call this after gameScene.speed changes, since createPhysics sets the velocity only once.
     */
    public void updateSpeed() {
        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed,0);
    }

    /**
     * Unregisters the connector before destroying the body, so no later step reads the destroyed
     * body.
     */
    private void destroySelf(AnimatedSprite sprite) {
        physicsWorld.unregisterPhysicsConnector(physicsConnector);
        physicsWorld.destroyBody(body);
        gameScene.mineList.remove(this);
        gameScene.detachChild(this);
    }

}
