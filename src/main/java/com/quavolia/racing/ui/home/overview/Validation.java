package com.quavolia.racing.ui.home.overview;

import com.quavolia.common.FlashingSprite;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.ui.MaterialTeamLabel;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A red marker flashing over a field that still shows its placeholder (such as "?" or "<Enter>"),
 * while a new team or driver is being filled in. It is attached beside the label, to the same
 * parent, so it takes the label's position and size.
 */
public class Validation extends FlashingSprite {

	private Text mValueText;
	private String mMarker;

	public Validation(MaterialLabel label, String marker, VertexBufferObjectManager v) {
		super(label.getX(), label.getY(), label.getWidth(), label.getHeight(),
				GameManager.getTexture(GameManager.SQUARE), v);
		mValueText = label.getValueText();
		mMarker = marker;
		setColor(1, 0, 0);
	}

	/**
	 * A team label has no size of its own, so the marker covers its touch rectangle.
	 */
	public Validation(MaterialTeamLabel label, String marker, VertexBufferObjectManager v) {
		super(label.getX() + label.getRec().getX(), label.getY() + label.getRec().getY(),
				label.getRec().getWidth(), label.getRec().getHeight(),
				GameManager.getTexture(GameManager.SQUARE), v);
		mValueText = label.getText();
		mMarker = marker;
		setColor(1, 0, 0);
	}

	/**
	 * True once the label shows something other than the placeholder.
	 */
	public boolean isValid() {
		return !mMarker.equals(mValueText.getText().toString());
	}
}
