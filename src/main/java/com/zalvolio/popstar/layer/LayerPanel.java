/*
 * Shared builders for the menu's and the fight's panels. Each add method creates an entity at (0,
 * 0), moves its centre to the given point and attaches it to this layer, so entities added later
 * are drawn over earlier ones. Buttons wrap a Runnable behind a select sound. Pay buttons route
 * taps to BillingManager.payment, and the close button calls the abstract close(), which each
 * panel defines. addPackage combines these into the gift-pack panel.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.popstar.entity.ScaleButton;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.utils.BillingManager;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.SettleListener;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.entity.layer.MatchLayer;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;

/**
 * What the menu's and the fight's panels are made of: sprites, texts and buttons placed by their
 * centres, in a layer the size of the scene.
 */
public abstract class LayerPanel extends MatchLayer {

	/**
	 * The point every panel is laid out around; the builders place things as offsets from it.
	 */
	protected static final int CENTRE_X = 320;
	protected static final int CENTRE_Y = 568;

	public LayerPanel(Scene scene) {
		super(scene);
	}

	/**
	 * What the panel's close button does.
	 */
	protected abstract void close();

	protected AnimatedSprite addSprite(String name, float centreX, float centreY) {
		AnimatedSprite sprite = new AnimatedSprite(0, 0, name, getVertexBufferObjectManager());
		sprite.setCentrePosition(centreX, centreY);
		attachChild(sprite);
		return sprite;
	}

	protected Text addText(String font, String text, float centreX, float centreY) {
		Text t = new Text(0, 0, FontRes.getFont(font), text, getVertexBufferObjectManager());
		t.setCentrePosition(centreX, centreY);
		attachChild(t);
		return t;
	}

	/**
	 * A button with the label drawn over it; a click plays the select sound first.
	 */
	protected ScaleButton addButton(String name, String label, float centreX, float centreY,
			final Runnable onClick) {
		// Created at (0, 0) and then centred, so centreX and centreY mark the button's middle
		// whatever the size of its image.
		ScaleButton button = new ScaleButton(0, 0, name, getVertexBufferObjectManager());
		button.setCentrePosition(centreX, centreY);
		button.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SoundManager.playSound("select.mp3");
				// The sound plays before the action, so it is still heard when the action closes
				// the panel or leaves the scene.
				onClick.run();
			}
		});
		attachChild(button);
		if (label != null) {
			// Attached after the button, so the label is drawn on top, centred at the same point
			// in font WR_36.
			addText(Res.WR_36, label, centreX, centreY);
		}
		return button;
	}

	/**
	 * A button that pays for the product; onPaid runs once it is paid.
	 */
	protected void addPayButton(String name, float centreY, final String productId, final SettleListener onPaid) {
		addButton(name, null, CENTRE_X, centreY, new Runnable() {
			@Override
			public void run() {
				// The tap itself grants nothing; only onPaid, handed to BillingManager, does.
				BillingManager.payment(productId, onPaid);
			}
		});
	}

	/**
	 * The gift pack: its picture, the price TEXT_MSG and the buy button for productId.
	 */
	protected void addPackage(String title, String picture, String buyButton, String productId,
			SettleListener onPaid) {
		// FRAME2 is centred, the title sits at the frame's top, the picture 80 px above centre,
		// TEXT_MSG 80 px below it and the buy button 180 px below it.
		AnimatedSprite frame = addSprite(Res.FRAME2, CENTRE_X, CENTRE_Y);
		addSprite(title, CENTRE_X, frame.getY());
		addSprite(picture, CENTRE_X, CENTRE_Y - 80);
		addText(Res.WR_30, Res.TEXT_MSG, CENTRE_X, CENTRE_Y + 80);
		addCloseButton(frame);
		addPayButton(buyButton, CENTRE_Y + 180, productId, onPaid);
	}

	/**
	 * The close button at the frame's top right corner.
	 */
	protected void addCloseButton(AnimatedSprite frame) {
		// Centred 20 px in from the frame's right edge and 20 px below its top, so the button
		// overlaps the corner.
		addButton(Res.BTN_CLOSE, null, frame.getRightX() - 20, frame.getY() + 20, new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
	}

	/**
	 * The text of a purchase's price, as the panels show it.
	 */
	protected static String priceText(String productId) {
		// Product ids are 1-based into productPrices: "7" reads productPrices[6], and a
		// non-numeric id throws NumberFormatException.
		return "需支付信息费" + BillingManager.productPrices[Integer.parseInt(productId) - 1] + "元";
	}
}
