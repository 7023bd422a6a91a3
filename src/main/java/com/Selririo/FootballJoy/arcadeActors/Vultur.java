/*
 * Builds an animated vulture from atlas images stacked in one scene2d Group, and shadows each
 * moving part with a kinematic Box2D body in ArcadeScene's shared world. The constructor lays out
 * and layers the parts, starts endless flap and sway rotations on the children, creates the
 * bodies, then mirrors the whole group horizontally and shrinks it to 0.7. Callers steer the group
 * with the moveTo overloads. Each frame, act copies every tracked part's stage pivot and rotation
 * into its body before the actions advance. ArcadeScene.world must exist before construction, and
 * a later call to animate also cancels any moveTo path.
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
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Vultur extends Group {

    /**
     * Every image is positioned in the trunk's local space, with most offsets derived from the
     * trunk image's width and height.
     */
    private Image capImage;
    private Image aripa1Image;
    private Image aripa2Image;
    private Image picior1Image;
    private Image picior2Image;
    private Image gatImage;
    private Image blanaImage;
    private Image trunchiImage;

    /**
     * There are six bodies, one per colliding part; the neck and fur images get none.
     */
    private Body capBody;
    private Body aripa1Body;
    private Body aripa2Body;
    private Body picior1Body;
    private Body picior2Body;
    private Body trunchiBody;

    /**
     * Holds the neck and head together so the neck's sway carries the head, while the head still
     * nods around its own pivot.
     */
    private Group gatGroup;

    /**
     * The 0.7 scale does two jobs: it shrinks the drawn group, with X negated to mirror it, and it
     * scales the loaded physics outlines to match the drawn size.
     */
    private float scaleX=0.7f;
    private float scaleY=0.7f;

    /**
     * Used as the group's size so the final origin falls at its centre; at 0.7 scale the drawn
     * area is about 80 by 141 pixels.
     */
    private float width=114;
    private float height=201;

    public Vultur() {
        capImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("cap-vultur"));
        aripa1Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("aripa1-vultur"));
        aripa2Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("aripa2-vultur"));
        picior1Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("picior1-vultur"));
        picior2Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("picior2-vultur"));
        gatImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("gat-vultur"));
        blanaImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("blana-vultur"));
        trunchiImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("trunchi-vultur"));

        // The head is centred over the trunk, shifted 15 pixels left and 5 above its top edge.
        // These coordinates equal trunk space because gatGroup stays at 0,0.
        capImage.setPosition(trunchiImage.getWidth()/2-capImage.getWidth()/2-15,trunchiImage.getHeight()+5);

        // The first wing is centred on x=15 near the trunk's left edge; the second is centred 5
        // pixels in from the right edge.
        aripa1Image.setPosition(15-aripa1Image.getWidth()/2,-10);

        aripa2Image.setPosition(trunchiImage.getWidth()-5-aripa2Image.getWidth()/2,-15);

        gatImage.setPosition(trunchiImage.getWidth()/2-gatImage.getWidth()/2 - 5, trunchiImage.getHeight()/2 + 10);

        blanaImage.setPosition(trunchiImage.getWidth()/2-blanaImage.getWidth()/2 - 5, trunchiImage.getHeight()/2 + 20 - blanaImage.getHeight()/2-5);

        // Each leg's top edge sits at y=15, so most of the leg hangs below the trunk.
        picior1Image.setPosition(35-picior1Image.getWidth()/2,15-picior1Image.getHeight());

        picior2Image.setPosition(trunchiImage.getWidth()-10-picior2Image.getWidth()/2,15-picior2Image.getHeight());

        // These origins are the pivots the rotations turn around, and act reads the same points to
        // place the bodies, so an edited origin must also be edited in act.
        capImage.setOrigin(capImage.getWidth()-10,0);

        this.setOrigin(trunchiImage.getWidth()/2,trunchiImage.getHeight()/2);

        aripa1Image.setOrigin(aripa1Image.getWidth()-10,aripa1Image.getHeight()-15);
        aripa2Image.setOrigin(10,aripa2Image.getHeight()-15);

        // The legs swing from their top centre.
        picior1Image.setOrigin(picior1Image.getWidth()/2,picior1Image.getHeight());
        picior2Image.setOrigin(picior2Image.getWidth()/2,picior2Image.getHeight());

        gatGroup=new Group();
        gatGroup.setOrigin(gatImage.getWidth()-5,0);
        gatGroup.addActor(gatImage);
        gatGroup.addActor(capImage);

        // The addActor order sets the draw order: legs at the back, the first wing behind the
        // trunk, and the second wing, fur and neck/head in front.
        addActor(picior1Image);
        addActor(picior2Image);
        addActor(aripa1Image);
        addActor(trunchiImage);
        addActor(aripa2Image);
        addActor(blanaImage);
        addActor(gatGroup);


        // animate must follow gatGroup's creation because it adds actions to it, and createBodies
        // needs the images to exist because it reads their widths.
        animate();

        createBodies();

        // A negative X scale mirrors the group. The size and origin set next replace the
        // trunk-centred origin set earlier.
        this.setScale(-scaleX,scaleY);
        this.setSize(width,height);
        this.setOrigin(width/2,height/2);
    }

    /**
     * Gives a y offset in physics units for a point 10 pixels below the trunk's bottom, measured
     * from its centre, with no scale applied. For example, a trunk height of 100 and a ratio of 32
     * give (-10 - 50) / 32 = -1.875.
     */
    public float getAnchorGunoiY(){
        return (-10f - trunchiImage.getHeight()/2)/ArcadeScene.ratioPhysics;
    }

    /**
     * Only the group's own actions are cleared, so the part animations keep running while any
     * earlier path is replaced.
     */
    public void moveTo(float pX,float pY){
        this.clearActions();
        MoveToAction a1=new MoveToAction();
        a1.setDuration(1);
        a1.setPosition(pX,pY);

        this.addAction(a1);
    }

    /**
     * Ping-pongs forever: 1 s to the first point, then 1 s to the second. Only the first leg
     * starts from the current position; every later leg runs between the two points.
     */
    public void moveTo(float pX1,float pY1,float pX2,float pY2){
        this.clearActions();

        MoveToAction a1=new MoveToAction();
        a1.setDuration(1);
        a1.setPosition(pX1,pY1);

        MoveToAction a2=new MoveToAction();
        a2.setDuration(1);
        a2.setPosition(pX2,pY2);

        SequenceAction s1=new SequenceAction(a1,a2);

        RepeatAction r1=new RepeatAction();
        r1.setAction(s1);
        r1.setCount(RepeatAction.FOREVER);

        this.addAction(r1);

    }

    /**
     * Loops around a triangle. After the third point, the next leg runs back to the first.
     */
    public void moveTo(float pX1,float pY1,float pX2,float pY2,float pX3,float pY3){
        this.clearActions();

        MoveToAction a1=new MoveToAction();
        a1.setDuration(1);
        a1.setPosition(pX1,pY1);

        MoveToAction a2=new MoveToAction();
        a2.setDuration(1);
        a2.setPosition(pX2,pY2);

        MoveToAction a3=new MoveToAction();
        a3.setDuration(1);
        a3.setPosition(pX3,pY3);

        SequenceAction s1=new SequenceAction(a1,a2,a3);

        RepeatAction r1=new RepeatAction();
        r1.setAction(s1);
        r1.setCount(RepeatAction.FOREVER);

        this.addAction(r1);

    }

    /**
     * RotateToAction aims at absolute angles, so each loop swings between two fixed angles
     * whatever the starting rotation. Clearing first stops actions from stacking on repeat calls,
     * but it also drops any moveTo path on the group.
     */
    public void animate(){

        this.clearAllActions();

        // The head nods from 0 to -10 degrees and back, one cycle every 0.6 s.
        RotateToAction r1 = new RotateToAction();
        r1.setDuration(0.3f);
        r1.setRotation(-10);

        RotateToAction r2= new RotateToAction();
        r2.setDuration(0.3f);
        r2.setRotation(0);

        SequenceAction s=new SequenceAction(r1,r2);

        final RepeatAction repeatAction = new RepeatAction();
        repeatAction.setAction(s);
        repeatAction.setCount(RepeatAction.FOREVER);

        capImage.addAction(repeatAction);

        // The neck group sways between +1 and -1 degrees.
        RotateToAction r01 = new RotateToAction();
        r01.setDuration(0.3f);
        r01.setRotation(1);

        RotateToAction r02= new RotateToAction();
        r02.setDuration(0.3f);
        r02.setRotation(-1);

        SequenceAction s0=new SequenceAction(r01,r02);

        RepeatAction repeatAction0 = new RepeatAction();
        repeatAction0.setAction(s0);
        repeatAction0.setCount(RepeatAction.FOREVER);

        gatGroup.addAction(repeatAction0);

        // The wings use opposite angles, -110 and +110, so the mirrored pair flap together on the
        // same 0.6 s period as the head.
        RotateToAction r3 = new RotateToAction();
        r3.setDuration(0.3f);
        r3.setRotation(-110);

        RotateToAction r4= new RotateToAction();
        r4.setDuration(0.3f);
        r4.setRotation(0);

        SequenceAction s2=new SequenceAction(r3,r4);

        final RepeatAction repeatAction2 = new RepeatAction();
        repeatAction2.setAction(s2);
        repeatAction2.setCount(RepeatAction.FOREVER);

        aripa1Image.addAction(repeatAction2);

        RotateToAction r5 = new RotateToAction();
        r5.setDuration(0.3f);
        r5.setRotation(110);

        RotateToAction r6= new RotateToAction();
        r6.setDuration(0.3f);
        r6.setRotation(0);

        SequenceAction s3=new SequenceAction(r5,r6);

        final RepeatAction repeatAction3 = new RepeatAction();
        repeatAction3.setAction(s3);
        repeatAction3.setCount(RepeatAction.FOREVER);

        aripa2Image.addAction(repeatAction3);

        // Both legs kick to 15 degrees in unison.
        RotateToAction r7 = new RotateToAction();
        r7.setDuration(0.3f);
        r7.setRotation(15);

        RotateToAction r8= new RotateToAction();
        r8.setDuration(0.3f);
        r8.setRotation(0);

        SequenceAction s4=new SequenceAction(r7,r8);

        final RepeatAction repeatAction4 = new RepeatAction();
        repeatAction4.setAction(s4);
        repeatAction4.setCount(RepeatAction.FOREVER);

        picior1Image.addAction(repeatAction4);

        RotateToAction r9 = new RotateToAction();
        r9.setDuration(0.3f);
        r9.setRotation(15);

        RotateToAction r10= new RotateToAction();
        r10.setDuration(0.3f);
        r10.setRotation(0);

        SequenceAction s5=new SequenceAction(r9,r10);

        final RepeatAction repeatAction5 = new RepeatAction();
        repeatAction5.setAction(s5);
        repeatAction5.setCount(RepeatAction.FOREVER);

        picior2Image.addAction(repeatAction5);

        RotateToAction r11 = new RotateToAction();
        r11.setDuration(0.3f);
        r11.setRotation(-15);

        RotateToAction r12= new RotateToAction();
        r12.setDuration(0.3f);
        r12.setRotation(-10);

        SequenceAction s6=new SequenceAction(r11,r12);

        final RepeatAction repeatAction6 = new RepeatAction();
        repeatAction6.setAction(s6);
        repeatAction6.setCount(RepeatAction.FOREVER);
    }

    /**
     * Clears each animated child and the group itself; the trunk and fur images are given no
     * actions here.
     */
    public void clearAllActions(){
        capImage.clearActions();
        gatGroup.clearActions();
        aripa1Image.clearActions();
        aripa2Image.clearActions();
        picior1Image.clearActions();
        picior2Image.clearActions();
        this.clearActions();
    }




    /**
     * Each body is kinematic, so only the setTransform calls in act move it. The shared negative
     * groupIndex of -1 stops the parts colliding with one another, a Box2D filtering rule. The
     * "vultur" user data lets contact code recognise any part.
     */
    private void createBodies(){
        BodyDef capBodyDef=new BodyDef();
        capBodyDef.type= BodyDef.BodyType.KinematicBody;
        capBody= ArcadeScene.world.createBody(capBodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.groupIndex=-1;
        fixtureDef.friction=0.1f;
        fixtureDef.density=5.0f;

        final BodyEditorLoader capLoader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/cap.json"));
        // The outline from the JSON is scaled to the image's drawn width in physics units. For
        // example, a 64-pixel image at ratio 32 gives 64 * 0.7 / 32 = 1.4.
        capLoader.attachFixture(capBody, "Name", fixtureDef,capImage.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        capBody.createFixture(fixtureDef);
        capBody.setUserData("vultur");
        capBody.setAngularDamping(100.0F);
        capBody.setLinearDamping(1.0F);
        capBody.setGravityScale(0);

        BodyDef trunchiBodyDef=new BodyDef();
        trunchiBodyDef.type= BodyDef.BodyType.KinematicBody;
        trunchiBody= ArcadeScene.world.createBody(trunchiBodyDef);

        FixtureDef fixtureDef1 = new FixtureDef();
        fixtureDef1.filter.groupIndex=-1;
        fixtureDef1.friction=0.1f;
        fixtureDef1.density=5.0f;

        final BodyEditorLoader trunchiLoader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/trunchi.json"));
        trunchiLoader.attachFixture(trunchiBody, "Name", fixtureDef1,trunchiImage.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        trunchiBody.createFixture(fixtureDef1);
        trunchiBody.setUserData("vultur");
        trunchiBody.setAngularDamping(100.0F);
        trunchiBody.setLinearDamping(1.0F);
        trunchiBody.setGravityScale(0);

        BodyDef aripa1BodyDef=new BodyDef();
        aripa1BodyDef.type= BodyDef.BodyType.KinematicBody;
        aripa1Body= ArcadeScene.world.createBody(aripa1BodyDef);

        FixtureDef fixtureDef2 = new FixtureDef();
        fixtureDef2.filter.groupIndex=-1;
        fixtureDef2.friction=0.1f;
        fixtureDef2.density=5.0f;

        final BodyEditorLoader aripa1Loader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/aripa1.json"));
        aripa1Loader.attachFixture(aripa1Body, "Name", fixtureDef2,aripa1Image.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        aripa1Body.createFixture(fixtureDef2);
        aripa1Body.setUserData("vultur");
        aripa1Body.setAngularDamping(100.0F);
        aripa1Body.setLinearDamping(1.0F);
        aripa1Body.setGravityScale(0);

        BodyDef aripa2BodyDef=new BodyDef();
        aripa2BodyDef.type= BodyDef.BodyType.KinematicBody;
        aripa2Body= ArcadeScene.world.createBody(aripa2BodyDef);

        FixtureDef fixtureDef3 = new FixtureDef();
        fixtureDef3.filter.groupIndex=-1;
        fixtureDef3.friction=0.1f;
        fixtureDef3.density=5.0f;

        final BodyEditorLoader aripa2Loader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/aripa2.json"));
        aripa2Loader.attachFixture(aripa2Body, "Name", fixtureDef3,aripa2Image.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        aripa2Body.createFixture(fixtureDef3);
        aripa2Body.setUserData("vultur");
        aripa2Body.setAngularDamping(100.0F);
        aripa2Body.setLinearDamping(1.0F);
        aripa2Body.setGravityScale(0);

        BodyDef picior1BodyDef=new BodyDef();
        picior1BodyDef.type= BodyDef.BodyType.KinematicBody;
        picior1Body= ArcadeScene.world.createBody(picior1BodyDef);

        FixtureDef fixtureDef4 = new FixtureDef();
        fixtureDef4.filter.groupIndex=-1;
        fixtureDef4.friction=0.1f;
        fixtureDef4.density=5.0f;

        final BodyEditorLoader picior1Loader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/picior1.json"));
        picior1Loader.attachFixture(picior1Body, "Name", fixtureDef4,picior1Image.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        picior1Body.createFixture(fixtureDef4);
        picior1Body.setUserData("vultur");
        picior1Body.setAngularDamping(100.0F);
        picior1Body.setLinearDamping(1.0F);
        picior1Body.setGravityScale(0);

        BodyDef picior2BodyDef=new BodyDef();
        picior2BodyDef.type= BodyDef.BodyType.KinematicBody;
        picior2Body= ArcadeScene.world.createBody(picior2BodyDef);

        FixtureDef fixtureDef5 = new FixtureDef();
        fixtureDef5.filter.groupIndex=-1;
        fixtureDef5.friction=0.1f;
        fixtureDef5.density=5.0f;

        final BodyEditorLoader picior2Loader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/vultur/picior2.json"));
        picior2Loader.attachFixture(picior2Body, "Name", fixtureDef5,picior2Image.getWidth()*scaleX/ArcadeScene.ratioPhysics);

        picior2Body.createFixture(fixtureDef5);
        picior2Body.setUserData("vultur");
        picior2Body.setAngularDamping(100.0F);
        picior2Body.setLinearDamping(1.0F);
        picior2Body.setGravityScale(0);
    }

    /**
     * For each part, the same pivot point used as its rotation origin is taken to stage pixels and
     * then to world units. The bodies update before super.act, so they match the pose drawn last
     * frame, one frame behind the actions.
     */
    @Override
    public void act(float delta) {

        // Stage pixels are mapped to physics world units centred on the screen middle
        Vector2 p = capImage.localToStageCoordinates(new Vector2(capImage.getWidth()-10,0));

        // For example, with ratio 32, stage point (560, 300) maps to (5, 1.875). A head rotation
        // of -10 with the group at 0 gives +10 degrees, about 0.1745 rad.
        capBody.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(capImage.getRotation()+this.getRotation()) * MathUtils.degreesToRadians);

        p = aripa1Image.localToStageCoordinates(new Vector2(aripa1Image.getWidth()-10,aripa1Image.getHeight()-15));
        aripa1Body.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(aripa1Image.getRotation()+this.getRotation()) * MathUtils.degreesToRadians);

        p = aripa2Image.localToStageCoordinates(new Vector2(10,aripa2Image.getHeight()-15));
        aripa2Body.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(aripa2Image.getRotation()+this.getRotation()) * MathUtils.degreesToRadians);

        p = picior1Image.localToStageCoordinates(new Vector2(picior1Image.getWidth()/2,picior1Image.getHeight()));
        picior1Body.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(picior1Image.getRotation()+this.getRotation()) * MathUtils.degreesToRadians);

        p = picior2Image.localToStageCoordinates(new Vector2(picior2Image.getWidth()/2,picior2Image.getHeight()));
        picior2Body.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(picior2Image.getRotation()+this.getRotation()) * MathUtils.degreesToRadians);


        // The trunk uses its centre and only the group's rotation, since the trunk image itself is
        // never rotated.
        p = trunchiImage.localToStageCoordinates(new Vector2(trunchiImage.getWidth()/2,trunchiImage.getHeight()/2));
        trunchiBody.setTransform((p.x - 400f) / ArcadeScene.ratioPhysics, (p.y - 240f) / ArcadeScene.ratioPhysics, -(this.getRotation()) * MathUtils.degreesToRadians);

        // Actions advance only after the bodies have been synced for this frame.
        super.act(delta);

    }
}
