/*
 * Builds the ball as a scene2d group holding its image, and creates a matching dynamic circular
 * Box2D body in the shared CosmosScene world. The body's user data is "ball", the tag
 * ContactListenerCosmos matches on, and getBody hands the body to callers.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BallCosmos extends Group{
	
	private Image ballImage;
	private Body body;
	
	public BallCosmos(float pX, float pY) {
		
		this.setPosition(pX,pY);
		
		ballImage= new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("ball-cosmos"));
		this.addActor(ballImage);
		
		ballImage.setOrigin(ballImage.getWidth()/2, ballImage.getHeight()/2);
		// Centering the image on the group's origin puts the ball's center at (pX, pY) and lets it
		// rotate about that center.
		ballImage.setPosition(-ballImage.getWidth()/2, -ballImage.getHeight()/2);
		
		//Add physic body to ball
				
		
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Pixel coordinates are shifted by 400 and 240, then divided by ratioPhysics; for example,
        // pX = 400 with a 40-pixel image gives x = 20 / ratioPhysics.
        bodyDef.position.x = (getX()+ballImage.getWidth()/2-400)/CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY()+ballImage.getHeight()/2-240)/CosmosScene.ratioPhysics;
 
        body = CosmosScene.world.createBody(bodyDef);
 
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0.0f;
        fixtureDef.density = 2f;
        fixtureDef.restitution = 0.5f;
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius((ballImage.getWidth()/2)/CosmosScene.ratioPhysics);
        fixtureDef.shape = circleShape;
        body.createFixture(fixtureDef);
        body.setUserData("ball");
        // Disposing right after createFixture is fine because the fixture keeps its own copy of
        // the shape.
        circleShape.dispose();
        body.setLinearDamping(0.8f);
        body.setAngularDamping(1f);
		
	}
	
	public Body getBody() {
		return body;
	}

}
