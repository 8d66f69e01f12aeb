/*
 * Builds the panel that shows one driver of a team and, depending on the mode it is given, lets
 * the user edit that driver. The constructor creates labels for name, position, points, age,
 * ability, salary and traits, lays them out, registers the touchable ones with the scene and wires
 * their touch handlers. setDriver then fills the labels from a Driver, and it must run before any
 * handler reads mCurrentDriver. In CREATE mode a touch opens Android dialogs on the UI thread, and
 * the choices are applied to the driver on the engine's update thread before the TeamOverview is
 * redrawn. In MENU mode pro users can edit names as saved custom names, and in GAME mode touches
 * open info popups.
 */
package com.quavolia.racing.ui.home.overview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.quavolia.common.CenteredText;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverTrait;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CustomName;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.ui.MaterialDriverLabel;
import com.quavolia.racing.ui.MaterialTraitsLabel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.menu.MenuScene;
import com.quavolia.racing.ui.race.DriverCircle;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.CustomNameUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.NegotiationUtils;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverOverview extends Entity {
	private Driver mCurrentDriver;
	MaterialDriverLabel mName;
	/**
	 * Eleven labels in descending order, from "20" down to "10".
	 */
	public static final String[] TWENTY = { "20", "19", "18", "17", "16", "15",
		"14", "13", "12", "11", "10" };
	/**
	 * Ages offered by the CREATE age dialog, from 40 down to 18. The dialog index maps straight
	 * into this array, so index 0 gives age 40 and index 22 gives 18.
	 */
	public static final String[] AGES = { "40", "39", "38", "37", "36", "35",
		 "34", "33", "32", "31", "30", "29", "28", "27","26","25","24","23","22","21","20","19","18"};
	/**
	 * Ability presets for the CREATE ability dialog. The adapter is built from this same array, so
	 * a dialog index selects the matching preset.
	 */
	private SelectAbility[] mAbilities;
	/**
	 * Trait enum values in declaration order. traitNames and traitsSelections use the same
	 * indices.
	 */
	private DriverTrait[] mTraits;
	/**
	 * Driver numbers 0 to 50 that no team's drivers held when the panel was built. The number
	 * dialog's index is looked up in this list, so its order must match the adapter's.
	 */
	private ArrayList<Integer> mNumbers;
	/**
	 * Nations sorted by display name. The nationality dialog index picks from this same array.
	 */
	private Nation[] mNations;
	MaterialLabel mPosition;
	MaterialLabel mPoints;
	MaterialLabel mAge;
	private ArrayAdapter<Nation> mNationsAdapter;
	MaterialLabel mAbility;
	private MaterialSalaryLabel mSalary;
	MaterialTraitsLabel mTraitsButton;
	DriverCircle mDriverEntity;
	CenteredText mShortName;
	private VertexBufferObjectManager mV;
	private GameActivity mGA;
	private Scene mS;
	/**
	 * Mode taken from TeamOverview (CREATE, MENU or GAME). It decides which labels are editable
	 * and visible and what each touch does.
	 */
	private int mType;
	private TeamOverview mTO;
	/**
	 * Slot of this driver in the team, 0 or 1. In MENU mode it decides which of the two names in a
	 * CustomName receives the edited value.
	 */
	private int mIndex;
	/**
	 * Placeholder markers shown over labels the user has not filled in. The list is filled only in
	 * CREATE mode.
	 */
	private ArrayList<Validation> mValidations;
	/**
	 * Negotiations from the game model. They are loaded only in GAME mode, and setDriver reads
	 * them only in that mode.
	 */
	Vector<DriverNegoitation> mNeos;
	private LabelButton mMoreInfo;

	public DriverOverview(final int index, final Team[] teams,
			TeamOverview to, final int type, final GameActivity ga,
			Scene s) {
		mIndex = index;
		mValidations = new ArrayList<Validation>();

		// Each preset holds a label, a top value and a random spread. The ability applied is the
		// top value minus a random amount, rounded to a whole number from 0 to the spread.
		mAbilities = new SelectAbility[] { new SelectAbility("World Class", 20,
				0), new SelectAbility("Excellent", 20, 2), new SelectAbility(
				"Mediocre", 17, 2), new SelectAbility("Weak", 15, 5),
				new SelectAbility("Random", 20, 10) };
		final ArrayAdapter<SelectAbility> abilitiesAdapter = new ArrayAdapter<SelectAbility>(
				ga, R.layout.list_layout, mAbilities);
		mTraits = DriverTrait.values();
		final CharSequence[] traitNames = new CharSequence[mTraits.length];
		final boolean[] traitsSelections = new boolean[mTraits.length];
		int i = 0;
		// Walks by index so that traitNames and traitsSelections stay aligned with mTraits. The
		// enum element itself is not used.
		for (@SuppressWarnings("unused")
		DriverTrait t : mTraits) {
			traitNames[i] = mTraits[i].toString();
			i++;
		}
		mNumbers = new ArrayList<Integer>();
		i = 0;
		// Adds 0 through 50, which gives 51 candidate numbers.
		while (i < 51) {
			mNumbers.add(i);
			i++;
		}
		// numbers already used by any team's drivers cannot be chosen
		for (Team t : teams) {
			if (mNumbers.contains(t.getDriver(0).getNumber())) {
				// Removing by a boxed Integer deletes the element equal to the number. remove(int)
				// would delete by position instead: number 7 would take out whatever value sits at
				// index 7.
				mNumbers.remove(new Integer(t.getDriver(0).getNumber()));
			}
			if (mNumbers.contains(t.getDriver(1).getNumber())) {
				mNumbers.remove(new Integer(t.getDriver(1).getNumber()));
			}
		}
		final ArrayAdapter<Integer> numbersAdapter = new ArrayAdapter<Integer>(
				ga, R.layout.list_layout, mNumbers);
		mNations = Nation.values();
		Comparator<Nation> c;
		c = new Comparator<Nation>() {
			public int compare(final Nation lhs, final Nation rhs) {
				return lhs.toString().compareTo(rhs.toString());
			}
		};
		// Sorting in place before the adapter is built keeps the displayed list and the array that
		// the click handler indexes in the same alphabetical order.
		Arrays.sort(mNations, c);
		mNationsAdapter = new ArrayAdapter<Nation>(ga, R.layout.list_layout,
				mNations);
		mTO = to;
		mType = type;
		// mType and mV must be set before the labels below are built, because those labels use
		// them at once in constructors and setEditable.
		mV = ga.getVertexBufferObjectManager();
		mGA = ga;
		mS = s;
		if(mType == TeamOverview.GAME) {
			mNeos = NegotiationUtils.getDriverNeos(mGA.getGameModel());
		}
		// onUp reads mType when the touch happens. In CREATE mode a touch right of x 100 opens the
		// name, number and nationality dialogs in one UI-thread pass and returns true. In MENU
		// mode it edits names for pro users, and in GAME mode it opens the driver's more-info
		// view.
		mName = new MaterialDriverLabel(MaterialLabel.DOUBLE_WIDTH_DRIVER, "Driver " + (index + 1), mV) {
			@Override
			public boolean onUp(final TouchEvent e, final float x, final float y) {
				if (mType == TeamOverview.CREATE
						&& x > 100) {
					mGA.runOnUiThread(new Runnable() {
						public void run() {
							final EditText input = new EditText(mGA);
							// The dialog lets the user enter a name of at most 10 characters.
							input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									10) });
							new AlertDialog.Builder(mGA)
									.setTitle("Choose Driver Name")
									.setView(input)
									.setPositiveButton(
											"Okay",
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int whichButton) {
													// Dialog callbacks run on the UI thread, so changes
													// to the model and to the entities are posted to the
													// update thread.
													mGA.runOnUpdateThread(new Runnable() {

														public void run() {
															MenuScene ms = (MenuScene) mS;
															String s = input
																	.getText()
																	.toString();
															// A name needs at least 3 characters and must differ
															// from the teammate's name. Its first three letters
															// in upper case become the short name, so "Rossini"
															// gives "ROS".
															if (s != null
																	& s.length() >= 3) {
																Driver other = getOtherDriver();
																if (!other
																		.getName()
																		.equals(s)) {
																	mCurrentDriver
																			.setName(s);
																	mCurrentDriver
																			.setShortName(s
																					.substring(
																							0,
																							3)
																					.toUpperCase());
																	// Setting the current team again redraws the
																	// overview with the changed driver.
																	mTO.setTeam(mTO
																			.getCurrentTeam());
																} else {
																	ms.showPopup(
																			"Driver Name Error",
																			"Driver names must be different");
																}
															} else {
																ms.showPopup(
																		"Minimum 3 Characters",
																		"Length of Driver names must be a minimum of 3");
															}
														}
													});
												}
											}).show();
							new AlertDialog.Builder(mGA)
									.setTitle("Choose Driver Number")
									.setSingleChoiceItems(
											numbersAdapter,
											-1,
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int whichButton) {
													mGA.runOnUpdateThread(new Runnable() {
														public void run() {
															// whichButton indexes mNumbers, the list behind
															// numbersAdapter.
															int newNumber = mNumbers.get(whichButton);
															Driver other = getOtherDriver();
															// A number equal to the teammate's is refused. The
															// error dialog is posted back to the UI thread
															// because this code runs on the update thread.
															if (other.getNumber() != newNumber) {
																mCurrentDriver.setNumber(newNumber);
																mTO.setTeam(mTO.getCurrentTeam());
															} else {
																mGA.runOnUiThread(new Runnable() {
																	public void run() {
																		new AlertDialog.Builder(mGA)
																				.setTitle("Driver Numbers Error")
																				.setMessage("Driver numbers must be different")
																				.setPositiveButton("Okay",new DialogInterface.OnClickListener() 
																						{
																							public void onClick(DialogInterface dialog, int which) {}
																						}).show();
																	}
																});
															}
														}
													});
												}
											})
									.setPositiveButton(
											"Okay",
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int which) {
												}
											}).show();
							new AlertDialog.Builder(mGA)
									.setTitle("Choose Nationality")
									.setSingleChoiceItems(
											mNationsAdapter,
											-1,
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int whichButton) {
													// Like the other dialogs, nationality is applied on
													// the update thread.
													mGA.runOnUpdateThread(new Runnable() {
														public void run() {
															mCurrentDriver
																	.setNation(mNations[whichButton]);
															// Only this panel is redrawn; the rest of the team
															// view is left as it is.
															DriverOverview.this.setDriver(mCurrentDriver);
														}
													});
												}
											})
									.setPositiveButton(
											"Okay",
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int which) {
												}
											}).show();

						}
					});

				} else {
					if (mType == TeamOverview.MENU) {
						// MENU editing is only for pro users. Other users get the upgrade dialog,
						// and the touch falls through to return false.
						if (mGA.isPro()) {
							mGA.runOnUiThread(new Runnable() {
								public void run() {
									final EditText input = new EditText(mGA);
									// The input starts with the driver's current name so that it
									// can be edited.
									input.setText(mCurrentDriver.getName());
									input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											10) });
									new AlertDialog.Builder(mGA)
											.setTitle("Edit Driver Name")
											.setView(input)
											.setPositiveButton(
													"Okay",
													new DialogInterface.OnClickListener() {
														public void onClick(
																final DialogInterface dialog,
																final int whichButton) {
															mGA.runOnUpdateThread(new Runnable() {
																public void run() {
																	MenuScene ms = (MenuScene) mS;
																	String s = input
																			.getText()
																			.toString();
																	// The length and teammate checks are the same as in
																	// CREATE mode, but the change is stored as a
																	// CustomName rather than set on the driver directly.
																	if (s != null
																			& s.length() >= 3) {
																		Driver other = getOtherDriver();
																		if (!other
																				.getName()
																				.equals(s)) {
																			// The CustomName holds the season year, the team's
																			// original and current names, and both drivers'
																			// original names and original short names. Then come
																			// the two current names, with slot mIndex replaced
																			// by the input, followed by both current short
																			// names.
																			CustomName cn = new CustomName(
																					mTO.getSeasonSet()
																							.getYear(),
																					mTO.getCurrentTeam()
																							.getOriginalName(),
																					mTO.getCurrentTeam()
																							.getName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									0)
																							.getOriginalName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									1)
																							.getOriginalName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									0)
																							.getOriginalShortName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									1)
																							.getOriginalShortName(),
																					mIndex == 0 ? s
																							: mTO.getCurrentTeam()
																									.getDriver(
																											0)
																									.getName(),
																					mIndex == 1 ? s
																							: mTO.getCurrentTeam()
																									.getDriver(
																											1)
																									.getName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									0)
																							.getShortName(),
																					mTO.getCurrentTeam()
																							.getDriver(
																									1)
																							.getShortName());
																			// The entry is added to the activity's custom names
																			// and saved before the team view is redrawn and the
																			// saved notice is shown.
																			CustomNameUtils
																					.add(cn,
																							mGA.getCustomNames().mCustomNames);
																			mGA.saveCustomNames();
																			mTO.setTeam(mTO.getCurrentTeam());
																			ms.startNamesSaved();
																			// The short-name dialog opens only after a valid
																			// name has been accepted. It is posted back to the
																			// UI thread.
																			mGA.runOnUiThread(new Runnable() {
																				public void run() {
																					final EditText input = new EditText(
																							mGA);
																					input.setText(mCurrentDriver
																							.getShortName());
																					// The input is limited to 3 characters.
																					input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
																							3) });
																					new AlertDialog.Builder(
																							mGA)
																							.setTitle(
																									"Edit Driver Short Name (3 Characters)")
																							.setView(
																									input)
																							.setPositiveButton(
																									"Okay",
																									new DialogInterface.OnClickListener() {
																										public void onClick(
																												final DialogInterface dialog,
																												final int whichButton) {
																											mGA.runOnUpdateThread(new Runnable() {

																												public void run() {
																													MenuScene ms = (MenuScene) mS;
																													String shortName = input
																															.getText()
																															.toString();
																													// The input is put in upper case before it is
																													// checked. It must be exactly 3 characters long and
																													// differ from the teammate's short name, so "ros" is
																													// accepted as "ROS" unless the teammate already has
																													// "ROS".
																													if (shortName != null)
																														shortName = shortName
																																.toUpperCase();
																													if (shortName != null
																															& shortName
																																	.length() == 3) {
																														Driver other = getOtherDriver();
																														if (!other
																																.getShortName()
																																.equals(shortName)) {
																															// This entry keeps both current names and puts the
																															// new short name in slot mIndex.
																															CustomName cn = new CustomName(
																																	mTO.getSeasonSet()
																																			.getYear(),
																																	mTO.getCurrentTeam()
																																			.getOriginalName(),
																																	mTO.getCurrentTeam()
																																			.getName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					0)
																																			.getOriginalName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					1)
																																			.getOriginalName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					0)
																																			.getOriginalShortName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					1)
																																			.getOriginalShortName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					0)
																																			.getName(),
																																	mTO.getCurrentTeam()
																																			.getDriver(
																																					1)
																																			.getName(),
																																	mIndex == 0 ? shortName
																																			: mTO.getCurrentTeam()
																																					.getDriver(
																																							0)
																																					.getShortName(),
																																	mIndex == 1 ? shortName
																																			: mTO.getCurrentTeam()
																																					.getDriver(
																																							1)
																																					.getShortName());
																															CustomNameUtils
																																	.add(cn,
																																			mGA.getCustomNames().mCustomNames);
																															mGA.saveCustomNames();
																															mTO.setTeam(mTO
																																	.getCurrentTeam());
																															ms.startNamesSaved();
																														} else {
																															ms.showPopup(
																																	"Driver Name Error",
																																	"Driver short names must be different");
																														}
																													} else {
																														ms.showPopup(
																																"3 Characters",
																																"Length of Driver short names must be 3");
																													}
																												}
																											});
																										}
																									})
																							.setNegativeButton(
																									"Cancel",
																									new DialogInterface.OnClickListener() {

																										public void onClick(
																												final DialogInterface dialog,
																												final int id) {
																											dialog.cancel();
																										}
																									})
																							.show();
																				}
																			});
																		} else {
																			ms.showPopup(
																					"Driver Name Error",
																					"Driver names must be different");
																		}
																	} else {
																		ms.showPopup(
																				"Minimum 3 Characters",
																				"Length of Driver names must be a minimum of 3");
																	}
																}
															});
														}
													})
											.setNegativeButton(
													"Cancel",
													new DialogInterface.OnClickListener() {

														public void onClick(
																final DialogInterface dialog,
																final int id) {
															dialog.cancel();
														}
													})
											.show();
								}
							});
							// The touch is consumed as soon as the dialog has been posted, before
							// the user answers it.
							return true;
						} else {
							mGA.showEditTeamsUpgradeProDialog();
						}
					} else if (mType == TeamOverview.GAME){
						((HomeScene) mS).showMoreInfo(mCurrentDriver);
						return true;
					}
					// This is reached in MENU mode without pro, in CREATE mode with x at or below
					// 100, and in any other mode. In those cases the touch is not consumed.
					return false;
				}
				return true;
			}
		};
		mS.registerTouchArea(mName);
		// The name can be edited in MENU and CREATE. In CREATE it starts as "<Enter>", the
		// placeholder its validation is built with below.
		mName.setEditable(mType == TeamOverview.MENU || mType == TeamOverview.CREATE);
		if(mType == TeamOverview.CREATE) {
			mName.setValue("<Enter>");
		}
		if(mType == TeamOverview.GAME) {
			mName.setHasMoreInfo(true);
		}
		attachChild(mName);

		mPosition = new MaterialLabel(MaterialLabel.TINY, "Pos.", mV);
		// Position sits 25 below the name. Points and age follow to the right, each one starting
		// 25 past the right edge of the label before it.
		mPosition.setPosition(mName.getX(), mName.getY() + mName.getHeight()
				+ 25);
		attachChild(mPosition);
		// Position and points are shown only in GAME mode.
		mPosition.setVisible(mType == TeamOverview.GAME);
		mPoints = new MaterialLabel(MaterialLabel.TINY, "Points", mV);
		mPoints.setPosition(mPosition.getX() + mPosition.getWidth() + 25,
				mPosition.getY());
		attachChild(mPoints);
		mPoints.setVisible(mType == TeamOverview.GAME);
		// In GAME mode a touch on the age label opens the age popup, and in CREATE mode it opens a
		// list of ages. In MENU mode it does nothing.
		mAge = new MaterialLabel(MaterialLabel.TINY, "Age", mV) {
			@Override
			public void onTouch() {
				if(mType == TeamOverview.GAME){
					DriverOverview.this.getHomeScene().showPopup(PopUp.AGE);
				}else if (mType == TeamOverview.CREATE) {
					mGA.runOnUiThread(new Runnable() {
						public void run() {
							new AlertDialog.Builder(mGA)
									.setTitle("Choose Driver Age")
									.setSingleChoiceItems(
											AGES,
											-1,
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int whichButton) {
													mGA.runOnUpdateThread(new Runnable() {
														public void run() {
															mCurrentDriver
																	.getDriverAgeModel()
																	.setAge(Integer
																			.valueOf(AGES[whichButton]));
															// Every team's position is refreshed before the
															// current team is redrawn.
															mTO.refreshAllTeamPostions();
															mTO.setTeam(mTO
																	.getCurrentTeam());
														}
													});
												}
											})
									.setPositiveButton(
											"Okay",
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int which) {
												}
											}).show();
						}
					});

				}
			}
		};
		mAge.setPosition(mPoints.getX() + mPoints.getWidth() + 25,
				mPoints.getY());
		mAge.setEditable(mType == TeamOverview.CREATE);
		if(mType == TeamOverview.GAME) {
			mAge.setHasMoreInfo(true);
		}
		mS.registerTouchArea(mAge);
		attachChild(mAge);
		mAbility = new MaterialLabel(MaterialLabel.ONE_AND_HALF_WIDTH, "Ability", 20, mV) {
			@Override
			public void onTouch() {
				// As with age, GAME mode shows a popup and CREATE mode opens the preset dialog.
				// Touches in MENU mode are ignored.
				if(mType == TeamOverview.GAME){
					DriverOverview.this.getHomeScene().showPopup(PopUp.ABILITY);
				}else  {
					if (mType == TeamOverview.CREATE) {
						mGA.runOnUiThread(new Runnable() {
							public void run() {
								if (mType == TeamOverview.CREATE) {
									mGA.runOnUiThread(new Runnable() {
										public void run() {
											new AlertDialog.Builder(mGA)
													.setTitle(
															"Choose Driver Ability")
													.setSingleChoiceItems(
															abilitiesAdapter,
															-1,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		final DialogInterface dialog,
																		final int whichButton) {
																	mGA.runOnUpdateThread(new Runnable() {
																		public void run() {
																			// For "Excellent" (20, spread 2), random()*2 lies in
																			// [0, 2) and rounds to 0, 1 or 2, which gives an
																			// ability of 20, 19 or 18. "Weak" gives 10 to 15,
																			// "Random" gives 10 to 20 and "World Class" always
																			// gives 20.
																			int ability = Math
																					.round(mAbilities[whichButton].mValue
																							- Math
																									.round((Math
																											.random() * mAbilities[whichButton].mRandom)));
																			Log.i("Ability",
																					mAbilities[whichButton].mName
																							+ " "
																							+ ability);
																			// The label shows the preset's name, not the rolled
																			// number, so the rolled value appears only in the
																			// log.
																			mAbility.setValue(mAbilities[whichButton].mName);
																			mCurrentDriver
																					.getDriverAgeModel()
																					.setAbility(
																							ability);
																			mTO.refreshAllTeamPostions();
																			mTO.setTeam(mTO
																					.getCurrentTeam());
																		}
																	});
																}
															})
													.setPositiveButton(
															"Okay",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		final DialogInterface dialog,
																		final int which) {
																}
															}).show();

										}
									});

								}
							}

						});

					}
				}
			}

		};
		// Ability sits below position, salary sits to its right, and traits sit below ability,
		// with the same 25 gap.
		mAbility.setPosition(mPosition.getX(),
				mPosition.getY() + mPosition.getHeight() + 25);
		mAbility.setEditable(mType == TeamOverview.CREATE);
		// In CREATE mode the label starts as "?" with its bar hidden. setDriver does not touch
		// this label in CREATE mode, so it keeps "?" or the name of the chosen preset.
		if (mType == TeamOverview.CREATE) {
			mAbility.setValue("?");
			mAbility.getBar().setVisible(false);
			mAbility.getBarBack().setVisible(false);
		}
		if(mType == TeamOverview.GAME) {
			mAbility.setHasMoreInfo(true);
		}
		mS.registerTouchArea(mAbility);
		attachChild(mAbility);
		mSalary = new MaterialSalaryLabel(MaterialLabel.TINY, "Salary", mV);
		mSalary.setPosition(mAbility.getX() + mAbility.getWidth() + 25,
				mAbility.getY());
		mS.registerTouchArea(mSalary);
		attachChild(mSalary);
		mTraitsButton = new MaterialTraitsLabel(mV) {
			@Override
			public void onTouch() {
				// Traits can be chosen only in CREATE mode.
				if (mType == TeamOverview.CREATE) {
					mGA.runOnUiThread(new Runnable() {
						public void run() {
							// traitsSelections is created once in the constructor, so checks carry
							// over between openings. The dialog records checks in that array, and
							// its click listener does nothing.
							new AlertDialog.Builder(mGA)
									.setTitle("Choose Driver Traits (Max 3)")
									.setMultiChoiceItems(traitNames,
											traitsSelections,
											new DialogInterface.OnMultiChoiceClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int which,
														final boolean isChecked) {
												}

											})
									.setPositiveButton(
											"Okay",
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int which) {
													mGA.runOnUpdateThread(new Runnable() {
														public void run() {
															ArrayList<DriverTrait> dt = new ArrayList<DriverTrait>();
															boolean over3Selected = false;
															// The first three checked traits in enum order are
															// kept, and any further checks are cleared. With
															// checks at 1, 4, 6 and 7, traits 1, 4 and 6 are
															// kept and 7 is unchecked, so reopening the dialog
															// shows three checks.
															for (int i = 0; i < traitsSelections.length; i++) {
																if (traitsSelections[i]) {
																	if (dt.size() < 3) {
																		dt.add(mTraits[i]);
																	} else {
																		traitsSelections[i] = false;
																		over3Selected = true;
																	}
																}
															}
															mCurrentDriver
																	.setTraits(dt);
															setDriver(mCurrentDriver);
															if (over3Selected) {
																((MenuScene) mS).showPopup(
																		"Maximum of 3 Traits Allowed",
																		"The first 3 Traits selected have been applied");
															}
														}
													});
												}
											}).show();
						}
					});
				}
			}
		};
		mTraitsButton.setPosition(mAbility.getX(),
				mAbility.getY() + mAbility.getHeight() + 25);
		mTraitsButton.setTiny();
		mS.registerTouchArea(mTraitsButton);
		attachChild(mTraitsButton);
		// The driver circle starts without a driver and is visible only in MENU mode. setDriver
		// gives it the driver to draw.
		mDriverEntity = new DriverCircle(null, DriverCircle.STATIC, mV);
		mDriverEntity.setPosition(210, 260);
		mDriverEntity.setScale(1.75f);
		mDriverEntity.setVisible(mType == TeamOverview.MENU);
		// The short-name text stays hidden until setDriver, which shows it only in MENU mode.
		mShortName = new CenteredText(210, 165,
				GameManager.getFont(Fonts.TABLE_FONT), "   ", mV);
		mShortName.setVisible(false);
		// This button opens the info view through a HomeScene cast, so the scene must be a
		// HomeScene when it is touched.
		mMoreInfo = new LabelButton("MORE INFO", 0, 550, 580, 50, mV, 0.5f, 0, 0 ){
			@Override
			public boolean onUp(TouchEvent e, float x, float y) {
				((HomeScene) mS).showMoreInfo(mCurrentDriver);
				return true;
			}
		};
		if (mType == TeamOverview.CREATE) {
			// Each validation is given its label and the placeholder that label starts with in
			// CREATE mode.
			mValidations.add(new Validation(mAbility, "?", mV));
			mValidations.add(new Validation(mName, "<Enter>", mV));
			for (Validation validation : mValidations) {
				attachChild(validation);
			}
		}
		// Passing true sets the starting visibility of the markers. The return value is not needed
		// here.
		isValid(true);

	}

	/**
	 * Returns the teammate: driver 1 if the current driver equals the team's driver 0, otherwise
	 * driver 0. mCurrentDriver must be set and its team must hold both drivers.
	 */
	private Driver getOtherDriver() {
		return mCurrentDriver.equals(mCurrentDriver.getTeam().getDriver(0)) ? mCurrentDriver
				.getTeam().getDriver(1) : mCurrentDriver.getTeam().getDriver(0);
	}

	/**
	 * Applies the same alpha to the panel and to the child labels, circle and button, so they fade
	 * together.
	 */
	public void setAlpha(float f) {
		super.setAlpha(f);
		mName.setAlpha(f);
		mPoints.setAlpha(f);
		mAbility.setAlpha(f);
		mSalary.setAlpha(f);
		mAge.setAlpha(f);
		mDriverEntity.setAlpha(f);
		mPosition.setAlpha(f);
		mTraitsButton.setAlpha(f);	
		mMoreInfo.setAlpha(f);
	}

	/**
	 * The cast is valid only when the panel was built on a HomeScene, as in GAME mode. Any other
	 * scene throws ClassCastException.
	 */
	public HomeScene getHomeScene() {
		return (HomeScene) mS;
	}
	
	/**
	 * The CREATE and MENU handlers cast the scene the same way to show popups.
	 */
	public MenuScene getMenuScene() {
		return (MenuScene) mS;
	}


	/**
	 * This works only on a HomeScene, as getHomeScene requires.
	 */
	public int getHomeSceneMode() {
		return getHomeScene().getMode();
	}

	/**
	 * Reports a fixed width that matches the name label's width, however wide the children are.
	 */
	public int getWidth() {
		return MaterialLabel.DOUBLE_WIDTH_DRIVER;
	}

	/**
	 * Stores the driver for later use by the touch handlers and copies its values into every
	 * label. It is also called again after traits or nationality change, to redraw the panel.
	 */
	public void setDriver(Driver d) {
		mCurrentDriver = d;
		mName.setDriver(mGA.getGameModel(), mType, mS, d, mV, d.getTeam(), false);
		mPosition.setValue(RacingUtils.getPosText(d.getPosition()));
		mPoints.setValue(d.getPoints() + "");
		if (mType != TeamOverview.CREATE) {
			// Outside CREATE mode, ability shows "?" for drivers aged 18 or younger: age 18 shows
			// "?", while age 19 shows the ability value.
			if (d.getAge() <= 18) {
				mAbility.setValue("?");
			} else {
				mAbility.setValue(d.getAbility());
			}
		}
		// The ability bar takes the driver's team colour.
		mAbility.setBarColor(d.getTeam().getColor());
		mSalary.setDriver(mType, d);
		mTraitsButton.setDriver(d);
		mAge.setValue(d.getAge() + "");
		// The age turns red when the driver retires next season and white otherwise. Both branches
		// are needed because the same panel is reused for different drivers.
		if(d.getDriverAgeModel().isRetiringNextSeason()) {
			mAge.getValueText().setColor(1,0,0);
		} else {
			mAge.getValueText().setColor(1,1,1);
		}
		mDriverEntity.setDriver(d, false);
		mShortName.setVisible(mType==TeamOverview.MENU);
		mShortName.setText(d.getShortName());
		if(mType == TeamOverview.GAME) {
			// In GAME mode the driver's negotiation is looked up in the list loaded by the
			// constructor.
			DriverNegoitation neo = NegotiationUtils.getDriverNeo(mNeos, d);
			switch (neo.getMorale()) {
			default:
				break;
			}
		}
	}

	/**
	 * In CREATE mode each marker whose check fails is started and shown, and b becomes false.
	 * Every other marker is stopped and hidden. With no markers, as outside CREATE mode, b is
	 * returned unchanged.
	 */
	public boolean isValid(boolean b) {
		for (Validation v : mValidations) {
			if (mType == TeamOverview.CREATE && !v.isValid()) {
				v.setStarted(true);
				v.setVisible(true);
				b = false;
			} else {
				v.setStarted(false);
				v.setVisible(false);
			}
		}
		return b;
	}

	/**
	 * A preset for the ability dialog: a name, a top value and a random spread. toString supplies
	 * the text the ArrayAdapter shows.
	 */
	class SelectAbility {

		public SelectAbility(String n, int value, int r) {
			mName = n;
			mValue = value;
			mRandom = r;
		}

		public String mName;
		public int mValue;
		public int mRandom;

		@Override
		public String toString() {
			return mName;
		}
	}
}
