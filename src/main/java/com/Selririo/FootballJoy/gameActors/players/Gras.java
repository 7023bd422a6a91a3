/*
 * Builds an animated player figure from atlas pieces and ties it to a Box2D body: a scene2d group
 * of head, torso, two-part arms and two-part legs that sways in an endless idle loop. The Gras
 * constructor builds the nested GrasGroup, puts it on the stage and hands its dynamic body to the
 * Fotbalist base. GrasGroup turns its start position from stage pixels into a body position once.
 * From then on each act() reads the body back and moves both itself and a kinematic companion body
 * tagged "wall" to match, so physics owns the position. animate() starts the idle loops,
 * clearAllActions() stops them, and explosion() removes the figure and destroys both bodies.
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

public class Gras extends Fotbalist {

    /**
     * Created once in the constructor and never replaced; it owns the visuals and both Box2D
     * bodies.
     */
    private GrasGroup grasGroup;

    /**
     * Order matters here. The group must exist before its body can be passed to the base class,
     * and GameScene.world must already exist because the group creates its bodies in its own
     * constructor. pX and pY are stage pixels, and schela narrows the companion wall body.
     */
    public Gras(float pX, float pY, Stage stage, Type type, boolean schela) {
        super(type);
        grasGroup = new GrasGroup(pX, pY, schela);
        stage.addActor(grasGroup);
        super.setBody(grasGroup.getBody());
    }

    public GrasGroup getGroup() {
        return grasGroup;
    }


    /**
     * Non-static inner class, so the body's user data can point at the enclosing Gras. All images
     * and limb groups share one coordinate frame whose origin is the torso image's bottom-left
     * corner, since the torso is never moved.
     */
    public class GrasGroup extends Group {
        /**
         * Uniform scale for the whole figure, so every pixel offset inside it is drawn at 0.6
         * size; a 15 px overlap shows as 9 px.
         */
        private float scaleX = 0.6f, scaleY = 0.6f;
        private Image capImage, trunchiImage, crotchImage, mana1SusImage, mana1JosImage, mana2SusImage, mana2JosImage,
                picior1SusImage, picior1JosImage, picior2SusImage, picior2JosImage;
        /**
         * upperBody holds the head, torso and front arm. upperBodyBack holds only the back arm, so
         * that arm can be drawn behind the legs yet sway with the same motion.
         */
        private Group upperBody,upperBodyBack;
        private Mana2Sus mana2Sus;
        private Picior2Sus picior2Sus;
        private Picior1Sus picior1Sus;
        private Mana1Sus mana1Sus;
        private Timer.Task task;
        /**
         * Dynamic body moved by physics; act() copies its position onto this group.
         */
        private Body body;
        /**
         * Kinematic twin that act() snaps to the dynamic body every frame; being kinematic, it is
         * not moved by gravity or contacts.
         */
        private Body wall;

        public GrasGroup(float pX, float pY, boolean schela) {
            super();
            this.setPosition(pX, pY);
            // Regions come from the shared atlas held by ResourceManager, which must be loaded
            // before any player is built.
            capImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-bucati/" +
                    "gras-cap"));
            trunchiImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-bucati/" +
                    "gras-trunchi"));
            crotchImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-crotch"));
            mana1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-mana1sus"));
            mana1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-mana1jos"));
            mana2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-mana2sus"));
            mana2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-mana2jos"));
            picior1SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-picior1sus"));
            picior1JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-picior1jos"));
            picior2SusImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-picior2sus"));
            picior2JosImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("gras-" +
                    "bucati/gras-picior2jos"));
            // The head is centred on the torso and sits 15 px below its top edge, so the two
            // overlap. For example, a 100 px wide torso and a 40 px wide head put the head at x =
            // 30.
            capImage.setPosition(trunchiImage.getWidth() / 2 - capImage.getWidth() / 2,
                    trunchiImage.getHeight() - 15);
            crotchImage.setPosition(trunchiImage.getWidth() / 2 - 17, -crotchImage.getHeight() + 15);
            // The upper arms hang from 15 px below the torso top. The front one ends 20 px right
            // of the torso's left edge, and the back one starts 22 px left of its right edge. The
            // lower arms overlap their upper arms by 8 px (front) and 10 px (back), so the elbows
            // show no gap.
            mana1SusImage.setPosition(20 - mana1SusImage.getWidth(), trunchiImage.getHeight() - 15 -
                    mana1SusImage.getHeight());
            mana1JosImage.setPosition(50 - mana1SusImage.getWidth() - 5 - mana1JosImage.getWidth(), trunchiImage.getHeight()
                    - mana1SusImage.getHeight() - 7 - mana1JosImage.getHeight());
            mana2SusImage.setPosition(trunchiImage.getWidth() - 22, trunchiImage.getHeight() - 15 -
                    mana2SusImage.getHeight());
            mana2JosImage.setPosition(trunchiImage.getWidth() + 35 - mana2JosImage.getWidth(), trunchiImage.getHeight()
                    - 5 - mana2SusImage.getHeight() - mana2JosImage.getHeight());
            // Both upper legs reach 15 px up into the torso, and each lower leg overlaps its upper
            // leg by 10 px at the knee.
            picior1SusImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth() + 5,
                    -picior1SusImage.getHeight() + 15);
            picior1JosImage.setPosition(trunchiImage.getWidth() / 2 - picior1SusImage.getWidth() - 12,
                    -picior1SusImage.getHeight() + 15 + 10 - picior1JosImage.getHeight());
            picior2SusImage.setPosition(trunchiImage.getWidth() / 2, -picior2SusImage.getHeight() + 15);
            picior2JosImage.setPosition(trunchiImage.getWidth() / 2 + 10, -picior2SusImage.getHeight() + 15 + 10 -
            picior2JosImage.getHeight());

            // These origins are the pivots for the rotations in animate(). The head turns about
            // its bottom centre, and each lower arm and leg turns about its top-left corner.
            capImage.setOrigin(capImage.getWidth() / 2, 0);
            trunchiImage.setOrigin(trunchiImage.getWidth() / 2, 0);
            mana1JosImage.setOrigin(0, mana1JosImage.getHeight());
            mana2JosImage.setOrigin(0, mana2JosImage.getHeight());
            picior1JosImage.setOrigin(0, picior1JosImage.getHeight());
            picior2JosImage.setOrigin(0, picior2JosImage.getHeight());
            crotchImage.setOrigin(crotchImage.getWidth() / 2, crotchImage.getHeight());

            // Both upper-body groups pivot at the torso's bottom centre, so their sway tilts from
            // the waist.
            upperBody = new Group();
            upperBody.setOrigin(trunchiImage.getWidth() / 2, 0);
            upperBodyBack = new Group();
            upperBodyBack.setOrigin(trunchiImage.getWidth() / 2, 0);
            // Children draw in the order they are added: back arm, back leg, crotch, front leg,
            // then head, torso and front arm on top, so the torso covers the head's lowest 15 px.
            // The limb groups read image positions in their constructors, so they must be built
            // after the layout above.
            mana2Sus = new Mana2Sus();
                upperBodyBack.addActor(mana2Sus);
            this.addActor(upperBodyBack);
            picior2Sus = new Picior2Sus();
                this.addActor(picior2Sus);
                this.addActor(crotchImage);
            picior1Sus = new Picior1Sus();
                this.addActor(picior1Sus);
                upperBody.addActor(capImage);
                upperBody.addActor(trunchiImage);
            mana1Sus = new Mana1Sus();
                upperBody.addActor(mana1Sus);
            this.addActor(upperBody);

            // Needs every limb group already created, because it adds actions to them.
            animate();
            this.setScale(scaleX, scaleY);
            task = new Timer.Task() {
                @Override
                public void run() {
                    animate();
                }
            };

            // setAsBox takes half-extents, so this box is 0.4 by 1.9 world units. Fixed rotation
            // keeps the angle at 0, so act() needs only the position.
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            body = GameScene.world.createBody(bodyDef);
            FixtureDef fixtureDef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.2f, 0.95f);
            fixtureDef.shape = shape;
            fixtureDef.density = 10.0f;
            fixtureDef.friction = 1.0f;
            body.createFixture(fixtureDef);
            // User data is the enclosing Gras, so code holding this Body or its fixtures can get
            // the player back.
            body.setUserData(Gras.this);
            // Box2D copies the shape into the fixture, so the native shape can be freed right
            // away.
            shape.dispose();
            body.setFixedRotation(true);

            // By default the box is slightly wider (half-width 0.22) and slightly shorter (0.93)
            // than the dynamic one. With schela, the second setAsBox replaces it with half-width
            // 0.11. Density has no effect on a kinematic body.
            BodyDef bodyDef1 = new BodyDef();
            bodyDef1.type = BodyDef.BodyType.KinematicBody;
            wall = GameScene.world.createBody(bodyDef1);
            fixtureDef = new FixtureDef();
            shape = new PolygonShape();
            shape.setAsBox(0.22f, 0.93f);
            if(schela)
                shape.setAsBox(0.11f, 0.93f);
            fixtureDef.shape = shape;
            fixtureDef.density = 10.0f;
            fixtureDef.friction = 1.0f;
            wall.createFixture(fixtureDef);
            // A plain string tag rather than the player, so user-data checks can tell this body
            // from the dynamic one.
            wall.setUserData("wall");
            shape.dispose();
            wall.setFixedRotation(true);

            // screen pixels to world meters (100 px per meter, origin at screen centre)
            float newX = 0f;
            if(getScaleX() < 0)
                newX = 100f;
            // Example: pX = 400, pY = 240 gives a body at (50, 15) / ratioPhysics. act() adds back
            // 400 - 26 and 240 - 15, so y comes back exactly, while an unflipped figure is drawn
            // 24 px right of pX.
            body.setTransform((getX() - newX - 400f + 50f) / GameScene.ratioPhysics, (getY() - 240f + 15f) / GameScene.ratioPhysics, 0f);

        }

        /**
         * Clears first so repeated calls do not stack loops on the same actors. Each
         * RotateToAction targets an absolute angle. A +2 then -2 loop with 1 s legs first turns
         * 0→2, then swings 2→-2→2, which is 4 degrees per second after the first leg.
         */
        public void animate() {
            this.clearAllActions();

                MoveToAction moveToAction1 = new MoveToAction();
                MoveToAction moveToAction2 = new MoveToAction();
                moveToAction1.setDuration(1);
                moveToAction2.setDuration(1);
                // The leg groups are never given a position, so this x target is 0 and the loop
                // only bobs y between 3 and 0, one second each way.
                moveToAction1.setPosition(picior1Sus.getX(), 3);
                moveToAction2.setPosition(picior1Sus.getX(), 0);
                SequenceAction sequenceAction = new SequenceAction(moveToAction1, moveToAction2);
            RepeatAction repeatAction = new RepeatAction();
                repeatAction.setCount(RepeatAction.FOREVER);
                repeatAction.setAction(sequenceAction);
            picior1Sus.addAction(repeatAction);

            MoveToAction moveToAction3 = new MoveToAction();
            MoveToAction moveToAction4 = new MoveToAction();
            moveToAction3.setDuration(1);
            moveToAction4.setDuration(1);
            // Same 0–3 px bob for the back leg, in phase with the front leg because both loops
            // start in the same frame.
            moveToAction3.setPosition(picior1Sus.getX(), 3);
            moveToAction4.setPosition(picior1Sus.getX(), 0);
            SequenceAction sequenceAction2 = new SequenceAction(moveToAction3, moveToAction4);
            RepeatAction repeatAction2 = new RepeatAction();
            repeatAction2.setCount(RepeatAction.FOREVER);
            repeatAction2.setAction(sequenceAction2);
            picior2Sus.addAction(repeatAction2);

            // The head rocks ±2 degrees about its bottom centre.
            RotateToAction rotateToAction1 = new RotateToAction();
                rotateToAction1.setDuration(1);
                rotateToAction1.setRotation(2);
                RotateToAction rotateToAction2 = new RotateToAction();
                rotateToAction2.setDuration(1);
                rotateToAction2.setRotation(-2);
                SequenceAction sequenceAction3 = new SequenceAction(rotateToAction1, rotateToAction2);
            RepeatAction repeatAction3 = new RepeatAction();
                repeatAction3.setAction(sequenceAction3);
                repeatAction3.setCount(RepeatAction.FOREVER);
            capImage.addAction(repeatAction3);

            // The front arm group turns ±1 degree about the top-right corner of its upper-arm
            // image.
            RotateToAction rotateToAction3 = new RotateToAction();
            rotateToAction3.setDuration(1);
            rotateToAction3.setRotation(1);
            RotateToAction rotateToAction4 = new RotateToAction();
            rotateToAction4.setDuration(1);
            rotateToAction4.setRotation(-1);
            SequenceAction sequenceAction4 = new SequenceAction(rotateToAction3, rotateToAction4);
            RepeatAction repeatAction4 = new RepeatAction();
            repeatAction4.setAction(sequenceAction4);
            repeatAction4.setCount(RepeatAction.FOREVER);
            mana1Sus.addAction(repeatAction4);

            // This turn nests inside mana1Sus and runs in phase with it, so the lower arm's
            // on-screen angle reaches ±3 degrees.
            RotateToAction rotateToAction5 = new RotateToAction();
                rotateToAction5.setDuration(1);
                rotateToAction5.setRotation(2);
                RotateToAction rotateToAction6 = new RotateToAction();
                rotateToAction6.setDuration(1);
                rotateToAction6.setRotation(-2);
                SequenceAction sequenceAction5 = new SequenceAction(rotateToAction5, rotateToAction6);
            RepeatAction repeatAction5 = new RepeatAction();
                repeatAction5.setAction(sequenceAction5);
                repeatAction5.setCount(RepeatAction.FOREVER);
            mana1JosImage.addAction(repeatAction5);

            // The back arm runs in the opposite phase to the front arm. Its lower part turns ∓2 on
            // top of the ∓1 below, again adding up to ±3.
            RotateToAction rotateToAction7 = new RotateToAction();
            rotateToAction7.setDuration(1);
            rotateToAction7.setRotation(-1);
            RotateToAction rotateToAction8 = new RotateToAction();
            rotateToAction8.setDuration(1);
            rotateToAction8.setRotation(1);
            SequenceAction sequenceAction6 = new SequenceAction(rotateToAction7, rotateToAction8);
            RepeatAction repeatAction6= new RepeatAction();
            repeatAction6.setAction(sequenceAction6);
            repeatAction6.setCount(RepeatAction.FOREVER);
            mana2Sus.addAction(repeatAction6);

            RotateToAction rotateToAction9 = new RotateToAction();
            rotateToAction9.setDuration(1);
            rotateToAction9.setRotation(-2);
            RotateToAction rotateToAction10 = new RotateToAction();
            rotateToAction10.setDuration(1);
            rotateToAction10.setRotation(2);
            SequenceAction sequenceAction7 = new SequenceAction(rotateToAction9, rotateToAction10);
            RepeatAction repeatAction7 = new RepeatAction();
            repeatAction7.setAction(sequenceAction7);
            repeatAction7.setCount(RepeatAction.FOREVER);
            mana2JosImage.addAction(repeatAction7);

            // A second action on picior1Sus. A group runs all its actions each frame, so this sway
            // runs alongside the bob added above.
            RotateToAction rotateToAction11 = new RotateToAction();
            rotateToAction11.setDuration(1);
            rotateToAction11.setRotation(1);
            RotateToAction rotateToAction12 = new RotateToAction();
            rotateToAction12.setDuration(1);
            rotateToAction12.setRotation(-1);
            SequenceAction sequenceAction8 = new SequenceAction(rotateToAction11, rotateToAction12);
            RepeatAction repeatAction8 = new RepeatAction();
            repeatAction8.setAction(sequenceAction8);
            repeatAction8.setCount(RepeatAction.FOREVER);
            picior1Sus.addAction(repeatAction8);

            // The lower front leg turns opposite to its upper leg, so nested angles cancel and its
            // on-screen angle stays 0 while the knee moves.
            RotateToAction rotateToAction13 = new RotateToAction();
            rotateToAction13.setDuration(1);
            rotateToAction13.setRotation(-1);
            RotateToAction rotateToAction14 = new RotateToAction();
            rotateToAction14.setDuration(1);
            rotateToAction14.setRotation(1);
            SequenceAction sequenceAction9 = new SequenceAction(rotateToAction13, rotateToAction14);
            RepeatAction repeatAction9 = new RepeatAction();
            repeatAction9.setAction(sequenceAction9);
            repeatAction9.setCount(RepeatAction.FOREVER);
            picior1JosImage.addAction(repeatAction9);

            // The back leg sways opposite to the front leg, and its lower part again cancels the
            // upper part's angle.
            RotateToAction rotateToAction15 = new RotateToAction();
            rotateToAction15.setDuration(1);
            rotateToAction15.setRotation(-1);
            RotateToAction rotateToAction16 = new RotateToAction();
            rotateToAction16.setDuration(1);
            rotateToAction16.setRotation(1);
            SequenceAction sequenceAction10 = new SequenceAction(rotateToAction15, rotateToAction16);
            RepeatAction repeatAction10 = new RepeatAction();
            repeatAction10.setAction(sequenceAction10);
            repeatAction10.setCount(RepeatAction.FOREVER);
            picior2Sus.addAction(repeatAction10);

            RotateToAction rotateToAction17 = new RotateToAction();
            rotateToAction17.setDuration(1);
            rotateToAction17.setRotation(1);
            RotateToAction rotateToAction18 = new RotateToAction();
            rotateToAction18.setDuration(1);
            rotateToAction18.setRotation(-1);
            SequenceAction sequenceAction11 = new SequenceAction(rotateToAction17, rotateToAction18);
            RepeatAction repeatAction11 = new RepeatAction();
            repeatAction11.setAction(sequenceAction11);
            repeatAction11.setCount(RepeatAction.FOREVER);
            picior2JosImage.addAction(repeatAction11);

            // The torso tilts ±1 degree on a 2 s cycle while bobbing between y = 0 and 1 on a 4 s
            // cycle. The x target is the torso's x, which is 0. The parallel action never ends
            // because both children repeat forever.
            ParallelAction parallelAction = new ParallelAction();
                RotateToAction rotateToAction19 = new RotateToAction();
                RotateToAction rotateToAction20 = new RotateToAction();
                rotateToAction19.setDuration(1);
                rotateToAction20.setDuration(1);
                rotateToAction19.setRotation(1);
                rotateToAction20.setRotation(-1);
                SequenceAction sequenceAction12 = new SequenceAction(rotateToAction19, rotateToAction20);
                RepeatAction repeatAction12 = new RepeatAction();
                repeatAction12.setCount(RepeatAction.FOREVER);
                repeatAction12.setAction(sequenceAction12);
            parallelAction.addAction(repeatAction12);
                MoveToAction moveToAction5 = new MoveToAction();
                MoveToAction moveToAction6 = new MoveToAction();
                moveToAction5.setDuration(2);
                moveToAction6.setDuration(2);
                moveToAction5.setPosition(trunchiImage.getX(), 0);
                moveToAction6.setPosition(trunchiImage.getX(), 1);
                SequenceAction sequenceAction13 = new SequenceAction(moveToAction5, moveToAction6);
                RepeatAction repeatAction13 = new RepeatAction();
                repeatAction13.setCount(RepeatAction.FOREVER);
                repeatAction13.setAction(sequenceAction13);
            parallelAction.addAction(repeatAction13);
            upperBody.addAction(parallelAction);

            // Same loop for the back-arm group, started in the same frame, so it tilts and bobs in
            // step with upperBody.
            ParallelAction parallelAction2 = new ParallelAction();
            RotateToAction rotateToAction21 = new RotateToAction();
            RotateToAction rotateToAction22 = new RotateToAction();
            rotateToAction21.setDuration(1);
            rotateToAction22.setDuration(1);
            rotateToAction21.setRotation(1);
            rotateToAction22.setRotation(-1);
            SequenceAction sequenceAction14 = new SequenceAction(rotateToAction21, rotateToAction22);
            RepeatAction repeatAction14 = new RepeatAction();
            repeatAction14.setCount(RepeatAction.FOREVER);
            repeatAction14.setAction(sequenceAction14);
            parallelAction2.addAction(repeatAction14);
            MoveToAction moveToAction7 = new MoveToAction();
            MoveToAction moveToAction8 = new MoveToAction();
            moveToAction7.setDuration(2);
            moveToAction8.setDuration(2);
            moveToAction7.setPosition(trunchiImage.getX(), 0);
            moveToAction8.setPosition(trunchiImage.getX(), 1);
            SequenceAction sequenceAction15 = new SequenceAction(moveToAction7, moveToAction8);
            RepeatAction repeatAction15 = new RepeatAction();
            repeatAction15.setCount(RepeatAction.FOREVER);
            repeatAction15.setAction(sequenceAction15);
            parallelAction2.addAction(repeatAction15);
            upperBodyBack.addAction(parallelAction2);
        }

        /**
         * Covers every actor that animate() adds actions to, including both actions on each leg
         * group. The group's own actions are left alone. Rotations and offsets stay wherever the
         * loops left them.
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
         * Assumes the group is a direct child of the stage root, as the Gras constructor arranges.
         * Call it once and outside World.step: Box2D forbids destroying bodies while the world is
         * locked, and afterwards the group has no stage. Once removed, act() no longer runs, so
         * the destroyed bodies are not read again.
         */
        public void explosion() {
            this.getStage().getRoot().removeActor(this);
            GameScene.world.destroyBody(body);
            GameScene.world.destroyBody(wall);
        }

        public Body getBody() {
            return body;
        }

        /**
         * flip is a factor. -1 mirrors the figure about its x = 0 origin, 1 leaves it unchanged,
         * and -1 twice restores it. The bodies are not touched; act() adds 50 px to x while scaleX
         * is negative.
         */
        public void setFlip(int flip) {
            setScaleX(getScaleX() * flip);
        }

        /**
         * Example with body at (1, 0.5) and unflipped scale: x = ratioPhysics + 374 and y = 0.5 ×
         * ratioPhysics + 225. The wall is snapped with angle 0, which matches because the dynamic
         * body has fixed rotation. Repositioning happens before super.act, so this frame's actions
         * run on the updated position.
         */
        @Override
        public void act(float delta) {
            // follow the physics body, converting world meters back to screen pixels
            float newX = 0f;
            if(getScaleX() < 0)
                newX = 50f;
            setPosition(body.getPosition().x * GameScene.ratioPhysics + 400f + newX - 26, body.getPosition().y * GameScene.ratioPhysics + 240f - 15f);
            wall.setTransform(body.getPosition(), 0);

            super.act(delta);
        }

        /**
         * The pivot is the top-right corner of the front upper-arm image. The lower arm is added
         * first so the upper arm draws over the elbow. The group stays at (0,0), so its children
         * keep their torso-frame positions.
         */
        public class Mana1Sus extends Group {
            public Mana1Sus(){
                this.setOrigin(mana1SusImage.getX() + mana1SusImage.getWidth(), mana1SusImage.getY() + mana1SusImage.getHeight());
                addActor(mana1JosImage);
                addActor(mana1SusImage);
            }

        }

        /**
         * The back arm pivots at the top-left corner of its upper-arm image.
         */
        public class Mana2Sus extends Group {
            public Mana2Sus(){
                this.setOrigin(mana2SusImage.getX(), mana2SusImage.getY() + mana2SusImage.getHeight());
                addActor(mana2JosImage);
                addActor(mana2SusImage);
            }
        }

        /**
         * The front leg pivots at the top centre of its upper-leg image. The lower leg is added
         * first so the upper leg covers the knee.
         */
        public class Picior1Sus extends Group {
            public Picior1Sus(){
                this.setOrigin(picior1SusImage.getX() + picior1SusImage.getWidth() / 2,
                        picior1SusImage.getY() + picior1SusImage.getHeight());
                addActor(picior1JosImage);
                addActor(picior1SusImage);
            }
        }

        /**
         * The back leg pivots at the top centre of its upper-leg image, with the same layering as
         * the front leg.
         */
        public class Picior2Sus extends Group {
            public Picior2Sus(){
                this.setOrigin(picior2SusImage.getX() + picior2SusImage.getWidth() / 2,
                        picior2SusImage.getY() + picior2SusImage.getHeight());
                addActor(picior2JosImage);
                addActor(picior2SusImage);
            }
        }
    }
}
