/*
 * A wooden piece with a JSON-loaded collision outline that can hang one or two Drone actors.
 * Unlike the other wood pieces, the group is never moved, sized or rotated. The image carries the
 * stage position and rotation, and act moves only the image, using the body, each frame. The body
 * shares the user data string "lemn" with Lemn.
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

public class LemnLaVale extends Group{
	
	private float pX, pY, drones;
	private String rope;
	private Image lemnLaValeImage;
	private Body body;
	
	public LemnLaVale(float pX, float pY, float drones, String rope){
		this.pX = pX;
		this.pY = pY;
		this.drones = drones;
		this.rope = rope;
		
		lemnLaValeImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("wood/lemnLaVale"));
		// Sets the image's offset inside the group, which sits at (0, 0). act overwrites this with
		// the position taken from the body on the first frame.
		lemnLaValeImage.setPosition(this.pX, this.pY);
		// The origin is set on the image because act rotates the image rather than the group.
		lemnLaValeImage.setOrigin(lemnLaValeImage.getWidth() / 2, lemnLaValeImage.getHeight() / 2);
		
		this.addActor(lemnLaValeImage);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		// Uses the image size because the group has no size of its own.
		bodyDef.position.x = (lemnLaValeImage.getWidth() / 2 + pX - (800f / 2)) / GameScene.ratioPhysics;
		bodyDef.position.y = (lemnLaValeImage.getHeight() / 2 + pY - (480f / 2)) / GameScene.ratioPhysics;

		body = GameScene.world.createBody(bodyDef);

		FixtureDef fixture = new FixtureDef();
		fixture.density = 4.0f;

		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/pack1/lemnLaVale.json"));
        // The scale is the image width in physics units, so the shape named "lemn" matches the
        // drawn size.
        bodyEditorLoader.attachFixture(body, "lemn", fixture, lemnLaValeImage.getWidth()/GameScene.ratioPhysics);
		
		
		body.setUserData("lemn");
	}
	
	public void addDrones() {
		float offsetDroneY;

		// Uses the same heights as Lemn: 80, 160, or 240 for any other rope string. A drones value
		// other than 1 or 2 adds no drone.
		if (rope.equals("short"))
			offsetDroneY = 80;
		else if (rope.equals("medium"))
			offsetDroneY = 80 * 2;
		else
			offsetDroneY = 80 * 3;

		if (drones == 1) {
			// The drones are local variables, so afterwards only the stage holds them. The last
			// Drone argument here is 1 rather than the 10 that Lemn passes.
			Drone drone1 = new Drone(pX + lemnLaValeImage.getWidth() / 2, pY + (offsetDroneY), body, 0, 0, rope, 1);

			// The group must already be on a stage, or getStage would return null.
			this.getStage().addActor(drone1);
		} else if (drones == 2) {
			Drone drone1 = new Drone(pX + 10, pY + (offsetDroneY), body, -lemnLaValeImage.getWidth() / 2 / GameScene.ratioPhysics, 0, rope, 1);
			Drone drone2 = new Drone(pX - 10 + lemnLaValeImage.getWidth(), pY + (offsetDroneY), body, +lemnLaValeImage.getWidth() / 2 / GameScene.ratioPhysics, 0, rope, 1);

			this.getStage().addActor(drone1);
			this.getStage().addActor(drone2);
		}
	}
	
	public void act(float delta) {
		lemnLaValeImage.setPosition(body.getPosition().x * GameScene.ratioPhysics - lemnLaValeImage.getWidth() / 2 + 400, body.getPosition().y * GameScene.ratioPhysics - lemnLaValeImage.getHeight() / 2 + 240);
		lemnLaValeImage.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		super.act(delta);
	}
}
