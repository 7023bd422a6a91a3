/*
 * Builds a small pendulum: a LemnCerc at (pX, pY), a long, light rope (density 0.2) 150 pixels
 * below it and a Lemn2 250 pixels below, chained by two revolute joints in GameScene.world.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ObjectCercLemn extends Group{


    public ObjectCercLemn(float pX, float pY){

        LemnCerc cerc = new LemnCerc(pX, pY);
        Rope pisicaL = new Rope( 0.2f, "long", pX, pY - 150);
        Lemn2 lemn2L = new Lemn2(pX, pY - 250);

        // Moves the rope and the Lemn2 right by half the difference between the LemnCerc's width
        // and their own, centring each under the LemnCerc before the joints are made.
        pisicaL.getBody().setTransform(pisicaL.getBody().getPosition().add(((cerc.getWidth() / 2) - (pisicaL.getWidth() / 2)) / GameScene.ratioPhysics, 0), 0);
        lemn2L.getBody().setTransform(lemn2L.getBody().getPosition().add(((cerc.getWidth() / 2) - (lemn2L.getWidth() / 2)) / GameScene.ratioPhysics, 0), 0);


        addActor(cerc);
        addActor(pisicaL);
        addActor(lemn2L);


        // Joins the LemnCerc's bottom centre to the rope's top centre; the next joint links the
        // rope's bottom centre to the Lemn2's top centre.
        RevoluteJointDef revoluteJointDefCercPisiciL = new RevoluteJointDef();
        revoluteJointDefCercPisiciL.bodyA = cerc.getBody();
        revoluteJointDefCercPisiciL.bodyB = pisicaL.getBody();
        revoluteJointDefCercPisiciL.collideConnected = true;
        revoluteJointDefCercPisiciL.localAnchorA.y = (-cerc.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefCercPisiciL.localAnchorB.y = (pisicaL.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefCercPisiciL);

        RevoluteJointDef revoluteJointDefAtarnator = new RevoluteJointDef();
        revoluteJointDefAtarnator.bodyA = pisicaL.getBody();
        revoluteJointDefAtarnator.bodyB = lemn2L.getBody();
        revoluteJointDefAtarnator.collideConnected = true;
        revoluteJointDefAtarnator.localAnchorA.y = (-pisicaL.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefAtarnator.localAnchorB.y = (lemn2L.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefAtarnator);
    }
}
