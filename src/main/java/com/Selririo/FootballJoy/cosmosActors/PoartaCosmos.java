/*
 * A space portal actor that keeps a portal image, five pairs of ring images and a ship actor in
 * step with a Box2D body, and can run a timed teleport sequence. The constructor creates the
 * images, a main dynamic body, a second "poarta-gol" body and a private Timer. Each act() copies
 * the main body's position and angle onto the group, the image and the goal body, and moves rings
 * that slide past the bottom back to the top. teleport() animates the rings and fades the image,
 * and six seconds later moves the body to a random spot and sets the shared checkObjectsNearBy
 * flag for two seconds.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

/**
 * Children draw in the order they are added: back rings first, then the portal image, then front
 * rings and the ship, so the image sits between the two ring layers.
 */
public class PoartaCosmos extends Group implements Disposable {

	/**
	 * Static, so one flag is shared by every portal; each constructor resets it to false, and
	 * eliminateNearbyObjects() holds it true for two seconds.
	 */
	public static boolean checkObjectsNearBy = false;

	/**
	 * Seconds a ring takes to move down one image height; the ScaleToActions in act() use half of
	 * it.
	 */
	private float duration = 1.0f;
	/**
	 * True from the start of teleport() until the task scheduled 7 seconds later clears it.
	 */
	private boolean isTeleporting = false;

	private Image image;
	/**
	 * Front and back rings with the same index form one ring; act() and teleport() both index
	 * exactly five of each.
	 */
	private ArrayList<Image> ineleFataList;
	private ArrayList<Image> ineleSpateList;

	private Body body;
	/**
	 * Second body carrying the goal fixtures; act() sets it to the main body's transform every
	 * frame.
	 */
	private Body bodyGoal;
	private Nava nava;
	/**
	 * Holds every delayed task of this portal, so dispose() can cancel them together.
	 */
	private Timer timer;

	/**
	 * pX and pY are pixel coordinates; subtracting 400 and 240 and dividing by
	 * CosmosScene.ratioPhysics turns them into physics units, the inverse of the mapping in act().
	 * Both bodies start at the same point, the main one with a random angle.
	 */
	public PoartaCosmos(float pX, float pY) {
		PoartaCosmos.checkObjectsNearBy = false;

		image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("poarta"));
		image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
		this.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);

		// Create back teleport rings
		ineleFataList = new ArrayList<Image>();
		ineleSpateList = new ArrayList<Image>();
		float scaleInelX = 0.4f;
		for (int i = 1; i <= 5; i++) {
			Image inelSpate = new Image(
					ResourceManager.getInstance().cosmosAtlas.findRegion("inelSpate"));
			// Origin at the bottom centre and alpha 0, so the rings stay hidden until teleport()
			// makes them opaque; scaleX 0.4 draws them narrowed.
			inelSpate.setOrigin(inelSpate.getWidth() / 2f, 0);
			inelSpate.setY(-5);
			inelSpate.setScaleX(scaleInelX);
			inelSpate.setColor(inelSpate.getColor().r, inelSpate.getColor().g,
					inelSpate.getColor().b, 0.0f);

			this.addActor(inelSpate);
			ineleSpateList.add(inelSpate);
		}
		this.addActor(image);
		
		// Creeaza body-ul
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = (pX - 400) / CosmosScene.ratioPhysics;
		bodyDef.position.y = (pY - 240) / CosmosScene.ratioPhysics;
		bodyDef.angle = MathUtils.random(2 * MathUtils.PI);

		body = CosmosScene.world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.friction = 0.1f;
		fixtureDef.density = 5f;
		fixtureDef.restitution = 0.5f;

		// Create body fixture
		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(
				Gdx.files.internal("gfx/cosmos/poarta-fixtures/poarta.json"));
		// The loaded outline is scaled to the image width in physics units, so the body and the
		// picture have the same size.
		bodyEditorLoader.attachFixture(body, "Name", fixtureDef, image.getWidth() * getScaleX()
				/ CosmosScene.ratioPhysics);
		body.createFixture(fixtureDef);

		body.setUserData("poarta");

		// Creeaza body-ul special goal
		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.DynamicBody;
		bodyDef1.position.x = (pX - 400) / CosmosScene.ratioPhysics;
		bodyDef1.position.y = (pY - 240) / CosmosScene.ratioPhysics;

		bodyGoal = CosmosScene.world.createBody(bodyDef1);

		FixtureDef fixtureDef1 = new FixtureDef();

		BodyEditorLoader bodyEditorLoader1 = new BodyEditorLoader(
				Gdx.files.internal("gfx/cosmos/poarta-fixtures/poarta-gol.json"));
		bodyEditorLoader1.attachFixture(bodyGoal, "Name", fixtureDef1,
				image.getWidth() * getScaleX() / CosmosScene.ratioPhysics);
		bodyGoal.createFixture(fixtureDef1);

		bodyGoal.setUserData("poarta-gol");

		// Damping is set only on the main body, because act() overwrites the goal body's transform
		// each frame.
		body.setLinearDamping(0.6f);
		body.setAngularDamping(0.3f);

		// Create teleport circles
		scaleInelX = 0.4f;
		for (int i = 1; i <= 5; i++) {
			Image inelFata = new Image(
					ResourceManager.getInstance().cosmosAtlas.findRegion("inelFata"));
			// Front rings start one ring height below the group's origin, so their y is negative
			// and the first act() lifts each one to the top of the image.
			inelFata.setOrigin(inelFata.getWidth() / 2f, inelFata.getHeight());
			inelFata.setY(-inelFata.getHeight());
			inelFata.setScaleX(scaleInelX);
			inelFata.setColor(inelFata.getColor().r, inelFata.getColor().g, inelFata.getColor().b,
					0.0f);

			this.addActor(inelFata);
			ineleFataList.add(inelFata);
		}

		// Add navuta actor
		nava = new Nava();
		nava.setPosition(image.getWidth() / 2f - nava.getWidth() / 2f, image.getHeight() + 10f);
		addActor(nava);

		timer = new Timer();
	}

	/**
	 * Times are measured from this call. At 3 s the rings start fading and reach alpha 0 at 4 s.
	 * The image reaches alpha 0 at 4.2 s. At 5 s the rings stop and reset and the ship disappears.
	 * At 6 s the image is shown again, the body moves and eliminateNearbyObjects() starts. At 7 s
	 * isTeleporting is cleared. No check blocks a second call while one is running.
	 */
	public void teleport() {
		float amount = -image.getHeight();
		float delay = 0.2f;

		isTeleporting = true;

		nava.appear();

		// Each ring pair waits a growing delay, then slides down one image height per duration
		// forever; ring i starts after 0.2*(i+1) s, from 0.2 s for the first to 1.0 s for the
		// fifth, which spaces them out.
		for (int i = 0; i < 5; i++) {
			MoveByAction move = new MoveByAction();
			move.setDuration(duration);
			move.setAmountY(amount);

			DelayAction delayAction = new DelayAction();
			delayAction.setDuration(delay);

			RepeatAction repeat = new RepeatAction();
			repeat.setCount(RepeatAction.FOREVER);
			repeat.setAction(move);

			SequenceAction sequence = new SequenceAction(delayAction, repeat);

			ineleSpateList.get(i).setColor(ineleSpateList.get(i).getColor().r,
					ineleSpateList.get(i).getColor().g, ineleSpateList.get(i).getColor().b, 1f);
			ineleSpateList.get(i).addAction(sequence);

			move = new MoveByAction();
			move.setDuration(duration);
			move.setAmountY(amount);

			delayAction = new DelayAction();
			delayAction.setDuration(delay);

			repeat = new RepeatAction();
			repeat.setCount(RepeatAction.FOREVER);
			repeat.setAction(move);

			sequence = new SequenceAction(delayAction, repeat);

			ineleFataList.get(i).setColor(ineleFataList.get(i).getColor().r,
					ineleFataList.get(i).getColor().g, ineleFataList.get(i).getColor().b, 1f);
			ineleFataList.get(i).addAction(sequence);

			delay += 0.2f;
		}

		AlphaAction alphaAction = new AlphaAction();
		alphaAction.setAlpha(0.6f);
		alphaAction.setDuration(0.5f);

		AlphaAction alphaAction2 = new AlphaAction();
		alphaAction2.setAlpha(0.85f);
		alphaAction2.setDuration(0.5f);

		AlphaAction alphaAction3 = new AlphaAction();
		alphaAction3.setAlpha(0.4f);
		alphaAction3.setDuration(0.5f);

		AlphaAction alphaAction4 = new AlphaAction();
		alphaAction4.setAlpha(0.65f);
		alphaAction4.setDuration(0.5f);

		AlphaAction alphaAction5 = new AlphaAction();
		alphaAction5.setAlpha(0.3f);
		alphaAction5.setDuration(0.5f);

		AlphaAction alphaAction6 = new AlphaAction();
		alphaAction6.setAlpha(0.45f);
		alphaAction6.setDuration(0.3f);

		AlphaAction alphaAction7 = new AlphaAction();
		alphaAction7.setAlpha(0.2f);
		alphaAction7.setDuration(0.3f);

		AlphaAction alphaAction8 = new AlphaAction();
		alphaAction8.setAlpha(0.4f);
		alphaAction8.setDuration(0.3f);

		AlphaAction alphaAction9 = new AlphaAction();
		alphaAction9.setAlpha(0.2f);
		alphaAction9.setDuration(0.3f);

		AlphaAction alphaAction10 = new AlphaAction();
		alphaAction10.setAlpha(0.0f);
		alphaAction10.setDuration(0.5f);

		// Steps of 0.5 s five times, then 0.3 s four times, then 0.5 s make the image flicker and
		// end at alpha 0 after 4.2 seconds.
		SequenceAction sequenceAction = new SequenceAction();
		sequenceAction.addAction(alphaAction);
		sequenceAction.addAction(alphaAction2);
		sequenceAction.addAction(alphaAction3);
		sequenceAction.addAction(alphaAction4);
		sequenceAction.addAction(alphaAction5);
		sequenceAction.addAction(alphaAction6);
		sequenceAction.addAction(alphaAction7);
		sequenceAction.addAction(alphaAction8);
		sequenceAction.addAction(alphaAction9);
		sequenceAction.addAction(alphaAction10);

		image.addAction(sequenceAction);

		// These fades run alongside the endless move sequences, since an actor runs all its
		// actions in parallel.
		for (Image i : ineleFataList) {
			DelayAction delayCerc = new DelayAction();
			delayCerc.setDuration(3f);

			AlphaAction alphaCerc = new AlphaAction();
			alphaCerc.setAlpha(0f);
			alphaCerc.setDuration(1.0f);

			SequenceAction sequenceCerc = new SequenceAction(delayCerc, alphaCerc);

			i.addAction(sequenceCerc);
		}

		for (Image i : ineleSpateList) {
			DelayAction delayCerc = new DelayAction();
			delayCerc.setDuration(3f);

			AlphaAction alphaCerc = new AlphaAction();
			alphaCerc.setAlpha(0f);
			alphaCerc.setDuration(1.0f);

			SequenceAction sequenceCerc = new SequenceAction(delayCerc, alphaCerc);

			i.addAction(sequenceCerc);
		}

		// Teleportare portal
		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				// clearActions() stops the endless moves; the front rings go back below the
				// origin, where act() lifts them again, and the back rings return to their
				// constructor y.
				for (Image i : ineleFataList) {
					i.clearActions();
					i.setY(-i.getHeight());
				}

				for (Image i : ineleSpateList) {
					i.clearActions();
					i.setY(-5.0f);
				}

				nava.disappear();

				timer.scheduleTask(new Timer.Task() {

					@Override
					public void run() {
						image.setColor(image.getColor().r, image.getColor().g, image.getColor().b,
								1f);

						// Each axis moves a random 1100 to 1600 pixels from the group's position,
						// on a side chosen by a coin flip, then converts to physics units as the
						// constructor does. Example: getX() 500 on the plus side gives x in
						// 1600..2100, then (x-400)/ratioPhysics.
						float radius1 = 1600.0f;
						float radius2 = 1100.0f;
						float newXPlus = (MathUtils.random((getX()) + radius2, (getX()) + radius1) - 400f) / CosmosScene.ratioPhysics;
						float newYPlus = (MathUtils.random((getY()) + radius2, (getY()) + radius1) - 240f) / CosmosScene.ratioPhysics;
						float newXMinus = (MathUtils.random((getX()) - radius2, (getX()) - radius1) - 400f) / CosmosScene.ratioPhysics;
						float newYMinus = (MathUtils.random((getY()) - radius2, (getY()) - radius1) - 240f) / CosmosScene.ratioPhysics;
						float angle = MathUtils.random(2 * MathUtils.PI);

						// MathUtils.random(1) returns the int 0 or 1; 0 picks the plus side and 1
						// the minus side.
						float randX = MathUtils.random(1);
						float randY = MathUtils.random(1);
						float newX;
						float newY;
						if (randX == 0) {
							newX = newXPlus;
						} else {
							newX = newXMinus;
						}
						if (randY == 0) {
							newY = newYPlus;
						} else {
							newY = newYMinus;
						}
						// Only the main body is moved; the next act() brings the goal body, group
						// and image along.
						getBody().setTransform(newX, newY, angle);

						eliminateNearbyObjects();
					}
				}, 1.0f);
			}
		}, 5.0f);

		// Scheduled from teleport() itself, so it runs 7 seconds after the call, one second after
		// the relocation.
		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				isTeleporting = false;
			}
		}, 5.0f + 2.0f);
	}

	/**
	 * Sets the shared flag and uses this portal's timer to reset it two seconds later.
	 */
	public void eliminateNearbyObjects() {
		checkObjectsNearBy = true;

		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				checkObjectsNearBy = false;
			}
		}, 2f);
	}

	@Override
	public void act(float delta) {
		// Converts the body centre to pixels by multiplying by ratioPhysics and adding 400 and
		// 240, then subtracts half the image size, because the group's position is its lower-left
		// corner.
		setPosition(body.getPosition().x * CosmosScene.ratioPhysics - image.getWidth() / 2f + 400f, body.getPosition().y
				* CosmosScene.ratioPhysics - image.getHeight() / 2f + 240f);
		image.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

		bodyGoal.setTransform(body.getPosition().x, body.getPosition().y, body.getAngle());

		// Check teleport circles
		for (int i = 0; i < 5; i++) {
			// A front ring below the origin has finished a pass: it and its back ring jump to the
			// top of the image and widen to full scale over half a duration.
			if (ineleFataList.get(i).getY() < 0) {
				ineleSpateList.get(i).setY(image.getHeight() - 5);
				ineleFataList.get(i).setY(image.getHeight() - ineleFataList.get(i).getHeight());

				ScaleToAction scale1 = new ScaleToAction();
				scale1.setDuration(duration / 2f);
				scale1.setScale(1.0f, 1.0f);

				ineleFataList.get(i).addAction(scale1);

				ScaleToAction scale11 = new ScaleToAction();
				scale11.setDuration(duration / 2f);
				scale11.setScale(1.0f, 1.0f);

				ineleSpateList.get(i).addAction(scale11);
			}

			// Inside a 7-pixel band just below mid-height the pair narrows to scaleX 0.4; each
			// frame a ring spends in the band adds another ScaleToAction.
			if (ineleFataList.get(i).getY() > image.getHeight() / 2.0f - 7
					&& ineleFataList.get(i).getY() < image.getHeight() / 2.0f) {
				ScaleToAction scale2 = new ScaleToAction();
				scale2.setDuration(duration / 2f);
				scale2.setScale(0.4f, 1.0f);

				ineleFataList.get(i).addAction(scale2);

				ScaleToAction scale21 = new ScaleToAction();
				scale21.setDuration(duration / 2f);
				scale21.setScale(0.4f, 1.0f);

				ineleSpateList.get(i).addAction(scale21);
			}
		}

		// MoveByActions are relative, so a ring moved above keeps sliding from its new y when the
		// child actions run here.
		super.act(delta);
	}

	public Body getBody() {
		return body;
	}

	/**
	 * True during the 7 seconds after teleport() is called.
	 */
	public boolean isTeleporting() {
		return isTeleporting;
	}

	/**
	 * Clears the private timer, which holds the flag reset and the tasks from teleport(), so none
	 * of them runs after the scene has freed the world.
	 */
	@Override
	public void dispose() {
		timer.clear();
	}
}
