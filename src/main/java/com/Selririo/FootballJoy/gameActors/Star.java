/*
 * Builds a star actor that spins and pulses in colour, paired with a kinematic Box2D box the size
 * of its image. The body's user data points back to this actor, so contact code can reach it and
 * check or set the one-way ignoreContact flag.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Star extends Group {
    private boolean ignoreContact=false;
    private Image starImage=new Image(ResourceManager.getInstance().pack1Atlas.findRegion("star"));
    private Body body;
    public Star(float x,float y){
        this.setPosition(x,y);
        this.addActor(starImage);
        this.setSize(starImage.getWidth(),starImage.getHeight());
        this.setOrigin(starImage.getWidth()/2,starImage.getHeight()/2);

        // screen pixels to world units: 100 px per unit, origin at (400, 240)
        BodyDef bodyDef = new BodyDef();
        // The body is centred on the image, so half the size is added before converting. Example:
        // width 40 at x=500 gives (20 + 500 - 400) / ratioPhysics = 120 / ratioPhysics.
        bodyDef.position.x = (starImage.getWidth()/2 + x - 400) / GameScene.ratioPhysics;
        bodyDef.position.y = (starImage.getHeight()/2 + y - 240) / GameScene.ratioPhysics;
        // Kinematic bodies ignore gravity and forces, so the star stays where it was placed unless
        // its velocity is set.
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        body = GameScene.world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        // In Box2D, fixtures that share the same negative group index never collide with each
        // other, so stars pass through one another and through any other fixture in group -2.
        fixtureDef.filter.groupIndex = -2;
        PolygonShape polygonShape = new PolygonShape();
        // setAsBox takes half-extents, so halving the image size gives a box exactly as large as
        // the image.
        polygonShape.setAsBox(starImage.getWidth()/2 / GameScene.ratioPhysics, starImage.getHeight()/2 / GameScene.ratioPhysics);
        fixtureDef.shape = polygonShape;

        body.createFixture(fixtureDef);
        body.setUserData(this);
        // Box2D copies the shape into the fixture, so the shape can be disposed once the fixture
        // exists.
        polygonShape.dispose();
        animate();
    }
    private void animate(){
        float duration=1.0f;
        RotateByAction rotateByAction1=new RotateByAction();
        rotateByAction1.setAmount(-360);
        rotateByAction1.setDuration(duration);
        RepeatAction repeatAction=new RepeatAction();
        repeatAction.setAction(rotateByAction1);
        // Repeats forever; a negative amount turns the star clockwise once a second.
        repeatAction.setCount(RepeatAction.FOREVER);
        this.addAction(repeatAction);

        ColorAction slow1 =new ColorAction();
        // The end colour is the group's own Color object, so the image fades back toward the group
        // tint over 2 s. It then holds for 0.5 s and shifts to the translucent magenta over 1 s, a
        // 3.5 s cycle.
        slow1.setEndColor(this.getColor());
        slow1.setDuration(duration*2);

        ColorAction fast1=new ColorAction();
        fast1.setEndColor(new Color(0.7f,0.0f,0.4f,0.7f));
        fast1.setDuration(duration);

        DelayAction delayAction=new DelayAction(0.5f);


        SequenceAction sequenceAction=new SequenceAction(slow1,delayAction,fast1);
        RepeatAction repeatAction1=new RepeatAction();
        repeatAction1.setAction(sequenceAction);
        repeatAction1.setCount(RepeatAction.FOREVER);
        // The colour loop runs on the image while the spin runs on the group, so the two
        // animations never replace each other.
        starImage.addAction(repeatAction1);
    }
    /**
     * The flag can only be turned on; nothing here resets it.
     */
    public void setIgnoreContact(){
        this.ignoreContact=true;
    }
    public boolean getIgnoreContact(){
        return this.ignoreContact;
    }
}
