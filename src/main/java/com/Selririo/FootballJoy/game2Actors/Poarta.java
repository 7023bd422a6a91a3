/*
 * Builds a group showing two stacked images, with only the first visible at start, and backs it
 * with two kinematic Box2D bodies in GameScene2.world: one shaped from the "poarta" outline in
 * poarta.json, and a thin sensor box. The solid body carries a string as user data and the sensor
 * carries this instance. Each act call copies the group's stage-space centre and rotation onto
 * both bodies, so motion from rotateAction, moveXAction, moveYAction or a rotating parent also
 * moves the physics shapes. goalScored blinks between the two images on timers.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class Poarta extends Group {
	private Body body, bodyGoal;
	private boolean goalScored;
	private Image poarta1, poarta2;
	
	public Poarta(float pX, float pY, float rotation){
		setPosition(pX,pY);
		setRotation(rotation);
		
		//add gfx
		poarta1 = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("poarta-lab1"));
		poarta2 = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("poarta-lab2"));
		// Pivot at the image centre, the same point the bodies are centred on, so the group's
		// rotation and the bodies' angle turn about one point.
		setOrigin(poarta1.getWidth()/2,poarta1.getHeight()/2);
		// Keeps the second image's RGB but makes it fully transparent; goalScored later trades
		// alpha between the two images.
		poarta2.setColor(poarta2.getColor().r, poarta2.getColor().g, poarta2.getColor().b, 0);

		addActor(poarta1);
		addActor(poarta2);
		
		//create Body
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = BodyDef.BodyType.KinematicBody;
		// Box2D positions are in physics units, the pixel centre divided by ratioPhysics. For a
		// 100-pixel-wide image at pX 200 and a ratio of 100, x is (50 + 200) / 100 = 2.5.
		boxBodyDef.position.x = (poarta1.getWidth()/2 + pX) / GameScene2.ratioPhysics;
		boxBodyDef.position.y = (poarta1.getHeight()/2 + pY) / GameScene2.ratioPhysics;
		boxBodyDef.angle = rotation * MathUtils.degreesToRadians;
		body = GameScene2.world.createBody(boxBodyDef);
		
		//attach shapes
		FixtureDef fixtureDef = new FixtureDef();
		BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("gfx/pack2/poarta.json"));
		// The editor outline is scaled by the image width in physics units, so the shape matches
		// the drawn size.
		loader.attachFixture(body, "poarta", fixtureDef, poarta1.getWidth()/GameScene2.ratioPhysics);
		body.createFixture(fixtureDef);
		body.setUserData("poarta");
		
		//body for goal detection
		BodyDef bodyDefGoal = new BodyDef();
		bodyDefGoal.type = BodyDef.BodyType.KinematicBody;
		bodyDefGoal.position.x = (poarta1.getWidth()/2 + pX) / GameScene2.ratioPhysics;
		bodyDefGoal.position.y = (poarta1.getHeight()/2 + pY) / GameScene2.ratioPhysics;
		bodyDefGoal.angle = rotation * MathUtils.degreesToRadians;
		bodyGoal = GameScene2.world.createBody(bodyDefGoal);
		
		FixtureDef fixtureDefGoal = new FixtureDef();
		PolygonShape sensor = new PolygonShape();
		// Half-extents 0.03 by 0.4 give a box 0.06 wide and 0.8 tall in physics units, centred
		// 0.17 along the body's local x axis, so it turns with the body.
		sensor.setAsBox(0.03f,0.4f, new Vector2(0.17f,0), 0);
		fixtureDefGoal.shape = sensor;
		// A sensor reports the ball's touch but lets it pass through to the back of the goal.
		fixtureDefGoal.isSensor = true;
		bodyGoal.createFixture(fixtureDefGoal);
		sensor.dispose();
		// Differs from the solid body's string user data, so the two bodies can be told apart by
		// their user data.
		bodyGoal.setUserData(this);
	}
	
	@Override
	public void act(float delta) {
		// Converting through localToStageCoordinates folds in the position, rotation and scale of
		// this group and all its ancestors.
		Vector2 pos = localToStageCoordinates(new Vector2(poarta1.getWidth()/2,poarta1.getHeight()/2));
		// The angle adds only this group's and its direct parent's rotation, and getParent() is
		// dereferenced, so the group must sit inside a parent when it acts.
		body.setTransform(pos.x / GameScene2.ratioPhysics, pos.y / GameScene2.ratioPhysics, (getRotation() + getParent().getRotation()) * MathUtils.degreesToRadians);
		bodyGoal.setTransform(pos.x / GameScene2.ratioPhysics, pos.y / GameScene2.ratioPhysics, (getRotation() + getParent().getRotation()) * MathUtils.degreesToRadians);
		// The bodies are placed before super.act advances the actions, so physics sees the pose
		// from before this frame's action step.
		super.act(delta);
	}
	
	/**
	 * speed is seconds per full turn; 4 gives 90 degrees per second. Each call adds another
	 * relative rotation, so repeated calls add up.
	 */
	public void rotateAction(float speed){
		RotateByAction rotateBy = new RotateByAction();
		rotateBy.setDuration(speed );
		rotateBy.setAmount(360);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setCount(RepeatAction.FOREVER);
		repeatAction.setAction(rotateBy);
		addAction(repeatAction);
	}
	
	/**
	 * Both targets are fixed from the call-time position: the first leg goes from x to x + range,
	 * then the group swings between x - range and x + range. With range 100 every leg lasts 5 s,
	 * so the first 100-pixel leg is half as fast as the later 200-pixel ones.
	 */
	public void moveXAction(float range){
		float speed = 0.05f;
		MoveToAction moveTo1, moveTo2;
		moveTo1 = new MoveToAction();
		moveTo1.setPosition(getX() + range, getY());
		moveTo1.setDuration(range * speed);
		
		moveTo2 = new MoveToAction();
		moveTo2.setPosition(getX() - range, getY());
		moveTo2.setDuration(range * speed);
		
		SequenceAction sequenceAction = new SequenceAction(moveTo1,moveTo2);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setAction(sequenceAction);
		repeatAction.setCount(RepeatAction.FOREVER);
		
		addAction(repeatAction);
	}

	/**
	 * Same pattern as moveXAction along y, with targets taken from the call-time y.
	 */
	public void moveYAction(float range){
		float speed = 0.05f;
		MoveToAction moveTo1, moveTo2;
		moveTo1 = new MoveToAction();
		moveTo1.setPosition(getX(), getY() + range);
		moveTo1.setDuration(range * speed);
		
		moveTo2 = new MoveToAction();
		moveTo2.setPosition(getX(), getY() - range);
		moveTo2.setDuration(range * speed);
		
		SequenceAction sequenceAction = new SequenceAction(moveTo1,moveTo2);
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setAction(sequenceAction);
		repeatAction.setCount(RepeatAction.FOREVER);
		
		addAction(repeatAction);
	}
	/**
	 * The flag is never cleared, so only the first call blinks. Alpha swaps at once, then again at
	 * 0.1, 0.2, 0.4, 0.6, 0.9 and 1.2 s as each task schedules the next, leaving the second image
	 * shown. Both images take the second image's RGB.
	 */
	public void goalScored(){
       if(goalScored==false){
           goalScored = true;
           poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
           poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
           Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                        poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                                poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                                Timer.schedule(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                                        poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                                        Timer.schedule(new Timer.Task() {
                                            @Override
                                            public void run() {
                                                poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                                                poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                                                Timer.schedule(new Timer.Task() {
                                                    @Override
                                                    public void run() {
                                                        poarta1.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,0);
                                                        poarta2.setColor(poarta2.getColor().r,poarta2.getColor().g,poarta2.getColor().b,1);
                                                    }
                                                },0.3f);
                                            }
                                        },0.3f);
                                    }
                                },0.2f);
                            }
                        },0.2f);
                    }
                },0.1f);
            }
        },0.1f);
       }
	}
}
