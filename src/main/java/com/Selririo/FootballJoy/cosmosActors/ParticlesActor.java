/*
 * Draws two copies of the same particle effect side by side, 126 px apart, anchored at this
 * actor's position. While CosmosScene.gamePaused is set they are drawn without a time step, so
 * they freeze in place.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticlesActor extends Actor{
	private ParticleEffect particleEffect1,particleEffect2;
	
	public ParticlesActor(){
		particleEffect1 = new ParticleEffect();
		particleEffect1.load(Gdx.files.internal("gfx/cosmos/particles/particle.p"), ResourceManager.getInstance().cosmosAtlas, "");
		particleEffect2 = new ParticleEffect();
		particleEffect2.load(Gdx.files.internal("gfx/cosmos/particles/particle.p"), ResourceManager.getInstance().cosmosAtlas, "");
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		particleEffect1.setPosition(getX(), getY());
		particleEffect2.setPosition(getX()+126, getY());
		if(!CosmosScene.gamePaused){
			particleEffect1.draw(batch,Gdx.graphics.getDeltaTime());
			particleEffect2.draw(batch,Gdx.graphics.getDeltaTime());
		}else{
			// Drawing without a delta renders the current particles without advancing them.
			particleEffect1.draw(batch);
			particleEffect2.draw(batch);
		}
		super.draw(batch, parentAlpha);
	}
}
