/*
 * Places a spinning, colour-pulsing star image in a group, with a matching kinematic Box2D box in
 * GameScene2.world that carries this instance as user data. Each act call moves the box to the
 * star's stage-space centre and angle. setIgnoreContact raises a flag read through
 * getIgnoreContact and hides the group at once, while the body stays in the world.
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
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StarLab extends Group {
	private Image starImage;
	private Body body;
	private boolean ignoreContact;
	
	public StarLab(float pX, float pY){
		ignoreContact = false;
		starImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("star"));
		
		setPosition(pX,pY);
		setSize(starImage.getWidth(),starImage.getHeight());
		setOrigin(starImage.getWidth()/2,starImage.getHeight()/2);
		addActor(starImage);
		
		BodyDef bodyDef = new BodyDef();
		// The body centre is the image centre divided by ratioPhysics, matching the group origin
		// set above.
		bodyDef.position.x = (pX + starImage.getWidth()/2)/GameScene2.ratioPhysics;
		bodyDef.position.y = (pY + starImage.getHeight()/2)/GameScene2.ratioPhysics;
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		body = GameScene2.world.createBody(bodyDef);
		
		FixtureDef fixtureDef = new FixtureDef();
		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half-extents, so half the image size in physics units gives a box the
		// size of the image.
		polygonShape.setAsBox(starImage.getWidth()/2/GameScene2.ratioPhysics,starImage.getHeight()/2/GameScene2.ratioPhysics);
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		body.setUserData(this);
		polygonShape.dispose();
		
		animate();
	}

	private void animate() {
		float time = 1f;
		RotateByAction rotateBy = new RotateByAction();
		// One turn per second, forever; act reads getRotation, so the box spins with the image.
		rotateBy.setAmount(-360);
		rotateBy.setDuration(time);
		
		RepeatAction repeatAction1 = new RepeatAction();
		repeatAction1.setAction(rotateBy);
		repeatAction1.setCount(RepeatAction.FOREVER);
		addAction(repeatAction1);
		
		// Each cycle takes 3.5 s: 2 s back to the group's colour, a 0.5 s hold, then 1 s to a
		// partly transparent tint. It runs on starImage, away from the group's own alpha.
		ColorAction colorAction1 = new ColorAction();
		colorAction1.setEndColor(getColor());
		colorAction1.setDuration(time*2);
		
		ColorAction colorAction2 = new ColorAction();
		colorAction2.setEndColor(new Color(0.7f,0f,0.4f,0.7f));
		colorAction2.setDuration(time);
		
		DelayAction delayAction = new DelayAction(0.5f);
		SequenceAction sequenceAction = new SequenceAction(colorAction1, delayAction, colorAction2);
		RepeatAction repeatAction2 = new RepeatAction();
		repeatAction2.setAction(sequenceAction);
		repeatAction2.setCount(RepeatAction.FOREVER);
		starImage.addAction(repeatAction2);
		
	}
	public void setIgnoreContact(){
		ignoreContact = true;
		
		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(0f);
		// Zero duration sets alpha 0 on the next act; a group passes its alpha down to its
		// children, so the star stays hidden while its colour loop runs on.
		alphaAction.setDuration(0f);
		addAction(alphaAction);
	}
	public boolean getIgnoreContact(){
		return ignoreContact;
	}
	public void act(float delta) {
		//Keep Box2D and Screen Coordinates in sync
		Vector2 vector2 = localToStageCoordinates(new Vector2(starImage.getWidth()/2,starImage.getHeight()/2));
		// getParent() is dereferenced, so the star must be inside a parent group, and only that
		// parent's rotation is added to its own.
		body.setTransform(vector2.x / GameScene2.ratioPhysics, vector2.y / GameScene2.ratioPhysics, (getRotation()+getParent().getRotation()) * MathUtils.degreesToRadians);
		super.act(delta);
	}
}
