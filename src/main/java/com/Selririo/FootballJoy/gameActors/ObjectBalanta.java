/*
 * Builds a hanging physics assembly as one scene2d Group: a Lemn at (pX, pY) with two identical
 * chains hung from its lower corners, each made of a rope, a LemnCerc, two parallel ropes and a
 * LemnGalantar. Every piece is added as a child actor. Its body is then moved so its centre sits
 * on the chain's x, and it is pinned to its neighbours with revolute joints created in the shared
 * static GameScene.world. The joints are not stored anywhere, and addDrones only forwards to the
 * Lemn.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group whose children are all the pieces of both chains, so acting and drawing the Group reaches
 * every piece.
 */
public class ObjectBalanta extends Group {

    /**
     * Top piece of the assembly, kept as a field because both chains are anchored to it and
     * addDrones delegates to it.
     */
    private Lemn lemn;

    public ObjectBalanta(float pX, float pY){
        // Created first because the chain positions below read its width and x.
        lemn = new Lemn(pX, pY, 1f, "medium", 2);
        addActor(lemn);

        // Vertical drops below pY, in pixels, for each piece of a chain: with pY = 1000 the first
        // rope gets y 800, the LemnCerc 700, both lower ropes 600 and the LemnGalantar 500.
        // heightCerculDeUpModificator and heightPisiciiModificator are both 400, so the two lower
        // ropes start at the same height.
        float heightDronaDeUpModificator = 200f;
        float heightCerculDeUpModificator = 400f;
        float heightPisiciiModificator = 400f;
        float heightLemnCercModificator = 300f;
        float heightLemnPisiciModificator = 500f;
        // Shared density for all six ropes, passed to each rope's fixture.
        float densityRope = 5.5f;

        // The right-hand chain hangs at pX plus the Lemn's width; the left chain below uses
        // lemn.getX() instead.
        float latime = pX + lemn.getWidth();
        Rope drona1 = new Rope(densityRope, "medium", latime, pY - heightDronaDeUpModificator);
        LemnCerc lemnCerc1 = new LemnCerc(latime, pY- heightLemnCercModificator);
        Rope pisici2 = new Rope(densityRope, "medium", latime,  pY - heightCerculDeUpModificator);
        Rope pisici3 = new Rope(densityRope, "medium", latime,  pY - heightPisiciiModificator);
        LemnGalantar lemnGalantar1 = new LemnGalantar(latime, pY - heightLemnPisiciModificator);

        // Adding the pieces as children makes this Group act and draw them.
        addActor(drona1);
        addActor(lemnCerc1);
        addActor(pisici2);
        addActor(pisici3);
        addActor(lemnGalantar1);

        // A Rope body is created with its centre at latime plus half its width, so moving it left
        // by half its own width in meters puts its centre on latime and lines the chain up on one
        // vertical axis. setTransform also resets the angle to 0. Doing this before the joints are
        // made keeps the paired anchors close together when each joint is created.
        drona1.getBody().setTransform(drona1.getBody().getPosition().add((-drona1.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        lemnCerc1.getBody().setTransform(lemnCerc1.getBody().getPosition().add((-lemnCerc1.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        pisici2.getBody().setTransform(pisici2.getBody().getPosition().add((-pisici2.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        pisici3.getBody().setTransform(pisici3.getBody().getPosition().add((-pisici3.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        lemnGalantar1.getBody().setTransform(lemnGalantar1.getBody().getPosition().add((-lemnGalantar1.getWidth()/2)/GameScene.ratioPhysics, 0), 0);

        // Joins the Lemn's bottom-right corner, anchor (+w/2, -h/2) in its local frame, to the top
        // centre of drona1. Local anchors are in meters from each body's centre, so pixel sizes
        // are divided by ratioPhysics.
        RevoluteJointDef revoluteJointDefLemnDrona1 = new RevoluteJointDef();
        revoluteJointDefLemnDrona1.bodyA = lemn.getBody();
        revoluteJointDefLemnDrona1.bodyB = drona1.getBody();
        // With collideConnected set, the two joined bodies still collide with each other, as in
        // every joint here.
        revoluteJointDefLemnDrona1.collideConnected = true;
        revoluteJointDefLemnDrona1.localAnchorA.x = (lemn.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefLemnDrona1.localAnchorA.y = (-lemn.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefLemnDrona1.localAnchorB.y = (drona1.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefLemnDrona1);

        // Joins drona1's bottom centre to the LemnCerc's top centre; anchor x is left at 0, so it
        // lies on the bodies' centre line.
        RevoluteJointDef revoluteJointDefDronaCerc1 = new RevoluteJointDef();
        revoluteJointDefDronaCerc1.bodyA = drona1.getBody();
        revoluteJointDefDronaCerc1.bodyB = lemnCerc1.getBody();
        revoluteJointDefDronaCerc1.collideConnected = true;
        revoluteJointDefDronaCerc1.localAnchorA.y = (-drona1.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefDronaCerc1.localAnchorB.y = (lemnCerc1.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefDronaCerc1);

        // Both lower ropes hang from the same point, the LemnCerc's bottom centre, so they share
        // one pivot.
        RevoluteJointDef revoluteJointDefCercPisici2 = new RevoluteJointDef();
        revoluteJointDefCercPisici2.bodyA = lemnCerc1.getBody();
        revoluteJointDefCercPisici2.bodyB = pisici2.getBody();
        revoluteJointDefCercPisici2.collideConnected = true;
        revoluteJointDefCercPisici2.localAnchorA.y = (-lemnCerc1.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefCercPisici2.localAnchorB.y = (pisici2.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefCercPisici2);

        RevoluteJointDef revoluteJointDefCercPisici3 = new RevoluteJointDef();
        revoluteJointDefCercPisici3.bodyA = lemnCerc1.getBody();
        revoluteJointDefCercPisici3.bodyB = pisici3.getBody();
        revoluteJointDefCercPisici3.collideConnected = true;
        revoluteJointDefCercPisici3.localAnchorA.y = (-lemnCerc1.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefCercPisici3.localAnchorB.y = (pisici3.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefCercPisici3);

        // The two lower ropes fan out to opposite top corners of the LemnGalantar: pisici2 to its
        // top-left (-w/2, +h/2) here, pisici3 below to its top-right. This holds the bar at both
        // ends, although both ropes start at the same x.
        RevoluteJointDef revoluteJointDefPisiciLemnGalantar1 = new RevoluteJointDef();
        revoluteJointDefPisiciLemnGalantar1.bodyA = pisici2.getBody();
        revoluteJointDefPisiciLemnGalantar1.bodyB = lemnGalantar1.getBody();
        revoluteJointDefPisiciLemnGalantar1.collideConnected = true;
        revoluteJointDefPisiciLemnGalantar1.localAnchorA.y = (-pisici2.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar1.localAnchorB.x = (-lemnGalantar1.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar1.localAnchorB.y = (lemnGalantar1.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefPisiciLemnGalantar1);

        RevoluteJointDef revoluteJointDefPisiciLemnGalantar2 = new RevoluteJointDef();
        revoluteJointDefPisiciLemnGalantar2.bodyA = pisici3.getBody();
        revoluteJointDefPisiciLemnGalantar2.bodyB = lemnGalantar1.getBody();
        revoluteJointDefPisiciLemnGalantar2.collideConnected = true;
        revoluteJointDefPisiciLemnGalantar2.localAnchorA.y = (-pisici3.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar2.localAnchorB.x = (lemnGalantar1.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar2.localAnchorB.y = (lemnGalantar1.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefPisiciLemnGalantar2);


        // The left-hand chain repeats the right one exactly, hung at the Lemn actor's x.
        float latime2 = lemn.getX();
        Rope drona2 = new Rope(densityRope, "medium", latime2, pY - heightDronaDeUpModificator);
        LemnCerc lemnCerc2 = new LemnCerc(latime2, pY- heightLemnCercModificator);
        Rope pisici5 = new Rope(densityRope, "medium", latime2,  pY - heightCerculDeUpModificator);
        Rope pisici6 = new Rope(densityRope, "medium", latime2,  pY - heightPisiciiModificator);
        LemnGalantar lemnGalantar2 = new LemnGalantar(latime2, pY - heightLemnPisiciModificator);

        addActor(drona2);
        addActor(lemnCerc2);
        addActor(pisici5);
        addActor(pisici6);
        addActor(lemnGalantar2);

        // Same centring shift as for the right chain, done before its joints are created.
        drona2.getBody().setTransform(drona2.getBody().getPosition().add((-drona2.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        lemnCerc2.getBody().setTransform(lemnCerc2.getBody().getPosition().add((-lemnCerc2.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        pisici5.getBody().setTransform(pisici5.getBody().getPosition().add((-pisici5.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        pisici6.getBody().setTransform(pisici6.getBody().getPosition().add((-pisici6.getWidth()/2)/GameScene.ratioPhysics, 0), 0);
        lemnGalantar2.getBody().setTransform(lemnGalantar2.getBody().getPosition().add((-lemnGalantar2.getWidth()/2)/GameScene.ratioPhysics, 0), 0);


        // Mirror of the first joint: the anchor on the Lemn is its bottom-left corner (-w/2,
        // -h/2).
        RevoluteJointDef revoluteJointDefLemnDrona2 = new RevoluteJointDef();
        revoluteJointDefLemnDrona2.bodyA = lemn.getBody();
        revoluteJointDefLemnDrona2.bodyB = drona2.getBody();
        revoluteJointDefLemnDrona2.collideConnected = true;
        revoluteJointDefLemnDrona2.localAnchorA.x = (-lemn.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefLemnDrona2.localAnchorA.y = (-lemn.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefLemnDrona2.localAnchorB.y = (drona2.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefLemnDrona2);

        RevoluteJointDef revoluteJointDefDronaCerc2 = new RevoluteJointDef();
        revoluteJointDefDronaCerc2.bodyA = drona2.getBody();
        revoluteJointDefDronaCerc2.bodyB = lemnCerc2.getBody();
        revoluteJointDefDronaCerc2.collideConnected = true;
        revoluteJointDefDronaCerc2.localAnchorA.y = (-drona2.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefDronaCerc2.localAnchorB.y = (lemnCerc2.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefDronaCerc2);


        RevoluteJointDef revoluteJointDefCercPisici5 = new RevoluteJointDef();
        revoluteJointDefCercPisici5.bodyA = lemnCerc2.getBody();
        revoluteJointDefCercPisici5.bodyB = pisici5.getBody();
        revoluteJointDefCercPisici5.collideConnected = true;
        revoluteJointDefCercPisici5.localAnchorA.y = (-lemnCerc2.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefCercPisici5.localAnchorB.y = (pisici5.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefCercPisici5);

        RevoluteJointDef revoluteJointDefCercPisici6 = new RevoluteJointDef();
        revoluteJointDefCercPisici6.bodyA = lemnCerc2.getBody();
        revoluteJointDefCercPisici6.bodyB = pisici6.getBody();
        revoluteJointDefCercPisici6.collideConnected = true;
        revoluteJointDefCercPisici6.localAnchorA.y = (-lemnCerc2.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefCercPisici6.localAnchorB.y = (pisici6.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefCercPisici6);

        // Same corner pattern as the right chain: pisici5 goes to the top-left and pisici6 to the
        // top-right of lemnGalantar2.
        RevoluteJointDef revoluteJointDefPisiciLemnGalantar3 = new RevoluteJointDef();
        revoluteJointDefPisiciLemnGalantar3.bodyA = pisici5.getBody();
        revoluteJointDefPisiciLemnGalantar3.bodyB = lemnGalantar2.getBody();
        revoluteJointDefPisiciLemnGalantar3.collideConnected = true;
        revoluteJointDefPisiciLemnGalantar3.localAnchorA.y = (-pisici5.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar3.localAnchorB.x = (-lemnGalantar2.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar3.localAnchorB.y = (lemnGalantar2.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefPisiciLemnGalantar3);

        RevoluteJointDef revoluteJointDefPisiciLemnGalantar4 = new RevoluteJointDef();
        revoluteJointDefPisiciLemnGalantar4.bodyA = pisici6.getBody();
        revoluteJointDefPisiciLemnGalantar4.bodyB = lemnGalantar2.getBody();
        revoluteJointDefPisiciLemnGalantar4.collideConnected = true;
        revoluteJointDefPisiciLemnGalantar4.localAnchorA.y = (-pisici6.getHeight()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar4.localAnchorB.x = (lemnGalantar2.getWidth()/2)/GameScene.ratioPhysics;
        revoluteJointDefPisiciLemnGalantar4.localAnchorB.y = (lemnGalantar2.getHeight()/2)/GameScene.ratioPhysics;
        GameScene.world.createJoint(revoluteJointDefPisiciLemnGalantar4);
    }

    /**
     * Forwards to the Lemn; the chains are not involved.
     */
    public void addDrones(){
        lemn.addDrones();
    }
}
