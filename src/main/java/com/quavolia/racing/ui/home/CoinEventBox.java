/*
 * Shows one coin event as a box that slides right from a start x to a target x, then bursts one
 * coin particle per coin earned. The owner calls eachFrame once per frame. The box first waits out
 * its frame delay, then moves in 20-pixel steps, snaps to the target and asks the development tab
 * to refresh. After that it keeps the particle system on until the counted particles reach the
 * event's coin total.
 */
package com.quavolia.racing.ui.home;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Point;

import com.quavolia.common.RightAlignedText;
import com.quavolia.racing.objects.CoinEvent;
import com.quavolia.racing.ui.home.dev.DevelopmentTab;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinEventBox extends Sprite {
	public static int WIDTH=500;
	
	private Point mTarget;
	private Text mTitle;
	private RightAlignedText mCoins;
	private boolean mAnimate;
	private CoinEvent mCoinEvent;
	private GameActivity mGA;
	private Sprite mCoin;
	private BatchedPseudoSpriteParticleSystem mParticleSystem;
	/**
	 * Particles emitted so far, increased by the expire initializer each time a particle is
	 * initialised.
	 */
	private int mParticleCount;
	/**
	 * Frames to wait before sliding starts.
	 */
	private int mDelay;
	private DevelopmentTab mDevTab;
	
	public CoinEventBox(DevelopmentTab tab,GameActivity ga, CoinEvent ce, int startX, int startY, int targetX, int targetY, int delay) {
		super(0,0,GameManager.getTexture(GameManager.COINT_EVENT),ga.getVertexBufferObjectManager());
		
		setPosition(startX,startY);
		mDevTab=tab;
		mAnimate=true;
		mDelay=delay;
		mTarget=new Point(targetX,targetY);
		mGA=ga;
		mCoinEvent=ce;
		
		VertexBufferObjectManager vbo = ga.getVertexBufferObjectManager();
		mTitle=new Text(12,4,GameManager.getFont(Fonts.WHITE40_BOLD),ce.getName(),vbo);
		mTitle.setAlpha(.8f);
		mTitle.setLeading(-18);
		
		// The title is set again with text wrapped to 350 pixels, and the negative leading pulls
		// the wrapped lines closer together.
		mTitle.setText(GameActivity.getNormalizedText(GameManager.getFont(Fonts.WHITE40_BOLD), ce.getName(), 350.0f));
		attachChild(mTitle);
		
		mCoins=new RightAlignedText(WIDTH-20,40,GameManager.getFont(Fonts.WHITE60_BOLD),ce.getCoinsString(),vbo);
		mCoins.setScale(.65f);
		// Negative amounts are tinted red.
		if (ce.getCoins()<0) mCoins.setColor(1,(float)100/255,(float)100/255);
		attachChild(mCoins);

		mCoin=new Sprite(WIDTH-10-50,10,40,40,GameManager.getTexture(GameManager.COIN),vbo);
		attachChild(mCoin);
		
		// The emitter sits at the coin icon and spawns at 100 particles per second with at most
		// 100 alive. Spawning stays off until eachFrame turns it on.
		mParticleSystem=new BatchedPseudoSpriteParticleSystem(new PointParticleEmitter(mCoin.getX(), mCoin.getY()), 100f, 100f, 100, GameManager.getTexture(GameManager.COIN), vbo);
		mParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Entity>(-160f,160f, -160f, -320f));
		mParticleSystem.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 0f));
		mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0f,0f,1500f,1500.0f));
		// Counting here keeps mParticleCount equal to the number of particles spawned, which
		// eachFrame compares with the coin total; each particle expires after 2 seconds.
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f) {
			@Override
		    public void onInitializeParticle(final Particle<Entity> pParticle) {
		        super.onInitializeParticle(pParticle);
		        mParticleCount++;
		    }			
		});
		mParticleSystem.addParticleInitializer(new ScaleParticleInitializer<Entity>(.10f,.10f));
		mParticleSystem.setParticlesSpawnEnabled(false);
		attachChild(mParticleSystem);
		
	}
	
	public boolean isFinishedAnimating() {
		return !mAnimate;
	}
	
	public CoinEvent getCoinEvent() {
		return mCoinEvent;
	}
	
	public boolean isAnimatingFor2Seconds() {
		return false;
	}
	
	public void eachFrame() {
		if (mAnimate) {
			int nx=Math.round(getX());
			if (mDelay>0) {
				mDelay--;
			} else {
				// Example: sliding from x 0 to a target of 50, the box goes to 20, 40 and 60, then
				// snaps back to 50 and stops, so for one frame it can pass the target by up to 19
				// pixels.
				if (nx<mTarget.x) nx=nx+20;
				else { 
					nx=mTarget.x;
					mAnimate=false;
					mDevTab.refresh();
				}
			}
			
			setPosition(nx,getY());	
			
		} else if (getX()>=mTarget.x-80) {
			// spawn one particle per coin once the box is near its target
			if (mParticleCount>=mCoinEvent.getCoins()) {
				mParticleSystem.setParticlesSpawnEnabled(false);
			} else {
				// Events with zero or negative coins never turn spawning on.
				if (!mParticleSystem.isParticlesSpawnEnabled()&&mCoinEvent.getCoins()>0) {
					mParticleSystem.setParticlesSpawnEnabled(true);
				}
			}
		}
	}
	
	
}
