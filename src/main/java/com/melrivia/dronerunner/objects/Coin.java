/*
 * Provides reusable coins that scroll left with the level and can be pulled toward the player
 * while the magnet gadget is active. The no-argument constructor builds a coin off-screen, and the
 * coin gains a body only when placeCoin positions it, so placeCoin must run before updateSpeed,
 * which needs that body. On every physics step the connector either tears the coin down, once it
 * passes x -100 or is flagged destroyed, or applies the magnet pull. Teardown deposits the coin
 * into gameScene.op_coins, and each later placeCoin call builds a fresh body and connector.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.Gadgets;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.GameScene;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Coin extends AnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    private Body body;
    private PhysicsConnector physicsConnector;

     PixelPerfectSprite hitbox;
    public AnimatedSprite outer, inner;
    public boolean destroyed;

    public Coin() {
        // Starts at (2000, 1300) with no body, and nothing moves it until placeCoin runs.
        super(2000,1300, ResManager.coin_texture, GameScene.vbom);
    }

    public void placeCoin(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, GameScene gameScene) {
        setScale(0.7f,0.9f);
        setZIndex(30);

        setX(pX);
        setY(pY);

        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;
        createPhysics(camera, physicsWorld);
    }

    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {

        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0, true));
        body.setUserData("coin");

        body.setFixedRotation(true);
        // Full scene speed, twice the rate a Bounty uses.
        body.setLinearVelocity(new Vector2(Constant.HORIZONTALGRAVITY * gameScene.speed,0));

        physicsConnector = new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);

                if(getX() < -100 || destroyed){
                    destroySelf(Coin.this);
                } else {
                    if(!gameScene.isPaused() && gameScene.activeGadget == Gadgets.MAGNET) {
                        //coin magnet is active
                        float diffX = gameScene.player.getX() - getX();
                        float diffY = gameScene.player.getY() - getY();
                        float dist = (float)Math.sqrt(diffX*diffX+diffY*diffY);
                        float magnetRad = 400.0f;
                        float speedMod;
                        // speedMod = 3 * 400 / dist + 0.5, so nearer coins pull harder, and a coin
                        // exactly on the player gets 0.5 instead of dividing by zero. Example:
                        // diffX -200 and diffY 0 give dist 200, speedMod 6.5, and an x velocity of
                        // 6.5 * 60 * -200 = -78000, toward the player.
                        if(dist > 0) speedMod = magnetRad/dist; else speedMod = 0;
                        speedMod *= 3.0f;
                        speedMod+=0.5f;

                        if(dist < magnetRad) {
                            //do the pull
                            body.setLinearVelocity(new Vector2(-1.0f * speedMod * -60 * diffX, -1.0f * speedMod * -60 * diffY));
                        }
                    }
                }

            }
        };

        physicsWorld.registerPhysicsConnector(physicsConnector);

    }

    public void updateSpeed() {
        body.setLinearVelocity(new Vector2(Constant.HORIZONTALGRAVITY * gameScene.speed,0));
    }

    private void destroySelf(final AnimatedSprite sprite) {
        physicsWorld.unregisterPhysicsConnector(physicsConnector);
        physicsWorld.destroyBody(body);
        gameScene.coinList.remove(this);
        gameScene.detachChild(this);
        gameScene.op_coins.deposit(this);
    }

}
