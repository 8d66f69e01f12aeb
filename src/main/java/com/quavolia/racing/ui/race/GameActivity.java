/*
 * Hosts the AndEngine racing manager game and ties it to Google Play services. AndEngine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order.
 * Resource loading picks high or low quality textures from the RAM figure in /proc/meminfo and
 * registers every atlas region and font with GameManager by id. setScene swaps the engine scene
 * and records which one is current, and onKeyDown uses that record for the back key. Separately, a
 * GoogleApiClient built in onCreate is connected in onStart, disconnected in onStop, and gates
 * achievements and leaderboards; interstitial ads, analytics hooks and Java-serialized save files
 * for game slots and custom names round it out.
 */
package com.quavolia.racing.ui.race;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CustomNames;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.email.EmailView;
import com.quavolia.racing.ui.menu.MenuScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code passed both to startResolutionForResult and to the Play services error dialog;
	 * onActivityResult matches it to clear mResolvingError and retry the connection.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	/**
	 * Bundle key under which showErrorDialog stores the error code, so ErrorDialogFragment can
	 * read it back when it builds its dialog.
	 */
	private static final String DIALOG_ERROR = "dialog_error";

	/**
	 * Created in onCreateEngineOptions to cover the whole fixed virtual area.
	 */
	private Camera mCamera;
	/**
	 * Fixed virtual resolution; FillResolutionPolicy in onCreateEngineOptions stretches it to the
	 * device screen, and all atlas coordinates and backgrounds are laid out for it.
	 */
	public static final int CAMERA_WIDTH = 1920;
	public static final int CAMERA_HEIGHT = 1080;

	/**
	 * Current game model; set by createNewGame or loadGame and returned by getGameModel, and null
	 * until one of them has run.
	 */
	private GameModel mGM;

	/**
	 * Sound preference read from the "prefs" file in onCreateScene, defaulting to true when it has
	 * never been stored.
	 */
	private boolean mSound;
	/**
	 * Scene last passed to setScene; onKeyDown uses it to decide whether the back key exits, asks
	 * for confirmation or does nothing.
	 */
	private SceneEnum mScene;
	/**
	 * Interstitial ad built by loadAd; onCreateResources calls loadAd only when isPro is false,
	 * and each loadAd call replaces the previous instance.
	 */
	private InterstitialAd interstitial;
	/**
	 * Scene registered through setTempScene; refreshSigninButtons acts on it only when it is a
	 * MenuScene.
	 */
	private Scene mS;

	/**
	 * Values stored under the "signin_prompt" preference key: PROMPT_UNKNOWN (-1) is what
	 * getSigninPrompt returns when nothing was saved, PROMPT_SIGN_IN (0) makes onStart connect,
	 * DONT_PROMPT_SIGN_IN (1) stops it.
	 */
	public static int PROMPT_UNKNOWN = -1;
	public static int PROMPT_SIGN_IN = 0;
	public static int DONT_PROMPT_SIGN_IN = 1;

	/**
	 * Play services client for Games and Drive; connected by signin and disconnected by onStop and
	 * signout, and every Games call in this class is gated on it being connected.
	 */
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Names read from names.dat in onCreateScene; replaced by a fresh object whenever reading
	 * fails or resetCustomNames runs.
	 */
	private CustomNames mCustomNames;
	/**
	 * High quality flag set in onCreateResources from the RAM figure; it selects the larger road
	 * texture and whether the five full-screen backgrounds are loaded.
	 */
	private boolean mHQ;
	private int mGameType;

	boolean mExplicitSignOut = false;
	boolean mInSignInFlow = false;

	/**
	 * Reads the stored sign-in choice from the private "racing15" preferences, returning
	 * PROMPT_UNKNOWN when the key was never written.
	 */
	public int getSigninPrompt() {
		SharedPreferences sp = getSharedPreferences("racing15", Context.MODE_PRIVATE);
		return sp.getInt("signin_prompt", PROMPT_UNKNOWN);
	}

	/**
	 * apply() writes to disk asynchronously, but the new value is visible to the next
	 * getSigninPrompt call at once.
	 */
	public void setSigninPrompt(int value) {
		SharedPreferences sp = getSharedPreferences("racing15", Context.MODE_PRIVATE);
		sp.edit().putInt("signin_prompt", value).apply();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * True only while the client exists and reports itself connected; unlock, both submitScore
	 * overloads, submitIncrementalScore and the three show methods do nothing otherwise.
	 */
	public boolean isSignedIn() {
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}

	/**
	 * achievementId is an Android string resource id, resolved with getString into the id string
	 * Play Games expects; nothing happens while signed out.
	 */
	public void unlock(int achievementId) {
		if (isSignedIn() == true) {
			String achievement = getString(achievementId);
			Games.Achievements.unlock(getGoogleClient(), achievement);
		}
	}

	/**
	 * Adds score to the player's existing all-time public leaderboard entry: the current score is
	 * loaded asynchronously and the sum is submitted from the callback. Example: a stored raw
	 * score of 120 and score 30 submit 150; if the load fails or the player has no entry, 30 is
	 * submitted alone.
	 */
	public void submitIncrementalScore(final int leaderboardId, final int score) {
		if (isSignedIn() == true) {
			PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getGoogleClient(),
					getString(leaderboardId), LeaderboardVariant.TIME_SPAN_ALL_TIME,
					LeaderboardVariant.COLLECTION_PUBLIC);
			result.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

				@Override
				public void onResult(final Leaderboards.LoadPlayerScoreResult scoreResult) {
					// Starts at 0 so a player without a valid stored entry begins from the new
					// score.
					long currentScore = 0;
					if (isScoreResultValid(scoreResult)) {
						currentScore = scoreResult.getScore().getRawScore();
					}
					Games.Leaderboards.submitScore(getGoogleClient(), getString(leaderboardId), score + currentScore);
				}
			});

		}

	}

	/**
	 * Request code 0 does not match REQUEST_RESOLVE_ERROR, so onActivityResult only reacts to this
	 * screen's result through the 10001 check.
	 */
	public void showAchievements() {
		if (isSignedIn() == true) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getGoogleClient()), 0);
		}
	}

	public void showLeaderboards() {
		if (isSignedIn() == true) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getGoogleClient()),
			 0);
		}
	}

	public void showLeaderboard(final int lbName) {
		if (isSignedIn() == true) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGoogleClient(),
					getString(lbName)), 0);
		}
	}

	/**
	 * Valid only when the result exists, its status is STATUS_OK and it carries a score; anything
	 * else makes the caller treat the current score as 0.
	 */
	private boolean isScoreResultValid(Leaderboards.LoadPlayerScoreResult scoreResult) {
		return (scoreResult != null)
				&& (scoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
				&& (scoreResult.getScore() != null);
	}

	/**
	 * lbName is a string resource id resolved to the leaderboard id; the score is submitted as is,
	 * without adding any stored value.
	 */
	public void submitScore(int lbName, long score) {
		if (isSignedIn() == true) {
			String lb = getString(lbName);
			Games.Leaderboards.submitScore(mGoogleApiClient, lb, score);
		}
	}

	/**
	 * The tag is cut to its first 64 characters before submitting, and a null tag is passed
	 * through unchanged. Example: a 70 character tag keeps characters 0 to 63.
	 */
	public void submitScore(int lbName, long score, final String tagOnScore) {
		String tagToUse = tagOnScore;
		if (tagOnScore != null && tagOnScore.length() > 64) {
			tagToUse = tagOnScore.substring(0, 64);
		}

		if (isSignedIn() == true) {
			String lb = getString(lbName);
			Games.Leaderboards.submitScore(mGoogleApiClient, lb, score, tagToUse);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests the Games scope and the Drive file scope and registers this activity for both
		// connection callbacks; building does not connect, which is left to onStart or signin.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Drive.API).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).addScope(Drive.SCOPE_FILE)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connects automatically when the saved choice is PROMPT_SIGN_IN or unset. On a first
		// launch the choice is switched to DONT_PROMPT_SIGN_IN before connecting, so later
		// launches stop auto-connecting unless onConnected records PROMPT_SIGN_IN.
		if (getSigninPrompt() == PROMPT_SIGN_IN
				|| getSigninPrompt() == PROMPT_UNKNOWN) {
			if (getSigninPrompt() == PROMPT_UNKNOWN) {
				setSigninPrompt(DONT_PROMPT_SIGN_IN);
			}
			// Connect the client.
			signin();
		}
	}

	/**
	 * Skips connect while a resolution or error dialog is in progress, so a second sign-in cannot
	 * start on top of it.
	 */
	public void signin() {
		// We only want one sign in at a time.
		if (!mResolvingError) {
			mGoogleApiClient.connect();
		}
	}

	/**
	 * Signs out of Games, disconnects, and stores DONT_PROMPT_SIGN_IN so that onStart no longer
	 * connects on later starts; nothing happens when already signed out.
	 */
	public void signout() {
		if (isSignedIn() == true) {
			if (mGoogleApiClient != null) {
				if (mGoogleApiClient != null) {
					if (mGoogleApiClient.isConnected()) {
						Games.signOut(mGoogleApiClient);
						mGoogleApiClient.disconnect();
						setSigninPrompt(DONT_PROMPT_SIGN_IN);
					}
				}
			}
		}
	}

	/**
	 * Disconnects on every stop; onStart reconnects only when the stored choice allows it.
	 */
	protected void onStop() {
		mGoogleApiClient.disconnect();
		super.onStop();
	}

	/**
	 * Lets scenes register themselves so sign-in state changes can refresh the menu's sign-in
	 * buttons.
	 */
	public void setTempScene(Scene s) {
		mS = s;
	}

	/**
	 * Ignored while a resolution is already running. With a resolution, the flag is set and the
	 * resolution activity is launched, reporting back to onActivityResult with
	 * REQUEST_RESOLVE_ERROR; if the launch throws, the client simply connects again. Without one,
	 * the Play services error dialog is shown and the flag stays set until it is dismissed.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (!mResolvingError) {
			if (result.hasResolution()) {
				try {
					mResolvingError = true;
					result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);

				} catch (IntentSender.SendIntentException e) {
					// There was an error with the resolution intent. Try again.
					mGoogleApiClient.connect();
				}
			} else {
				showErrorDialog(result.getErrorCode());
				mResolvingError = true;
			}
		}
	}

	// The rest of this code is all about building the error dialog

	/* Creates a dialog for an error message */
	private void showErrorDialog(int errorCode) {
		// Create a fragment for the error dialog
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		// Pass the error that should be displayed
		Bundle args = new Bundle();
		// The code travels in the fragment arguments so it is still there if the fragment rebuilds
		// its dialog later.
		args.putInt(DIALOG_ERROR, errorCode);
		dialogFragment.setArguments(args);
		dialogFragment.show(getFragmentManager(), "errordialog");
	}

	/* Called from ErrorDialogFragment when the dialog is dismissed. */
	public void onDialogDismissed() {
		// Clearing the flag lets signin and onConnectionFailed act again.
		mResolvingError = false;
	}

	/* A fragment to display an error dialog */
	public static class ErrorDialogFragment extends DialogFragment {
		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them.
		 */
		public ErrorDialogFragment() {
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Get the error code and retrieve the appropriate dialog
			int errorCode = this.getArguments().getInt(DIALOG_ERROR);
			// Play services builds the dialog for the code; any action it starts reports back with
			// REQUEST_RESOLVE_ERROR.
			return GooglePlayServicesUtil.getErrorDialog(errorCode, this.getActivity(),
					REQUEST_RESOLVE_ERROR);
		}

		/**
		 * Casts the host to GameActivity, so this fragment may only be shown from this activity.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {
			((GameActivity) getActivity()).onDialogDismissed();
		}
	}

	// Whether a connection error resolution is currently in progress.
	private boolean mResolvingError = false;

	/**
	 * For a resolution result the flag is cleared, and on RESULT_OK the client connects unless it
	 * is already connecting or connected. Separately, a result code of 10001 from any request
	 * disconnects the client and refreshes the menu buttons.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_RESOLVE_ERROR) {
			mResolvingError = false;
			if (resultCode == RESULT_OK) {
				// Make sure the app is not already connected or attempting to
				// connect
				if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
					mGoogleApiClient.connect();
					// Runs before the connection completes, so the buttons show the
					// not-yet-connected state; onConnected refreshes them again when it succeeds.
					refreshSigninButtons();
				}
			}

		}
		if (resultCode == 10001) {
			if (mGoogleApiClient != null) {
				mGoogleApiClient.disconnect();
				refreshSigninButtons();
			}
		}

	}

	/**
	 * A successful connection stores PROMPT_SIGN_IN, so onStart connects automatically on later
	 * starts.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		refreshSigninButtons();

		setSigninPrompt(PROMPT_SIGN_IN);

	}

	/**
	 * Only a registered MenuScene has sign-in buttons to update; any other scene, or none, is left
	 * alone.
	 */
	private void refreshSigninButtons() {
		if (mS != null) {
			if (mS instanceof MenuScene) {
				MenuScene menuScene = (MenuScene) mS;
				menuScene.getGameSlotTab().refreshSigninButtons();
			}
		}
	}

	/**
	 * A suspended connection only refreshes the buttons; reconnecting is not attempted here.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
		refreshSigninButtons();

	}

	/**
	 * Key type for mTrackers and getTracker.
	 */
	public enum TrackerName {
		APP_TRACKER,

	}

	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Yields no tracker; every caller checks for null and skips its tracker work.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		return null;
	}

	/**
	 * Tracker options are set only when a tracker exists, while reportActivityStart is called
	 * either way; onCreateScene calls this once.
	 */
	private void analyticsInit() {

		Tracker t = this.getTracker(TrackerName.APP_TRACKER);
		if (t != null) {
			t.enableAutoActivityTracking(true);

			t.enableAdvertisingIdCollection(true);
		}
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}

	/**
	 * Each call builds a new interstitial and drops the old one. Only the load request is posted
	 * to the UI thread, so the ad is not loaded yet when this returns.
	 */
	public void loadAd() {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		final AdRequest adRequest = new AdRequest.Builder().build();

		this.runOnUiThread(new Runnable() {
			public void run() {
				interstitial.loadAd(adRequest);
			}
		});
	}

	/**
	 * Sends a screen view hit under the given name; returns at once when there is no tracker.
	 */
	public void logScreen(String screen) {
		Tracker t = this.getTracker(TrackerName.APP_TRACKER);
		if (t == null) {
			return;
		}
		t.setScreenName(screen);
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	/**
	 * Sends one event hit built from the three fields; returns at once when there is no tracker.
	 */
	public void logEvent(String category, String action, String label) {
		Tracker t = this.getTracker(TrackerName.APP_TRACKER);
		if (t == null) {
			return;
		}
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	/**
	 * Runs on the UI thread. If the ad is not loaded, loadAd replaces it with a new unloaded one,
	 * so the second check fails and nothing is shown on that call. If it is loaded, opening the ad
	 * calls homeScene.startRace and closing it requests the next ad; startRace is not called here
	 * when no ad is shown.
	 */
	public void displayAd(final HomeScene homeScene) {

		this.runOnUiThread(new Runnable() {
			public void run() {

				if (!interstitial.isLoaded()) {
					loadAd();
				}

				if (interstitial.isLoaded()) {
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							// Code to be executed when the interstitial ad
							// is closed.
							AdRequest adRequest = new AdRequest.Builder().build();
							runOnUiThread(new Runnable() {
								public void run() {
									interstitial.loadAd(adRequest);
								}
							});
						}

						@Override
						public void onAdOpened() {
							homeScene.startRace();
						}
					});
					interstitial.show();
				}
			}
		});
	}

	/**
	 * Opens the pro edition's store page through an ACTION_VIEW intent with the market scheme.
	 */
	public void upgradeToPro() {
		String url = "market://details?id=com.example.managerpro";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Landscape with sensor rotation, full-screen, with sound enabled; the camera spans the whole
	 * 1920 by 1080 virtual area.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new FillResolutionPolicy(), mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		mEngine = new Engine(engineOptions);
		return engineOptions;
	}

	/**
	 * Reads the first line of /proc/meminfo, which on Linux is the MemTotal entry in kB, and
	 * strips everything but digits and dots before parsing. Example: "MemTotal: 1863412 kB" gives
	 * 1863412. On an IOException the default of 512000 is returned.
	 */
	public int getAvailableRAM() {
		int kb = 512000;
		try {
			RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
			String line = reader.readLine();
			String value = line.replaceAll("[^0-9.]", "");
			kb = Integer.parseInt(value);
			reader.close();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return kb;
	}

	/**
	 * Meaningful only after onCreateResources has set it; before that it is false.
	 */
	public boolean getHQ() {
		return mHQ;
	}

	/**
	 * AndEngine calls this once before onCreateScene. Each createTexture call loads an asset and
	 * registers it with GameManager under an id, at pixel offsets inside its atlas, so scenes
	 * fetch textures by id later. The callback at the end tells the engine that resources are
	 * ready.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		if (isPro() == false) {
			loadAd();
		}

		// Converts kB to thousands; at or below 1024 (1,024,000 kB) low quality is chosen.
		// Example: 1863412 kB gives 1863.4, so mHQ stays true; 900000 kB gives 900.0 and sets it
		// false.
		float ramFloat = getAvailableRAM() / 1000.0F;

		mHQ = true;
		if (ramFloat <= 1024) {
			mHQ = false;
		}

		Log.i("RAM", ramFloat + "");

		// *************************************************************************************
		// CAR
		// **************************************************************************************

		BitmapTextureAtlas carAtlas;

		// All texture asset paths below are relative to the gfx folder of the assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Offsets such as 256, 512 and 768 in the first row place each image side by side, so
		// positions plus image sizes must stay inside the 2048 square atlas.
		carAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameManager.createTexture(this, carAtlas, "car/circle.png", GameManager.CIRCLE, 0, 0);
		GameManager.createTexture(this, carAtlas, "car/square.png", GameManager.SQUARE, 256, 0);
		GameManager.createTexture(this, carAtlas, "car/block.png", GameManager.BLOCK, 512, 0);
		GameManager.createTexture(this, carAtlas, "car/ring.png", GameManager.RING, 768, 0);
		GameManager.createTexture(this, carAtlas, "car/carback.png", GameManager.CAR_BACK, 1100,
				0);
		GameManager.createTexture(this, carAtlas, "car/cartop.png", GameManager.CAR_TOP, 1400,
				0);
		GameManager.createTexture(this, carAtlas, "car/cartopshiny.png",
				GameManager.CAR_TOP_SHINY, 1700, 0);
		GameManager.createTexture(this, carAtlas, "menu/happy.png", GameManager.HAPPY, 0, 400);
		GameManager.createTexture(this, carAtlas, "menu/content.png", GameManager.CONTENT, 200,
				400);
		GameManager.createTexture(this, carAtlas, "menu/sad.png", GameManager.SAD, 400, 400);
		GameManager.createTiledTexture(this, carAtlas, "car/traits.png", GameManager.TRAITS,
				600, 400, 4, 2);

		GameManager.createTexture(this, carAtlas, "menu/devcarback.png",
				GameManager.DEV_CAR_BACK, 0, 600);
		GameManager.createTexture(this, carAtlas, "menu/devcar.png", GameManager.DEV_CAR, 0,
				900);
		GameManager.createTexture(this, carAtlas, "menu/devcarhighlights.png",
				GameManager.DEV_CAR_HIGHLIGHTS, 0, 1200);
		
		
		GameManager.createTexture(this, carAtlas, "adverts/bpiadvert.png",
				GameManager.ADVERTS_BPI, 0, 1748);
		GameManager.createTexture(this, carAtlas, "adverts/ppadvert.png",
				GameManager.ADVERTS_PP, 600, 1748);
		GameManager.createTexture(this, carAtlas, "adverts/tennisadvert.png",
				GameManager.ADVERTS_TENNIS, 1200, 1748);

		// *************************************************************************************
		// ROAD
		// **************************************************************************************
		BitmapTextureAtlas roadAtlas;
		// Both branches register under the same ROAD id, so callers get whichever road was loaded;
		// the low quality atlas is half the size in each direction.
		if (mHQ == true) {
			roadAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, roadAtlas, "car/road.png", GameManager.ROAD, 0, 0);
		} else {
			roadAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, roadAtlas, "car/roadlq.png", GameManager.ROAD, 0, 0);
		}

		// *************************************************************************************
		// MENU
		// **************************************************************************************

		BitmapTextureAtlas menuAtlas;

		menuAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameManager.createTexture(this, menuAtlas, "menu/up.png", GameManager.ARROW_UP, 0, 0);
		GameManager
				.createTexture(this, menuAtlas, "menu/down.png", GameManager.ARROW_DOWN, 0, 100);
		GameManager
				.createTexture(this, menuAtlas, "menu/left.png", GameManager.ARROW_LEFT, 0, 200);
		GameManager.createTexture(this, menuAtlas, "menu/right.png", GameManager.ARROW_RIGHT, 0,
				300);
		GameManager.createTiledTexture(this, menuAtlas, "races/racebutton.png",
				GameManager.RACE_BUTTON, 0, 400, 2, 1);
		GameManager.createTiledTexture(this, menuAtlas, "menu/gamebutton.png",
				GameManager.GAME_BUTTON, 0, 800, 2, 1);
		GameManager.createTiledTexture(this, menuAtlas, "races/scroll.png", GameManager.SCROLL,
				0, 1200, 2, 1);
		GameManager.createTexture(this, menuAtlas, "races/tyressoft.png", GameManager.TYRESSOFT,
				0, 1400);
		GameManager.createTexture(this, menuAtlas, "races/tyreshard.png",
				GameManager.TYRESHARD, 0, 1500);

		GameManager.createTexture(this, menuAtlas, "menu/home.png", GameManager.HOME, 100,
				0);
		GameManager.createTexture(this, menuAtlas, "menu/email.png", GameManager.EMAIL, 300,
				0);
		GameManager.createTexture(this, menuAtlas, "menu/standings.png", GameManager.STANDINGS,
				500, 0);
		GameManager.createTexture(this, menuAtlas, "menu/nextrace.png", GameManager.NEXT_RACE,
				700, 0);
		GameManager.createTexture(this, menuAtlas, "races/flag.png", GameManager.FLAG, 900, 0);
		GameManager.createTexture(this, menuAtlas, "menu/nextseason.png",
				GameManager.NEXT_SEASON, 1100, 0);

		// Chooses the pro or lite logo file from isPro; the id is a literal rather than a
		// GameManager constant.
		GameManager.createTexture(this, menuAtlas, "menu/logo" + (isPro() ? "pro" : "lite") + ".png",
				45, 1400, 0);
		GameManager.createTexture(this, menuAtlas, "menu/delete.png", GameManager.DELETE, 400,
				400);
		GameManager.createTexture(this, menuAtlas, "menu/fb.png", GameManager.FB, 600, 400);
		GameManager.createTexture(this, menuAtlas, "menu/youtube.png", GameManager.YOUTUBE,
				751, 400);
		GameManager.createTexture(this, menuAtlas, "menu/twitter.png", GameManager.TWITTER,
				902, 400);

		GameManager.createTexture(this, menuAtlas, "races/sliderbutton.png",
				GameManager.SLIDER_BUTTON, 1312, 400);
		GameManager.createTexture(this, menuAtlas, "menu/champsbutton.png", GameManager.CHAMPS_BUTTON,
				1512, 400);
		GameManager.createTexture(this, menuAtlas, "menu/matrixbutton.png", GameManager.MATRIX_BUTTON,
				1712, 400);
		GameManager.createTexture(this, menuAtlas, "menu/star.png", GameManager.STAR, 1912, 400);
		GameManager.createTexture(this, menuAtlas, "menu/historybutton.png",
				GameManager.HISTORY_BUTTON, 0, 1600);
		GameManager.createTexture(this, menuAtlas, "menu/gamebuttonselected.png",
				GameManager.GAME_BUTTON_SELECTED, 200, 1600);
		GameManager.createTexture(this, menuAtlas, "menu/negbutton.png", GameManager.NEG_BUTTON,
				400, 1600);
		GameManager.createTexture(this, menuAtlas, "races/safetycar.png", GameManager.SAFETY_CAR,
				600, 1600);
		GameManager.createTexture(this, menuAtlas, "races/safetycarlights.png",
				GameManager.SAFETY_CAR_LIGHTS, 1000, 1600);
		GameManager.createTexture(this, menuAtlas, "menu/coin.png", GameManager.COIN, 1400, 1600);
		GameManager.createTexture(this, menuAtlas, "menu/relationships.png", GameManager.RELATIONSHIPS,
				1800, 1600);

		// *********************************************************************************************
		// MENU 2
		// *****************************************************************************************

		BitmapTextureAtlas menu2Atlas;

		menu2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameManager.createTexture(this, menu2Atlas, "menu/coinevent.png", GameManager.COINT_EVENT,
				0, 0);
		GameManager.createTexture(this, menu2Atlas, "menu/devbutton.png", GameManager.DEV_BUTTON,
				0, 100);
		GameManager.createTexture(this, menu2Atlas, "menu/barback.png", GameManager.BAR_BACK, 0, 300);
		GameManager.createTexture(this, menu2Atlas, "menu/barback.png", GameManager.BAR_BACK, 0, 300);
		GameManager.createTexture(this, menu2Atlas, "menu/litegameover.png",
				GameManager.LITE_GAME_OVER, 0, 350);
		GameManager.createTexture(this, menu2Atlas, "menu/upgrade.png", GameManager.UPGRADE, 0,
				550);
		GameManager.createTexture(this, menu2Atlas, "menu/playbutton.png",
				GameManager.PLAY, 0, 750);
		// Also picks the pro or lite asset from isPro and registers it under a literal id.
		GameManager.createTexture(this, menu2Atlas, "menu/" + (isPro() ? "pro" : "lite") + ".png", 83,
				0, 950);

		GameManager.createTexture(this, menu2Atlas, "menu/" + (isPro() ? "pro" : "lite") + ".png", 83,
				0, 950);
		GameManager.createTexture(this, menu2Atlas, "menu/upgradeempty.png",
				GameManager.UPGRADE_EMPTY, 0, 1200);
		GameManager.createTexture(this, menu2Atlas, "menu/cross.png", GameManager.CROSS, 0,
				1775);
		GameManager.createTexture(this, menu2Atlas, "menu/tick.png", GameManager.TICK, 0,
				1825);
		GameManager.createTexture(this, menu2Atlas, "menu/chatgreen.png",
				GameManager.CHAT_GREEN, 500, 0);
		GameManager.createTexture(this, menu2Atlas, "menu/chatred.png", GameManager.CHAT_RED, 500, 128);
		GameManager.createTexture(this, menu2Atlas, "menu/signin.png", GameManager.SIGNIN, 1000, 256);
		GameManager.createTexture(this, menu2Atlas, "menu/signout.png", GameManager.SIGNOUT, 1000, 384);
		GameManager.createTexture(this, menu2Atlas, "menu/leaderboards.png", GameManager.LEADERBOARDS, 1000, 512);
		GameManager.createTexture(this, menu2Atlas, "menu/achievements.png", GameManager.ACHIEVEMENTS, 1000, 640);
		GameManager.createTexture(this, menu2Atlas, "menu/reddit.png", GameManager.REDDIT, 1000, 768);
		GameManager.createTexture(this, menu2Atlas, "menu/sponsors.png", GameManager.SPONSORS, 1000, 918);
		GameManager.createTexture(this, menu2Atlas, "menu/deals.png", GameManager.DEALS, 1256, 0);
		GameManager.createTexture(this, menu2Atlas, "menu/pencil.png", GameManager.PENCIL, 1456, 0);
		GameManager.createTexture(this, menu2Atlas, "menu/triangle.png", GameManager.TRIANGLE, 1584, 0);
		GameManager.createTexture(this, menu2Atlas, "menu/alltime.png", GameManager.ALL_TIME, 1712, 0);
		
		// *************************************************************************************
		// RACE
		// **************************************************************************************

		BitmapTextureAtlas raceAtlas;

		raceAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameManager.createTexture(this, raceAtlas, "races/rain.png", GameManager.RAIN, 0, 0);
		GameManager.createTiledTexture(this, raceAtlas, "races/weather.jpg",
				GameManager.WEATHER, 0, 401, 3, 2);
		GameManager.createTexture(this, raceAtlas, "races/pitstoparrow.png",
				GameManager.PITSTOP_ARROW, 600, 700);

		// *************************************************************************************
		// FLAGS
		// **************************************************************************************

		BitmapTextureAtlas flagAtlas;

		// Flags sit on a 200 pixel grid, ten per row across the 2048 width, filling four rows.
		flagAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameManager.createTexture(this, flagAtlas, "flags/aus.png", GameManager.AUS, 0, 0);
		GameManager.createTexture(this, flagAtlas, "flags/may.png", GameManager.MAY, 200, 0);
		GameManager.createTexture(this, flagAtlas, "flags/bah.png", GameManager.BAH, 400, 0);
		GameManager.createTexture(this, flagAtlas, "flags/chi.png", GameManager.CHI, 600, 0);
		GameManager.createTexture(this, flagAtlas, "flags/spa.png", GameManager.SPA, 800, 0);
		GameManager.createTexture(this, flagAtlas, "flags/mon.png", GameManager.MON, 1000, 0);
		GameManager.createTexture(this, flagAtlas, "flags/can.png", GameManager.CAN, 1200, 0);
		GameManager.createTexture(this, flagAtlas, "flags/aust.png", GameManager.AUST, 1400, 0);
		GameManager.createTexture(this, flagAtlas, "flags/uk.png", GameManager.UK, 1600, 0);
		GameManager.createTexture(this, flagAtlas, "flags/ger.png", GameManager.GER, 1800, 0);
		GameManager.createTexture(this, flagAtlas, "flags/hun.png", GameManager.HUN, 0, 200);
		GameManager.createTexture(this, flagAtlas, "flags/bel.png", GameManager.BEL, 200, 200);
		GameManager.createTexture(this, flagAtlas, "flags/ita.png", GameManager.ITA, 400, 200);
		GameManager.createTexture(this, flagAtlas, "flags/sin.png", GameManager.SIN, 600, 200);
		GameManager.createTexture(this, flagAtlas, "flags/jap.png", GameManager.JAP, 800, 200);
		GameManager.createTexture(this, flagAtlas, "flags/rus.png", GameManager.RUS, 1000, 200);
		GameManager.createTexture(this, flagAtlas, "flags/us.png", GameManager.US, 1200, 200);
		GameManager.createTexture(this, flagAtlas, "flags/bra.png", GameManager.BRA, 1400, 200);
		GameManager.createTexture(this, flagAtlas, "flags/abu.png", GameManager.ABU, 1600,200);
		GameManager.createTexture(this, flagAtlas, "flags/fra.png", GameManager.FRA, 1800,
				200);
		GameManager.createTexture(this, flagAtlas, "flags/swe.png", GameManager.SWE, 0, 400);
		GameManager.createTexture(this, flagAtlas, "flags/fin.png", GameManager.FIN, 200, 400);
		GameManager.createTexture(this, flagAtlas, "flags/mex.png", GameManager.MEX, 400, 400);
		GameManager.createTexture(this, flagAtlas, "flags/ven.png", GameManager.VEN, 600, 400);
		GameManager.createTexture(this, flagAtlas, "flags/den.png", GameManager.DEN, 800, 400);
		GameManager.createTexture(this, flagAtlas, "flags/ind.png", GameManager.IND, 1000, 400);
		GameManager.createTexture(this, flagAtlas, "flags/swi.png", GameManager.SWI, 1200, 400);
		GameManager.createTexture(this, flagAtlas, "flags/hol.png", GameManager.HOL, 1400, 400);
		GameManager.createTexture(this, flagAtlas, "flags/ire.png", GameManager.IRE, 1600, 400);
		GameManager.createTexture(this, flagAtlas, "flags/por.png", GameManager.POR, 1800, 400);
		GameManager.createTexture(this, flagAtlas, "flags/sou.png", GameManager.SOU, 0, 600);
		GameManager.createTexture(this, flagAtlas, "flags/san.png", GameManager.SAN, 200, 600);

		GameManager.createTexture(this, flagAtlas, "flags/eur.png", GameManager.EUR, 400, 600);

		GameManager.createTexture(this, flagAtlas, "flags/ino.png", GameManager.INO, 600, 600);
		
		GameManager.createTexture(this, flagAtlas, "flags/tha.png", GameManager.THA, 800, 600);
		GameManager.createTexture(this, flagAtlas, "flags/pol.png", GameManager.POL, 1000, 600);
		GameManager.createTexture(this, flagAtlas, "flags/aze.png", GameManager.AZE, 1200, 600);
		GameManager.createTexture(this, flagAtlas, "flags/vie.png", GameManager.VIE, 1400, 600);
		

		// The five full-screen 1920 by 1080 images are loaded only on high quality devices; on low
		// quality devices none of their ids is registered.
		if (mHQ == true) {

			// *************************************************************************************
			// BACKGROUND
			// **************************************************************************************

			BitmapTextureAtlas backgroundAtlas;

			backgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1920, 1080,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, backgroundAtlas, "menu/background.jpg",
					GameManager.BACKGROUND, 0, 0);

			// *************************************************************************************
			// MENU BACKGROUND
			// **************************************************************************************

			BitmapTextureAtlas menubackgroundAtlas;

			menubackgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1920, 1080,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager
					.createTexture(this, menubackgroundAtlas, "menu/menubackground.jpg",
							GameManager.MENU_BACKGROUND, 0, 0);

			// *************************************************************************************
			// CREATE BACKGROUND
			// **************************************************************************************

			BitmapTextureAtlas createbackgroundAtlas;

			createbackgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1920, 1080,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, createbackgroundAtlas, "menu/createbackground.jpg",
					GameManager.CREATE_BACKGROUND, 0, 0);

			// *************************************************************************************
			// RACE BACKGROUND
			// **************************************************************************************

			BitmapTextureAtlas RaceBackgroundAtlas;

			RaceBackgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1920, 1080,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, RaceBackgroundAtlas, "menu/racebackground.jpg",
					GameManager.RACE_BACKGROUND, 0, 0);

			// *************************************************************************************
			// SPLASH
			// **************************************************************************************

			BitmapTextureAtlas splashAtlas;

			splashAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1920, 1080,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			GameManager.createTexture(this, splashAtlas, "menu/companysplash.jpg",
					GameManager.SPLASH, 0, 0);

		}

		// ***************************************************************************************
		// FONTS
		// **************************************************************************************

		BitmapTextureAtlas fontWhite30BoldAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		// Each font gets its own 512 square atlas with bilinear filtering, created and registered
		// by GameManager from a Fonts constant.
		GameManager.createFont(this, fontWhite30BoldAtlas, Fonts.WHITE30_BOLD);

		BitmapTextureAtlas fontWhite40Atlas = new BitmapTextureAtlas(getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite40Atlas, Fonts.WHITE40);

		BitmapTextureAtlas fontWhite40BoldAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite40BoldAtlas, Fonts.WHITE40_BOLD);

		BitmapTextureAtlas fontWhite60BoldAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite60BoldAtlas, Fonts.WHITE60_BOLD);

		BitmapTextureAtlas fontHeavyAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		GameManager.createFont(this, fontHeavyAtlas, Fonts.HEAVY_FONT);

		BitmapTextureAtlas fontTableAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		GameManager.createFont(this, fontTableAtlas, Fonts.TABLE_FONT);

		BitmapTextureAtlas fontTraitAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		GameManager.createFont(this, fontTraitAtlas, Fonts.TRAIT_FONT);

		BitmapTextureAtlas fontWhite30BoldAtlas2 = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite30BoldAtlas2, Fonts.WHITE30_BOLD);

		BitmapTextureAtlas fontWhite100BoldAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite100BoldAtlas, Fonts.WHITE100_BOLD);
		
		BitmapTextureAtlas fontWhite40ThinAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR);
		GameManager.createFont(this, fontWhite40ThinAtlas, Fonts.WHITE40_THIN);
		// EmailView reads its font from a static field, so this assignment must come after the
		// thin font is created.
		EmailView.EMAIL_FONT = GameManager.getFont(Fonts.WHITE40_THIN);

		// Sound Factory

		SoundFactory.setAssetBasePath("sfx/");

		// Must be the last step so the engine only moves on to onCreateScene once every texture
		// and font is registered.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	/**
	 * Runs after resources are ready: loads custom names, starts analytics, shows the menu, posts
	 * the sequel dialog, reads the sound preference, then hands AndEngine the scene that setScene
	 * just installed.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		loadCustomNames();

		analyticsInit();

		setScene(SceneEnum.MENU);
		
		// Called on every scene creation, so the dialog appears on each launch.
		showGameStartSequelDialog();

		mSound = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("sound",
				true);

		// mEngine.getScene returns the MenuScene that setScene installed above.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mEngine.getScene());

	}

	/**
	 * Deserializes names.dat into mCustomNames. Any exception, such as a missing file on first
	 * launch or an unreadable object, falls back to a new CustomNames, so the field is never left
	 * null.
	 */
	public void loadCustomNames() {
		mCustomNames = null;
		try {

			FileInputStream fin = this.openFileInput("names.dat");
			ObjectInputStream input = new ObjectInputStream(fin);
			mCustomNames = (CustomNames) input.readObject();
			input.close();
			fin.close();
			Log.i("Names Loaded", "");

		} catch (Exception e) {
			// if any of the above fail (as could happen the first time the game
			// loads) then create a new object instead

			Log.i("Error Loading Names, Create New", e.toString());
			mCustomNames = new CustomNames();

		}
	}

	/**
	 * Replaces the names with a fresh object and writes it to names.dat right away.
	 */
	public void resetCustomNames() {
		mCustomNames = new CustomNames();
		saveCustomNames();
	}

	public CustomNames getCustomNames() {
		return mCustomNames;
	}

	/**
	 * Overwrites names.dat with the current names; a failure is only logged, using the root
	 * cause's message.
	 */
	public void saveCustomNames() {
		try {
			FileOutputStream fos = this.openFileOutput("names.dat", MODE_PRIVATE);

			ObjectOutputStream os = new ObjectOutputStream(fos);

			os.writeObject(mCustomNames);
			os.close();
			fos.close();
		} catch (Exception e) {
			Log.e("ERROR SAVING NAMES", getRootCause(e).getMessage());
		}
	}

	/**
	 * The new model is saved to its slot file immediately, before the home scene is shown.
	 */
	public void createNewGame(int diff, int slot, int userTeamIndex, SeasonSet s, int races,
			Team usersTeam, boolean safetyCar, boolean tyreCompounds) {
		mGM = new GameModel(s, diff, slot, this, userTeamIndex, races, usersTeam, safetyCar,
				tyreCompounds);
		saveGame(mGM);
		setScene(SceneEnum.MANAGE_HOME);
	}

	/**
	 * Positions are recomputed and the activity reference is set again on the loaded model before
	 * the home scene is built from it.
	 */
	public void loadGame(GameModel gm) {
		mGM = gm;
		RacingUtils.refreshPositions(gm);
		gm.setGameActivity(this);
		setScene(SceneEnum.MANAGE_HOME);

	}

	/**
	 * The file name is the slot number as text, so slot 2 writes file "2" and replaces any earlier
	 * save in that slot. Closing the object stream flushes the buffer into the file; a failure is
	 * only logged.
	 */
	public void saveGame(GameModel gm) {

		try {
			FileOutputStream fos = this.openFileOutput(String.valueOf(gm.getSlot()),
					MODE_PRIVATE);
			OutputStream buffer = new BufferedOutputStream(fos);
			ObjectOutputStream os = new ObjectOutputStream(buffer);

			os.writeObject(gm);
			os.close();
			buffer.close();
			fos.close();
		} catch (Exception e) {
			Log.e("ERROR SAVING GAME", getRootCause(e).getMessage());
		}

	}

	/**
	 * Follows getCause down to the innermost throwable. Example: a RuntimeException caused by an
	 * IOException returns the IOException, and a throwable with no cause returns itself.
	 */
	public static Throwable getRootCause(Throwable throwable) {
		if (throwable.getCause() != null)
			return getRootCause(throwable.getCause());
		return throwable;
	}

	/**
	 * Each call constructs a fresh scene object for RACE, MANAGE_HOME, QUALIFYING, MENU or SPLASH
	 * and installs it in the engine; mScene is updated even for values that fall to the default
	 * branch.
	 */
	public void setScene(SceneEnum scene) {

		switch (scene) {
			case RACE:
				mEngine.setScene(new RaceScene(this, SceneEnum.RACE));
				break;
			case MANAGE_HOME:
				mEngine.setScene(new HomeScene(this));
				break;
			case QUALIFYING:
				mEngine.setScene(new RaceScene(this, SceneEnum.QUALIFYING));
				break;
			case MENU:
				mEngine.setScene(new MenuScene(this));
				break;
			case SPLASH:
				mEngine.setScene(new SplashScene(this));
				break;
			default:
				break;
		}
		mScene = scene;
	}

	/**
	 * The back key exits on MENU and asks for confirmation on MANAGE_HOME, QUALIFYING and RACE,
	 * where Yes returns to the menu. Other keys return false without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		boolean handled = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

			if (mScene == SceneEnum.MENU) {
				// Ends the whole process straight away rather than finishing the activity.
				System.exit(0);
			} else if (mScene == SceneEnum.MANAGE_HOME) {

				new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Are you sure you want to quit this game?")
						.setMessage("Note progress is auto saved into your chosen game slot after every race")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								setScene(SceneEnum.MENU);
							}
						}).setNegativeButton("No", null).show();

			} else if (mScene == SceneEnum.QUALIFYING || mScene == SceneEnum.RACE) {

				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Are you sure you want to quit this race?")
						.setMessage(
								"Note progress is auto saved into your chosen game slot after every race, so you will lose all progress in this race")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								setScene(SceneEnum.MENU);

							}
						}).setNegativeButton("No", null).show();
			}

			// Every back press counts as handled, even in scenes matching none of the cases, so
			// the default back behaviour never runs.
			handled = true;
		}
		return handled;
	}

	public GameModel getGameModel() {
		return mGM;
	}

	public boolean getSound() {
		return mSound;

	}

	public Scene getScene() {
		return mEngine.getScene();
	}

	/**
	 * Word-wraps text to pTextWidth using the font's measured widths. Paragraphs split on newlines
	 * are wrapped independently and rejoined with newlines. The width test measures the current
	 * line joined directly to the next word, without a space. Example: if "aa bb" fits but "aa
	 * bbcc" does not, "aa bb cc" becomes "aa bb" and "cc". A word wider than the limit stays whole
	 * on its own line.
	 */
	public static String getNormalizedText(IFont font, String pMasterText, float pTextWidth) {

		String[] lTextList = pMasterText.split("\n", -1); // do not discard empty
															// substrings
		String[][] lWords = new String[lTextList.length][0];

		for (int i = 0; i < lTextList.length; i++) {
			// A limit of 0 drops trailing empty words, but an empty paragraph still yields one
			// empty word, so blank lines survive; two spaces in a row produce an empty word.
			lWords[i] = lTextList[i].split(" ", 0);
		}

		StringBuilder result = new StringBuilder();

		for (int i = 0; i < lTextList.length; i++) {
			StringBuilder lLine = new StringBuilder();
			for (int j = 0; j < lWords[i].length; j++) {
				// The length check keeps the first word of a line from forcing a break, however
				// wide it is.
				if (lLine.length() > 0 && FontUtils.measureText(font, lLine + lWords[i][j]) > pTextWidth) {
					result.append(lLine).append('\n');

					// Create new lLine.
					lLine = new StringBuilder();
				}
				if (lLine.length() == 0) {
					lLine.append(lWords[i][j]);
				} else {
					lLine.append(' ').append(lWords[i][j]);
				}
				// The last word flushes the pending line into the result.
				if (j == lWords[i].length - 1) {
					result.append(lLine);
				}
			}
			// Restores the newline between paragraphs but not after the last one.
			if (i != lWords.length - 1) {
				result.append('\n');
			}
		}
		return result.toString();
	}

	/**
	 * Decides the edition by whether the installed APK path contains "pro"; that path normally
	 * includes the package name, so any package name containing those letters counts.
	 */
	public boolean isPro() {
		String packageName = this.getPackageCodePath();
		if (packageName.contains("pro")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Nothing is added here; completion is signalled at once, since scenes are built in setScene.
	 */
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected int getLayoutID() {
		// Layout that contains the render surface named by getRenderSurfaceViewID.
		return com.quavolia.racing.R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return com.quavolia.racing.R.id.SurfaceViewId;
	}

	/**
	 * Posted to the UI thread so it can be called from the engine thread. Upgrade opens the store
	 * page, while staying returns to the menu.
	 */
	public void showSeasonOverUpgradeProDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(GameActivity.this)
						.setTitle("Upgrade to Pro for more Seasons!")
						.setMessage(
								"You can only Race 8 Seasons per save game in Fastest Lap Racing Manager Lite."
										+ "  Upgrade to Pro for Unlimited Seasons, no adverts and many more features! Or start a new game and carry on playing in Lite.")
						.setPositiveButton("Upgrade to Pro",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										upgradeToPro();
									}
								})
						.setNegativeButton("Stay with Lite",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										setScene(SceneEnum.MENU);
									}
								}).show();

			}
		});
	}
	
	
	/**
	 * Posted to the UI thread. The positive button opens the sequel's store page through the
	 * market scheme; the negative button only dismisses the dialog.
	 */
	public void showGameStartSequelDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(GameActivity.this)
						.setTitle("FL Racing Manager 2021 has been released!")
						.setMessage(
								"The sequel to this game has been released with many new features and improvements! Would you like to upgrade?")
						.setPositiveButton("Upgrade to FL Racing Manager 2021",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
										String url = "market://details?id=com.example.sequelpro";
										Intent i = new Intent(Intent.ACTION_VIEW);
										i.setData(Uri.parse(url));
										startActivity(i);
										
									}
								})
						.setNegativeButton("Stay with current game",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();

			}
		});
	}
	
	

	/**
	 * Posted to the UI thread; upgrading opens the store page, while staying dismisses the dialog
	 * without changing scene.
	 */
	public void showGameStartUpgradeProDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(GameActivity.this)
						.setTitle("Upgrade to Pro for much more!")
						.setMessage(
								"You can Race 8 Seasons per save game in Fastest Lap Racing Manager Lite."
										+ "  Upgrade to Pro for Unlimited Seasons, no adverts and many more features! Or carry on in Lite.")
						.setPositiveButton("Upgrade to Pro",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										upgradeToPro();
									}
								})
						.setNegativeButton("Stay with Lite",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
			}
		});
	}

	/**
	 * Same pattern as the other upgrade dialogs; staying leaves the current scene untouched.
	 */
	public void showEditTeamsUpgradeProDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(GameActivity.this)
						.setTitle("Upgrade to Pro to edit Team and Driver names!")
						.setMessage(
								"Upgrade to Pro to edit names, unlimited seasons, no adverts and many more features! Or carry on in Lite.")
						.setPositiveButton("Upgrade to Pro",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										upgradeToPro();
									}
								})
						.setNegativeButton("Stay with Lite",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
			}
		});
	}

	/**
	 * Returns the manifest version name, or null if the package manager cannot find this app's own
	 * package.
	 */
	public String getGameVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public GoogleApiClient getGoogleClient() {
		return mGoogleApiClient;
	}

	/**
	 * Captures the window's drawing cache and crops off the status bar, whose height is the top of
	 * the visible display frame. Example: a 1920 by 1080 display with a 48 pixel bar gives a 1920
	 * by 1032 image starting at y 48. The crop is written to private file ss.png, and a PNG copy
	 * rebuilt from bytes is put in the share intent's EXTRA_STREAM.
	 */
	public void takeAndShareScreenshot() {

		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		Bitmap fullScreenshot = view.getDrawingCache();

		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		Bitmap croppedScreenshot = Bitmap
				.createBitmap(fullScreenshot, 0, statusBarHeight, getWindowManager()
						.getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay()
						.getHeight()
						- statusBarHeight);

		view.destroyDrawingCache();

		// Share the screenshot
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument here and the 90 below have no effect on the
		// output.
		croppedScreenshot.compress(Bitmap.CompressFormat.PNG, 1, stream);
		byte[] imageInByte = stream.toByteArray();
		Bitmap bmpComp = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

		try {

			FileOutputStream fos = this.openFileOutput("ss.png", MODE_PRIVATE);
			if (fos != null) {
				croppedScreenshot.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			}
			FileInputStream fin = this.openFileInput("ss.png");
			fin.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		// NEW_TASK starts the chooser target in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_STREAM, bmpComp);
		intent.setType("image/png");
		startActivity(intent);

	}

}
