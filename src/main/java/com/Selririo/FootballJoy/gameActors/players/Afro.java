/*
 * Assembles a jointed player figure from texture-atlas images and links it to Box2D physics. The
 * images are nested in groups so that each limb turns about its joint. The group runs an endless
 * idle animation and a one-shot kick, and a timer brings the idle loop back after each kick. Each
 * frame, act places the actor at the position of a dynamic body and moves a static "wall" body
 * onto that same spot. The outer constructor adds the group to the stage and then passes the
 * group's body and cursor to the superclass.
 */
package com.Selririo.FootballJoy.gameActors.players;

import com.Selririo.FootballJoy.gameActors.Cursor;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class Afro extends Fotbalist {
	private AfroGroup afroGroup;

	/**
	 * The group has to exist before setBody and setCursor run, because both values come from it.
	 * Adding the group to the stage is what makes act run every frame and keep the figure on its
	 * body. pX and pY are in actor coordinates, and schela selects the narrower wall box.
	 */
	public Afro(float pX, float pY, Stage stage, Type type, boolean schela) {
		super(type);
		afroGroup = new AfroGroup(pX, pY, schela);
		stage.addActor(afroGroup);
		super.setBody(afroGroup.getBody());
		super.setCursor(afroGroup.getCursor());
	}

	public AfroGroup getGroup() {
		return afroGroup;
	}

	/**
	 * An inner, non-static class, so the constructor can store Afro.this, not the group, as the
	 * body's user data.
	 */
	public class AfroGroup extends Group {

		/**
		 * This is the base scale for both axes. setFlip and setFlipInGame multiply scaleX by a
		 * sign, so a negative scaleX means the figure is mirrored.
		 */
		private float scaleX = 0.7f;
		private float scaleY = 0.7f;

		private Cursor cursor;

		private Image capImage;
		private Image trunchiImage;

		private Image crotchImage;

		private Image mana1SusImage;

		private Image mana1JosImage;

		private Image mana2SusImage;

		private Image mana2JosImage;

		private Image picior1SusImage;

		private Image picior1JosImage;
		private Image picior2SusImage;
		private Image picior2JosImage;
		/**
		 * Children draw in the order they are added. upperBodyBack is added first, so it sits
		 * behind the legs, and upperBody is added last, so it sits in front of them.
		 */
		private Group upperBody;
		private Group upperBodyBack;

		private Mana2Sus mana2Sus;
		private Picior2Sus picior2Sus;
		private Picior1Sus picior1Sus;
		private Mana1Sus mana1Sus;

		/**
		 * This task reruns animate. animateShoot schedules it to restore the idle loop after a
		 * kick.
		 */
		private Timer.Task task;
		private Body body;
		private Body wall;

		public AfroGroup(float pX, float pY, boolean schela) {
			setPosition(pX, pY);
			setScale(scaleX, scaleY);
			cursor = new Cursor();
			capImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-cap"));
			trunchiImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-trunchi"));
			crotchImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-crotch"));
			mana1SusImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-mana1sus"));
			mana1JosImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-mana1jos"));
			mana2SusImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-mana2sus"));
			mana2JosImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-mana2jos"));
			picior1SusImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-picior1sus"));
			picior1JosImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-picior1jos"));

			picior2SusImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-picior2sus"));
			picior2JosImage = new Image(
					ResourceManager.getInstance().pack1Atlas.findRegion("afro-bucati/afro-picior2jos"));
			// Every position is local to the trunk, whose image stays at (0,0). The head is
			// centred and overlaps the top of the trunk by 15. For example, with a trunk 60 wide
			// and a head 40 wide, the head's x is 30 - 20 = 10.
			capImage.setPosition((trunchiImage.getWidth() / 2) - capImage.getWidth() / 2,
					trunchiImage.getHeight() - 15);
			crotchImage.setPosition(trunchiImage.getWidth() / 2 - 5, -crotchImage.getHeight() + 10);
			mana1SusImage.setPosition(20 - mana1SusImage.getWidth(),
					trunchiImage.getHeight() - 15 - mana1SusImage.getHeight());
			mana1JosImage.setPosition(50 - mana1SusImage.getWidth() + 28 - mana1JosImage.getWidth(),
					trunchiImage.getHeight() - mana1SusImage.getHeight() - 10 - mana1JosImage.getHeight());
			mana2SusImage.setPosition(trunchiImage.getWidth() - 22,
					trunchiImage.getHeight() - 15 - mana2SusImage.getHeight());
			mana2JosImage.setPosition(trunchiImage.getWidth() + 28 - mana2JosImage.getWidth(),
					trunchiImage.getHeight() - 8 - mana2SusImage.getHeight() - mana2JosImage.getHeight());
			picior1SusImage.setPosition((trunchiImage.getWidth() / 2) - picior1SusImage.getWidth() + 5,
					-picior1SusImage.getHeight() + 15);
			picior1JosImage.setPosition((trunchiImage.getWidth() / 2) - picior1SusImage.getWidth() + 15,
					-picior1SusImage.getHeight() + 25 - picior1JosImage.getHeight());
			picior2SusImage.setPosition((trunchiImage.getWidth() / 2), -picior2SusImage.getHeight() + 15);
			picior2JosImage.setPosition(trunchiImage.getWidth() / 2 + 10,
					-picior2SusImage.getHeight() + 25 - picior2JosImage.getHeight());

			// Origins are placed at the joints. The head and trunk turn about their bottom centre,
			// each lower arm and lower leg about its top-left corner, and the crotch about its top
			// centre.
			capImage.setOrigin(capImage.getWidth() / 2, 0);
			trunchiImage.setOrigin(trunchiImage.getWidth() / 2, 0);
			mana1JosImage.setOrigin(0, mana1JosImage.getHeight());
			mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
			picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
			picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
			crotchImage.setOrigin(crotchImage.getWidth() / 2, crotchImage.getHeight());

			// ------ADDING--------
			upperBody = new Group();
			// The origin is at the trunk's bottom centre, so the whole upper body sways about the
			// hip.
			upperBody.setOrigin(trunchiImage.getWidth() / 2, 0);
			upperBodyBack = new Group();
			upperBodyBack.setOrigin(trunchiImage.getWidth() / 2, 0);
			// The back arm goes into its own group, and that group is added first, so the arm is
			// drawn behind the legs and the trunk.
			mana2Sus = new Mana2Sus();
			upperBodyBack.addActor(mana2Sus);
			addActor(upperBodyBack);

			// Draw order runs back leg, crotch, then front leg, so the crotch piece covers the top
			// of the back thigh.
			picior2Sus = new Picior2Sus();
			addActor(picior2Sus);
			addActor(crotchImage);
			picior1Sus = new Picior1Sus();
			addActor(picior1Sus);

			upperBody.addActor(capImage);
			upperBody.addActor(trunchiImage);
			mana1Sus = new Mana1Sus();
			upperBody.addActor(mana1Sus);

			addActor(upperBody);

			// animate must run after every limb group exists, because clearAllActions calls
			// clearActions on each of them.
			animate();

			setScale(scaleX, scaleY);

			// *-----------------PHISICS---------------------------

			task = new Timer.Task() {

				@Override
				public void run() {
					// animate clears the kick sequences before it starts the loops again, so the
					// two sets of actions never run together.
					animate();
				}
			};
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			// The body goes into the static GameScene.world, so that world has to exist before any
			// Afro is built.
			body = GameScene.world.createBody(bodyDef);

			FixtureDef fixtureDef = new FixtureDef();
			PolygonShape shape = new PolygonShape();

			// setAsBox takes half sizes, so the box is 0.3 wide and 2.4 tall in physics units.
			shape.setAsBox(0.15f, 1.2f);

			fixtureDef.shape = shape;
			fixtureDef.density = 10.0f;
			fixtureDef.friction = 1.0f;
			// Two fixtures that share the same negative group index never collide with each other,
			// so this fixture passes through any other fixture given -10.
			fixtureDef.filter.groupIndex = -10;
			body.createFixture(fixtureDef);

			// Contact handling that reads the user data gets the outer Afro, not this group.
			body.setUserData(Afro.this);

			// createFixture copies the shape, so the shape can be disposed once the fixture
			// exists.
			shape.dispose();
			// A fixed rotation keeps the body upright when collisions would otherwise turn it.
			body.setFixedRotation(true);

			// -------------Zid fizic-----------------

			BodyDef bodyDef1 = new BodyDef();
			bodyDef1.type = BodyDef.BodyType.StaticBody;
			wall = GameScene.world.createBody(bodyDef1);

			FixtureDef fixtureDef1 = new FixtureDef();
			PolygonShape shape1 = new PolygonShape();

			// The wall is 0.34 wide and 2.36 tall in full size. When schela is true the width
			// drops to 0.16.
			shape1.setAsBox(0.17f, 1.18f);

			if (schela == true) {
				shape1.setAsBox(0.08f, 1.18f);
			}

			fixtureDef1.shape = shape1;
			fixtureDef1.density = 10.0f;
			fixtureDef1.friction = 1.0f;
			wall.createFixture(fixtureDef1);

			// The string user data lets contact code tell the wall apart from a player body.
			wall.setUserData("wall");

			shape1.dispose();
			wall.setFixedRotation(true);

			float flipX = 0;

			if (getScaleX() < 0) {

				flipX = 70;
			}

			// This converts actor pixels to physics units, and act undoes the conversion. For
			// example, with pX 500 and pY 300 the body sits at (500 - 400 + 28) / ratioPhysics =
			// 128 / ratioPhysics and (300 - 240 + 20) / ratioPhysics = 80 / ratioPhysics.
			body.setTransform((getX() - flipX - 400 + 28) / GameScene.ratioPhysics, (getY() - 240 + 20) / GameScene.ratioPhysics, 0);

		}

		public Cursor getCursor() {
			return cursor;
		}

		/**
		 * As a child, the cursor picks up the group's position, scale and flip.
		 */
		public void addCursor() {
			addActor(cursor);
		}

		public void removeCursor() {

			removeActor(cursor);
		}

		/**
		 * Builds endless loops in which each RotateTo or MoveTo eases from the actor's current
		 * value to its target over the set duration. A sequence of two such actions, repeated,
		 * therefore swings between two values with a period equal to the sum of their durations.
		 */
		public void animate() {

			// If the actions were not cleared first, each call would stack another set of endless
			// loops on the same actors, and the loops would fight over rotation and position.
			clearAllActions();

			MoveToAction move = new MoveToAction();
			MoveToAction move2 = new MoveToAction();

			move.setDuration(1f);
			move2.setDuration(1f);

			// The leg group rises to y 3 over 1 s and drops back to 0 over 1 s, so one bob takes 2
			// s.
			move.setPosition(picior1Sus.getX(), 3);
			move2.setPosition(picior1Sus.getX(), 0);

			SequenceAction seq = new SequenceAction(move, move2);
			RepeatAction rep = new RepeatAction();
			rep.setCount(RepeatAction.FOREVER);
			rep.setAction(seq);
			picior1Sus.addAction(rep);

			move = new MoveToAction();
			move2 = new MoveToAction();

			move.setDuration(1f);
			move2.setDuration(1f);

			move.setPosition(picior1Sus.getX(), 3);
			move2.setPosition(picior1Sus.getX(), 0);

			seq = new SequenceAction(move, move2);
			rep = new RepeatAction();
			rep.setCount(RepeatAction.FOREVER);
			rep.setAction(seq);
			// The back leg uses the front leg's x as well, so both legs keep one shared x while
			// they bob.
			picior2Sus.addAction(rep);

			// CAP rotation
			RotateToAction rot1 = new RotateToAction();
			rot1.setDuration(1f);

			// The first swing starts from wherever the head was left, such as the end of a kick,
			// and the loop then swings between -3 and 3 degrees.
			rot1.setRotation(-3);

			RotateToAction rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(3);

			SequenceAction seq2 = new SequenceAction(rot1, rot2);

			RepeatAction rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			capImage.addAction(rep2);

			// Mana1 Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(2);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-2);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			mana1Sus.addAction(rep2);

			// Mana1JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(5);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-5);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			mana1JosImage.addAction(rep2);

			// Mana2 ROT
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(2);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-2);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			mana2Sus.addAction(rep2);

			// Mana2JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(5);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-5);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			mana2JosImage.addAction(rep2);

			// PICIOR1SUS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(10);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(0);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			// The thigh now carries both the bob loop from earlier and this swing. An actor runs
			// all of its actions each frame, so the leg rises and swings at the same time.
			picior1Sus.addAction(rep2);

			// PICIOR1JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			// Both target angles are negative, so the lower leg stays bent between -15 and -35
			// degrees and never straightens.
			rot1.setRotation(-35);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-15);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			picior1JosImage.addAction(rep2);

			// PICIOR2SUS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(10);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(0);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			picior2Sus.addAction(rep2);

			// PICIOR2JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(-35);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(-15);
			seq2 = new SequenceAction(rot1, rot2);

			rep2 = new RepeatAction();
			rep2.setAction(seq2);
			rep2.setCount(RepeatAction.FOREVER);

			picior2JosImage.addAction(rep2);

			// ---- BODY ---------
			ParallelAction pa = new ParallelAction();
			rot1 = new RotateToAction();
			rot2 = new RotateToAction();

			rot1.setDuration(1f);
			rot2.setDuration(1f);
			rot1.setRotation(0);
			rot2.setRotation(5);

			seq2 = new SequenceAction(rot1, rot2);
			rep2 = new RepeatAction();
			rep2.setCount(RepeatAction.FOREVER);
			rep2.setAction(seq2);
			pa.addAction(rep2);

			move = new MoveToAction();
			move2 = new MoveToAction();

			move.setDuration(2f);
			move2.setDuration(2f);

			// The target x is the trunk's x, which is never changed, so the group only moves
			// between y 0 and 1.
			move.setPosition(trunchiImage.getX(), 0);
			move2.setPosition(trunchiImage.getX(), 1);

			seq = new SequenceAction(move, move2);
			rep = new RepeatAction();
			rep.setCount(RepeatAction.FOREVER);
			rep.setAction(seq);
			pa.addAction(rep);

			upperBody.addAction(pa);

			// -- BACK ---------
			pa = new ParallelAction();

			rot1 = new RotateToAction();
			rot2 = new RotateToAction();

			rot1.setDuration(1f);
			rot2.setDuration(1f);
			rot1.setRotation(0);
			rot2.setRotation(5);

			seq2 = new SequenceAction(rot1, rot2);
			rep2 = new RepeatAction();
			rep2.setCount(RepeatAction.FOREVER);
			rep2.setAction(seq2);
			pa.addAction(rep2);

			move = new MoveToAction();
			move2 = new MoveToAction();

			move.setDuration(2f);
			move2.setDuration(2f);

			move.setPosition(trunchiImage.getX(), 0);
			move2.setPosition(trunchiImage.getX(), 1);

			seq = new SequenceAction(move, move2);
			rep = new RepeatAction();
			rep.setCount(RepeatAction.FOREVER);
			rep.setAction(seq);
			pa.addAction(rep);

			upperBodyBack.addAction(pa);

			// ---- CROTCH------

			rot1 = new RotateToAction();
			rot2 = new RotateToAction();

			rot1.setDuration(1f);
			rot2.setDuration(1f);
			rot1.setRotation(0);
			rot2.setRotation(5);

			seq2 = new SequenceAction(rot1, rot2);
			rep2 = new RepeatAction();
			rep2.setCount(RepeatAction.FOREVER);
			rep2.setAction(seq2);

			// The crotch swings between 0 and 5 degrees on the same 2 s cycle as the upper body,
			// so the hip joint stays covered.
			crotchImage.addAction(rep2);

		}

		/**
		 * Replaces the idle loops with one-shot sequences. The head and arms finish in 0.6 s,
		 * while the 1 s steps on the front leg and the lower back leg are still running when the
		 * timed animate clears them at 0.7 s.
		 */
		public void animateShoot() {
			clearAllActions();

			RotateToAction rot1 = new RotateToAction();
			rot1.setDuration(0.3f);
			rot1.setRotation(-30);

			RotateToAction rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			rot2.setRotation(0);

			SequenceAction seq2 = new SequenceAction(rot1, rot2);

			capImage.addAction(seq2);

			rot1 = new RotateToAction();
			rot1.setDuration(0.3f);
			rot1.setRotation(60);

			rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			rot2.setRotation(0);

			seq2 = new SequenceAction(rot1, rot2);

			mana1Sus.addAction(seq2);

			rot1 = new RotateToAction();
			rot1.setDuration(0.3f);
			rot1.setRotation(30);

			rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			rot2.setRotation(0);

			seq2 = new SequenceAction(rot1, rot2);

			mana1JosImage.addAction(seq2);

			rot1 = new RotateToAction();
			rot1.setDuration(0.3f);
			rot1.setRotation(-30);

			rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			// The back arm ends at 20 degrees instead of 0 and stays there until animate runs
			// again.
			rot2.setRotation(20);

			seq2 = new SequenceAction(rot1, rot2);

			mana2Sus.addAction(seq2);

			rot1 = new RotateToAction();
			rot1.setDuration(0.3f);
			rot1.setRotation(-70);

			rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			rot2.setRotation(20);

			seq2 = new SequenceAction(rot1, rot2);

			mana2JosImage.addAction(seq2);

			// PICIOR1SUS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(10);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(0);
			seq2 = new SequenceAction(rot1, rot2);

			picior1Sus.addAction(seq2);

			// PICIOR1JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(-5);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(0);
			seq2 = new SequenceAction(rot1, rot2);

			picior1JosImage.addAction(seq2);

			// ----------------PICIOAR2-----------

			rot1 = new RotateToAction();
			// The kicking thigh draws back to -30 degrees, then swings forward to 40 degrees, in
			// 0.6 s in total.
			rot1.setDuration(0.3f);
			rot1.setRotation(-30);

			rot2 = new RotateToAction();
			rot2.setDuration(0.3f);
			rot2.setRotation(40);

			seq2 = new SequenceAction(rot1, rot2);

			picior2Sus.addAction(seq2);

			// PICIOR2JOS Rot
			rot1 = new RotateToAction();
			rot1.setDuration(1f);

			rot1.setRotation(-50);

			rot2 = new RotateToAction();
			rot2.setDuration(1f);
			rot2.setRotation(30);
			seq2 = new SequenceAction(rot1, rot2);

			picior2JosImage.addAction(seq2);

			// ---- BODY ---------
			ParallelAction pa = new ParallelAction();
			rot1 = new RotateToAction();
			rot2 = new RotateToAction();

			rot1.setDuration(0.3f);
			rot2.setDuration(0.3f);
			rot1.setRotation(0);
			rot2.setRotation(-2);

			seq2 = new SequenceAction(rot1, rot2);

			pa.addAction(seq2);

			MoveToAction move = new MoveToAction();
			MoveToAction move2 = new MoveToAction();

			move.setDuration(0.3f);
			move2.setDuration(0.3f);

			move.setPosition(trunchiImage.getX(), 0);
			move2.setPosition(trunchiImage.getX(), 1);

			SequenceAction seq = new SequenceAction(move, move2);
			pa.addAction(seq);

			upperBody.addAction(pa);

			// -- BACK ---------
			pa = new ParallelAction();

			rot1 = new RotateToAction();
			rot2 = new RotateToAction();

			rot1.setDuration(0.3f);
			rot2.setDuration(0.3f);
			rot1.setRotation(0);
			rot2.setRotation(-2);

			seq2 = new SequenceAction(rot1, rot2);

			pa.addAction(seq2);

			move = new MoveToAction();
			move2 = new MoveToAction();

			move.setDuration(0.3f);
			move2.setDuration(0.3f);

			move.setPosition(trunchiImage.getX(), 0);
			move2.setPosition(trunchiImage.getX(), 1);

			seq = new SequenceAction(move, move2);

			pa.addAction(seq);

			upperBodyBack.addAction(pa);

			// return to the idle animation 0.7 s after the last shot; a kick still pending is
			// pushed back, as the Timer will not schedule a task twice
			task.cancel();
			Timer.schedule(task, 0.7f);

		}

		/**
		 * This method covers every actor that animate or animateShoot animates. A newly animated
		 * part has to be added here, or its endless loops will pile up with each animate call.
		 */
		public void clearAllActions() {

			picior1Sus.clearActions();
			picior1JosImage.clearActions();
			picior2Sus.clearActions();
			picior2JosImage.clearActions();
			capImage.clearActions();
			mana1Sus.clearActions();
			mana1JosImage.clearActions();
			mana2Sus.clearActions();
			mana2JosImage.clearActions();
			upperBody.clearActions();
			upperBodyBack.clearActions();
			crotchImage.clearActions();
		}

		/**
		 * The actor leaves the stage before its bodies are destroyed, so act no longer reads the
		 * body afterwards. Box2D forbids destroying bodies while the world is stepping, so this
		 * must not be called from inside a contact callback.
		 */
		public void explosion() {

			getStage().getRoot().removeActor(this);
			GameScene.world.destroyBody(body);
			GameScene.world.destroyBody(wall);
		}

		public Body getBody() {
			return body;
		}

		/**
		 * flip is expected to be 1 or -1. For example, -1 gives a scaleX of -0.7, which mirrors
		 * the figure. Neither the body nor the x position changes.
		 */
		public void setFlip(int flip) {
			setScaleX(scaleX * flip);
		}

		/**
		 * Mirroring about the group's left-edge origin moves the drawing, so x shifts by 70 to
		 * make up for it: +70 when flipping to negative, -70 otherwise. A flip of 0 collapses the
		 * figure to zero width.
		 */
		public void setFlipInGame(int flip) {

			// invert
			setScaleX(scaleX * flip);
			if (flip < 0) {
				setX(getX() + 70);
			} else {
				setX(getX() - 70);
			}
		}

		@Override
		public void act(float delta) {

			float flipX = 0;

			if (getScaleX() < 0) {

				flipX = 52;
			}

			// This inverts the constructor's conversion, with 52 added while the figure is
			// mirrored. For example, a body at (128, 80) / ratioPhysics gives (500, 300) when
			// unmirrored and (552, 300) when mirrored.
			setPosition((body.getPosition().x * GameScene.ratioPhysics) + 400 + flipX - 28, (body.getPosition().y * GameScene.ratioPhysics) + 240 - 20);

			// The static wall is moved onto the body each frame at angle 0, so it follows the
			// player instead of staying where it was built.
			wall.setTransform(body.getPosition(), 0);

			// super.act runs the actions after the position is set from the body, so the MoveTo
			// loops on the child groups work relative to the new spot.
			super.act(delta);
		}

		/**
		 * The front arm pivots at the top-right corner of its upper arm. The group sits at (0,0),
		 * so the image coordinates carry over unchanged. The lower arm is added first so that the
		 * upper arm covers the elbow, and its own swing adds to the group's rotation.
		 */
		public class Mana1Sus extends Group {

			public Mana1Sus() {
				setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(),
						mana1SusImage.getY() + mana1SusImage.getHeight());
				addActor(mana1JosImage);
				addActor(mana1SusImage);
			}
		}

		public class Mana2Sus extends Group {

			public Mana2Sus() {
				// The back arm pivots at the top-left corner of its upper arm, the side facing the
				// trunk.
				setOrigin(mana2SusImage.getX(), mana2SusImage.getY() + mana2SusImage.getHeight());

				addActor(mana2JosImage);
				addActor(mana2SusImage);
			}
		}

		public class Picior1Sus extends Group {

			public Picior1Sus() {
				// The thigh pivots at its top centre, the hip. The lower leg is added first so
				// that the thigh is drawn over the knee.
				setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth() / 2,
						picior1SusImage.getY() + picior1SusImage.getHeight());

				addActor(picior1JosImage);
				addActor(picior1SusImage);
			}
		}

		public class Picior2Sus extends Group {
			public Picior2Sus() {
				// The back leg pivots at the top centre of its thigh. Because it is a separate
				// group, it can be given a different kick swing from the front leg.
				setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth() / 2,
						picior2SusImage.getY() + picior2SusImage.getHeight());

				addActor(picior2JosImage);
				addActor(picior2SusImage);
			}
		}
	}
}
