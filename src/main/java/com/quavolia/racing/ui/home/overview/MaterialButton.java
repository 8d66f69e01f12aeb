/*
 * Draws a flat coloured rectangle with a centred label that acts as a button, 350 by 50 by
 * default. Touches count only while the button is visible and not fully transparent. A press on an
 * enabled button darkens it to BACK_PRESSED. A release calls onTouch, which subclasses override,
 * and then restores the background for the current enabled state. setEnabled switches both the
 * background and the text colours between the enabled and greyed-out sets.
 */
package com.quavolia.racing.ui.home.overview;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MaterialButton extends Rectangle{

    public static final Color TEXT_ENABLED = new Color(1.0f, 1.0f, 1.0f);
    public static final Color TEXT_NOT_ENABLED = new Color(0.47843137f, 0.47843137f, 0.47843137f);
    public static final Color BACK_ENABLED = new Color(0.12941177f, 0.5882353f, 0.9529412f);
    public static final Color BACK_NOT_ENABLED = new Color(0.2509804f, 0.2509804f, 0.2509804f);
    public static final Color BACK_PRESSED = new Color(0.09803922f, 0.4627451f, 0.8235294f);

    private CenteredText mLabel;
    private boolean mEnabled;

    public MaterialButton(String name,int width,int height, VertexBufferObjectManager v){
        super(0,0, width, height, v);
        mLabel = new CenteredText(this.getWidth()/2,this.getHeight()/2
                , GameManager.getFont(Fonts.WHITE40_BOLD), name, v);
        mEnabled = true;
        // setEnabled also sets the label colour, so it runs only after mLabel is built.
        setEnabled(true);
        attachChild(mLabel);
    }
    public MaterialButton(String name, VertexBufferObjectManager v){
        this(name,350,50,v);
    }
    @Override
    public boolean onAreaTouched(final TouchEvent e,final float x,
                                 final float y){
        if(canTouch()) {
            if (e.isActionUp()) {
                onTouch();
                setColor(isEnabled()?BACK_ENABLED:BACK_NOT_ENABLED);
                return true;
            } else if (isEnabled() && e.isActionDown()) {
                setColor(BACK_PRESSED);
            }
        }
        return false;
    }
    public boolean canTouch(){
        // A button that is hidden or faded to alpha 0 ignores touches even while its touch area
        // stays registered.
        return getAlpha()>0&&isVisible();
    }
    public void onTouch(){

    }
    public void setEnabled(boolean b) {
        mEnabled = b;
        this.setColor(isEnabled()?BACK_ENABLED:BACK_NOT_ENABLED);
        this.mLabel.setColor(isEnabled()?TEXT_ENABLED:TEXT_NOT_ENABLED);
    }
    public boolean isEnabled(){
        return mEnabled;
    }
    public void setLabelText(String s) {
        this.mLabel.setText(s);
    }
    public CenteredText getLabelText() {
        return mLabel;
    }
    public void setTextScale(float a){
        this.getLabelText().setScale(a);
    }
    public void setAlpha(final float a){
        super.setAlpha(a);
        this.mLabel.setAlpha(a);
    }

}
