/*
 * Builds a player whose picture is a hierarchy of body-part images with looping scene2d
 * animations, driven by a dynamic Box2D body. The constructor creates the inner ColonelGroup, adds
 * it to the stage, then hands its body to the Fotbalist base. ColonelGroup also owns a static
 * "wall" body. On every act call it copies the dynamic body's position to the group and moves the
 * wall to the same spot. explosion removes the actor and destroys both bodies, after which neither
 * body may be used.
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

public class Colonel extends Fotbalist {
    private ColonelGroup colonelGroup;

    /**
     * setBody has to follow the group's creation, because the dynamic body only exists once
     * ColonelGroup has built it.
     */
    public Colonel(float x, float y, Stage stage, Type type,boolean schela) {
        super(type);
        colonelGroup = new ColonelGroup(x, y,schela);
        stage.addActor(colonelGroup);
        super.setBody(colonelGroup.getBody());
    }

    public ColonelGroup getGroup() {
        return colonelGroup;
    }

    /**
     * The class is an inner, non-static class, so Colonel.this is reachable and can serve as the
     * body's user data. Its own inner leg classes reach its image fields the same way.
     */
    public class ColonelGroup extends Group {
        /**
         * The base scale is kept in fields so setFlipInGame can derive an absolute mirrored scale
         * from it.
         */
        private float scaleX=0.65f;
        private float scaleY=0.65f;
        private Image capImage,trunchiImage,crotchImage,mainiImage;
        private Image picior1SusImage,picior1JosImage;
        private Image picior2SusImage,picior2JosImage;
        private Group upperBody,upperBodyBack;
        private Picior2Sus picior2Sus;
        private Picior1Sus picior1Sus;
        private Timer.Task task;
        private Body body,wall;

        public ColonelGroup(float x, float y,boolean schela) {
            this.setPosition(x,y);
            // Each region name is joined into one atlas path, such as
            // "colonel-bucati/colonel-cap".
            capImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-cap"));
            trunchiImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-trunchi"));
            crotchImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-crotch"));
            mainiImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-maini"));
            picior1SusImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-picior1sus"));
            picior1JosImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-picior1jos"));
            picior2SusImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-picior2sus"));
            picior2JosImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("colonel" + "-bucati" + "/" + "colonel" + "-picior2jos"));

            // The parts are laid out relative to the trunk at (0,0). The head is centred on the
            // trunk and overlaps its top by 15 px. Example: a trunk 60 wide and a head 40 wide put
            // the head at x=10.
            capImage.setPosition(trunchiImage.getWidth()/2-capImage.getWidth()/2,trunchiImage.getHeight()-15);
            // The crotch starts at the trunk's centre line and tucks 12 px up under the trunk's
            // bottom edge.
            crotchImage.setPosition(trunchiImage.getWidth()/2,-crotchImage.getHeight()+12);
            mainiImage.setPosition(trunchiImage.getWidth()/2-mainiImage.getWidth()/2,trunchiImage.getHeight()-15-mainiImage.getHeight());

            // The first upper leg ends 5 px to the right of the trunk centre and overlaps the
            // trunk by 15 px. The lower leg below it overlaps the upper leg by another 15 px.
            picior1SusImage.setPosition(trunchiImage.getWidth()/2-picior1SusImage.getWidth()+5,-picior1SusImage.getHeight()+15);
            picior1JosImage.setPosition(trunchiImage.getWidth()/2-picior1SusImage.getWidth()+5,-picior1SusImage.getHeight()+15+15-picior1JosImage.getHeight());
            picior2SusImage.setPosition(trunchiImage.getWidth()/2,-picior2SusImage.getHeight()+15);
            picior2JosImage.setPosition(trunchiImage.getWidth()/2-5,-picior2SusImage.getHeight()+15+15-picior2JosImage.getHeight());

            // The origins are the joints the rotations turn about: the head turns at its bottom
            // centre, the hands and crotch at their top centre, and the lower legs at their
            // top-left knee.
            capImage.setOrigin(capImage.getWidth()/2,0);
            trunchiImage.setOrigin(trunchiImage.getWidth()/2,0);
            mainiImage.setOrigin(mainiImage.getWidth()/2,mainiImage.getHeight());
            picior1JosImage.setOrigin(0,picior1JosImage.getHeight());
            picior2JosImage.setOrigin(0,picior2JosImage.getHeight());
            crotchImage.setOrigin(crotchImage.getWidth()/2,crotchImage.getHeight());

            upperBody=new Group();
            upperBody.setOrigin(trunchiImage.getWidth()/2,0);

            upperBodyBack=new Group();
            upperBodyBack.setOrigin(trunchiImage.getWidth()/2,0);
            // The order in which children are added is the draw order, back to front: the back
            // upper body, the far leg, the crotch, the near leg, then the front upper body.
            this.addActor(upperBodyBack);

            picior2Sus=new Picior2Sus();
            this.addActor(picior2Sus);

            this.addActor(crotchImage);

            picior1Sus=new Picior1Sus();
            this.addActor(picior1Sus);


            upperBody.addActor(capImage);
            upperBody.addActor(trunchiImage);
            upperBody.addActor(mainiImage);
            this.addActor(upperBody);
            // animate reads the leg groups and images, so it must run after all of them are
            // created and attached.
            this.animate();
            setScale(scaleX,scaleY);
            // The task re-runs animate. Because animate clears every loop first, repeated runs
            // restart the animation instead of stacking copies.
            task = new Timer.Task() {
                @Override
                public void run() {
                    animate();
                }
            };

            // The body is created at the world origin and moved into place by setTransform at the
            // end of the constructor.
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            body = GameScene.world.createBody(bodyDef);
            FixtureDef fixtureDef = new FixtureDef();
            PolygonShape polygonShape = new PolygonShape();
            // Half-extents of 0.15 × 1 make a box 0.3 units wide and 2 units tall.
            polygonShape.setAsBox(0.15f,1f);
            fixtureDef.shape = polygonShape;
            fixtureDef.density = 10f;
            fixtureDef.friction = 1f;
            body.createFixture(fixtureDef);
            body.setUserData(Colonel.this);
            polygonShape.dispose();
            // Fixed rotation keeps the player upright whatever hits it.
            body.setFixedRotation(true);

            // static body that follows the player, narrower when on the scaffold
            BodyDef bodyDef1 = new BodyDef();
            bodyDef1.type = BodyDef.BodyType.StaticBody;
            wall = GameScene.world.createBody(bodyDef1);
            FixtureDef fixtureDef1 = new FixtureDef();
            PolygonShape polygonShape1 = new PolygonShape();
            // The default wall is slightly wider than the player box (0.17 against 0.15
            // half-width). The schela case calls setAsBox again, which overwrites this with a 0.08
            // half-width.
            polygonShape1.setAsBox(0.17f, 0.98f);
            if (schela){
                polygonShape1.setAsBox(0.08f, 0.98f);
            }
            fixtureDef1.shape = polygonShape1;
            fixtureDef1.density = 10f;
            fixtureDef1.friction = 1f;
            wall.createFixture(fixtureDef1);
            // The wall carries a string as user data rather than the player, so contact code can
            // tell the two bodies apart.
            wall.setUserData("wall");
            polygonShape1.dispose();
            wall.setFixedRotation(true);

            // setScale(0.65) has just run, so the scale is positive here and flipX stays 0.
            float flipX=0;
            if (getScaleX() < 0) {
                flipX = 70;
            }
            // Converts the group's screen position to world units. Example: x=500, y=300 gives
            // body (135, 75) / ratioPhysics.
            body.setTransform((getX() - flipX - 400 + 35) / GameScene.ratioPhysics, (getY() - 240 + 15) / GameScene.ratioPhysics, 0);
        }
        /**
         * Rebuilds every looping part animation. RotateToAction and MoveToAction aim at absolute
         * values, so each two-step sequence swings between its two targets. The first swing starts
         * from the part's current pose.
         */
        public void animate() {
            this.clearAllActions();
            MoveToAction moveToActionJos=new MoveToAction();
            MoveToAction moveToActionSus=new MoveToAction();
            moveToActionJos.setDuration(1);
            moveToActionSus.setDuration(1);
            // The x target is read once, when animate runs. The leg groups are never positioned,
            // so it is 0. Each leg bobs 3 px and back, once every 2 s.
            moveToActionJos.setPosition(picior1Sus.getX(),3);
            moveToActionSus.setPosition(picior1Sus.getX(),0);
            SequenceAction sequenceActionPicior1Jos=new SequenceAction(moveToActionJos,moveToActionSus);
            RepeatAction repeatAction1=new RepeatAction();
            repeatAction1.setCount(RepeatAction.FOREVER);
            repeatAction1.setAction(sequenceActionPicior1Jos);
            // picior1Sus also gets a rotation loop further down. Actions on one actor run
            // together, so the leg bobs and swings at the same time.
            picior1Sus.addAction(repeatAction1);


            MoveToAction moveToActionJos1=new MoveToAction();
            MoveToAction moveToActionSus1=new MoveToAction();
            moveToActionJos1.setDuration(1);
            moveToActionSus1.setDuration(1);
            // The second leg's x target is also read from picior1Sus; both leg groups sit at x 0.
            moveToActionJos1.setPosition(picior1Sus.getX(),3);
            moveToActionSus1.setPosition(picior1Sus.getX(),0);
            SequenceAction sequenceActionPicior2Jos =new SequenceAction(moveToActionJos1,moveToActionSus1);
            RepeatAction repeatAction11=new RepeatAction();
            repeatAction11.setCount(RepeatAction.FOREVER);
            repeatAction11.setAction(sequenceActionPicior2Jos);
            picior2Sus.addAction(repeatAction11);

            RotateToAction rotateToAction1=new RotateToAction();
            rotateToAction1.setDuration(1);
            // The head rocks between -3° and 3°, and the hands counter-rock between 2° and -2°.
            rotateToAction1.setRotation(-3);

            RotateToAction rotateToAction2=new RotateToAction();
            rotateToAction2.setDuration(1);
            rotateToAction2.setRotation(3);

            SequenceAction sequenceAction2=new SequenceAction(rotateToAction1,rotateToAction2);
            RepeatAction repeatAction2=new RepeatAction();
            repeatAction2.setAction(sequenceAction2);
            repeatAction2.setCount(RepeatAction.FOREVER);
            RotateToAction rotateToAction11=new RotateToAction();
            rotateToAction11.setDuration(1);
            rotateToAction11.setRotation(2);

            RotateToAction rotateToAction21=new RotateToAction();
            rotateToAction21.setDuration(1);
            rotateToAction21.setRotation(-2);

            SequenceAction sequenceAction21=new SequenceAction(rotateToAction11,rotateToAction21);
            RepeatAction repeatAction21=new RepeatAction();
            repeatAction21.setAction(sequenceAction21);
            repeatAction21.setCount(RepeatAction.FOREVER);
            capImage.addAction(repeatAction2);
            mainiImage.addAction(repeatAction21);

            RotateToAction rotateToAction12=new RotateToAction();
            rotateToAction12.setDuration(1);
            rotateToAction12.setRotation(10);

            RotateToAction rotateToAction22=new RotateToAction();
            rotateToAction22.setDuration(1);
            rotateToAction22.setRotation(0);

            SequenceAction sequenceAction22 =new SequenceAction(rotateToAction12,rotateToAction22);
            RepeatAction repeatAction22=new RepeatAction();
            repeatAction22.setAction(sequenceAction22);
            repeatAction22.setCount(RepeatAction.FOREVER);
            // Each upper leg swings between 10° and 0° about its hip origin.
            picior1Sus.addAction(repeatAction22);

            RotateToAction rotateToAction13=new RotateToAction();
            rotateToAction13.setDuration(1);
            rotateToAction13.setRotation(-35);

            RotateToAction rotateToAction23=new RotateToAction();
            rotateToAction23.setDuration(1);
            rotateToAction23.setRotation(-15);

            SequenceAction sequenceAction23 =new SequenceAction(rotateToAction13,rotateToAction23);
            RepeatAction repeatAction23=new RepeatAction();
            repeatAction23.setAction(sequenceAction23);
            repeatAction23.setCount(RepeatAction.FOREVER);
            // The lower legs bend between -35° and -15° about their knee origins, inside the
            // already swinging leg groups.
            picior1JosImage.addAction(repeatAction23);

            RotateToAction rotateToAction14=new RotateToAction();
            rotateToAction14.setDuration(1);
            rotateToAction14.setRotation(10);

            RotateToAction rotateToAction24 =new RotateToAction();
            rotateToAction24.setDuration(1);
            rotateToAction24.setRotation(0);

            SequenceAction sequenceAction24 =new SequenceAction(rotateToAction14, rotateToAction24);
            RepeatAction repeatAction24 =new RepeatAction();
            repeatAction24.setAction(sequenceAction24);
            repeatAction24.setCount(RepeatAction.FOREVER);
            picior2Sus.addAction(repeatAction24);


            RotateToAction rotateToAction15 =new RotateToAction();
            rotateToAction15.setDuration(1);
            rotateToAction15.setRotation(-35);

            RotateToAction rotateToAction25 =new RotateToAction();
            rotateToAction25.setDuration(1);
            rotateToAction25.setRotation(-15);

            SequenceAction sequenceAction25 =new SequenceAction(rotateToAction15,rotateToAction25);
            RepeatAction repeatAction25 =new RepeatAction();
            repeatAction25.setAction(sequenceAction25);
            repeatAction25.setCount(RepeatAction.FOREVER);
            picior2JosImage.addAction(repeatAction25);

            // The parallel action runs a 2 s tilt loop and a 4 s vertical drift loop on the front
            // upper body at once.
            ParallelAction parallelAction =new ParallelAction();
            RotateToAction rotateToAction16 =new RotateToAction();
            RotateToAction rotateToAction26 =new RotateToAction();
            rotateToAction16.setDuration(1);
            rotateToAction26.setDuration(1);
            rotateToAction16.setRotation(0);
            rotateToAction26.setRotation(5);
            SequenceAction sequenceAction26 =new SequenceAction(rotateToAction16,rotateToAction26);
            RepeatAction repeatAction26 =new RepeatAction();
            repeatAction26.setCount(RepeatAction.FOREVER);
            repeatAction26.setAction(sequenceAction26);


            MoveToAction moveToAction12 =new MoveToAction();
            MoveToAction moveToAction22 =new MoveToAction();
            moveToAction12.setDuration(2);
            moveToAction22.setDuration(2);
            // trunchiImage is never positioned, so its x is 0, pinning the upper body horizontally
            // while y drifts between 0 and 1 px.
            moveToAction12.setPosition(trunchiImage.getX(),0);
            moveToAction22.setPosition(trunchiImage.getX(),1);
            SequenceAction sequenceAction27 =new SequenceAction(moveToAction12, moveToAction22);
            RepeatAction repeatAction27 =new RepeatAction();
            repeatAction27.setCount(RepeatAction.FOREVER);
            repeatAction27.setAction(sequenceAction27);
            parallelAction.addAction(repeatAction26);
            parallelAction.addAction(repeatAction27);
            upperBody.addAction(parallelAction);



            // The back upper body gets the same timings as the front one, so the two stay in step.
            ParallelAction parallelAction1 =new ParallelAction();
            RotateToAction rotateToAction17 =new RotateToAction();
            RotateToAction rotateToAction27 =new RotateToAction();
            rotateToAction17.setDuration(1);
            rotateToAction27.setDuration(1);
            rotateToAction17.setRotation(0);
            rotateToAction27.setRotation(5);
            SequenceAction sequenceAction28 =new SequenceAction(rotateToAction17, rotateToAction27);
            RepeatAction repeatAction28 =new RepeatAction();
            repeatAction28.setCount(RepeatAction.FOREVER);
            repeatAction28.setAction(sequenceAction28);


            MoveToAction moveToAction13 =new MoveToAction();
            MoveToAction moveToAction23 =new MoveToAction();
            moveToAction13.setDuration(2);
            moveToAction23.setDuration(2);
            moveToAction13.setPosition(trunchiImage.getX(),0);
            moveToAction23.setPosition(trunchiImage.getX(),1);
            SequenceAction sequenceAction29 =new SequenceAction(moveToAction13, moveToAction23);
            RepeatAction repeatAction29 =new RepeatAction();
            repeatAction29.setCount(RepeatAction.FOREVER);
            repeatAction29.setAction(sequenceAction29);
            parallelAction1.addAction(repeatAction28);
            parallelAction1.addAction(repeatAction29);
            upperBodyBack.addAction(parallelAction1);


            RotateToAction rotateToAction18 =new RotateToAction();
            RotateToAction rotateToAction28 =new RotateToAction();
            rotateToAction18.setDuration(1);
            rotateToAction28.setDuration(1);
            rotateToAction18.setRotation(0);
            rotateToAction28.setRotation(5);
            SequenceAction sequenceAction30 =new SequenceAction(rotateToAction18, rotateToAction28);
            RepeatAction repeatAction30 =new RepeatAction();
            repeatAction30.setCount(RepeatAction.FOREVER);
            repeatAction30.setAction(sequenceAction30);
            crotchImage.addAction(repeatAction30);
        }

        /**
         * Covers every actor that animate adds actions to. Any action on ColonelGroup itself is
         * not touched.
         */
        public void clearAllActions(){
            picior1Sus.clearActions();
            picior1JosImage.clearActions();
            picior2Sus.clearActions();
            picior2JosImage.clearActions();
            capImage.clearActions();
            mainiImage.clearActions();
            upperBody.clearActions();
            upperBodyBack.clearActions();
            crotchImage.clearActions();
        }

        /**
         * Uses the base scale rather than the current one, so the result is absolute: flip -1
         * always gives -0.65. The 70 px shift offsets the mirror about x=0. act then rewrites the
         * position from the body on its next call.
         */
        public void setFlipInGame(int flip) {
            setScaleX(scaleX * flip);
            if (flip < 0) {
                setX(getX() + 70);
            } else {
                setX(getX() - 70);
            }
        }

        /**
         * The group was added with stage.addActor, so its parent is the root. Box2D does not allow
         * destroyBody while the world is stepping, such as inside a contact callback. After this
         * call, body and wall refer to destroyed bodies.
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
         * Multiplies the current scale, so calling it twice with -1 restores the original. Unlike
         * setFlipInGame, it does not shift the position.
         */
        public void setFlip(int flip) {
            setScaleX(getScaleX() * flip);
        }

        @Override
        public void act(float delta) {
            float flipX=0f;
            if (ColonelGroup.this.getScaleX()<0){
                flipX=50f;
            }
            // Maps world units back to screen pixels. 50 / 2 and 60 / 4 are integer divisions
            // giving 25 and 15. Example: a body at 120 px horizontally and -50 px vertically puts
            // the group at x 495 (545 if mirrored) and y 175.
            ColonelGroup.this.setPosition(body.getPosition().x * GameScene.ratioPhysics + 400 +flipX- 50 / 2, body.getPosition().y * GameScene.ratioPhysics + 240 - 60 / 4);
            // A static body does not move by itself, so the wall is teleported to the player every
            // frame with zero angle.
            wall.setTransform(body.getPosition().x,body.getPosition().y,0);
            // The group is positioned before super.act runs the child animations for this frame.
            super.act(delta);
        }

        /**
         * Upper-leg group with its origin at the top centre of the upper-leg image, the hip. The
         * lower leg is added first, so it draws behind the upper leg and moves with the whole
         * group.
         */
        public class Picior1Sus extends Group {
            public Picior1Sus(){
                this.setOrigin(ColonelGroup.this.picior1SusImage.getX()+ColonelGroup.this.picior1SusImage.getWidth()/2
                        ,ColonelGroup.this.picior1SusImage.getY()+ColonelGroup.this.picior1SusImage.getHeight()
                );
                this.addActor(ColonelGroup.this.picior1JosImage);
                this.addActor(ColonelGroup.this.picior1SusImage);
            }
        }
        /**
         * Same hip-pivot structure as Picior1Sus, for the second leg.
         */
        public class Picior2Sus extends Group {
            public Picior2Sus(){
                this.setOrigin(ColonelGroup.this.picior2SusImage.getX()+ColonelGroup.this.picior2SusImage.getWidth()/2
                        ,ColonelGroup.this.picior2SusImage.getY()+ColonelGroup.this.picior2SusImage.getHeight()
                );
                this.addActor(ColonelGroup.this.picior2JosImage);
                this.addActor(ColonelGroup.this.picior2SusImage);
            }
        }
    }
}
