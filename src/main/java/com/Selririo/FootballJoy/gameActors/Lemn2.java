/*
 * A single-image wooden block driven by a dynamic Box2D box body of density 1 and tagged "lemn2".
 * The constructor builds the body at the converted stage position, and act copies the body's
 * position and angle back onto the group each frame.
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

public class Lemn2 extends Group {

	private Image image = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/lemn2"));
	private Body body;

	public Lemn2(float pX, float pY) {
		// The group itself is not positioned here; its first act call places it from the body.
		this.setSize(image.getWidth(), image.getHeight());

		this.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		this.addActor(image);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		// The body centre in physics units is the image centre in stage pixels, shifted so that
		// (400, 240) becomes the origin, then divided by ratioPhysics.
		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = 1.0f;

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.getWidth() / 2 / GameScene.ratioPhysics, this.getHeight() / 2 / GameScene.ratioPhysics);
		fixture.shape = shape;

		body.createFixture(fixture);

		shape.dispose();

		body.setUserData("lemn2");
	}

	@Override
	public void act(float delta) {
		// Subtracting half the size turns the body centre into the group's lower-left corner.
		// Rotation pivots on the origin set in the constructor.
		this.setPosition(body.getPosition().x * GameScene.ratioPhysics - this.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - this.getHeight() / 2 + 240);
		this.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}

	public Body getBody() {
		return body;
	}
}
