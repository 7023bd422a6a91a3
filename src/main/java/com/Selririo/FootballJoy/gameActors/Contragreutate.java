/*
 * Wraps a counterweight image in a dynamic Box2D body whose fixture outline comes from a
 * body-editor JSON file. The constructor converts the screen position into world units using
 * GameScene.ratioPhysics and the offsets 400 and 240, and act() applies the inverse each frame so
 * the image follows the simulated body. GameScene.world must exist before construction.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Contragreutate extends Group {
	/**
	 * Public and mutable, but read only in the constructor, so a change affects only bodies
	 * created afterwards.
	 */
	public static float CONTRAGREUTATE_DENSITY = 10f;
	public static float CONTRAGREUTATE_FRICTION = 1f;
	
	private Image image = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/contragreutate")); 
	
	private Body body;
	
	public Contragreutate(float pX, float pY) {
		this.setSize(image.getWidth(), image.getHeight());
		// A centred origin makes setRotation in act turn the image about its middle, the same
		// point the body position tracks.
		this.setOrigin(image.getWidth()/2, image.getHeight()/2);
		
		this.addActor(image);
		
		// BOX2D 
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// screen coordinates to world coordinates (centered, 100 pixels per meter)
		bodyDef.position.x = (pX + getWidth()/2 - 400) / GameScene.ratioPhysics; 
		bodyDef.position.y = (pY + getHeight()/2 - 240) / GameScene.ratioPhysics;	
		body = GameScene.world.createBody(bodyDef);
		
		// fixture
		FixtureDef fixture = new FixtureDef();
		fixture.density = CONTRAGREUTATE_DENSITY;
		fixture.friction = CONTRAGREUTATE_FRICTION;
		
		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/pack1/contragreutate.json"));
		// The scale argument is the image width in world units, so the loaded outline spans the
		// image.
		bodyEditorLoader.attachFixture(body, "Name", fixture, getWidth()/GameScene.ratioPhysics);

		body.setUserData("contragreutate");
	}
	
	@Override
	public void act(float delta) {
		setPosition(body.getPosition().x * GameScene.ratioPhysics - getWidth()/2 + 400, body.getPosition().y * GameScene.ratioPhysics- getHeight()/2 + 240);
		setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		
		super.act(delta);
	}
	
	public Body getBody() {
		return body;
	}

}
