/*
 * Builds a cannon from atlas images split into two layers, and gives it a static Box2D body sized
 * from the top plate image. The lower plate and the lower muzzle half stay inside this group. The
 * barrel segments and the top plate go into a sibling group that addDeasupra places in this
 * Canon's parent. The constructor stacks the images and creates the body. addDeasupra must run
 * after this Canon has a parent, and animateShoot must run after addDeasupra, because it animates
 * the segment groups created there. ContactListenerGame2 sets possession when a ball touches the
 * body.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Canon extends Group {

	/**
	 * Top plate wrapper; like the segment groups below, it is null until addDeasupra runs.
	 */
	private Deasupra deasupra;
	/**
	 * Upper layer, a sibling of this group in the parent, so it draws above actors the parent
	 * received before addDeasupra.
	 */
	private Group deasupraGroup;

	private Gusa1 gusa1;
	private Gusa2 gusa2;
	private Gusa3 gusa3;
	private Gusa4Deasupra gusa4Deasupra;

	/**
	 * Changed only through the constructor argument or setHasBall; separate from possession.
	 */
	private boolean hasBall;

	/**
	 * Set to true by ContactListenerGame2 on ball contact; nothing in this class reads it.
	 */
	private boolean possession = false;

	/**
	 * Constructor position, reused by addDeasupra so the upper group lines up with this one.
	 */
	private float pX;
	private float pY;

	/**
	 * Each image is added by one of the inner wrapper groups below; a scene2d actor has only one
	 * parent.
	 */
	private Image deasupraImage;
	private Image dedesubtImage;

	private Image gusa1Image;
	private Image gusa2Image;
	private Image gusa3Image;
	private Image gusa4DeasupraImage;
	private Image gusa4DedesubtImage;

	private Dedesubt dedesubt;
	private Gusa4Dedesubt gusa4Dedesubt;

	private Body body;

	public Canon(float pX, float pY, boolean ball) {

		this.pX = pX;
		this.pY = pY;
		setHasBall(ball);

		setPosition(pX, pY);

		deasupraImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-deasupra"));
		dedesubtImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-dedesubt"));
		gusa1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-gusa1"));
		gusa2Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-gusa2"));
		gusa3Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-gusa3"));
		gusa4DeasupraImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-gusa4deasupra"));
		gusa4DedesubtImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("canon-gusa4dedesubt"));

		// Each segment is centred horizontally on the one below and starts just under its top edge
		// so they overlap; gusa1 y = 5 + plate height - 3, so with a 100 px plate it sits at 102.
		deasupraImage.setPosition(-5, 5);
		gusa1Image.setPosition(deasupraImage.getX() + deasupraImage.getWidth() / 2 - gusa1Image.getWidth() / 2, deasupraImage.getY() + deasupraImage.getHeight() - 2 - 1);
		gusa2Image.setPosition(gusa1Image.getX() + gusa1Image.getWidth() / 2 - gusa2Image.getWidth() / 2, gusa1Image.getY() + gusa1Image.getHeight() - 3 - 1);
		gusa3Image.setPosition(gusa2Image.getX() + gusa2Image.getWidth() / 2 - gusa3Image.getWidth() / 2, gusa2Image.getY() + gusa2Image.getHeight() - 3 - 1);
		gusa4DeasupraImage.setPosition(gusa3Image.getX() + gusa3Image.getWidth() / 2 - gusa4DeasupraImage.getWidth() / 2, gusa3Image.getY() + gusa3Image.getHeight() - 3 - 1);
		// The lower muzzle half overlaps the upper half by 9 px instead of the 4 px used between
		// segments.
		gusa4DedesubtImage.setPosition(gusa4DeasupraImage.getX() + gusa4DeasupraImage.getWidth() / 2 - gusa4DedesubtImage.getWidth() / 2, gusa4DeasupraImage.getY() + gusa4DeasupraImage.getHeight() - 8 - 1);

		// Only these two wrappers become children here; the rest waits for addDeasupra.
		dedesubt = new Dedesubt();
		addActor(dedesubt);

		gusa4Dedesubt = new Gusa4Dedesubt();
		addActor(gusa4Dedesubt);

		// Pivot 6 px left of and 8 px above the plate centre; the body position below uses the
		// same offsets, so sprite and body share a centre.
		setOrigin(deasupraImage.getWidth() / 2 - 6, deasupraImage.getHeight() / 2 + 8);

		// Keeps the position at (pX, pY) and takes its size from the top plate image.
		setBounds(this.getX(), this.getY(), deasupraImage.getWidth(), deasupraImage.getHeight());

		/*
		 * Create Body
		 */

		BodyDef bodyDef = new BodyDef();
		// Pixel coordinates are divided by ratioPhysics to get world units.
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.x = (deasupraImage.getWidth() / 2 + pX - 6) / GameScene2.ratioPhysics;
		bodyDef.position.y = (deasupraImage.getHeight() / 2 + pY + 8) / GameScene2.ratioPhysics;

		body = GameScene2.world.createBody(bodyDef);

		// Group index 0 leaves filtering to category and mask bits; ContactListenerGame2 later
		// sets this fixture's group to -1 when a ball arrives.
		FixtureDef fixtureDef = new FixtureDef();
		// canCollide with balls and canoane

		fixtureDef.filter.groupIndex = 0;

		PolygonShape shape = new PolygonShape();
		// Half-extents are 25 px and 5 px smaller than the plate's, so the box is narrower and
		// shorter on each side; it is centred 0.01 units off the body origin.
		shape.setAsBox((deasupraImage.getWidth() / 2 - 25) / GameScene2.ratioPhysics, (deasupraImage.getHeight() / 2 - 5) / GameScene2.ratioPhysics, new Vector2(0.01f, 0.01f), 0);

		fixtureDef.shape = shape;

		body.createFixture(fixtureDef);
		// Lets the contact listener recognise this body as a Canon and cast back to it.
		body.setUserData(this);

		// Box2D copies the shape into the fixture, so it can be disposed once createFixture
		// returns.
		shape.dispose();

	}

	public Body getBody() {
		return body;
	}

	public void setPossession(boolean possession) {
		this.possession = possession;
	}

	public boolean getPossession() {
		return possession;
	}

	/**
	 * Adds the segments first and the plate last, so the plate draws over their bases, then
	 * attaches the group to this Canon's parent, which must already exist.
	 */
	public void addDeasupra() {

		deasupraGroup = new Group();

		// Same position, origin and size as this group, so the two layers stay aligned.
		deasupraGroup.setPosition(pX, pY);
		deasupraGroup.setOrigin(deasupraImage.getWidth() / 2 - 6, deasupraImage.getHeight() / 2 + 8);

		deasupraGroup.setBounds(this.getX(), this.getY(), deasupraImage.getWidth(), deasupraImage.getHeight());

		gusa1 = new Gusa1();
		deasupraGroup.addActor(gusa1);

		gusa2 = new Gusa2();
		deasupraGroup.addActor(gusa2);

		gusa3 = new Gusa3();
		deasupraGroup.addActor(gusa3);

		gusa4Deasupra = new Gusa4Deasupra();
		deasupraGroup.addActor(gusa4Deasupra);

		deasupra = new Deasupra();
		deasupraGroup.addActor(deasupra);

		getParent().addActor(deasupraGroup);

	}

	public Group getDeasupraGroup() {
		return deasupraGroup;
	}

	public class Deasupra extends Group {

		public Deasupra() {
			this.addActor(deasupraImage);
		}

	}

	public class Dedesubt extends Group {

		public Dedesubt() {
			this.addActor(dedesubtImage);
		}

	}

	public class Gusa1 extends Group {
		public Gusa1() {
			this.addActor(gusa1Image);
		}
	}

	public class Gusa2 extends Group {
		public Gusa2() {
			this.addActor(gusa2Image);
		}
	}

	public class Gusa3 extends Group {
		public Gusa3() {
			this.addActor(gusa3Image);
		}
	}

	public class Gusa4Deasupra extends Group {
		public Gusa4Deasupra() {
			this.addActor(gusa4DeasupraImage);
		}
	}

	public class Gusa4Dedesubt extends Group {
		public Gusa4Dedesubt() {
			this.addActor(gusa4DedesubtImage);
		}
	}

	/**
	 * Plays a 1.2 s recoil on each barrel segment: down over 0.4 s, up over 0.2 s, then settle
	 * over 0.6 s. The moves cancel, e.g. gusa1 -5 + 7 - 2 = 0, and outer segments dip farther (5,
	 * 7, 12, 15 px).
	 */
	public void animateShoot() {

		MoveByAction move1 = new MoveByAction();
		move1.setAmountY(-5f);
		move1.setDuration(0.4f);

		MoveByAction move2 = new MoveByAction();
		move2.setAmountY(7);
		move2.setDuration(0.2f);

		MoveByAction move3 = new MoveByAction();
		move3.setAmountY(-2);
		move3.setDuration(0.6f);

		SequenceAction s = new SequenceAction(move1, move2, move3);

		gusa1.addAction(s);

		/*
		 * 2
		 */

		MoveByAction move1_2 = new MoveByAction();
		move1_2.setAmountY(-7f);
		move1_2.setDuration(0.4f);

		MoveByAction move2_2 = new MoveByAction();
		move2_2.setAmountY(9);
		move2_2.setDuration(0.2f);

		MoveByAction move3_2 = new MoveByAction();
		move3_2.setAmountY(-2);
		move3_2.setDuration(0.6f);

		SequenceAction s2 = new SequenceAction(move1_2, move2_2, move3_2);

		gusa2.addAction(s2);

		/*
		 * 3
		 */

		MoveByAction move1_3 = new MoveByAction();
		move1_3.setAmountY(-12f);
		move1_3.setDuration(0.4f);

		MoveByAction move2_3 = new MoveByAction();
		move2_3.setAmountY(15);
		move2_3.setDuration(0.2f);

		MoveByAction move3_3 = new MoveByAction();
		move3_3.setAmountY(-3);
		move3_3.setDuration(0.6f);

		SequenceAction s3 = new SequenceAction(move1_3, move2_3, move3_3);

		gusa3.addAction(s3);

		/*
		 * 4deasupra
		 */

		MoveByAction move1_4 = new MoveByAction();
		move1_4.setAmountY(-15f);
		move1_4.setDuration(0.4f);

		MoveByAction move2_4 = new MoveByAction();
		move2_4.setAmountY(19);
		move2_4.setDuration(0.2f);

		MoveByAction move3_4 = new MoveByAction();
		move3_4.setAmountY(-4);
		move3_4.setDuration(0.6f);

		SequenceAction s4 = new SequenceAction(move1_4, move2_4, move3_4);

		gusa4Deasupra.addAction(s4);

		/*
		 * 4dedesubt
		 */

		MoveByAction move1_5 = new MoveByAction();
		move1_5.setAmountY(-15f);
		move1_5.setDuration(0.4f);

		MoveByAction move2_5 = new MoveByAction();
		move2_5.setAmountY(19);
		move2_5.setDuration(0.2f);

		MoveByAction move3_5 = new MoveByAction();
		move3_5.setAmountY(-4);
		move3_5.setDuration(0.6f);

		SequenceAction s5 = new SequenceAction(move1_5, move2_5, move3_5);

		gusa4Dedesubt.addAction(s5);

	}

	public boolean isHasBall() {
		return hasBall;
	}

	public void setHasBall(boolean hasBall) {
		this.hasBall = hasBall;
	}
}
