/*
 * Builds a horizontal wooden beam from a row of repeated wood tiles, backed by one dynamic Box2D
 * box body of the same overall size, and can hang one or two Drone actors from it. The constructor
 * converts the stage position (pX, pY) to physics coordinates, where the 800x480 view is centred
 * on the origin and distances are divided by GameScene.ratioPhysics. act converts back every frame
 * so the drawn group follows the simulated body. addDrones needs the group to be on a stage
 * already, and patrolY reaches only the drones that addDrones created.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Lemn extends Group {

	/**
	 * Both stay null until addDrones creates them, and patrolY skips any that is still null.
	 */
	private Drone drone1, drone2;
	/**
	 * drones is compared with 1 and 2 in addDrones; any other value adds no drone.
	 */
	private float pX, pY, drones;
	private String rope;
	private ArrayList<Image> listImages;
	private Body body;
	private Image lemnImage;

	/**
	 * length is the tile count and must be at least 1, because lemnImage from the loop is read
	 * after it.
	 */
	public Lemn(float pX, float pY, float drones, String rope, int length) {
		this.pX = pX;
		this.pY = pY;
		this.drones = drones;
		this.rope = rope;

		listImages = new ArrayList<Image>();

		float offSetX = 0;

		for (int i = 0; i < length; i++) {
			lemnImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/wood"));
			lemnImage.setPosition(offSetX, 0);

			this.addActor(lemnImage);

			listImages.add(lemnImage);

			// Each tile starts one pixel before the previous one ends, so for length 3 with tiles
			// 50 wide they land at x 0, 49 and 98.
			offSetX += lemnImage.getWidth() - 1;
		}

		// The size uses the full tile width times length, so the three-tile example is 150 wide
		// while its tiles end at 148. The physics box below uses this size.
		this.setSize(length * lemnImage.getWidth(), lemnImage.getHeight());
		this.setPosition(pX, pY);

		// The origin is at the centre so that setRotation in act turns the beam about the same
		// point the body rotates around.
		this.setOrigin(length * lemnImage.getWidth() / 2, lemnImage.getHeight() / 2);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		// Box2D places a body by its centre, so half the size is added to the lower-left corner,
		// then 400 and 240 are subtracted so the screen centre becomes the physics origin.
		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = 4.0f;

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so the size is halved before it is scaled to physics units.
		shape.setAsBox(this.getWidth() / 2 / GameScene.ratioPhysics, this.getHeight() / 2 / GameScene.ratioPhysics);
		fixture.shape = shape;

		body.createFixture(fixture);

		// The fixture keeps its own copy of the shape, so the shape can be disposed once
		// createFixture returns.
		shape.dispose();

		body.setUserData("lemn");

	}

	/**
	 * Builds the same beam without a rope or drone count. addDrones reads rope, so it expects the
	 * other constructor.
	 */
	public Lemn(float pX, float pY, int length) {
		this.pX = pX;
		this.pY = pY;

		listImages = new ArrayList<Image>();

		float offSetX = 0;

		for (int i = 0; i < length; i++) {
			lemnImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/wood"));
			lemnImage.setPosition(offSetX, 0);

			this.addActor(lemnImage);

			listImages.add(lemnImage);

			offSetX += lemnImage.getWidth() - 1;
		}

		this.setSize(length * lemnImage.getWidth(), lemnImage.getHeight());
		this.setPosition(pX, pY);

		this.setOrigin(length * lemnImage.getWidth() / 2, lemnImage.getHeight() / 2);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = 4.0f;

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.getWidth() / 2 / GameScene.ratioPhysics, this.getHeight() / 2 / GameScene.ratioPhysics);
		fixture.shape = shape;

		body.createFixture(fixture);

		shape.dispose();

		body.setUserData("lemn");

	}

	public void addDrones() {
		float offsetDroneY;

		// Sets the drone height above the beam: 80 for short, 160 for medium and 240 for any other
		// rope string.
		if (rope.equals("short"))
			offsetDroneY = 80;
		else if (rope.equals("medium"))
			offsetDroneY = 80 * 2;
		else
			offsetDroneY = 80 * 3;

		// One drone sits over the beam centre with zero offsets. Two drones sit 10 pixels in from
		// each end, each given an x of plus or minus half the width in physics units.
		if (drones == 1) {
			drone1 = new Drone(pX + this.getWidth() / 2, pY + (offsetDroneY), body, 0, 0, rope, 10);

			// getStage must not be null, so the beam has to be on a stage first.
			this.getStage().addActor(drone1);
		} else if (drones == 2) {
			drone1 = new Drone(pX + 10, pY + (offsetDroneY), body, -this.getWidth() / 2 / GameScene.ratioPhysics, 0, rope, 10);
			drone2 = new Drone(pX - 10 + this.getWidth(), pY + (offsetDroneY), body, +this.getWidth() / 2 / GameScene.ratioPhysics, 0, rope, 10);

			this.getStage().addActor(drone1);
			this.getStage().addActor(drone2);
		}
	}

	@Override
	public void act(float delta) {
		// Reverses the constructor's mapping: it scales the body centre back to pixels, subtracts
		// half the size and adds 400 and 240 to get the group's lower-left corner.
		this.setPosition(body.getPosition().x * GameScene.ratioPhysics - this.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - this.getHeight() / 2 + 240);
		this.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}

	public void patrolY(float amount, float patrolSpeedCoef) {
		if (drone1 != null)
			drone1.patrolY(amount, patrolSpeedCoef);

		if (drone2 != null)
			drone2.patrolY(amount, patrolSpeedCoef);
	}

	public Body getBody() {
		return body;
	}
}
