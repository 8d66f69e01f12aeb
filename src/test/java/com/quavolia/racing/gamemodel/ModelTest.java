/*
 * Tests the game model against real GameModel careers started on a LiteActivity. Race results are
 * stored through TestGame.race, which writes each driver's qualifying and finishing position in
 * list order and then ends the race. Most tests build a career in memory and drive it race by
 * race. The development-counter test instead plays a real race through the scenes on the
 * Robolectric looper. Seeded Random objects keep the shuffled finishing orders the same on every
 * run.
 */
package com.quavolia.racing.gamemodel;

import static com.quavolia.racing.TestGame.race;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.stats.TeamSeason;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SponsorUtils;
import com.quavolia.racing.util.TeamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The model's rules: driver ageing, season totals and standings, the car development
 * counter, careers for each season set and the roll into a new season.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * The activity is started once, on first need, and shared by later calls to career.
	 */
	private LiteActivity mA;

	/** A new Lite career built by GameModel, as the menu starts one, with the first team. */
	private GameModel career(SeasonSet s, int length) {
		if (mA == null) {
			mA = TestGame.start();
		}
		// Each call builds a new GameModel on the shared activity, so one career's races never
		// show up in another's.
		return new GameModel(s, GameModel.NORMAL, 1, mA, 0, length, null, true, true);
	}

	/** Plays the rest of the season with a random finishing order each race. */
	private static void finishSeason(GameModel gm, Random r) {
		// Each loop pass stores one race with every driver in a shuffled order; with a seeded
		// Random the season plays out the same every run.
		while (!gm.isSeasonOver()) {
			List<Driver> order = new ArrayList<Driver>(Arrays.asList(gm.getDrivers()));
			Collections.shuffle(order, r);
			race(gm, order);
		}
	}

	@Test
	public void abilityRisesPeaksFallsAndTheDriverRetiresAtRetireAge() {
		GameModel gm = career(SeasonSet.Season2015, 6);
		Driver d = gm.getUserTeam().getDriver(0);
		// 10 at 18 rising to 18 at 22 (2 a year), held to 25, falling to 14 by 28.
		DriverAgeModel dam = new DriverAgeModel(20, 22, 25, 28, 10, 18, 14);
		d.setDriverAgeModel(dam);
		// A driver's age is his age at the season's end: his ability starts from the year before.
		int[] byAge = {14, 16, 18, 18, 18, 18, 18, 18, 16};
		// Each pass refreshes, checks, then ages the driver by one year, so nine passes cover ages
		// 20 to 28 and the retiring flag turns true only on the last pass.
		for (int i = 0; i < byAge.length; i++) {
			dam.refreshAbility(gm.getSeason(), 0, 0);
			assertEquals("age " + dam.getAge(), byAge[i], dam.getCurrentAbility());
			assertEquals("age " + dam.getAge(), dam.getAge() >= 28, dam.isRetiringNextSeason());
			assertFalse(dam.isRetired());
			dam.increaseAge();
		}
		// This tenth refresh comes at age 29, one year after the flag, and it must still report
		// the ability of 14 it ended on.
		dam.refreshAbility(gm.getSeason(), 0, 0);
		assertTrue(dam.isRetired());
		assertEquals(14, dam.getCurrentAbility());

		// Within a season the year's change is spread over the races, never above the peak.
		DriverAgeModel rising = new DriverAgeModel(20, 22, 25, 28, 10, 18, 14);
		d.setDriverAgeModel(rising);
		rising.refreshAbility(gm.getSeason(), 3, 6);
		// After 3 races of 6, ability 15 is halfway between the 14 and 16 the loop above expects
		// at ages 20 and 21.
		assertEquals(15, rising.getCurrentAbility());
		rising.setAge(22);
		rising.refreshAbility(gm.getSeason(), 3, 6);
		// At 22 the peak of 18 is already reached, so the halfway point stays at 18 rather than
		// rising past it.
		assertEquals(18, rising.getCurrentAbility());
		rising.setAge(28);
		rising.refreshAbility(gm.getSeason(), 3, 6);
		// At 28, 15 is halfway between 16 and the 14 held once the driver retires.
		assertEquals(15, rising.getCurrentAbility());

		// The custom-team editor's chosen ability survives the next refresh.
		rising.setAbility(12);
		rising.refreshAbility(gm.getSeason(), 3, 6);
		assertEquals(12, rising.getCurrentAbility());
	}

	@Test
	public void aRetiringDriverLeavesAtSeasonEndForANewEighteenYearOld() {
		GameModel gm = career(SeasonSet.Season2016, 6);
		Team t = gm.getUserTeam();
		Driver old = t.getDriver(1);
		// Current age and retire age are both 34, so the driver is flagged to retire at this
		// season's end.
		old.setDriverAgeModel(new DriverAgeModel(34, 24, 30, 34, 14, 17, 15));
		assertTrue(old.getDriverAgeModel().isRetiringNextSeason());
		finishSeason(gm, new Random(1));
		gm.resetSeason();

		assertFalse(Arrays.asList(gm.getDrivers()).contains(old));
		assertEquals(gm.getSeasonYear() - 1, old.getRetiredYear());
		Driver youth = null;
		for (Driver d : gm.getDrivers()) {
			// The replacement is found as a generated driver whose first season is season 2.
			if (d.isGenerated() && d.getStartSeason() == 2) {
				youth = d;
			}
		}
		assertNotNull(youth);
		assertEquals(18, youth.getAge());
		// At the start of his first season a new driver has his start ability.
		assertEquals(youth.getDriverAgeModel().getStartAbility(), youth.getAbility());
	}

	@Test
	public void seasonTotalsAreKeptWhenOldSeasonsAreCompressed() {
		GameModel gm = career(SeasonSet.Season2015, 6);
		Driver d = gm.getUserTeam().getDriver(0);
		List<Driver> others = new ArrayList<Driver>(Arrays.asList(gm.getDrivers()));
		others.remove(d);
		// First from pole, then second, then last: 25 + 18 + 0 points.
		List<Driver> order = new ArrayList<Driver>(others);
		// Index 0 puts the driver first, and because TestGame.race also gives qualifying position,
		// this is a pole as well.
		order.add(0, d);
		race(gm, order);
		order = new ArrayList<Driver>(others);
		order.add(1, d);
		race(gm, order);
		order = new ArrayList<Driver>(others);
		order.add(d);
		race(gm, order);
		DriverSeason ds = d.getCDS();
		assertEquals(43, ds.getPoints());
		assertEquals(1, ds.getWins());
		assertEquals(1, ds.getPoles());
		assertEquals(3, ds.getTotalRaces());
		// Positions 1, 2 and last add up to 1 + 2 + the number of drivers.
		assertEquals(1 + 2 + gm.getDrivers().length, ds.getTotalPositions());
		finishSeason(gm, new Random(2));
		// The career race count is read before compression so it can be compared afterwards.
		int careerRaces = d.getTotalRaces();

		Map<DriverSeason, int[]> totals = new HashMap<DriverSeason, int[]>();
		for (DriverSeason s : gm.getSeasonHistories(0)) {
			totals.put(s, new int[] {s.getPoints(), s.getWins(), s.getPoles(), s.getTotalRaces(), s.getTotalPositions()});
		}
		ArrayList<TeamSeason> before = RacingUtils.getTeamSeasons(gm, 0);
		Collections.sort(before);
		// With compression after one season, the reset must compress season 1's histories while
		// keeping every total.
		gm.setCompressAfterSeasons(1);
		gm.resetSeason();

		for (DriverSeason s : gm.getSeasonHistories(0)) {
			assertTrue(s.isCompressed());
			assertNull(s.getDriverSeasonRaces());
			int[] was = totals.get(s);
			assertEquals(was[0], s.getPoints());
			assertEquals(was[1], s.getWins());
			assertEquals(was[2], s.getPoles());
			assertEquals(was[3], s.getTotalRaces());
			assertEquals(was[4], s.getTotalPositions());
		}
		assertEquals(careerRaces, d.getTotalRaces());
		ArrayList<TeamSeason> after = RacingUtils.getTeamSeasons(gm, 0);
		Collections.sort(after);
		for (int i = 0; i < before.size(); i++) {
			assertEquals(before.get(i).getTeam(), after.get(i).getTeam());
			assertEquals(before.get(i).getPoints(), after.get(i).getPoints());
		}
		// The new season's histories stay uncompressed.
		assertFalse(gm.getSeasonHistories(1).get(0).isCompressed());
	}

	@Test
	public void teamsAreRankedByPointsThenLowerTotalPositionsThenWins() {
		GameModel gm = career(SeasonSet.Season2015, 6);
		Team[] teams = gm.getTeams();
		// Teams 3 and 4 are arbitrary; the other drivers keep their array order around the four
		// inserted ones.
		Team a = teams[3], b = teams[4];
		List<Driver> order = new ArrayList<Driver>(Arrays.asList(gm.getDrivers()));
		order.removeAll(Arrays.asList(a.getDrivers()));
		order.removeAll(Arrays.asList(b.getDrivers()));
		// b: a win and 12th (25 points, positions 13); a: 3rd and 5th (25 points, positions 8).
		order.add(0, b.getDriver(0));
		order.add(2, a.getDriver(0));
		order.add(4, a.getDriver(1));
		order.add(11, b.getDriver(1));
		race(gm, order);
		assertEquals(a.getPoints(), b.getPoints());

		ArrayList<TeamSeason> seasons = RacingUtils.getTeamSeasons(gm, 0);
		Collections.sort(seasons);
		List<Team> ranked = new ArrayList<Team>();
		for (TeamSeason ts : seasons) {
			ranked.add(ts.getTeam());
		}
		// Both teams score 25 points and b has the only win, yet a ranks higher on the lower total
		// positions, 8 against 13, so positions are compared before wins.
		assertTrue(ranked.indexOf(a) < ranked.indexOf(b));
		for (int i = 1; i < seasons.size(); i++) {
			assertTrue(seasons.get(i - 1).getPoints() >= seasons.get(i).getPoints());
		}
		// The standings order teams the same way.
		assertTrue(a.getPosition() < b.getPosition());
		// The team position is 1-based, one above its index in the sorted seasons.
		assertEquals(ranked.indexOf(a) + 1, a.getPosition());
	}

	@Test
	public void aRaceOverTargetMovesTowardsAnUpgradeAndUnderTargetTowardsADowngrade() {
		mA = TestGame.start();
		HomeScene hs = TestGame.newCareer(mA);
		GameModel gm = mA.getGameModel();
		Race race = gm.getRace();
		Team user = gm.getUserTeam();
		// Targets of 1st and 1st are out of the user team's reach; the others have none, so any
		// point puts a team over its target, and the top ten always hold such a team.
		for (Driver d : gm.getDrivers()) {
			d.addTarget(race, d.getTeam().equals(user) ? 1 : 0);
		}
		// The static flag is set for this race only and restored in finally, so later tests see
		// its former value even if the race fails.
		boolean accelerate = RaceModel.ACCELERATE_RACE;
		RaceModel.ACCELERATE_RACE = true;
		try {
			hs.startRace();
			((RaceScene) mA.getScene()).setStarted(true);
			// Up to 600 ticks of half a second allow 300 simulated seconds for the race to end and
			// the home scene to return.
			for (int i = 0; i < 600 && !(mA.getScene() instanceof HomeScene); i++) {
				TestGame.tick(0.5f);
			}
		} finally {
			RaceModel.ACCELERATE_RACE = accelerate;
		}
		assertTrue(mA.getScene() instanceof HomeScene);
		// One finished race moves the race index from 0 to 1.
		assertEquals(1, gm.getRaceIndex());

		HashSet<Integer> seen = new HashSet<Integer>();
		for (Team t : gm.getTeams()) {
			int met = TeamUtils.raceTargetMet(gm, t, race);
			// After the race, each team's development counter equals the result of raceTargetMet
			// for that race.
			assertEquals(t.getName(), met, t.getDevelopment());
			seen.add(met);
		}
		assertTrue(seen.contains(1));
		// The user team missed its targets of first and first, so its counter stands at -1.
		assertEquals(-1, user.getDevelopment());

		// The report read the counter after it moved.
		String report = null;
		for (Email e : user.getEmails()) {
			if (e.getSubject().startsWith("Post-Race Report")) {
				report = e.getBody();
			}
		}
		// The post-race report must describe the counter's new value, so it has to be written
		// after the counter moves.
		assertTrue(report, report.contains("start Performing better"));
	}

	@Test
	public void aCareerHasTheChosenCalendarForEverySeasonSet() {
		for (SeasonSet s : SeasonSet.values()) {
			for (int length : s.getSeasonLengths()) {
				GameModel gm = career(s, length);
				Race[] races = gm.getRaces();
				assertEquals(s + " " + length, length, races.length);
				HashSet<String> names = new HashSet<String>();
				for (int i = 0; i < races.length; i++) {
					assertEquals(i, races[i].getIndex());
					assertTrue(races[i].getName(), names.add(races[i].getName()));
					// Every race's speed and cornering ratings add up to 20.
					assertEquals(20, races[i].getSpeed() + races[i].getCornering());
					float strategy = RacingUtils.getRaceStrategy(gm, races[i]);
					// The race strategy value for every race lies between 2.25 and 2.75,
					// inclusive.
					assertTrue(strategy >= 2.25f && strategy <= 2.75f);
				}
				assertSame(races[0], gm.getRace());
				Driver[] drivers = gm.getDrivers();
				assertEquals(2 * gm.getTeams().length, drivers.length);
				assertEquals(drivers.length, gm.getSeasonHistories(0).size());
				for (Driver d : drivers) {
					assertNotNull(d.getTeam());
					assertEquals(0, d.getCDS().getTotalRaces());
					// Every driver of a new career starts on a contract of length 1.
					assertEquals(1, d.getContractLength());
				}
			}
		}
	}

	@Test
	public void resetSeasonRollsTheCareerIntoTheNextSeason() {
		GameModel gm = career(SeasonSet.Season2017, 6);
		Team user = gm.getUserTeam();
		Map<Driver, Integer> ages = new HashMap<Driver, Integer>();
		for (Driver d : gm.getDrivers()) {
			ages.put(d, d.getAge());
		}
		finishSeason(gm, new Random(3));
		assertTrue(gm.isSeasonOver());
		Sponsor next = null;
		for (Sponsor s : gm.getSponsors()) {
			// The loop keeps the last sponsor that is neither the current one nor signed by
			// another team.
			if (!s.equals(user.getCurrentSponsor()) && !SponsorUtils.isSponsorAlreadySigned(gm, s)) {
				next = s;
			}
		}
		user.setNextSponsor(gm, next);
		ArrayList<DriverSeason> season1 = gm.getSeasonHistories(0);
		gm.resetSeason();

		assertEquals(2, gm.getSeason());
		assertEquals(2018, gm.getSeasonYear());
		assertEquals(0, gm.getRaceIndex());
		assertFalse(gm.isSeasonOver());
		assertSame(next, user.getCurrentSponsor());
		assertNull(user.getNextSponsor());
		// The reset keeps the season-1 history list itself and adds a new list for season 2.
		assertSame(season1, gm.getSeasonHistories(0));
		assertEquals(gm.getDrivers().length, gm.getSeasonHistories(1).size());
		for (Driver d : gm.getDrivers()) {
			assertNotNull(d.getTeam());
			assertEquals(0, d.getCDS().getTotalRaces());
			assertTrue(d.getContractLength() >= 1);
			// Only drivers from the first season are checked for ageing; new drivers brought in at
			// the reset have no earlier age.
			if (ages.containsKey(d)) {
				assertEquals(ages.get(d) + 1, d.getAge());
				assertEquals(2, d.getDriverSeasons().size());
			}
		}
	}

	/**
	 * A user team that beats its season target may be offered a team that finished within two
	 * places at or below its own target; accepting moves the user to that team.
	 */
	@Test
	public void acceptingAJobOfferMovesTheUserToTheOfferingTeam() {
		GameModel gm = new GameModel(SeasonSet.Season2015, GameModel.NORMAL, 1, TestGame.start(), 5, 6, null, true, true);
		Team user = gm.getUserTeam();
		DecisionEmail offer = TestGame.jobOffer(gm);
		assertNotNull(offer);
		// Accepting the offer must make the offering team the user team.
		offer.onPositive();
		assertTrue(offer.getTeam() != user);
		assertSame(offer.getTeam(), gm.getUserTeam());
	}

	@Test
	public void aLevelOneCurrentSponsorCountsTheTeamsProgress() {
		GameModel gm = career(SeasonSet.Season2015, 6);
		Team t = gm.getUserTeam();
		Sponsor s = null;
		for (Sponsor sponsor : gm.getSponsors()) {
			if (sponsor.getLevel() == 1) {
				s = sponsor;
			}
		}
		t.setCurrentSponsor(s);
		// The sponsor is reset until its first objective is a RACES objective, whose team text is
		// "Score 1 point".
		while (s.getSponsorObjectives()[0].getType() != SponsorObjectiveType.RACES) {
			s.reset();
		}
		assertEquals("Score 1 point", s.getSponsorObjectives()[0].getTeamText());
		assertEquals(0, s.getProgress(t));
		List<Driver> order = new ArrayList<Driver>(Arrays.asList(gm.getDrivers()));
		order.remove(t.getDriver(0));
		order.remove(t.getDriver(1));
		// Index 9 places the first driver tenth, worth 1 point, and the second driver goes last
		// with none, so the team's 1 point completes the objective at 100.
		order.add(9, t.getDriver(0));
		order.add(t.getDriver(1));
		race(gm, order);
		assertEquals(1, t.getPoints());
		assertEquals(100, s.getProgress(t));
	}
}
