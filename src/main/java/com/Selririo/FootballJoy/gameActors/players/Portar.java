/*
 * Builds a figure out of atlas image pieces (head, torso, crotch, two-part arms and legs) nested
 * in scene2d groups, gives each part a looping idle animation, and backs it with a Box2D dynamic
 * body plus a kinematic companion body. Portar creates the PortarGroup, adds it to the stage and
 * hands its dynamic body to the Fotbalist superclass. Each frame, act places the group from the
 * body's physics position and moves the kinematic body onto the same spot. The constructor's order
 * matters: images are positioned before the limb groups read them, and animate runs only after
 * every group exists. explosion removes the actor and destroys both bodies.
 */
package com.Selririo.FootballJoy.gameActors.players;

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
 * Holds one PortarGroup; the group owns the images and both Box2D bodies, and this outer object is
 * what the dynamic body carries as user data.
 */
public class Portar extends Fotbalist {

	private PortarGroup portarGroup;
	
	/**
	 * The group is built first because the body exists only after PortarGroup's constructor
	 * returns; setBody must come after it. schela only affects the width of the kinematic fixture.
	 */
	public Portar(float pX, float pY, Stage stage, Type type, boolean schela) {
		super(type);
		
		portarGroup = new PortarGroup(pX, pY, schela);
		stage.addActor(portarGroup);
		
		super.setBody(portarGroup.getBody());
	}
	
	public PortarGroup getGroup(){
		return portarGroup;
	}
	
	
	
	/**
	 * Non-static inner class, so it can reach Portar.this when tagging the body's user data.
	 */
	public class PortarGroup extends Group {
	
		/**
		 * Applied to the whole group after animate; setFlip multiplies scaleX, so its sign carries
		 * the facing that act reads.
		 */
		private float scaleX = 0.6f;
		private float scaleY = 0.6f;
		
		private Image	capImage,
						trunchiImage,
						crotchImage,
						mana1SusImage, mana1JosImage,
						mana2SusImage, mana2JosImage,
						picior1SusImage, picior1JosImage,
						picior2SusImage, picior2JosImage;
	
		/**
		 * upperBodyBack is added first and upperBody last, so the back arm draws behind the legs
		 * and torso and the front arm draws over everything.
		 */
		private Group 	upperBody,
	   					upperBodyBack;
	
		private Mana2Sus	mana2Sus;
		private Picior2Sus	picior2Sus;
		private Picior1Sus	picior1Sus;
		private Mana1Sus	mana1Sus;
	
		private Timer.Task task;
		
		private Body body;
		/**
		 * Kinematic body tagged with the string "wall"; it has no position of its own and is moved
		 * onto body in every act call.
		 */
		private Body wall;
		
		public PortarGroup(float pX, float pY, boolean schela) {
			setPosition(pX, pY);
			
			capImage 			= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-cap"));
			trunchiImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-trunchi"));
			crotchImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-crotch"));
	
			mana1SusImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-mana1sus"));
			mana1JosImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-mana1jos"));
	
			mana2SusImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-mana2sus"));
			mana2JosImage 		= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-mana2jos"));
	
			picior1SusImage 	= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-picior1sus"));
			picior1JosImage 	= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-picior1jos"));
	
			picior2SusImage 	= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-picior2sus"));
			picior2JosImage 	= new Image(ResourceManager.getInstance().pack1Atlas.findRegion("portar-bucati/portar-picior2jos"));
	
			// All positions are relative to the group, with the torso left at (0,0); the head is
			// centred on the torso and sinks 15 px into its top.
			capImage.setPosition(trunchiImage.getWidth()/2-capImage.getWidth()/2, 	trunchiImage.getHeight()-15);
			
			crotchImage.setPosition(trunchiImage.getWidth()/2 - 28, crotchImage.getHeight()*(-1) + 10);
			
			mana1SusImage.setPosition(35-mana1SusImage.getWidth(), trunchiImage.getHeight()-15-mana1SusImage.getHeight());
			mana1JosImage.setPosition(65-mana1SusImage.getWidth()+78-mana1JosImage.getWidth(), trunchiImage.getHeight()-mana1SusImage.getHeight()-mana1JosImage.getHeight());
			
			mana2SusImage.setPosition(trunchiImage.getWidth()-18, trunchiImage.getHeight()-15-mana2SusImage.getHeight());
			mana2JosImage.setPosition(trunchiImage.getWidth()+75 - mana2JosImage.getWidth(), trunchiImage.getHeight()-mana2SusImage.getHeight()-mana2JosImage.getHeight());
			
			// Thighs overlap the torso bottom by 15 px; each shin's top sits 28 px above the
			// thigh's lower edge minus nothing else, i.e. 13 px above the thigh's bottom, so the
			// joint is covered.
			picior1SusImage.setPosition(trunchiImage.getWidth()/2-picior1SusImage.getWidth() + 5, -picior1SusImage.getHeight() + 15);
			picior1JosImage.setPosition(trunchiImage.getWidth()/2-picior1SusImage.getWidth()+10, -picior1SusImage.getHeight()+28-picior1JosImage.getHeight());
			
			picior2SusImage.setPosition(trunchiImage.getWidth()/2-10, -picior2SusImage.getHeight()+ 15);
			picior2JosImage.setPosition(trunchiImage.getWidth()/2-10, -picior2SusImage.getHeight()+28-picior2JosImage.getHeight());
			
			// Lower-limb images pivot at their top-left corner so they swing from the joint; head
			// and torso pivot at bottom centre.
			capImage.setOrigin(capImage.getWidth()/2, 0);
			trunchiImage.setOrigin(trunchiImage.getWidth()/2, 0);
			mana1JosImage.setOrigin(0, mana1JosImage.getHeight());
			mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
			picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
			picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
			crotchImage.setOrigin(crotchImage.getWidth()/2, crotchImage.getHeight());
	
			// Both upper-body groups pivot at the torso's bottom centre, so their rotation swings
			// from the waist.
			upperBody = new Group();
			upperBody.setOrigin(trunchiImage.getWidth()/2, 0);
			upperBodyBack = new Group();
			upperBodyBack.setOrigin(trunchiImage.getWidth()/2, 0);
	
	
			// The limb groups must be created only here: their constructors read the already-set
			// image positions to place their pivots and then take the images as children.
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
	
	
			// Scale is set on the group, so the animation coordinates stay in unscaled image
			// units.
			animate();
			this.setScale(scaleX, scaleY);
	
			task = new Timer.Task(){
				@Override
				public void run() {
					animate();			
				}
			};
			
			
			// BOX2D HERE
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			body = GameScene.world.createBody(bodyDef);
				
			FixtureDef fixtureDef = new FixtureDef();
			PolygonShape shape = new PolygonShape();
			        
			// setAsBox takes half-extents, so this is a 0.4 by 1.9 box in world units; fixed
			// rotation keeps it upright.
			shape.setAsBox(0.2f, 0.95f);
			fixtureDef.shape = shape;
			fixtureDef.density = 10;
			fixtureDef.friction = 1;
			body.createFixture(fixtureDef);
			body.setUserData(Portar.this);
			         
			// Box2D copies the shape into the fixture, so disposing it right after createFixture
			// leaves the fixture intact.
			shape.dispose();
			body.setFixedRotation(true);
				
			BodyDef bodyDef1 = new BodyDef();
			bodyDef1.type = BodyDef.BodyType.KinematicBody;
			wall = GameScene.world.createBody(bodyDef1);
				
			FixtureDef fixtureDef1 = new FixtureDef();
			PolygonShape shape1 = new PolygonShape();
			        
			// Same half-height idea: 0.44 wide normally, 0.22 wide when schela, and 1.86 tall, a
			// little shorter than the dynamic box.
			shape1.setAsBox(0.22f, 0.93f);
			if(schela){
				shape1.setAsBox(0.11f, 0.93f);
			}
			fixtureDef1.shape = shape1;
			fixtureDef1.density = 10;
			fixtureDef1.friction = 1;
			wall.createFixture(fixtureDef1);
			wall.setUserData("wall");
			         
			shape1.dispose();
			wall.setFixedRotation(true);
			// Converts the group's pixel position to physics units; with ratioPhysics r, a group
			// at (400, 240) places the body at (45/r, 15/r).
			float flipX = 0;
			if(getScaleX() < 0) flipX = 90f;
			body.setTransform((this.getX() - flipX - 400 + 45)/GameScene.ratioPhysics, (this.getY() - 240 + 15)/GameScene.ratioPhysics, 0);
			
		}
	
		/**
		 * Clears first so repeated calls replace the loops instead of stacking them. Every loop is
		 * a two-step sequence repeated forever; RotateToAction aims at absolute angles, so the
		 * first step eases from whatever angle the part already has.
		 */
		public void animate(){
	
			clearAllActions();
	
			MoveToAction m1,m2;
			m1 = new MoveToAction(); m2 = new MoveToAction();
			m1.setDuration(1); m2.setDuration(1);
			// Bobs the leg group between y 3 and y 0 over a 2 s cycle; x is the value read now and
			// is kept unchanged.
			m1.setPosition(picior1Sus.getX(), 3); m2.setPosition(picior1Sus.getX(),0);
			SequenceAction s = new SequenceAction(m1,m2);
			RepeatAction ra = new RepeatAction();
			// FOREVER is a count of -1. Actions added to the same actor run side by side, so
			// this bob combines with the rotation added below.
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			picior1Sus.addAction(ra);
			
			m1 = new MoveToAction(); m2 = new MoveToAction();
			m1.setDuration(1); m2.setDuration(1);
			m1.setPosition(picior1Sus.getX(), 3); m2.setPosition(picior1Sus.getX(),0);
			s = new SequenceAction(m1,m2);
			ra = new RepeatAction();
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			picior2Sus.addAction(ra);
	
			RotateToAction r1,r2;
			// The head rocks between -15 and -10 degrees, always tilted one way.
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(-15);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(-10);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			capImage.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(2);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(-2);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			mana1Sus.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(5);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(-5);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			mana1JosImage.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(2);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(-2);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			mana2Sus.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(5);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(-5);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			mana2JosImage.addAction(ra);
	
			
			// Thighs swing between 4 and 0 degrees while shins swing between -4 and 6, so the knee
			// bends against the hip.
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(4);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(0);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			picior1Sus.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(-4);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(6);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			picior1JosImage.addAction(ra);
	
			
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(4);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(0);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			picior2Sus.addAction(ra);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(-4);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(6);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			picior2JosImage.addAction(ra);
	
	
			// The two loops run together with different periods: rotation 0 to 5 degrees repeats
			// every 2 s, the 0 to 1 px rise every 4 s.
			ParallelAction pAction = new ParallelAction();
			
			r1 = new RotateToAction();  r2 = new RotateToAction();
			r1.setDuration(1); r2.setDuration(1);
			r1.setRotation(0); r2.setRotation(5);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			pAction.addAction(ra);
	
			m1 = new MoveToAction(); m2 = new MoveToAction();
			m1.setDuration(2); m2.setDuration(2);
			// trunchiImage is never moved, so this x is 0 and only y changes.
			m1.setPosition(trunchiImage.getX(), 0); m2.setPosition(trunchiImage.getX(), 1);
			s = new SequenceAction(m1, m2);
			ra = new RepeatAction();
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			pAction.addAction(ra);
	
			upperBody.addAction(pAction);
	
	
			pAction = new ParallelAction();
	
			r1 = new RotateToAction();  r2 = new RotateToAction();
			r1.setDuration(1); r2.setDuration(1);
			// Starts at 5 and returns to 0, the reverse of upperBody's order, so the back arm's
			// group leans against the front.
			r1.setRotation(5); r2.setRotation(0);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			pAction.addAction(ra);
	
			m1 = new MoveToAction(); m2 = new MoveToAction();
			m1.setDuration(2); m2.setDuration(2);
			m1.setPosition(trunchiImage.getX(), 0); m2.setPosition(trunchiImage.getX(), 1);
			s = new SequenceAction(m1, m2);
			ra = new RepeatAction();
			ra.setCount(RepeatAction.FOREVER); ra.setAction(s);
			pAction.addAction(ra);
	
			upperBodyBack.addAction(pAction);
	
			r1 = new RotateToAction(); r1.setDuration(1); r1.setRotation(5);
			r2 = new RotateToAction(); r2.setDuration(1); r2.setRotation(0);
			s = new SequenceAction(r1,r2);
			ra = new RepeatAction();
			ra.setAction(s); ra.setCount(RepeatAction.FOREVER);
			crotchImage.addAction(ra);
	
	
	
		}
	
		/**
		 * Covers every actor animate gives actions to, so a following animate starts from a single
		 * set of loops; current angles and offsets are kept, not reset.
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
		 * Needs the group still on a stage, since getStage is read for removal; both bodies are
		 * destroyed, and Box2D does not allow that while the world is stepping.
		 */
		public void explosion(){
			getStage().getRoot().removeActor(this);
			GameScene.world.destroyBody(body);
			GameScene.world.destroyBody(wall);
		}
		
		public Body getBody() { return body; }
	
		/**
		 * Pivot at the upper arm's top-right corner; the forearm is added first so it draws
		 * beneath the upper arm.
		 */
		public class Mana1Sus extends Group{
	
			public Mana1Sus(){
				setOrigin(mana1SusImage.getX()+mana1SusImage.getWidth(), mana1SusImage.getY()+mana1SusImage.getHeight());
				addActor(mana1JosImage);
				addActor(mana1SusImage);
			}
			
		}
		
		public class Mana2Sus extends Group{
	
			public Mana2Sus() {
				// Pivot at the upper arm's top-left corner, mirroring the front arm.
				setOrigin(mana2SusImage.getX(), mana2SusImage.getY()+mana2SusImage.getHeight());
				addActor(mana2JosImage);
				addActor(mana2SusImage);
			}
			
		}
		
		public class Picior1Sus extends Group{
	
			public Picior1Sus() {
				// Pivot at the thigh's top centre; the shin is added first so the thigh draws over
				// the knee.
				setOrigin(picior1SusImage.getX()+picior1SusImage.getWidth()/2, picior1SusImage.getY() + picior1SusImage.getHeight());
				addActor(picior1JosImage);
				addActor(picior1SusImage);
				
			}
			
		}
		
		public class Picior2Sus extends Group{
	
			public Picior2Sus() {
				setOrigin(picior2SusImage.getX()+picior2SusImage.getWidth()/2, picior2SusImage.getY()+picior2SusImage.getHeight());
				addActor(picior2JosImage);
				addActor(picior2SusImage);
			}
		}
				
		/**
		 * flip is multiplied in: -1 mirrors, 1 keeps the facing, and two calls with -1 restore it;
		 * 0 would collapse the width.
		 */
		public void setFlip(int flip){
			setScaleX(getScaleX()*flip);
		}
		
		@Override
		public void act(float delta) {
			float flipX = 0;
			if(getScaleX() < 0) flipX = 55f ;
			
			setPosition((body.getPosition().x*GameScene.ratioPhysics + 400 + flipX) - 28, body.getPosition().y*GameScene.ratioPhysics + 240 - 15);
			// Snaps the kinematic body onto the dynamic one each frame with angle 0, so it never
			// drifts on its own.
			wall.setTransform(body.getPosition(), 0);
			
			// Runs after the position update, so children animate inside the group's new
			// placement.
			super.act(delta);
		}
	}
			
	
	
	
	
}
