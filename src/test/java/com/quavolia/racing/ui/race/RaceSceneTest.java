package com.quavolia.racing.ui.race;

import static com.quavolia.racing.TestGame.findText;
import static com.quavolia.racing.TestGame.newCareer;
import static com.quavolia.racing.TestGame.tap;
import static com.quavolia.racing.TestGame.tapText;
import static com.quavolia.racing.TestGame.texts;
import static com.quavolia.racing.TestGame.tick;
import static org.junit.Assert.assertTrue;

import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceSceneTest {

	@Test
	public void explore() {
		LiteActivity a = TestGame.start();
		newCareer(a);
		tapText("NEXT RACE");
		tick(0.5f);
		System.out.println("SCENE " + a.getScene());
		RaceScene rs = (RaceScene) a.getScene();
		System.out.println(texts(rs));
		tapText("Start Qualifying");
		long t0 = System.currentTimeMillis();
		int n = 0;
		while (rs.getRaceModel().getType() != com.quavolia.racing.util.SceneEnum.RACE && n < 100) { tick(1); n++; }
		System.out.println("QUALY secs " + n + " real " + (System.currentTimeMillis() - t0));
		for (RaceDriver rd : rs.getRaceModel().getRaceDrivers()) System.out.println(rd.getRacePosition() + " q" + rd.getQualyPosition() + " " + rd.getQualyFrames() + " " + rd.getDriver().getShortName());
		System.out.println(texts(rs));
		tapText("Start Race");
		t0 = System.currentTimeMillis();
		n = 0;
		while (!rs.getRaceModel().isRaceOver() && n < 2000) { tick(10); n++; }
		System.out.println("RACE secs " + n*10 + " real " + (System.currentTimeMillis() - t0));
		System.out.println(texts(rs));
		tapText("Leave Race");
		tick(0.5f);
		System.out.println("SCENE " + a.getScene());
	}
}
