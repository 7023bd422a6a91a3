/*
 * Models a physics-driven bomb: a dynamic circle body in the scene world sets the group's position
 * and rotation on each act, while a child actor draws the bomb image. After setAnimateFlame, draw
 * swaps in the current flame frame every frame until the bomb explodes. setAnimateExplosion runs
 * once: it hides the bomb, shows an explosion image on the stage and chains global Timer tasks
 * that pulse and fade it over about 1.3 s. The bomb group, the explosion image and the body are
 * removed at the end.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.gameActors.players.Fotbalist;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class Bomb extends Group {

	private Body body;
	private BombActor bombActor;
	private Image bombImage, flameImage, explosionImage;

	/**
	 * animateFlame is set once and never cleared; exploded stops flame drawing and blocks a second
	 * explosion.
	 */
	private boolean animateFlame;
	private boolean exploded;

	private TextureRegion[] flames; 

	private float stateTime = 0f;
	private Animation<TextureRegion> flameAnimation;
	
	private Fotbalist fotbalist;

	private float pX, pY, flameX, flameY;
	/**
	 * Positions are stage pixels; the body goes to the image centre minus 400/240 divided by
	 * ratioPhysics, and act adds the same 400/240 back, so the two conversions mirror each other.
	 */
	public Bomb(float pX, float pY)
	{
		// Scale 0.8 shrinks the drawing and is also folded into the collision radius below.
		setScale(0.8f);
		
		this.pX = pX;
		this.pY = pY;

		bombImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("bomb/bomb"));

		flames = new TextureRegion[3];
		flames[0] = ResourceManager.getInstance().pack1Atlas.findRegion("bomb/flame");
		flames[1] = ResourceManager.getInstance().pack1Atlas.findRegion("bomb/flame2");
		flames[2] = ResourceManager.getInstance().pack1Atlas.findRegion("bomb/flame3");
		flameAnimation = new Animation<TextureRegion>(0.1f, flames);

		explosionImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("bomb/explosion"));


		bombActor = new BombActor();
		addActor(bombActor);

		setPosition(this.pX, this.pY);
		setBounds(getX(), getY(), bombImage.getWidth(), bombImage.getHeight());
		setOrigin(bombImage.getWidth() / 2, bombImage.getHeight() / 2);

		// The bomb image sits 9 px above the group's bottom edge, and the flame coordinates are
		// derived from it.
		bombImage.setY(9);

		flameX = bombImage.getX() + bombImage.getWidth() / 2;
		// The flame anchor is the bomb image's horizontal centre, 5 px below its top, in
		// group-local coordinates.
		flameY = bombImage.getY() + bombImage.getHeight() - 5f;

		BodyDef bodyDefBomb = new BodyDef();
		bodyDefBomb.type = BodyDef.BodyType.DynamicBody;

		bodyDefBomb.position.x = (bombImage.getWidth() / 2 + pX - 400f) / GameScene.ratioPhysics;
		bodyDefBomb.position.y = (bombImage.getHeight() / 2 + pY - 240f) / GameScene.ratioPhysics;
		bodyDefBomb.linearDamping = 0.3f;
		bodyDefBomb.angularDamping = 3f;

		body = GameScene.world.createBody(bodyDefBomb);

		FixtureDef fixtureDefBomb = new FixtureDef();
		fixtureDefBomb.filter.groupIndex = 0;
		fixtureDefBomb.density = 0.34f;
		fixtureDefBomb.restitution = 0.5f;

		CircleShape circleBomb = new CircleShape();
		// The radius uses the scaled width so the circle matches what is drawn: a 40 px image at
		// scale 0.8 gives 16 px, then divided by ratioPhysics into metres.
		circleBomb.setRadius(getWidth() * getScaleX() / 2 / GameScene.ratioPhysics);

		fixtureDefBomb.shape = circleBomb;
		body.createFixture(fixtureDefBomb);
		// User data points back at this bomb so contact code can reach it from the body.
		body.setUserData(this);

		circleBomb.dispose();

	}

	public Body getBody()
	{
		return body;
	}

	public void setAnimateFlame()
	{
		animateFlame = true;
	}

	public boolean getAnimateFlame()
	{
		return animateFlame;
	}
	
	public boolean getExploded()
	{
		return exploded;
	}

	public void setAnimateExplosion()
	{
		// The exploded flag makes this run only once; later calls do nothing.
		if(exploded == false)
		{
			exploded = true;
			removeActor(flameImage);

			// The explosion goes onto the stage, not into this group, so it isn't rotated or
			// scaled with the bomb; it is centred on the group's unscaled bounds and starts fully
			// transparent.
			explosionImage.setPosition(getX() + getWidth() / 2 - explosionImage.getWidth() / 2, getY() + getHeight() / 2 - explosionImage.getHeight() / 2);
			explosionImage.setOrigin(explosionImage.getWidth() / 2, explosionImage.getHeight() / 2);
			explosionImage.setColor(getColor().r, getColor().g, getColor().b, 0);
			getStage().addActor(explosionImage);

			// Making the bomb and flame transparent hides them while the group stays on stage
			// until the final task.
			bombImage.setColor(getColor().r, getColor().g, getColor().b, 0);
			flameImage.setColor(getColor().r, getColor().g, getColor().b, 0);

			ScaleToAction scaleAction = new ScaleToAction();
			scaleAction.setScale(1f);
			scaleAction.setDuration(0.2f);

			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setAlpha(1);
			alphaAction.setDuration(0.2f);

			ParallelAction parallelAction = new ParallelAction(scaleAction, alphaAction);
			explosionImage.addAction(parallelAction);

			// Global Timer timeline: a 0.2 s fade-in, then a 0.15 s dip to alpha 0.6, 0.15 s back
			// to 1, then 0.8 s growing to scale 1.5 while fading out; each task is scheduled when
			// the previous step ends.
			Timer.schedule(new Timer.Task() {
				
				@Override
				public void run() {
					
					AlphaAction alphaAction = new AlphaAction();
					alphaAction.setAlpha(0.6f);
					alphaAction.setDuration(0.15f);
					
					explosionImage.addAction(alphaAction);
					
					Timer.schedule(new Timer.Task() {
						
						@Override
						public void run() {
							
							AlphaAction alphaAction = new AlphaAction();
							alphaAction.setAlpha(1f);
							alphaAction.setDuration(0.15f);
							
							explosionImage.addAction(alphaAction);
							
							Timer.schedule(new Timer.Task() {
								
								@Override
								public void run() {
									
									ScaleToAction scaleAction = new ScaleToAction();
									scaleAction.setScale(1.5f);
									scaleAction.setDuration(0.8f);

									AlphaAction alphaAction = new AlphaAction();
									alphaAction.setAlpha(0);
									alphaAction.setDuration(0.8f);

									ParallelAction parallelAction = new ParallelAction(scaleAction, alphaAction);
									explosionImage.addAction(parallelAction);

									Timer.schedule(new Timer.Task() {

										@Override
										public void run() {
											// A scene left in the meantime has cleared its stage
											// and disposed of its world: nothing is left to remove.
											if(getStage() == null) return;

											getStage().getRoot().removeActor(explosionImage);
											getStage().getRoot().removeActor(Bomb.this);

											// The body is destroyed only after the group has left
											// the stage, so act, which reads the body every frame,
											// is no longer called for it.
											GameScene.world.destroyBody(body);
										}
									}, 0.8f);
								}
							}, 0.15f);
						}
					}, 0.15f);
				}
			}, 0.2f);

			
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// Each frame the previous flame image is removed and a new one is built from the looping
		// three-frame, 0.1 s animation: stateTime 0.25 picks frame 2, and 0.31 wraps to frame 0.
		if(animateFlame && !exploded)
		{
			removeActor(flameImage);

			// stateTime advances by the graphics delta, so the flame animates from draw rather
			// than act.
			stateTime += Gdx.graphics.getDeltaTime();
			flameImage = new Image(flameAnimation.getKeyFrame(stateTime, true));

			flameImage.setPosition(flameX, flameY);
			addActor(flameImage);
		}
		
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		
		// Converts the body centre back to pixels, adds 400/240, and subtracts half the size to
		// get the group's bottom-left corner.
		setPosition(body.getPosition().x * GameScene.ratioPhysics + 400f - getWidth() / 2,
				body.getPosition().y * GameScene.ratioPhysics + 240f - getHeight() / 2);
		setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		// Recomputed from bombImage on each act, so the flame stays anchored to the image.
		flameX = bombImage.getX() + bombImage.getWidth() / 2;
		flameY = bombImage.getY() + bombImage.getHeight() - 5f;
		
		super.act(delta);
	}

	/**
	 * Draws bombImage, which is not itself a child, inside the group's transform, so the bomb
	 * turns and scales with the group.
	 */
	public class BombActor extends Actor
	{

		@Override
		public void draw(Batch batch, float parentAlpha) {

			bombImage.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
		}
	}

	public Fotbalist getFotbalist() {
		return fotbalist;
	}

	public void setFotbalist(Fotbalist fotbalist) {
		this.fotbalist = fotbalist;
	}
}
