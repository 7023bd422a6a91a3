/*
 * Builds an animated cartoon dog as a scene2d group of atlas images: a head, a tail, a trunk and
 * four legs of two pieces each. It also drives six Box2D bodies from the drawn pose on every
 * frame. The constructor places the images, wraps each leg's two images in a pivoting inner group,
 * stacks the parts for draw order, starts the idle animation and then creates the bodies in
 * ArcadeScene's shared world. animate() and animateWalk() both clear running actions through
 * clearAllActions() before queuing new endless rotate and scale loops. act() copies the head, tail
 * and trunk stage positions into the bodies before the actions advance, and the two turning
 * methods flip the whole group and record the facing in ArcadeScene.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Extends Group so that moving, scaling or flipping this actor carries every part, and so act()
 * can sync the physics bodies once per frame.
 */
public class Caine extends Group{

	/**
	 * Base scale kept in this class's own fields. The constructor and intoarceStanga() apply it,
	 * intoarceDreapta() negates scaleX, and createBodies() multiplies image widths by scaleX to
	 * size the physics shapes. width and height become the group's bounds.
	 */
	private float scaleX = 0.7f, scaleY = 0.6f, width = 211, height = 119;
	
	/**
	 * Leg groups built from the inner classes below; each one pivots an upper and a lower image
	 * together at the hip or shoulder.
	 */
	private Picior1Sus picior1Sus;
	private Picior2Sus picior2Sus;
	private Mana1Sus mana1Sus;
	private Mana2Sus mana2Sus;
	
	/**
	 * Two sets of three bodies. The first is tagged "caine1" and follows the image rotations; the
	 * second is tagged "caine2" and follows the negated rotations, see act().
	 */
	private Body capBody, trunchiBody, coadaBody,
				capBody2, trunchiBody2, coadaBody2;

	/**
	 * Field initialisers run before the constructor body, so ResourceManager's arcadeAtlas must
	 * already be loaded when a Caine is created.
	 */
	private Image capImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/cap"));
	private Image coadaImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/coada"));
	private Image trunchiImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/corp"));
	private Image mana1SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaFata1Sus"));
	private Image mana1JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaFata1Jos"));
	private Image picior1SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaSpate1Sus"));
	private Image picior1JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaSpate1Jos"));
	private Image mana2SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaFata2Sus"));
	private Image mana2JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaFata2Jos"));
	private Image picior2SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaSpate2Sus"));
	private Image picior2JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("caine-bucati/labaSpate2Jos"));

	/**
	 * upperBody holds the trunk, the head and the near front leg; upperBodyBack holds the far
	 * front leg so that it is drawn behind the trunk.
	 */
	private Group upperBody, upperBodyBack;
	
	public Caine()
	{
		// Positions are group-local pixels derived from image sizes. They must be set before the
		// leg groups are constructed, because those constructors read them to place their pivots.
		capImage.setPosition(-45, 40);
		coadaImage.setPosition(trunchiImage.getWidth() - 25, 40);
		mana1SusImage.setPosition(20, -mana1SusImage.getHeight() + 30);
		// Each lower front piece hangs under its upper piece, 3 px to the left and overlapping it
		// by 7 px: if the upper starts at y = -50 and the lower is 60 tall, the lower starts at y
		// = -50 - 60 + 7 = -103.
		mana1JosImage.setPosition(mana1SusImage.getX() - 3, mana1SusImage.getY() - mana1JosImage.getHeight() + 7);
		mana2SusImage.setPosition(0, -mana2SusImage.getHeight() + 45);
		mana2JosImage.setPosition(mana2SusImage.getX() - 3, mana2SusImage.getY() - mana2JosImage.getHeight() + 7);
		picior1SusImage.setPosition(trunchiImage.getWidth() - picior1SusImage.getWidth() + 5, -picior1SusImage.getHeight() + 70);
		// Hind lower pieces sit 40 px right of their upper piece and overlap it by 10 px.
		picior1JosImage.setPosition(picior1SusImage.getX() + 40, picior1SusImage.getY() - picior1JosImage.getHeight() + 10);
		picior2SusImage.setPosition(trunchiImage.getWidth() - picior2SusImage.getWidth() - 10, -picior2SusImage.getHeight() + 80);
		picior2JosImage.setPosition(picior2SusImage.getX() + 40, picior2SusImage.getY() - picior2JosImage.getHeight() + 10);
		
		// The head turns about the middle of its right edge, where it meets the trunk, close to
		// the point act() hands to the head body.
		capImage.setOrigin(capImage.getWidth(), capImage.getHeight()/2);
		trunchiImage.setOrigin(trunchiImage.getWidth()/2, trunchiImage.getHeight()/2);
		// Lower legs pivot on their top edge, the knee; on the front legs the pivot is 5 px right
		// of centre.
		mana1JosImage.setOrigin(mana1JosImage.getWidth()/2 + 5, mana1JosImage.getHeight());
		mana2JosImage.setOrigin(mana2JosImage.getWidth()/2 + 5, mana2JosImage.getHeight());
		picior1JosImage.setOrigin(picior1JosImage.getWidth()/2, picior1JosImage.getHeight());
		picior2JosImage.setOrigin(picior2JosImage.getWidth()/2, picior2JosImage.getHeight());
		// This later call sets the origin the breathing scale works from: the top middle of the
		// trunk, so the vertical stretch grows downward.
		trunchiImage.setOrigin(trunchiImage.getWidth()/2, trunchiImage.getHeight());
		upperBody = new Group();
		// Group origins only matter for rotation or scale applied to the groups themselves; this
		// file gives them no actions and only clears them.
		upperBody.setOrigin(trunchiImage.getWidth()/2, 0);
		upperBodyBack = new Group();
		upperBodyBack.setOrigin(trunchiImage.getWidth()/2, 0);
		// Children draw in the order they are added, so the sequence is: tail, far front leg, far
		// hind leg, trunk with head and near front leg, then near hind leg on top.
		this.addActor(coadaImage);
		mana2Sus = new Mana2Sus();
		upperBodyBack.addActor(mana2Sus);
		addActor(upperBodyBack);
		
		picior2Sus = new Picior2Sus();
		addActor(picior2Sus);
		
		upperBody.addActor(trunchiImage);
		upperBody.addActor(capImage);
		mana1Sus = new Mana1Sus();
		upperBody.addActor(mana1Sus);
		addActor(upperBody);
		
		picior1Sus = new Picior1Sus();
		addActor(picior1Sus);
		
		
		// animate() must come after all four leg groups exist, since it calls clearAllActions(),
		// which touches each of them.
		animate();
		
		// Needs ArcadeScene.world to exist already; the shapes are sized from scaleX and the image
		// widths rather than from the group scale set below.
		createBodies();
		
		
		this.setScale(scaleX, scaleY);
		this.setWidth(width);
		this.setHeight(height);
	}
	
	
	/**
	 * These scale values are scaleX and scaleY, so turning does not also resize the dog.
	 * ArcadeScene.caineReverse is kept in step with the facing.
	 */
	public void intoarceStanga()
	{
		this.setScale(scaleX, scaleY);
		ArcadeScene.caineReverse = false;
	}
	
	
	/**
	 * A negative x scale mirrors the group around its own origin, which this file leaves at its
	 * default. act() then gets mirrored body positions through localToStageCoordinates.
	 */
	public void intoarceDreapta()
	{
		this.setScale(-scaleX, scaleY);
		ArcadeScene.caineReverse = true;
	}
	
	
	/**
	 * Idle pose: the head and tail sway between -5 and 5 degrees, one second per full swing, and
	 * the trunk breathes. Each leg eases back to 0 degrees over 0.5 s and then stops.
	 */
	public void animate()
	{
		// Clearing first stops any walk loop from animateWalk(); otherwise its endless
		// RepeatActions would keep running alongside the new ones.
		this.clearAllActions();
		
		RotateToAction r1 = new RotateToAction();
		RotateToAction r2 = new RotateToAction();
		
		r1.setDuration(0.5f);
		r2.setDuration(0.5f);
		
		// RotateToAction targets an absolute angle, so the swing starts from wherever the head was
		// left. For example, after walking it moves from 30 degrees to -5 over the first half
		// second.
		r1.setRotation(-5);
		r2.setRotation(5);
		
		SequenceAction seq = new SequenceAction(r1, r2);
		
		RepeatAction rep = new RepeatAction();
		rep.setCount(RepeatAction.FOREVER);
		rep.setAction(seq);
		
		capImage.addAction(rep);
		
		
		RotateToAction r3 = new RotateToAction();
		r3.setDuration(0.5f);
		r3.setRotation(0);
		// One-shot actions: once they reach 0 they finish, and the legs stay straight until a new
		// animation starts.
		mana1Sus.addAction(r3);
		
		RotateToAction r1a = new RotateToAction();
		r1a.setDuration(0.5f);
		r1a.setRotation(0);
		mana1JosImage.addAction(r1a);
		
		
		RotateToAction r4 = new RotateToAction();
		r4.setDuration(0.5f);
		r4.setRotation(0);
		picior1Sus.addAction(r4);
		
		RotateToAction r5 = new RotateToAction();
		r5.setDuration(0.5f);
		r5.setRotation(0);
		picior1JosImage.addAction(r5);
		
		RotateToAction r6 = new RotateToAction();
		r6.setDuration(0.5f);
		r6.setRotation(0);
		mana2Sus.addAction(r6);
		
		RotateToAction r2a = new RotateToAction();
		r2a.setDuration(0.5f);
		r2a.setRotation(0);
		mana2JosImage.addAction(r2a);
		
		
		RotateToAction r7 = new RotateToAction();
		r7.setDuration(0.5f);
		r7.setRotation(0);
		picior2Sus.addAction(r7);
		
		
		RotateToAction r8 = new RotateToAction();
		r8.setDuration(0.5f);
		r8.setRotation(0);
		picior2JosImage.addAction(r8);
		
		
		ScaleToAction s = new ScaleToAction();
		ScaleToAction s2 = new ScaleToAction();
		s.setDuration(0.5f);
		s2.setDuration(0.5f);
		// Stretches the trunk 3% vertically and back each second, about the origin set in the
		// constructor.
		s.setScale(1, 1.03f);
		s2.setScale(1, 1);
		SequenceAction seq2 = new SequenceAction(s, s2);
		RepeatAction rep2 = new RepeatAction();
		rep2.setCount(RepeatAction.FOREVER);
		rep2.setAction(seq2);
		trunchiImage.addAction(rep2);
		
		
		RotateToAction r09 = new RotateToAction();
		RotateToAction r019 = new RotateToAction();
		
		r09.setDuration(0.5f);
		r019.setDuration(0.5f);
		
		r09.setRotation(-5);
		r019.setRotation(5);
		
		SequenceAction seq09 = new SequenceAction(r09, r019);
		
		RepeatAction rep09 = new RepeatAction();
		rep09.setCount(RepeatAction.FOREVER);
		rep09.setAction(seq09);
		
		coadaImage.addAction(rep09);
	}
	
	
	/**
	 * Walk cycle: every part loops between two angles, each step lasting 0.5 / coef seconds, so
	 * coef 1 gives a one-second stride and coef 2 half a second. A coef of 0 makes every duration
	 * infinite in float arithmetic, so the parts never leave their start angle.
	 */
	public void animateWalk(float coef)
	{
		this.clearAllActions();
		
		RotateToAction r01 = new RotateToAction();
		RotateToAction r02 = new RotateToAction();
		
		r01.setDuration(0.5f / coef);
		r02.setDuration(0.5f / coef);
		
		// The tail swings between -34 and -22 degrees and the head between 30 and 25, so both hold
		// a lifted walking posture instead of centring on 0.
		r01.setRotation(-34);
		r02.setRotation(-22);
		
		SequenceAction seq01 = new SequenceAction(r01, r02);
		
		RepeatAction rep01 = new RepeatAction();
		rep01.setCount(RepeatAction.FOREVER);
		rep01.setAction(seq01);
		
		coadaImage.addAction(rep01);
		
		
		RotateToAction r03 = new RotateToAction();
		RotateToAction r04 = new RotateToAction();
		
		r03.setDuration(0.5f / coef);
		r04.setDuration(0.5f / coef);
		
		r03.setRotation(30);
		r04.setRotation(25);
		
		SequenceAction seq03 = new SequenceAction(r03, r04);
		
		RepeatAction rep03 = new RepeatAction();
		rep03.setCount(RepeatAction.FOREVER);
		rep03.setAction(seq03);
		
		capImage.addAction(rep03);
		
		
		RotateToAction r05 = new RotateToAction();
		RotateToAction r06 = new RotateToAction();
		
		r05.setDuration(0.5f / coef);
		r06.setDuration(0.5f / coef);
		
		// The near and far legs of each pair use the same two angles in reverse order, so they
		// move in antiphase: while the near front leg goes to -20 the far one goes to 25.
		r05.setRotation(-20);
		r06.setRotation(25);
		
		SequenceAction seq05 = new SequenceAction(r05, r06);
		
		RepeatAction rep05 = new RepeatAction();
		rep05.setCount(RepeatAction.FOREVER);
		rep05.setAction(seq05);
		
		mana1Sus.addAction(rep05);
		
		
		RotateToAction r05a = new RotateToAction();
		RotateToAction r06a = new RotateToAction();
		
		r05a.setDuration(0.5f / coef);
		r06a.setDuration(0.5f / coef);
		
		// The lower front leg bends to 65 degrees in the same half-step that its upper part swings
		// to 25, and straightens as the upper part swings back.
		r05a.setRotation(0);
		r06a.setRotation(65);
		
		SequenceAction seq05a = new SequenceAction(r05a, r06a);
		
		RepeatAction rep05a = new RepeatAction();
		rep05a.setCount(RepeatAction.FOREVER);
		rep05a.setAction(seq05a);
		
		mana1JosImage.addAction(rep05a);
		
		
		RotateToAction r07 = new RotateToAction();
		RotateToAction r08 = new RotateToAction();
		
		r07.setDuration(0.5f / coef);
		r08.setDuration(0.5f / coef);

		// The hind leg reaches back to -45 in the same half-step that its lower part bends to 40;
		// both return to 0 together.
		r07.setRotation(0);
		r08.setRotation(-45);
	
		SequenceAction seq07 = new SequenceAction(r07, r08);

		RepeatAction rep07 = new RepeatAction();
		rep07.setCount(RepeatAction.FOREVER);
		rep07.setAction(seq07);

		picior1Sus.addAction(rep07);

		
		RotateToAction r07a = new RotateToAction();
		RotateToAction r08a = new RotateToAction();
		
		r07a.setDuration(0.5f / coef);
		r08a.setDuration(0.5f / coef);
		
		r07a.setRotation(0);
		r08a.setRotation(40);
		
		SequenceAction seq07a = new SequenceAction(r07a, r08a);
		
		RepeatAction rep07a = new RepeatAction();
		rep07a.setCount(RepeatAction.FOREVER);
		rep07a.setAction(seq07a);
		
		picior1JosImage.addAction(rep07a);
		
		
		RotateToAction r09 = new RotateToAction();
		RotateToAction r010 = new RotateToAction();
		
		r09.setDuration(0.5f / coef);
		r010.setDuration(0.5f / coef);
		
		r09.setRotation(25);
		r010.setRotation(-20);
		
		SequenceAction seq09 = new SequenceAction(r09, r010);
		
		RepeatAction rep09 = new RepeatAction();
		rep09.setCount(RepeatAction.FOREVER);
		rep09.setAction(seq09);
		
		mana2Sus.addAction(rep09);
		
		
		RotateToAction r09a = new RotateToAction();
		RotateToAction r010a = new RotateToAction();
		
		r09a.setDuration(0.5f / coef);
		r010a.setDuration(0.5f / coef);
		
		r09a.setRotation(65);
		r010a.setRotation(0);
		
		SequenceAction seq09a = new SequenceAction(r09a, r010a);
		
		RepeatAction rep09a = new RepeatAction();
		rep09a.setCount(RepeatAction.FOREVER);
		rep09a.setAction(seq09a);
		
		mana2JosImage.addAction(rep09a);	
		
		
		RotateToAction r011 = new RotateToAction();
		RotateToAction r012 = new RotateToAction();
		
		r011.setDuration(0.5f / coef);
		r012.setDuration(0.5f / coef);
		
		r011.setRotation(-45);
		r012.setRotation(0);
		
		SequenceAction seq011 = new SequenceAction(r011, r012);
		
		RepeatAction rep011 = new RepeatAction();
		rep011.setCount(RepeatAction.FOREVER);
		rep011.setAction(seq011);
		
		picior2Sus.addAction(rep011);	
		
		RotateToAction r012a = new RotateToAction();
		RotateToAction r0a = new RotateToAction();
		
		r012a.setDuration(0.5f / coef);
		r0a.setDuration(0.5f / coef);
		
		r012a.setRotation(40);
		r0a.setRotation(0);
		
		SequenceAction seq012a = new SequenceAction(r012a, r0a);
		
		RepeatAction rep012a = new RepeatAction();
		rep012a.setCount(RepeatAction.FOREVER);
		rep012a.setAction(seq012a);
		
		picior2JosImage.addAction(rep012a);
		
		
		ScaleToAction s_o = new ScaleToAction();
		ScaleToAction s_o2 = new ScaleToAction();
		
		s_o.setDuration(0.5f / coef);
		s_o2.setDuration(0.5f / coef);
		
		// Breathing while walking is shallower than at rest: 2% instead of 3%.
		s_o.setScale(1, 1.02f);
		s_o2.setScale(1, 1);

		SequenceAction seq_o = new SequenceAction(s_o, s_o2);
		
		RepeatAction rep_o = new RepeatAction();
		rep_o.setCount(RepeatAction.FOREVER);
		rep_o.setAction(seq_o);
		
		trunchiImage.addAction(rep_o);
		
	}
	
	
	/**
	 * Clears the legs, head, tail, trunk and both upper-body groups, but not this group's own
	 * actions, so an action added directly to the dog keeps running.
	 */
	public void clearAllActions()
	{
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
		coadaImage.clearActions();	
		trunchiImage.clearActions();
		
	}
	
	
	/**
	 * The upper hind leg carries its lower part, so rotating this group swings the whole leg while
	 * the lower image bends on its own origin. The pivot is half the image width in from its left
	 * edge less 5 px, and 15 px below its top.
	 */
	public class Picior1Sus extends Group
	{
		public Picior1Sus()
		{
			setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth()/2 - 5, picior1SusImage.getY() + picior1SusImage.getHeight() - 15);
			// Added before the upper image so that the upper piece is drawn over the knee joint.
			addActor(picior1JosImage);
			addActor(picior1SusImage);
		}
	}
	
	
	public class Picior2Sus extends Group
	{
		public Picior2Sus()
		{		
			setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth()/2 - 5, picior2SusImage.getY() + picior2SusImage.getHeight() - 15);
			addActor(picior2JosImage);
			addActor(picior2SusImage);
		}
	}
	
	
	public class Mana1Sus extends Group
	{
		public Mana1Sus()
		{
			// The front-leg pivot sits on the upper image's top edge, 10 px left of its middle.
			setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth()/2 - 10, mana1SusImage.getY() + mana1SusImage.getHeight());
			
			addActor(mana1JosImage);
			addActor(mana1SusImage);
		}
	}
	
	
	public class Mana2Sus extends Group
	{
		public Mana2Sus()
		{
			setOrigin(mana2SusImage.getX() + mana2SusImage.getWidth()/2 - 10, mana2SusImage.getY() + mana2SusImage.getHeight());
			addActor(mana2JosImage);
			addActor(mana2SusImage);
		}
	}
	
	
	/**
	 * Creates all six bodies in ArcadeScene.world with the same fixture settings; only the outline
	 * file, the size and the user-data tag differ.
	 */
	private void createBodies()
	{
		BodyDef caineCapDef = new BodyDef();
		caineCapDef.type = BodyType.DynamicBody;
		capBody = ArcadeScene.world.createBody(caineCapDef);
		
		FixtureDef fd = new FixtureDef();
		// A shared negative group index means these fixtures never collide with one another under
		// Box2D's filtering rule.
		fd.filter.groupIndex = -1;
		fd.friction = 0.1f;
		fd.density = 5;
		
		BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/cap-caine.json"));
		// The loaded outline is scaled to the head's drawn width in world units. For example, a
		// 100 px wide image at scaleX 0.7 gives 70 px, which is then divided by
		// ArcadeScene.ratioPhysics.
		loader.attachFixture(capBody, "Name", fd, capImage.getWidth() * scaleX/ArcadeScene.ratioPhysics);
		
		capBody.createFixture(fd);
		capBody.setUserData("caine1");
		// Gravity is off because act() sets the pose every frame. Heavy angular damping and some
		// linear damping shed any velocity picked up from contacts between those updates.
		capBody.setAngularDamping(100);
		capBody.setLinearDamping(1);
		capBody.setGravityScale(0);
		
		BodyDef trunchiDef = new BodyDef();
		trunchiDef.type = BodyType.DynamicBody;
		
		trunchiBody = ArcadeScene.world.createBody(trunchiDef);
		
		FixtureDef fd1 = new FixtureDef();
		fd1.filter.groupIndex = -1;
		fd1.friction = 0.1f;
		fd1.density = 5;
		
		BodyEditorLoader loader1 = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/trunchi-caine.json"));
		// The trunk outline is scaled to the trunk image width plus 110 px, not to the image width
		// alone.
		loader1.attachFixture(trunchiBody, "Name", fd1, (trunchiImage.getWidth() + 110) * scaleX/ArcadeScene.ratioPhysics);
		
		
		trunchiBody.createFixture(fd1);
		trunchiBody.setUserData("caine1");
		trunchiBody.setAngularDamping(100);
		trunchiBody.setLinearDamping(1);
		trunchiBody.setGravityScale(0);
		
		
		BodyDef coadaDef = new BodyDef();
		coadaDef.type = BodyType.DynamicBody;
		
		coadaBody = ArcadeScene.world.createBody(coadaDef);
		
		FixtureDef fd2 = new FixtureDef();
		fd2.filter.groupIndex = -1;
		fd2.friction = 0.1f;
		fd2.density = 5;
		
		BodyEditorLoader loader2 = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/coada-caine.json"));
		loader2.attachFixture(coadaBody, "Name", fd2, coadaImage.getWidth() * scaleX/ArcadeScene.ratioPhysics);
		
		coadaBody.createFixture(fd2);
		coadaBody.setUserData("caine1");
		coadaBody.setAngularDamping(100);
		coadaBody.setLinearDamping(1);
		coadaBody.setGravityScale(0);
		
		
		BodyDef defCapBody2 = new BodyDef();
		defCapBody2.type = BodyType.DynamicBody;
		capBody2 = ArcadeScene.world.createBody(defCapBody2);
		
		FixtureDef fd3 = new FixtureDef();
		fd3.filter.groupIndex = -1;
		fd3.friction = 0.1f;
		fd3.density = 5;
		
		// The second set loads its own outline files, which act() turns with negated angles.
		BodyEditorLoader loader3 = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/cap2-caine.json"));
		loader3.attachFixture(capBody2, "Name", fd3, capImage.getWidth() * scaleX/ArcadeScene.ratioPhysics);
		
		capBody2.createFixture(fd3);
		// The "caine2" tag is what separates this mirrored set from the "caine1" set in anything
		// that reads the user data.
		capBody2.setUserData("caine2");
		capBody2.setAngularDamping(100);
		capBody2.setLinearDamping(1);
		capBody2.setGravityScale(0);
		
		BodyDef defTrunchiBody2 = new BodyDef();
		defTrunchiBody2.type = BodyType.DynamicBody;
		trunchiBody2 = ArcadeScene.world.createBody(defTrunchiBody2);
		
		FixtureDef fd4 = new FixtureDef();
		fd4.filter.groupIndex = -1;
		fd4.friction = 0.1f;
		fd4.density = 5;
		
		BodyEditorLoader loader4 = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/trunchi2-caine.json"));
		loader4.attachFixture(trunchiBody2, "Name", fd4, (trunchiImage.getWidth() + 110) * scaleX/ArcadeScene.ratioPhysics);
		
		trunchiBody2.createFixture(fd4);
		trunchiBody2.setUserData("caine2");
		trunchiBody2.setAngularDamping(100);
		trunchiBody2.setLinearDamping(1);
		trunchiBody2.setGravityScale(0);
		
		
		BodyDef defCoadaBody2 = new BodyDef();
		defCoadaBody2.type = BodyType.DynamicBody;
		coadaBody2 = ArcadeScene.world.createBody(defCoadaBody2);
		
		FixtureDef fd5 = new FixtureDef();
		fd5.filter.groupIndex = -1;
		fd5.friction = 0.1f;
		fd5.density = 5;
		
		BodyEditorLoader loader5 = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/caine/coada2-caine.json"));
		loader5.attachFixture(coadaBody2, "Name", fd5, coadaImage.getWidth() * scaleX/ArcadeScene.ratioPhysics);
		
		coadaBody2.createFixture(fd5);
		coadaBody2.setUserData("caine2");
		coadaBody2.setAngularDamping(100);
		coadaBody2.setLinearDamping(1);
		coadaBody2.setGravityScale(0);
	}
	
	/**
	 * Bodies are placed before super.act(), so they follow the pose left by the previous frame's
	 * actions; the actions then advance, and the drawn pose leads the bodies by one step.
	 */
	@Override
	public void act(float delta) 
	{
		// Stage pixels are shifted to the screen centre and scaled to world meters; rotation goes from degrees to radians
		Vector2 vect = capImage.localToStageCoordinates(new Vector2(capImage.getWidth(), capImage.getHeight()/2 - 5));	

		// For example, a stage point (500, 300) becomes ((500 - 400) / ratioPhysics, (300 - 240) /
		// ratioPhysics). The angle is the image's own rotation only, without any rotation of its
		// parent groups or the group flip.
		capBody.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, capImage.getRotation() * MathUtils.degreesToRadians);
		
		
		// The tail body is anchored at the tail image's top-left corner.
		vect = coadaImage.localToStageCoordinates(new Vector2(0, coadaImage.getHeight()));
		coadaBody.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, coadaImage.getRotation() * MathUtils.degreesToRadians);
		
		// The trunk body is anchored 10 px right of the trunk's centre and 30 px below it.
		vect = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2 + 10, trunchiImage.getHeight()/2 - 30));
		trunchiBody.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, trunchiImage.getRotation() * MathUtils.degreesToRadians);
		

		vect = capImage.localToStageCoordinates(new Vector2(capImage.getWidth(), capImage.getHeight()/2 - 5));
		// The mirrored set gets the same positions but negated angles. Positions already mirror
		// with the group's negative scale through localToStageCoordinates, while getRotation()
		// stays local and unflipped.
		capBody2.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, -capImage.getRotation() * MathUtils.degreesToRadians);
		
		
		vect = coadaImage.localToStageCoordinates(new Vector2(0, coadaImage.getHeight()));
		coadaBody2.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, -coadaImage.getRotation() * MathUtils.degreesToRadians);
		
		vect = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2 + 10, trunchiImage.getHeight()/2 - 30));
		trunchiBody2.setTransform((vect.x - 400) / ArcadeScene.ratioPhysics, (vect.y - 240) / ArcadeScene.ratioPhysics, -trunchiImage.getRotation() * MathUtils.degreesToRadians);
	
		
		// Advances the queued rotate and scale actions on every child part.
		super.act(delta);
	}
}
