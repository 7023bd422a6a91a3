/*
 * Runs a separate Box2D world on a libGDX Timer to predict where a kicked ball will go.
 * createFakeBody replaces the single fake ball body, applies the impulse and sets paintTrajectory.
 * On its next run the timer task samples ten positions into BallTrace and then calls drawPoints.
 * Between runs the world keeps stepping at 1/60 s. addBody adds other bodies to the same world.
 */
package com.Selririo.FootballJoy.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

public class ParallelWorld implements Disposable {
    /*
    * Aici facem update-ul pentru corpul fals al mingii si desenam traiectoria lui.
    * I do the update here for the fake ball body and draw its trajectory.
    * */
    private boolean paintTrajectory = false;
    private World world;
    private Timer updateTimer;
    private BodyDef bodyDefBall;
    private CircleShape circleBall;
    private FixtureDef fixtureDefFakeBall;
    private Body fakeBodyBall;
    private boolean has1body = false;

    public ParallelWorld(){
        // Gravity pulls along negative y, and bodies are allowed to sleep.
        world = new World(new Vector2(0,-9.8f), true);
        updateTimer = new Timer();

        // The task repeats every 1/60 s, the time each of its steps simulates.
        updateTimer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // The regular step uses 4 velocity iterations and 1 position iteration.
                world.step(0.016666667f,4,1);

                if(paintTrajectory){

                    // Each position is recorded before a 0.1 s step, so the ten points show the
                    // body at 0.0 to 0.9 s of simulated flight. The positions are multiplied by
                    // 100 to turn world units into the units BallTrace draws in.
                    for(int i=0; i < 10; ++i) {
                        BallTrace.createPoints(fakeBodyBall.getPosition().x*100.f, fakeBodyBall.getPosition().y*100.f);

                        world.step(1.0f/10.0f, 4, 4);
                    }

                    BallTrace.drawPoints();
                    // The flag is reset so the trace is built once per createFakeBody call, while
                    // the fake body keeps moving under the regular step.
                    paintTrajectory = false;
                }

            }
        }, 0f, 1 / 60f);
    }

    public void createFakeBody(float pX, float pY, float radius, float forceX, float forceY, float applyX, float applyY){
        if(bodyDefBall != null)
            bodyDefBall =null;

        // Destroys the previous fake body, so this world holds at most one at a time.
        if(fakeBodyBall != null)
            world.destroyBody(fakeBodyBall);

        if(fixtureDefFakeBall != null)
            fixtureDefFakeBall = null;

        bodyDefBall = new BodyDef();
        bodyDefBall.type = BodyDef.BodyType.DynamicBody;
        bodyDefBall.position.x = pX;
        bodyDefBall.position.y = pY;
        // These damping and fixture values set how quickly the predicted flight slows down and how
        // much it bounces.
        bodyDefBall.linearDamping = 0.3f;
        bodyDefBall.angularDamping = 3.0f;

        fakeBodyBall = world.createBody(bodyDefBall);

        fixtureDefFakeBall = new FixtureDef();
        fixtureDefFakeBall.density = 0.34f;
        fixtureDefFakeBall.restitution = 0.5f;

        circleBall = new CircleShape();
        circleBall.setRadius(radius);
        fixtureDefFakeBall.shape = circleBall;

        fakeBodyBall.createFixture(fixtureDefFakeBall);
        // Box2D copies the shape into the fixture, so the shape can be disposed right after
        // createFixture.
        circleBall.dispose();
        // The impulse acts at the world point (applyX, applyY) and wakes the body.
        fakeBodyBall.applyLinearImpulse(forceX,forceY, applyX, applyY, true);

        paintTrajectory = true;
    }

    public void addBody(BodyDef newBodyDef){

        // The created Body is not kept, so this class gives no way to remove it later.
        world.createBody(newBodyDef);
        has1body = true;
    }

    public World getParallelWorld() {
        return world;
    }

    @Override
    public void dispose() {
        // Stopping the timer keeps new steps from being scheduled on a world that is about to be
        // freed.
        updateTimer.stop();

        // The world is freed after any step the timer has already posted.
        Gdx.app.postRunnable(world::dispose);
    }
}
