/*
 * Represents a rock made of an image and a dynamic Box2D body whose outline comes from a fixture
 * file for its type: tip 0–3 picks piatra1–4, and any other value picks piatra5. The body drives
 * the image on every act. The rock switches itself to unused, hidden and inactive when it drifts
 * far from the cosmonaut or settles at the gate, and setUsed brings it back. CosmosScene.world
 * must exist before construction, and cosmonaut and poarta must exist before act.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Piatra extends Group{
	private Image piatraImage;
	private Body body;
	
	public Piatra(float pX, float pY, int tip){
		if(tip == 0){
			piatraImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("piatra1"));
		}else if(tip == 1){
			piatraImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("piatra2"));
		}else if(tip == 2){
			piatraImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("piatra3"));
		}else if(tip == 3){
			piatraImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("piatra4"));
		}else {
			piatraImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("piatra5"));
		}
		
		piatraImage.setPosition(pX, pY);
		piatraImage.setOrigin(piatraImage.getWidth()/2, piatraImage.getHeight()/2);
		addActor(piatraImage);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.angle = MathUtils.random(MathUtils.PI2);
		// Screen to physics: subtract the 400,240 offset from the image centre, then divide by
		// ratioPhysics; for example, x 380 with width 40 gives centre 400 and body x 0.
		bd.position.x = (piatraImage.getX()+piatraImage.getWidth()/2-400)/CosmosScene.ratioPhysics;
		bd.position.y = (piatraImage.getY()+piatraImage.getHeight()/2-240)/CosmosScene.ratioPhysics;
		body = CosmosScene.world.createBody(bd);
		
		FixtureDef fd = new FixtureDef();
		fd.friction = 0;
		fd.density = 3f;
		fd.restitution = 0.5f;
		BodyEditorLoader loader;
		if(tip == 0){
		loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/pietre-fixtures/piatra1.json"));
		}else if(tip == 1){
			loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/pietre-fixtures/piatra2.json"));
		}else if(tip == 2){
			loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/pietre-fixtures/piatra3.json"));
		}else if(tip == 3){
			loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/pietre-fixtures/piatra4.json"));
		}else{
			loader = new BodyEditorLoader(Gdx.files.internal("gfx/cosmos/pietre-fixtures/piatra5.json"));
		}
		// Scales the loaded outline to the image width in physics units, so the body matches the
		// drawn rock.
		loader.attachFixture(body, "Name", fd, piatraImage.getWidth()*getScaleX()/CosmosScene.ratioPhysics);
		body.setUserData("piatra-unused");
		body.setLinearDamping(0.6f);
		body.setAngularDamping(0.3f);
		// The rock starts tagged unused and transparent, but its body is left active.
		piatraImage.setColor(piatraImage.getColor().r, piatraImage.getColor().b, piatraImage.getColor().b, 0);
	}
	
	@Override
	public void act(float delta) {
		// Inverse of the constructor's mapping, so the image follows the body; with the origin at
		// the image centre, the image's rotation matches the body's angle.
		piatraImage.setPosition(body.getPosition().x * CosmosScene.ratioPhysics -piatraImage.getWidth()/2 + 400,body.getPosition().y * CosmosScene.ratioPhysics -piatraImage.getHeight()/2 + 240);
		piatraImage.setRotation(body.getAngle()*MathUtils.radiansToDegrees);
		
		float minDistanceFromCosmonaut = Vector2.dst(body.getPosition().x, body.getPosition().y, CosmosScene.cosmonaut.getBody().getPosition().x, CosmosScene.cosmonaut.getBody().getPosition().y);
		float minDistanceFromPoarta = Vector2.dst(body.getPosition().x, body.getPosition().y, CosmosScene.poarta.getBody().getPosition().x, CosmosScene.poarta.getBody().getPosition().y);
		// Distances are in physics units. A rock 15 or more from the cosmonaut and 5 or more from
		// the gate is switched off, which also undoes a setUsed on a rock placed that far away.
		if(minDistanceFromCosmonaut >= 15 && minDistanceFromPoarta >= 5){
			setUnused();
		}
		// A rock within 1 unit of the gate is also switched off when the cosmonaut is at least 10
		// away and PoartaCosmos.checkObjectsNearBy is set.
		if(minDistanceFromPoarta <= 1 && minDistanceFromCosmonaut >= 10 && PoartaCosmos.checkObjectsNearBy){
			setUnused();
		}
		super.act(delta);
	}
	
	public Body getBody(){
		return body;
	}
	
	public Image getImage(){
		return piatraImage;
	}
	
	public void setUsed(){
		body.setUserData("piatra-used");
		piatraImage.setColor(piatraImage.getColor().r, piatraImage.getColor().b, piatraImage.getColor().b, 1);
		body.setActive(true);
	}
	
	public void setUnused(){
		body.setUserData("piatra-unused");
		piatraImage.setColor(piatraImage.getColor().r, piatraImage.getColor().b, piatraImage.getColor().b, 0);
		// An inactive body no longer moves, so the rock stays unused until setUsed is called.
		body.setActive(false);
	}
}
