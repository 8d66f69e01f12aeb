/*
 * Builds the home screen from a bottom menu, six tabs and a driver detail panel. It switches
 * between tabs by attaching the chosen one at the origin while parking the others at x 4000,
 * hidden. When no upgrade or downgrade is pending, construction first has the game model negotiate
 * drivers, send pre-race emails and process sponsors, so the tabs built afterwards see those
 * results. A per-frame handler drives the development tab, and popups are shown on the Android UI
 * thread, optionally followed by a tab switch.
 */
package com.quavolia.racing.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavolia.core.ui.IScene;
import com.quavolia.core.ui.LoadingBox;
import com.quavolia.core.ui.ScrollMessage;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.bank.FinanceTab;
import com.quavolia.racing.ui.home.dev.DevelopmentTab;
import com.quavolia.racing.ui.home.email.EmailTab;
import com.quavolia.racing.ui.home.menu.HomeMenu;
import com.quavolia.racing.ui.home.overview.MoreInfo;
import com.quavolia.racing.ui.home.overview.OverviewTab;
import com.quavolia.racing.ui.home.sponsors.SponsorsTab;
import com.quavolia.racing.ui.home.stats.StandingsTab;
import com.quavolia.racing.ui.home.team.TeamTab;
import com.quavolia.racing.ui.home.team.hire.NegotiationsTab;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;
import com.quavolia.racing.util.SponsorUtils;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HomeScene extends Scene implements IScene {
	
	/**
	 * Mode values passed to setMode and forwarded to the overview tab.
	 */
	public static final int UPGRADE=0;
	public static final int DOWNGRADE=1;
	public static final int NORMAL=2;
	
	private HomeMenu mMenu;
	private Tab mCurrentTab;
	private TeamTab mTeamTab;
	private OverviewTab mOverviewTab;
	private FinanceTab mFinanceTab;
	private DevelopmentTab mDevelopmentTab;	
	private Tab[] mTabs;
	
	private GameActivity mGA;
	private GameModel mGM;
	private Sprite mBack;
	private int mMode;
	private MoreInfo mMoreInfo;
	private LoadingBox mLoading;
	
	public HomeScene (GameActivity ga) {
		super();
		
		setOnAreaTouchTraversalFrontToBack();
		mGA=ga;
		mGM=ga.getGameModel();
		
		if (!mGM.needsUpgrade()&&!mGM.needsDowngrade()) {
			mGM.tryNegotiatingDrivers(false);
			RacingUtils.sendPreRaceEmails(mGM);
			SponsorUtils.processSponsors(mGM, 0);
		}
		
		VertexBufferObjectManager vbo = mGA.getVertexBufferObjectManager();
		setBackground(new Background(.15686275f,.15686275f,.15686275f));
		
		// The background image is attached only when the activity's HQ flag is set.
		if (ga.getHQ()) {
			mBack=new Sprite(0,0,GameManager.getTexture(GameManager.BACKGROUND),vbo);
			attachChild(mBack);
		}
		
		mMenu=new HomeMenu(this,ga);
		mMenu.setPosition(0,880);
		attachChild(mMenu);

		mTeamTab=new TeamTab(this,ga);
		mOverviewTab=new OverviewTab(this,ga);
		mFinanceTab=new FinanceTab(this,ga);
		mDevelopmentTab=new DevelopmentTab(this,ga);

		mMenu.refresh();
		
		// The array order fixes the tab indices used by setCurrentTab, popups and menu buttons: 0
		// finance, 1 overview, 2 development, 3 team, 4 email, 5 standings.
		mTabs=new Tab[6];
		
		mTabs[0]=mFinanceTab;
		mTabs[0].setPosition(4000,0);
		mTabs[0].setVisible(false);
		
		mTabs[1]=mOverviewTab;
		mTabs[1].setPosition(4000,0);
		mTabs[1].setVisible(false);
		
		mTabs[2]=mDevelopmentTab;
		mTabs[2].setPosition(4000,0);
		mTabs[2].setVisible(false);

		mTabs[3]=mTeamTab;
		mTabs[3].setPosition(4000,0);
		mTabs[3].setVisible(false);
		
		mTabs[4]=new EmailTab(this,ga);
		mTabs[4].setPosition(4000,0);
		mTabs[4].setVisible(false);

		mTabs[5]=new StandingsTab(this,ga);
		mTabs[5].setPosition(4000,0);
		mTabs[5].setVisible(false);
		
		// MoreInfo must exist before the first setCurrentTab call, which reads its visibility.
		mMoreInfo=new MoreInfo(this,ga);
		attachChild(mMoreInfo);
		mMoreInfo.setPosition(4000,0);
		mMoreInfo.setVisible(false);
		
		mDevelopmentTab.refresh();
		
		// first race opens on the overview tab, otherwise on tab 2
		setCurrentTab(mGM.getRaceIndex()==0?1:2);
		setMode(NORMAL);
		
		ScrollMessage autosave=new ScrollMessage(mGA);
		attachChild(autosave);
		autosave.setStarted(true);
		
		mLoading=new LoadingBox(vbo);
		mLoading.setVisible(false);
		attachChild(mLoading);
		
		// Runs every frame whichever tab is shown, so the development tab keeps advancing while
		// another tab is in front.
		registerUpdateHandler(new IUpdateHandler() {
			
			private boolean mDone=false;
			
			@Override
			public void onUpdate(float secondsElapsed) {
				mDevelopmentTab.eachFrame();
			}
			
			@Override
			public void reset() {}
			
		});
		
	}
	
	public void showLoading() {
		mLoading.setVisible(true);
	}
	
	/**
	 * Selects the matching menu button, unregisters and detaches the previous tab, then registers
	 * and attaches the new one. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException. The
	 * finance tab is initialised again every time it is shown.
	 */
	public void setCurrentTab(int index) {
		if (mMoreInfo.isVisible()) {
			mMoreInfo.setVisible(false);
			mMoreInfo.setPosition(4000,0);
		}
		
		mMenu.getButtons()[index].setSelected(true);
		if (mCurrentTab!=null) {
			mCurrentTab.unRegisterTab();
			mCurrentTab.setPosition(4000,0);
			detachChild(mCurrentTab);
		}
		
		mCurrentTab=mTabs[index];
		mCurrentTab.setPosition(0,0);
		mCurrentTab.registerTab();
		
		mCurrentTab.setVisible(true);
		attachChild(mCurrentTab);
		if (mCurrentTab instanceof FinanceTab) {
			FinanceTab f=(FinanceTab)mCurrentTab;
			f.init();
		}
		mGA.logScreen(mCurrentTab.getName());
	}
	
	public void startRace() {
		mGA.setScene(SceneEnum.QUALIFYING);
	}
	
	public HomeMenu getHomeMenu() {
		return mMenu;
	}
	
	public OverviewTab getOverviewTab() {
		return mOverviewTab;
	}
	
	public int getMode() {
		return mMode;
	}
	
	public void setMode(int mode) {
		mMode=mode;
		getOverviewTab().setMode(mMode);
		mMenu.refresh();
	}
	
	public NegotiationsTab getNegotiationsTab() {
		return mTeamTab.getNegotiationsTab();
	}
	
	public SponsorsTab getSponsorsTab() {
		return mTeamTab.getSponsorsTab();
	}
	
	/**
	 * Applies the overview tab's current team to it again, then refreshes the negotiations tab and
	 * the sponsors item list.
	 */
	public void refresh() {
		mOverviewTab.setTeam(mOverviewTab.getTeam());
		getNegotiationsTab().refresh();
		mTeamTab.getSponsorsTab().getSponsorsItemList().refresh();
	}
	
	/**
	 * The current tab stays attached but is moved off-screen; the next setCurrentTab call hides
	 * this panel and brings a tab back.
	 */
	public void showMoreInfo(Driver d) {
		mCurrentTab.setPosition(4000,0);
		mMoreInfo.setDriver(d);
		mMoreInfo.setPosition(0,0);
		mMoreInfo.setVisible(true);
		
	}
	
	/**
	 * True when at least one decision email in the user team's inbox is not actioned; with no
	 * decision emails the result is false.
	 */
	public boolean hasUnactionedDecisionEmail() {
		boolean done=true;
		for (DecisionEmail d:getDecisionEmails()) {
			if (!d.isActioned()) {
				done=false;
			}
		}
		
		return !done;
	}
	
	private ArrayList<DecisionEmail> getDecisionEmails() {
		ArrayList<DecisionEmail> emails=new ArrayList<DecisionEmail>();
		for (Email e:mGM.getUserTeam().getEmails()) {
			if (e instanceof DecisionEmail) {
				emails.add((DecisionEmail)e);
			}
		}
		return emails;
	}

	public DevelopmentTab getDevelopmentTab() {
		return mDevelopmentTab;
	}
	
	public TeamTab getTeamTab() {
		return mTeamTab;
	}

	@Override
	public void showPopup(PopUp popUp) {
		// An index of -1 means the popup closes without switching tabs.
		showPopup(popUp.title,popUp.body,-1);
	}
	
	@Override
	public void showPopup(PopUp popUp, final int index) {
		showPopup(popUp.title,popUp.body,index);
	}
	
	@Override
	public void showPopup(String title, String message) {
		showPopup(title,message,-1);
	}
	
	@Override
	public void showPopup(final String title, final String message, final int index) {
		mGA.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	new AlertDialog.Builder(mGA)
			    .setTitle(title)
			    .setMessage(message)
			    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The tab switch changes the scene, so it runs on the update thread.
						if (index>=0) mGA.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								setCurrentTab(index);
							}
						});
					}
		    	}).show();
		    }
		});
	}

}
