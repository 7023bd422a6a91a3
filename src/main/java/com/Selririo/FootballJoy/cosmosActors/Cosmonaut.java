/*
 * Builds an astronaut figure for the cosmos scene as a scene2d group of atlas images, and gives
 * each moving piece a Box2D body in the world held statically by CosmosScene. The constructor lays
 * out the pieces around the trunk image and nests each upper limb with its lower piece in an inner
 * group, so one rotation swings both. It then creates the bodies and starts looping rotate actions
 * that make the figure sway. Every act call moves each part body to its piece's stage pivot and
 * summed rotation, while the main body keeps its simulated position and only takes the group's
 * angle. All bodies share collision group -1, and the impulse methods push them together from the
 * main body's centre.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The group's origin is its bottom-left corner, and all child coordinates are measured from the
 * trunk image's bottom-left, which stays at (0,0) because trunchiImage is never positioned.
 */
public class Cosmonaut extends Group {
    /**
     * Holds one dynamic body per visible limb piece plus mainBody; act moves all but mainBody to
     * follow their images each frame, so the simulation decides only mainBody's position.
     */
    private Body mainBody, capBody, trunchiBody, mana1SusBody, mana2SusBody,mana1JosBody, mana2JosBody,
                 picior1SusBody, picior2SusBody, picior1JosBody, picior2JosBody;

    /**
     * Fixed pixel size of the figure, 221 by 361; also used to place mainBody at the figure's
     * centre.
     */
    private final float cosmoWidth, cosmoHeight;

    /**
     * Both scuipa images use the same atlas region. The limb images end up as children of the
     * inner groups, not of this group directly.
     */
    private Image backPackImage, scuipa1Image, scuipa2Image, capImage,
                    trunchiImage, crotchImage, mana1SusImage, mana1JosImage,
                    mana2SusImage, mana2JosImage, picior1SusImage, picior1JosImage,
                    picior2SusImage, picior2JosImage;

    /**
     * Inner groups that each carry an upper limb image and its lower piece and rotate about the
     * joint point set as their origin.
     */
    private Mana1Sus mana1Sus;
    private Picior1Sus picior1Sus;
    private Picior2Sus picior2Sus;

    private Mana2Sus mana2Sus;

    /**
     * The steps run in a fixed order: images must be positioned before the inner groups are built,
     * since those constructors read image positions to set their pivots; mainBody is created from
     * the passed position before the bounds change; animate comes last because it needs the inner
     * groups to exist.
     */
    public Cosmonaut(float pX, float pY){
        cosmoWidth = 221f; cosmoHeight = 361f;
        setPosition(pX, pY);
        setSize(cosmoWidth, cosmoHeight);

        // Each lookup needs the cosmos atlas already loaded in ResourceManager; the Image takes
        // the region's pixel size, which the layout below reads.
        backPackImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("backpack"));
        scuipa1Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("scuipator"));
        scuipa2Image = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("scuipator"));
        capImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("cap"));
        trunchiImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("trunchi"));
        crotchImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("crotch"));
        mana1SusImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana1sus"));
        mana1JosImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana1jos"));
        mana2SusImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana2sus"));
        mana2JosImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana2jos"));
        picior1SusImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("picior1sus"));
        picior1JosImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("picior1jos"));
        picior2SusImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("picior2sus"));
        picior2JosImage = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("picior2jos"));

        //Position all subActors correctly
        backPackImage.setPosition(-15, 20f);
        // Positions are in this group's space, relative to the trunk at (0,0); negative y places a
        // piece below the trunk. scuipa1Image shares the backpack's left edge at x = -15.
        scuipa1Image.setPosition(-15f, 0f);
        // Aligns scuipa2Image's right edge with the backpack's: the backpack spans -15 to -15 +
        // its width, so subtracting scuipa2's width gives its left edge.
        scuipa2Image.setPosition((-15f) + backPackImage.getWidth() - scuipa2Image.getWidth(), 0f);
        // Centres the cap over the trunk, 5 px to the left, with its bottom 15 px below the
        // trunk's top so they overlap; with a 100 px trunk and a 40 px cap, x = 50 - 20 - 5 = 25.
        capImage.setPosition((trunchiImage.getWidth()/2) - (capImage.getWidth()/2) - 5f,
                            trunchiImage.getHeight() - 15f);
        // The crotch's top edge sits 15 px above the trunk's bottom (y = -height + 15), its left
        // edge 22 px left of the trunk's centre.
        crotchImage.setPosition((trunchiImage.getWidth()/2) - 22f, (-crotchImage.getHeight() + 15f));
        // The upper arm's right edge lands at x = 20 and its top 25 px below the trunk's top,
        // overlapping the trunk's left side.
        mana1SusImage.setPosition(20f - mana1SusImage.getWidth(),
                                  trunchiImage.getHeight() - 25f - mana1SusImage.getHeight());
        // The lower arm's top is at trunkH - susH - 10, which is 15 px above the upper arm's
        // bottom at trunkH - 25 - susH, so the two overlap by 15 px at the joint; with a 60 px
        // upper and 50 px lower arm, x = 50 - 60 - 50 = -60.
        mana1JosImage.setPosition(50f - mana1SusImage.getWidth() - mana1JosImage.getWidth(),
                                  trunchiImage.getHeight() - mana1SusImage.getHeight() - 10f -
                                  mana1JosImage.getHeight());
        // The other upper arm starts 22 px inside the trunk's right edge, its top 15 px below the
        // trunk's top.
        mana2SusImage.setPosition(trunchiImage.getWidth() - 22f,
                                  trunchiImage.getHeight() - 15f - mana2SusImage.getHeight());
        // This lower arm's right edge ends 28 px past the trunk's right edge; its top at trunkH -
        // 8 - susH is 7 px above the upper arm's bottom at trunkH - 15 - susH, a 7 px overlap.
        mana2JosImage.setPosition((trunchiImage.getWidth() + 28f) - mana2JosImage.getWidth(),
                                  trunchiImage.getHeight() - 8f - mana2SusImage.getHeight() -
                                  mana2JosImage.getHeight());
        // The upper leg's right edge is 5 px right of the trunk's centre, and its top 15 px above
        // the trunk's bottom.
        picior1SusImage.setPosition((trunchiImage.getWidth()/2) - picior1SusImage.getWidth() + 5f,
                                      -picior1SusImage.getHeight() + 15f);
        // Uses the upper leg's width, so both leg pieces share a left edge; the lower top at -susH
        // + 25 sits 10 px above the upper bottom at -susH + 15, giving a 10 px overlap.
        picior1JosImage.setPosition((trunchiImage.getWidth()/2) - picior1SusImage.getWidth() + 5f,
                                      -picior1SusImage.getHeight() + 25f - picior1JosImage.getHeight());
        // The second leg begins 30 px left of the trunk's centre and copies the first leg's
        // vertical placement.
        picior2SusImage.setPosition((trunchiImage.getWidth()/2) - 30f,
                                     -picior2SusImage.getHeight() + 15f);
        // Same 10 px overlap as the first lower leg, measured from the second upper leg's height.
        picior2JosImage.setPosition((trunchiImage.getWidth()/2) - 30f,
                                      -picior2SusImage.getHeight() + 25f - picior2JosImage.getHeight());

        //Set origin of all subActors
        backPackImage.setOrigin(backPackImage.getWidth()/2, backPackImage.getHeight()/2);
        // The scuipa images pivot at their top centre.
        scuipa1Image.setOrigin(scuipa1Image.getWidth()/2, scuipa1Image.getHeight());
        scuipa2Image.setOrigin(scuipa2Image.getWidth()/2, scuipa2Image.getHeight());
        // The cap's bottom-centre origin makes its wobble turn about that point, the same point
        // act maps to capBody.
        capImage.setOrigin(capImage.getWidth()/2, 0f);
        // The trunk is never animated in this class; its bottom centre is still the point act
        // reads for trunchiBody.
        trunchiImage.setOrigin(trunchiImage.getWidth()/2, 0f);
        // Lower arms pivot at their top-right corner and lower legs below at their top-left, the
        // same corners act and createBodies read, so each body turns about the point its image
        // rotates around.
        mana1JosImage.setOrigin(mana1JosImage.getWidth(), mana1JosImage.getHeight());
        mana2JosImage.setOrigin(mana2JosImage.getWidth(), mana2JosImage.getHeight());
        picior1JosImage.setOrigin(0f, picior1JosImage.getHeight());
        picior2JosImage.setOrigin(0f, picior2JosImage.getHeight());
        // The upper limb images get no origin of their own because their enclosing group's pivot
        // does their rotating.
        crotchImage.setOrigin(crotchImage.getWidth()/2, crotchImage.getHeight());

        // Children are drawn in insertion order: particles first, beneath everything, then the
        // backpack pieces, the first arm, both legs with the crotch between them, the trunk and
        // cap, and the second arm last, in front of the trunk.
        ParticlesActor pa = new ParticlesActor();
        addActor(pa);
        addActor(scuipa1Image);
        addActor(scuipa2Image);
        addActor(backPackImage);

        // The inner constructor reparents mana1SusImage and mana1JosImage; the group stays at
        // (0,0), so their coordinates keep the same meaning.
        mana1Sus = new Mana1Sus();
        addActor(mana1Sus);

        picior1Sus = new Picior1Sus();
        addActor(picior1Sus);

        addActor(crotchImage);

        picior2Sus = new Picior2Sus();
        addActor(picior2Sus);

        addActor(trunchiImage);
        addActor(capImage);

        mana2Sus = new Mana2Sus();
        addActor(mana2Sus);

        // createMainBody reads getX()/getY() and the fixed size, so it runs while the position is
        // still the one passed in.
        createMainBody();
        // Scale is still the default 1 here, so this keeps the 221 by 361 size; a different scale
        // would resize the bounds to match.
        setBounds(getX(), getY(), cosmoWidth*getScaleX(), cosmoHeight*getScaleY());
        // Rotating this group turns the whole figure about its bottom-left corner, the trunk's
        // bottom-left.
        setOrigin(0f, 0f);
        // Part bodies are placed from each image's group-local position, which matches the drawn
        // layout only while the inner groups are unrotated at (0,0).
        createBodies();
        // Starts the looping sway; act copies these rotations into the bodies each frame.
        animate();
    }

    /**
     * Gives every body, main and parts, the same impulse at mainBody's centre and wakes each one
     * (last argument true). act overwrites part positions and angles each frame while setTransform
     * leaves velocities alone, so while act runs, only mainBody's displacement carries over
     * between frames.
     */
    public void applyImpulseMainBody(float impulseX, float impulseY){
        // The impulse point is read once, in world units, and reused for every body.
        float pointX = mainBody.getPosition().x, pointY = mainBody.getPosition().y;

        mainBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        capBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        trunchiBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);

        mana1SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana1JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana2SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana2JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);

        picior1SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior1JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior2SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior2JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);

    }

    /**
     * Applies the impulse to every part body but not to mainBody, at mainBody's centre; where that
     * point is off a part's centre of mass, the impulse also spins the part, and the angular
     * damping of 100 slows that spin.
     */
    public void applyImpulseRotation(float impulseX, float impulseY){
        float pointX = mainBody.getPosition().x, pointY = mainBody.getPosition().y;

        capBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        trunchiBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);

        mana1SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana1JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana2SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        mana2JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);

        picior1SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior1JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior2SusBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
        picior2JosBody.applyLinearImpulse(impulseX, impulseY, pointX, pointY, true);
    }

    /**
     * Only mainBody is exposed; the part bodies are reachable only inside this class.
     */
    public Body getBody(){
        return mainBody;
    }

    /**
     * Each piece gets a RepeatAction that turns it to one angle, then the other, forever. The
     * first pass starts from the current rotation, 0 at construction, so the cap goes from 0 to
     * -3° in 1.5 s, then to 3° in 1.5 s, and after that from -3° to 3° and back every 3 s. Calling
     * this again adds a second set of actions to the same actors instead of replacing the first.
     */
    public void animate(){
        RotateToAction first = new RotateToAction(); first.setDuration(1.5f); first.setRotation(-3f);
        RotateToAction back = new RotateToAction(); back.setDuration(1.5f); back.setRotation(3f);
        SequenceAction s = new SequenceAction(first, back);
        RepeatAction r = new RepeatAction(); r.setAction(s); r.setCount(RepeatAction.FOREVER);

        capImage.addAction(r);

        // The first upper arm group sways between -4° and 4°, 2 s each way, carrying the lower arm
        // with it.
        RotateToAction first1 = new RotateToAction(); first1.setDuration(2f); first1.setRotation(-4f);
        RotateToAction back1 = new RotateToAction(); back1.setDuration(2f); back1.setRotation(4f);
        SequenceAction s1 = new SequenceAction(first1, back1);
        RepeatAction r1 = new RepeatAction(); r1.setAction(s1); r1.setCount(RepeatAction.FOREVER);

        mana1Sus.addAction(r1);

        // The lower arm's rotation is relative to its group, so its drawn angle is this -10° to 5°
        // swing plus the upper arm's; act sums them the same way for mana1JosBody.
        RotateToAction firstmj = new RotateToAction(); firstmj.setDuration(2f); firstmj.setRotation(-10f);
        RotateToAction backmj = new RotateToAction(); backmj.setDuration(2f); backmj.setRotation(5f);
        SequenceAction smj = new SequenceAction(firstmj, backmj);
        RepeatAction rmj = new RepeatAction(); rmj.setAction(smj); rmj.setCount(RepeatAction.FOREVER);

        mana1JosImage.addAction(rmj);

        // The second arm repeats the pattern, ±5° for the upper part and -10° to 5° for the lower.
        RotateToAction firstm2s = new RotateToAction(); firstm2s.setDuration(2f); firstm2s.setRotation(-5f);
        RotateToAction backm2s = new RotateToAction(); backm2s.setDuration(2f); backm2s.setRotation(5f);
        SequenceAction sms2s = new SequenceAction(firstm2s, backm2s);
        RepeatAction rms2s = new RepeatAction(); rms2s.setAction(sms2s); rms2s.setCount(RepeatAction.FOREVER);

        mana2Sus.addAction(rms2s);

        RotateToAction firstm2j = new RotateToAction(); firstm2j.setDuration(2f); firstm2j.setRotation(-10f);
        RotateToAction backm2j = new RotateToAction(); backm2j.setDuration(2f); backm2j.setRotation(5f);
        SequenceAction sms2j = new SequenceAction(firstm2j, backm2j);
        RepeatAction rms2j = new RepeatAction(); rms2j.setAction(sms2j); rms2j.setCount(RepeatAction.FOREVER);

        mana2JosImage.addAction(rms2j);

        // Legs use a slower 3 s swing; upper legs move between -5° and 5°.
        RotateToAction first1s1 = new RotateToAction(); first1s1.setDuration(3f); first1s1.setRotation(-5f);
        RotateToAction back1s1 = new RotateToAction(); back1s1.setDuration(3f); back1s1.setRotation(5f);
        SequenceAction s1s1 = new SequenceAction(first1s1, back1s1);
        RepeatAction r1s1 = new RepeatAction(); r1s1.setAction(s1s1); r1s1.setCount(RepeatAction.FOREVER);

        picior1Sus.addAction(r1s1);

        // Lower legs bend only one way, between 0° and 15° about their top-left pivot, relative to
        // the upper leg.
        RotateToAction first1j1 = new RotateToAction(); first1j1.setDuration(3f); first1j1.setRotation(0f);
        RotateToAction back1j1 = new RotateToAction(); back1j1.setDuration(3f); back1j1.setRotation(15f);
        SequenceAction s1j1 = new SequenceAction(first1j1, back1j1);
        RepeatAction r1j1 = new RepeatAction(); r1j1.setAction(s1j1); r1j1.setCount(RepeatAction.FOREVER);

        picior1JosImage.addAction(r1j1);

        RotateToAction first2s2 = new RotateToAction(); first2s2.setDuration(3f); first2s2.setRotation(-5f);
        RotateToAction back2s2 = new RotateToAction(); back2s2.setDuration(3f); back2s2.setRotation(5f);
        SequenceAction s2s2 = new SequenceAction(first2s2, back2s2);
        RepeatAction r2s2 = new RepeatAction(); r2s2.setAction(s2s2); r2s2.setCount(RepeatAction.FOREVER);

        picior2Sus.addAction(r2s2);

        // The second leg uses the first leg's timing and angles and starts at the same moment, so
        // both legs swing in step.
        RotateToAction first2j2 = new RotateToAction(); first2j2.setDuration(3f); first2j2.setRotation(0f);
        RotateToAction back2j2 = new RotateToAction(); back2j2.setDuration(3f); back2j2.setRotation(15f);
        SequenceAction s2j2 = new SequenceAction(first2j2, back2j2);
        RepeatAction r2j2 = new RepeatAction(); r2j2.setAction(s2j2); r2j2.setCount(RepeatAction.FOREVER);

        picior2JosImage.addAction(r2j2);
    }

    /**
     * Creates the body whose position the simulation owns. Pixels map to world units by moving
     * stage point (400, 240) to the origin and dividing by CosmosScene.ratioPhysics; pX = 289.5,
     * pY = 59.5 puts the figure's centre (289.5 + 110.5, 59.5 + 180.5) = (400, 240) at world (0,
     * 0). Every body here and in act uses this conversion, so changing it in one place would split
     * bodies from their images.
     */
    private void createMainBody(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = (getX() + cosmoWidth/2 - 400f)/
                             CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY() + cosmoHeight/2 - 240f)/
                             CosmosScene.ratioPhysics;
        // fixedRotation stops contacts from turning mainBody; its angle comes only from
        // setTransform in act.
        bodyDef.fixedRotation = true;

        mainBody = CosmosScene.world.createBody(bodyDef);

        FixtureDef fixDef = new FixtureDef();
        // Same negative group as every part body, so the main body never collides with its own
        // limbs.
        fixDef.filter.groupIndex = -1;
        // Density 3 against 5 for the parts; together with fixture area, it sets how far each body
        // moves under the equal impulses of applyImpulseMainBody.
        fixDef.density = 3f;
        BodyEditorLoader bodyLoader = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/cosmonaut.json")
        );

        // The last argument is the scale given to the loader, in world units and multiplied by the
        // group's scale; here it is a fixed constant, whereas the parts use their image width.
        bodyLoader.attachFixture(mainBody, "Name", fixDef, 31.571428f *
                getScaleX()/CosmosScene.ratioPhysics);
        //Default friction
        mainBody.createFixture(fixDef);

        // This tag differs from the parts' "cosmonaut", so code that reads user data can tell the
        // main body from a limb.
        mainBody.setUserData("cosmonautMainBody");
        // Strong angular and moderate linear damping make motion from impulses die away instead of
        // drifting on.
        mainBody.setAngularDamping(100f);
        mainBody.setLinearDamping(1f);
    }

    /**
     * Builds one dynamic body per moving piece at the stage point act later reads for it: bottom
     * centre for cap and trunk, top-right corner for mana1Sus, mana1Jos and mana2Jos, top-left for
     * mana2Sus, top centre for the picior Sus pieces and top-left for the picior Jos pieces.
     * Positions add getX()/getY() to the image's own x/y and ignore rotation and scale, which
     * matches only the construction pose.
     */
    private void createBodies(){

// Cap Body ----------------------------------------------------------------
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The cap body sits at the cap's bottom centre, the point act maps with
        // localToStageCoordinates, so the first act call does not move it away.
        bodyDef.position.x = (getX() + capImage.getX() + capImage.getWidth()/2 -
                400f)/CosmosScene.ratioPhysics;
        bodyDef.position.y = (getY() + capImage.getY() -
                240f)/CosmosScene.ratioPhysics;

        capBody = CosmosScene.world.createBody(bodyDef);

        // In Box2D, fixtures that share a negative group index never collide with each other,
        // whatever their category and mask bits.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex = -1; //negative value in group index = same group that cosmonaut,
                                          // might not collide
        fixtureDef.friction = 0.1f;
        // Parts are denser than mainBody, 5 against 3, and get a low friction of 0.1.
        fixtureDef.density = 5f;
        BodyEditorLoader bodyLoader = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/cap.json")
        );

        // The loader scale is the cap image width in world units times the group scale; a 64 px
        // image at scale 1 gives 64 / ratioPhysics.
        bodyLoader.attachFixture(capBody, "Name", fixtureDef, capImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        capBody.createFixture(fixtureDef);

        // All part bodies share the tag "cosmonaut".
        capBody.setUserData("cosmonaut");
        capBody.setAngularDamping(100f);
        capBody.setLinearDamping(1f);

// Trunchi Body ----------------------------------------------------------------
        BodyDef bodyDef1 = new BodyDef();
        bodyDef1.type = BodyDef.BodyType.DynamicBody;
        bodyDef1.position.x = (getX() + trunchiImage.getX() + trunchiImage.getWidth()/2 -
                400f)/CosmosScene.ratioPhysics;
        bodyDef1.position.y = (getY() + trunchiImage.getY() -
                240f)/CosmosScene.ratioPhysics;

        trunchiBody = CosmosScene.world.createBody(bodyDef1);

        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.filter.groupIndex = -1;
        fixtureDef1.friction = 0.1f;
        fixtureDef1.density = 5f;
        BodyEditorLoader bodyLoader1 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/trunchi.json")
        );

        bodyLoader1.attachFixture(trunchiBody, "Name", fixtureDef1, trunchiImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        trunchiBody.createFixture(fixtureDef1);

        trunchiBody.setUserData("cosmonaut");
        trunchiBody.setAngularDamping(100f);
        trunchiBody.setLinearDamping(1f);

// Mana 1Sus Body ----------------------------------------------------------------
        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.type = BodyDef.BodyType.DynamicBody;
        // mana1SusBody anchors at the upper image's top-right corner, which is also Mana1Sus's
        // pivot, so the body stays on that point as the group rotates.
        bodyDef2.position.x = (getX() + mana1SusImage.getX() + mana1SusImage.getWidth()  -
                400f)/CosmosScene.ratioPhysics;
        bodyDef2.position.y = (getY() + mana1SusImage.getY() + mana1SusImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        mana1SusBody = CosmosScene.world.createBody(bodyDef2);

        FixtureDef fixtureDef2 = new FixtureDef();
        fixtureDef2.filter.groupIndex = -1;
        fixtureDef2.friction = 0.1f;
        fixtureDef2.density = 5f;
        BodyEditorLoader bodyLoader2 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/mana1sus.json")
        );

        bodyLoader2.attachFixture(mana1SusBody, "Name", fixtureDef2, mana1SusImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        mana1SusBody.createFixture(fixtureDef2);

        mana1SusBody.setUserData("cosmonaut");
        mana1SusBody.setAngularDamping(100f);
        mana1SusBody.setLinearDamping(1f);


// Mana 2Sus Body ----------------------------------------------------------------
        BodyDef bodyDef3 = new BodyDef();
        bodyDef3.type = BodyDef.BodyType.DynamicBody;
        // mana2SusBody anchors at the top-left corner instead, matching Mana2Sus's pivot on that
        // side.
        bodyDef3.position.x = (getX() + mana2SusImage.getX()  -
                400f)/CosmosScene.ratioPhysics;
        bodyDef3.position.y = (getY() + mana2SusImage.getY() + mana2SusImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        mana2SusBody = CosmosScene.world.createBody(bodyDef3);

        FixtureDef fixtureDef3 = new FixtureDef();
        fixtureDef3.filter.groupIndex = -1;
        fixtureDef3.friction = 0.1f;
        fixtureDef3.density = 5f;
        BodyEditorLoader bodyLoader3 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/mana2sus.json")
        );

        bodyLoader3.attachFixture(mana2SusBody, "Name", fixtureDef3, mana2SusImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        mana2SusBody.createFixture(fixtureDef3);

        mana2SusBody.setUserData("cosmonaut");
        mana2SusBody.setAngularDamping(100f);
        mana2SusBody.setLinearDamping(1f);


// Mana 1Jos Body ----------------------------------------------------------------
        BodyDef bodyDef4 = new BodyDef();
        bodyDef4.type = BodyDef.BodyType.DynamicBody;
        // The lower arm anchors at its top-right corner, the origin set for it in the constructor.
        bodyDef4.position.x = (getX() + mana1JosImage.getX() +
                mana1JosImage.getWidth() - 400f)/
                CosmosScene.ratioPhysics;
        bodyDef4.position.y = (getY() + mana1JosImage.getY() + mana1JosImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        mana1JosBody = CosmosScene.world.createBody(bodyDef4);

        FixtureDef fixtureDef4 = new FixtureDef();
        fixtureDef4.filter.groupIndex = -1;
        fixtureDef4.friction = 0.1f;
        fixtureDef4.density = 5f;
        BodyEditorLoader bodyLoader4 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/mana1jos.json")
        );

        bodyLoader4.attachFixture(mana1JosBody, "Name", fixtureDef4, mana1JosImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        mana1JosBody.createFixture(fixtureDef4);

        mana1JosBody.setUserData("cosmonaut");
        mana1JosBody.setAngularDamping(100f);
        mana1JosBody.setLinearDamping(1f);

// Mana 2Jos Body ----------------------------------------------------------------
        BodyDef bodyDef5 = new BodyDef();
        bodyDef5.type = BodyDef.BodyType.DynamicBody;
        // Top-right corner again, matching mana2JosImage's origin.
        bodyDef5.position.x = (getX() + mana2JosImage.getX() +
                mana2JosImage.getWidth()   - 400f)/
                CosmosScene.ratioPhysics;
        bodyDef5.position.y = (getY() + mana2JosImage.getY() + mana2JosImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        mana2JosBody = CosmosScene.world.createBody(bodyDef5);

        FixtureDef fixtureDef5 = new FixtureDef();
        fixtureDef5.filter.groupIndex = -1;
        fixtureDef5.friction = 0.1f;
        fixtureDef5.density = 5f;
        BodyEditorLoader bodyLoader5 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/mana2jos.json")
        );

        bodyLoader5.attachFixture(mana2JosBody, "Name", fixtureDef5, mana2JosImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        mana2JosBody.createFixture(fixtureDef5);

        mana2JosBody.setUserData("cosmonaut");
        mana2JosBody.setAngularDamping(100f);
        mana2JosBody.setLinearDamping(1f);

// Pior 1Sus Body ----------------------------------------------------------------
        BodyDef bodyDef6 = new BodyDef();
        bodyDef6.type = BodyDef.BodyType.DynamicBody;
        // The upper leg anchors at its top centre, the pivot of Picior1Sus.
        bodyDef6.position.x = (getX() + picior1SusImage.getX()
                + (picior1SusImage.getWidth()/2) - 400f)/
                CosmosScene.ratioPhysics;
        bodyDef6.position.y = (getY() + picior1SusImage.getY() + picior1SusImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        picior1SusBody = CosmosScene.world.createBody(bodyDef6);

        FixtureDef fixtureDef6 = new FixtureDef();
        fixtureDef6.filter.groupIndex = -1;
        fixtureDef6.friction = 0.1f;
        fixtureDef6.density = 5f;
        BodyEditorLoader bodyLoader6 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/picior1sus.json")
        );

        bodyLoader6.attachFixture(picior1SusBody, "Name", fixtureDef6, picior1SusImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        picior1SusBody.createFixture(fixtureDef6);

        picior1SusBody.setUserData("cosmonaut");
        picior1SusBody.setAngularDamping(100f);
        picior1SusBody.setLinearDamping(1f);

// Pior 2Sus Body ----------------------------------------------------------------
        BodyDef bodyDef7 = new BodyDef();
        bodyDef7.type = BodyDef.BodyType.DynamicBody;
        // Top centre, the pivot of Picior2Sus.
        bodyDef7.position.x = (getX() + picior2SusImage.getX() + (picior2SusImage.getWidth()/2)  -
                400f)/CosmosScene.ratioPhysics;
        bodyDef7.position.y = (getY() + picior2SusImage.getY() + picior2SusImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        picior2SusBody = CosmosScene.world.createBody(bodyDef7);

        FixtureDef fixtureDef7 = new FixtureDef();
        fixtureDef7.filter.groupIndex = -1;
        fixtureDef7.friction = 0.1f;
        fixtureDef7.density = 5f;
        BodyEditorLoader bodyLoader7 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/picior2sus.json")
        );

        bodyLoader7.attachFixture(picior2SusBody, "Name", fixtureDef7, picior2SusImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        picior2SusBody.createFixture(fixtureDef7);

        picior2SusBody.setUserData("cosmonaut");
        picior2SusBody.setAngularDamping(100f);
        picior2SusBody.setLinearDamping(1f);

// Pior 2Jos Body ----------------------------------------------------------------
        BodyDef bodyDef8 = new BodyDef();
        bodyDef8.type = BodyDef.BodyType.DynamicBody;
        // The lower leg anchors at its top-left corner, matching its origin.
        bodyDef8.position.x = (getX() + picior2JosImage.getX() -
                400f)/CosmosScene.ratioPhysics;
        bodyDef8.position.y = (getY() + picior2JosImage.getY() + picior2JosImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        picior2JosBody = CosmosScene.world.createBody(bodyDef8);

        FixtureDef fixtureDef8 = new FixtureDef();
        fixtureDef8.filter.groupIndex = -1;
        fixtureDef8.friction = 0.1f;
        fixtureDef8.density = 5f;
        BodyEditorLoader bodyLoader8 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/picior2jos.json")
        );

        bodyLoader8.attachFixture(picior2JosBody, "Name", fixtureDef8, picior2JosImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        picior2JosBody.createFixture(fixtureDef8);

        picior2JosBody.setUserData("cosmonaut");
        picior2JosBody.setAngularDamping(100f);
        picior2JosBody.setLinearDamping(1f);

// Pior 1Jos Body ----------------------------------------------------------------
        BodyDef bodyDef9 = new BodyDef();
        bodyDef9.type = BodyDef.BodyType.DynamicBody;
        // Top-left corner, the same anchor rule as the other lower leg.
        bodyDef9.position.x = (getX() + picior1JosImage.getX() -
                400f)/CosmosScene.ratioPhysics;
        bodyDef9.position.y = (getY() + picior1JosImage.getY() + picior1JosImage.getHeight() -
                240f)/CosmosScene.ratioPhysics;

        picior1JosBody = CosmosScene.world.createBody(bodyDef9);

        FixtureDef fixtureDef9 = new FixtureDef();
        fixtureDef9.filter.groupIndex = -1;
        fixtureDef9.friction = 0.1f;
        fixtureDef9.density = 5f;
        BodyEditorLoader bodyLoader9 = new BodyEditorLoader(
                Gdx.files.internal("gfx/cosmos/cosmonaut-fixtures/picior1jos.json")
        );

        bodyLoader9.attachFixture(picior1JosBody, "Name", fixtureDef9, picior1JosImage.getWidth() * getScaleX()/
                CosmosScene.ratioPhysics);
        picior1JosBody.createFixture(fixtureDef9);

        picior1JosBody.setUserData("cosmonaut");
        picior1JosBody.setAngularDamping(100f);
        picior1JosBody.setLinearDamping(1f);
    }

    /**
     * Runs each frame before the children's actions advance: every part body is moved to its
     * image's pivot in stage coordinates and given the summed rotation of the image and its
     * enclosing groups, converted from degrees to radians. Because super.act comes last, the
     * bodies follow the pose from before this frame's action step, one step behind what is drawn.
     */
    @Override
    public void act(float delta){
        // localToStageCoordinates applies every parent transform, including this group's position,
        // rotation and scale, and writes the result into the vector passed in, which is why each
        // call gets a new Vector2.
        Vector2 v = capImage.localToStageCoordinates(new Vector2(capImage.getWidth()/2, 0));
        // Angles are summed in degrees, then converted: the cap at -3° with the figure at 10°
        // gives 7°, about 0.122 rad.
        capBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (capImage.getRotation()+ getRotation()) * MathUtils.degreesToRadians);

// mana1Sus
        v = mana1SusImage.localToStageCoordinates(new Vector2(mana1SusImage.getWidth(),
                mana1SusImage.getHeight()));
        // Uses the Mana1Sus group's rotation, since the upper image itself is never rotated; the
        // group carries the swing.
        mana1SusBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (mana1Sus.getRotation()+ getRotation()) * MathUtils.degreesToRadians);

// mana2Sus
        v = mana2SusImage.localToStageCoordinates(new Vector2(0,mana2SusImage.getHeight()));
        mana2SusBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (mana2Sus.getRotation()+ getRotation()) * MathUtils.degreesToRadians);

// mana1Jos
        v = mana1JosImage.localToStageCoordinates(new Vector2(mana1JosImage.getWidth(),
                mana1JosImage.getHeight()));
        // The lower arm stacks three rotations: an image at -8°, an upper arm at 2° and the figure
        // at 0° give -6°, about -0.105 rad.
        mana1JosBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (mana1JosImage.getRotation() + mana1Sus.getRotation()+ getRotation()) *
                        MathUtils.degreesToRadians);
// mana2Jos
        v = mana2JosImage.localToStageCoordinates(new Vector2(mana2JosImage.getWidth(),
                mana2JosImage.getHeight()));
        mana2JosBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (mana2JosImage.getRotation() + mana2Sus.getRotation()+ getRotation())
                        * MathUtils.degreesToRadians);
// Picior1Sus
        v = picior1SusImage.localToStageCoordinates(new Vector2(picior1SusImage.getWidth()/2,
                picior1SusImage.getHeight()));
        picior1SusBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (picior1Sus.getRotation()+ getRotation()) * MathUtils.degreesToRadians);

// Picior2Sus
        v = picior2SusImage.localToStageCoordinates(new Vector2(picior2SusImage.getWidth()/2,
                picior2SusImage.getHeight()));
        picior2SusBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (picior2Sus.getRotation()+ getRotation()) * MathUtils.degreesToRadians);


// Picior1Jos
        v = picior1JosImage.localToStageCoordinates(new Vector2(0,picior1JosImage.getHeight()));
        // Lower legs pivot at their top-left corner, so the point read is (0, height).
        picior1JosBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (picior1JosImage.getRotation()+ picior1Sus.getRotation() + getRotation()) *
                        MathUtils.degreesToRadians);

// Picior2Jos
        v = picior2JosImage.localToStageCoordinates(new Vector2(0,picior2JosImage.getHeight()));
        picior2JosBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                (picior2JosImage.getRotation()+ picior2Sus.getRotation() + getRotation()) *
                        MathUtils.degreesToRadians);

// trunchi
        v = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2, 0));
        // The trunk image never rotates on its own, so only the figure's rotation is applied.
        trunchiBody.setTransform((v.x - 400f)/CosmosScene.ratioPhysics,
                (v.y - 240f)/CosmosScene.ratioPhysics,
                getRotation() * MathUtils.degreesToRadians);

        // mainBody keeps the position the simulation gave it and takes only the figure's angle,
        // which its fixedRotation would otherwise hold fixed.
        mainBody.setTransform(mainBody.getPosition().x, mainBody.getPosition().y, getRotation() *
                MathUtils.degreesToRadians);

        // Advances the child actions after the bodies are placed, so the rotations applied here
        // reach the bodies on the next call.
        super.act(delta);
    }
    /**
     * Non-static inner groups read the outer instance's images, so they must be built after those
     * images exist and are positioned. The origin is the upper image's top-right corner in shared
     * coordinates, valid because the group sits at (0,0); rotating the group swings both pieces
     * about it, and adding the lower image first draws it under the upper one.
     */
    public class Mana1Sus extends Group{
        public Mana1Sus(){
            setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(),
                    mana1SusImage.getY() + mana1SusImage.getHeight());

            addActor(mana1JosImage);
            addActor(mana1SusImage);
        }
    }

    /**
     * Pivots at the upper leg's top centre; the lower piece is added first, so it is drawn behind.
     */
    public class Picior1Sus extends Group{
        public Picior1Sus(){
            setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth()/2,
                      picior1SusImage.getY() + picior1SusImage.getHeight());

            addActor(picior1JosImage);
            addActor(picior1SusImage);
        }
    }

    /**
     * Same layout as Picior1Sus, with the pivot at the second upper leg's top centre.
     */
    public class Picior2Sus extends Group{
        public Picior2Sus(){
            setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth()/2,
                    picior2SusImage.getY() + picior2SusImage.getHeight());

            addActor(picior2JosImage);
            addActor(picior2SusImage);
        }
    }

    /**
     * Pivots at the upper image's top-left corner, the mirror of Mana1Sus on the other side.
     */
    public class Mana2Sus extends Group{
        public Mana2Sus(){
            setOrigin(mana2SusImage.getX(),
                    mana2SusImage.getY() + mana2SusImage.getHeight());

            addActor(mana2JosImage);
            addActor(mana2SusImage);
        }
    }


}
