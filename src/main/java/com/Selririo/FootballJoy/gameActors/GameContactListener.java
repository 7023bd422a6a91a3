/*
 * Reacts to Box2D collisions between bodies identified by their user data, which is either a
 * marker string such as "ball", "wall" or "linegoal" or a game object such as a player, Bomb or
 * Star. beginContact passes ball and bomb touches to the players by setting flags on them, while
 * preSolve switches single contacts off, counts collected stars and detects the ball on the goal
 * line. preSolve and postSolve work as a pair: preSolve lowers density and friction on a few
 * pieces for the solver step, and postSolve puts back the class constants. A goal first sets
 * ignoreEverything, which stops all beginContact handling, then sets goalScored one second later
 * for the game to read through the getter.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.gameActors.players.Afro;
import com.Selririo.FootballJoy.gameActors.players.Colonel;
import com.Selririo.FootballJoy.gameActors.players.Gras;
import com.Selririo.FootballJoy.gameActors.players.Maldini;
import com.Selririo.FootballJoy.gameActors.players.Mustacios;
import com.Selririo.FootballJoy.gameActors.players.Portar;
import com.Selririo.FootballJoy.gameActors.players.Smecher;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Timer;

/**
 * Every callback calls getUserData() on both bodies and then equals or getClass on the result, so
 * each body in the world must carry non-null user data before this listener is attached.
 */
public class GameContactListener implements ContactListener {
    /**
     * Clasa care este responsabila pentru ce se intampla intr-o coliziune
     */

    private boolean goalScored=false;
    /**
     * Set on the first ball and goal line contact; once true, beginContact does nothing. Nothing
     * in this class sets it back to false, so possession and bomb handling stays off for the rest
     * of this listener's life.
     */
    private boolean ignoreEverything=false;


    /**
     * Box2D calls this once when two fixtures start touching, with no fixed order for A and B. For
     * that reason each check comes in a pair, one per order: a player on A with the ball on B
     * trips the first, the reverse trips the second. Comparing getClass() with equals matches only
     * that exact class, not a subclass.
     */
    @Override
    public void beginContact(Contact contact) {
        // While a goal is pending or past, no player picks up the ball or a bomb.
        if (!ignoreEverything) {
            // The ball is known by its string user data "ball". Only a flag is raised on the
            // player here; this class does not touch the ball's body.
            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Afro.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Afro fotbalist = (Afro) contact.getFixtureA().getBody().getUserData();
                // hasPossession is also set by the bomb blocks below, so a player already carrying
                // a bomb does not get the ball flag.
                if( !fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            // Mirror of the check above, for the player on B and the ball on A.
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Afro.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Afro fotbalist = (Afro) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            // The same ball check follows for each remaining player class; only the cast type
            // changes.
            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Mustacios.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Mustacios fotbalist = (Mustacios) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Mustacios.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Mustacios fotbalist = (Mustacios) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Mustacios.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Mustacios fotbalist = (Mustacios) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Mustacios.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Mustacios fotbalist = (Mustacios) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Smecher.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Smecher fotbalist = (Smecher) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Smecher.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Smecher fotbalist = (Smecher) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Colonel.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Colonel fotbalist = (Colonel) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Colonel.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Colonel fotbalist = (Colonel) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Gras.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Gras fotbalist = (Gras) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Gras.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Gras fotbalist = (Gras) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Maldini.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Maldini fotbalist = (Maldini) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Maldini.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Maldini fotbalist = (Maldini) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            if (contact.getFixtureA().getBody().getUserData().getClass().equals(Portar.class) && contact.getFixtureB().getBody().getUserData().equals("ball")) {
                Portar fotbalist = (Portar) contact.getFixtureA().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }
            if (contact.getFixtureB().getBody().getUserData().getClass().equals(Portar.class) && contact.getFixtureA().getBody().getUserData().equals("ball")) {
                Portar fotbalist = (Portar) contact.getFixtureB().getBody().getUserData();
                if (!fotbalist.isHasPossession())
                    fotbalist.setSetBall(true);
            }

            // && binds tighter than ||, so this reads as (bomb on A and Afro on B) or (Afro on A
            // and bomb on B). The same shape repeats below for every other player class.
            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Afro.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Afro.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Afro fotbalist;
                // One of the two orders already passed the test above, so looking at A alone is
                // enough to tell which side holds the bomb and which the player.
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Afro) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Afro) contact.getFixtureA().getBody().getUserData();
                }
                // A burning bomb that has not gone off yet explodes on touch, and the player is
                // flagged for the blast. Example: flame on and exploded false starts the
                // explosion; flame on and exploded true does nothing here.
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                // A bomb with no flame is picked up instead: the player gets possession, a
                // reference to this bomb and a flag to attach it. A player already holding the
                // ball or a bomb does not take a second one.
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Mustacios.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Mustacios.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Mustacios fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Mustacios) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Mustacios) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Smecher.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Smecher.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Smecher fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Smecher) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Smecher) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Colonel.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Colonel.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Colonel fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Colonel) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Colonel) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Gras.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Gras.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Gras fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Gras) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Gras) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Maldini.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Maldini.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Maldini fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Maldini) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Maldini) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

            if (
                    (contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)) &&
                            (contact.getFixtureB().getBody().getUserData().getClass().equals(Portar.class)) ||
                            (contact.getFixtureA().getBody().getUserData().getClass().equals(Portar.class)) &&
                                    (contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class))) {
                Bomb bomb;
                Portar fotbalist;
                if ((contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class))) {
                    bomb = (Bomb) contact.getFixtureA().getBody().getUserData();
                    fotbalist = (Portar) contact.getFixtureB().getBody().getUserData();
                } else {
                    bomb = (Bomb) contact.getFixtureB().getBody().getUserData();
                    fotbalist = (Portar) contact.getFixtureA().getBody().getUserData();
                }
                if (bomb.getAnimateFlame() && !bomb.getExploded()) {
                    bomb.setAnimateExplosion();
                    fotbalist.setSetExplosion(true);
                }
                if (!bomb.getAnimateFlame() && !fotbalist.isHasPossession()) {
                    fotbalist.setHasPossession(true);
                    fotbalist.setBomb(bomb);
                    fotbalist.setSetBomb(true);

                }
            }

        }

    }

    /**
     * Nothing happens when contacts end; flags set in beginContact are not cleared here.
     */
    @Override
    public void endContact(Contact contact) {
    }

    /**
     * Box2D calls this before the solver on each step while two fixtures touch, so every test
     * below runs once per step of the overlap. contact.setEnabled(false) lets the bodies pass
     * through each other for the current step only, which is why the tests must be repeated on
     * every call.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        // A wall blocks only bodies whose user data is "schela"; anything else, the ball and the
        // players included, passes through it.
        if(contact.getFixtureA().getBody().getUserData().equals("wall") && !contact.getFixtureB().getBody().getUserData().equals("schela")){
            contact.setEnabled(false);
        }
        if(contact.getFixtureB().getBody().getUserData().equals("wall") && !contact.getFixtureA().getBody().getUserData().equals("schela")){
            contact.setEnabled(false);
        }
        // The ball passes through the goal line instead of bouncing off. Each step of overlap
        // schedules another task, but every task only sets goalScored to true, so several of them
        // give the same result as one.
        if(contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().equals("linegoal")  || contact.getFixtureA().getBody().getUserData().equals("linegoal") && contact.getFixtureB().getBody().getUserData().equals("ball")){
            contact.setEnabled(false);
            // Set at once, so players stop reacting to the ball and bombs during the delay before
            // goalScored turns true.
            ignoreEverything=true;
            // Timer.schedule takes the delay in seconds, so goalScored turns true about one second
            // after the ball reaches the line.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    goalScored=true;
                }
            }, 1);
        }
        // The ball never bounces off a star. The star is taken from whichever side holds it and
        // read once for the ignoreContact test.
        if(contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().getClass().equals(Star.class) || contact.getFixtureA().getBody().getUserData().getClass().equals(Star.class) && contact.getFixtureB().getBody().getUserData().equals("ball")){
            Star star = (Star) (contact.getFixtureA().getBody().getUserData().getClass().equals(Star.class) ? contact.getFixtureA().getBody().getUserData() : contact.getFixtureB().getBody().getUserData());
            contact.setEnabled(false);
            // Guards against counting one star more than once: a ball overlapping a star for five
            // steps reaches this point five times but adds one to starCount, since the first pass
            // sets the flag.
            if(!star.getIgnoreContact()){
                // starCount and stage are static on GameScene, so the count reaches the scene
                // without a reference to it.
                GameScene.starCount++;
                // Removing the actor from the stage root takes the star off the screen. Nothing
                // here destroys its physics body, so later steps still reach this code and rely on
                // ignoreContact to skip it.
                if(contact.getFixtureA().getBody().getUserData().getClass().equals(Star.class)){
                    GameScene.stage.getRoot().removeActor((Star) contact.getFixtureA().getBody().getUserData());
                    Star s =  (Star) contact.getFixtureA().getBody().getUserData();
                    s.setIgnoreContact();
                }
                if(contact.getFixtureB().getBody().getUserData().getClass().equals(Star.class)){
                    GameScene.stage.getRoot().removeActor((Star) contact.getFixtureB().getBody().getUserData());
                    Star s =  (Star) contact.getFixtureB().getBody().getUserData();
                    s.setIgnoreContact();
                }
            }
        }

        // Stars let every body other than the ball pass through, other stars included. A ball
        // touching a star does not match here, because the side opposite the star holds "ball".
        if(contact.getFixtureA().getBody().getUserData().getClass().equals(Star.class) && !contact.getFixtureB().getBody().getUserData().equals("ball") || !contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().getClass().equals(Star.class)){
            contact.setEnabled(false);
        }

        // Any contact with a "rope" body is switched off, so a rope collides with nothing.
        if(contact.getFixtureA().getBody().getUserData().equals("rope") || contact.getFixtureB().getBody().getUserData().equals("rope")){
            contact.setEnabled(false);
        }

        //CONTRAGREUTATE
        float contragreutateDensity=0.01f;
        float contragreutateFriction=0.01f;
        // While the ball presses on the counterweight, its density and friction drop to 0.01 for
        // the solver step; postSolve puts back the Contragreutate constants, so the light values
        // apply only while this contact is solved.
        if(contact.getFixtureA().getBody().getUserData().equals("contragreutate") && contact.getFixtureB().getBody().getUserData().equals("ball")){
            // setDensity alone does not change the body's mass; resetMassData recomputes mass and
            // inertia from the density of every fixture on the body. Example: at density 0.01, a
            // fixture of area 2 adds 0.02 to the mass.
            contact.getFixtureA().setDensity(contragreutateDensity);
            contact.getFixtureA().setFriction(contragreutateFriction);
            contact.getFixtureA().getBody().resetMassData();
        }
        // Mirror of the block above, with the counterweight on B and the ball on A.
        if(contact.getFixtureB().getBody().getUserData().equals("contragreutate") && contact.getFixtureA().getBody().getUserData().equals("ball")){
            contact.getFixtureB().setDensity(contragreutateDensity);
            contact.getFixtureB().setFriction(contragreutateFriction);
            contact.getFixtureB().getBody().resetMassData();
        }
        //END CONTRAGREUTATE

        float lemnCercDensity=0.7f;
        float lemnCercFriction=0.1f;
        // The same swap for the wooden circle when a Bomb touches it: density 0.7 and friction 0.1
        // for the step, restored from LemnCerc in postSolve. Here the bomb is matched by its class
        // and the circle by its string.
        if(contact.getFixtureA().getBody().getUserData().equals("lemnCerc") && contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class)){
            contact.getFixtureA().setDensity(lemnCercDensity);
            contact.getFixtureA().setFriction(lemnCercFriction);
            contact.getFixtureA().getBody().resetMassData();
        }
        if(contact.getFixtureB().getBody().getUserData().equals("lemnCerc") && contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)){
            contact.getFixtureB().setDensity(lemnCercDensity);
            contact.getFixtureB().setFriction(lemnCercFriction);
            contact.getFixtureB().getBody().resetMassData();
        }

        // The same swap for "lemnGalantar" resting against "lemnTriunghi", with both values at 0.1
        // until postSolve puts back the LemnGalantar values.
        float lemnGalantarDensity=0.1f;
        float lemnGalantarFriction=0.1f;
        if(contact.getFixtureA().getBody().getUserData().equals("lemnGalantar") && contact.getFixtureB().getBody().getUserData().equals("lemnTriunghi")){
            contact.getFixtureA().setDensity(lemnGalantarDensity);
            contact.getFixtureA().setFriction(lemnGalantarFriction);
            contact.getFixtureA().getBody().resetMassData();
        }
        if(contact.getFixtureB().getBody().getUserData().equals("lemnGalantar") && contact.getFixtureA().getBody().getUserData().equals("lemnTriunghi")){
            contact.getFixtureB().setDensity(lemnGalantarDensity);
            contact.getFixtureB().setFriction(lemnGalantarFriction);
            contact.getFixtureB().getBody().resetMassData();
        }
    }

    /**
     * Box2D calls this after the solver for touching contacts that stayed enabled. Each block
     * mirrors one block in preSolve with the same user data test and puts back that piece's class
     * constants, then recomputes mass. If a test is changed here without its twin in preSolve, the
     * lowered density would stay on the body.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        if(contact.getFixtureA().getBody().getUserData().equals("contragreutate") && contact.getFixtureB().getBody().getUserData().equals("ball")){
            contact.getFixtureA().setDensity(Contragreutate.CONTRAGREUTATE_DENSITY);
            contact.getFixtureA().setFriction(Contragreutate.CONTRAGREUTATE_FRICTION);
            contact.getFixtureA().getBody().resetMassData();
        }
        if(contact.getFixtureB().getBody().getUserData().equals("contragreutate") && contact.getFixtureA().getBody().getUserData().equals("ball")){
            contact.getFixtureB().setDensity(Contragreutate.CONTRAGREUTATE_DENSITY);
            contact.getFixtureB().setFriction(Contragreutate.CONTRAGREUTATE_FRICTION);
            contact.getFixtureB().getBody().resetMassData();
        }

        // Restores the wooden circle after a Bomb contact; as in preSolve, the bomb is found by
        // getClass on the other body.
        if(contact.getFixtureA().getBody().getUserData().equals("lemnCerc") && contact.getFixtureB().getBody().getUserData().getClass().equals(Bomb.class)){
            contact.getFixtureA().setDensity(LemnCerc.density);
            contact.getFixtureA().setFriction(LemnCerc.friction);
            contact.getFixtureA().getBody().resetMassData();
        }
        if(contact.getFixtureB().getBody().getUserData().equals("lemnCerc") && contact.getFixtureA().getBody().getUserData().getClass().equals(Bomb.class)){
            contact.getFixtureB().setDensity(LemnCerc.density);
            contact.getFixtureB().setFriction(LemnCerc.friction);
            contact.getFixtureB().getBody().resetMassData();
        }

        // Restores "lemnGalantar" after it touches "lemnTriunghi"; with A and B in either order,
        // one of this pair of blocks matches.
        if(contact.getFixtureA().getBody().getUserData().equals("lemnGalantar") && contact.getFixtureB().getBody().getUserData().equals("lemnTriunghi")){
            contact.getFixtureA().setDensity(LemnGalantar.density);
            contact.getFixtureA().setFriction(LemnGalantar.friction);
            contact.getFixtureA().getBody().resetMassData();
        }
        if(contact.getFixtureB().getBody().getUserData().equals("lemnGalantar") && contact.getFixtureA().getBody().getUserData().equals("lemnTriunghi")){
            contact.getFixtureB().setDensity(LemnGalantar.density);
            contact.getFixtureB().setFriction(LemnGalantar.friction);
            contact.getFixtureB().getBody().resetMassData();
        }
    }

    /**
     * Read by the caller: true from about one second after the ball reaches the goal line until
     * setGoalScored(false) is called.
     */
    public boolean getGoalScored() {
        return goalScored;
    }

    /**
     * Lets the caller clear the goal after handling it. ignoreEverything is not touched, so
     * beginContact stays off even after a reset.
     */
    public void setGoalScored(boolean goalScored) {
        this.goalScored = goalScored;
    }
}
