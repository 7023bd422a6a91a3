/*
 * Builds an alien figure as a scene2d Group of six images (cap, trunchi, two mana, two picior
 * wheels) and gives each image its own dynamic Box2D body in CosmosScene.world, plus one main body
 * for the whole figure. The constructor lays the images out around the trunchi image, creates the
 * part bodies and then the main body, builds looping rotation actions, and leaves everything
 * hidden and inactive. setUsed and setUnused switch visibility, animation and all seven bodies
 * together. Each frame, act may switch the figure off based on distance, moves every part body
 * onto its image's pivot, and drives the main body from the part bodies' velocities.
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

public class Extraterestru2 extends Group {
    /**
     * mainBody stands for the whole figure and is the one getBody returns; the other six follow
     * their images and are also listed in bodies.
     */
    private Body mainBody, mana1Body, mana2Body, picior1Body, picior2Body, capBody, trunchiBody;
    private Image capImage, trunchiImage, mana1Image, mana2Image, picior1Image, picior2Image;
    /**
     * Built once in createActions and added again on each setUsed call, so every activation reuses
     * the same action objects.
     */
    private RepeatAction repeatCap, repeatMana1, repeatMana2, repeatPicior1, repeatPicior2;
    private boolean isUsed = false;
    /**
     * Still used for the main body's placement and fixture scale after setBounds has replaced the
     * actor's size with the trunchi image's size.
     */
    private float extraWidth = 200, extraHeight = 230;
    /**
     * Copied into every fixture's filter. In Box2D, fixtures sharing a negative group index never
     * collide with each other, and fixtures sharing a positive one always do.
     */
    private short groupIndex;
    /**
     * Holds only the six part bodies, not mainBody; act scans this list for velocity extremes.
     */
    private ArrayList<Body> bodies;

    public Extraterestru2(float pX, float pY, short groupIndex)
	{
		this.groupIndex = groupIndex;
		
		this.setPosition(pX, pY);
		// Temporary size only, because setBounds below resets width and height to the trunchi
		// image's dimensions.
		this.setSize(extraWidth, extraHeight);
		
		this.capImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("cap-extra2"));
		this.trunchiImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("trunchi-extra2"));
		this.mana1Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana1-extra2"));
		this.mana2Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana2-extra2"));
		this.picior1Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("roata-extra2"));
		this.picior2Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("roata-extra2"));
		
		// Each origin is the part's pivot. addBodies places the bodies at these same points, and
		// act reads them back with localToStageCoordinates, so changing an origin means changing
		// all three places.
		capImage.setOrigin(capImage.getWidth() / 2, 0);
		trunchiImage.setOrigin(trunchiImage.getWidth() / 2, trunchiImage.getHeight() / 2);
		mana1Image.setOrigin(mana1Image.getWidth(), 0);
		mana2Image.setOrigin(0, 0);
		picior1Image.setOrigin(picior1Image.getWidth() / 2, picior1Image.getHeight() / 2);
		picior2Image.setOrigin(picior2Image.getWidth() / 2, picior2Image.getHeight() / 2);
		
		// Centres cap horizontally over trunchi and lowers it by 10 px so the two images overlap.
		capImage.setPosition(trunchiImage.getWidth() / 2 - capImage.getWidth() / 2, trunchiImage.getHeight() - 10);
		// Puts mana1's right edge at x = 20, so its origin (right, bottom) lands 20 px inside
		// trunchi's left edge. For example, a 60 px wide image gets x = -40, with the pivot at
		// (20, h/2 + 15).
		mana1Image.setPosition(20 - mana1Image.getWidth(), trunchiImage.getHeight() / 2 + 15); 
		mana2Image.setPosition(trunchiImage.getWidth() - 20, trunchiImage.getHeight() / 2 + 15);
		// Puts the wheel's right and top edges at 45 px. For example, a 50×50 wheel spans -5..45,
		// so its centre pivot is at (20, 20).
		picior1Image.setPosition(45 - picior1Image.getWidth(), 45 - picior1Image.getHeight());
		picior2Image.setPosition(trunchiImage.getWidth() - 45, 45 - picior2Image.getHeight());
		
		// Keeps the current x and y but sizes the group to trunchi. The origin then sits at
		// trunchi's centre, so group rotation and scale pivot there.
		this.setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
		this.setOrigin(trunchiImage.getWidth() / 2, trunchiImage.getHeight() / 2);
		
		// Adding order is drawing order: picior1 is drawn behind trunchi, and picior2 is drawn in
		// front of everything.
		this.addActor(picior1Image);
		this.addActor(trunchiImage);
		this.addActor(capImage);
		this.addActor(mana1Image);
		this.addActor(mana2Image);
		this.addActor(picior2Image);
		
		// Must run after the images are positioned, because the body positions are read from them.
		// Both body-creating calls must also precede setUnused, which deactivates those bodies.
		addBodies();
		createMainBody();

		createActions();
		// Starts invisible, with its bodies inactive until setUsed is called.
		this.setUnused();
	}
	
	public void setUsed()
	{
		this.isUsed = true;
		// Changes only alpha, so any tint already set on the group is kept.
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 1);
		// trunchi gets no animation; only the five jointed parts rock.
		this.capImage.addAction(repeatCap);
		this.mana1Image.addAction(repeatMana1);
		this.mana2Image.addAction(repeatMana2);
		this.picior1Image.addAction(repeatPicior1);
		this.picior2Image.addAction(repeatPicior2);
		
		// Inactive bodies take no part in collisions or simulation, so the figure only interacts
		// while in use.
		this.mainBody.setActive(true);
		this.capBody.setActive(true);
		this.mana1Body.setActive(true);
		this.mana2Body.setActive(true);
		this.picior1Body.setActive(true);
		this.picior2Body.setActive(true);
		this.trunchiBody.setActive(true);
	}
	
	public void setUnused()
	{
		this.isUsed = false;
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0);
		// Clearing actions stops the rocking but does not reset rotations, so the parts stay at
		// whatever angle they had reached.
		this.capImage.clearActions();
		this.trunchiImage.clearActions();
		this.mana1Image.clearActions();
		this.mana2Image.clearActions();
		this.picior1Image.clearActions();
		this.picior2Image.clearActions();
		
		this.mainBody.setActive(false);
		this.capBody.setActive(false);
		this.mana1Body.setActive(false);
		this.mana2Body.setActive(false);
		this.picior1Body.setActive(false);
		this.picior2Body.setActive(false);
		this.trunchiBody.setActive(false);
	}
	
	public boolean isUsed()
	{
		return this.isUsed;
	}
	
	public Body getBody()
	{
		return this.mainBody;
	}
	
	/**
	 * Every RotateToAction targets an absolute angle, so the first step of each cycle starts from
	 * the image's current rotation.
	 */
	private void createActions()
	{
		RotateToAction capStart = new RotateToAction();
		capStart.setDuration(1.5f);
		capStart.setRotation(-10);
		
		RotateToAction capEnd = new RotateToAction();
		capEnd.setDuration(1.5f);
		capEnd.setRotation(10);
		
		SequenceAction capSequence = new SequenceAction(capStart, capEnd);
		
		repeatCap = new RepeatAction();
		repeatCap.setAction(capSequence);
		// Repeats forever. Rotations are absolute, so the head rocks between -10 and
		// 10 degrees in a 3 s cycle.
		repeatCap.setCount(RepeatAction.FOREVER);
		
		// The mana arms swing between -10 and 10 degrees over a 4 s cycle, a little slower than
		// cap.
		RotateToAction mana1Start = new RotateToAction();
		mana1Start.setDuration(2f);
		mana1Start.setRotation(-10);
		
		RotateToAction mana1End = new RotateToAction();
		mana1End.setDuration(2f);
		mana1End.setRotation(10);
		
		SequenceAction mana1Sequence = new SequenceAction(mana1Start, mana1End);
		
		repeatMana1 = new RepeatAction();
		repeatMana1.setAction(mana1Sequence);
		repeatMana1.setCount(RepeatAction.FOREVER);
		
		RotateToAction mana2Start = new RotateToAction();
		mana2Start.setDuration(2f);
		mana2Start.setRotation(-10);
		
		RotateToAction mana2End = new RotateToAction();
		mana2End.setDuration(2f);
		mana2End.setRotation(10);
		
		SequenceAction mana2Sequence = new SequenceAction(mana2Start, mana2End);
		
		repeatMana2 = new RepeatAction();
		repeatMana2.setAction(mana2Sequence);
		repeatMana2.setCount(RepeatAction.FOREVER);
		
		// The two wheels mirror each other: picior1 goes from -10 back to 0 and picior2 from 10
		// back to 0, each over a 6 s cycle.
		RotateToAction picior1Start = new RotateToAction();
		picior1Start.setDuration(3f);
		picior1Start.setRotation(-10);
		
		RotateToAction picior1End = new RotateToAction();
		picior1End.setDuration(3f);
		picior1End.setRotation(0);
		
		SequenceAction picior1Sequence = new SequenceAction(picior1Start, picior1End);
		
		repeatPicior1 = new RepeatAction();
		repeatPicior1.setAction(picior1Sequence);
		repeatPicior1.setCount(RepeatAction.FOREVER);
		
		RotateToAction picior2Start = new RotateToAction();
		picior2Start.setDuration(3f);
		picior2Start.setRotation(10);
		
		RotateToAction picior2End = new RotateToAction();
		picior2End.setDuration(3f);
		picior2End.setRotation(0);
		
		SequenceAction picior2Sequence = new SequenceAction(picior2Start, picior2End);
		
		repeatPicior2 = new RepeatAction();
		repeatPicior2.setAction(picior2Sequence);
		repeatPicior2.setCount(RepeatAction.FOREVER);
	}
	
	private void createMainBody()
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		// Converts stage pixels to world units by shifting (400, 240) to the origin, then dividing
		// by ratioPhysics. For example, with the group at (300, 125): (300 + 100 - 400, 125 + 115
		// - 240) = (0, 0).
		bodyDef.position.x = (this.getX() + extraWidth / 2 - 400) / CosmosScene.ratioPhysics;
		bodyDef.position.y = (this.getY() + extraHeight / 2 - 240) / CosmosScene.ratioPhysics;
		// MathUtils.random(360) returns a whole number of degrees from 0 to 360 inclusive, which
		// is then converted to radians.
		bodyDef.angle = MathUtils.degreesToRadians * MathUtils.random(360);
		
		mainBody = CosmosScene.world.createBody(bodyDef);
		
		FixtureDef fixtureDef = new FixtureDef();
		// The main body shares groupIndex with the part bodies, so it follows the same
		// collision-group rule.
		fixtureDef.filter.groupIndex = groupIndex;
		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru-fixtures/extraterestru.json"));
		
		// The loaded shape is scaled to (200 / 7) × scaleX pixels, about 28.6 px at scale 1, then
		// converted to world units.
		bodyEditorLoader.attachFixture(mainBody, "Name", fixtureDef, ((extraWidth / 7) * this.getScaleX()) / CosmosScene.ratioPhysics);

		mainBody.createFixture(fixtureDef);
		mainBody.setUserData(this);
		// Damping slows the body whenever act is not setting its velocity.
		mainBody.setLinearDamping(0.6f); 
		mainBody.setAngularDamping(0.3f);
	}
	
	/**
	 * Each part body starts at the stage position of its image's pivot, converted with the same
	 * (400, 240) shift and ratioPhysics division used in createMainBody.
	 */
	private void addBodies()
	{
		bodies = new ArrayList<Body>();
		
		BodyDef capBodyDef = new BodyDef();
		capBodyDef.type = BodyType.DynamicBody;
		// Cap's pivot is its bottom centre, matching its image origin.
		capBodyDef.position.x = (this.getX() + capImage.getX() + capImage.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		capBodyDef.position.y = (this.getY() + capImage.getY() - 240) / CosmosScene.ratioPhysics;

		capBody = CosmosScene.world.createBody(capBodyDef);

		FixtureDef capFixtureDef = new FixtureDef();
		capFixtureDef.filter.groupIndex = groupIndex;

		capFixtureDef.friction = 0.1f;
		capFixtureDef.density = 5;

		BodyEditorLoader capLoader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/cap-extra2.json"));

		// Scales the loaded outline by the image width in world units, so the physics shape
		// matches the drawn image at the current scale.
		capLoader.attachFixture(capBody, "Name", capFixtureDef, (capImage.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		capBody.createFixture(capFixtureDef);
		capBody.setUserData(this);
		// An angular damping of 100 strongly resists spin. The parts' angles are in any case
		// overwritten from their images every frame in act.
		capBody.setAngularDamping(100f);
		capBody.setLinearDamping(1f);
		
		BodyDef trunchiBodyDef = new BodyDef();
		trunchiBodyDef.type = BodyType.DynamicBody;
		trunchiBodyDef.position.x = (this.getX() + trunchiImage.getX() + trunchiImage.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		trunchiBodyDef.position.y = (this.getY() + trunchiImage.getY() + trunchiImage.getHeight() / 2 - 240) / CosmosScene.ratioPhysics;

		trunchiBody = CosmosScene.world.createBody(trunchiBodyDef);

		FixtureDef trunchiFixtureDef = new FixtureDef();
		trunchiFixtureDef.filter.groupIndex = groupIndex;

		trunchiFixtureDef.friction = 0.1f;
		trunchiFixtureDef.density = 5;

		BodyEditorLoader trunchiLoader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/trunchi-extra2.json"));

		trunchiLoader.attachFixture(trunchiBody, "Name", trunchiFixtureDef, (trunchiImage.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		trunchiBody.createFixture(trunchiFixtureDef);
		trunchiBody.setUserData(this);
		trunchiBody.setAngularDamping(100f);
		trunchiBody.setLinearDamping(1f);
		
		BodyDef mana1BodyDef = new BodyDef();
		mana1BodyDef.type = BodyType.DynamicBody;
		// mana1's pivot is the image's bottom-right corner, matching its origin.
		mana1BodyDef.position.x = (this.getX() + mana1Image.getX() + mana1Image.getWidth() - 400) / CosmosScene.ratioPhysics;
		mana1BodyDef.position.y = (this.getY() + mana1Image.getY() - 240) / CosmosScene.ratioPhysics;

		mana1Body = CosmosScene.world.createBody(mana1BodyDef);

		FixtureDef mana1FixtureDef = new FixtureDef();
		mana1FixtureDef.filter.groupIndex = groupIndex;

		mana1FixtureDef.friction = 0.1f;
		mana1FixtureDef.density = 5;

		BodyEditorLoader mana1Loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/mana1-extra2.json"));

		mana1Loader.attachFixture(mana1Body, "Name", mana1FixtureDef, (mana1Image.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		mana1Body.createFixture(mana1FixtureDef);
		mana1Body.setUserData(this);
		mana1Body.setAngularDamping(100f);
		mana1Body.setLinearDamping(1f);
		
		BodyDef mana2BodyDef = new BodyDef();
		mana2BodyDef.type = BodyType.DynamicBody;
		// mana2's pivot is its bottom-left corner, the image's local (0, 0).
		mana2BodyDef.position.x = (this.getX() + mana2Image.getX() - 400) / CosmosScene.ratioPhysics;
		mana2BodyDef.position.y = (this.getY() + mana2Image.getY() - 240) / CosmosScene.ratioPhysics;

		mana2Body = CosmosScene.world.createBody(mana2BodyDef);

		FixtureDef mana2FixtureDef = new FixtureDef();
		mana2FixtureDef.filter.groupIndex = groupIndex;

		mana2FixtureDef.friction = 0.1f;
		mana2FixtureDef.density = 5;

		BodyEditorLoader mana2Loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/mana2-extra2.json"));

		mana2Loader.attachFixture(mana2Body, "Name", mana2FixtureDef, (mana2Image.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		mana2Body.createFixture(mana2FixtureDef);
		mana2Body.setUserData(this);
		mana2Body.setAngularDamping(100f);
		mana2Body.setLinearDamping(1f);
		
		BodyDef picior1BodyDef = new BodyDef();
		picior1BodyDef.type = BodyType.DynamicBody;
		// Wheels pivot at their centres.
		picior1BodyDef.position.x = (this.getX() + picior1Image.getX() + picior1Image.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		picior1BodyDef.position.y = (this.getY() + picior1Image.getY() + picior1Image.getHeight() / 2  - 240) / CosmosScene.ratioPhysics;

		picior1Body = CosmosScene.world.createBody(picior1BodyDef);

		FixtureDef picior1FixtureDef = new FixtureDef();
		picior1FixtureDef.filter.groupIndex = groupIndex;

		picior1FixtureDef.friction = 0.1f;
		picior1FixtureDef.density = 5;

		// Both wheels load the same outline file, because they use the same texture region.
		BodyEditorLoader picior1Loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/roata-extra2.json"));

		picior1Loader.attachFixture(picior1Body, "Name", picior1FixtureDef, (picior1Image.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		picior1Body.createFixture(picior1FixtureDef);
		picior1Body.setUserData(this);
		picior1Body.setAngularDamping(100f);
		picior1Body.setLinearDamping(1f);
		
		BodyDef picior2BodyDef = new BodyDef();
		picior2BodyDef.type = BodyType.DynamicBody;
		picior2BodyDef.position.x = (this.getX() + picior2Image.getX() + picior2Image.getWidth() / 2 - 400) / CosmosScene.ratioPhysics;
		picior2BodyDef.position.y = (this.getY() + picior2Image.getY() + picior2Image.getHeight() / 2 - 240) / CosmosScene.ratioPhysics;

		picior2Body = CosmosScene.world.createBody(picior2BodyDef);

		FixtureDef picior2FixtureDef = new FixtureDef();
		picior2FixtureDef.filter.groupIndex = groupIndex;

		picior2FixtureDef.friction = 0.1f;
		picior2FixtureDef.density = 5;

		BodyEditorLoader picior2Loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru2-fixtures/roata-extra2.json"));

		picior2Loader.attachFixture(picior2Body, "Name", picior2FixtureDef, (picior2Image.getWidth() * this.getScaleX()) / CosmosScene.ratioPhysics);

		picior2Body.createFixture(picior2FixtureDef);
		picior2Body.setUserData(this);
		picior2Body.setAngularDamping(100f);
		picior2Body.setLinearDamping(1f);
		
		// Keeps the order cap, mana1, mana2, picior1, picior2, trunchi. The order does not affect
		// the min/max results in act.
		bodies.add(capBody);
		bodies.add(mana1Body);
		bodies.add(mana2Body);
		bodies.add(picior1Body);
		bodies.add(picior2Body);
		bodies.add(trunchiBody);
	}

    @Override
	public void act(float delta) {
    	float distance = Vector2.dst(this.getBody().getPosition().x, this.getBody().getPosition().y, CosmosScene.cosmonaut.getBody().getPosition().x, CosmosScene.cosmonaut.getBody().getPosition().y);
		float distanceToGoal = Vector2.dst(this.getBody().getPosition().x, this.getBody().getPosition().y, CosmosScene.poarta.getBody().getPosition().x, CosmosScene.poarta.getBody().getPosition().y);

    	// Switches off once it is at least 15 units from the cosmonaut and at least 5 from the
    	// goal. For example, at distance 20 and goal distance 3, the figure stays on.
    	if(distance >= 15f && distanceToGoal >= 5f)
		{
			this.setUnused();
		}
    	
    	// Also switches off near the goal (within 2) when the cosmonaut is at least 10 away and
    	// PoartaCosmos.checkObjectsNearBy is set. For example, at distance 12 and goal distance
    	// 1.5, the first rule does not fire but this one does.
    	if(distanceToGoal <= 2f && distance >= 10f && PoartaCosmos.checkObjectsNearBy)
		{
			this.setUnused();
		}
    	
    	// Each part body is teleported to its image pivot in stage space. Its angle is the image
    	// rotation plus the group rotation in radians, for example 10 + 30 degrees = 40 degrees ≈
    	// 0.698 rad.
    	Vector2 v = capImage.localToStageCoordinates(new Vector2(capImage.getWidth() / 2, 0));
		capBody.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((capImage.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));
		
		v = mana1Image.localToStageCoordinates(new Vector2(mana1Image.getWidth(), 0));
		mana1Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((mana1Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));
		
		v = mana2Image.localToStageCoordinates(new Vector2(0, 0));
		mana2Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((mana2Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));
		
		v = picior1Image.localToStageCoordinates(new Vector2(picior1Image.getWidth() / 2, picior1Image.getHeight() / 2));
		picior1Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((picior1Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));
		
		v = picior2Image.localToStageCoordinates(new Vector2(picior2Image.getWidth() / 2, picior2Image.getHeight() / 2));
		picior2Body.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((picior2Image.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));
		
		v = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth() / 2, trunchiImage.getHeight() / 2));
		trunchiBody.setTransform((v.x - 400) / CosmosScene.ratioPhysics, (v.y - 240) / CosmosScene.ratioPhysics, ((trunchiImage.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        // the main body follows the averaged extreme velocities of the part bodies
        float vXMax = 0, vYMax = 0, vXMin = 0, vYMin = 0;
        // setTransform above moves each body without changing its velocity, so these velocities
        // come from the physics step.
        for(Body b: bodies)
        {   
            // Each check compares and stores the tripled velocity. Both extremes start at 0, so
            // vXMax is never negative and vXMin is never positive.
            if(b.getLinearVelocity().x * 3 > vXMax)
                vXMax = b.getLinearVelocity().x * 3;

            if(b.getLinearVelocity().y * 3 > vYMax)
                vYMax = b.getLinearVelocity().y * 3;

            if(b.getLinearVelocity().x * 3 < vXMin)
                vXMin = b.getLinearVelocity().x * 3;

            if(b.getLinearVelocity().y * 3 < vYMin)
                vYMin = b.getLinearVelocity().y * 3;

        }

        // Takes the midpoint of the extremes. For example, tripled x velocities of 6, -3 and 1.5
        // give (6 + -3) / 2 = 1.5. If all are positive, such as 3 and 6, vXMin stays 0 and the
        // result is 3.
        float vX = (vXMax + vXMin) / 2;
        float vY = (vYMax + vYMin) / 2;

        mainBody.setLinearVelocity(vX, vY);
        // Spins the main body using the mean of the two velocity components. For example, vX = 1.5
        // and vY = 0.5 give 1 rad/s.
        mainBody.setAngularVelocity((vX + vY) / 2);

		// Runs the child images' rotation actions, so the image angles read above lag the
		// animation by one frame.
		super.act(delta);
	}
}
