/*
 * Builds the six tab buttons of a driver box in two rows of three and routes each touch to the
 * matching view of the box's DriverBoxControls. Each button is an anonymous MaterialRadioButton
 * whose onTouch runs the base handling first and then calls setView with one view of the controls.
 * All six are given one shared list through setButtons. refresh then enables or disables the five
 * tabs other than Track from the race model's type.
 */
package com.quavolia.racing.ui.race.driverbox;

import com.quavolia.core.ui.MaterialRadioButton;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.SceneEnum;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxButtons extends Entity {
	
	private final static int WIDTH = 205;
	private final static int HEIGHT = 65;
	private final static int GAP = 32;
	
	private RaceScene mRS;
	private DriverBox mDB;
	private VertexBufferObjectManager mV;
	private MaterialRadioButton mDriverRaceViewButton;
	private MaterialRadioButton mOrdersButton;
	private MaterialRadioButton mPitstopsButton;
	private MaterialRadioButton mRadioButton;
	private MaterialRadioButton mLapTimesButton;
	private MaterialRadioButton mLapChartsButton;
	

	public DriverBoxButtons(RaceScene rs, DriverBox db) {
		mRS = rs;
		mDB = db;
		
		// The scene must already be wired to a race model, game model and activity, since the
		// vertex buffer manager is read through that chain before any button is built.
		mV = mRS.getRaceModel().getGameModel().getGameActivity().getVertexBufferObjectManager();
		
		mDriverRaceViewButton = new  MaterialRadioButton("Track", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getRace());
			};
		};
		mDriverRaceViewButton.setPosition(10, 10);
		mDriverRaceViewButton.setSelected(true);
		mDriverRaceViewButton.setLeftAlignedText();
		// Registering with the scene is what lets it pass touches to the button; attaching alone
		// only draws it.
		mRS.registerTouchArea(mDriverRaceViewButton);
		attachChild(mDriverRaceViewButton);
		
		mOrdersButton = new MaterialRadioButton("Orders", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getOrders());
			};
		};
		// X is the left neighbour's right edge plus GAP: if a button reports width 205, Orders
		// starts at 10 + 205 + 32 = 247 and Pitstops at 484.
		mOrdersButton.setPosition(mDriverRaceViewButton.getX()+mDriverRaceViewButton.getWidth()+GAP, mDriverRaceViewButton.getY());
		mOrdersButton.setLeftAlignedText();
		mRS.registerTouchArea(mOrdersButton);
		attachChild(mOrdersButton);
		
		mPitstopsButton = new MaterialRadioButton("Pitstops", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getPitStops());
			};
		};
		mPitstopsButton.setPosition(mOrdersButton.getX()+mOrdersButton.getWidth()+GAP, mOrdersButton.getY());
		mPitstopsButton.setLeftAlignedText();
		mRS.registerTouchArea(mPitstopsButton);
		attachChild(mPitstopsButton);
		
		mRadioButton = new MaterialRadioButton("Radio", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getRadio());
			};
		};
		// Radio starts the second row under Track, 16 below its bottom edge, and Laps and Chart
		// follow it with the same GAP spacing.
		mRadioButton.setPosition(mDriverRaceViewButton.getX(), mDriverRaceViewButton.getY()+mDriverRaceViewButton.getHeight()+16);
		mRadioButton.setLeftAlignedText();
		mRS.registerTouchArea(mRadioButton);
		attachChild(mRadioButton);
		
		mLapTimesButton = new MaterialRadioButton("Laps", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getLaps());
			};
		};
		mLapTimesButton.setPosition(mRadioButton.getX()+mRadioButton.getWidth()+GAP, mRadioButton.getY());
		mLapTimesButton.setLeftAlignedText();
		mRS.registerTouchArea(mLapTimesButton);
		attachChild(mLapTimesButton);
		
		mLapChartsButton = new MaterialRadioButton("Chart", WIDTH, HEIGHT, 30, mV) {
			@Override
			public void onTouch() {
				super.onTouch();
				mDB.getDriverBoxControls().setView(mDB.getDriverBoxControls().getChart());
			};
		};
		mLapChartsButton.setPosition(mLapTimesButton.getX()+mLapTimesButton.getWidth()+GAP, mLapTimesButton.getY());
		mLapChartsButton.setLeftAlignedText();
		mRS.registerTouchArea(mLapChartsButton);
		attachChild(mLapChartsButton);
		
		// The list is built only after all six buttons exist, so every button gets the same six
		// siblings in the same order.
		ArrayList<MaterialRadioButton> buttons = new ArrayList<MaterialRadioButton>();
		buttons.add(mDriverRaceViewButton);
		buttons.add(mOrdersButton);
		buttons.add(mPitstopsButton);
		buttons.add(mRadioButton);
		buttons.add(mLapTimesButton);
		buttons.add(mLapChartsButton);
		mDriverRaceViewButton.setButtons(buttons);
		mOrdersButton.setButtons(buttons);
		mPitstopsButton.setButtons(buttons);
		mRadioButton.setButtons(buttons);
		mLapTimesButton.setButtons(buttons);
		mLapChartsButton.setButtons(buttons);
	}

	/**
	 * Only tabs other than Track are touched, so Track stays usable in every mode; the other five
	 * are enabled just when the type is SceneEnum.RACE, and nothing else here updates them.
	 */
	public void refresh() {
		mOrdersButton.setEnabled(mRS.getRaceModel().getType() == SceneEnum.RACE);
		mPitstopsButton.setEnabled(mRS.getRaceModel().getType() == SceneEnum.RACE);
		mRadioButton.setEnabled(mRS.getRaceModel().getType() == SceneEnum.RACE);
		mLapTimesButton.setEnabled(mRS.getRaceModel().getType() == SceneEnum.RACE);
		mLapChartsButton.setEnabled(mRS.getRaceModel().getType() == SceneEnum.RACE);
	}

}
