/*
 * Builds an animated player figure backed by physics. The outer class hands the inner group's
 * Box2D body and cursor to its superclass. The group assembles the figure from atlas images in
 * nested scene2d groups, so forearms and shins swing with their upper limbs. Idle loops start on
 * creation, animateShoot swaps them for a short kick, and a Timer task brings the loops back. Each
 * frame, act places the group from the dynamic body's position and moves a kinematic wall body
 * along with it, using GameScene.ratioPhysics and fixed pixel offsets shared with the constructor.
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

/**
 * The figure group must be built and put on the stage before setBody and setCursor run, since the
 * body and cursor are created inside the group's constructor.
 */
public class Mustacios extends Fotbalist {

	private MustaciosGroup mustaciosGroup;

	/**
	 * pX and pY are stage pixels, and schela only decides the wall body's width. The group is
	 * added straight to the stage root, and explosion relies on that when it removes itself from
	 * getRoot().
	 */
	public Mustacios(float pX, float pY, Stage pStage, Type type, boolean schela) {
		super(type);
		mustaciosGroup = new MustaciosGroup(pX, pY, schela);
		pStage.addActor(mustaciosGroup);
		
		super.setBody(mustaciosGroup.getBody());
		super.setCursor(mustaciosGroup.getCursor());
	}
	
	public MustaciosGroup getGroup() {
		return mustaciosGroup;
	}
	
	/**
	 * Children draw in insertion order: the back arm group, the back leg, the crotch, the front
	 * leg, then the upper body with head, trunk and front arm. Each later part covers the earlier
	 * ones. Each limb group nests its lower image inside it, so a forearm's own rotation adds to
	 * the upper arm's swing about the shoulder pivot.
	 */
	public class MustaciosGroup extends Group {
		
		/**
		 * Base scale of the figure. setFlip and setFlipInGame multiply scaleX by the flip sign, so
		 * its magnitude stays 0.6.
		 */
		private float scaleX = 0.6f, scaleY = 0.6f;
		private Cursor cursor;
		private Image capImage, trunchiImage, crotchImage, mana1SusImage, mana1JosImage, mana2SusImage, mana2JosImage, picior1SusImage, picior1JosImage, picior2SusImage, picior2JosImage;
		private Group upperBody;
		private Group upperBodyBack;
		private Mana2Sus mana2Sus;
		private Picior2Sus picior2Sus;
		private Picior1Sus picior1Sus;
		private Mana1Sus mana1Sus;
		
		
		/**
		 * Brings back the idle loops when the delay that animateShoot schedules runs out. The same
		 * task is reused for every kick.
		 */
		private Timer.Task task;
		// Body
		private Body body;
		/**
		 * Kinematic companion to body, which act moves to body's position every frame. It is
		 * tagged with a string instead of the player object.
		 */
		private Body wall;
		
		/**
		 * Every image must be created and positioned before the limb groups are built, because
		 * those groups' constructors read the image positions to set their pivots.
		 */
		public MustaciosGroup(float pX, float pY, boolean schela) {
			setPosition(pX, pY);
			cursor = new Cursor();
			capImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-cap"));
			trunchiImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-trunchi"));
			crotchImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-crotch"));
			mana1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-mana1sus"));
			mana1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-mana1jos"));
			mana2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-mana2sus"));
			mana2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-mana2jos"));
			picior1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-picior1sus"));
			picior1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-picior1jos"));
			picior2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-picior2sus"));
			picior2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("mustacios-bucati/mustacios-picior2jos"));
			
			// Offsets are unscaled pixels relative to the trunk, which stays at (0,0). The head is
			// centred on the trunk and sunk 15 px into its top edge, and negative y places the
			// crotch and legs below the trunk's bottom.
			capImage.setPosition(trunchiImage.getWidth()/2 - capImage.getWidth()/2, trunchiImage.getHeight() - 15);
			crotchImage.setPosition(trunchiImage.getWidth()/2 - 6, - crotchImage.getHeight() + 5);
			mana1SusImage.setPosition(15 - mana1SusImage.getWidth(),  trunchiImage.getHeight() - 5 - mana1SusImage.getHeight());
			// The forearm's x depends on the upper arm's width as well as its own, so resizing
			// either region moves the elbow.
			mana1JosImage.setPosition(45 - mana1SusImage.getWidth() + 48 - mana1JosImage.getWidth(), trunchiImage.getHeight() - mana1SusImage.getHeight() + 5 - mana1JosImage.getHeight());
			mana2SusImage.setPosition(trunchiImage.getWidth() - 22, trunchiImage.getHeight() - 5 - mana2SusImage.getHeight());
			mana2JosImage.setPosition(trunchiImage.getWidth() + 48 - mana2JosImage.getWidth(), trunchiImage.getHeight() + 7 - mana2SusImage.getHeight() - mana2JosImage.getHeight());
			picior1SusImage.setPosition(trunchiImage.getWidth()/2 - picior1SusImage.getWidth() + 5, -picior1SusImage.getHeight() + 15);
			picior1JosImage.setPosition(trunchiImage.getWidth()/2 - picior1SusImage.getWidth(), -picior1SusImage.getHeight() + 25 - picior1JosImage.getHeight());
			picior2SusImage.setPosition(trunchiImage.getWidth()/2, -picior2SusImage.getHeight() + 15);
			picior2JosImage.setPosition(trunchiImage.getWidth()/2, -picior2SusImage.getHeight() + 30 - picior2JosImage.getHeight());
			
			// Origins are the pivots used by RotateToAction. Head and trunk turn about their
			// bottom centre, each forearm and shin about its top-left corner, and the crotch about
			// its top centre.
			capImage.setOrigin(capImage.getWidth()/2, 0);
			trunchiImage.setOrigin(trunchiImage.getWidth()/2, 0);
			mana1JosImage.setOrigin(0, mana1JosImage.getHeight());
			mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
			picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
			picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
			crotchImage.setOrigin(crotchImage.getWidth()/2, crotchImage.getHeight());
			
			// upperBody and upperBodyBack share the trunk's bottom-centre pivot and get the same
			// bob timing, so the back arm moves with the torso even though it is drawn behind the
			// legs.
			upperBody = new Group();
			upperBody.setOrigin(trunchiImage.getWidth()/2, 0);
			
			upperBodyBack = new Group();
			upperBodyBack.setOrigin(trunchiImage.getWidth()/2, 0);

			mana2Sus = new Mana2Sus();
			upperBodyBack.addActor(mana2Sus);
			
			addActor(upperBodyBack);
			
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
			
			// Loops are queued here, but actions advance only when the stage calls act.
			animate();
			
			// A negative X scale mirrors the figure about the group's origin, which stays at
			// (0,0), so the figure is drawn to the left of x. The pixel offsets below and in act
			// depend on this sign.
			setScale(-scaleX, scaleY);
			
			task = new Timer.Task() {

				@Override
				public void run() {
					animate();
				}
			};
			
			// Body
			BodyDef bodyDef = new BodyDef();
			// Dynamic body that moves the player through the physics world. The group follows it
			// in act, never the other way round.
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			body = GameScene.world.createBody(bodyDef);

			FixtureDef fixtureDef = new FixtureDef();
			// In Box2D, fixtures that share the same negative group index never collide, so two
			// Mustacios bodies pass through each other.
			fixtureDef.filter.groupIndex = -1;
			PolygonShape shape = new PolygonShape();
			// Half-extents in world units, so the box is 0.3 wide and 2.1 tall.
			shape.setAsBox(0.15f, 1.05f);
			fixtureDef.shape = shape;
			fixtureDef.density = 10;
			fixtureDef.friction = 1;
			body.createFixture(fixtureDef); 
			
			// User data is the outer Mustacios, not the group, so anything reading it from the
			// body gets the player object.
			body.setUserData(Mustacios.this);
			
			// createFixture copies the shape, which is why it can be disposed right after.
			shape.dispose();
			
			// Keeps the box upright. The group never reads the body's angle, so a rotating body
			// would drift from the drawing.
			body.setFixedRotation(true);
			
			// Wall
			
			BodyDef bodyDef1 = new BodyDef(); 
			bodyDef1.type = BodyDef.BodyType.KinematicBody;
			wall = GameScene.world.createBody(bodyDef1);
			
			FixtureDef fixtureDef1 = new FixtureDef();
			PolygonShape shape1 = new PolygonShape();
			shape1.setAsBox(0.17f, 1.03f);
			// schela narrows the half-width from 0.17 to 0.08. The half-height stays 1.03, just
			// under the body's 1.05.
			if(schela) { shape1.setAsBox(0.08f, 1.03f); }
			fixtureDef1.shape = shape1;
			fixtureDef1.density = 10;
			fixtureDef1.friction = 1;
			wall.createFixture(fixtureDef1); 
			
			// A plain string marks this body, so it can be told apart from the player body, whose
			// user data is the Mustacios.
			wall.setUserData("wall");
			
			shape1.dispose();

			wall.setFixedRotation(true);
			
			// setScale has just made scaleX negative, so this branch always runs here and offset
			// is 65.
			float offset = 0;
			if(getScaleX() < 0) {
				offset = 65;
			}
			
			// Converts stage pixels to world units, and act reverses this every frame. For y the
			// steps are exact inverses: pY = 300 gives (300 - 240 + 25)/r = 85/r, and act returns
			// 85 + 240 - 25 = 300. For x the offsets differ (-65 + 32 here, +40 - 22 in act): pX =
			// 500 gives 67/r, and act then places the group at 485.
			body.setTransform(((getX() - offset - 400) + 32)/GameScene.ratioPhysics, (getY() - 240 + 25)/GameScene.ratioPhysics,0);
		}
		
		/**
		 * The cursor is not drawn until addCursor attaches it. Once added, it comes after every
		 * body part, so it draws on top and is scaled and mirrored with the figure.
		 */
		public Cursor getCursor() { return cursor; }
		public void addCursor() { addActor(cursor); }
		public void removeCursor() { removeActor(cursor); }
		
		/**
		 * Replaces whatever is running with the idle loops: each part swings between two angles
		 * for 1 s per half cycle, and the torso groups also bob 1 px for 2 s per half cycle.
		 * Clearing first stops loops from piling up, because each call adds new RepeatActions.
		 * RotateToAction starts from the current angle, so after a kick each part eases from its
		 * kick pose into the loop.
		 */
		public void animate() {
			clearAllActions();
			
			
			MoveToAction moveToActionLeg1 = new MoveToAction();
			MoveToAction moveToActionLeg2 = new MoveToAction();
			moveToActionLeg1.setDuration(1f);
			moveToActionLeg2.setDuration(1f);
			// The thigh bobs between y 3 and 0 at its current x. Its rotation loop is added
			// further down, and an actor runs all its actions together, so both loops play at
			// once.
			moveToActionLeg1.setPosition(picior1Sus.getX(), 3f);
			moveToActionLeg2.setPosition(picior1Sus.getX(), 0f);			
			SequenceAction sequenceAction4 = new SequenceAction(moveToActionLeg1, moveToActionLeg2);
			
			RepeatAction repeatAction4 = new RepeatAction();
			repeatAction4.setCount(RepeatAction.FOREVER);
			repeatAction4.setAction(sequenceAction4);
			picior1Sus.addAction(repeatAction4);
			
			MoveToAction moveToActionLeg5 = new MoveToAction();
			MoveToAction moveToActionLeg6 = new MoveToAction();
			moveToActionLeg5.setDuration(1f);
			moveToActionLeg6.setDuration(1f);
			// The back thigh gets the same bob, started at the same moment, so both legs rise and
			// fall in step.
			moveToActionLeg5.setPosition(picior1Sus.getX(), 3f);
			moveToActionLeg6.setPosition(picior1Sus.getX(), 0f);			
			SequenceAction sequenceAction9 = new SequenceAction(moveToActionLeg5, moveToActionLeg6);
			
			RepeatAction repeatAction6 = new RepeatAction();
			repeatAction6.setCount(RepeatAction.FOREVER);
			repeatAction6.setAction(sequenceAction9);
			picior2Sus.addAction(repeatAction6);
			
			
			// The head nods from -3 to 3 degrees. Each RotateTo lasts 1 s, so a full nod takes 2
			// s.
			RotateToAction action1 = new RotateToAction();
			action1.setDuration(1f);
			action1.setRotation(-3);
			RotateToAction action2 = new RotateToAction();
			action2.setDuration(1f);
			action2.setRotation(3);
			
			SequenceAction sequenceAction3 = new SequenceAction(action1, action2);
			
			RepeatAction repeatAction = new RepeatAction();
			repeatAction.setAction(sequenceAction3);
			repeatAction.setCount(RepeatAction.FOREVER);
			
			capImage.addAction(repeatAction);
			
			RotateToAction action3 = new RotateToAction();
			action3.setDuration(1f);
			action3.setRotation(2);
			RotateToAction action4 = new RotateToAction();
			action4.setDuration(1f);
			action4.setRotation(-2);
			
			SequenceAction sequenceAction = new SequenceAction(action3, action4);
			
			RepeatAction repeatAction1 = new RepeatAction();
			repeatAction1.setAction(sequenceAction);
			repeatAction1.setCount(RepeatAction.FOREVER);
			
			mana1Sus.addAction(repeatAction1);
			
			// The forearm's ±5 degrees adds to the upper arm's ±2, because this image is a child
			// of the Mana1Sus group.
			RotateToAction action5 = new RotateToAction();
			action5.setDuration(1f);
			action5.setRotation(5);
			RotateToAction action6 = new RotateToAction();
			action6.setDuration(1f);
			action6.setRotation(-5);
			
			SequenceAction sequenceAction2 = new SequenceAction(action5, action6);
			
			RepeatAction repeatAction2 = new RepeatAction();
			repeatAction2.setAction(sequenceAction2);
			repeatAction2.setCount(RepeatAction.FOREVER);
			
			mana1JosImage.addAction(repeatAction2);
			
			RotateToAction action7 = new RotateToAction();
			action7.setDuration(1f);
			action7.setRotation(2);
			RotateToAction action8 = new RotateToAction();
			action8.setDuration(1f);
			action8.setRotation(-2);
			
			SequenceAction sequenceAction5 = new SequenceAction(action7, action8);
			
			RepeatAction repeatAction3 = new RepeatAction();
			repeatAction3.setAction(sequenceAction5);
			repeatAction3.setCount(RepeatAction.FOREVER);
			
			mana2Sus.addAction(repeatAction3);
			
			RotateToAction action9 = new RotateToAction();
			action9.setDuration(1f);
			action9.setRotation(5);
			RotateToAction action10 = new RotateToAction();
			action10.setDuration(1f);
			action10.setRotation(-5);
			
			SequenceAction sequenceAction6 = new SequenceAction(action9, action10);
			
			RepeatAction repeatAction8 = new RepeatAction();
			repeatAction8.setAction(sequenceAction6);
			repeatAction8.setCount(RepeatAction.FOREVER);
			
			mana2JosImage.addAction(repeatAction8);
			
			RotateToAction action11 = new RotateToAction();
			action11.setDuration(1f);
			action11.setRotation(6);
			RotateToAction action12 = new RotateToAction();
			action12.setDuration(1f);
			action12.setRotation(-6);
			
			SequenceAction sequenceAction7 = new SequenceAction(action11, action12);
			
			RepeatAction repeatAction5 = new RepeatAction();
			repeatAction5.setAction(sequenceAction7);
			repeatAction5.setCount(RepeatAction.FOREVER);
			
			picior1Sus.addAction(repeatAction5);
			
			// Each shin starts toward -10 while its thigh starts toward +6, so the two turn in
			// opposite directions throughout.
			RotateToAction action17 = new RotateToAction();
			action17.setDuration(1f);
			action17.setRotation(-10);
			RotateToAction action18 = new RotateToAction();
			action18.setDuration(1f);
			action18.setRotation(10);
			
			SequenceAction sequenceAction8 = new SequenceAction(action17, action18);
			
			RepeatAction repeatAction7 = new RepeatAction();
			repeatAction7.setAction(sequenceAction8);
			repeatAction7.setCount(RepeatAction.FOREVER);
			
			picior1JosImage.addAction(repeatAction7);
			
			RotateToAction action21 = new RotateToAction();
			action21.setDuration(1f);
			action21.setRotation(6);
			RotateToAction action22 = new RotateToAction();
			action22.setDuration(1f);
			action22.setRotation(-6);
			
			SequenceAction sequenceAction13 = new SequenceAction(action21, action22);
			
			RepeatAction repeatAction10 = new RepeatAction();
			repeatAction10.setAction(sequenceAction13);
			repeatAction10.setCount(RepeatAction.FOREVER);
			
			picior2Sus.addAction(repeatAction10);
			
			RotateToAction action23 = new RotateToAction();
			action23.setDuration(1f);
			action23.setRotation(-10);
			RotateToAction action24 = new RotateToAction();
			action24.setDuration(1f);
			action24.setRotation(10);
			
			SequenceAction sequenceAction14 = new SequenceAction(action23, action24);
			
			RepeatAction repeatAction11 = new RepeatAction();
			repeatAction11.setAction(sequenceAction14);
			repeatAction11.setCount(RepeatAction.FOREVER);
			
			picior2JosImage.addAction(repeatAction11);
			
			// Rotation and bob on upperBody run together in one ParallelAction. The 0-to-5 degree
			// turn takes 2 s per cycle and the bob 4 s, so the torso turns twice per bob.
			ParallelAction parallelAction = new ParallelAction();
			
			RotateToAction rotateToAction1 = new RotateToAction();
			RotateToAction rotateToAction2 = new RotateToAction();
			rotateToAction1.setDuration(1f);
			rotateToAction2.setDuration(1f);
			rotateToAction1.setRotation(0);
			rotateToAction2.setRotation(5);
			SequenceAction sequenceAction12 = new SequenceAction(rotateToAction1, rotateToAction2);

			RepeatAction repeatAction9 = new RepeatAction();
			repeatAction9.setCount(RepeatAction.FOREVER);
			repeatAction9.setAction(sequenceAction12);
			parallelAction.addAction(repeatAction9);
			
			MoveToAction actionMove1 = new MoveToAction();
			MoveToAction actionMove2 = new MoveToAction();
			actionMove1.setDuration(2f);
			actionMove2.setDuration(2f);
			// The trunk is never moved inside upperBody, so its x is 0 and the group moves only
			// vertically, between y 0 and 1.
			actionMove1.setPosition(trunchiImage.getX(), 0f);
			actionMove2.setPosition(trunchiImage.getX(), 1f);
			SequenceAction sequenceAction10 = new SequenceAction(actionMove1, actionMove2);
			
			RepeatAction repeatAction5Movement = new RepeatAction();
			repeatAction5Movement.setCount(RepeatAction.FOREVER);
			repeatAction5Movement.setAction(sequenceAction10);
			parallelAction.addAction(repeatAction5Movement);
			upperBody.addAction(parallelAction);
			
			// Upper body back
			ParallelAction parallelAction1 = new ParallelAction();
			
			// The back-arm group bobs like upperBody but turns only 0 to 1 degree.
			RotateToAction rotateToAction01 = new RotateToAction();
			RotateToAction rotateToAction02 = new RotateToAction();
			rotateToAction01.setDuration(1f);
			rotateToAction02.setDuration(1f);
			rotateToAction01.setRotation(0);
			rotateToAction02.setRotation(1);
			SequenceAction sequenceAction01 = new SequenceAction(rotateToAction01, rotateToAction02);
			
			RepeatAction repeatAction01 = new RepeatAction();
			repeatAction01.setCount(RepeatAction.FOREVER);
			repeatAction01.setAction(sequenceAction01);
			parallelAction1.addAction(repeatAction01);

			MoveToAction actionMove01 = new MoveToAction();
			MoveToAction actionMove02 = new MoveToAction();
			actionMove01.setDuration(2f);
			actionMove02.setDuration(2f);
			actionMove01.setPosition(trunchiImage.getX(), 0f);
			actionMove02.setPosition(trunchiImage.getX(), 1f);
			SequenceAction sequenceAction02 = new SequenceAction(actionMove01, actionMove02);

			RepeatAction repeatAction5Movement2 = new RepeatAction();
			repeatAction5Movement2.setCount(RepeatAction.FOREVER);
			repeatAction5Movement2.setAction(sequenceAction02);
			parallelAction1.addAction(repeatAction5Movement2);
			upperBodyBack.addAction(parallelAction1);
			
			// PUOIUL
			RotateToAction rotateToAction001 = new RotateToAction();
			RotateToAction rotateToAction002 = new RotateToAction();
			rotateToAction001.setDuration(1f);
			rotateToAction002.setDuration(1f);
			rotateToAction001.setRotation(0);
			rotateToAction002.setRotation(1);
			SequenceAction sequenceAction0001 = new SequenceAction(rotateToAction001, rotateToAction002);
			
			RepeatAction repeatAction1001 = new RepeatAction();
			repeatAction1001.setCount(RepeatAction.FOREVER);
			repeatAction1001.setAction(sequenceAction0001);
			crotchImage.addAction(repeatAction1001);
			
		}
		
		/**
		 * Plays a one-off kick: existing actions are cleared, and each part gets a two-step
		 * RotateTo sequence that does not repeat. Most steps take 0.3 s, but the front leg and
		 * back shin steps take 1 s. Several parts end away from zero (back arm and forearm at 20,
		 * back thigh at 40, back shin at 30) and stay that way until animate turns them back.
		 */
		public void animateShoot() {
			clearAllActions();
			
			RotateToAction action5 = new RotateToAction();
			action5.setDuration(0.3f);
			action5.setRotation(-30);
			RotateToAction action6 = new RotateToAction();
			action6.setDuration(0.3f);
			action6.setRotation(0);
			
			SequenceAction sequenceAction1 = new SequenceAction(action5, action6);
			capImage.addAction(sequenceAction1);
			
			RotateToAction action7 = new RotateToAction();
			action7.setDuration(0.3f);
			action7.setRotation(60);
			RotateToAction action8 = new RotateToAction();
			action8.setDuration(0.3f);
			action8.setRotation(0);
			
			SequenceAction sequenceAction2 = new SequenceAction(action7, action8);
			mana1Sus.addAction(sequenceAction2);
			
			RotateToAction action9 = new RotateToAction();
			action9.setDuration(0.3f);
			action9.setRotation(30);
			RotateToAction action10 = new RotateToAction();
			action10.setDuration(0.3f);
			action10.setRotation(0);
			
			SequenceAction sequenceAction3 = new SequenceAction(action9, action10);
			mana1JosImage.addAction(sequenceAction3);
			
			RotateToAction action11 = new RotateToAction();
			action11.setDuration(0.3f);
			action11.setRotation(-30);
			RotateToAction action12 = new RotateToAction();
			action12.setDuration(0.3f);
			action12.setRotation(20);
			
			SequenceAction sequenceAction4 = new SequenceAction(action11, action12);
			mana2Sus.addAction(sequenceAction4);
			
			RotateToAction action13 = new RotateToAction();
			action13.setDuration(0.3f);
			action13.setRotation(-70);
			RotateToAction action14 = new RotateToAction();
			action14.setDuration(0.3f);
			action14.setRotation(20);
			
			SequenceAction sequenceAction5 = new SequenceAction(action13, action14);
			mana2JosImage.addAction(sequenceAction5);
			
			// picior1 sus
			
			RotateToAction rotateAction1P1 = new RotateToAction();
			rotateAction1P1.setDuration(1f);
			rotateAction1P1.setRotation(10);
			RotateToAction rotateAction2P1 = new RotateToAction();
			rotateAction2P1.setDuration(1f);
			rotateAction2P1.setRotation(0);
			SequenceAction sequenceAction1P1 = new SequenceAction(rotateAction1P1, rotateAction2P1);
			picior1Sus.addAction(sequenceAction1P1);
			
			RotateToAction rotateAction1P2 = new RotateToAction();
			rotateAction1P2.setDuration(1f);
			rotateAction1P2.setRotation(-5);
			RotateToAction rotateAction2P2 = new RotateToAction();
			rotateAction2P2.setDuration(1f);
			rotateAction2P2.setRotation(0);
			SequenceAction sequenceAction1P2 = new SequenceAction(rotateAction1P2, rotateAction2P2);
			picior1JosImage.addAction(sequenceAction1P2);

			// PICIOR 2 SUS
			
			RotateToAction rotateAction1P3 = new RotateToAction();
			rotateAction1P3.setDuration(0.3f);
			rotateAction1P3.setRotation(-30);
			RotateToAction rotateAction2P3 = new RotateToAction();
			rotateAction2P3.setDuration(0.3f);
			rotateAction2P3.setRotation(40);
			SequenceAction sequenceAction1P3 = new SequenceAction(rotateAction1P3, rotateAction2P3);
			picior2Sus.addAction(sequenceAction1P3);
			
			RotateToAction rotateAction1P4 = new RotateToAction();
			rotateAction1P4.setDuration(1f);
			rotateAction1P4.setRotation(-30);
			RotateToAction rotateAction2P4 = new RotateToAction();
			rotateAction2P4.setDuration(1f);
			rotateAction2P4.setRotation(30);
			SequenceAction sequenceAction1P4 = new SequenceAction(rotateAction1P4, rotateAction2P4);
			picior2JosImage.addAction(sequenceAction1P4);
			
			
			// Upper body
			ParallelAction parallelAction = new ParallelAction();
			
			// Unlike in animate, these torso sequences run once, leaving the torso turned -2
			// degrees and raised 1 px.
			RotateToAction rotateToAction1 = new RotateToAction();
			RotateToAction rotateToAction2 = new RotateToAction();
			rotateToAction1.setDuration(0.3f);
			rotateToAction2.setDuration(0.3f);
			rotateToAction1.setRotation(0);
			rotateToAction2.setRotation(-2);
			SequenceAction sequenceAction01 = new SequenceAction(rotateToAction1, rotateToAction2);
			parallelAction.addAction(sequenceAction01);
			
			MoveToAction actionMove1 = new MoveToAction();
			MoveToAction actionMove2 = new MoveToAction();
			actionMove1.setDuration(0.3f);
			actionMove2.setDuration(0.3f);
			actionMove1.setPosition(trunchiImage.getX(), 0f);
			actionMove2.setPosition(trunchiImage.getX(), 1f);
			SequenceAction sequenceAction02 = new SequenceAction(actionMove1, actionMove2);
			parallelAction.addAction(sequenceAction02);
			
			upperBody.addAction(parallelAction);
			
			// Upper body back
			
			ParallelAction parallelAction1 = new ParallelAction();
			
			RotateToAction rotateToAction11 = new RotateToAction();
			RotateToAction rotateToAction12 = new RotateToAction();
			rotateToAction11.setDuration(0.3f);
			rotateToAction12.setDuration(0.3f);
			rotateToAction11.setRotation(0);
			rotateToAction12.setRotation(-2);
			SequenceAction sequenceAction011 = new SequenceAction(rotateToAction11, rotateToAction12);
			parallelAction1.addAction(sequenceAction011);
			
			MoveToAction actionMove11 = new MoveToAction();
			MoveToAction actionMove12 = new MoveToAction();
			actionMove11.setDuration(0.3f);
			actionMove12.setDuration(0.3f);
			actionMove11.setPosition(trunchiImage.getX(), 0f);
			actionMove12.setPosition(trunchiImage.getX(), 1f);
			SequenceAction sequenceAction012 = new SequenceAction(actionMove11, actionMove12);
			parallelAction1.addAction(sequenceAction012);
			upperBodyBack.addAction(parallelAction1);
			
			// After 0.7 s the task calls animate(), which clears any kick actions still running
			// and restarts the idle loops. The 0.3 s steps finish in time, but the 1 s leg steps
			// are cut off after about 0.7 s. A kick again before then restarts the 0.7 s, as the
			// Timer will not schedule a task that is still pending.
			task.cancel();
			Timer.schedule(task, 0.7f);
		}
		
		/**
		 * clearActions on a Group removes only that actor's own actions, not its children's, so
		 * each animated image and group is listed. Every actor that animate or animateShoot gives
		 * an action appears here, and trunchiImage never gets one. Rotations and positions stay
		 * where they stopped.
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
		 * Removes the figure from the stage before destroying its bodies, so the stage no longer
		 * calls act, which reads body's position. The group must still be on a stage, since
		 * getStage() is used without a check, and neither body can be used afterwards.
		 */
		public void explosion() {
			getStage().getRoot().removeActor(this);
			GameScene.world.destroyBody(body);
			GameScene.world.destroyBody(wall);
		}
		
		public Body getBody() { return body; }
		
		/**
		 * Front upper arm plus forearm, rotating about the upper arm image's top-right corner. The
		 * forearm is added first so the upper arm draws over the joint. The group sits at (0,0),
		 * so the images keep their coordinates.
		 */
		public class Mana1Sus extends Group {
			
			public Mana1Sus() {
				setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(), mana1SusImage.getY() + mana1SusImage.getHeight());
				addActor(mana1JosImage);
				addActor(mana1SusImage);
			}
		}
		
		/**
		 * Back arm, built like Mana1Sus but pivoting at the upper arm image's top-left corner.
		 */
		public class Mana2Sus extends Group {
			
			public Mana2Sus() {
				setOrigin(mana2SusImage.getX(), mana2SusImage.getY() + mana2SusImage.getHeight());
				addActor(mana2JosImage);
				addActor(mana2SusImage);
			}
		}
		
		/**
		 * Front leg, pivoting at the top centre of the thigh image. The shin is added first so it
		 * draws beneath the thigh.
		 */
		public class Picior1Sus extends Group {
			
			public Picior1Sus() {
				setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth()/2, picior1SusImage.getY() + picior1SusImage.getHeight());
				addActor(picior1JosImage);
				addActor(picior1SusImage);
			}
		}
		
		/**
		 * Back leg, built the same way as Picior1Sus.
		 */
		public class Picior2Sus extends Group {
			
			public Picior2Sus() {
				setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth()/2, picior2SusImage.getY() + picior2SusImage.getHeight());
				addActor(picior2JosImage);
				addActor(picior2SusImage);
			}
		}
		
		/**
		 * flip is a sign multiplier: 1 gives scale 0.6, and -1 gives -0.6, which mirrors the
		 * figure. The position is left unchanged.
		 */
		public void setFlip(int flip) { setScaleX(scaleX * flip); }
		
		/**
		 * Also shifts x by 65 px to offset mirroring about the origin. flip -1 sets scale -0.6 and
		 * adds 65, and any other value subtracts 65, so 0 counts as positive. act recomputes the
		 * position from the body each frame, so the shift lasts until the next act.
		 */
		public void setFlipInGame(int flip) { 
			setScaleX(scaleX * flip); 
			if(flip < 0) { setX(getX() + 65); }
			else { setX(getX() - 65); }
		}
		
		@Override
		public void act (float delta) {
			float offset = 0;
			if(getScaleX() < 0) {
				offset = 40;
			}
			
			setPosition(body.getPosition().x*GameScene.ratioPhysics + 400 + offset - 22, body.getPosition().y*GameScene.ratioPhysics + 240 - 25);
			
			// setTransform moves the kinematic wall without giving it any velocity, and angle 0
			// keeps it upright like the body.
			wall.setTransform(body.getPosition(), 0);
			super.act(delta);
		}
	}
}
