/*
 * An AndEngine entity that shows one team's name, position or target, points, colour, speed,
 * cornering, development or last-season text, and two DriverOverview children, in one of three
 * modes fixed at construction: MENU, GAME or CREATE. The constructor builds and attaches every
 * child, registers touch areas on the scene and ends by selecting a team. setTeam is the central
 * refresh that every edit path calls after changing the model. Editing dialogs are built on the
 * Android UI thread, model changes are posted back with runOnUpdateThread, and error popups go to
 * the UI thread again. The scene is cast to MenuScene in MENU and CREATE paths and to HomeScene in
 * GAME paths.
 */
package com.quavolia.racing.ui.home.overview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.quavolia.common.FlashingSprite;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.NextCarDevelopment;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CustomName;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.MaterialTeamLabel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.UpgradeEmpty;
import com.quavolia.racing.ui.menu.MenuScene;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.CustomNameUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.TeamUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TeamOverview extends Entity {

	/**
	 * Mode values passed as the constructor's type; they decide which widgets are attached,
	 * visible and editable, and how each touch reacts.
	 */
	public static final int MENU = 0;
	public static final int GAME = 1;
	public static final int CREATE = 2;
	/**
	 * Choices for the speed and cornering dialogs, in descending order, so a dialog index maps to
	 * 20 minus the index: the fifth item (index 4) gives Integer.valueOf("16") = 16.
	 */
	public static final String[] TWENTY = new String[] { "20", "19", "18", "17", "16", "15", "14", "13", "12", "11", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1" };
	private Team mCurrentTeam;
	private FlashingSprite mNameFlashingSprite;
	private Team[] mTeams;
	/**
	 * Markers are added only in CREATE mode, so in other modes the list stays empty and isValid
	 * just defers to the drivers.
	 */
	ArrayList<Validation> mValidations = new ArrayList<Validation>();
	/**
	 * Each entry pairs a display name with a string for Color.parseColor, which accepts both named
	 * colours such as "gray" and hex such as "#FF0000".
	 */
	private SelectColour[] mColours = { new SelectColour("Black", "black"), new SelectColour("Red", "#FF0000"), new SelectColour("Dark Red", "#8B0000"), new SelectColour("Orange", "#FF8C00"), new SelectColour("Tomato", "#FF6347"), new SelectColour("Blue", "#0000FF"), new SelectColour("Navy", "#000080"), new SelectColour("Maroon", "#800000"), new SelectColour("Green", "#008000"), new SelectColour("Teal", "#008080"), new SelectColour("Gray", "gray"), new SelectColour("Cyan", "cyan"), new SelectColour("Magenta", "magenta"), new SelectColour("Yellow", "#d1d100"), new SelectColour("Olive", "#808000"), new SelectColour("Purple", "#800080"), new SelectColour("Gold", "#DAA520"), new SelectColour("Dark Gray", "darkgray") };
	private int mType;
	private GameActivity mGA;
	private Scene mS;
	private SeasonSet mSS;
	Rectangle mBack;
	MaterialTeamLabel mName;
	MaterialLabel mPosition;
	MaterialLabel mPoints;
	MaterialLabel mColour;
	MaterialLabel mSpeed;
	private FlashingSprite mSpeedBack;
	MaterialLabel mCornering;
	private MaterialLabel mDev;
	private FlashingSprite mCorneringBack;
	private DriverOverview mDriver1;
	private DriverOverview mDriver2;
	private MaterialButton mLeftArrow;
	private MaterialButton mRightArrow;
	private MaterialButton mBackButton;
	private MaterialButton mStartButton;
	private MaterialButton mClearNamesButton;
	private Line mUnderline;
	private UpgradeEmpty mUE;

	/**
	 * Constructor
	 * 
	 * @param type
	 * @param ga
	 * @param seasonSet
	 * @param s
	 * @param teams
	 */
	public TeamOverview(final int type, final GameActivity ga, SeasonSet seasonSet, final Scene s, final Team[] teams) {

		// Sorting must come before the adapter is built, because the colour click handler indexes
		// mColours by the position the dialog reports.
		Arrays.sort(mColours);
		final ArrayAdapter<SelectColour> colours = new ArrayAdapter<SelectColour>(ga, R.layout.list_layout, mColours);

		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();
		// Save the activity
		mType = type;
		mGA = ga;
		mS = s;
		mSS = seasonSet;

		// Main back
		mBack = new Rectangle(0, -300, GameActivity.CAMERA_WIDTH, 1180, v);
		attachChild(mBack);

		// The Team name and flags etc
		mName = new MaterialTeamLabel("                   ", v) {
			@Override
			public void onTouch() {
				if (type == CREATE) {
					// Dialogs need the Android UI thread; the OK handler then switches to the
					// update thread before touching the game model.
					mGA.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							final EditText input = new EditText(mGA);
							// LengthFilter stops typing past 11 characters, matching the dialog
							// message.
							input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
							new AlertDialog.Builder(mGA).setTitle("Choose Team Name").setMessage("Max length 11 characters").setView(input).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									mGA.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											String newName = input.getText().toString().trim();
											// Every team in mTeams is compared with upper-casing
											// on both sides, so "ferrari" matches a team named
											// "Ferrari". The loop does not stop at the first
											// match.
											boolean teamMatch = false;
											for (Team t : mTeams) {
												if (t.getName().toUpperCase().equals(newName.toUpperCase())) {
													teamMatch = true;
												}
											}

											if (teamMatch) {
												mGA.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														((MenuScene) mS).showPopup("Team Name Error", "Team name already exists, choose another");
													}
												});
											} else {
												// setTeam redraws the name label and refreshes the
												// validation markers, so the "<Enter>" marker can
												// clear.
												getCurrentTeam().setName(newName);
												setTeam(getCurrentTeam());
											}
										}
									});
								}
							}).show();
						}
					});
				} else if (type == MENU) {
					// Non-pro users get the upgrade dialog instead of the editor.
					if (!mGA.isPro()) {
						mGA.showEditTeamsUpgradeProDialog();
					} else {
						// Regular view, allow the user to override custom names
						mGA.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final EditText input = new EditText(mGA);
								// The field is prefilled with the current name so the user can
								// edit it in place.
								input.setText(getCurrentTeam().getName());
								input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
								new AlertDialog.Builder(mGA).setTitle("Edit Team Name").setMessage("Max length 11 characters").setView(input).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										mGA.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												String newName = input.getText().toString().trim();
												boolean teamMatch = false;
												for (Team t : mTeams) {
													if (t.getName().toUpperCase().equals(newName.toUpperCase())) {
														teamMatch = true;
													}
												}

												if (teamMatch) {
													mGA.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															((MenuScene) mS).showPopup("Team Name Error", "Team name already exists, choose another");
														}
													});
												} else if (newName != null & newName.length() >= 1) {
													// Save to the custom names
													// Save the team, drivers
													// and names...
													CustomName cn = new CustomName(getSeasonSet().getYear(), getCurrentTeam().getOriginalName(), newName, getCurrentTeam().getDriver(0).getOriginalName(), getCurrentTeam().getDriver(1).getOriginalName(), getCurrentTeam().getDriver(0).getOriginalShortName(), getCurrentTeam().getDriver(1).getOriginalShortName(), getCurrentTeam().getDriver(0).getName(), getCurrentTeam().getDriver(1).getName(),
															getCurrentTeam().getDriver(0).getShortName(), getCurrentTeam().getDriver(1).getShortName());
													// The CustomName holds the season year, the team's
													// original and new names, and both drivers' original
													// and current long and short names, so one entry
													// captures the whole team. saveCustomNames then
													// persists the activity's list.
													CustomNameUtils.add(cn, mGA.getCustomNames().mCustomNames);
													mGA.saveCustomNames();

													// Set the new name and stay in the editable
													setTeam(getCurrentTeam());
													((MenuScene) mS).startNamesSaved();
												} else {
													((MenuScene) mS).showPopup("Minimum 1 Character", "Length of Team names must be a minimum of 1");
												}
											}
										});
									}
								}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Cancel only closes the dialog; the model is untouched.
										dialog.cancel();
									}
								}).show();
							}
						});
					}
				}
			}
		};
		mName.setPosition(35, 65);
		// Only MENU and CREATE show the name as editable. The touch area registered below is the
		// label's rectangle, not the label entity.
		mName.setEditable(mType == MENU || mType == CREATE);
		mS.registerTouchArea(mName.getRec());
		attachChild(mName);

		// Position
		mPosition = new MaterialLabel((mType == GAME ? "Pos." : "Target"), "          ", v);
		mPosition.setPosition(mName.getX(), mName.getY() + 173);
		attachChild(mPosition);

		// Points
		mPoints = new MaterialLabel("Points", "          ", v);
		mPoints.setPosition(mPosition.getX() + mPosition.getWidth() + 25, mPosition.getY());
		attachChild(mPoints);
		// Points are shown only in GAME, though the label still positions the colour label and the
		// drivers.
		mPoints.setVisible(mType == GAME);

		// Colour label
		mColour = new MaterialLabel(MaterialLabel.SINGLE_WIDTH, "Colour", v) {
			@Override
			public void onTouch() {
				if (type == CREATE) {
					mGA.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Passing -1 preselects nothing. Each tap applies its colour at once,
							// so the OK button only closes the dialog.
							new AlertDialog.Builder(mGA).setTitle("Choose Team Colour").setSingleChoiceItems(colours, -1, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, final int whichButton) {
									mGA.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// whichButton indexes the sorted mColours. The third
											// sorted item becomes the team colour via parseColor.
											getCurrentTeam().setColor(Color.parseColor(mColours[whichButton].mColor));
											// The label shows the colour name; setTeam then
											// retints the background, bars and underline.
											mColour.setValue(mColours[whichButton].mName);
											setTeam(getCurrentTeam());
										}
									});
								}
							}).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}
					});
				}
			}
		};
		mColour.setPosition(mPosition.getX() + mPosition.getWidth() + 25, mPosition.getY());
		mColour.setEditable(true);
		// This is only the initial displayed text; it changes only when a colour is picked.
		mColour.setValue("Black");
		attachChild(mColour);
		mS.registerTouchArea(mColour);
		mColour.setVisible(mType == CREATE);

		// Speed label
		mSpeed = new MaterialLabel(MaterialLabel.SINGLE_WIDTH, "Speed", 20, v) {
			@Override
			public void onTouch() {
				// In GAME, UPGRADE adds 1 and DOWNGRADE subtracts 1, then the
				// postUpgradeOrDowngrade hook runs. NORMAL mode shows the speed info popup
				// instead. Any other non-normal mode changes nothing but still calls the hook.
				if (mType == GAME) {
					if (getHomeSceneMode() != HomeScene.NORMAL) {
						if (getHomeSceneMode() == HomeScene.UPGRADE) {
							mCurrentTeam.addSpeed(1);
						} else if (getHomeSceneMode() == HomeScene.DOWNGRADE) {
							mCurrentTeam.addSpeed(-1);
						}
						postUpgradeOrDowngrade();
					} else {
						getHomeScene().showPopup(PopUp.SPEED);
					}
				} else if (mType == CREATE) {
					mGA.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new AlertDialog.Builder(mGA).setTitle("Choose Speed").setSingleChoiceItems(TWENTY, -1, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, final int whichButton) {
									mGA.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// Index 0 sets speed 20 and index 19 sets speed 1.
											getCurrentTeam().setSpeed(Integer.valueOf(TWENTY[whichButton]));
											// refreshAllTeamPostions already ends with setTeam, so
											// the team is redrawn twice. The second pass also
											// shows the first-season position copied during the
											// first.
											refreshAllTeamPostions();
											setTeam(getCurrentTeam());
										}
									});
								}
							}).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
						}
					});
				}
			}
		};
		mSpeed.setPosition(mPosition.getX(), mPosition.getY() + mPosition.getHeight() + 25);
		mSpeed.setEditable(mType == CREATE);
		if (mType == GAME) {
			// Only GAME shows the more-info cue, matching the popup path in onTouch.
			mSpeed.setHasMoreInfo(true);
		}
		mS.registerTouchArea(mSpeed);
		attachChild(mSpeed);
		if (mType == GAME) {
			// The flashing backing exists only in GAME, sized to the label's scaled bounds. In
			// other modes it stays null, so setMode relies on a GAME instance.
			mSpeedBack = new FlashingSprite(mSpeed.getX(), mSpeed.getY(), mSpeed.getWidthScaled(), mSpeed.getHeightScaled(), GameManager.getTexture(GameManager.SQUARE), v);
			attachChild(mSpeedBack);
		}

		// Cornering label
		mCornering = new MaterialLabel(MaterialLabel.SINGLE_WIDTH, "Cornering", 20, v) {
			@Override
			public void onTouch() {
				if (mType == GAME) {
					if (getHomeSceneMode() != HomeScene.NORMAL) {
						if (getHomeSceneMode() == HomeScene.UPGRADE) {
							mCurrentTeam.addCornering(1);
						} else if (getHomeSceneMode() == HomeScene.DOWNGRADE) {
							mCurrentTeam.addCornering(-1);
						}
						// Same rule as speed: UPGRADE adds 1, DOWNGRADE subtracts 1, and NORMAL
						// shows the cornering popup.
						postUpgradeOrDowngrade();
					} else {
						getHomeScene().showPopup(PopUp.CORNERING);
					}
				} else if (mType == CREATE) {
					mGA.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new AlertDialog.Builder(mGA).setTitle("Choose Cornering").setSingleChoiceItems(TWENTY, -1, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, final int whichButton) {
									mGA.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// Uses the same descending index mapping as speed,
											// e.g. index 10 gives cornering 10.
											getCurrentTeam().setCornering(Integer.valueOf(TWENTY[whichButton]));
											refreshAllTeamPostions();
											setTeam(getCurrentTeam());
										}
									});
								}
							}).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
						}
					});
				}
			}
		};
		mCornering.setPosition(mSpeed.getX() + mSpeed.getWidth() + 25, mSpeed.getY());
		mCornering.setEditable(mType == CREATE);
		if (mType == GAME) {
			mCornering.setHasMoreInfo(true);
		}
		mS.registerTouchArea(mCornering);
		attachChild(mCornering);

		// Development position
		mDev = new MaterialLabel(MaterialLabel.DOUBLE_WIDTH, (mType == GAME ? (mGA.getGameModel().getSeasonYear() + 1) + " Research & Dev" : "Last Season Position"), v);
		mDev.setPosition(mSpeed.getX(), mSpeed.getY() + mSpeed.getHeight() + 25);
		attachChild(mDev);
		if (mType == GAME) {
			mCorneringBack = new FlashingSprite(mCornering.getX(), mCornering.getY(), mCornering.getWidthScaled(), mCornering.getHeightScaled(), GameManager.getTexture(GameManager.SQUARE), v);
			attachChild(mCorneringBack);
		}

		// Get the teams
		setTeams(teams);

		// Driver 1
		mDriver1 = new DriverOverview(0, teams, this, mType, mGA, s);
		// The drivers sit to the right of the points label's slot even when points are hidden.
		mDriver1.setPosition(mPoints.getX() + mPoints.getWidth() + 75, mPoints.getY());
		attachChild(mDriver1);

		// Driver 2
		mDriver2 = new DriverOverview(1, teams, this, mType, mGA, s);
		mDriver2.setPosition(mDriver1.getX() + mDriver1.getWidth() + 75, mPoints.getY());
		attachChild(mDriver2);

		// LEFT ARROW
		mLeftArrow = new MaterialButton("Prev Team", 250, 60, v) {
			@Override
			public void onTouch() {
				// The arrows act in MENU, and in GAME only in NORMAL mode. In CREATE they are
				// never attached.
				if (mType == MENU || (mType == GAME && getHomeScene().getMode() == HomeScene.NORMAL)) {

					// If we are not the first...
					int index = Arrays.asList(mTeams).indexOf(mCurrentTeam);
					// From index 0 the selection wraps to mTeams[mTeams.length - 1], e.g. index 9
					// of 10.
					if (index > 0) {
						setTeam(mTeams[--index]);
					} else {
						// Wrap it
						setTeam(mTeams[mTeams.length - 1]);
					}
				}
			}
		};
		// Placed 60 above the name label's sponsor text, relative to the name's position.
		mLeftArrow.setPosition(mName.getX(), mName.getY() + mName.getSponsorText().getY() - 60);
		mLeftArrow.setScale(1.0f);
		mLeftArrow.setColor(MaterialButton.BACK_ENABLED);
		// In CREATE the arrows are built but not attached; setVisible still registers them as
		// touch areas.
		if (mType != CREATE) {
			attachChild(mLeftArrow);
		}
		mLeftArrow.setVisible(true);

		// RIGHT ARROW
		mRightArrow = new MaterialButton("Next Team", (int) mLeftArrow.getWidth(), (int) mLeftArrow.getHeight(), v) {
			@Override
			public void onTouch() {
				if (mType == MENU || (mType == GAME && getHomeScene().getMode() == HomeScene.NORMAL)) {
					// Get which it is
					int index = Arrays.asList(mTeams).indexOf(mCurrentTeam);
					// On the last team, resetSelection wraps back to mTeams[0].
					if (index < mTeams.length - 1) {
						setTeam(mTeams[++index]);
					} else {
						// Wrap it
						resetSelection();
					}
				}

			}
		};
		mRightArrow.setPosition(mLeftArrow.getX() + mLeftArrow.getWidth() + 20, mLeftArrow.getY());
		mRightArrow.setScale(1.0f);
		mRightArrow.setColor(MaterialButton.BACK_ENABLED);
		if (mType != CREATE) {
			attachChild(mRightArrow);
		}
		mRightArrow.setVisible(true);

		// Back selection button
		if (mType == MENU || mType == CREATE) {
			// Back, Start and Clear Names exist only in MENU and CREATE; in GAME these fields stay
			// null.
			mBackButton = new MaterialButton("Back", 365, 125, v) {
				@Override
				public void onTouch() {
					onBack();
				}

			};
			mBackButton.setPosition(mName.getX() + 1048, mName.getY());
			mBackButton.setTextScale(1.5f);
			attachChild(mBackButton);

			// Start game button
			mStartButton = new MaterialButton("Start Game", 365, 125, v) {
				@Override
				public void onTouch() {
					if (mType == CREATE) {
						// isValid also flashes the unfinished markers, so a failed check both
						// highlights the fields and shows the popup.
						if (isValid()) {
							onSelect();
						} else {
							((MenuScene) mS).showPopup("Fill in all highlighted fields", "You have not finished, fill in all fields still highlighted red to continue");
						}
					} else {
						onSelect();
					}
				}
			};
			mStartButton.setPosition(mBackButton.getX() + mBackButton.getWidth() + 25, mBackButton.getY());
			mStartButton.setTextScale(1.5f);
			attachChild(mStartButton);
			// For non-pro users, Start is hidden in CREATE and in any season other than the
			// default year.
			if (!mGA.isPro() && (mType == CREATE || mSS.getYear() != RaceModel.DEFAULT_SEASON.getYear())) {
				mStartButton.setVisible(false);
			}

			// Clear Names button
			mClearNamesButton = new MaterialButton("        Clear\nCustom Names", 312, 125, v) {
				@Override
				public void onTouch() {
					// The button acts only when at least one custom name is stored.
					if (mGA.getCustomNames().mCustomNames.size() > 0) {
						mGA.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new AlertDialog.Builder(mGA).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Are you sure you want to clear all custom names on all teams on all Seasons?").setMessage("This will clear all your custom names from all seasons and reset them to default, but will not affect games currently in progress").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										mGA.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												// After the reset, setTeam redraws the current team
												// without the cleared names.
												mGA.resetCustomNames();
												setTeam(getCurrentTeam());
											}
										});
									}
								}).setNegativeButton("No", null).show();
							}
						});
					}
				}
			};
			mClearNamesButton.setPosition(mBackButton.getX() - mClearNamesButton.getWidth() - 25, mBackButton.getY());
			// This button is registered here once, while Back and Start are registered in
			// setVisible.
			mS.registerTouchArea(mClearNamesButton);
			attachChild(mClearNamesButton);

		}

		// Draw a line
		float lineY = mName.getY() + 193 - 40; // Take off 40 for gap
		// The line runs from x 35 to the right edge of driver 2, so the drivers must exist first.
		mUnderline = new Line(35, lineY, getX() + mDriver2.getX() + mDriver2.getWidth(), lineY, v);
		mUnderline.setLineWidth(16);
		attachChild(mUnderline);

		// Upgrade prompt, hidden until needed
		float ueX = 960 - (GameManager.getTexture(GameManager.UPGRADE_EMPTY).getWidth() / 2.0f);
		float ueY = 350;
		// Hidden at first; setTeam shows it for non-pro MENU users viewing a non-default season.
		mUE = new UpgradeEmpty(ga, "Manage in Classic Seasons 2015, 1993 and much more!", ueX, ueY, v);
		mS.registerTouchArea(mUE);
		attachChild(mUE);
		mUE.setVisible(false);

		// Reset selection
		if (mType == GAME) {
			setTeam(mGA.getGameModel().getUserTeam());
		} else {
			resetSelection();
		}

		// setVisible(true) registers the arrows and, in MENU or CREATE, Back and Start, so it must
		// follow their creation.
		setVisible(true);

		// Its not a pro add a pro upgrade
		if (!mGA.isPro() && mType == CREATE) {
			UpgradeEmpty ue = new UpgradeEmpty(ga, "Create and customise your own team, drivers and much more!", ueX, ueY, v);
			mS.registerTouchArea(ue);
			attachChild(ue);
			setAlpha(0.3f);
		}

		// The markers are built after the first setTeam, whose isValid saw an empty list.
		if (mType == CREATE) {
			// Markers for fields still to be filled in
			mValidations.add(new Validation(mSpeed, "?", v));
			mValidations.add(new Validation(mCornering, "?", v));
			mValidations.add(new Validation(mName, "<Enter>", v));
			for (Validation validation : mValidations) {
				attachChild(validation);
			}
		}

		// Runs the check now that markers exist, so CREATE starts with every unfinished field
		// flashing.
		isValid();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.andengine.entity.Entity#setAlpha(float)
	 */
	@Override
	public void setAlpha(float f) {
		// Alpha is pushed to each listed widget; the arrows, buttons, underline and background
		// rectangle are not in this list.
		super.setAlpha(f);

		// The complete layout
		mName.setAlpha(f);
		mDev.setAlpha(f);

		// Team overview layout
		mPosition.setAlpha(f);
		mPoints.setAlpha(f);
		mSpeed.setAlpha(f);
		mCornering.setAlpha(f);
		mColour.setAlpha(f);

		// Driver layout
		mDriver1.setAlpha(f);
		mDriver2.setAlpha(f);

	};

	/**
	 * Builds an array one longer with the current team appended, e.g. 10 teams give an 11-element
	 * array with the current team at index 10. The whole array goes to setPreSeasonTargets with 0,
	 * then setTeam redraws.
	 */
	protected void refreshAllTeamPostions() {

		// Set the positions
		Team[] teams = Arrays.copyOf(mTeams, mTeams.length + 1);
		teams[mTeams.length] = getCurrentTeam();
		RacingUtils.setPreSeasonTargets(0, teams);

		// Resetting the team on the UI
		setTeam(getCurrentTeam());

	};

	public void setTeams(Team[] teams) {
		// Sorts the caller's array in place by Team's natural order; arrows and indexes depend on
		// that order.
		mTeams = teams;
		Arrays.sort(mTeams);
	}

	/**
	 * Selects the first team
	 */
	public void resetSelection() {
		// Requires a non-empty mTeams; an empty array throws ArrayIndexOutOfBoundsException.
		setTeam(mTeams[0]);
	}

	/**
	 * Empty here, so speed and cornering changes in GAME trigger nothing further unless it is
	 * overridden.
	 */
	protected void postUpgradeOrDowngrade() {
	}

	/**
	 * @return current index of the team
	 */
	public int getCurrentTeamIndex() {
		// Returns -1 when the current team is not in mTeams.
		return Arrays.asList(mTeams).indexOf(mCurrentTeam);
	}

	/**
	 * Called on select
	 */
	public void onSelect() {
	}

	/**
	 * Called on back
	 */
	public void onBack() {
	}

	/**
	 * Just a set
	 * 
	 * @param t
	 */
	protected void setCurrentTeam(Team t) {
		mCurrentTeam = t;
	}

	/**
	 * Set all the team details
	 * 
	 * @param t
	 */
	public void setTeam(Team t) {
		// Stores the team first, because the helpers below and the name callbacks read it back
		// through getCurrentTeam.
		setCurrentTeam(t);
		if (mType == MENU) {
			// MENU applies the saved custom names for the season's year before the name is drawn.
			TeamUtils.setTeamCustomName(mGA, mTeams, t, getSeasonSet().getYear());
		}
		mBack.setColor(t.getColor());
		mBack.setAlpha(0.25f);
		mName.setName(t);
		// In CREATE, 0 means not chosen yet and shows "?", which the validation markers also use.
		if (mType == CREATE && t.getSpeed() == 0) {
			mSpeed.setValue("?");
		} else {
			mSpeed.setValue(t.getSpeed());
		}
		if (mType == CREATE && t.getCornering() == 0) {
			mCornering.setValue("?");
		} else {
			mCornering.setValue(t.getCornering());
		}
		mSpeed.setBarColor(t.getColor());
		mCornering.setBarColor(t.getColor());
		if (mType == GAME) {
			mDev.setValue(NextCarDevelopment.getDescription(t.getNextCarDevelopment().getValue()));
		} else {
			mDev.setValue(RacingUtils.getPosText(t.getFirstSeasonPosition()));
		}
		// Points are the sum of both drivers, e.g. 18 plus 12 shows "30". The team must have
		// drivers 0 and 1.
		mPoints.setValue("" + (t.getDriver(0).getPoints() + t.getDriver(1).getPoints()));
		
		// CREATE shows the season target, or "-" when it is 0; other modes show the current
		// position as ordinal text.
		String targetText = (mType == CREATE) ? ((t.getSeasonTarget() == 0) ? "-" : RacingUtils.getPosText(t.getSeasonTarget())) : RacingUtils.getPosText(t.getPosition());
		mPosition.setValue(targetText);

		// Set the season target as we're creating as a first position
		if (mType == CREATE) {
			// mDev was filled above from the previous first-season value, so the label catches up
			// on the next setTeam call.
			getCurrentTeam().setFirstSeasonPosition(getCurrentTeam().getSeasonTarget());
		}

		// Now sort out the drivers
		mDriver1.setDriver(t.getDriver(0));
		mDriver2.setDriver(t.getDriver(1));

		// Underline
		mUnderline.setColor(t.getColor());
		mUnderline.setAlpha(0.6f);

		// If this isn't a custom team, pay walls etc.
		if (!mGA.isPro() && mType == MENU) {

			boolean showingPremiumSeason = (mSS != null && mSS.getYear() != RaceModel.DEFAULT_SEASON.getYear());
			float alpha = showingPremiumSeason ? 0.3f : 1.0f;
			setAlpha(alpha);
			mUE.setVisible(showingPremiumSeason);
			mStartButton.setVisible(!showingPremiumSeason);
		}

		// Update the validation markers
		isValid();

		// Null in GAME, hence the guard.
		if (mClearNamesButton != null) {
			mClearNamesButton.setVisible(mType == MENU && mGA.getCustomNames().mCustomNames.size() > 0);
		}

	}

	public boolean isValid() {
		boolean b = true;
		for (Validation v : mValidations) {
			// Outside CREATE, every marker is stopped and hidden and this loop leaves b true.
			if (mType == CREATE && !v.isValid()) {
				v.setStarted(true);
				v.setVisible(true);
				b = false;
			} else {
				v.setStarted(false);
				v.setVisible(false);
			}
		}
		// Each driver overview receives the running result and returns the combined one, so one
		// unfinished driver field makes the whole check false.
		b = mDriver1.isValid(b);
		b = mDriver2.isValid(b);
		return b;

	}

	protected Team[] getTeams() {
		return mTeams;
	}

	public DriverOverview getDriver1() {
		return mDriver1;
	}

	public DriverOverview getDriver2() {
		return mDriver2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.andengine.entity.Entity#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean b) {
		// Showing registers the arrows, plus Back and Start in MENU or CREATE. Hiding unregisters
		// only the arrows, so the other buttons stay registered.
		super.setVisible(b);
		if (b) {
			mS.registerTouchArea(mRightArrow);
			mS.registerTouchArea(mLeftArrow);
			if (mType == MENU || mType == CREATE) {
				mS.registerTouchArea(mBackButton);
				mS.registerTouchArea(mStartButton);
			}
		} else {
			mS.unregisterTouchArea(mRightArrow);
			mS.unregisterTouchArea(mLeftArrow);
			if (mType != MENU) {
			}
		}
	}

	/**
	 * Sets the strength backs flashing green or red for the home scene mode,
	 * or hides them
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {

		// Set colour
		if (mode == HomeScene.UPGRADE) {
			// UPGRADE flashes both backings green. The backings exist only in GAME, so setMode on
			// other instances would hit null.
			mCorneringBack.setColor(0, 1, 0);
			mSpeedBack.setColor(0, 1, 0);
			mCorneringBack.setVisible(true);
			mSpeedBack.setVisible(true);
			mCorneringBack.setStarted(true);
			mSpeedBack.setStarted(true);
		}

		// DOWNGRADE flashes both backings red, matching the -1 the labels apply in that mode.
		if (mode == HomeScene.DOWNGRADE) {
			mCorneringBack.setColor(1, 0, 0);
			mSpeedBack.setColor(1, 0, 0);
			mCorneringBack.setVisible(true);
			mSpeedBack.setVisible(true);
			mCorneringBack.setStarted(true);
			mSpeedBack.setStarted(true);
		}

		// Turn visibility off
		if (mode == HomeScene.NORMAL) {
			// NORMAL hides and stops both backings; any other mode value leaves them as they were.
			mCorneringBack.setVisible(false);
			mSpeedBack.setVisible(false);
			mCorneringBack.setStarted(false);
			mSpeedBack.setStarted(false);
		}
	}

	public HomeScene getHomeScene() {
		// The cast holds only when the scene is a HomeScene, as it is in GAME use.
		return ((HomeScene) mS);
	}

	public int getHomeSceneMode() {
		return getHomeScene().getMode();
	}

	public Team getCurrentTeam() {
		return mCurrentTeam;
	}

	/**
	 * @param ss
	 */
	public void setSeasonSet(SeasonSet ss) {
		mSS = ss;
	}

	public SeasonSet getSeasonSet() {
		return mSS;
	}

	/**
	 * Gets the height of this widget
	 * 
	 * @return
	 */
	public float getHeight() {
		// Measured from this entity's origin to the bottom of the development label.
		return mDev.getY() + mDev.getHeight();
	}

	/**
	 * @return the mDev
	 */
	public MaterialLabel getDevLabel() {
		return mDev;
	}

	/**
	 * Adapter item for the colour dialog. toString supplies the list text, and compareTo orders
	 * items by that text.
	 */
	class SelectColour implements Comparable<SelectColour> {
		public String mName;
		public String mColor;

		/**
		 * @param n
		 * @param c
		 */
		public SelectColour(String n, String c) {
			mName = n;
			mColor = c;
		}

		@Override
		public String toString() {
			return mName;
		}

		@Override
		public int compareTo(SelectColour sc) {
			// String.compareTo is case-sensitive and character-by-character, so "Dark Gray" sorts
			// before "Dark Red".
			return toString().compareTo(sc.toString());
		}
	}
}
