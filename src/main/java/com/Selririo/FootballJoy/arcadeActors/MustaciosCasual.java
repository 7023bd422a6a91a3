/*
 * Builds an animated, horizontally mirrored character from atlas images and keeps ten Box2D bodies
 * glued to its limbs. The constructor positions the images around the trunk and nests them in
 * pivot groups: each upper limb holds its lower limb, and the cap, trunk and front arm ride an
 * upper-body group. animate() starts endless idle loops, and animateShoot() plays a one-shot
 * kick-and-swing. animateShoot() also schedules the shared timer task, which calls animate() again
 * 0.7 s later. Every act() first copies each limb image's stage position and summed rotation into
 * its body, then advances the actions.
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
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

/**
 * Child coordinates are in unscaled pixels, with the trunk image's bottom-left corner at this
 * group's local origin; the whole group is later scaled by (-0.8, 0.8).
 */
public class MustaciosCasual extends Group {

    /**
     * Used both for the group's own scale in the constructor and for sizing the physics shapes, so
     * visuals and bodies match; must be set before createBodies() runs.
     */
    private float scaleX, scaleY;

    private Image capImage;
    private Image crotchImage;

    /**
     * Each arm and leg is split into an upper image and a lower image, and the upper image's pivot
     * group (mana1Sus and the like) owns both so the lower part follows the upper part's rotation.
     */
    private Image mana1JosImage;
    private Image mana1SusImage;
    private Mana1Sus mana1Sus;

    private Image mana2JosImage;
    private Image mana2SusImage;
    private Mana2Sus mana2Sus;

    private Image picior1JosImage;
    private Image picior1SusImage;
    private Picior1Sus picior1Sus;

    private Image picior2JosImage;
    private Image picior2SusImage;
    private Picior2Sus picior2Sus;

    private Image trunchiImage;
    /**
     * Holds the crotch, cap, trunk and front arm so they sway and bob together; upperBodyBack does
     * the same for the back arm alone.
     */
    private Group upperBody;
    private Group upperBodyBack;

    /**
     * One dynamic body per limb image, moved by setTransform in act() rather than by the
     * simulation; crotchImage has no body.
     */
    private Body capBody;
    private Body mana1JosBody;
    private Body mana1SusBody;
    private Body mana2JosBody;
    private Body mana2SusBody;
    private Body picior1JosBody;
    private Body picior1SusBody;
    private Body picior2JosBody;
    private Body picior2SusBody;
    private Body trunchiBody;

    /**
     * Created once in the constructor and reused by every animateShoot() call to return to the
     * idle loop.
     */
    private Timer.Task task;

    /**
     * Reads the images' widths, so it must run after the constructor has built them; each body is
     * created at the world origin and only gets its real place on the first act().
     */
    private void createBodies() {

        BodyDef bodyDef;
        FixtureDef fixtureDef;
        BodyEditorLoader bodyEditorLoader ;

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.capBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        // In Box2D, fixtures that share the same negative group index never collide with one
        // another, so the limbs pass through each other and through any other fixture in group -1.
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/cap.json"));
        // The scale argument is the on-screen width in physics units: for example, a
        // 100-pixel-wide image at scaleX 0.8 becomes 80 pixels, which is then divided by
        // ratioPhysics.
        bodyEditorLoader.attachFixture(this.capBody, "Name", fixtureDef, (scaleX * this.capImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.capBody.createFixture(fixtureDef);
        // All ten bodies carry the same user-data string, so code that checks user data sees them
        // all as one kind of object.
        this.capBody.setUserData("cosmonaut");
        // Heavy angular damping quickly kills spin picked up from contacts between the per-frame
        // setTransform calls, and zero gravity scale keeps the bodies from falling between those
        // calls.
        this.capBody.setAngularDamping(100.0f);
        this.capBody.setLinearDamping(1.0f);
        this.capBody.setGravityScale(0.0f);

        // The remaining nine bodies repeat the cap's setup and differ only in their shape file and
        // the image width used for scaling.
        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.trunchiBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/trunchi.json"));
        bodyEditorLoader.attachFixture(this.trunchiBody, "Name", fixtureDef, (scaleX * this.trunchiImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.trunchiBody.createFixture(fixtureDef);
        this.trunchiBody.setUserData("cosmonaut");
        this.trunchiBody.setAngularDamping(100.0f);
        this.trunchiBody.setLinearDamping(1.0f);
        this.trunchiBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.mana1SusBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/mana1sus.json"));
        bodyEditorLoader.attachFixture(this.mana1SusBody, "Name", fixtureDef, (scaleX * this.mana1SusImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.mana1SusBody.createFixture(fixtureDef);
        this.mana1SusBody.setUserData("cosmonaut");
        this.mana1SusBody.setAngularDamping(100.0f);
        this.mana1SusBody.setLinearDamping(1.0f);
        this.mana1SusBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.mana2SusBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/mana2sus.json"));
        bodyEditorLoader.attachFixture(this.mana2SusBody, "Name", fixtureDef, (scaleX * this.mana2SusImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.mana2SusBody.createFixture(fixtureDef);
        this.mana2SusBody.setUserData("cosmonaut");
        this.mana2SusBody.setAngularDamping(100.0f);
        this.mana2SusBody.setLinearDamping(1.0f);
        this.mana2SusBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.mana1JosBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/mana1jos.json"));
        bodyEditorLoader.attachFixture(this.mana1JosBody, "Name", fixtureDef, (scaleX * this.mana1JosImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.mana1JosBody.createFixture(fixtureDef);
        this.mana1JosBody.setUserData("cosmonaut");
        this.mana1JosBody.setAngularDamping(100.0f);
        this.mana1JosBody.setLinearDamping(1.0f);
        this.mana1JosBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.mana2JosBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/mana2jos.json"));
        bodyEditorLoader.attachFixture(this.mana2JosBody, "Name", fixtureDef, (scaleX * this.mana2JosImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.mana2JosBody.createFixture(fixtureDef);
        this.mana2JosBody.setUserData("cosmonaut");
        this.mana2JosBody.setAngularDamping(100.0f);
        this.mana2JosBody.setLinearDamping(1.0f);
        this.mana2JosBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.picior1SusBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/picior1sus.json"));
        bodyEditorLoader.attachFixture(this.picior1SusBody, "Name", fixtureDef, (scaleX * this.picior1SusImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.picior1SusBody.createFixture(fixtureDef);
        this.picior1SusBody.setUserData("cosmonaut");
        this.picior1SusBody.setAngularDamping(100.0f);
        this.picior1SusBody.setLinearDamping(1.0f);
        this.picior1SusBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.picior2SusBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/picior2sus.json"));
        bodyEditorLoader.attachFixture(this.picior2SusBody, "Name", fixtureDef, (scaleX * this.picior2SusImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.picior2SusBody.createFixture(fixtureDef);
        this.picior2SusBody.setUserData("cosmonaut");
        this.picior2SusBody.setAngularDamping(100.0f);
        this.picior2SusBody.setLinearDamping(1.0f);
        this.picior2SusBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.picior2JosBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/picior2jos.json"));
        bodyEditorLoader.attachFixture(this.picior2JosBody, "Name", fixtureDef,(scaleX * this.picior2JosImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.picior2JosBody.createFixture(fixtureDef);
        this.picior2JosBody.setUserData("cosmonaut");
        this.picior2JosBody.setAngularDamping(100.0f);
        this.picior2JosBody.setLinearDamping(1.0f);
        this.picior2JosBody.setGravityScale(0.0f);

        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        this.picior1JosBody = ArcadeScene.world.createBody(bodyDef);
        fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.friction = 0.1f;
        fixtureDef.density = 5.0f;
        bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/mustacios-casual/picior1jos.json"));
        bodyEditorLoader.attachFixture(this.picior1JosBody, "Name", fixtureDef,(scaleX * this.picior1JosImage.getWidth()) / ArcadeScene.ratioPhysics);
        this.picior1JosBody.createFixture(fixtureDef);
        this.picior1JosBody.setUserData("cosmonaut");
        this.picior1JosBody.setAngularDamping(100.0f);
        this.picior1JosBody.setLinearDamping(1.0f);
        this.picior1JosBody.setGravityScale(0.0f);

    }

    /**
     * Order matters here: images are created, then positioned, then wrapped in groups whose
     * constructors read those positions, then animated, given bodies, scaled and finally given the
     * timer task.
     */
    public MustaciosCasual() {

        // Uniform 0.8 scale; the x value is negated later to mirror the figure.
        scaleX = 0.8f;
        scaleY = 0.8f;

        capImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/cap"));
        crotchImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/crotch"));
        mana1SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/mana1sus"));
        mana1JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/mana1jos"));

        mana2SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/mana2sus"));
        mana2JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/mana2jos"));

        picior1SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/picior1sus"));
        picior1JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/picior1jos"));
        picior2SusImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/picior2sus"));
        picior2JosImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/picior2jos"));

        trunchiImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("mustacios-casual-bucati/trunchi"));

        // Centres the cap over the trunk and sinks it 5 px into the trunk's top; for example, with
        // a 100-wide trunk and a 60-wide cap, x = 50 - 30 = 20.
        capImage.setPosition(trunchiImage.getWidth() / 2 - capImage.getWidth()/2, trunchiImage.getHeight() - 5);
        // Places the crotch just left of the trunk's centre, with its top 15 px above the trunk's
        // bottom edge so it tucks under the trunk.
        crotchImage.setPosition(trunchiImage.getWidth() / 2 - 7, -crotchImage.getHeight() + 15);
        // The front upper arm hangs off the trunk's left side, overlapping it by 15 px, with its
        // top 10 px below the trunk's top.
        mana1SusImage.setPosition(-mana1SusImage.getWidth() + 15, trunchiImage.getHeight() - 10 - mana1SusImage.getHeight());
        // The lower arm's x and y are derived from the upper arm's size so that its top-left
        // corner lands near the upper arm's bottom end.
        mana1JosImage.setPosition(-mana1SusImage.getWidth() + 45 + 48 - mana1JosImage.getWidth(), trunchiImage.getHeight() - mana1SusImage.getHeight() -  mana1JosImage.getHeight());
        // The back upper arm sits near the trunk's right edge, 22 px left of it (48 - 70); the
        // lower arm below is right-aligned to trunk width + 48.
        mana2SusImage.setPosition(trunchiImage.getWidth() + 48 - 70, trunchiImage.getHeight() - 10 - mana2SusImage.getHeight());
        mana2JosImage.setPosition(trunchiImage.getWidth() + 48 - mana2JosImage.getWidth(), trunchiImage.getHeight() + 2 - mana2SusImage.getHeight() - mana2JosImage.getHeight());

        // The front thigh's right edge is 5 px right of the trunk centre and the back thigh starts
        // at the centre; both tops are 15 px above the trunk's bottom so they overlap the hip.
        picior1SusImage.setPosition(trunchiImage.getWidth()/2 - picior1SusImage.getWidth() + 5, -picior1SusImage.getHeight() + 15);
        picior1JosImage.setPosition(trunchiImage.getWidth()/2 - picior1SusImage.getWidth() - 5, -picior1SusImage.getHeight() + 30 - picior1JosImage.getHeight());

        picior2SusImage.setPosition(trunchiImage.getWidth()/2, -picior2SusImage.getHeight() + 15);
        picior2JosImage.setPosition(trunchiImage.getWidth()/2 - 5, -picior2SusImage.getHeight() + 35 - picior2JosImage.getHeight());

        // The cap rotates about its bottom centre, where it meets the trunk; act() anchors the cap
        // body at this same point.
        capImage.setOrigin(capImage.getWidth()/2,0);

        trunchiImage.setOrigin(trunchiImage.getWidth()/2,0);
        // Each lower limb pivots about its top-left corner, the joint with its upper limb.
        mana1JosImage.setOrigin(0,  mana1JosImage.getHeight());
        mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
        picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
        picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
        crotchImage.setOrigin(crotchImage.getWidth()/2, crotchImage.getHeight());

        // Both upper-body groups pivot about the trunk's bottom centre, so their sway rocks from
        // the hips.
        upperBody = new Group();
        upperBody.setOrigin(trunchiImage.getWidth()/2,0);

        upperBodyBack = new Group();
        upperBodyBack.setOrigin(trunchiImage.getWidth()/2,0);

        // Children draw in the order they are added, so the back arm (added first) sits behind the
        // back leg, which sits behind the front leg and then the upper body.
        mana2Sus = new Mana2Sus();
        upperBodyBack.addActor(mana2Sus);
        addActor(upperBodyBack);

        picior2Sus = new Picior2Sus();
        addActor(picior2Sus);
        // The crotch goes into upperBody before the cap and trunk so that they draw over it.
        upperBody.addActor(crotchImage);

        picior1Sus = new Picior1Sus();
        addActor(picior1Sus);
        upperBody.addActor(capImage);
        upperBody.addActor(trunchiImage);
        // The limb groups are inner classes that read the outer image fields in their
        // constructors, so they can only be built after those images are positioned.
        mana1Sus = new Mana1Sus();

        upperBody.addActor(mana1Sus);
        // Added last, so the trunk, cap and front arm draw over both legs.
        addActor(upperBody);

        // animate() only touches actors, not bodies or the task, so it can run before
        // createBodies() and before the task exists.
        animate();
        createBodies();

        // The negative x scale mirrors the whole figure horizontally; act() accounts for this by
        // negating every rotation it hands to Box2D.
        setScale(-scaleX, scaleY);

        // Returns to the idle loop; animateShoot() schedules it once per shot.
        task = new Timer.Task() {
            @Override
            public void run() {
                animate();
            }
        };
    }

    /**
     * Animeaza membrii solo-ului
     */
    public void animate() {
        // Clearing first stops the FOREVER loops from piling up when animate() runs again from the
        // timer after a shot.
        clearAllActions();

        MoveToAction mA1 = new MoveToAction();
        MoveToAction mA2  = new MoveToAction();

        mA1.setDuration(1.0f);
        mA2.setDuration(1.0f);

        // The legs bob up 3 px and back down over 2 s; MoveToAction sets both coordinates, so x is
        // pinned to the group's current x, which stays 0 because the group is never repositioned.
        mA1.setPosition(picior1Sus.getX(), 3.0f);
        mA2.setPosition(picior1Sus.getX(), 0);
        SequenceAction sA = new SequenceAction(mA1, mA2);
        RepeatAction rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        // picior1Sus also gets a rotation loop below; an actor runs all of its actions at once, so
        // the bob and the swing overlap.
        picior1Sus.addAction(rA);

        mA1 = new MoveToAction();
        mA2  = new MoveToAction();
        mA1.setDuration(1.0f);
        mA2.setDuration(1.0f);

        // The back leg reuses picior1Sus's x; both leg groups sit at x 0, so the result is the
        // same.
        mA1.setPosition(picior1Sus.getX(), 3.0f);
        mA2.setPosition(picior1Sus.getX(), 0);
        sA = new SequenceAction(mA1, mA2);
        rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        picior2Sus.addAction(rA);

        // RotateToAction targets absolute angles, so each cycle swings from -3 to +3 degrees over
        // 2 s; after a shot, the first step eases from whatever angle the shot left behind.
        RotateToAction rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(-3);
        RotateToAction rtA2  = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(3);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        capImage.addAction(rA);

        // Upper arms swing by ±2 degrees while lower arms swing by ±5 degrees in the same 2 s
        // period, so the forearms lag visibly.
        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(2);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-2);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        mana1Sus.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(5);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-5);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        mana1JosImage.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(2);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-2);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        mana2Sus.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(5);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-5);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        mana2JosImage.addAction(rA);

        // Thighs swing by ±6 degrees and shins by ∓10 degrees, with the shins in opposite phase to
        // the thighs.
        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(6);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-6);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        picior1Sus.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(-10);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(10);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        picior1JosImage.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(6);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(-6);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        picior2Sus.addAction(rA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1.0f);
        rtA1.setRotation(-10);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1.0f);
        rtA2.setRotation(10);
        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setAction(sA);
        rA.setCount(RepeatAction.FOREVER);
        picior2JosImage.addAction(rA);

        // The ParallelAction runs the rotation loop and the bob loop together on upperBody, each
        // repeating on its own.
        ParallelAction parallelAction = new ParallelAction();
        rtA1 = new RotateToAction();
        rtA2 = new RotateToAction();

        rtA1.setDuration(1.0f);
        rtA2.setDuration(1.0f);

        // The upper body leans between 0 and 5 degrees with a 2 s cycle, while the bob below takes
        // 4 s, so the two drift in and out of phase.
        rtA1.setRotation(0);
        rtA2.setRotation(5);

        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        parallelAction.addAction(rA);

        mA1 = new MoveToAction();
        mA2  = new MoveToAction();

        mA1.setDuration(2.0f);
        mA2.setDuration(2.0f);

        // The trunk image is never repositioned, so its x is 0 and only y moves, by 1 px.
        mA1.setPosition(trunchiImage.getX(), 0);
        mA2.setPosition(trunchiImage.getX(), 1);

        sA = new SequenceAction(mA1, mA2);
        rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        parallelAction.addAction(rA);

        upperBody.addAction(parallelAction);


        // The back arm's group copies the front body's bob but leans only between 0 and 1 degree.
        parallelAction = new ParallelAction();
        rtA1 = new RotateToAction();
        rtA2 = new RotateToAction();

        rtA1.setDuration(1.0f);
        rtA2.setDuration(1.0f);

        rtA1.setRotation(0);
        rtA2.setRotation(1);

        sA = new SequenceAction(rtA1, rtA2);
        rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        parallelAction.addAction(rA);

        mA1 = new MoveToAction();
        mA2  = new MoveToAction();

        mA1.setDuration(2.0f);
        mA2.setDuration(2.0f);

        mA1.setPosition(trunchiImage.getX(), 0);
        mA2.setPosition(trunchiImage.getX(), 1);

        sA = new SequenceAction(mA1, mA2);
        rA = new RepeatAction();
        rA.setCount(RepeatAction.FOREVER);
        rA.setAction(sA);
        parallelAction.addAction(rA);

        upperBodyBack.addAction(parallelAction);
    }

    /**
     * Plays one kick-and-swing: each part gets a two-step sequence with no repeat, and idle
     * resumes through the timer task.
     */
    public void animateShoot() {
        // Drops the idle loops so the one-shot rotations are not fighting FOREVER actions on the
        // same actors.
        clearAllActions();

        // Most parts take 0.3 s per step, so 0.6 s in total, finishing just before the 0.7 s timer
        // restarts the idle loops.
        RotateToAction rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(-30);
        RotateToAction rtA2  = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(0);
        SequenceAction sA = new SequenceAction(rtA1, rtA2);
        capImage.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(60);
        rtA2 = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(0);
        sA = new SequenceAction(rtA1, rtA2);
        mana1Sus.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(30);
        rtA2 = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(0);
        sA = new SequenceAction(rtA1, rtA2);
        mana1JosImage.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(-30);
        rtA2 = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(20);
        sA = new SequenceAction(rtA1, rtA2);
        mana2Sus.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(-70);
        rtA2 = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(20);
        sA = new SequenceAction(rtA1, rtA2);
        mana2JosImage.addAction(sA);

        // These front-leg steps and the back shin's steps last 1 s each, so at 0.7 s animate()
        // clears them partway through their first step.
        rtA1 = new RotateToAction();
        rtA1.setDuration(1);
        rtA1.setRotation(10);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1);
        rtA2.setRotation(0);
        sA = new SequenceAction(rtA1, rtA2);
        picior1Sus.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1);
        rtA1.setRotation(-5);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1);
        rtA2.setRotation(0);
        sA = new SequenceAction(rtA1, rtA2);
        picior1JosImage.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(0.3f);
        rtA1.setRotation(-30);
        rtA2 = new RotateToAction();
        rtA2.setDuration(0.3f);
        rtA2.setRotation(40);
        sA = new SequenceAction(rtA1, rtA2);
        // The back thigh swings back to -30 degrees and then forward to 40 degrees within 0.6 s.
        picior2Sus.addAction(sA);

        rtA1 = new RotateToAction();
        rtA1.setDuration(1);
        rtA1.setRotation(-30);
        rtA2 = new RotateToAction();
        rtA2.setDuration(1);
        rtA2.setRotation(30);
        sA = new SequenceAction(rtA1, rtA2);
        picior2JosImage.addAction(sA);



        // Both upper-body groups dip to y 0, rotate to -2 degrees and rise back to y 1 within the
        // same 0.6 s.
        ParallelAction parallelAction = new ParallelAction();
        rtA1 = new RotateToAction();
        rtA2 = new RotateToAction();

        rtA1.setDuration(0.3f);
        rtA2.setDuration(0.3f);

        rtA1.setRotation(0);
        rtA2.setRotation(-2);

        sA = new SequenceAction(rtA1, rtA2);
        parallelAction.addAction(sA);

        MoveToAction mA1 = new MoveToAction();
        MoveToAction mA2  = new MoveToAction();

        mA1.setDuration(0.3f);
        mA2.setDuration(0.3f);

        mA1.setPosition(trunchiImage.getX(), 0);
        mA2.setPosition(trunchiImage.getX(), 1);

        sA = new SequenceAction(mA1, mA2);
        parallelAction.addAction(sA);

        upperBody.addAction(parallelAction);


        parallelAction = new ParallelAction();
        rtA1 = new RotateToAction();
        rtA2 = new RotateToAction();

        rtA1.setDuration(0.3f);
        rtA2.setDuration(0.3f);

        rtA1.setRotation(0);
        rtA2.setRotation(-2);

        sA = new SequenceAction(rtA1, rtA2);
        parallelAction.addAction(sA);

        mA1 = new MoveToAction();
        mA2  = new MoveToAction();

        mA1.setDuration(0.3f);
        mA2.setDuration(0.3f);

        mA1.setPosition(trunchiImage.getX(), 0);
        mA2.setPosition(trunchiImage.getX(), 1);

        sA = new SequenceAction(mA1, mA2);
        parallelAction.addAction(sA);

        upperBodyBack.addAction(parallelAction);

        // Cancelling first removes any pending run, so a second shot within 0.7 s restarts the
        // countdown and animate() runs once.
        task.cancel();
        Timer.schedule(task, 0.7f);
    }

    /**
     * Clears exactly the eleven actors that animate() and animateShoot() give actions to;
     * crotchImage, trunchiImage and the upper images never receive actions.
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
    }

    /**
     * Each body is placed at its image's pivot point in stage pixels, shifted by the fixed offsets
     * 400 and 240, then divided by ratioPhysics; its angle is the sum of the rotations along its
     * actor chain, negated and converted to radians.
     */
    @Override
    public void act(float delta) {
        // The cap's anchor is its bottom centre, the same point as its rotation origin.
        Vector2 worldCoord = capImage.localToStageCoordinates(new Vector2(capImage.getWidth()/2, 0));
        capBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((capImage.getRotation() + upperBody.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        // Each limb uses its own anchor point on the image (top-left here, top-right or top-centre
        // elsewhere), which must match the origin baked into its shape file.
        worldCoord = mana1SusImage.localToStageCoordinates(new Vector2(0, mana1SusImage.getHeight()));
        mana1SusBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((mana1Sus.getRotation() + upperBody.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = mana2SusImage.localToStageCoordinates(new Vector2(mana2SusImage.getWidth(), mana2SusImage.getHeight()));
        // The back arm sums upperBodyBack's rotation rather than upperBody's, because that is the
        // group it hangs from.
        mana2SusBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((mana2Sus.getRotation() + upperBodyBack.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = mana1JosImage.localToStageCoordinates(new Vector2(0, mana1JosImage.getHeight()));
        mana1JosBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((mana1JosImage.getRotation() + mana1Sus.getRotation() + upperBody.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = mana2JosImage.localToStageCoordinates(new Vector2(0, mana2JosImage.getHeight()));
        mana2JosBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((mana2JosImage.getRotation() + mana2Sus.getRotation() + upperBodyBack.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = picior1SusImage.localToStageCoordinates(new Vector2(picior1SusImage.getWidth()/2, picior1SusImage.getHeight()));
        // The legs are direct children of this group, not of an upper-body group, so their angle
        // includes only the leg chain and this group's rotation.
        picior1SusBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((picior1Sus.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = picior2SusImage.localToStageCoordinates(new Vector2(picior2SusImage.getWidth()/2, picior2SusImage.getHeight()));
        picior2SusBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((picior2Sus.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = picior1JosImage.localToStageCoordinates(new Vector2(picior1JosImage.getWidth(), picior1JosImage.getHeight()));
        // Lower limbs add their own rotation to their upper limb's rotation, because their image
        // rotates inside the upper limb group.
        picior1JosBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((picior1JosImage.getRotation() + picior1Sus.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = picior2JosImage.localToStageCoordinates(new Vector2(picior2JosImage.getWidth(), picior2JosImage.getHeight()));
        picior2JosBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((picior2JosImage.getRotation() + picior2Sus.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        worldCoord = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2, 0));
        // The cap, arms and trunk add the sway of the upper body group that holds them.
        trunchiBody.setTransform((worldCoord.x - 400) / ArcadeScene.ratioPhysics, (worldCoord.y - 240) / ArcadeScene.ratioPhysics, -((trunchiImage.getRotation() + upperBody.getRotation() + this.getRotation()) * MathUtils.degreesToRadians));

        // Bodies are updated before super.act() advances this frame's actions, so they follow the
        // pose from the previous frame.
        super.act(delta);
    }

    /**
     * Front-leg pivot group; as an inner class it reads the outer image fields, so those must be
     * set before it is constructed.
     */
    public class Picior1Sus extends Group {
        public Picior1Sus() {
            super();

            // The pivot is the top centre of the thigh image, which is the hip joint.
            setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth()/2, picior1SusImage.getY()+ picior1SusImage.getHeight());
            // The shin is added before the thigh so that the thigh draws over the joint.
            addActor(picior1JosImage);
            addActor(picior1SusImage);
        }
    }

    /**
     * Back-leg pivot group, built in the same way as Picior1Sus around the back thigh's top
     * centre.
     */
    public class Picior2Sus extends Group {
        public Picior2Sus() {
            super();
            setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth()/2, picior2SusImage.getY()+ picior2SusImage.getHeight());
            addActor(picior2JosImage);
            addActor(picior2SusImage);
        }
    }

    /**
     * Back-arm pivot group, holding the back lower arm and upper arm.
     */
    public class Mana2Sus extends Group {
        public Mana2Sus() {
            super();

            // The back arm pivots about the upper arm's top-left corner, the side nearest the
            // trunk once the figure is positioned.
            setOrigin(mana2SusImage.getX(),  mana2SusImage.getY()+ mana2SusImage.getHeight());
            addActor( mana2JosImage);
            addActor( mana2SusImage);
        }
    }

    /**
     * Front-arm pivot group, which lives inside upperBody and so also inherits its lean.
     */
    public class Mana1Sus extends Group {
        public Mana1Sus() {
            super();

            // The pivot is the upper arm's top-right corner, where it overlaps the trunk by 15 px.
            setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(),  mana1SusImage.getY()+ mana1SusImage.getHeight());
            addActor( mana1JosImage);
            addActor( mana1SusImage);
        }
    }

}
