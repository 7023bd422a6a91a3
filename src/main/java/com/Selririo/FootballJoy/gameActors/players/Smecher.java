/*
 * Builds a jointed football player out of image pieces from the shared pack1Atlas and ties it to a
 * Box2D body, so physics drives where it appears on screen. The outer player adds the inner
 * SmecherGroup to the given stage and hands the group's body and cursor to its superclass.
 * SmecherGroup nests the limbs in sub-groups that pivot at the top of each upper arm and thigh. It
 * loops an idle sway with scene2d actions and can swap that for a short kick, which a Timer task
 * turns back into the idle loop after 0.7 s. Each frame act() places the group from the dynamic
 * body and carries a kinematic "wall" body along with it, and explosion() removes both bodies and
 * the group.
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

public class Smecher extends Fotbalist {

    private SmecherGroup smecherGroup;

    /**
     * The group is created first because the body and cursor the superclass needs are built inside
     * the SmecherGroup constructor. pX and pY are stage pixels, and schela only narrows the wall
     * body.
     */
    public Smecher(float pX, float pY, Stage stage, Type type,boolean schela) {
        super(type);
        // The group's constructor loads the images, starts the idle loop and creates both bodies
        // in GameScene.world, so that world must exist before a player is made.
        smecherGroup = new SmecherGroup(pX, pY,schela);
        // Adding the group to the stage is what makes its act() run each frame. Without it the
        // sprite would neither animate nor follow the physics body.
        stage.addActor(smecherGroup);
        super.setBody(smecherGroup.getBody());
        super.setCursor(smecherGroup.getCursor());
    }

    /**
     * Gives access to the group, which holds the flip, kick, cursor and destroy operations.
     */
    public SmecherGroup getGroup() {
        return smecherGroup;
    }

    /**
     * {@link com.badlogic.gdx.scenes.scene2d.Group} conținând imaginile personajului.
     */
    public class SmecherGroup extends Group {

        /** Scalarea obiectului */
        private float scaleX = .65f;
        /**
         * The whole group is scaled by 0.65. The flip methods multiply scaleX by the flip factor,
         * so a mirrored player keeps its size: flip -1 gives scaleX -0.65.
         */
        private float scaleY = .65f;

        /**
         * One cursor instance is created with the group and passed to the superclass. It is only
         * drawn while addCursor() has attached it as a child.
         */
        private Cursor cursor;

        /** Imaginile ce compun personajul */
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
         * Front layer holding the head, the trunk and the second arm. It is added last, so it
         * draws over the legs and the back arm.
         */
        private Group upperBody;
        /**
         * Holds only the first arm, behind the legs. It receives the same sway as upperBody, so
         * that arm stays attached to the moving torso.
         */
        private Group upperBodyBack;

        /**
         * Each limb group pairs an upper segment with its lower one. Rotating the group swings the
         * whole limb, while the lower image can still turn about its own joint.
         */
        private Mana1Sus mana1Sus;
        private Picior1Sus picior1Sus;
        private Picior2Sus picior2Sus;
        private Mana2Sus mana2Sus;

        /**
         * A single reusable task that restores the idle loop; animateShoot() cancels and
         * reschedules it.
         */
        private Timer.Task task;

        /**
         * Dynamic body that gravity and collisions move. Its user data is the outer Smecher, so
         * code holding the body can reach the player.
         */
        private Body body;
        /**
         * Kinematic companion body tagged "wall", moved onto the dynamic body every frame in
         * act(). Being kinematic, it is not pushed by collisions.
         */
        private Body wall;

        /**
         * Order matters here: the images must be placed before the limb groups are built, because
         * the limb constructors read those image positions to set their pivots.
         */
        public SmecherGroup(float pX, float pY,boolean schela) {
            setPosition(pX, pY);

            cursor = new Cursor();

            // Every piece is a region of ResourceManager's pack1Atlas, which must already be
            // loaded. Each Image takes its initial size from its region.
            capImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-cap"));
            trunchiImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-trunchi"));
            crotchImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-crotch"));
            mana1SusImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-mana1sus"));
            mana1JosImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-mana1jos"));
            mana2SusImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-mana2sus"));
            mana2JosImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-mana2jos"));
            picior1SusImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-picior1sus"));
            picior1JosImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-picior1jos"));
            picior2SusImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-picior2sus"));
            picior2JosImage = new Image(
                    ResourceManager.getInstance().pack1Atlas.findRegion("smecher-bucati/smecher-picior2jos"));

            // Offsets are in unscaled group space, with the trunk left at (0,0). The head is
            // centred on the trunk and sunk 15 px into its top: a 60 px trunk and a 40 px head
            // give x = 30 - 20 = 10.
            capImage.setPosition(trunchiImage.getWidth() / 2 - capImage.getWidth() / 2, trunchiImage.getHeight() - 15);
            // The crotch starts 5 px left of the trunk's centre line and overlaps the trunk bottom
            // by 15 px. Its 3x horizontal stretch is applied about the origin set further down,
            // its top centre.
            crotchImage.setPosition(trunchiImage.getWidth() / 2 - 5, -crotchImage.getHeight() + 15);
            crotchImage.setScaleX(3);
            // The first upper arm ends 15 px inside the trunk's left edge, with its top 10 px
            // below the trunk top. The forearm is placed from the upper arm's size so the two meet
            // at the elbow.
            mana1SusImage.setPosition(15 - mana1SusImage.getWidth(),
                    trunchiImage.getHeight() - 10 - mana1SusImage.getHeight());
            mana1JosImage.setPosition(40 - mana1SusImage.getWidth() + 3 - mana1JosImage.getWidth(),
                    trunchiImage.getHeight() - mana1SusImage.getHeight() - mana1JosImage.getHeight());
            // The second upper arm starts 17 px inside the trunk's right edge and 5 px below its
            // top. Its forearm hangs below it with a 7 px overlap.
            mana2SusImage.setPosition(trunchiImage.getWidth() - 17,
                    trunchiImage.getHeight() - 5 - mana2SusImage.getHeight());
            mana2JosImage.setPosition(trunchiImage.getWidth() + 13 - mana2JosImage.getWidth(),
                    trunchiImage.getHeight() + 7 - mana2SusImage.getHeight() - mana2JosImage.getHeight());
            // The thighs sit either side of the trunk's centre line and overlap the trunk by 15
            // px. Each shin's top lies 15 px above its thigh's bottom, so knee and thigh overlap.
            picior1SusImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth() + 5,
                    -picior1SusImage.getHeight() + 15);
            picior1JosImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth(),
                    -picior1SusImage.getHeight() + 30 - picior1JosImage.getHeight());
            picior2SusImage.setPosition(trunchiImage.getWidth() / 2, -picior2SusImage.getHeight() + 15);
            picior2JosImage.setPosition(trunchiImage.getWidth() / 2 - 5,
                    -picior2SusImage.getHeight() + 30 - picior2JosImage.getHeight());

            // These origins are the pivots for the rotations in animate() and animateShoot(). The
            // head and trunk turn about their bottom centre.
            capImage.setOrigin(capImage.getWidth() / 2, 0);
            trunchiImage.setOrigin(trunchiImage.getWidth() / 2, 0);
            // Forearms pivot on their top-right corner, the elbow end.
            mana1JosImage.setOrigin(mana1JosImage.getWidth(), mana1JosImage.getHeight());
            mana2JosImage.setOrigin(mana2JosImage.getWidth(), mana2JosImage.getHeight());
            // Shins pivot on their top-left corner, at the knee.
            picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
            picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
            // The crotch pivots at its top centre, where it meets the trunk.
            crotchImage.setOrigin(crotchImage.getWidth() / 2, crotchImage.getHeight());

            // Both torso groups pivot at the trunk's bottom centre, so the 0 to 5 degree sway
            // tilts the upper body from the waist.
            upperBody = new Group();
            upperBody.setOrigin(trunchiImage.getWidth() / 2, 0);

            upperBodyBack = new Group();
            upperBodyBack.setOrigin(trunchiImage.getWidth() / 2, 0);
            // mana1Sus is placed inside upperBodyBack, which is added before the legs. scene2d
            // therefore draws it first, and the first arm appears behind the body.
            mana1Sus = new Mana1Sus();
            upperBodyBack.addActor(mana1Sus);
            addActor(upperBodyBack);
            // Children draw in insertion order: back arm, first leg, crotch, second leg, then the
            // torso group with the head, trunk and front arm on top.
            picior1Sus = new Picior1Sus();
            addActor(picior1Sus);
            addActor(crotchImage);
            picior2Sus = new Picior2Sus();
            addActor(picior2Sus);
            upperBody.addActor(capImage);
            upperBody.addActor(trunchiImage);
            mana2Sus = new Mana2Sus();
            upperBody.addActor(mana2Sus);
            addActor(upperBody);

            // The idle loop is queued now; its actions advance once the group is on a stage and
            // being acted.
            animate();

            // Scaling is applied last and affects the whole group, so every offset above stays in
            // unscaled pixels. No origin is set on this group, so scaling happens about the
            // trunk's bottom-left corner.
            this.setScale(scaleX, scaleY);

            // The task only calls animate(). libGDX runs Timer tasks on the application thread, so
            // animate() does not run concurrently with act().
            task = new Timer.Task() {

                @Override
                public void run() {
                    animate();
                }
            };

            // creez obiectul fizic
            BodyDef bodyDef = new BodyDef();
            // Dynamic, so the world's gravity and contacts move it; the group follows the body,
            // not the other way round.
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            body = GameScene.world.createBody(bodyDef);
            FixtureDef fixtureDef = new FixtureDef();
            PolygonShape dynamicBox = new PolygonShape();
            // setAsBox takes half-extents, so the player's box is 0.4 by 2.1 world units, centred
            // on the body position.
            dynamicBox.setAsBox(0.20f, 1.05f);
            fixtureDef.shape = dynamicBox;
            // Density 10 gives the box a mass of 10 * 0.4 * 2.1 = 8.4. Friction 1 is the high end
            // of the usual range.
            fixtureDef.density = 10;
            fixtureDef.friction = 1;
            body.createFixture(fixtureDef);
            // The user data is the outer Smecher, not the group, so code that inspects this body
            // gets the player object.
            body.setUserData(Smecher.this);

            // Box2D copies the shape into the fixture, so the temporary shape's native memory can
            // be freed at once.
            dynamicBox.dispose();
            // Blochez rotatia obiectului
            body.setFixedRotation(true);
            // Creez perete
            BodyDef wallBodyDef = new BodyDef();
            // Kinematic: it moves only through the transform act() gives it, never by gravity or
            // impacts.
            wallBodyDef.type = BodyDef.BodyType.KinematicBody;
            wall = GameScene.world.createBody(wallBodyDef);
            FixtureDef wallFixtureDef = new FixtureDef();
            PolygonShape wallBox = new PolygonShape();
            // Half-extents 0.22 by 1.03 give a 0.44 by 2.06 box, slightly wider and shorter than
            // the player box. With schela, the second call replaces the first and halves the width
            // to 0.22.
            wallBox.setAsBox(0.22f, 1.03f);
            if(schela){
                wallBox.setAsBox(0.11f, 1.03f);
            }
            wallFixtureDef.shape = wallBox;
            wallFixtureDef.density = 10;
            wallFixtureDef.friction = 1;
            wall.createFixture(wallFixtureDef);
            // The string tag lets code reading user data tell this body apart from the player
            // body, which carries a Smecher.
            wall.setUserData("wall");
            wallBox.dispose();
            wall.setFixedRotation(true);

            // setez valori pentru rigidbody

            float flip=0;
            // Same offsets as act(), inverted, converting stage pixels to world units; the scale
            // was just set to +0.65, so flip stays 0 here. Example: pX 373 and pY 225 give (373 -
            // 400 + 27, 225 - 240 + 15) = (0, 0), the world origin.
            if(getScaleX()<0){
                flip=55;
            }
            // The angle is 0 and stays 0, because the body's rotation is fixed.
            body.setTransform(
                    (getX() - flip - 400 + 27) / GameScene.ratioPhysics,
                    (getY() - 240 + 15) / GameScene.ratioPhysics, 0);

        }

        public Cursor getCursor() {
            return cursor;
        }

        /**
         * Adding the cursor makes it the last child, so it draws above every body part and is
         * scaled and flipped with the group.
         */
        public void addCursor() {
            this.addActor(cursor);
        }

        /**
         * Only detaches the cursor; the same instance stays referenced, so addCursor() can show it
         * again.
         */
        public void removeCursor() {
            this.removeActor(cursor);
        }

        /**
         * Animarea continuă a obiectului
         */
        public void animate() {
            // Clearing first stops the kick sequences and any earlier loops. Without it, each call
            // would stack another set of endless loops on every piece.
            this.clearAllActions();

            //picior sus secvential
            MoveToAction moveToAction1 = new MoveToAction();
            MoveToAction moveToAction2 = new MoveToAction();
            moveToAction1.setDuration(1);
            moveToAction2.setDuration(1);
            // MoveTo targets are absolute in the parent's space. picior1Sus is never repositioned,
            // so its x is 0, and this loop moves the leg between y 3 and y 0, one second each way.
            moveToAction1.setPosition(picior1Sus.getX(), 3);
            moveToAction2.setPosition(picior1Sus.getX(), 0);

            // The sequence runs the two moves back to back, and the FOREVER count restarts it
            // endlessly, giving a 2 s up-and-down cycle.
            SequenceAction sequence = new SequenceAction(moveToAction1, moveToAction2);
            RepeatAction repeatAction = new RepeatAction();
            repeatAction.setCount(RepeatAction.FOREVER);
            repeatAction.setAction(sequence);
            picior1Sus.addAction(repeatAction);

            //picior sus secvential
            MoveToAction moveToAction11 = new MoveToAction();
            MoveToAction moveToAction21 = new MoveToAction();
            moveToAction11.setDuration(1);
            moveToAction21.setDuration(1);
            // The x target is read from picior1Sus, which equals picior2Sus's x because neither
            // limb group is moved. The second leg therefore bobs in step with the first.
            moveToAction11.setPosition(picior1Sus.getX(), 3);
            moveToAction21.setPosition(picior1Sus.getX(), 0);

            SequenceAction sequence1 = new SequenceAction(moveToAction11, moveToAction21);
            RepeatAction repeatAction1 = new RepeatAction();
            repeatAction1.setCount(RepeatAction.FOREVER);
            repeatAction1.setAction(sequence1);
            picior2Sus.addAction(repeatAction1);

            //cap secvential
            RotateToAction rotateToAction1 = new RotateToAction();
            RotateToAction rotateToAction2 = new RotateToAction();
            rotateToAction1.setDuration(1);
            // RotateTo heads to an absolute angle from wherever the piece is. The first pass
            // starts from the current tilt, such as one left over from a kick, and then swings
            // between -3 and 3 degrees on a 2 s period.
            rotateToAction1.setRotation(-3);
            rotateToAction2.setDuration(1);
            rotateToAction2.setRotation(3);

            SequenceAction sequence2 = new SequenceAction(rotateToAction1, rotateToAction2);
            RepeatAction repeatAction2 = new RepeatAction();
            repeatAction2.setAction(sequence2);
            repeatAction2.setCount(RepeatAction.FOREVER);
            capImage.addAction(repeatAction2);


            //mana1sus secvential
            RotateToAction rotateToAction11 = new RotateToAction();
            RotateToAction rotateToAction21 = new RotateToAction();
            rotateToAction11.setDuration(1);
            rotateToAction11.setRotation(2);
            rotateToAction21.setDuration(1);
            rotateToAction21.setRotation(-2);

            SequenceAction sequence3 = new SequenceAction(rotateToAction11, rotateToAction21);
            RepeatAction repeatAction3 = new RepeatAction();
            repeatAction3.setAction(sequence3);
            repeatAction3.setCount(RepeatAction.FOREVER);
            mana1Sus.addAction(repeatAction3);

            //mana1jos secvential
            RotateToAction rotateToAction12 = new RotateToAction();
            RotateToAction rotateToAction22 = new RotateToAction();
            rotateToAction12.setDuration(1);
            rotateToAction12.setRotation(2);
            rotateToAction22.setDuration(1);
            rotateToAction22.setRotation(-2);

            SequenceAction sequence4 = new SequenceAction(rotateToAction12, rotateToAction22);
            RepeatAction repeatAction4 = new RepeatAction();
            repeatAction4.setAction(sequence4);
            repeatAction4.setCount(RepeatAction.FOREVER);
            mana1JosImage.addAction(repeatAction4);

            //mana2sus secvential
            RotateToAction rotateToAction13 = new RotateToAction();
            RotateToAction rotateToAction23 = new RotateToAction();
            rotateToAction13.setDuration(1);
            rotateToAction13.setRotation(2);
            rotateToAction23.setDuration(1);
            rotateToAction23.setRotation(-2);

            SequenceAction sequence5 = new SequenceAction(rotateToAction13, rotateToAction23);
            RepeatAction repeatAction5 = new RepeatAction();
            repeatAction5.setAction(sequence5);
            repeatAction5.setCount(RepeatAction.FOREVER);
            mana2Sus.addAction(repeatAction5);

            //mana2jos secvential
            RotateToAction rotateToAction14 = new RotateToAction();
            RotateToAction rotateToAction24 = new RotateToAction();
            rotateToAction14.setDuration(1);
            rotateToAction14.setRotation(2);
            rotateToAction24.setDuration(1);
            rotateToAction24.setRotation(-2);

            SequenceAction sequence6 = new SequenceAction(rotateToAction14, rotateToAction24);
            RepeatAction repeatAction6 = new RepeatAction();
            repeatAction6.setAction(sequence6);
            repeatAction6.setCount(RepeatAction.FOREVER);
            mana2JosImage.addAction(repeatAction6);

            //picior1sus secvential
            RotateToAction rotateToAction15 = new RotateToAction();
            RotateToAction rotateToAction25 = new RotateToAction();
            rotateToAction15.setDuration(1);
            rotateToAction15.setRotation(3);
            rotateToAction25.setDuration(1);
            rotateToAction25.setRotation(-3);

            SequenceAction sequence7 = new SequenceAction(rotateToAction15, rotateToAction25);
            RepeatAction repeatAction7 = new RepeatAction();
            repeatAction7.setAction(sequence7);
            repeatAction7.setCount(RepeatAction.FOREVER);
            // picior1Sus already carries the bob loop. scene2d runs both repeat actions side by
            // side, one changing position and this one rotation.
            picior1Sus.addAction(repeatAction7);

            //picior1jos secvential
            RotateToAction rotateToAction16 = new RotateToAction();
            RotateToAction rotateToAction26 = new RotateToAction();
            rotateToAction16.setDuration(1);
            // Shins swing -5 then 5 degrees about the knee while the thighs swing 3 then -3, so
            // the lower legs move against the thighs.
            rotateToAction16.setRotation(-5);
            rotateToAction26.setDuration(1);
            rotateToAction26.setRotation(5);

            SequenceAction sequence8 = new SequenceAction(rotateToAction16, rotateToAction26);
            RepeatAction repeatAction8 = new RepeatAction();
            repeatAction8.setAction(sequence8);
            repeatAction8.setCount(RepeatAction.FOREVER);
            picior1JosImage.addAction(repeatAction8);

            //picior2sus secvential
            RotateToAction rotateToAction17 = new RotateToAction();
            RotateToAction rotateToAction27 = new RotateToAction();
            rotateToAction17.setDuration(1);
            rotateToAction17.setRotation(3);
            rotateToAction27.setDuration(1);
            rotateToAction27.setRotation(-3);

            SequenceAction sequence9 = new SequenceAction(rotateToAction17, rotateToAction27);
            RepeatAction repeatAction9 = new RepeatAction();
            repeatAction9.setAction(sequence9);
            repeatAction9.setCount(RepeatAction.FOREVER);
            picior2Sus.addAction(repeatAction9);

            //picior2jos secvential
            RotateToAction rotateToAction18 = new RotateToAction();
            RotateToAction rotateToAction28 = new RotateToAction();
            rotateToAction18.setDuration(1);
            rotateToAction18.setRotation(-5);
            rotateToAction28.setDuration(1);
            rotateToAction28.setRotation(5);

            SequenceAction sequence10 = new SequenceAction(rotateToAction18, rotateToAction28);
            RepeatAction repeatAction10 = new RepeatAction();
            repeatAction10.setAction(sequence10);
            repeatAction10.setCount(RepeatAction.FOREVER);
            picior2JosImage.addAction(repeatAction10);

            //upperbody
            ParallelAction upperBodyParallelAction = new ParallelAction();

            RotateToAction rub = new RotateToAction();
            RotateToAction rub1 = new RotateToAction();
            rub.setDuration(1);
            rub1.setDuration(1);
            // The torso tilt goes to 0 and then to 5 degrees, 1 s each, a 2 s cycle.
            rub.setRotation(0);
            rub1.setRotation(5);

            SequenceAction sequenceRub = new SequenceAction(rub, rub1);
            RepeatAction repeatActionrub = new RepeatAction();
            repeatActionrub.setCount(RepeatAction.FOREVER);
            repeatActionrub.setAction(sequenceRub);
            upperBodyParallelAction.addAction(repeatActionrub);

            MoveToAction mub = new MoveToAction();
            MoveToAction mub1 = new MoveToAction();
            // Each bob step takes 2 s. Inside the ParallelAction, the 1 px rise and fall therefore
            // repeats every 4 s while the tilt repeats every 2 s. Neither child ends, so the
            // parallel action never finishes.
            mub.setDuration(2);
            mub1.setDuration(2);
            // trunchiImage is never repositioned, so this target x is 0: the group stays at x 0
            // while its y moves between 0 and 1.
            mub.setPosition(trunchiImage.getX(), 0);
            mub1.setPosition(trunchiImage.getX(), 1);

            SequenceAction sequenceMub = new SequenceAction(mub, mub1);
            RepeatAction repeatActionMub = new RepeatAction();
            repeatActionMub.setCount(RepeatAction.FOREVER);
            repeatActionMub.setAction(sequenceMub);

            upperBodyParallelAction.addAction(repeatActionMub);

            upperBody.addAction(upperBodyParallelAction);

            //upperbodyBack
            ParallelAction upperBodyBackParallelAction = new ParallelAction();

            // Timing and targets match upperBody exactly, so the back arm's group stays aligned
            // with the torso frame by frame.
            RotateToAction rubb = new RotateToAction();
            RotateToAction rubb1 = new RotateToAction();
            rubb.setDuration(1);
            rubb1.setDuration(1);
            rubb.setRotation(0);
            rubb1.setRotation(5);

            SequenceAction sequenceRubb = new SequenceAction(rubb, rubb1);
            RepeatAction repeatActionrubb = new RepeatAction();
            repeatActionrubb.setCount(RepeatAction.FOREVER);
            repeatActionrubb.setAction(sequenceRubb);
            upperBodyBackParallelAction.addAction(repeatActionrubb);

            MoveToAction mubb = new MoveToAction();
            MoveToAction mubb1 = new MoveToAction();
            mubb.setDuration(2);
            mubb1.setDuration(2);
            mubb.setPosition(trunchiImage.getX(), 0);
            mubb1.setPosition(trunchiImage.getX(), 1);

            SequenceAction sequenceMubb = new SequenceAction(mubb, mubb1);
            RepeatAction repeatActionMubb = new RepeatAction();
            repeatActionMubb.setCount(RepeatAction.FOREVER);
            repeatActionMubb.setAction(sequenceMubb);

            upperBodyBackParallelAction.addAction(repeatActionMubb);

            upperBodyBack.addAction(upperBodyBackParallelAction);

            //crotch
            RotateToAction rubb2 = new RotateToAction();
            // The crotch tilts with the torso's 0 to 5 degree rhythm about its top centre, but it
            // does not bob.
            RotateToAction rubb3 = new RotateToAction();
            rubb2.setDuration(1);
            rubb3.setDuration(1);
            rubb2.setRotation(0);
            rubb3.setRotation(5);

            SequenceAction sequenceRubb2 = new SequenceAction(rubb2, rubb3);
            RepeatAction repeatActionrubb2 = new RepeatAction();
            repeatActionrubb2.setCount(RepeatAction.FOREVER);
            repeatActionrubb2.setAction(sequenceRubb2);

            crotchImage.addAction(repeatActionrubb2);

        }

        /**
         * Replaces the idle loop with one-shot sequences, most lasting 0.3 s per step. None of
         * them repeat, so without the task scheduled below every piece would stay in its final
         * pose.
         */
        public void animateShoot(){
            clearAllActions();

            // The head tips to 30 degrees and back to 0.
            RotateToAction capAnimation1=new RotateToAction();
            capAnimation1.setDuration(.3f);
            capAnimation1.setRotation(30);
            RotateToAction capAnimation2=new RotateToAction();
            capAnimation2.setDuration(.3f);
            capAnimation2.setRotation(0);
            SequenceAction capAnimation=new SequenceAction(capAnimation1,capAnimation2);
            capImage.addAction(capAnimation);

            RotateToAction mana1SusAnimation1=new RotateToAction();
            mana1SusAnimation1.setDuration(.3f);
            mana1SusAnimation1.setRotation(30);
            RotateToAction mana1SusAnimation2=new RotateToAction();
            mana1SusAnimation2.setDuration(.3f);
            mana1SusAnimation2.setRotation(-20);
            SequenceAction mana1SusAnimation=new SequenceAction(mana1SusAnimation1,mana1SusAnimation2);
            mana1Sus.addAction(mana1SusAnimation);

            RotateToAction mana1JosAnimation1=new RotateToAction();
            mana1JosAnimation1.setDuration(.3f);
            mana1JosAnimation1.setRotation(70);
            RotateToAction mana1JosAnimation2=new RotateToAction();
            mana1JosAnimation2.setDuration(.3f);
            mana1JosAnimation2.setRotation(-20);
            SequenceAction mana1JosAnimation=new SequenceAction(mana1JosAnimation1,mana1JosAnimation2);
            mana1JosImage.addAction(mana1JosAnimation);

            RotateToAction mana2SusAnimation1=new RotateToAction();
            mana2SusAnimation1.setDuration(.3f);
            mana2SusAnimation1.setRotation(-60);
            RotateToAction mana2SusAnimation2=new RotateToAction();
            mana2SusAnimation2.setDuration(.3f);
            mana2SusAnimation2.setRotation(0);
            SequenceAction mana2SusAnimation=new SequenceAction(mana2SusAnimation1,mana2SusAnimation2);
            mana2Sus.addAction(mana2SusAnimation);

            RotateToAction mana2JosAnimation1=new RotateToAction();
            mana2JosAnimation1.setDuration(.3f);
            mana2JosAnimation1.setRotation(-30);
            RotateToAction mana2JosAnimation2=new RotateToAction();
            mana2JosAnimation2.setDuration(.3f);
            mana2JosAnimation2.setRotation(0);
            SequenceAction mana2JosAnimation=new SequenceAction(mana2JosAnimation1,mana2JosAnimation2);
            mana2JosImage.addAction(mana2JosAnimation);

            // The first thigh heads to -10 degrees and its shin to 5 degrees, both on slow 1 s
            // steps.
            RotateToAction picior1SusAnimation1=new RotateToAction();
            picior1SusAnimation1.setDuration(1);
            picior1SusAnimation1.setRotation(-10);
            RotateToAction picior1SusAnimation2=new RotateToAction();
            picior1SusAnimation2.setDuration(1);
            picior1SusAnimation2.setRotation(0);
            SequenceAction picior1SusAnimation=new SequenceAction(picior1SusAnimation1,picior1SusAnimation2);
            picior1Sus.addAction(picior1SusAnimation);

            RotateToAction picior1JosAnimation1=new RotateToAction();
            picior1JosAnimation1.setDuration(1);
            picior1JosAnimation1.setRotation(5);
            RotateToAction picior1JosAnimation2=new RotateToAction();
            picior1JosAnimation2.setDuration(1);
            picior1JosAnimation2.setRotation(0);
            SequenceAction picior1JosAnimation=new SequenceAction(picior1JosAnimation1,picior1JosAnimation2);
            picior1JosImage.addAction(picior1JosAnimation);

            // The second thigh turns to 30 and then to -40 degrees within 0.6 s, while its shin
            // heads toward 70 degrees about the knee over 1 s.
            RotateToAction picior2SusAnimation1=new RotateToAction();
            picior2SusAnimation1.setDuration(.3f);
            picior2SusAnimation1.setRotation(30);
            RotateToAction picior2SusAnimation2=new RotateToAction();
            picior2SusAnimation2.setDuration(.3f);
            picior2SusAnimation2.setRotation(-40);
            SequenceAction picior2SusAnimation=new SequenceAction(picior2SusAnimation1,picior2SusAnimation2);
            picior2Sus.addAction(picior2SusAnimation);

            RotateToAction picior2JosAnimation1=new RotateToAction();
            picior2JosAnimation1.setDuration(1);
            picior2JosAnimation1.setRotation(70);
            RotateToAction picior2JosAnimation2=new RotateToAction();
            picior2JosAnimation2.setDuration(1);
            picior2JosAnimation2.setRotation(-10);
            SequenceAction picior2JosAnimation=new SequenceAction(picior2JosAnimation1,picior2JosAnimation2);
            picior2JosImage.addAction(picior2JosAnimation);

            // Each torso layer gets a single pass: a tilt to 0 and then -2 degrees, plus a lift
            // from y 0 to y 1, each step 0.3 s. Both layers finish at 0.6 s and stay matched.
            ParallelAction upperBodyParallelAction = new ParallelAction();
            RotateToAction rub1 = new RotateToAction();
            RotateToAction rub2 = new RotateToAction();
            rub1.setDuration(.3f);
            rub2.setDuration(.3f);
            rub1.setRotation(0);
            rub2.setRotation(-2);

            SequenceAction sequenceRub = new SequenceAction(rub1, rub2);
            upperBodyParallelAction.addAction(sequenceRub);

            MoveToAction mub1 = new MoveToAction();
            MoveToAction mub2 = new MoveToAction();
            mub1.setDuration(.3f);
            mub2.setDuration(.3f);
            mub1.setPosition(trunchiImage.getX(), 0);
            mub2.setPosition(trunchiImage.getX(), 1);

            SequenceAction sequenceMub = new SequenceAction(mub1, mub2);

            upperBodyParallelAction.addAction(sequenceMub);

            upperBody.addAction(upperBodyParallelAction);

            ParallelAction upperBodyBackParallelAction = new ParallelAction();
            RotateToAction rubb1 = new RotateToAction();
            RotateToAction rubb2 = new RotateToAction();
            rubb1.setDuration(.3f);
            rubb2.setDuration(.3f);
            rubb1.setRotation(0);
            rubb2.setRotation(-2);

            SequenceAction sequenceRubb = new SequenceAction(rubb1, rubb2);

            upperBodyBackParallelAction.addAction(sequenceRubb);

            MoveToAction mubb1 = new MoveToAction();
            MoveToAction mubb2 = new MoveToAction();
            mubb1.setDuration(.3f);
            mubb2.setDuration(.3f);
            mubb1.setPosition(trunchiImage.getX(), 0);
            mubb2.setPosition(trunchiImage.getX(), 1);

            SequenceAction sequenceMubb = new SequenceAction(mubb1, mubb2);

            upperBodyBackParallelAction.addAction(sequenceMubb);
            upperBodyBack.addAction(upperBodyBackParallelAction);

            // animate() runs 0.7 s from now and clears every action, so only the first 0.7 s of
            // the shot plays. The 0.3 s swings finish, while the 1 s leg rotations are cut off
            // partway. The libGDX Timer will not schedule a task that is still pending, so it is
            // cancelled first: a kick again before the task has run restarts the 0.7 s.
            task.cancel();
            Timer.schedule(task,.7f);
        }

        /**
         * Clears the twelve animated pieces but not the SmecherGroup's own actions. Current angles
         * and positions stay where they are, and the next RotateTo or MoveTo starts from there.
         */
        public void clearAllActions(){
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
         * Must run while the group is on a stage. getStage() is read before removal because
         * scene2d sets a removed actor's stage to null. Box2D does not allow destroying bodies
         * while the world is stepping.
         */
        public void explosion() {
            this.getStage().getRoot().removeActor(this);
            // Both bodies are destroyed, so the wall does not remain in the world. Once off the
            // stage, the group no longer receives the act() calls that would read these bodies.
            GameScene.world.destroyBody(body);
            GameScene.world.destroyBody(wall);
        }

        public Body getBody() {
            return body;
        }

        /**
         * flip is meant to be 1 or -1. A value of -1 gives scaleX -0.65 and mirrors the drawing
         * about the group's x origin, while 0 would collapse it to zero width. Unlike
         * setFlipInGame(), this leaves the position alone.
         */
        public void setFlip(int flip) {
            this.setScaleX(scaleX * flip);
        }

        /**
         * Mirrors the group and shifts x by 55 px against the flip's sign: flip -1 moves x from
         * 300 to 355. act() recomputes x from the body on its next call and adds 50 while the
         * scale is negative.
         */
        public void setFlipInGame(int flip) {
            this.setScaleX(scaleX * flip);

            if (flip < 0)
                this.setX(this.getX() + 55);
            else
                this.setX(this.getX() - 55);
        }


        /**
         * Physics drives the sprite: the position is taken from the body each frame, so
         * setPosition calls elsewhere only last until the next act().
         */
        @Override
        public void act(float delta) {
            float flip = 0;

            // With a negative scaleX, the drawing extends to the left of the group's x, so 50 px
            // is added to keep it over the body.
            if (getScaleX() < 0)
                flip = 50;
            // Inverse of the constructor's mapping: body position (0, 0) gives stage (373, 225)
            // unmirrored, or (423, 225) mirrored.
            this.setPosition(body.getPosition().x * GameScene.ratioPhysics + 400 + flip - 27,
                    body.getPosition().y * GameScene.ratioPhysics + 240 - 15);
            // setTransform moves the kinematic wall straight onto the body's centre with angle 0,
            // rather than moving it through a velocity.
            wall.setTransform(body.getPosition(), 0);

            // Runs the scene2d actions on this group and its children, which animates every body
            // part.
            super.act(delta);
        }

        /**
         * Unit for the first arm, pivoting at the upper arm's top-right corner. The forearm is
         * added first, so it draws under the upper arm.
         */
        public class Mana1Sus extends Group {

            public Mana1Sus() {
                setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(),
                        mana1SusImage.getY() + mana1SusImage.getHeight());
                addActor(mana1JosImage);
                addActor(mana1SusImage);
            }
        }

        /**
         * Unit for the second arm, pivoting at the upper arm's top-left corner, the end that
         * overlaps the trunk.
         */
        public class Mana2Sus extends Group {

            public Mana2Sus() {
                setOrigin(mana2SusImage.getX(), mana2SusImage.getY() + mana2SusImage.getHeight());
                addActor(mana2JosImage);
                addActor(mana2SusImage);
            }
        }

        /**
         * Unit for the first leg, pivoting at the thigh's top centre, with the shin drawn under
         * the thigh.
         */
        public class Picior1Sus extends Group {

            public Picior1Sus() {
                setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth() / 2,
                        picior1SusImage.getY() + picior1SusImage.getHeight());
                addActor(picior1JosImage);
                addActor(picior1SusImage);
            }
        }

        /**
         * Same structure as Picior1Sus. It is added after the crotch in SmecherGroup, so this leg
         * draws in front of the crotch.
         */
        public class Picior2Sus extends Group {

            public Picior2Sus() {
                setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth() / 2,
                        picior2SusImage.getY() + picior2SusImage.getHeight());
                addActor(picior2JosImage);
                addActor(picior2SusImage);
            }
        }
    }
}
