/*
 * Tests for the home tabs that read the shown texts and compare them with values worked out from
 * the model. setUp starts the activity and makes a career before every test, keeping its model and
 * user team. Tabs are opened by menu index through showTab, and values are found with after, which
 * takes the text that follows a label in TestGame.texts order. home() reads the current scene anew
 * each time, because accepting a job offer or calling setScene can replace it.
 */
package com.quavolia.racing.ui.home;

import static com.quavolia.racing.TestGame.findText;
import static com.quavolia.racing.TestGame.newCareer;
import static com.quavolia.racing.TestGame.tap;
import static com.quavolia.racing.TestGame.tapText;
import static com.quavolia.racing.TestGame.texts;
import static com.quavolia.racing.TestGame.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.menu.GameButton;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's finance, e-mail, standings, development and more-info jobs, played through a
 * new career's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	private LiteActivity mA;
	private GameModel mGM;
	private Team mTeam;

	@Before
	public void setUp() {
		mA = TestGame.start();
		newCareer(mA);
		mGM = mA.getGameModel();
		mTeam = mGM.getUserTeam();
	}

	private HomeScene home() {
		// The cast fails if the current scene is not a HomeScene.
		return (HomeScene) mA.getScene();
	}

	/** Taps the home menu's button of the tab. */
	private void showTab(int index) {
		tap(home().getHomeMenu().getButtons()[index]);
	}

	/** The text shown right after the first (or last) occurrence of label. */
	private static String after(List<String> texts, String label, boolean last) {
		// With texts [Coins, 500, Races Left, 22], label "Coins" gives "500"; last picks the final
		// match, used for the second "Prize Funding" row. A missing label fails the assertion, and
		// a label that is the last text throws on get.
		int i = last ? texts.lastIndexOf(label) : texts.indexOf(label);
		assertTrue(label + " in " + texts, i >= 0);
		return texts.get(i + 1);
	}

	@Test
	public void inboxNewestFirstReadingMarksReadAndDecisionIsActioned() {
		// A one-element array lets the anonymous subclass set a flag that the test reads later.
		final boolean[] accepted = new boolean[1];
		DecisionEmail offer = new DecisionEmail(mGM.getTeams()[0], "Job Offer - Test", "Come and run our team.") {
			private static final long serialVersionUID = 0L;

			@Override
			public void onPositive() {
				accepted[0] = true;
			}
		};
		mTeam.addEmail(offer);
		// Index 4 opens the inbox.
		showTab(4);

		List<String> shown = new ArrayList<String>();
		// Only scene texts equal to an email subject are kept, in the order shown; the break adds
		// each text once even when several emails share a subject.
		for (String t : texts(mA.getScene())) {
			for (Email e : mTeam.getEmails()) {
				if (e.getSubject().equals(t)) {
					shown.add(t);
					break;
				}
			}
		}
		List<String> newestFirst = new ArrayList<String>();
		// The list is walked from its end, which gives newest first as long as addEmail appends.
		for (int i = mTeam.getEmails().size() - 1; i >= 0; i--) {
			newestFirst.add(mTeam.getEmails().get(i).getSubject());
		}
		assertTrue(shown.size() > 2);
		// The inbox may show only some emails, so the shown subjects must match the first entries
		// of the newest-first list.
		assertEquals(newestFirst.subList(0, shown.size()), shown);
		assertTrue(texts(mA.getScene()).contains("ACTION REQUIRED"));

		// Reading lowers the unread count by one but leaves the decision open until it is
		// answered.
		int unread = mTeam.getUnreadEmailsSize();
		tapText("Job Offer - Test");
		assertTrue(offer.getRead());
		assertEquals(unread - 1, mTeam.getUnreadEmailsSize());
		assertTrue(texts(mA.getScene()).contains("Come and run our team."));
		assertTrue(home().hasUnactionedDecisionEmail());

		// ACCEPT runs the overridden onPositive and marks the email actioned, which removes the
		// ACTION REQUIRED label.
		tapText("ACCEPT");
		assertTrue(accepted[0]);
		assertTrue(offer.isActioned());
		assertFalse(home().hasUnactionedDecisionEmail());
		assertFalse(texts(mA.getScene()).contains("ACTION REQUIRED"));
	}

	/** A season won by the user's drivers brings a job offer; ACCEPT moves the home scene to it. */
	@Test
	public void acceptingAJobOfferShowsTheNewTeam() {
		// The user's drivers win the season, so a target of 5 is beaten
		mTeam.setSeasonTarget(0, 5);
		DecisionEmail offer = TestGame.jobOffer(mGM);
		showTab(4);
		tapText(offer.getSubject());
		tapText("ACCEPT");
		// After ACCEPT the offer's team is the user's team, and the overview shows it.
		assertEquals(offer.getTeam(), mGM.getUserTeam());
		assertEquals(offer.getTeam(), home().getOverviewTab().getTeam());
	}

	@Test
	public void upgradeEmailButtonOpensTheStore() {
		showTab(4);
		tapText("Upgrade to Pro?");
		tapText("GOOGLE PLAY");
		Intent market = shadowOf(mA).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("market://"));
		// Opening the store does not make the game Pro.
		assertFalse(mA.isPro());
	}

	@Test
	public void financeShowsTheModelsNumbersOnEveryVisit() {
		showTab(0);
		List<String> t = texts(mA.getScene());
		// With no current sponsor the sponsor line counts 0.
		int sponsor = mTeam.getCurrentSponsor() == null ? 0 : mTeam.getCurrentSponsor().getOldPayout();
		int funding = mTeam.getFundingCoins(mGM, mGM.getSeason());
		int salaries = mTeam.getDriver(0).getSalary() + mTeam.getDriver(1).getSalary();
		assertEquals("" + mTeam.getCoins(), after(t, "Coins", false));
		assertEquals("" + mGM.getRaces().length, after(t, "Races Left", false));
		assertEquals(CoinUtils.getCoinsString(sponsor), after(t, "Sponsor", false));
		assertEquals(CoinUtils.getCoinsString(funding), after(t, "Prize Funding", false));
		assertEquals(CoinUtils.getSalaryCoinsString(-salaries), after(t, "Driver Salaries", false));
		// Total is sponsor plus funding minus salaries, for example 300 + 200 - 150 = 350.
		assertEquals(CoinUtils.getCoinsString(sponsor + funding - salaries), after(t, "Total", false));
		// The last "Prize Funding" row is next season's funding.
		assertEquals(CoinUtils.getCoinsString(mTeam.getFundingCoins(mGM, mGM.getSeason() + 1)), after(t, "Prize Funding", true));

		mTeam.setCoins(123);
		showTab(1);
		// Leaving the tab and coming back rebuilds it, so the new coin count shows.
		showTab(0);
		assertEquals("123", after(texts(mA.getScene()), "Coins", false));
	}

	@Test
	public void standingsShowTheSeasonsOrderResultsAndChampions() {
		// The same order in every race: the last of the first order wins, his team mate is second.
		List<Driver> order = new ArrayList<Driver>(Arrays.asList(mGM.getDrivers()));
		int races = mGM.getRaces().length;
		for (int r = 0; r < races; r++) {
			for (int i = 0; i < order.size(); i++) {
				// With 20 drivers, index 0 gets 20 in both of the first two fields and index 19
				// gets 1.
				order.get(i).addDriverSeasonRace(mGM.getRaces()[r], new DriverSeasonRace(order.size() - i, order.size() - i, 0, false));
			}
			// Each race is closed in the model before the next one is filled in.
			mGM.raceOver();
		}
		Driver champion = order.get(order.size() - 1);
		Team team = champion.getTeam();
		String year = "" + mGM.getSeasonSet().getYear();
		// The home scene is opened anew so it is built from the finished season, and the tick lets
		// the switch happen.
		mA.setScene(SceneEnum.MANAGE_HOME);
		tick(0.5f);
		showTab(5);

		// Below each table's title and headings, its first row.
		IEntity drivers = findText(mA.getScene(), "DRIVERS CHAMPIONSHIP " + year).getParent();
		assertEquals(Arrays.asList("1st", champion.getName(), team.getName(), "" + champion.getPoints(), "" + races),
				texts(drivers).subList(6, 11));
		IEntity constructors = findText(mA.getScene(), "CONSTRUCTORS CHAMPIONSHIP " + year).getParent();
		assertEquals(Arrays.asList("1st", team.getName(), "" + team.getPoints(), "" + races,
				CoinUtils.getCoinsString(CoinUtils.getFunding(1, mGM.getTeams().length))), texts(constructors).subList(6, 11));

		// The standings' own buttons: all-time, history, championships, season matrix.
		List<GameButton> buttons = gameButtons(drivers.getParent().getParent());
		tap(buttons.get(3));
		List<String> matrix = texts(findText(mA.getScene(), "SEASON RESULTS " + year).getParent());
		assertEquals(Arrays.asList("1st", champion.getName(), "1"), matrix.subList(4, 7));
		// After position, name and the first result, one result per race follows and then the
		// points, so with 22 races the points are at index 28.
		assertEquals("" + champion.getPoints(), matrix.get(6 + races));

		tap(buttons.get(1));
		List<String> history = texts(findText(mA.getScene(), "CHAMPIONS").getParent());
		assertEquals(Arrays.asList(year, champion.getName(), team.getName(), "" + champion.getPoints(), team.getName(), "" + team.getPoints()),
				history.subList(7, 13));
	}

	@Test
	public void upgradeButtonSpendsTheCoinsTheLevelNeeds() {
		mTeam.setCoins(500);
		showTab(2);
		IEntity speed = findText(mA.getScene(), "Car Speed").getParent();
		int value = mTeam.getSpeed();
		// The price is the level's limit minus the coins already put in: a limit of 200 with 50
		// spent shows 150 and leaves 500 - 150 = 350.
		int needed = mTeam.getSpeedDevelopment().getLimit() - mTeam.getSpeedDevelopment().getCoins();
		assertTrue(texts(speed).contains("" + needed));
		tap(findText(speed, "UPGRADE"));
		assertEquals(value + 1, mTeam.getSpeed());
		assertEquals(500 - needed, mTeam.getCoins());

		IEntity nextCar = findText(mA.getScene(), "Next Season Car Development").getParent();
		assertTrue(texts(nextCar).contains("None"));
		tap(findText(nextCar, "UPGRADE"));
		// Two seconds of ticks let the value and its label update, from None to Low for value 1.
		tick(2);
		assertEquals(1, mTeam.getNextCarDevelopment().getValue());
		assertTrue(texts(nextCar).contains("Low"));
	}

	@Test
	public void resetWithNothingSpentKeepsTheCar() {
		int speed = mTeam.getSpeed(), cornering = mTeam.getCornering(), coins = mTeam.getCoins();
		showTab(2);
		// The tap goes to the Reset text's parent.
		tap(findText(mA.getScene(), "Reset").getParent());
		assertEquals(speed, mTeam.getSpeed());
		assertEquals(cornering, mTeam.getCornering());
		assertEquals(coins, mTeam.getCoins());
	}

	@Test
	public void moreInfoShowsTheDriversFacts() {
		Driver d = mTeam.getDriver(0);
		showTab(1);
		// Tapping a driver's name on tab 1 opens his facts, which sit under the grandparent of the
		// "Career Races" text.
		tapText(d.getName());
		List<String> t = texts(findText(mA.getScene(), "Career Races").getParent().getParent());
		assertEquals("" + d.getAge(), after(t, "Age", false));
		assertEquals("" + d.getTotalRaces(), after(t, "Career Races", false));
		assertEquals("" + d.getTotalChampionships(), after(t, "Championships", false));
		// indexOf matches whole texts, so "Championship" and "Championships" are separate labels.
		assertEquals(RacingUtils.getPosText(d.getPosition()), after(t, "Championship", false));
	}

	private static List<GameButton> gameButtons(IEntity root) {
		// Depth-first pre-order: the root comes first if it is a GameButton, then each child's
		// subtree in child order.
		List<GameButton> out = new ArrayList<GameButton>();
		if (root instanceof GameButton) {
			out.add((GameButton) root);
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			out.addAll(gameButtons(root.getChildByIndex(i)));
		}
		return out;
	}
}
