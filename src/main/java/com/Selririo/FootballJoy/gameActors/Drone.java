/*
 * Builds a drone from two stacked images, a kinematic Box2D box, and a Rope hanging beneath it,
 * jointed at its top to the drone and at its bottom to a caller-supplied body. The images drive
 * the motion: actions move them, and act() teleports the body to the drone image's position each
 * frame so physics follows the animation. patrolY() may be called afterwards to add a vertical
 * patrol.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Drone extends Group {
	private Image drone = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("drone/drone")); 
	private Image drone2 = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("drone/drone2")); 
	
	private Body droneBody;
	
	public Drone(float pX, float pY, Body atarnatorBody, float anchorXAtarnator, float anchorYAtarnator, String rope, float ropeDensity) {
		// pX is the horizontal centre and pY the bottom edge; the group stays at 0,0, so these are
		// the coordinates act converts.
		drone.setPosition(pX - drone.getWidth()/2, pY);
		drone2.setPosition(pX - drone2.getWidth()/2, pY);

		addActor(drone);
		addActor(drone2);

		// BOX2D drone
		BodyDef bodyDefDrone = new BodyDef();
		bodyDefDrone.type = BodyDef.BodyType.KinematicBody;
		// The body starts at the world origin and is first placed by act.
		droneBody = GameScene.world.createBody(bodyDefDrone);			
			
		FixtureDef fixtureDrone = new FixtureDef();
		PolygonShape shapeDrone = new PolygonShape();
		// Half extents are the image's half size minus 60 and 20 pixels; a 200 by 80 image gives
		// an 80 by 40 pixel box.
		shapeDrone.setAsBox((drone.getWidth()/2 - 60) / GameScene.ratioPhysics, (drone.getHeight()/2 - 20)/ GameScene.ratioPhysics );
		fixtureDrone.shape = shapeDrone;
		
		droneBody.createFixture(fixtureDrone);
		// Box2D copies the shape into the fixture, so the shape can be freed at once.
		shapeDrone.dispose();	
		
		droneBody.setUserData("drone");
		
		// BOX2D rope
		Rope ropeGroup = new Rope(ropeDensity, rope, drone.getX() + drone.getWidth()/2, drone.getY() + drone2.getWidth()/2 - 60);
		addActor(ropeGroup);
		
		
		// connect drone with the rope	
		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.bodyA = droneBody;
	    jointDef.bodyB = ropeGroup.getBody();
	    jointDef.collideConnected = true;
	    // Anchors sit 0.1 world units below the drone body's centre and at the rope's top end,
	    // half its height above its centre.
	    jointDef.localAnchorA.y = - 0.1f;
	    jointDef.localAnchorB.y = ropeGroup.getHeight()/2/GameScene.ratioPhysics;
	    GameScene.world.createJoint(jointDef);

	    // connect the rope with the atarnator
	    RevoluteJointDef jointDefAtarnator = new RevoluteJointDef();
		jointDefAtarnator.bodyA = ropeGroup.getBody();
		jointDefAtarnator.collideConnected = true;
		jointDefAtarnator.bodyB = atarnatorBody;
		// The rope's bottom end; the other body's anchor is used as given, in world units, unlike
		// the pixel values divided by ratioPhysics.
		jointDefAtarnator.localAnchorA.y = -ropeGroup.getHeight()/2 / GameScene.ratioPhysics;
		jointDefAtarnator.localAnchorB.x = anchorXAtarnator;
		jointDefAtarnator.localAnchorB.y = anchorYAtarnator;		
		GameScene.world.createJoint(jointDefAtarnator);	
		
		
		animate();
	}
	
	private void animate() {
		AlphaAction invisibleAction = new AlphaAction();
		invisibleAction.setAlpha(0);
		invisibleAction.setDuration(0.1f);
	
		AlphaAction visibleAction = new AlphaAction();
		visibleAction.setAlpha(1);
		visibleAction.setDuration(0.1f);
			
		SequenceAction droidAnimation = new SequenceAction(invisibleAction, visibleAction);
			
		RepeatAction repeatDroidAnimationAction = new RepeatAction();
		repeatDroidAnimationAction.setAction(droidAnimation);
		repeatDroidAnimationAction.setCount(RepeatAction.FOREVER);
			
		// Only the overlay blinks, fading out and back in every 0.2 seconds while the base image
		// stays visible.
		drone2.addAction(repeatDroidAnimationAction);
	}
	
	@Override
	public void act(float delta) {
		float pX = (drone.getX() + drone.getWidth()/2 - 400) / GameScene.ratioPhysics;
		// The extra 10 pixels lift the body slightly above the image centre; angle 0 keeps the box
		// from rotating.
		float pY = (drone.getY() + drone.getHeight()/2 - 240 + 10) / GameScene.ratioPhysics;
		droneBody.setTransform(pX, pY, 0);
		
		super.act(delta);
	}
	
	public void patrolY(float amount, float patrolSpeedCoef) {
		MoveByAction moveDown = new MoveByAction();
		moveDown.setAmountY(-amount);
		// Each leg lasts 0.05 × amount × patrolSpeedCoef seconds; amount 100 with coef 1 gives 5 s
		// down and 5 s up.
		moveDown.setDuration(0.05f * amount * patrolSpeedCoef);
		
		MoveByAction moveUp = new MoveByAction();
		moveUp.setAmountY(amount);	
		moveUp.setDuration(0.05f * amount * patrolSpeedCoef);

		SequenceAction patrolSequence = new SequenceAction(moveDown, moveUp);
		RepeatAction patrolRepeat = new RepeatAction();
		patrolRepeat.setAction(patrolSequence);
		patrolRepeat.setCount(RepeatAction.FOREVER);
		drone.addAction(patrolRepeat);

		
		// drone2 gets its own action chain, since one action instance runs on one actor; identical
		// durations keep both images aligned.
		MoveByAction moveDown2 = new MoveByAction();
		moveDown2.setAmountY(-amount);
		moveDown2.setDuration(0.05f * amount * patrolSpeedCoef);
		
		MoveByAction moveUp2 = new MoveByAction();
		moveUp2.setAmountY(amount);	
		moveUp2.setDuration(0.05f * amount * patrolSpeedCoef);
		
		SequenceAction patrolSequence2 = new SequenceAction(moveDown2, moveUp2);
		RepeatAction patrolRepeat2 = new RepeatAction();
		patrolRepeat2.setAction(patrolSequence2);
		patrolRepeat2.setCount(RepeatAction.FOREVER);
		drone2.addAction(patrolRepeat2);
	}
}
