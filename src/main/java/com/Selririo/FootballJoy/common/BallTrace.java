/*
 * Draws a trajectory preview as a row of yellow filled circles that shrink from one to the next.
 * Points are queued through the static createPoints, and drawPoints sets a flag. The next draw
 * call renders the queue once and then clears it. The list and flags are static, so all instances
 * share them, and the constructor must run before createPoints because it creates the list.
 */
package com.Selririo.FootballJoy.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class BallTrace extends Actor implements Disposable {

    private static boolean canDraw = false;
    private static ArrayList<Vector2> listPoints;
    private final float ratioPhysics = 100;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private static float radius;

    public BallTrace(OrthographicCamera camera){
        this.camera = camera;
        listPoints = new ArrayList<Vector2>();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(Color.YELLOW);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // ShapeRenderer cannot draw while the batch is active, so the batch is ended here and
        // begun again after the shapes.
        batch.end();

        shapeRenderer.setProjectionMatrix(camera.combined);


        if(canDraw){

            // Each point first shrinks the radius by 0.3, so ten points get radii from 6.7 down to
            // 4.0.
            radius = 7.0f;

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            for(Vector2 v: listPoints) {
                radius -= 0.3f;
                // Each circle is drawn shifted by a fixed offset of 4 left and 2.4 down from its
                // point.
                shapeRenderer.circle(v.x - 4.0f, v.y -2.4f, radius);
            }

            shapeRenderer.end();

            // Clearing the flag and the list means one drawPoints call shows the trace for a
            // single frame.
            canDraw = false;
            listPoints.clear();
        }

        batch.begin();

        super.draw(batch, alpha);
    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }

    public static void createPoints(float x, float y){
        listPoints.add(new Vector2(x,y));
    }

    public static void drawPoints(){

        canDraw = true;
    }
}
