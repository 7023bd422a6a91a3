/*
 * Builds an animated stick-figure player from separate atlas images on a scene2d stage and ties it
 * to Box2D bodies in GameScene.world. Maldini creates a MaldiniGroup, adds it to the stage, and
 * hands the group's dynamic body to Fotbalist. The group nests the limb images in sub-groups,
 * starts looping idle animations on them, and creates a dynamic body plus a kinematic body tagged
 * "wall". On each frame, act copies the dynamic body's position into pixel coordinates for the
 * group and moves the wall onto it before running the actions. explosion takes the figure off the
 * stage and destroys both bodies.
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
 * A Fotbalist whose physics body and on-screen figure both come from one MaldiniGroup.
 */
public class Maldini extends Fotbalist {

    /**
     * Holds the figure and both bodies. The Fotbalist body set in the constructor belongs to this
     * group.
     */
    private MaldiniGroup maldiniGroup;

    /**
     * super(type) must run first, so the group is built afterwards and its body is then passed up.
     * The body only exists once MaldiniGroup's constructor has created it. schela selects the
     * thinner wall fixture.
     */
    public Maldini(float pX, float pY, Stage stage, Type type, boolean schela) {
        super(type);
        maldiniGroup = new MaldiniGroup(pX, pY, schela);
        stage.addActor(maldiniGroup);
        // The group's constructor has already placed this body at the position derived from pX and
        // pY.
        super.setBody(maldiniGroup.getBody());

    }

    public MaldiniGroup getGroup() {
        return maldiniGroup;
    }

    /**
     * Composite actor whose children are drawn in the order they were added. It keeps itself
     * aligned with the dynamic body in act, and its limb groups rotate about pivots set from the
     * image bounds.
     */
    public class MaldiniGroup extends Group {
        /**
         * Applied once in the constructor. act later checks the sign of the x scale to tell
         * whether the figure is mirrored.
         */
        private float scaleX = 0.6f;
        private float scaleY = 0.6f;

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
         * upperBody holds head, torso and front arm. upperBodyBack holds only the back arm. Both
         * sway with the same looping actions so the two arms stay in step.
         */
        private Group upperBody;
        private Group upperBodyBack;

        private Mana2Sus mana2Sus;
        private Picior2Sus picior2Sus;
        private Picior1Sus picior1Sus;
        private Mana1Sus mana1Sus;

        /**
         * Calls animate when run, so scheduling it restarts every idle loop from scratch.
         */
        private com.badlogic.gdx.utils.Timer.Task task;

        /**
         * The dynamic body drives the figure's position. wall is a kinematic body that is snapped
         * onto it every frame in act.
         */
        private Body body;
        private Body wall;

        /**
         * Positions all child images relative to the torso image, which stays at (0,0) inside the
         * group. It then sets pivots, adds children in back-to-front order, starts the animations
         * and creates the bodies. animate must not run before every limb group exists, because
         * clearAllActions touches all of them.
         */
        public MaldiniGroup(float pX, float pY, boolean schela) {
            this.setPosition(pX, pY);

            capImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-cap"));
            trunchiImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-trunchi"));
            crotchImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-crotch"));
            mana1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-mana1sus"));
            mana1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-mana1jos"));
            mana2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-mana2sus"));
            mana2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-mana2jos"));
            picior1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-picior1sus"));
            picior1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-picior1jos"));
            picior2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-picior2sus"));
            picior2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("maldini-bucati/maldini-picior2jos"));


            // The head is centred on the torso, so a 100-wide torso with a 40-wide head gives x =
            // 30. Its bottom edge sits 15 px below the torso top, which makes the two overlap.
            capImage.setPosition(trunchiImage.getWidth() / 2 - capImage.getWidth() / 2, trunchiImage.getHeight() - 15);
            // The crotch's top edge lands 15 px above the torso bottom, and its left edge is 17 px
            // left of the torso centre.
            crotchImage.setPosition(trunchiImage.getWidth() / 2 - 17, -crotchImage.getHeight() + 15);

            // The front upper arm's right edge is at x = 20, and its top edge is 30 px below the
            // torso top.
            mana1SusImage.setPosition(20 - mana1SusImage.getWidth(), trunchiImage.getHeight() - 30 - mana1SusImage.getHeight());
            // This simplifies to 118 minus both arm widths, so the forearm's right edge is 98 px
            // right of the upper arm's left edge. Its top edge is 15 px above the upper arm's
            // bottom edge.
            mana1JosImage.setPosition((50 - mana1SusImage.getWidth()) + 68 - mana1JosImage.getWidth(), trunchiImage.getHeight() - mana1SusImage.getHeight() - 15 - mana1JosImage.getHeight());

            // The back upper arm starts 22 px inside the torso's right edge, and its top edge is
            // 25 px below the torso top.
            mana2SusImage.setPosition(trunchiImage.getWidth() - 22, trunchiImage.getHeight() - 25 - mana2SusImage.getHeight());
            // The back forearm's right edge is at torso width + 78. Its top edge is 35 px above
            // the back upper arm's bottom edge.
            mana2JosImage.setPosition((trunchiImage.getWidth() + 78) - mana2JosImage.getWidth(), (trunchiImage.getHeight() - mana2SusImage.getHeight()) + 10 - mana2JosImage.getHeight());

            // The front thigh's right edge is 10 px right of the torso centre, and its top edge is
            // 5 px above the torso bottom.
            picior1SusImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth() + 10, -picior1SusImage.getHeight() + 5);
            picior1JosImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth() + 5, (-picior1SusImage.getHeight() + 17) - picior1JosImage.getHeight());

            // The back thigh starts 5 px right of the torso centre, and its top edge is 15 px
            // above the torso bottom. Its shin top is 13 px above the thigh bottom.
            picior2SusImage.setPosition(trunchiImage.getWidth() / 2 + 5, -picior2SusImage.getHeight() + 15);
            picior2JosImage.setPosition(trunchiImage.getWidth() / 2 + 5, (-picior2SusImage.getHeight() + 28) - picior2JosImage.getHeight());

            // Rotation pivots: the head turns about its bottom centre (neck). The torso turns
            // about its bottom centre.
            capImage.setOrigin(capImage.getWidth() / 2, 0);
            trunchiImage.setOrigin(trunchiImage.getWidth() / 2, 0);
            // Forearms and shins pivot at their top-left corner, so they swing from the elbow or
            // knee end.
            mana1JosImage.setOrigin(0, mana1JosImage.getHeight());
            mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
            picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
            picior2JosImage.setOrigin(0, picior2JosImage.getHeight());

            // The crotch rotates about its top centre, where it meets the torso.
            crotchImage.setOrigin(crotchImage.getWidth() / 2, crotchImage.getHeight());

            // Both upper-body groups pivot at the torso's bottom centre, so they lean from the
            // hips together.
            upperBody = new Group();
            upperBody.setOrigin(trunchiImage.getWidth() / 2, 0);

            upperBodyBack = new Group();
            upperBodyBack.setOrigin(trunchiImage.getWidth() / 2, 0);

            // Children are added back to front: back arm, back leg, crotch, front leg, then the
            // front upper body drawn last on top.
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

            // Starts the idle loops before scaling. Scaling the whole group does not change the
            // children's local positions that animate reads.
            animate();
            setScale(scaleX, scaleY);

            // Not scheduled here. Whoever schedules it gets a full animation reset through
            // animate.
            task = new Timer.Task() {
                @Override
                public void run() {
                    animate();
                }
            };

            // The dynamic body is a 0.4 by 2 box in world units (half-extents 0.2 and 1). Fixed
            // rotation keeps it upright regardless of contacts.
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            body = GameScene.world.createBody(bodyDef);

            FixtureDef fixtureDef = new FixtureDef();
            PolygonShape shape = new PolygonShape();

            shape.setAsBox(0.2f, 1f);
            fixtureDef.shape = shape;
            fixtureDef.density = 10f;
            fixtureDef.friction = 1f;
            body.createFixture(fixtureDef);
            // Stores the outer Maldini, not the group, so code reading the body's user data gets
            // the player object.
            body.setUserData(Maldini.this);
            shape.dispose();
            body.setFixedRotation(true);

            // The kinematic wall is not moved by forces. act copies the dynamic body's position
            // into it every frame, so it travels with the player.
            BodyDef bodyDef1 = new BodyDef();
            bodyDef1.type = BodyDef.BodyType.KinematicBody;
            wall = GameScene.world.createBody(bodyDef1);

            FixtureDef fixtureDef1 = new FixtureDef();
            PolygonShape shape1 = new PolygonShape();

            // Half-extents 0.22 by 0.98, slightly wider and shorter than the player box. With
            // schela the second setAsBox replaces the first, giving half-width 0.11.
            shape1.setAsBox(0.22f, 0.98f);
            if (schela) shape1.setAsBox(0.11f, 0.98f);
            fixtureDef1.shape = shape1;
            fixtureDef1.density = 10f;
            fixtureDef1.friction = 1f;
            wall.createFixture(fixtureDef1);
            // The string tag lets contact code tell the wall apart from the player body, which
            // carries the Maldini object.
            wall.setUserData("wall");
            shape1.dispose();
            wall.setFixedRotation(true);

            // Here the scale was just set to a positive 0.6, so flipX stays 0 unless the x scale
            // is negative.
            float flipX = 0f;
            if (this.getScaleX() < 0) flipX = 90f;
            // Converts pixels to world units around an offset of (400, 240). For example, pX 355
            // and pY 225 map to (0, 0) whatever ratioPhysics is: 355 - 400 + 45 = 0 and 225 - 240
            // + 15 = 0.
            body.setTransform(((this.getX() - flipX - 400 + 45) / GameScene.ratioPhysics), (this.getY() - 240 + 15) / GameScene.ratioPhysics, 0);

        }


        /**
         * Restarts every idle loop. Clearing first stops repeated calls from stacking a second set
         * of forever-repeating actions on the same actors. Actions on one actor run side by side,
         * so a limb can bob and rotate at once.
         */
        public void animate() {
            clearAllActions();
            MoveToAction moveToAction1 = new MoveToAction();
            MoveToAction moveToAction2 = new MoveToAction();
            moveToAction1.setDuration(1f);
            moveToAction2.setDuration(1f);
            // Each leg group bobs between y = 3 and y = 0 at a fixed x over a 2 s cycle. Both leg
            // groups use picior1Sus's current x.
            moveToAction1.setPosition(picior1Sus.getX(), 3f);
            moveToAction2.setPosition(picior1Sus.getX(), 0f);


            SequenceAction sequenceAction1 = new SequenceAction(moveToAction1, moveToAction2);

            RepeatAction repeatAction1 = new RepeatAction();
            // FOREVER keeps the loop running until clearAllActions or actor removal.
            repeatAction1.setCount(RepeatAction.FOREVER);
            repeatAction1.setAction(sequenceAction1);

            picior1Sus.addAction(repeatAction1);

            MoveToAction moveToAction11 = new MoveToAction();
            MoveToAction moveToAction21 = new MoveToAction();
            moveToAction11.setDuration(1f);
            moveToAction21.setDuration(1f);
            moveToAction11.setPosition(picior1Sus.getX(), 3f);
            moveToAction21.setPosition(picior1Sus.getX(), 0f);


            SequenceAction sequenceAction11 = new SequenceAction(moveToAction11, moveToAction21);

            RepeatAction repeatAction11 = new RepeatAction();
            repeatAction11.setCount(RepeatAction.FOREVER);
            repeatAction11.setAction(sequenceAction11);

            picior2Sus.addAction(repeatAction11);


            //cap

            RotateToAction rotateToAction1 = new RotateToAction();
            // Each RotateToAction turns from the current angle to the target over 1 s. A pair
            // gives a 2 s back-and-forth, here with the head between 3 and -3 degrees.
            rotateToAction1.setDuration(1f);
            rotateToAction1.setRotation(3f);
            RotateToAction rotateToAction2 = new RotateToAction();
            rotateToAction2.setDuration(1f);
            rotateToAction2.setRotation(-3f);

            SequenceAction sequenceAction2 = new SequenceAction(rotateToAction1, rotateToAction2);

            RepeatAction repeatAction2 = new RepeatAction();
            repeatAction2.setAction(sequenceAction2);
            repeatAction2.setCount(RepeatAction.FOREVER);

            capImage.addAction(repeatAction2);


            // The front arm swings between 2 and -2 degrees about the shoulder pivot set in
            // Mana1Sus. The forearm adds its own swing of 5 to -5 degrees about the elbow.
            RotateToAction rotateToAction11 = new RotateToAction();
            rotateToAction11.setDuration(1f);
            rotateToAction11.setRotation(2f);
            RotateToAction rotateToAction21 = new RotateToAction();
            rotateToAction21.setDuration(1f);
            rotateToAction21.setRotation(-2f);

            SequenceAction sequenceAction3 = new SequenceAction(rotateToAction11, rotateToAction21);

            RepeatAction repeatAction3 = new RepeatAction();
            repeatAction3.setAction(sequenceAction3);
            repeatAction3.setCount(RepeatAction.FOREVER);

            mana1Sus.addAction(repeatAction3);

            RotateToAction rotateToAction12 = new RotateToAction();
            rotateToAction12.setDuration(1f);
            rotateToAction12.setRotation(5f);
            RotateToAction rotateToAction22 = new RotateToAction();
            rotateToAction22.setDuration(1f);
            rotateToAction22.setRotation(-5f);

            SequenceAction sequenceAction4 = new SequenceAction(rotateToAction12, rotateToAction22);

            RepeatAction repeatAction4 = new RepeatAction();
            repeatAction4.setAction(sequenceAction4);
            repeatAction4.setCount(RepeatAction.FOREVER);

            mana1JosImage.addAction(repeatAction4);

            // The back arm repeats the front arm's 2 to -2 degree and 5 to -5 degree swings,
            // starting at the same moment, so both arms move in step.
            RotateToAction rotateToAction13 = new RotateToAction();
            rotateToAction13.setDuration(1f);
            rotateToAction13.setRotation(2f);
            RotateToAction rotateToAction23 = new RotateToAction();
            rotateToAction23.setDuration(1f);
            rotateToAction23.setRotation(-2f);

            SequenceAction sequenceAction5 = new SequenceAction(rotateToAction13, rotateToAction23);

            RepeatAction repeatAction5 = new RepeatAction();
            repeatAction5.setAction(sequenceAction5);
            repeatAction5.setCount(RepeatAction.FOREVER);

            mana2Sus.addAction(repeatAction5);

            RotateToAction rotateToAction14 = new RotateToAction();
            rotateToAction14.setDuration(1f);
            rotateToAction14.setRotation(5f);
            RotateToAction rotateToAction24 = new RotateToAction();
            rotateToAction24.setDuration(1f);
            rotateToAction24.setRotation(-5f);

            SequenceAction sequenceAction6 = new SequenceAction(rotateToAction14, rotateToAction24);

            RepeatAction repeatAction6 = new RepeatAction();
            repeatAction6.setAction(sequenceAction6);
            repeatAction6.setCount(RepeatAction.FOREVER);

            mana2JosImage.addAction(repeatAction6);

            // The thigh rotates between 3 and -6 degrees on the same 2 s cycle as its vertical
            // bob, so the two stay in phase. The shin counter-rotates between -10 and 4 degrees.
            RotateToAction rotateToAction15 = new RotateToAction();
            rotateToAction15.setDuration(1f);
            rotateToAction15.setRotation(3f);
            RotateToAction rotateToAction25 = new RotateToAction();
            rotateToAction25.setDuration(1f);
            rotateToAction25.setRotation(-6f);

            SequenceAction sequenceAction7 = new SequenceAction(rotateToAction15, rotateToAction25);

            RepeatAction repeatAction7 = new RepeatAction();
            repeatAction7.setAction(sequenceAction7);
            repeatAction7.setCount(RepeatAction.FOREVER);

            picior1Sus.addAction(repeatAction7);

            RotateToAction rotateToAction16 = new RotateToAction();
            rotateToAction16.setDuration(1f);
            rotateToAction16.setRotation(-10f);
            RotateToAction rotateToAction26 = new RotateToAction();
            rotateToAction26.setDuration(1f);
            rotateToAction26.setRotation(4f);

            SequenceAction sequenceAction8 = new SequenceAction(rotateToAction16, rotateToAction26);

            RepeatAction repeatAction8 = new RepeatAction();
            repeatAction8.setAction(sequenceAction8);
            repeatAction8.setCount(RepeatAction.FOREVER);

            picior1JosImage.addAction(repeatAction8);

            // The back leg repeats the front leg's rotations exactly, so the legs move together
            // rather than alternately.
            RotateToAction rotateToAction17 = new RotateToAction();
            rotateToAction17.setDuration(1f);
            rotateToAction17.setRotation(3f);
            RotateToAction rotateToAction27 = new RotateToAction();
            rotateToAction27.setDuration(1f);
            rotateToAction27.setRotation(-6f);

            SequenceAction sequenceAction9 = new SequenceAction(rotateToAction17, rotateToAction27);

            RepeatAction repeatAction9 = new RepeatAction();
            repeatAction9.setAction(sequenceAction9);
            repeatAction9.setCount(RepeatAction.FOREVER);

            picior2Sus.addAction(repeatAction9);

            RotateToAction rotateToAction18 = new RotateToAction();
            rotateToAction18.setDuration(1f);
            rotateToAction18.setRotation(-10f);
            RotateToAction rotateToAction28 = new RotateToAction();
            rotateToAction28.setDuration(1f);
            rotateToAction28.setRotation(4f);

            SequenceAction sequenceAction10 = new SequenceAction(rotateToAction18, rotateToAction28);

            RepeatAction repeatAction10 = new RepeatAction();
            repeatAction10.setAction(sequenceAction10);
            repeatAction10.setCount(RepeatAction.FOREVER);

            picior2JosImage.addAction(repeatAction10);

            // The upper body leans between 0 and 5 degrees on a 2 s cycle while rising between y =
            // 0 and y = 1 on a 4 s cycle. The ParallelAction runs both loops at once. Starting at
            // rotation 0, the first 1 s step holds still.
            ParallelAction parallelAction = new ParallelAction();
            RotateToAction rotateToAction19 = new RotateToAction();
            RotateToAction rotateToAction29 = new RotateToAction();
            rotateToAction19.setDuration(1f);
            rotateToAction29.setDuration(1f);
            rotateToAction19.setRotation(0f);
            rotateToAction29.setRotation(5f);

            SequenceAction sequenceAction16 = new SequenceAction(rotateToAction19, rotateToAction29);

            RepeatAction repeatAction16 = new RepeatAction();
            repeatAction16.setCount(RepeatAction.FOREVER);
            repeatAction16.setAction(sequenceAction16);

            parallelAction.addAction(repeatAction16);

            MoveToAction moveToAction12 = new MoveToAction();
            MoveToAction moveToAction22 = new MoveToAction();
            moveToAction12.setDuration(2f);
            moveToAction22.setDuration(2f);
            // Holds x at the torso image's x, which the constructor leaves at 0, the same as the
            // group's own x.
            moveToAction12.setPosition(trunchiImage.getX(), 0f);
            moveToAction22.setPosition(trunchiImage.getX(), 1f);


            SequenceAction sequenceAction12 = new SequenceAction(moveToAction12, moveToAction22);

            RepeatAction repeatAction12 = new RepeatAction();
            repeatAction12.setCount(RepeatAction.FOREVER);
            repeatAction12.setAction(sequenceAction12);

            parallelAction.addAction(repeatAction12);

            upperBody.addAction(parallelAction);

            // A copy of the upper-body loops for the back-arm group, so it keeps the same lean and
            // rise as the front.
            ParallelAction parallelAction1 = new ParallelAction();
            RotateToAction rotateToAction110 = new RotateToAction();
            RotateToAction rotateToAction210 = new RotateToAction();
            rotateToAction110.setDuration(1f);
            rotateToAction210.setDuration(1f);
            rotateToAction110.setRotation(0f);
            rotateToAction210.setRotation(5f);

            SequenceAction sequenceAction13 = new SequenceAction(rotateToAction110, rotateToAction210);

            RepeatAction repeatAction13 = new RepeatAction();
            repeatAction13.setCount(RepeatAction.FOREVER);
            repeatAction13.setAction(sequenceAction13);

            parallelAction1.addAction(repeatAction13);

            MoveToAction moveToAction13 = new MoveToAction();
            MoveToAction moveToAction23 = new MoveToAction();
            moveToAction13.setDuration(2f);
            moveToAction23.setDuration(2f);
            moveToAction13.setPosition(trunchiImage.getX(), 0f);
            moveToAction23.setPosition(trunchiImage.getX(), 1f);


            SequenceAction sequenceAction14 = new SequenceAction(moveToAction13, moveToAction23);

            RepeatAction repeatAction14 = new RepeatAction();
            repeatAction14.setCount(RepeatAction.FOREVER);
            repeatAction14.setAction(sequenceAction14);

            parallelAction1.addAction(repeatAction14);

            upperBodyBack.addAction(parallelAction1);


            // The crotch tilts between 0 and 5 degrees on the same 2 s cycle as the upper-body
            // lean.
            RotateToAction rotateToAction111 = new RotateToAction();
            RotateToAction rotateToAction211 = new RotateToAction();
            rotateToAction111.setDuration(1f);
            rotateToAction211.setDuration(1f);
            rotateToAction111.setRotation(0f);
            rotateToAction211.setRotation(5f);

            SequenceAction sequenceAction15 = new SequenceAction(rotateToAction111, rotateToAction211);

            RepeatAction repeatAction15 = new RepeatAction();
            repeatAction15.setCount(RepeatAction.FOREVER);
            repeatAction15.setAction(sequenceAction15);

            crotchImage.addAction(repeatAction15);


        }

        /**
         * Clears exactly the twelve actors that animate gives loops to. Actions on the
         * MaldiniGroup itself are left alone.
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
         * The group must still be on a stage, because getStage returns null once it has been
         * removed. Box2D locks the world during a step and its callbacks, so bodies must not be
         * destroyed inside one. Each body can only be destroyed once.
         */
        public void explosion() {
            // Removing the actor first stops the stage from calling act, which would otherwise
            // read the destroyed body.
            this.getStage().getRoot().removeActor(this);
            GameScene.world.destroyBody(body);
            GameScene.world.destroyBody(wall);

        }

        public Body getBody() {
            return body;
        }

        /**
         * Multiplies the current x scale: -1 mirrors the figure (0.6 becomes -0.6, which triggers
         * the flip offset in act), 1 leaves it unchanged, and 0 collapses it to zero width.
         */
        public void setFlip(int flip) {
            this.setScaleX(this.getScaleX() * flip);
        }

        /**
         * Runs once per stage frame. It converts the body's world position back to pixels, aligns
         * the wall, then lets the actions animate.
         */
        @Override
        public void act(float delta) {
            float flipX = 0f;
            // When mirrored, the figure shifts 65 px right, because a negative x scale draws it to
            // the left of its position.
            if (this.getScaleX() < 0) flipX = 65f;
            // A body at (0, 0) puts the group at (368, 225) unflipped, from 400 - 32 and 240 - 15,
            // or at (433, 225) when flipped.
            this.setPosition((body.getPosition().x * GameScene.ratioPhysics) + 400 + flipX - 32, (body.getPosition().y * GameScene.ratioPhysics) + 240 - 15);

            // Moves the kinematic wall onto the dynamic body's centre every frame, with angle 0,
            // before the next physics step.
            wall.setTransform(body.getPosition(), 0);

            // Calling super last runs this frame's actions after the position is set, including
            // those of the child limbs.
            super.act(delta);
        }

        /**
         * Front-arm group. Its pivot is the upper arm's top-right corner, so the whole arm,
         * forearm included, swings from the shoulder. The images keep their torso-relative
         * positions because this group sits at (0,0).
         */
        public class Mana1Sus extends Group {
            public Mana1Sus() {
                setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(), mana1SusImage.getY() + mana1SusImage.getHeight());

                // The forearm is added before the upper arm so the upper arm draws over the elbow
                // overlap.
                addActor(mana1JosImage);
                addActor(mana1SusImage);


            }


        }

        /**
         * Back-arm group. It pivots at the upper arm's top-left corner, and again the forearm is
         * drawn beneath the upper arm.
         */
        public class Mana2Sus extends Group {
            public Mana2Sus() {
                setOrigin(mana2SusImage.getX(), mana2SusImage.getY() + mana2SusImage.getHeight());

                addActor(mana2JosImage);
                addActor(mana2SusImage);

            }
        }

        /**
         * Front-leg group. It pivots at the thigh's top centre (hip), and the shin is added first
         * so the thigh covers the knee overlap.
         */
        public class Picior1Sus extends Group {
            public Picior1Sus() {
                setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth() / 2, picior1SusImage.getY() + picior1SusImage.getHeight());

                addActor(picior1JosImage);
                addActor(picior1SusImage);

            }
        }

        /**
         * Back-leg group. Its hip pivot and draw order match the front leg, using the back thigh's
         * bounds.
         */
        public class Picior2Sus extends Group {
            public Picior2Sus() {

                setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth() / 2, picior2SusImage.getY() + picior2SusImage.getHeight());

                addActor(picior2JosImage);
                addActor(picior2SusImage);

            }
        }
    }


}
