/*
 * Shows the next race as a double-width label, with the race name as its value and the race
 * nation's flag just right of the label text. A More Info button makes the overview tab's race
 * info popup visible. The constructor stores the manager and the scene before calling setRace,
 * because setRace needs both to build and register the flag.
 */
package com.quavolia.racing.ui.home.overview;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialRaceOverviewButton extends MaterialLabel {

    private VertexBufferObjectManager mV;
    private Scene mS;
    private OverviewTab mOT;
    private Sprite mFlag;
    private MaterialButton mButton;

    public MaterialRaceOverviewButton(OverviewTab overviewTab, VertexBufferObjectManager v, GameModel gm, Scene s) {
        super(MaterialLabel.DOUBLE_WIDTH, 175, "Next Race", "                   ", v);
        mV = v;
        mS = s;
        mOT = overviewTab;
        this.setRace(gm.getRace());
        mButton = new MaterialButton("More Info",v){
            @Override
            public void onTouch(){
                mOT.getRaceInfoPopup().setVisible(true);
            }
        };
        this.mS.registerTouchArea(mButton);
        mButton.setPosition(20,115);
        this.attachChild(mButton);
    }

    public void setRace(final Race race){
        setValue(race.getName());
        // Each call replaces the flag, unregistering and detaching the previous one so it is
        // neither drawn nor touchable twice.
        if(mFlag!=null){
            mS.unregisterTouchArea(mFlag);
            detachChild(mFlag);
        }
        // The 80 by 40 flag is placed 20 px past the label text's right edge, 5 px off its y.
        mFlag = new Sprite(getLabelText().getX()+getLabelText().getWidth()+20,
                getLabelText().getY()+5,
               80, 40,
                GameManager.getTexture(
                        race.getNation().getTexture()),mV);
        mS.registerTouchArea(mFlag);
        mFlag.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(mFlag);
    }
}
