/*
 * A rope segment that pairs an atlas image with a dynamic Box2D box of the same size and, on each
 * act, copies the body's position and angle back onto the actor.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Rope extends Group {
    private Image ropeImage;
    private Body ropeBody;

    public Rope(float density, String rope, float pX, float pY) {

        // Any value other than "short" or "medium" gives the long image; the string must not be
        // null, since equals is called on it.
        if(rope.equals("short")){
            ropeImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("drone/ropeShort"));
        }else if(rope.equals("medium")){
            ropeImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("drone/ropeMedium"));
        }else{
            ropeImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("drone/ropeLong"));
        }

        // Putting the origin at the image centre makes setRotation turn the actor around the same
        // point the body rotates about.
        setOrigin(ropeImage.getWidth()/2, ropeImage.getHeight()/2);
        setSize(ropeImage.getWidth(), ropeImage.getHeight());

        addActor(ropeImage);

        // screen pixels to world meters, centred on the 800x480 screen
        BodyDef bodyDefRope = new BodyDef();
        bodyDefRope.type = BodyDef.BodyType.DynamicBody;
        bodyDefRope.position.x = (pX + ropeImage.getWidth() / 2 - 400) / GameScene.ratioPhysics;
        bodyDefRope.position.y = (pY + ropeImage.getHeight() / 2 - 240) / GameScene.ratioPhysics;
        ropeBody = GameScene.world.createBody(bodyDefRope);

        final FixtureDef fixtureRope = new FixtureDef();
        fixtureRope.density = density;
        PolygonShape shapeRope = new PolygonShape();
        // Box half-extents are half the image size in meters, so the collision box matches the
        // drawn rope.
        shapeRope.setAsBox(ropeImage.getWidth() / 2 / GameScene.ratioPhysics, ropeImage.getHeight() / 2 / GameScene.ratioPhysics);
        fixtureRope.shape = shapeRope;
        ropeBody.createFixture(fixtureRope);
        // Box2D copies the shape into the fixture, so the native shape can be freed right away.
        shapeRope.dispose();
        ropeBody.setUserData("rope");
    }

    @Override
    public void act(float delta) {
        // Reverses the constructor's mapping: a body at (0, 0) puts the actor at (400 - w/2, 240 -
        // h/2), so the image centre sits at the screen centre. The angle is converted because
        // Box2D uses radians and scene2d uses degrees.
        float pXRope = ropeBody.getPosition().x * GameScene.ratioPhysics - ropeImage.getWidth() / 2 + 400;
        float pYRope = ropeBody.getPosition().y * GameScene.ratioPhysics - ropeImage.getHeight() / 2 + 240;
        setPosition(pXRope, pYRope);
        setRotation(ropeBody.getAngle() * (float) (180 / Math.PI));

        super.act(delta);
    }

    public Body getBody(){
        return ropeBody;
    }
}
