/*
 * Builds a pooled space alien as a libGDX actor group of four images, each backed by a Box2D
 * dynamic body, plus a fifth main body that carries the alien through the world. The constructor
 * lays out the images, creates the part bodies and the main body, builds the swing animations and
 * then hides everything. setUsed and setUnused switch visibility, animations and all five bodies
 * on or off together. Each act call can hide the alien by distance, snaps the part bodies onto the
 * animated images, and drives the main body from the part bodies' velocities.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Extraterestra extends Group{
	
	
	
	/**
	 * Each image is drawn by this group and mirrored by the part body of the same name.
	 */
	private Image capImage;
	private Image trunchiImage;
	private Image mana1Image;
	private Image mana2Image;
	
	public Body getBody() {
		return mainBody;
	}

	/**
	 * All five bodies are created in the constructor and share this actor as user data, so any of
	 * them leads back here.
	 */
	private Body capBody;
	private Body trunchiBody;
	private Body mana1Body;
	private Body mana2Body;
	private Body mainBody;
	
	private boolean isUsed =false;
	
	/**
	 * Only the main body reads these for its start position and fixture scale; the actor's own
	 * bounds are reset to the trunchi image size.
	 */
	private float extraWidth = 147;
	private float extraHeight = 330;
	
	/**
	 * Copied into every fixture filter. By the Box2D rule, bodies sharing a negative group never
	 * collide with each other and bodies sharing a positive one always do.
	 */
	private short groupIndex;
	
	/**
	 * Holds only the four part bodies, not mainBody; act reads their velocities.
	 */
	private ArrayList<Body> bodies;
	
	/**
	 * Built once in createActions and re-attached by every setUsed call.
	 */
	private RepeatAction repeatCap;
	private RepeatAction repeatMana1;
	private RepeatAction repeatMana2;
	
	
	
	/**
	 * The call order matters: the images must be positioned before addBodies reads their
	 * coordinates, and both body methods and createActions must run before setUnused, which
	 * dereferences every body.
	 */
	public Extraterestra(float pX, float pY, short groupIndex){
		
		
		this.groupIndex = groupIndex;
		
		
		this.setPosition(pX, pY);
		this.setSize(extraWidth, extraHeight);
		
		capImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("cap-ea"));
		trunchiImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("trunchi-ea"));
		mana1Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana1-ea"));
		mana2Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana2-ea"));
		
		// Each origin is the pivot for the swing animation and also the anchor point that
		// addBodies and act use for that image's body: cap at bottom centre, mana1 at top right,
		// mana2 at top left, trunchi at centre.
		capImage.setOrigin(capImage.getWidth()/2, 0);
		trunchiImage.setOrigin(trunchiImage.getWidth()/2, trunchiImage.getHeight()/2);
		mana1Image.setOrigin(mana1Image.getWidth(), mana1Image.getHeight());
		mana2Image.setOrigin(0,mana2Image.getHeight());
		
		
		
		
		// Offsets are relative to the trunchi image, which sits at the group's local origin.
		capImage.setPosition(trunchiImage.getWidth()/2-capImage.getWidth()/2-10, trunchiImage.getHeight()-10);
		mana1Image.setPosition(25-mana1Image.getWidth(), trunchiImage.getHeight()/2-30);
		mana2Image.setPosition(trunchiImage.getWidth()-40, trunchiImage.getHeight()/2-30);
		
		// Replaces the earlier size with the trunchi image size, so the group rotates about the
		// trunchi centre.
		this.setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
		this.setOrigin(trunchiImage.getWidth()/2, trunchiImage.getHeight()/2);
		
		// Children draw in insertion order: arms first, trunchi over them, cap on top.
		this.addActor(mana1Image);
		this.addActor(mana2Image);
		
		this.addActor(trunchiImage);
		this.addActor(capImage);
		addBodies();
		createMainBody();
		createActions();
		
		// starts hidden, with its bodies inactive, until setUsed() is called
		this.setUnused();
	}
	
	/**
	 * Alpha 1 on the group shows every child, because a group multiplies its own alpha into its
	 * children's when drawing.
	 */
	public void setUsed(){
		isUsed =true;
		
		this.setColor(this.getColor().r,this.getColor().g, this.getColor().b, 1f);
		capImage.addAction(repeatCap);
		mana1Image.addAction(repeatMana1);
		mana2Image.addAction(repeatMana2);
		mainBody.setActive(true);
		
		capBody.setActive(true);
		mana1Body.setActive(true);
		mana2Body.setActive(true);
		trunchiBody.setActive(true);
	}
	/**
	 * Alpha 0 hides all children, clearing actions stops the swings, and inactive bodies drop out
	 * of the simulation.
	 */
	public void setUnused(){
		isUsed =false;
		
		this.setColor(this.getColor().r,this.getColor().g, this.getColor().b, 0f);
		capImage.clearActions();
		mana1Image.clearActions();
		mana2Image.clearActions();
		mainBody.setActive(false);
		
		capBody.setActive(false);
		mana1Body.setActive(false);
		mana2Body.setActive(false);
		trunchiBody.setActive(false);
	}
	
	public boolean isUsed(){
		return isUsed;
	}
	
	
	/**
	 * Each part rotates to -10 degrees and then to 10 degrees, forever: 1.5 s per leg for the cap,
	 * 2 s per leg for both arms.
	 */
	private void createActions(){
		
		
		RotateToAction capRotateFrom = new RotateToAction();
		capRotateFrom.setDuration(1.5f);
		capRotateFrom.setRotation(-10);
		
		RotateToAction capRotateTo = new RotateToAction();
		capRotateTo.setDuration(1.5f);
		capRotateTo.setRotation(10);
		
		SequenceAction capSequence  = new SequenceAction(capRotateFrom, capRotateTo);
		repeatCap = new RepeatAction();
		repeatCap.setAction(capSequence);
		// Repeats forever: cap swings between -10 and 10 degrees, 1.5 s each way.
		repeatCap.setCount(RepeatAction.FOREVER);
		
		
		RotateToAction mana1RotateFrom = new RotateToAction();
		mana1RotateFrom.setDuration(2f);
		mana1RotateFrom.setRotation(-10);
		
		RotateToAction mana1RotateTo = new RotateToAction();
		mana1RotateTo.setDuration(2f);
		mana1RotateTo.setRotation(10);
		
		SequenceAction mana1Sequence  = new SequenceAction(mana1RotateFrom, mana1RotateTo);
		repeatMana1 = new RepeatAction();
		repeatMana1.setAction(mana1Sequence);
		repeatMana1.setCount(RepeatAction.FOREVER);
		
		
		RotateToAction mana2RotateFrom = new RotateToAction();
		mana2RotateFrom.setDuration(2f);
		mana2RotateFrom.setRotation(-10);
		
		RotateToAction mana2RotateTo = new RotateToAction();
		mana2RotateTo.setDuration(2f);
		mana2RotateTo.setRotation(10);
		
		SequenceAction mana2rotationSequence  = new SequenceAction(mana2RotateFrom, mana2RotateTo);
		
		
		SequenceAction mana2Sequence  = new SequenceAction(mana2RotateFrom, mana2RotateTo);
		repeatMana2 = new RepeatAction();
		repeatMana2.setAction(mana2Sequence);
		repeatMana2.setCount(RepeatAction.FOREVER);
	}
	
	
	/**
	 * Positions convert stage pixels to world units: the stage point (400, 240) maps to the world
	 * origin and the result is divided by ratioPhysics. For example, with the group at (400, 240),
	 * the centre is (473.5, 405), which becomes (73.5, 165) / ratioPhysics.
	 */
	private void createMainBody(){
		
		
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = ((getX()+extraWidth/2)-400) / CosmosScene.ratioPhysics ;
    	bodyDef.position.y = ((getY()+extraHeight/2)-240)/ CosmosScene.ratioPhysics ;
    	// MathUtils.random(360) yields a whole number from 0 to 360 degrees, converted here to
    	// radians.
    	bodyDef.angle = MathUtils.degreesToRadians * MathUtils.random(360);
    	
    	mainBody = CosmosScene.world.createBody(bodyDef);
        
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = groupIndex;
    	
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestru-fixtures/extraterestru.json"));
		// The last argument sets the fixture's width in world units, here one seventh of
		// extraWidth (147 / 7 = 21 pixels) scaled by ratioPhysics.
		loader.attachFixture(mainBody, "Name", fixtureDef, extraWidth/7.0f*this.getScaleX()/CosmosScene.ratioPhysics);
		mainBody.createFixture(fixtureDef);
			      
			      
		mainBody.setUserData(this);
		// The light damping lets the main body keep drifting on the velocity act gives it.
		mainBody.setLinearDamping(0.6f);
		mainBody.setAngularDamping(0.3f);
	}
	
	
	
	
	/**
	 * Each part body starts at its image's origin point in stage coordinates. These are the same
	 * anchors act uses, so the first sync does not jump.
	 */
	private void addBodies(){
		
		bodies = new ArrayList<Body>();
		
		BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x =  (getX()+capImage.getX() + capImage.getWidth()/2-400) / CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY()+capImage.getY()-240)/ CosmosScene.ratioPhysics;
        
        capBody = CosmosScene.world.createBody(bodyDef);
        
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = groupIndex;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5f;
        
        
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestra-ea-fixtures/cap-ea.json"));
		loader.attachFixture(capBody, "Name", fixtureDef, capImage.getWidth()*this.getScaleX()/CosmosScene.ratioPhysics);
		capBody.createFixture(fixtureDef);
			      
		capBody.setUserData(this);
		// The very high angular damping suppresses spin from collisions, since act sets each
		// part's angle directly every frame anyway.
		capBody.setAngularDamping(100.0f);
		capBody.setLinearDamping(1.0f);
		
		
		bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = (getX()+trunchiImage.getX() + trunchiImage.getWidth()/2-400)/ CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY()+trunchiImage.getY() + trunchiImage.getHeight()/2-240)/ CosmosScene.ratioPhysics;
        
        trunchiBody = CosmosScene.world.createBody(bodyDef);
        
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = groupIndex;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5f;
        
        loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestra-ea-fixtures/trunchi-ea.json"));
		loader.attachFixture(trunchiBody, "Name", fixtureDef, trunchiImage.getWidth()*this.getScaleX()/CosmosScene.ratioPhysics);
		trunchiBody.createFixture(fixtureDef);
			      
		trunchiBody.setUserData(this);
		trunchiBody.setAngularDamping(100.0f);
		trunchiBody.setLinearDamping(1.0f);
		
		
		bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = (getX()+mana1Image.getX() + mana1Image.getWidth()-400)/ CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY()+mana1Image.getY() + mana1Image.getHeight()-240)/ CosmosScene.ratioPhysics;
        
        mana1Body = CosmosScene.world.createBody(bodyDef);
        
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = groupIndex;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5f;
        
        loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestra-ea-fixtures/mana1-ea.json"));
		loader.attachFixture(mana1Body, "Name", fixtureDef, mana1Image.getWidth()*this.getScaleX()/CosmosScene.ratioPhysics);
		mana1Body.createFixture(fixtureDef);
			      
		mana1Body.setUserData(this);
		mana1Body.setAngularDamping(100.0f);
		mana1Body.setLinearDamping(1.0f);
		
		bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x =  (getX()+mana2Image.getX()-400) / CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY()+mana2Image.getY() + mana2Image.getHeight()-240)/ CosmosScene.ratioPhysics;
        
        mana2Body = CosmosScene.world.createBody(bodyDef);
        
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = groupIndex;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5f;
        
        loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/extraterestra-ea-fixtures/mana2-ea.json"));
		loader.attachFixture(mana2Body, "Name", fixtureDef, mana2Image.getWidth()*this.getScaleX()/CosmosScene.ratioPhysics);
		mana2Body.createFixture(fixtureDef);
			      
		mana2Body.setUserData(this);
		mana2Body.setAngularDamping(100.0f);
		mana2Body.setLinearDamping(1.0f);
		
		
		// The order here does not matter; act only takes minimum and maximum values over the list.
		bodies.add(capBody);
		bodies.add(mana1Body);
		bodies.add(mana2Body);
		bodies.add(trunchiBody);
		
	}

	
	/**
	 * act runs on every call whether or not isUsed is set.
	 */
	@Override
	public void act(float delta) {
		
		
		// Both distances are in world units and are measured from the main body.
		float distance =Vector2.dst(getBody().getPosition().x, getBody().getPosition().y, CosmosScene.cosmonaut.getBody().getPosition().x, CosmosScene.cosmonaut.getBody().getPosition().y);
		
		
		float distanceToGoal =Vector2.dst(getBody().getPosition().x, getBody().getPosition().y, CosmosScene.poarta.getBody().getPosition().x, CosmosScene.poarta.getBody().getPosition().y);
		// The alien hides when it is far from both the cosmonaut and the goal. For example, at 20
		// units from the cosmonaut and 6 from the goal it hides; at 3 from the goal this rule does
		// not fire.
		if(distance >= 15f && distanceToGoal >= 5f){
			
			this.setUnused();
		}
		
		// The alien also hides next to the goal (2 units or closer) when the cosmonaut is at least
		// 10 units away, but only while the PoartaCosmos flag is set.
		if(distanceToGoal<= 2f&&distance >= 10f && PoartaCosmos.checkObjectsNearBy){
			this.setUnused();
		}
		
		// keep the part bodies in sync with the animated images (stage pixels -> world meters)
		Vector2 stagePosition = capImage.localToStageCoordinates(new Vector2(capImage.getWidth()/2, 0));
		// A body's angle is its image's swing plus the group's rotation, because the image
		// rotation is local to the group.
		capBody.setTransform((stagePosition.x-400)/CosmosScene.ratioPhysics, 
				(stagePosition.y-240)/CosmosScene.ratioPhysics,
				(capImage.getRotation() + this.getRotation())*MathUtils.degreesToRadians);
		
		stagePosition = mana1Image.localToStageCoordinates(new Vector2(mana1Image.getWidth(), mana1Image.getHeight()));
		mana1Body.setTransform((stagePosition.x-400)/CosmosScene.ratioPhysics, 
				(stagePosition.y-240)/CosmosScene.ratioPhysics,
				(mana1Image.getRotation() + this.getRotation())*MathUtils.degreesToRadians);
		
		stagePosition = mana2Image.localToStageCoordinates(new Vector2(0, mana2Image.getHeight()));
		mana2Body.setTransform((stagePosition.x-400)/CosmosScene.ratioPhysics, 
				(stagePosition.y-240)/CosmosScene.ratioPhysics,
				(mana2Image.getRotation() + this.getRotation())*MathUtils.degreesToRadians);
		
		stagePosition = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2, trunchiImage.getHeight()/2));
		trunchiBody.setTransform((stagePosition.x -400)/CosmosScene.ratioPhysics, 
				(stagePosition.y-240)/CosmosScene.ratioPhysics ,
				(trunchiImage.getRotation() + this.getRotation())*MathUtils.degreesToRadians);
		
		// Starting all four at 0 means vXMax is never below 0 and vXMin never above 0, and the
		// same holds for y.
		float vXMax = 0;
		float vYMax = 0;
		float vXMin = 0;
		float vYMin = 0;
		
		for(Body body : bodies){
			
			if(body.getLinearVelocity().x * 3f > vXMax){
				vXMax = body.getLinearVelocity().x * 3f;
			}
			if(body.getLinearVelocity().y * 3f > vYMax){
				vYMax = body.getLinearVelocity().y * 3f;
			}
			if(body.getLinearVelocity().x * 3f < vXMin){
				vXMin = body.getLinearVelocity().x * 3f;
			}
			if(body.getLinearVelocity().y * 3f < vYMin){
				vYMin = body.getLinearVelocity().y * 3f;
			}
		}
		
		
		// The result is the midpoint of the extremes. For example, part x velocities 1, -2, 0.5
		// and 0 become 3, -6, 1.5 and 0 after scaling, so vX = (3 + -6) / 2 = -1.5. If all are
		// positive, such as 1 and 2, then vX = (6 + 0) / 2 = 3.
		float vX = (vXMax + vXMin)/2.0f;
		float vY = (vYMax + vYMin)/2.0f;
		
		mainBody.setLinearVelocity(vX, vY);
		// The spin rate is the mean of the two velocity components, so a body moving diagonally
		// also turns.
		mainBody.setAngularVelocity((vX+vY)/2.0f);
		
		// The children's rotate actions advance only here, after the sync, so the part bodies
		// follow the image angles from the previous frame.
		super.act(delta);
	}
	
}
