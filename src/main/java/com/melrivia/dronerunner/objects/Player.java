/*
 * Drives the player through a dynamic box body whose connector copies the body's position to the
 * sprite, clears the jumping flag, keeps the shield aligned, and pins the player back at a fixed x
 * after any frontal hit. A self-restarting timer started in the constructor spins the sprite for
 * certain skin settings. jump and doublejump set an upward velocity directly.
 * gameScene.physicsWorld must exist before construction, because createPhysics uses it
 * immediately.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.manager.Gadgets;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Player extends AnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    Body body;
    private BaseGameActivity activity;

    public boolean savingFromCrash = false;

    public Player(float pX, float pY, final VertexBufferObjectManager vbom, Camera camera, final GameScene gameScene, final BaseGameActivity activity) {
        super(pX, pY, ResManager.player_texture, vbom);

        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;

        this.activity = activity;
        createPhysics(camera, this.physicsWorld);

        // Fires after 0.005 s and restarts only while the scene is not paused. Once a tick finds
        // the scene paused, the timer is not reset and the spin stops.
        activity.getEngine().registerUpdateHandler(new TimerHandler(0.005f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Only the first matching skin entry applies, so entry 0 wins with 17 degrees per
                // tick over entries 1 and 2, which give 14.
                if(DataManager.skins.skins[0] == 2) {
                    setRotation(getRotation()+17f);
                } else if(DataManager.skins.skins[1] == 2) {
                    setRotation(getRotation()+14f);
                } else if (DataManager.skins.skins[2] == 2) {
                    setRotation(getRotation()+14f);
                }
                if(gameScene.isPaused()) {

                } else
                    pTimerHandler.reset();
            }

        }));

    }

    void createPhysics(final Camera camera, PhysicsWorld physicsWorld) {
        // Dynamic and not a sensor, so world gravity and contacts with platform bodies move it.
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0, false));
        body.setUserData("player");

        body.setFixedRotation(true);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);
                if (getX() < 230) {
                    gameScene.isJumping = false;
                }

                // update shield
                if(gameScene.activeGadget == Gadgets.SHIELD && gameScene.shieldActive) {
                    gameScene.shield.setY(getY());
                }
                // The player gets no x speed from jumping, so any nonzero x means a contact pushed
                // it. The x speed is zeroed, x is forced back to 315, and savingFromCrash is held
                // true for 0.7 s, with each such step registering another timer.
                if(body.getLinearVelocity().x != 0) {
                    //had a collision from the front
                    savingFromCrash = true;
                    body.setLinearVelocity(new Vector2(0,body.getLinearVelocity().y));
                    setX(315);

                    activity.getEngine().registerUpdateHandler(new TimerHandler(0.7f,new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            savingFromCrash = false;
                        }
                    }));
                }
            }
        });
    }

    public void jump() {
        // Replaces both velocity components, so repeated calls restart the climb at PLAYERJUMP
        // instead of adding to it; doublejump does the same.
        body.setLinearVelocity(0.0f,Constant.PLAYERJUMP);
    }

    public void doublejump() {
        body.setLinearVelocity(0.0f,Constant.PLAYERJUMP);
    }
}
