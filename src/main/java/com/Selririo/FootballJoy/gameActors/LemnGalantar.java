/*
 * A wooden piece whose collision outline is loaded from a JSON file rather than built as a box or
 * circle. The constructor creates a dynamic body at the converted stage position, attaches the
 * loaded fixtures and tags the body "lemnGalantar". act keeps the image on the body each frame.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LemnGalantar extends Group {

	private Image image = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/lemnGalantar"));
	private Body body;
	/**
	 * Shared static defaults read when each piece is built; changing them later does not alter
	 * existing bodies.
	 */
	public static float density = 2.0f;
	public static float friction = 0.9f;
			
	public LemnGalantar(float pX, float pY) {
		this.setSize(image.getWidth(), image.getHeight());

		this.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		this.addActor(image);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = density;
		fixture.friction = friction;
		
		// The file is loaded again for every instance that is built.
		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/pack1/lemnGalantar.json"));
        // Looks up the shape stored under "Name" and scales it by the image width in physics units
        // so the outline matches the drawn image. Density and friction come from the fixture
        // definition passed in.
        bodyEditorLoader.attachFixture(body, "Name", fixture, this.getWidth()/GameScene.ratioPhysics);


		body.setUserData("lemnGalantar");
	}

	@Override
	public void act(float delta) {
		// Subtracting half the size and adding 400 and 240 turns the body centre back into the
		// group's lower-left corner.
		this.setPosition(body.getPosition().x * GameScene.ratioPhysics - this.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - this.getHeight() / 2 + 240);
		this.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}

	public Body getBody() {
		return body;
	}
}
