/*
 * Stand-in for AndEngine's org.andengine.entity.Entity (engine not rebuilt): keeps the entity tree
 * (position of the top-left corner, scale, rotation, colour, alpha, visibility, z-index, children,
 * parent, update handlers) and converts between local and scene coordinates; nothing is drawn.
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
	protected boolean mCullingEnabled;
	protected int mZIndex;
	protected int mTag;
	protected Object mUserData;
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

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/**
	 * The point of this entity's local space that scaling keeps in place: (0, 0) for a plain
	 * entity, the centre for a rectangular shape.
	 */
	public float getScaleCenterX() {
		return 0;
	}

	public float getScaleCenterY() {
		return 0;
	}

	/**
	 * The point rotation turns about: (0, 0) for a plain entity, the centre for a rectangular shape.
	 */
	public float getRotationCenterX() {
		return 0;
	}

	public float getRotationCenterY() {
		return 0;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public Color getColor() {
		return mColor;
	}

	/**
	 * Copies the colour, its alpha included.
	 */
	@Override
	public void setColor(final Color pColor) {
		mColor.set(pColor);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mColor.set(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	@Override
	public float getRed() {
		return mColor.getRed();
	}

	@Override
	public float getGreen() {
		return mColor.getGreen();
	}

	@Override
	public float getBlue() {
		return mColor.getBlue();
	}

	@Override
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

	public boolean isCullingEnabled() {
		return mCullingEnabled;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	/**
	 * Orders the children by z-index, keeping the attach order among equal z-indices.
	 */
	@Override
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	@Override
	public int getTag() {
		return mTag;
	}

	@Override
	public void setTag(final int pTag) {
		mTag = pTag;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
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
	 * Throws IllegalStateException when the entity already has a parent, as the engine does.
	 */
	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName()
					+ "' already has a parent: '" + pEntity.getParent().getClass().getName() + "'");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			detachChild(child);
		}
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/**
	 * One engine tick: this entity's update handlers, then its children's onUpdate, in order.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Resets the update handlers and the children.
	 */
	@Override
	public void reset() {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.reset();
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.reset();
		}
	}

	/**
	 * Maps a point of this entity's space into its parent's: scale about the scale centre, rotate
	 * (degrees, clockwise on screen) about the rotation centre, then move by the position.
	 */
	protected void applyLocalToParent(final float[] pPoint) {
		float x = getScaleCenterX() + (pPoint[0] - getScaleCenterX()) * mScaleX;
		float y = getScaleCenterY() + (pPoint[1] - getScaleCenterY()) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - getRotationCenterX();
			final float dy = y - getRotationCenterY();
			x = getRotationCenterX() + dx * cos - dy * sin;
			y = getRotationCenterY() + dx * sin + dy * cos;
		}
		pPoint[0] = x + mX;
		pPoint[1] = y + mY;
	}

	/**
	 * The inverse of applyLocalToParent.
	 */
	protected void applyParentToLocal(final float[] pPoint) {
		float x = pPoint[0] - mX;
		float y = pPoint[1] - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - getRotationCenterX();
			final float dy = y - getRotationCenterY();
			x = getRotationCenterX() + dx * cos - dy * sin;
			y = getRotationCenterY() + dx * sin + dy * cos;
		}
		pPoint[0] = mScaleX == 0 ? 0 : getScaleCenterX() + (x - getScaleCenterX()) / mScaleX;
		pPoint[1] = mScaleY == 0 ? 0 : getScaleCenterY() + (y - getScaleCenterY()) / mScaleY;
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

	@Override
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
