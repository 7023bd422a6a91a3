/*
 * Draws a star particle effect tinted to a teleporter colour, loaded from an internal effect file
 * whose images come from the shared atlas.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TeleportatorParticles extends Actor{

	private ParticleEffect particleEffect;

	public TeleportatorParticles(Teleportator.Culoare culoare)
	{
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("gfx/pack2/starParticles.p"), ResourceManager.getInstance().pack2Atlas, "");

		float[] colors = new float[3];

		if(culoare == Teleportator.Culoare.ROSU)
		{
			colors[0] = 1f;
			colors[1] = 0f;
			colors[2] = 0f;
		}
		else if(culoare == Teleportator.Culoare.VERDE)
		{
			colors[0] = 0f;
			colors[1] = 1f;
			colors[2] = 0f;
		}
		else if(culoare == Teleportator.Culoare.MOV)
		{
			colors[0] = 0.5f;
			colors[1] = 0f;
			colors[2] = 1f;
		}
		else if(culoare == Teleportator.Culoare.ALBASTRU)
		{
			colors[0] = 0.2f;
			colors[1] = 0.2f;
			colors[2] = 1f;
		}

		// Only the first emitter is tinted, and a three-value array gives it one RGB colour for
		// its whole life.
		particleEffect.getEmitters().get(0).getTint().setColors(colors);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {

		particleEffect.setPosition(getX(), getY());

		// While the scene is paused the effect is drawn without a time step, so its particles
		// freeze in place; otherwise it advances by the frame's delta.
		if(GameScene2.gamePaused == false)
		particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
		else
			particleEffect.draw(batch);

		super.draw(batch, parentAlpha);
	}
}
