package com.melrivia.dronerunner.manager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;

/**
 * Layer whose entities move by the parallax value times their factor and wrap by their own size,
 * so a background repeats. An auto-scrolling layer moves its value by itself each second; any
 * other layer follows the camera.
 */
public class ParallaxLayer extends Entity {
	private final ArrayList<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
	private final Camera camera;
	private final boolean autoScroll;
	private float parallaxValue;
	private float changePerSecond;
	private float scrollFactor = 1;

	public ParallaxLayer(Camera camera, boolean autoScroll) {
		this.camera = camera;
		this.autoScroll = autoScroll;
	}

	public void setParallaxChangePerSecond(float changePerSecond) {
		this.changePerSecond = changePerSecond;
	}

	public void setParallaxScrollFactor(float scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	public void attachParallaxEntity(ParallaxEntity parallaxEntity) {
		parallaxEntities.add(parallaxEntity);
		attachChild(parallaxEntity.entity);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		parallaxValue = autoScroll ? parallaxValue + changePerSecond * pSecondsElapsed : -camera.getCenterX();
		for (ParallaxEntity p : parallaxEntities) {
			float size = p.vertical ? p.entity.getHeight() : p.entity.getWidth();
			// The offset stays within one size behind the start, where the repeat begins again.
			float offset = parallaxValue * scrollFactor * p.factor % size;
			if (offset > 0) offset -= size;
			if (p.vertical) p.entity.setY(p.start + offset); else p.entity.setX(p.start + offset);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * An entity moving at factor times its layer, along y when vertical, else along x.
	 */
	public static class ParallaxEntity {
		final float factor;
		final Entity entity;
		final boolean vertical;
		final float start;

		public ParallaxEntity(float factor, Entity entity, boolean vertical) {
			this.factor = factor;
			this.entity = entity;
			this.vertical = vertical;
			this.start = vertical ? entity.getY() : entity.getX();
		}
	}
}
