/*
 * A round wooden piece: one image with a dynamic Box2D circle body whose radius is half the image
 * width, tagged "lemnCerc". act keeps the group in step with the body each frame.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LemnCerc extends Group {

	private Image image = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/lemnCerc"));
	private Body body;
	/**
	 * These are static and shared by every instance, and they are read only in the constructor, so
	 * changing them affects only pieces built afterwards.
	 */
	public static float density = 2.0f;
	public static float friction = 0.2f;
			
	public LemnCerc(float pX, float pY) {
		this.setSize(image.getWidth(), image.getHeight());

		this.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		this.addActor(image);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		// Converts the image centre from stage pixels to physics units, with the 800x480 view
		// centred on the origin.
		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = density;
		fixture.friction = friction;
		
		CircleShape shape = new CircleShape();
		// The radius comes from the width alone, so a non-square image is still simulated as a
		// circle as wide as the image.
		shape.setRadius(image.getWidth() / 2 / GameScene.ratioPhysics);
		fixture.shape = shape;

		body.createFixture(fixture);

		shape.dispose();

		body.setUserData("lemnCerc");
	}

	@Override
	public void act(float delta) {
		// Maps the body centre back to the group's lower-left corner in stage pixels and converts
		// the angle from radians to degrees.
		this.setPosition(body.getPosition().x * GameScene.ratioPhysics - this.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - this.getHeight() / 2 + 240);
		this.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}

	public Body getBody() {
		return body;
	}
}
