/*
 * Builds a bar from repeated atlas images stacked downward, paired with a dynamic Box2D body whose
 * box covers the stack. The images are kept in a list and become children only when addFierActors
 * is called. act links sprite and body on every frame. A bar with a non-zero allowedMove follows
 * its body, while one with zero allowedMove pushes its stage position and angle onto the body. The
 * other methods tint the images to show selection, use or reset.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Fier extends Group {

	/**
	 * Holds the last image created; its width and height stand for every segment.
	 */
	private Image fierImage;
	private Body body;

	// coordinate on map
	private float pX;
	private float pY;

	// rotation
	private float rotation;

	// height of total fier, with separate image height
	private float totalHeight;

	// allowed move
	private float allowedMove;

	// list to keep the images of fier
	private ArrayList<Image> listFier;

	public Fier(float pX, float pY, int length, float rotation, float allowedMove) {

		this.pX = pX;
		this.pY = pY;

		this.rotation = rotation;

		this.allowedMove = allowedMove;

		setPosition(pX, pY);

		setRotation(rotation);

		float currentY = 0;
		totalHeight = 0;
		listFier = new ArrayList<Image>();

		// Each image starts 5 px above the bottom of the previous one; with 40 px images and
		// length 3 the y values are 0, -35 and -70, and totalHeight is 105. length must be at
		// least 1, since the code after the loop reads fierImage.
		for (int i = 0; i < length; i++) {

			fierImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("fier"));

			fierImage.setY(currentY);

			listFier.add(fierImage);

			currentY += (-(fierImage.getHeight()) + 5);

			totalHeight += (fierImage.getHeight() - 5);
		}

		// Pivot at the x centre and y = -totalHeight/2 + image height (-12.5 in the example); the
		// body centre below uses the same point, so rotation and physics agree.
		setOrigin(fierImage.getWidth() / 2, -totalHeight / 2 + fierImage.getHeight());
		setSize(fierImage.getWidth(), totalHeight);

		BodyDef bodyDef = new BodyDef();
		// Dynamic so it can be pushed, but fixedRotation, zero gravity and 2.5 damping make it
		// slide to a stop without turning or falling.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = (fierImage.getWidth() / 2 + pX) / GameScene2.ratioPhysics;
		bodyDef.position.y = (pY - totalHeight / 2 + fierImage.getHeight()) / GameScene2.ratioPhysics;
		bodyDef.angle = rotation * MathUtils.degreesToRadians;

		bodyDef.fixedRotation = true;

		body = GameScene2.world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1000;
		PolygonShape shape = new PolygonShape();
		shape.setAsBox((fierImage.getWidth() / 2) / GameScene2.ratioPhysics, (totalHeight / 2) / GameScene2.ratioPhysics);
		fixtureDef.shape = shape;

		body.createFixture(fixtureDef);

		// A String, so none of ContactListenerGame2's class checks matches this body.
		body.setUserData("fier");

		body.setGravityScale(0);
		body.setLinearDamping(2.5f);

		shape.dispose();

	}

	@Override
	public void act(float delta) {

		// it can move
		if (allowedMove != 0) {

			// make the image move according to physic body
			setPosition(body.getPosition().x * GameScene2.ratioPhysics - fierImage.getWidth() / 2, body.getPosition().y * GameScene2.ratioPhysics + totalHeight / 2 - fierImage.getHeight());

		} else {

			// set the body coordinates to where it belongs
			Vector2 pos = localToStageCoordinates(new Vector2(fierImage.getWidth() / 2, (-totalHeight / 2 + fierImage.getHeight())));

			// Stage coordinates and the parent's rotation are used, so a fixed bar inside a
			// rotated group keeps its body aligned with the drawn images.
			body.setTransform(pos.x / GameScene2.ratioPhysics, pos.y / GameScene2.ratioPhysics, (getRotation() + getParent().getRotation()) * MathUtils.degreesToRadians);

		}

		// Runs the child images' actions, such as the colour tints.
		super.act(delta);

	}

	public void addFierActors() {

		for (Image i : listFier) {

			addActor(i);

		}

	}

	/**
	 * Clears earlier actions, then loops each image to light blue and back to white, one second
	 * per cycle, until removeAnimationsReadyForSelection is called.
	 */
	public void animateReadyForSelection() {

		for (Image i : listFier) {

			i.clearActions();

			ColorAction toBlue = new ColorAction();
			toBlue.setEndColor(new Color(0.5f, 0.5f, 1, 1));
			toBlue.setDuration(0.5f);

			ColorAction blueToWhite = new ColorAction();
			blueToWhite.setEndColor(new Color(1, 1, 1, 1));
			blueToWhite.setDuration(0.5f);

			SequenceAction s = new SequenceAction(toBlue, blueToWhite);

			RepeatAction repeat = new RepeatAction();
			repeat.setAction(s);
			repeat.setCount(RepeatAction.FOREVER);

			i.addAction(repeat);

		}

	}

	/**
	 * Stops the loop but leaves each image at the tint it had reached; setUnused resets it to
	 * white.
	 */
	public void removeAnimationsReadyForSelection() {

		for (Image i : listFier) {
			i.clearActions();
		}
	}

	public void setUsed() {

		for (Image i : listFier) {
			i.setColor(Color.YELLOW);
		}

	}

	public void setUnused() {

		for (Image i : listFier) {
			i.setColor(Color.WHITE);
		}

	}

	/**
	 * Returns the angle passed to the constructor, not the actor's live rotation; act uses it for
	 * the body angle.
	 */
	@Override
	public float getRotation() {
		return rotation;
	}

	public float getTotalHeight() {
		return totalHeight;
	}

	public float getImageHeight() {
		return fierImage.getHeight();
	}

	public float getImageWidth() {
		return fierImage.getWidth();
	}

	public Body getBody() {
		return body;
	}

	public float getInitialX() {
		return pX;
	}

	public float getInitialY() {
		return pY;
	}

	public float getAllowedMove() {

		return allowedMove;
	}
}
