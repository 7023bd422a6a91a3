/*
 * Builds a coloured teleporter actor from atlas images and a star particle effect, backed by two
 * static Box2D bodies in the scene's physics world. The constructor picks the textures by colour,
 * lays out the children and creates both bodies at the group's centre with its rotation. act then
 * re-places both bodies each frame from the group's stage position, so patrol movement and parent
 * rotation carry the physics along. One body is tagged with a string and the other with this
 * instance, which lets contact code reach the teleporter's colour, angle and ballEntered flag.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class Teleportator extends Group{

	public enum Culoare
	{
		ALBASTRU, ROSU, VERDE, MOV;
	}

	private Culoare culoare;

	private Image t1Image, lightImage;
	private float rotation;
	/**
	 * body1 is the full-height plate tagged with a string; body3 is slightly shorter, shifted 0.03
	 * m along its local x axis, tagged with this object, and is the one setDisabled filters.
	 */
	private Body body1, body3;
	/**
	 * Only stored here; other code reads and writes it through isBallEntered and setBallEntered.
	 */
	private boolean ballEntered;

	public Teleportator(Culoare culoare, float pX, float pY, float rotation)
	{
		this.setCuloare(culoare);
		this.rotation = rotation;
		// Each colour maps to a matching teleporter region and light region; t1Image's size then
		// drives the group size, the origin and both physics shapes below.
		if(culoare == Culoare.ALBASTRU)
		{
			t1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("teleporter-albastru"));
			lightImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("luminaAlbastra"));
		}
		else if(culoare == Culoare.ROSU)
		{
			t1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("teleporter-rosu"));
			lightImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("luminaRosie"));
		}
		else if(culoare == Culoare.VERDE)
		{
			t1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("teleporter-verde"));
			lightImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("luminaVerde"));
		}
		else if(culoare == Culoare.MOV)
		{
			t1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("teleporter-mov"));
			lightImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("luminaMov"));
		}
		setPosition(pX, pY);
		// Putting the origin at the image centre makes setRotation turn the group about its
		// middle, which is also where both bodies sit.
		setOrigin(t1Image.getWidth() / 2, t1Image.getHeight() / 2);
		setSize(t1Image.getWidth(), t1Image.getHeight());
		setRotation(rotation);

		lightImage.setPosition(9, -8);
		
		// The light is added after the particles, so it draws on top; its pulse action advances
		// only once it is a child and the group acts.
		animateLumina();

		addActor(t1Image);

		TeleportatorParticles parts2 = new TeleportatorParticles(culoare);
		// TeleportatorParticles never sets a size, so its width and height stay 0 and this places
		// it exactly at the group's centre, where the effect is drawn from.
		parts2.setPosition(getWidth() / 2 - parts2.getWidth() / 2, getHeight() / 2 - parts2.getHeight() / 2);

		addActor(parts2);
		addActor(lightImage);

		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.StaticBody;
		// Bodies sit at the image centre converted to metres; e.g. pX 100 with a 40-wide image and
		// a ratio of 100 gives x = 1.2.
		bodyDef1.position.x = (pX + t1Image.getWidth() / 2) / GameScene2.ratioPhysics;
		bodyDef1.position.y = (pY + t1Image.getHeight() / 2) / GameScene2.ratioPhysics;
		bodyDef1.angle = MathUtils.degreesToRadians * rotation;

		body1 = GameScene2.world.createBody(bodyDef1);
        FixtureDef fixture1 = new FixtureDef();
        PolygonShape shape1 = new PolygonShape();
        // A half-width of 0.02 m makes a 0.04 m-thick plate spanning the full image height.
        shape1.setAsBox(0.02f, t1Image.getHeight() / 2 / GameScene2.ratioPhysics);
        fixture1.shape = shape1;

        body1.createFixture(fixture1);

        shape1.dispose();
        body1.setUserData("teleportator-perete");

        BodyDef bodyDef3 = new BodyDef();
        bodyDef3.type = BodyDef.BodyType.StaticBody;
        bodyDef3.position.x = (pX + t1Image.getWidth() / 2) / GameScene2.ratioPhysics;
        bodyDef3.position.y = (pY + t1Image.getHeight() / 2) / GameScene2.ratioPhysics;
        bodyDef3.angle = MathUtils.degreesToRadians * rotation;

		body3 = GameScene2.world.createBody(bodyDef3);
        FixtureDef fixture3 = new FixtureDef();
        PolygonShape shape3 = new PolygonShape();
        // Five pixels shorter at each end than body1, and shifted 0.03 m along the body's rotated
        // x axis so it sits just beside the plate.
        shape3.setAsBox(0.02f, (t1Image.getHeight() / 2 - 5) / GameScene2.ratioPhysics, new Vector2(0.03f, 0), 0);
        fixture3.shape = shape3;

        body3.createFixture(fixture3);

        shape3.dispose();
        // Storing this instance rather than a string lets contact handling fetch the teleporter
        // straight from the body.
        body3.setUserData(this);
    }

	@Override
	public void act(float delta) {
		// The image centre is converted through every parent transform, so patrol movement and any
		// parent offset are included.
		Vector2 loc = localToStageCoordinates(new Vector2(t1Image.getWidth() / 2, t1Image.getHeight() / 2));
		// The angle adds only this group's and its direct parent's rotation, in radians;
		// getParent() must be non-null, which holds while the group is acted on as a child.
		body1.setTransform(loc.x / GameScene2.ratioPhysics, loc.y / GameScene2.ratioPhysics, (getRotation() + getParent().getRotation()) * MathUtils.degreesToRadians);
		body3.setTransform(loc.x / GameScene2.ratioPhysics, loc.y / GameScene2.ratioPhysics, (getRotation() + getParent().getRotation()) * MathUtils.degreesToRadians);
		super.act(delta);
	}

	public void setDisabled(Timer timer)
	{
		// A fresh Filter also resets category and mask bits to their defaults. Group -1 stops
		// collisions only with fixtures in the same negative group. Group 0 is restored after 0.5
		// s, on the scene's timer, so it ends with the scene. A second call within that window is
		// undone by the first timer.
		Filter f = new Filter();
		f.groupIndex = -1;
		body3.getFixtureList().get(0).setFilterData(f);
		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				Filter f = new Filter();
				f.groupIndex = 0;
				body3.getFixtureList().get(0).setFilterData(f);
			}
		}, 0.5f);
	}

	public void patrolVertical(float distance)
	{
		int coefX = 1;
		int coefY = 1;
		// Moves along the construction angle's direction (cos, sin): rotation 90 and distance 100
		// give dX ≈ 0, dY = 100. It goes out for 4 s and back for 4 s, repeating forever; a second
		// call stacks another motion on top.
		float dX = coefX * distance * MathUtils.cos((rotation / 180 * MathUtils.PI));
		float dY = coefY * distance * MathUtils.sin(rotation / 180 * MathUtils.PI);

		MoveByAction firstMove = new MoveByAction();
		firstMove.setDuration(4f);
		firstMove.setAmount(dX, dY);

		MoveByAction secondMove = new MoveByAction();
		secondMove.setDuration(4f);
		secondMove.setAmount(-dX, -dY);

		SequenceAction sequence = new SequenceAction(firstMove, secondMove);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setCount(RepeatAction.FOREVER);
		repeatAction.setAction(sequence);

		addAction(repeatAction);
	}

	public void patrolHorizontal(float distance)
	{
		int coefX = -1;
		int coefY = 1;
		// Moves perpendicular to the angle, along (-sin, cos): rotation 0 and distance 100 give dX
		// = 0, dY = 100, while rotation 90 gives dX = -100, dY ≈ 0.
		float dX = coefX * distance * MathUtils.sin((rotation / 180 * MathUtils.PI));
		float dY = coefY * distance * MathUtils.cos(rotation / 180 * MathUtils.PI);

		MoveByAction firstMove = new MoveByAction();
		firstMove.setDuration(4f);
		firstMove.setAmount(dX, dY);

		MoveByAction secondMove = new MoveByAction();
		secondMove.setDuration(4f);
		secondMove.setAmount(-dX, -dY);

		SequenceAction sequence = new SequenceAction(firstMove, secondMove);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setCount(RepeatAction.FOREVER);
		repeatAction.setAction(sequence);

		addAction(repeatAction);
	}

	private void animateLumina()
	{
		// The light fades from its current alpha to 0.5 in 0.5 s and back to 1 in 0.5 s, a
		// one-second cycle that never ends.
		AlphaAction firstAction = new AlphaAction();
		firstAction.setDuration(0.5f);
		firstAction.setAlpha(0.5f);

		AlphaAction secondAction = new AlphaAction();
		secondAction.setDuration(0.5f);
		secondAction.setAlpha(1f);

		SequenceAction sequence = new SequenceAction(firstAction, secondAction);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setCount(RepeatAction.FOREVER);
		repeatAction.setAction(sequence);

		lightImage.addAction(repeatAction);
	}

	/**
	 * Returns the stored constructor angle in degrees; it is not updated if setRotation is called
	 * later.
	 */
	public float getAngle()
	{
		return rotation;
	}

	public boolean isBallEntered() {
		return ballEntered;
	}

	public void setBallEntered(boolean ballEntered) {
		this.ballEntered = ballEntered;
	}

	public Culoare getCuloare() {
		return culoare;
	}

	public void setCuloare(Culoare culoare) {
		this.culoare = culoare;
	}

	/**
	 * Exposes the tagged, filterable body3, not the plate body1.
	 */
	public Body getTeleportBody() {
		return body3;
	}
}
