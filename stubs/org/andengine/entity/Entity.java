/*
 * Stand-in for AndEngine's org.andengine.entity.Entity (engine not rebuilt): keeps the entity tree
 * (position of the top-left corner, scale, rotation, colour, alpha, visibility, children, parent,
 * update handlers) and converts between local and scene coordinates; nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected final Color mColor = new Color(1, 1, 1, 1);
	protected boolean mVisible = true;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	/**
	 * The point of this entity's local space that scaling keeps in place and rotation turns about:
	 * (0, 0) for a plain entity, the centre for a rectangular shape.
	 */
	protected float getCenterX() {
		return 0;
	}

	protected float getCenterY() {
		return 0;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public Color getColor() {
		return mColor;
	}

	/**
	 * Copies the colour, its alpha included.
	 */
	public void setColor(final Color pColor) {
		mColor.set(pColor);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mColor.set(pRed, pGreen, pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public float getRed() {
		return mColor.getRed();
	}

	public float getGreen() {
		return mColor.getGreen();
	}

	public float getBlue() {
		return mColor.getBlue();
	}

	public float getAlpha() {
		return mColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mColor.setAlpha(pAlpha);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/**
	 * Nothing is drawn, so there is nothing to cull.
	 */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Throws IllegalStateException, as the engine does, when the entity is attached somewhere
	 * already.
	 */
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException(pEntity.getClass().getName() + " cannot go under "
					+ getClass().getName() + " while it is a child of " + pEntity.getParent().getClass().getName());
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * One engine tick: this entity's update handlers, then its children's onUpdate, in order.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * An entity keeps nothing to reset; the game's entities that need it override this.
	 */
	@Override
	public void reset() {
	}

	/**
	 * Maps a point of this entity's space into its parent's: scale about the centre, rotate (degrees,
	 * clockwise on screen) about the centre, then move by the position.
	 */
	private void applyLocalToParent(final float[] pPoint) {
		pPoint[0] = getCenterX() + (pPoint[0] - getCenterX()) * mScaleX;
		pPoint[1] = getCenterY() + (pPoint[1] - getCenterY()) * mScaleY;
		rotateAboutCenter(pPoint, mRotation);
		pPoint[0] += mX;
		pPoint[1] += mY;
	}

	/**
	 * The inverse of applyLocalToParent.
	 */
	private void applyParentToLocal(final float[] pPoint) {
		pPoint[0] -= mX;
		pPoint[1] -= mY;
		rotateAboutCenter(pPoint, -mRotation);
		pPoint[0] = getCenterX() + (pPoint[0] - getCenterX()) / mScaleX;
		pPoint[1] = getCenterY() + (pPoint[1] - getCenterY()) / mScaleY;
	}

	private void rotateAboutCenter(final float[] pPoint, final float pDegrees) {
		if (pDegrees != 0) {
			final double rad = Math.toRadians(pDegrees);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = pPoint[0] - getCenterX();
			final float dy = pPoint[1] - getCenterY();
			pPoint[0] = getCenterX() + dx * cos - dy * sin;
			pPoint[1] = getCenterY() + dx * sin + dy * cos;
		}
	}

	/**
	 * Through this entity and every parent up to the root (the scene).
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (IEntity e = this; e != null; e = e.getParent()) {
			((Entity) e).applyLocalToParent(point);
		}
		return point;
	}

	/**
	 * The inverse of convertLocalToSceneCoordinates: from the root down to this entity.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (IEntity e = this; e != null; e = e.getParent()) {
			chain.add((Entity) e);
		}
		final float[] point = { pX, pY };
		for (int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).applyParentToLocal(point);
		}
		return point;
	}
}
