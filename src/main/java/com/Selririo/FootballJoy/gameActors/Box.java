/*
 * Builds a vertical stack of crates, each a dynamic Box2D body drawn by an image that follows it
 * on every act. Each crate also gets a kinematic wall body, slightly wider and shorter, that act
 * snaps to the crate's position and angle after the images are placed. addDrone hangs a drone from
 * the top crate at a height chosen by the rope length.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.HashMap;

public class Box extends Group {

	private float pX, pY;
	private Image boxImage;
	private Body body,wall;
	private ArrayList<Image> imageList;
	/**
	 * Maps each kinematic wall to the crate body it follows.
	 */
	private HashMap<Body, Body> hashBodies;
	private String rope;
	
	public Box(float pX, float pY, float stack, String rope)
	{
		this.pX = pX;
		this.pY = pY;
		this.rope = rope;
		
		imageList = new ArrayList<Image>();
		hashBodies = new HashMap<Body, Body>();
		
		// stack is a float, so a fractional count rounds up: 2.5 builds three crates.
		for(int i = 0 ; i < stack ; i ++)
		{
			boxImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("cutie"));
			boxImage.setPosition(this.pX, this.pY);
			boxImage.setOrigin(boxImage.getWidth() / 2, boxImage.getHeight() / 2);

			addActor(boxImage);
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.position.x = (this.pX + boxImage.getWidth() / 2 - 400f) / GameScene.ratioPhysics;
			bodyDef.position.y = (this.pY + boxImage.getHeight() / 2 - 240f) / GameScene.ratioPhysics;
			bodyDef.type = BodyDef.BodyType.DynamicBody;

			body = GameScene.world.createBody(bodyDef);

			FixtureDef fixture = new FixtureDef();
			fixture.density = 5;
			fixture.friction = 0.95f;

			PolygonShape shape = new PolygonShape();
			// The body is 10 px shorter than the image, matching the 10 px step in pY below, so
			// stacked bodies start exactly touching: a 60 px image gives 50 px bodies with centres
			// 50 px apart.
			shape.setAsBox(boxImage.getWidth() / 2 / GameScene.ratioPhysics,
					(boxImage.getHeight() / 2 - 5) / GameScene.ratioPhysics);

			fixture.shape = shape;
			body.createFixture(fixture);
			body.setUserData("box");

			shape.dispose();

			BodyDef wallB = new BodyDef();
			wallB.type = BodyDef.BodyType.KinematicBody;

			// The wall is created without a position and sits at the world origin until the first
			// act copies the crate's transform onto it.
			wall = GameScene.world.createBody(wallB);

			FixtureDef wallFD = new FixtureDef();
			PolygonShape wallShape = new PolygonShape();
			wallShape.setAsBox((boxImage.getWidth() / 2 + 2) / GameScene.ratioPhysics,  (boxImage.getHeight() / 2 - 7) / GameScene.ratioPhysics);

			wallFD.shape = wallShape;
			wallFD.density = 10;
			wallFD.friction = 1;
			wall.createFixture(wallFD);

			wall.setUserData("wall");

			wallShape.dispose();

			wall.setFixedRotation(true);
			
			this.pY += boxImage.getHeight() - 10;
			
			// The image carries its body as its user object, and act reads it back to place the
			// image.
			boxImage.setUserObject(body);
			
			imageList.add(boxImage);
			hashBodies.put(wall, body);
		}
	}
	
	public void addDrone()
	{
		float offsetDroneY;
		
		// The rope name sets the drone's height above the stack: 80 px for short, 160 for medium,
		// 240 for any other value.
		if(rope.equals("short"))
			offsetDroneY = 80;
		else if(rope.equals("medium"))
			offsetDroneY = 160;
		else
			offsetDroneY = 240;
		
		
		// Uses the fields left by the last loop pass, so the drone is tied to the top crate's
		// body, and pY already points one step above that crate. The group must already be on a
		// stage, since the drone is added to it.
		Drone drona = new Drone(pX + boxImage.getWidth() / 2, pY + offsetDroneY, body, 0, (boxImage.getHeight() / 2 - 10) / GameScene.ratioPhysics, rope, 10);
		this.getStage().addActor(drona);
	}
	
	@Override
	public void act(float delta) {
		
		for(Image i : imageList)
		{
			// Mirrors the constructor's conversion: metres times ratioPhysics plus 400/240, minus
			// half the image size.
			i.setPosition(400f + (((Body)i.getUserObject()).getPosition().x * GameScene.ratioPhysics - i.getWidth() / 2),
					((Body)i.getUserObject()).getPosition().y * GameScene.ratioPhysics  - i.getHeight() / 2 + 240f);

			i.setRotation(((Body)i.getUserObject()).getAngle() * MathUtils.radiansToDegrees);
		}
		
		// Walls are copied after the images are placed, so each wall matches its crate's current
		// transform.
		for(Body b : hashBodies.keySet())
		{
			Body body = hashBodies.get(b);
			b.setTransform(body.getPosition(), body.getAngle());
		}
		super.act(delta);
	}
}
