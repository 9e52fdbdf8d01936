/*
 * Runs a homing rocket that flies left while steering toward the player's height, and explodes
 * when it leaves the screen or is flagged destroyed. The constructor attaches an optional spinning
 * warning sprite and an invisible pixel-perfect hitbox registered as a scene touch area, then
 * builds a kinematic sensor body. On every unpaused physics step the connector recomputes velocity
 * and rotation from the player's position, so the value set by updateSpeed lasts at most one step.
 * destroySelf swaps the rocket for an explosion animation and, once that finishes, may leave a
 * Bounty where the rocket was.
 */
package com.melrivia.dronerunner.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.manager.Gadgets;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.manager.Skins;
import com.melrivia.dronerunner.screens.GameScene;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rocket extends PixelPerfectAnimatedSprite {

    VertexBufferObjectManager vbom;
    Camera camera;
    GameScene gameScene;
    PhysicsWorld physicsWorld;

    private Body body;
    private PhysicsConnector physicsConnector;
    private PixelPerfectSprite rocket_hitbox;

    private boolean exploding;
    public boolean destroyed;

    private AnimatedSprite explosion;

    private AnimatedSprite warning;

    Bounty bounty;

    private ResManager resManager;

    public Rocket(final float pX, final float pY, final VertexBufferObjectManager vbom, final Camera camera, final GameScene gameScene, final ResManager resManager) {
        super(pX, pY, ResManager.rocket_texture, vbom);
        setScale(0.8f);
        setZIndex(30);
        // The warning exists only when this skin entry is not 2, and the update code touches
        // warning only under the same check, so it is never used while null.
        if(DataManager.skins.skins[Skins.ROCKET_SKIN1] != 2) {
            warning = new AnimatedSprite(getWidth()/2, getHeight()/2, gameScene.resManager.rocket_warning_texture, vbom);
            attachChild(warning);
        }
        // Alpha 0 keeps the hitbox invisible while it still receives touches through the
        // registered area; destroySelf unregisters that area.
        rocket_hitbox = new PixelPerfectSprite(getWidth()/2, getHeight()/2, ResManager.hitbox_texture, vbom);
        rocket_hitbox.setAlpha(0.f);
        rocket_hitbox.setScale(1f);
        attachChild(rocket_hitbox);
        gameScene.registerTouchArea(rocket_hitbox);
        this.vbom = vbom;
        this.camera = camera;
        this.gameScene = gameScene;
        this.physicsWorld = gameScene.physicsWorld;
        this.resManager = resManager;
        exploding = false;
        createPhysics(camera,physicsWorld);
    }

    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
        // No velocity is set here; the first unpaused connector step supplies it.
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0, 0, 0, true));
        body.setUserData("rocket");

        body.setFixedRotation(true);
        physicsConnector = new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                camera.onUpdate(0.1f);

                // Once exploding is set, the destroyed flag alone no longer triggers teardown.
                if (getX() < -100 || (destroyed && !exploding)) {
                    destroySelf(Rocket.this);
                } else {
                    if(!gameScene.isPaused()) {
                        // With this skin the rocket spins 10 degrees per step, and the heading
                        // block below is skipped, so the spin is not overwritten.
                        if(DataManager.skins.skins[Skins.ROCKET_SKIN1] == 2) {
                            setRotation(getRotation()+10.f);
                        }
                        // diffX is measured from the rocket's right edge to the player, so it is
                        // negative while the rocket is ahead. The y velocity is -60 * diffY /
                        // diffX, with diffX held at most -width once the rocket's centre reaches
                        // the player's, so it stays finite. For example, diffX -300 and diffY 60
                        // give +12, which climbs toward the player. This overwrites any
                        // updateSpeed value on the next unpaused update. The x speed is -30 per
                        // unit of scene speed.
                        float diffX = gameScene.player.getX() - getX() - getWidth();
                        float diffY = gameScene.player.getY() - getY();

                        // steer towards the player's height
                        body.setLinearVelocity(new Vector2(-30 * gameScene.speed,-60*(diffY/Math.min(diffX, -getWidth()))));
                        if(DataManager.skins.skins[Skins.ROCKET_SKIN1] != 2) {
                            // newX is positive while the rocket is ahead of the player. The
                            // rotation is 360 * cos - 360, with the cosine's sign flipped when
                            // newY <= 0, that is, when the player is level with or above the
                            // rocket. Example: newX 300 and newY 400 give c 500, cos 0.6 and
                            // rotation -144; newX 300 and newY 0 give cos -1 and rotation -720.
                            float newX = diffX*-1.0f;
                            float newY = diffY*-1.0f;

                            double c = Math.sqrt(newX * newX + newY * newY);
                            double cosAngle;
                            if (newY > 0) {
                                cosAngle = newX / c;
                            } else {
                                cosAngle = -1.0 * (newX / c);
                            }
                            setRotation((float) (360.0f * cosAngle) - 360f);
                            warning.setRotation(warning.getRotation() + 5f);
                        }
                    }

                }
            }
        };
        physicsWorld.registerPhysicsConnector(physicsConnector);
    }

    public void updateSpeed() {
        body.setLinearVelocity(new Vector2(Constant.HORIZONTALGRAVITY * gameScene.speed, 0));
    }

    private void destroySelf(final PixelPerfectAnimatedSprite sprite) {
        // The exploding guard makes teardown run only once, even if this method is reached again.
        if(!exploding) {
            exploding = true;
            explosion = new AnimatedSprite(getX(), getY(), ResManager.rocketexp_texture, vbom);
            explosion.setScale(1f);
            // Runs at 30 ms per frame without looping, so onAnimationFinished fires once, after
            // the last frame.
            explosion.animate(30, false,new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    // Posted as a runnable, so the bounty's body and the explosion's detach happen
                    // on the update thread outside this animation callback.
                    gameScene.activity.getEngine().runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gameScene.activeGadget == Gadgets.BOUNTY) {
                                // getX and getY are the rocket's, which keep their last values
                                // after its body is destroyed, so the bounty appears where the
                                // rocket exploded. The 0.3 scale overrides the one set by the
                                // Bounty constructor.
                                bounty = new Bounty(getX(), getY(), vbom, camera, gameScene);
                                gameScene.attachChild(bounty);

                                bounty.setScale(0.3f);
                                gameScene.bountyList.add(bounty);
                            }

                            gameScene.detachChild(explosion);

                        }
                    });

                }
            });
            gameScene.attachChild(explosion);

            // Teardown runs immediately while the explosion plays, unregistering the connector
            // before destroying the body.
            physicsWorld.unregisterPhysicsConnector(physicsConnector);
            physicsWorld.destroyBody(body);
            gameScene.rocketList.remove(this);
            gameScene.unregisterTouchArea(rocket_hitbox);
            gameScene.detachChild(this);
        }
    }

}
