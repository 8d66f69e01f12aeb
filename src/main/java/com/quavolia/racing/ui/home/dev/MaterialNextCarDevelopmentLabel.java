package com.quavolia.racing.ui.home.dev;

import com.quavolia.racing.gamemodel.NextCarDevelopment;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.GameActivity;

/**
 * Development label of next season's car. It shows the level's description (None, Low, Normal,
 * High, Exceptional) in place of the number.
 */
public class MaterialNextCarDevelopmentLabel extends MaterialDevelopmentLabel {

	public MaterialNextCarDevelopmentLabel(String label, NextCarDevelopment dev, DevelopmentTab tab, HomeScene hs, GameActivity ga) {
		super(label, dev, tab, hs, ga);
	}

	@Override
	public void refresh(boolean allowAnimations) {
		super.refresh(allowAnimations);
		// The base writes the level number; the shown value is compared as a description.
		getValueText().setText(NextCarDevelopment.getDescription(mCurrentValue));
	}
}
