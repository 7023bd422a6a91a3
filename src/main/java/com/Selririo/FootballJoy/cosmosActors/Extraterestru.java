/*
 * Builds a figure from six scene2d images, gives each image its own dynamic Box2D body in
 * CosmosScene.world, and adds a seventh main body whose fixture comes from a separate JSON shape
 * file. Each act call may first hide and deactivate the figure, depending on how far the main body
 * is from the cosmonaut and goal bodies. It then moves every part body with setTransform to its
 * image's pivot and angle, and sets the main body's velocity and spin from the spread of the part
 * bodies' velocities. The constructor must build the images, then the part bodies, then the main
 * body and the actions, because setUnused and setUsed touch all of them.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

/**
 * Group of six limb images, each mirrored by its own dynamic Box2D body, plus one main body whose
 * velocity is driven from the limbs. The alien starts invisible with its bodies inactive,
 * and is switched on and off with setUsed and setUnused.
 */
public class Extraterestru extends Group {
	
	/**
	 * Holds the six part bodies but not mainBody. act reads only their velocities when it drives
	 * mainBody. addBodies fills the list last, after every part body exists.
	 */
	private ArrayList<Body> bodies;

	private Image capImage;
	private Image trunchiImage;
	private Image mana1Image;
	private Image mana2Image;
	private Image picior1Image;
	private Image picior2Image;

	/**
	 * Each part body is kept at the origin point of its matching image, so the image's rotation
	 * about that origin lines up with the body's angle.
	 */
	private Body capBody;
	private Body mana1Body;
	private Body mana2Body;
	private Body picior1Body;
	private Body picior2Body;
	private Body trunchiBody;
	private Body mainBody;

	/**
	 * Built once in createActions and passed to addAction on each setUsed call. setUnused clears
	 * them from the images. trunchiImage gets no swing action.
	 */
	private RepeatAction repeatCap;
	private RepeatAction repeatMana1;
	private RepeatAction repeatMana2;
	private RepeatAction repeatPicior1;
	private RepeatAction repeatPicior2;

	/**
	 * Copied into the fixture filter of all seven bodies. In Box2D, fixtures sharing a negative
	 * group index never collide with each other and fixtures sharing a positive one always do, so
	 * the sign decides whether the parts of one figure hit each other.
	 */
	private short groupIndex;
	/**
	 * Changed only by setUsed and setUnused. The constructor leaves it false through its final
	 * setUnused call.
	 */
	private boolean isUsed = false;

	/**
	 * Used only by createMainBody, for the start position and the fixture scale. The constructor
	 * later replaces the group's own size with the trunchi image's size.
	 */
	private float extraWidth = 196;
	private float extraHeight = 271;

	/**
	 * pX and pY are stage pixels for the group's lower-left corner. That is also the trunchi
	 * image's corner, because that image stays at local (0, 0).
	 */
	public Extraterestru(float pX, float pY, short groupIndex) {
		this.groupIndex = groupIndex;

		this.setPosition(pX, pY);
		this.setSize(extraWidth, extraHeight);

		capImage = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("cap-extra"));
		trunchiImage = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("trunchi-extra"));
		mana1Image = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("mana1-extra"));
		mana2Image = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("mana2-extra"));
		picior1Image = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("picior1-extra"));
		picior2Image = new Image(
				ResourceManager.getInstance().cosmosAtlas
						.findRegion("picior2-extra"));

		// Each origin is the joint a part swings around in createActions: cap at bottom middle,
		// mana1 at bottom right, mana2 at bottom left, picior1 at top right, picior2 at top left,
		// and trunchi at its centre.
		capImage.setOrigin(capImage.getWidth() / 2, 0);
		trunchiImage.setOrigin(trunchiImage.getWidth() / 2,
				trunchiImage.getHeight() / 2);
		mana1Image.setOrigin(mana1Image.getWidth(), 0);
		mana2Image.setOrigin(0, 0);
		picior1Image.setOrigin(picior1Image.getWidth(),
				picior1Image.getHeight());
		picior2Image.setOrigin(0, picior2Image.getHeight());

		// Positions are group-local pixels with the trunchi image at (0, 0). The cap is centred
		// over the trunchi, moved 10 px left, and starts 15 px below the trunchi's top edge, so
		// the two overlap. mana1's right edge sits 10 px inside the trunchi's left edge.
		capImage.setPosition(trunchiImage.getWidth() / 2
				- capImage.getWidth() / 2 - 10, trunchiImage.getHeight() - 15);
		mana1Image.setPosition(10 - mana1Image.getWidth(),
				trunchiImage.getHeight() / 2 + 10);
		mana2Image.setPosition(trunchiImage.getWidth() - 10,
				trunchiImage.getHeight() / 2 + 10);
		// Both legs end with their top edge at y = 20, which is 20 px above the trunchi's bottom.
		// picior1's right edge is 23 px right of the trunchi's left edge, and picior2's left edge
		// is 15 px left of its right edge.
		picior1Image.setPosition(23 - picior1Image.getWidth(), 20
				- picior1Image.getHeight());
		picior2Image.setPosition(trunchiImage.getWidth() - 15, 20
				- picior2Image.getHeight());

		// Replaces the 196 x 271 size set above with the trunchi image's size, so the group's
		// bounds cover only the trunchi.
		this.setBounds(this.getX(), this.getY(), trunchiImage.getWidth(),
				trunchiImage.getHeight());

		// Group rotation and scale pivot on the trunchi's centre. act adds this rotation to each
		// part's own rotation when it angles the bodies.
		this.setOrigin(trunchiImage.getWidth() / 2, trunchiImage.getHeight()
				/ 2);

		// Children draw in the order they are added, so trunchi goes first and the other parts
		// draw over it.
		this.addActor(trunchiImage);
		this.addActor(capImage);
		this.addActor(mana1Image);
		this.addActor(mana2Image);
		this.addActor(picior1Image);
		this.addActor(picior2Image);

		// These read the image positions set above. They must run before setUnused, which
		// dereferences every body and clears the image actions.
		addBodies();
		createMainBody();
		createActions();

		// Hidden, with its bodies inactive, until setUsed. Children inherit the parent's alpha when
		// drawn.
		this.setUnused();
	}

	/**
	 * Restores full alpha, which the children inherit, starts the five swing actions, and
	 * reactivates all seven bodies so they take part in the world step again.
	 */
	public void setUsed() {
		isUsed = true;
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 1.0f);
		capImage.addAction(repeatCap);
		mana1Image.addAction(repeatMana1);
		mana2Image.addAction(repeatMana2);
		picior1Image.addAction(repeatPicior1);
		picior2Image.addAction(repeatPicior2);

		mainBody.setActive(true);
		capBody.setActive(true);
		mana1Body.setActive(true);
		mana2Body.setActive(true);
		picior1Body.setActive(true);
		picior2Body.setActive(true);
		trunchiBody.setActive(true);
	}

	/**
	 * Inactive Box2D bodies are left out of collisions and stepping but keep their place, so act
	 * can still move them with setTransform. Alpha zero hides the figure, but scene2d still calls
	 * act, so the distance checks and body transforms keep running while the figure is unused.
	 */
	public void setUnused() {
		isUsed = false;
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0.0f);
		capImage.clearActions();
		trunchiImage.clearActions();
		mana1Image.clearActions();
		mana2Image.clearActions();
		picior1Image.clearActions();
		picior2Image.clearActions();

		mainBody.setActive(false);
		capBody.setActive(false);
		mana1Body.setActive(false);
		mana2Body.setActive(false);
		picior1Body.setActive(false);
		picior2Body.setActive(false);
		trunchiBody.setActive(false);
	}

	public boolean isUsed() {
		return isUsed;
	}

	/**
	 * Returns the main body, not a part body. act measures both distances from this body.
	 */
	public Body getBody() {
		return mainBody;
	}

	/**
	 * Every swing first turns from the image's current rotation to the first angle, then moves
	 * between the two limits forever. mana1 and mana2 take 4 s a cycle and picior1 and picior2
	 * take 6 s. picior2 goes to +10 degrees first, so the two legs swing in opposite phase.
	 */
	private void createActions() {
		// cap
		RotateToAction rotateTo1Cap = new RotateToAction();
		rotateTo1Cap.setDuration(1.5f);
		rotateTo1Cap.setRotation(-10);

		RotateToAction rotateTo2Cap = new RotateToAction();
		rotateTo2Cap.setDuration(1.5f);
		rotateTo2Cap.setRotation(10);

		SequenceAction sequence = new SequenceAction(rotateTo1Cap, rotateTo2Cap);
		repeatCap = new RepeatAction();
		repeatCap.setAction(sequence);
		// Repeats forever. Each cap cycle is 1.5 s + 1.5 s = 3 s.
		repeatCap.setCount(RepeatAction.FOREVER);

		// mana1
		RotateToAction rotateTo1Mana1 = new RotateToAction();
		rotateTo1Mana1.setDuration(2.0f);
		rotateTo1Mana1.setRotation(-10);

		RotateToAction rotateTo2Mana1 = new RotateToAction();
		rotateTo2Mana1.setDuration(2.0f);
		rotateTo2Mana1.setRotation(10);

		SequenceAction sequence1 = new SequenceAction(rotateTo1Mana1,
				rotateTo2Mana1);
		repeatMana1 = new RepeatAction();
		repeatMana1.setAction(sequence1);
		repeatMana1.setCount(RepeatAction.FOREVER);

		// mana2
		RotateToAction rotateTo1Mana2 = new RotateToAction();
		rotateTo1Mana2.setDuration(2.0f);
		rotateTo1Mana2.setRotation(-10);

		RotateToAction rotateTo2Mana2 = new RotateToAction();
		rotateTo2Mana2.setDuration(2.0f);
		rotateTo2Mana2.setRotation(10);

		SequenceAction sequence2 = new SequenceAction(rotateTo1Mana2,
				rotateTo2Mana2);
		repeatMana2 = new RepeatAction();
		repeatMana2.setAction(sequence2);
		repeatMana2.setCount(RepeatAction.FOREVER);

		// picior1
		RotateToAction rotateTo1Picior1 = new RotateToAction();
		rotateTo1Picior1.setDuration(3.0f);
		rotateTo1Picior1.setRotation(-10);

		RotateToAction rotateTo2Picior1 = new RotateToAction();
		rotateTo2Picior1.setDuration(3.0f);
		rotateTo2Picior1.setRotation(10);

		SequenceAction sequence3 = new SequenceAction(rotateTo1Picior1,
				rotateTo2Picior1);
		repeatPicior1 = new RepeatAction();
		repeatPicior1.setAction(sequence3);
		repeatPicior1.setCount(RepeatAction.FOREVER);

		// picior2
		RotateToAction rotateTo1Picior2 = new RotateToAction();
		rotateTo1Picior2.setDuration(3.0f);
		rotateTo1Picior2.setRotation(10);

		RotateToAction rotateTo2Picior2 = new RotateToAction();
		rotateTo2Picior2.setDuration(3.0f);
		rotateTo2Picior2.setRotation(-10);

		SequenceAction sequence4 = new SequenceAction(rotateTo1Picior2,
				rotateTo2Picior2);
		repeatPicior2 = new RepeatAction();
		repeatPicior2.setAction(sequence4);
		repeatPicior2.setCount(RepeatAction.FOREVER);
	}

	/**
	 * Places the main body at the centre of the 196 x 271 box, in world units, and gives it a
	 * random start angle. MathUtils.random(360) yields a whole number from 0 to 360, so a result
	 * of 90 becomes about 1.571 rad.
	 */
	private void createMainBody() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.x = (this.getX() + extraWidth / 2 - 400) / CosmosScene.ratioPhysics;
		bodyDef.position.y = (this.getY() + this.extraHeight / 2 - 240) / CosmosScene.ratioPhysics;
		bodyDef.angle = MathUtils.degreesToRadians * MathUtils.random(360);

		mainBody = CosmosScene.world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.filter.groupIndex = groupIndex;

		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/extraterestru.json"));
		// The scale is 196 / 7 = 28 px times the group's scaleX, then divided by ratioPhysics.
		// scaleX is still the default 1 here, so the scale is 28 / ratioPhysics.
		bodyEditorLoader
				.attachFixture(
						mainBody,
						"Name",
						fixtureDef,
						this.extraWidth / 7 * this.getScaleX() / CosmosScene.ratioPhysics);

		mainBody.createFixture(fixtureDef);
		// All seven bodies carry this actor as user data, so code reading any one of them gets the
		// same figure back.
		mainBody.setUserData(this);
		// These dampings act during each world step on the velocity that act assigned just before.
		mainBody.setLinearDamping(0.6f);
		mainBody.setAngularDamping(0.3f);
	}

	/**
	 * Each part body starts at the stage position of its image's origin, shifted by the fixed
	 * offsets and divided by ratioPhysics, which is where act will later place it. The group has
	 * no rotation yet, so the plain sum of group and image positions gives that point.
	 */
	private void addBodies() {

		bodies = new ArrayList<Body>();

		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyType.DynamicBody;
		bodyDef1.position.x = (this.getX() + capImage.getX()
				+ capImage.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		bodyDef1.position.y = (this.getY() + capImage.getY() - 240) / CosmosScene.ratioPhysics;

		capBody = CosmosScene.world.createBody(bodyDef1);

		FixtureDef fixtureDef1 = new FixtureDef();
		fixtureDef1.filter.groupIndex = groupIndex;
		// All six parts use friction 0.1 and density 5. Each shape is scaled by its own image's
		// width in world units, with scaleX still 1.
		fixtureDef1.friction = 0.1f;
		fixtureDef1.density = 5.0f;

		BodyEditorLoader bodyEditorLoader1 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/capExtra.json"));
		bodyEditorLoader1.attachFixture(capBody, "Name", fixtureDef1,
				capImage.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);

		capBody.createFixture(fixtureDef1);
		capBody.setUserData(this);
		// Angular damping of 100 makes any spin a part gains in a world step die out almost at
		// once. act then overwrites the angle anyway.
		capBody.setAngularDamping(100);
		capBody.setLinearDamping(1.0f);

		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.type = BodyType.DynamicBody;
		bodyDef2.position.x = (this.getX() + trunchiImage.getX()
				+ trunchiImage.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		bodyDef2.position.y = (this.getY() + trunchiImage.getY()
				+ trunchiImage.getHeight() / 2 - 240) / CosmosScene.ratioPhysics;

		trunchiBody = CosmosScene.world.createBody(bodyDef2);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.filter.groupIndex = groupIndex;
		fixtureDef2.friction = 0.1f;
		fixtureDef2.density = 5.0f;

		BodyEditorLoader bodyEditorLoader2 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/trunchiExtra.json"));
		bodyEditorLoader2.attachFixture(trunchiBody, "Name", fixtureDef2,
				trunchiImage.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);

		trunchiBody.createFixture(fixtureDef2);
		trunchiBody.setUserData(this);
		trunchiBody.setAngularDamping(100);
		trunchiBody.setLinearDamping(1.0f);

		BodyDef bodyDef3 = new BodyDef();
		bodyDef3.type = BodyType.DynamicBody;
		bodyDef3.position.x = (this.getX() + mana1Image.getX()
				+ mana1Image.getWidth() - 400) / CosmosScene.ratioPhysics;
		bodyDef3.position.y = (this.getY() + mana1Image.getY() - 240) / CosmosScene.ratioPhysics;

		mana1Body = CosmosScene.world.createBody(bodyDef3);

		FixtureDef fixtureDef3 = new FixtureDef();
		fixtureDef3.filter.groupIndex = groupIndex;
		fixtureDef3.friction = 0.1f;
		fixtureDef3.density = 5.0f;

		BodyEditorLoader bodyEditorLoader3 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/mana1Extra.json"));
		bodyEditorLoader3.attachFixture(mana1Body, "Name", fixtureDef3,
				mana1Image.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);
		mana1Body.createFixture(fixtureDef3);
		mana1Body.setUserData(this);
		mana1Body.setAngularDamping(100);
		mana1Body.setLinearDamping(1.0f);

		BodyDef bodyDef4 = new BodyDef();
		bodyDef4.type = BodyType.DynamicBody;
		bodyDef4.position.x = (this.getX() + mana2Image.getX() - 400) / CosmosScene.ratioPhysics;
		bodyDef4.position.y = (this.getY() + mana2Image.getY() - 240) / CosmosScene.ratioPhysics;

		mana2Body = CosmosScene.world.createBody(bodyDef4);

		FixtureDef fixtureDef4 = new FixtureDef();
		fixtureDef4.filter.groupIndex = groupIndex;
		fixtureDef4.friction = 0.1f;
		fixtureDef4.density = 5.0f;

		BodyEditorLoader bodyEditorLoader4 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/mana2Extra.json"));
		bodyEditorLoader4.attachFixture(mana2Body, "Name", fixtureDef4,
				mana2Image.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);

		mana2Body.createFixture(fixtureDef4);
		mana2Body.setUserData(this);
		mana2Body.setAngularDamping(100);
		mana2Body.setLinearDamping(1.0f);

		BodyDef bodyDef5 = new BodyDef();
		bodyDef5.type = BodyType.DynamicBody;
		bodyDef5.position.x = (this.getX() + picior1Image.getX()
				+ picior1Image.getWidth() - 400) / CosmosScene.ratioPhysics;
		bodyDef5.position.y = (this.getY() + picior1Image.getY()
				+ picior1Image.getHeight() - 240) / CosmosScene.ratioPhysics;

		picior1Body = CosmosScene.world.createBody(bodyDef5);

		FixtureDef fixtureDef5 = new FixtureDef();
		fixtureDef5.filter.groupIndex = groupIndex;
		fixtureDef5.friction = 0.1f;
		fixtureDef5.density = 5.0f;

		BodyEditorLoader bodyEditorLoader5 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/picior1Extra.json"));
		bodyEditorLoader5.attachFixture(picior1Body, "Name", fixtureDef5,
				picior1Image.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);

		picior1Body.createFixture(fixtureDef5);
		picior1Body.setUserData(this);
		picior1Body.setAngularDamping(100);
		picior1Body.setLinearDamping(1.0f);

		BodyDef bodyDef6 = new BodyDef();
		bodyDef6.type = BodyType.DynamicBody;
		bodyDef6.position.x = (this.getX() + picior2Image.getX() - 400) / CosmosScene.ratioPhysics;
		bodyDef6.position.y = (this.getY() + picior2Image.getY()
				+ picior2Image.getHeight() - 240) / CosmosScene.ratioPhysics;

		picior2Body = CosmosScene.world.createBody(bodyDef6);

		FixtureDef fixtureDef6 = new FixtureDef();
		fixtureDef6.filter.groupIndex = groupIndex;
		fixtureDef6.friction = 0.1f;
		fixtureDef6.density = 5.0f;

		BodyEditorLoader bodyEditorLoader6 = new BodyEditorLoader(
				Gdx.files
						.internal("gfx/cosmos/extraterestru-fixtures/picior2Extra.json"));
		bodyEditorLoader6.attachFixture(picior2Body, "Name", fixtureDef6,
				picior2Image.getWidth() * this.getScaleX() / CosmosScene.ratioPhysics);

		picior2Body.createFixture(fixtureDef6);
		picior2Body.setUserData(this);
		picior2Body.setAngularDamping(100);
		picior2Body.setLinearDamping(1.0f);

		// This order is only the order in which act visits the bodies. It does not change the
		// extremes act finds.
		bodies.add(capBody);
		bodies.add(mana1Body);
		bodies.add(mana2Body);
		bodies.add(picior1Body);
		bodies.add(picior2Body);
		bodies.add(trunchiBody);
	}

	/**
	 * Runs once per frame. Distances are in world units between body positions, not between actor
	 * positions.
	 */
	@Override
	public void act(float delta) {
		float distance = Vector2.dst(getBody().getPosition().x,
				getBody().getPosition().y,
				CosmosScene.cosmonaut.getBody().getPosition().x,
				CosmosScene.cosmonaut.getBody().getPosition().y);
		
		float distanceToGoal = Vector2.dst(getBody().getPosition().x,
				getBody().getPosition().y,
				CosmosScene.poarta.getBody().getPosition().x,
				CosmosScene.poarta.getBody().getPosition().y);

		// Being 15 or more from the cosmonaut and 5 or more from the goal hides and deactivates
		// the figure. For example, distance 16 and distanceToGoal 4 passes neither test, so the
		// figure stays active. Neither test returns, so the rest of act still runs after
		// setUnused.
		if (distance >= 15 && distanceToGoal >= 5) {
			setUnused();
		}
		
		// Close to the goal but far from the cosmonaut also hides the figure, but only while the
		// PoartaCosmos flag is set. For example, distance 12 and distanceToGoal 1.5 with the flag
		// true calls setUnused.
		if(distanceToGoal <= 2 && distance >= 10 && PoartaCosmos.checkObjectsNearBy)
			setUnused();

		// part bodies follow their images: stage pixels to world meters

		// cap
		Vector2 v = capImage.localToStageCoordinates(new Vector2(capImage
				.getWidth() / 2, 0));
		// Converts the image pivot in stage coordinates to meters, and the summed degrees to
		// radians (MathUtils.degreesToRadians is pi / 180). The rotation read here is the one before this frame's
		// actions run in super.act.
		capBody.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(capImage.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// mana1
		v = mana1Image.localToStageCoordinates(new Vector2(mana1Image
				.getWidth(), 0));
		// Each part is sampled at the same local point used as its origin. That point stays fixed
		// while the image rotates, so the body's position changes only when the group moves or
		// turns.
		mana1Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(mana1Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// mana2
		v = mana2Image.localToStageCoordinates(new Vector2(0, 0));
		mana2Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(mana2Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// picior1
		v = picior1Image.localToStageCoordinates(new Vector2(picior1Image
				.getWidth(), picior1Image.getHeight()));
		picior1Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(picior1Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// picior2
		v = picior2Image.localToStageCoordinates(new Vector2(0, picior2Image
				.getHeight()));
		picior2Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(picior2Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// trunchi
		v = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage
				.getWidth() / 2, trunchiImage.getHeight() / 2));
		// trunchi has no action, so its angle is only the group's rotation.
		trunchiBody.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics,
				(trunchiImage.getRotation() + this.getRotation()) * MathUtils.degreesToRadians);

		// Starting all four at zero means each max is never below zero and each min never above
		// it, so zero always lies inside the range.
		float vXMax = 0, vYMax = 0, vXMin = 0, vYMin = 0;

		for (Body b : bodies) {
			// Each speed is tripled before it is compared with the tripled extreme kept so far.
			if (b.getLinearVelocity().x * 3 > vXMax)
				vXMax = b.getLinearVelocity().x * 3;

			if (b.getLinearVelocity().y * 3 > vYMax)
				vYMax = b.getLinearVelocity().y * 3;

			if (b.getLinearVelocity().x * 3 < vXMin)
				vXMin = b.getLinearVelocity().x * 3;

			if (b.getLinearVelocity().y * 3 < vYMin)
				vYMin = b.getLinearVelocity().y * 3;
		}

		// Takes the midpoint of the tripled range. For example, x speeds 2, -1 and 0.5 triple to
		// 6, -3 and 1.5, giving a max of 6, a min of -3 and vX = 1.5. If the speeds were only 1
		// and 2, the min stays 0 and vX is 3. With every part still, the main body is stopped.
		float vX = (vXMax + vXMin) / 2;
		float vY = (vYMax + vYMin) / 2;

		// Replaces the main body's velocity rather than adding to it, so whatever the last world
		// step gave it is discarded. Spin is the mean of vX and vY, used as radians per second: vX
		// 1.5 and vY 0.5 give 1.0.
		mainBody.setLinearVelocity(vX, vY);
		mainBody.setAngularVelocity((vX + vY) / 2);

		super.act(delta);
	}
}
