/*
 * Shows a dimmed 1920 by 880 overlay in which the player raises or lowers a salary offer and a
 * contract length for one driver, and then places that driver in seat 1 or seat 2 for next season.
 * setDriver must run first: it stores the driver and the starting salary and contract, resets the
 * labels, then calls refreshInterestAndButtons. Each +/- touch edits a label and calls
 * refreshInterestAndButtons again. That call recomputes the interest bar, the conversation text
 * and which controls are enabled, and caches mSalary, mContract and the Lite flag that canHire and
 * the hire buttons read. A hire hides the popup, and so does a release outside the inner panel.
 */
package com.quavolia.racing.ui;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.dev.MaterialInterestLabel;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.home.overview.MaterialSalaryLabel;
import com.quavolia.racing.ui.home.overview.TeamOverview;
import com.quavolia.racing.ui.home.team.hire.MaterialConversationLabel;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.NegotiationUtils;
import com.quavolia.racing.util.TeamUtils;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NegotiationPopup extends Rectangle {

	/**
	 * Size of the inner panel, which is centred on the overlay; on the 1920 by 880 overlay it sits
	 * at x 320, y 56.
	 */
	public static final int BACK_WIDTH = 1280, BACK_HEIGHT=768;

	private HomeScene s;
	private Rectangle mBack;
	private VertexBufferObjectManager v;

	private MaterialSalaryLabel mOldSalary, mNewSalary;
	private MaterialButton mNewSalaryUp, mNewSalaryDown;
	private MaterialLabel mNewContract;
	private MaterialButton mNewContractUp, mNewContractDown;
	private MaterialInterestLabel mInterest;

	private MaterialDriverLabel mDriverLabel;

	/**
	 * mSalary mirrors the stored salary label and is negative, for example -11 for an offer of 11.
	 * mStartSalary is positive and is the lowest offer allowed. mStartContract is always 1 once
	 * setDriver has run.
	 */
	private int mSalary, mContract, mStartSalary, mStartContract;

	private GameModel mGM;
	private boolean mInterested;

	private MaterialConversationLabel mDriverConversation;
	private MaterialButton mHire1Button;
	private MaterialButton mHire2Button;
	private Driver mDriver;

	/**
	 * Set in refreshInterestAndButtons when the app is not Pro and the contract is over one year;
	 * canHire reads it.
	 */
	private boolean mIsLiteAndOverContract;

	public NegotiationPopup(GameModel gm, HomeScene s, VertexBufferObjectManager v){
		super(0, 0, 1920, 880, v);
		this.setAlpha(.4f);
		mGM = gm;
		this.s = s;
		this.v = v;
		// Registering the overlay itself lets onAreaTouched catch releases outside the panel.
		this.s.registerTouchArea(this);

		// The panel always reports a touch as handled, and its bounds are what onAreaTouched tests
		// to decide whether to close.
		mBack = new Rectangle(getWidth()/2-BACK_WIDTH/2, getHeight()/2-BACK_HEIGHT/2, BACK_WIDTH, BACK_HEIGHT, v){
			public boolean onAreaTouched(final TouchEvent touchEvent, final float pX, final float pY) {
				return true;
			};
		};

		mBack.setColor(Constants.POPUP_BACKGROUND);
		this.attachChild(mBack);

		mDriverLabel = new MaterialDriverLabel(435, "Driver", v);
		mDriverLabel.setPosition(145, 20);
		mBack.attachChild(mDriverLabel);


		mOldSalary = new MaterialSalaryLabel(300, "Existing Salary", v);
		mOldSalary.setPosition(mDriverLabel.getX(), mDriverLabel.getY()+mDriverLabel.getHeight()+20);
		mBack.attachChild(mOldSalary);

		mNewSalary = new MaterialSalaryLabel(300, "Salary Offer", v);
		mNewSalary.setPosition(mOldSalary.getX(), mOldSalary.getY()+mOldSalary.getHeight()+10);
		mBack.attachChild(mNewSalary);

		// Salary values are stored as negatives, so "+" decreases the stored value
		mNewSalaryUp = new MaterialButton("+", 125, 125, v){
			@Override
			public void onTouch(){
				if (mNewSalaryUp.isEnabled())
				{
					// The stored value drops by one, so the offer rises by one, for example -10
					// becomes -11. It is clamped at -SALARY_UPPER_LIMIT, so the offer never goes
					// above the limit.
					mNewSalary.setValue(Math.max(mNewSalary.getIntValue()-1, -NegotiationUtils.SALARY_UPPER_LIMIT));
					refreshInterestAndButtons();
				}
			}
		};
		mNewSalaryUp.getLabelText().setScale(2);
		mNewSalaryUp.setPosition(mNewSalary.getX()+mNewSalary.getWidth()+10, mNewSalary.getY());
		mBack.attachChild(mNewSalaryUp);

		mNewSalaryDown = new MaterialButton("-", 125, 125, v){
			@Override
			public void onTouch(){
				if (mNewSalaryDown.isEnabled())
				{
					// Clamped at -mStartSalary, so with a start of 8 a stored -8 stays at -8 and
					// the offer never drops below the starting salary.
					mNewSalary.setValue(Math.min(mNewSalary.getIntValue()+1, -mStartSalary));
					refreshInterestAndButtons();
				}
			}
		};
		mNewSalaryDown.getLabelText().setScale(2);
		mNewSalaryDown.setPosition(mNewSalary.getX()-mNewSalaryDown.getWidth()-10, mNewSalary.getY());
		mBack.attachChild(mNewSalaryDown);

		mNewContract = new MaterialLabel(300, "Contract Offer", v);
		mNewContract.setPosition(mNewSalary.getX(), mNewSalary.getY()+mNewSalary.getHeight()+10);
		mBack.attachChild(mNewContract);

		mNewContractUp = new MaterialButton("+", 125, 125, v){
			@Override
			public void onTouch(){
				if (mNewContractUp.isEnabled())
				{
					// setContract clamps the value to 1 to 3 years, so no bounds check is needed
					// here.
					setContract(mNewContract.getIntValue()+1);
					refreshInterestAndButtons();
				}
			}
		};
		mNewContractUp.getLabelText().setScale(2);
		mNewContractUp.setPosition(mNewContract.getX()+mNewContract.getWidth()+10, mNewContract.getY());
		mBack.attachChild(mNewContractUp);

		mNewContractDown = new MaterialButton("-", 125, 125, v){
			@Override
			public void onTouch(){
				if (mNewContractDown.isEnabled())
				{
					setContract(mNewContract.getIntValue()-1);
					refreshInterestAndButtons();
				}
			}
		};
		mNewContractDown.getLabelText().setScale(2);
		mNewContractDown.setPosition(mNewContract.getX()-mNewContractDown.getWidth()-10, mNewContract.getY());
		mBack.attachChild(mNewContractDown);

		mInterest = new MaterialInterestLabel(s, (int)mNewContract.getWidth(), 125, v);
		mInterest.setPosition(mNewContract.getX(), mNewContractDown.getY()+mNewContractDown.getHeight()+10);
		mBack.attachChild(mInterest);

		// The conversation panel fills the right half of the inner panel. Its height covers three
		// salary-row heights plus the interest bar and 30 pixels of spacing.
		mDriverConversation = new MaterialConversationLabel(gm.getGameActivity(), s,mBack.getWidth()/2-145, mOldSalary.getHeight()*3+30+mInterest.getHeight(), v);
		mDriverConversation.setPosition(mBack.getWidth()/2, mOldSalary.getY());
		mBack.attachChild(mDriverConversation);

		// The label names the season after the current one, since hires apply to next season.
		mHire1Button = new MaterialButton("Hire for "+(gm.getSeasonYear()+1) +" Seat 1", (int)mDriverConversation.getWidth(), 57, v){
			@Override
			public void onTouch(){
				if (canHire())
				{
					if (s.getNegotiationsTab().getNegotiationSeat1().getDriver()==null)
					{
						// mSalary is negative, so the seat receives the positive salary. Both
						// values come from the last refresh.
						s.getNegotiationsTab().getNegotiationSeat1().setDriver(mDriver, s, false, true, -mSalary, mContract);
						NegotiationPopup.this.setVisible(false);
						mGM.getGameActivity().logEvent("Buttons", "Hired", "Driver Hired");
					}
					else
					{
						s.showPopup("Seat 1 Already Hired", "You have already hired a driver for Seat 1, you must hire this driver for Seat 2.");
					}
				}
			}
		};
		mHire1Button.setPosition(mDriverConversation.getX(), mDriverLabel.getY());
		mBack.attachChild(mHire1Button);

		mHire2Button = new MaterialButton("Hire for "+(gm.getSeasonYear()+1) +" Seat 2", (int)mDriverConversation.getWidth(), 57, v){
			@Override
			public void onTouch(){
				if (canHire()){
					if (s.getNegotiationsTab().getNegotiationSeat2().getDriver()==null)
					{
						s.getNegotiationsTab().getNegotiationSeat2().setDriver(mDriver, s, false, true, -mSalary, mContract);
						NegotiationPopup.this.setVisible(false);
						mGM.getGameActivity().logEvent("Buttons", "Hired", "Driver Hired");
					}
					else
					{
						s.showPopup("Seat 2 Already Hired", "You have already hired a driver for Seat 2, you must hire this driver for Seat 1.");
					}
				}

			}
		};
		// Placed so its bottom edge lines up with the bottom of the driver label, with seat 1
		// aligned to the top.
		mHire2Button.setPosition(mDriverConversation.getX(), mDriverLabel.getY()+mDriverLabel.getHeight()-mHire2Button.getHeight());
		mBack.attachChild(mHire2Button);

		// Each interactive child is registered with the scene on its own; a button left off this
		// list would get no touches.
		this.s.registerTouchArea(mBack);
		this.s.registerTouchArea(mNewSalaryDown);
		this.s.registerTouchArea(mNewSalaryUp);
		this.s.registerTouchArea(mNewContractDown);
		this.s.registerTouchArea(mNewContractUp);
		this.s.registerTouchArea(mHire1Button);
		this.s.registerTouchArea(mHire2Button);
		this.s.registerTouchArea(mDriverConversation.getUpgrade());
	}

	/**
	 * The suffix is chosen before clamping: 0 becomes 1 " Year", 4 becomes 3 " Years". The number
	 * is set first, then the text with its suffix.
	 */
	public void setContract(int contract){
		String label = contract>1?" Years":" Year";
		contract = Math.min(contract, 3);
		contract = Math.max(contract, 1);
		mNewContract.setValue(contract);
		mNewContract.setValue(contract+label);
	}


	/**
	 * Checks run in a fixed order, and only the first failure shows its popup. The Lite flag
	 * reflects the last call to refreshInterestAndButtons.
	 */
	public boolean canHire(){
		boolean canHire = true;
		if (s.hasUnactionedDecisionEmail()){
			s.showPopup("Check Emails", "You have a decision to change team to make in your emails before you can hire drivers.");
			canHire=false;
		}
		else if (mIsLiteAndOverContract)
		{
			s.showPopup("Can't hire driver on multi-season deal on FL Racing Manager Lite", "You must upgrade to FL Racing Manager Pro or choose a 1 year contract.");
			canHire = false;
		}
		else if (!mDriver.getGameModel().isSeasonOver())
		{
			s.showPopup("Can't Hire Drivers Mid-Season", "You must wait until the end of the Season before hiring drivers.");
			canHire=false;
		}
		else if (mInterest.getInterest()<1.0f){
			s.showPopup("Driver Not Interested", "You cannot hire a driver not interested in your team.  Fill the interest bar to full by finding a driver willing to negotiation a contract with you.");
			canHire=false;
		}
		return canHire;
	}

	// Hidden popups are moved off-screen as well
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// A hidden popup moves to x 8000; showing it again returns it to the origin.
		setPosition(visible?0:8000, 0);
	}

	/**
	 * Clearing the conversation text means the next refresh writes the new driver's text unless
	 * that text is empty. A driver retiring next season starts at 0, so any offer from 0 upward is
	 * allowed. Otherwise the start is computed from the driver's current ability against the user
	 * team.
	 */
	public void setDriver(Driver d, boolean interested){
		mDriver = d;
		this.mDriverConversation.setText("");
		if (d.getDriverAgeModel().isRetiringNextSeason())
		{
			mStartSalary = 0;
		}
		else mStartSalary = TeamUtils.getSalary(d, d.getGameModel().getUserTeam(), d.getDriverAgeModel().getCurrentAbility(), 0);
		mStartContract = 1;
		mInterested = interested;

		setContract(1);
		mDriverLabel.setDriver(d.getGameModel(), s, d, v, mGM.getUserTeam(), true);

		mOldSalary.setDriver(TeamOverview.GAME, d);
		mNewSalary.setDriver(TeamOverview.GAME, d);
		// The salary is stored negated, and the display text is the coin-formatted form of that
		// stored value.
		mNewSalary.setValue(-mStartSalary);
		mNewSalary.setValue(CoinUtils.getSalaryCoinsString(-mStartSalary));
		refreshInterestAndButtons();
	}

	public void refreshInterestAndButtons(){
		// Offsets above the starting terms: with a start of 8 and a stored -11, offSalary is 3; a
		// 2-year contract gives offContract 1.
		int offSalary = -mNewSalary.getIntValue()-mStartSalary;
		int offContract = mNewContract.getIntValue()-mStartContract;

		mInterest.refresh(NegotiationUtils.getDriverNeo(mDriver.getGameModel(), mDriver), mDriver.getGameModel().getUserTeam(), mInterested, s.getNegotiationsTab().getInterestedDrivers().getNegotiateProcess(), offSalary, offContract);

		// The interest type decides which +/- controls may be used below.
		final int driverInterest = NegotiationUtils.getDriverInterestType(NegotiationUtils.getDriverNeo(mGM, mDriver), mDriver.getGameModel().getUserTeam(), mInterested, s.getNegotiationsTab().getInterestedDrivers().getNegotiateProcess());
		mSalary = mNewSalary.getIntValue();
		mContract = mNewContract.getIntValue();
		switch(driverInterest){
		case NegotiationUtils.DRIVER_INTERESTED_OTHER_TEAM:
		case NegotiationUtils.DRIVER_INTERESTED_CURRENT_TEAM:
			mNewSalaryDown.setEnabled(true);
			mNewSalaryUp.setEnabled(true);
			mNewContractUp.setEnabled(true);
			mNewContractDown.setEnabled(true);
			// The down button is disabled at the starting salary, and the up button at the upper
			// limit.
			if (-mSalary <= mStartSalary)
				mNewSalaryDown.setEnabled(false);
			if (-mSalary>=NegotiationUtils.SALARY_UPPER_LIMIT)
				mNewSalaryUp.setEnabled(false);
			// More years are blocked at 3 years, or when the years left before the retire age are
			// no more than the current contract plus one. For example, retire age 38, age 36 and
			// contract 1 gives 2 <= 2, which disables the button.
			if (mContract>=3 || mDriver.getDriverAgeModel().getRetireAge()-mDriver.getAge()<=mNewContract.getIntValue()+1)
				mNewContractUp.setEnabled(false);
			// mStartContract is 1, so both conditions block going below one year.
			if (mContract<=mStartContract || mContract==1)
				mNewContractDown.setEnabled(false);
			break;
		// For these interest types the terms are fixed, so all four controls are disabled.
		case NegotiationUtils.DRIVER_YOUTH_OR_KICKED:
		case NegotiationUtils.DRIVER_FORCED_TO_STAY:
			mNewSalaryDown.setEnabled(false);
			mNewSalaryUp.setEnabled(false);
			mNewContractUp.setEnabled(false);
			mNewContractDown.setEnabled(false);
			break;
		case NegotiationUtils.DRIVER_NO_INTEREST:
			mNewSalaryDown.setEnabled(false);
			mNewSalaryUp.setEnabled(false);
			mNewContractUp.setEnabled(false);
			mNewContractDown.setEnabled(false);
			break;
		}

		// The conversation line is built from the same offsets passed to the interest bar above.
		String conversation = NegotiationUtils.getConversationString(s.getNegotiationsTab().getInterestedDrivers().getNegotiateProcess(), mDriver, driverInterest, mInterested, NegotiationUtils.getInterest(NegotiationUtils.getDriverNeo(mDriver.getGameModel(), mDriver), mGM.getUserTeam(), mInterested, s.getNegotiationsTab().getInterestedDrivers().getNegotiateProcess(), offSalary, offContract), offSalary, offContract);

		// The text is only replaced when it differs from what is already shown.
		if (mDriverConversation.getText()==null||!mDriverConversation.getText().equals(conversation))
			mDriverConversation. setText(conversation);

		// Each hire button is enabled only when its seat is empty and the deal is not a multi-year
		// offer on Lite; the upgrade label shows in the Lite case.
		mIsLiteAndOverContract = mGM.getGameActivity().isPro()==false && mContract>1;
		mHire1Button.setEnabled(s.getNegotiationsTab().getNegotiationSeat1().getDriver()==null && !mIsLiteAndOverContract);
		mHire2Button.setEnabled(!(s.getNegotiationsTab().getNegotiationSeat2().getDriver()!=null||mIsLiteAndOverContract));
		mDriverConversation.showUpgradeLabel(mIsLiteAndOverContract);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, float pX, float pY) {
		boolean consumed = false;
		if (touchEvent.isActionUp() && isVisible() && (pX<mBack.getX() || pX > mBack.getX()+mBack.getWidth() || pY < mBack.getY() || pY > mBack.getY()+mBack.getHeight()))
		{
			setVisible(false);
			consumed = true;
		}

		return consumed;
	}
}
