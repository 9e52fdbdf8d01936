/*
 * Builds solid ground segments that scroll left with the scene. Each constructor attaches an
 * invisible strip near the sprite's centre and sizes a kinematic, non-sensor body from that strip,
 * so the player collides with the strip rather than the sprite's full outline. The connector
 * copies the body's position to the sprite every step and tears the platform down once it passes x
 * -2000. Unlike the other scrolling objects, teardown removes it from no list and there is no
 * destroyed flag, so leaving the screen is the only way a platform is removed.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Platform extends AnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    private Body body;
    private PhysicsConnector physicsConnector;

    public AnimatedSprite outer, inner;

    private Rectangle platform_hitbox;

    Rectangle hitbox;

    public Platform(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, GameScene gameScene) {
        super(pX, pY, ResManager.platforms_texture, vbom);
        setScale(1.2f,0.7f);
        setZIndex(30);

        // The strip is centred at half the width, 15 units below the vertical centre, 30 tall and
        // 100 narrower than the sprite. Alpha 0 hides it while it remains a shape that
        // createBoxBody can size from.
        platform_hitbox = new Rectangle(getWidth()/2, getHeight()/2 - 15f, getWidth() - 100, 30.0f, vbom);
        platform_hitbox.setColor(new Color(0.0f,0,0));
        platform_hitbox.setAlpha(0.0f);
        attachChild(platform_hitbox);

        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;

        this.camera = camera;
        createPhysics(camera,physicsWorld);

    }

    /**
     * The String argument only selects this overload, which uses the larger texture and trims 300
     * instead of 100 from the strip's width.
     */
    public Platform(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, GameScene gameScene, String big) {
        super(pX, pY, ResManager.platforml_texture, vbom);
        setScale(1.2f,0.7f);
        setZIndex(30);

        platform_hitbox = new Rectangle(getWidth()/2, getHeight()/2 -15f, getWidth() - 300, 30.0f, vbom);
        platform_hitbox.setColor(new Color(0.0f,0,0));
        platform_hitbox.setAlpha(0.0f);
        attachChild(platform_hitbox);

        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;

        this.camera = camera;
        createPhysics(camera,physicsWorld);

    }



    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
        // the body follows the thin invisible hitbox strip, not the whole sprite
        body = PhysicsFactory.createBoxBody(physicsWorld, platform_hitbox, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0));

        // The fixture has no sensor flag, so unlike coins and mines this body physically blocks
        // the player.
        body.setUserData("platform");

        body.setFixedRotation(true);

        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed,0);

        physicsConnector = new PhysicsConnector(this, body, true, false) {

            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);


                // A platform is removed only after its x drops below -2000, well past the -100
                // used by the smaller objects.
                if (getX() < -2000) {
                    destroySelf(Platform.this);
                }
            }
        };

        physicsWorld.registerPhysicsConnector(physicsConnector);
    }

    public void updateSpeed() {
        body.setLinearVelocity(Constant.HORIZONTALGRAVITY * gameScene.speed,0);
    }

    private void destroySelf(final AnimatedSprite sprite) {
        physicsWorld.unregisterPhysicsConnector(physicsConnector);
        physicsWorld.destroyBody(body);
        gameScene.detachChild(this);
    }

}
