/*
 * A triangular wooden piece with a JSON-loaded outline, density 7 and friction 0.95, that can hang
 * one Drone. The constructor sets the group position first so that addDrone can read getX and
 * getY. After the first act call, those values come from the body instead.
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

public class LemnTriunghi extends Group {

	private Drone drone1;
	private Image image = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/triunghiGalantar"));
	private Body body;

	public LemnTriunghi(float pX, float pY) {
		// Placing the group here lets addDrone work before the first act call.
		this.setPosition(pX, pY);

		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

		this.addActor(image);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		bodyDef.position.x = (this.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (this.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = 7.0f;
		fixture.friction = 0.95f;

		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/pack1/lemnTriunghi.json"));
        // Scales the shape stored under "Name" by the image width in physics units.
        bodyEditorLoader.attachFixture(body, "Name", fixture, this.getWidth()/GameScene.ratioPhysics);

		

		body.setUserData("lemnTriunghi");
	}

	@Override
	public void act(float delta) {
		// Converts the body centre back to the group's lower-left corner: it scales to pixels,
		// subtracts half the size and adds 400 and 240.
		this.setPosition(body.getPosition().x * GameScene.ratioPhysics - this.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - this.getHeight() / 2 + 240);
		this.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}

	public Body getBody() {
		return body;
	}

	public void addDrone() {

		// Places one drone at the piece's centre x, 160 pixels above its bottom edge, with an x of
		// plus half the width in physics units and rope "medium". This matches the medium height
		// in Lemn.
		drone1 = new Drone(this.getX() + this.getWidth() / 2, this.getY() + 160, body, +this.getWidth() / 2 / GameScene.ratioPhysics, 0, "medium", 10);

		// The piece must already be on a stage.
		this.getStage().addActor(drone1);
	}
}
