/*
 * Maps weather values to descriptive words and builds a race's weather schedule from seeds drawn
 * from the game state.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.MozRandom;
import com.quavolia.racing.racemodel.RaceWeather;
import com.quavolia.racing.racemodel.WeatherEnum;

import java.util.Arrays;

public class WeatherUtils {    
    public static String getWeatherName(WeatherEnum paWeather) {
        String lpName;
        switch (paWeather) {
        case CLEAR:
            lpName = "clear";
            break;
        case CLOUDY:
            lpName = "cloudy";
            break;
        case DRIZZLE:
            lpName = "drizzly";
            break;
        case RAIN:
            lpName = "rainy";
            break;
        case STORM:
            lpName = "stormy";
            break;
        case CYCLONE:
            lpName = "like a cyclone";
            break;
        default:
            lpName = "";
        }
        return lpName;
    }
    public static RaceWeather[] getWeather(GameModel paGameModel, SceneEnum paSceneEnum) {

        int lpWeatherSeed = RacingUtils.getRandomSeed(paGameModel);

        /* Perturb the weather seed */
        
        int lpSeedPerturbation = 2;
        // The race scene adds 1 to the base seed, and every other scene adds 2. This only shifts
        // which offset index, 0 to 2, enters the final seed, so each race has three possible
        // seeds.
        if (paSceneEnum.equals(SceneEnum.RACE)) {
            lpSeedPerturbation = 1;
        }

        MozRandom lpRandom = new MozRandom(lpSeedPerturbation + lpWeatherSeed);
        lpRandom.nextInt();
        lpRandom.nextInt();

        int lpOffsetIndex = lpRandom.nextInt(3);

        int lpSeed = paGameModel.hashCode() + paGameModel.getSeason() * 1000 + paGameModel.getRaceIndex() + lpOffsetIndex * 100;

        int lpFrames = 2000000;

        lpRandom = new MozRandom(lpSeed);
        lpRandom.nextInt();
        lpRandom.nextInt();
        
        // Creates one to four entries, each with a weather value from 0 to 99. The first entry
        // starts at offset 0 and the rest at random offsets below 2,000,000 frames. They are then
        // sorted by RaceWeather's natural ordering.
        RaceWeather[] lpWeathers = new RaceWeather[lpRandom.nextInt(4) + 1];

        for (int x = 0; x < lpWeathers.length; x++) {
            int lpOffset = x == 0 ? 0 : lpRandom.nextInt(lpFrames);
            int lpWeather = lpRandom.nextInt(100);
            lpWeathers[x] = new RaceWeather(lpOffset, lpWeather);
        }

        Arrays.sort(lpWeathers);

        return lpWeathers;
    }
}
